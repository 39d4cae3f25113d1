/*
 * Checks the stored model classes against Realm. A profile is written and read back through
 * GetRealmData, videos are queried by sub-topic, and chats are copied out of Realm before their
 * rows are deleted. Setup initialises Realm with a configuration that drops the file when a
 * migration is needed. Teardown deletes every row and closes the instance, so each test starts
 * from an empty database.
 */
package com.study.rankers.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmModelsTest {

    private Context context;
    private Realm realm;

    @Before
    public void openRealm() {
        // As BaseClass.onCreate does.
        context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        // With deleteRealmIfMigrationNeeded, a file written under an older schema is discarded
        // instead of failing to open.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void wipeRealm() {
        // deleteAll has to run inside a transaction. It clears the rows before close so the next
        // test finds none.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void storedProfileIsWhatGetRealmDataReturns() {
        // With no profile row stored, getUserProfile returns null. This check must come before the
        // write below.
        assertNull(new GetRealmData(context).getUserProfile());

        realm.beginTransaction();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id("u1");
        profile.setName("Asha");
        profile.setGrade_id("7");
        profile.setUser_type("1");
        profile.setSubscribed(true);
        realm.commitTransaction();

        // A new GetRealmData built after the commit reads the stored row.
        GetRealmData data = new GetRealmData(context);
        ProfileRealm stored = data.getUserProfile();
        assertEquals("u1", stored.getUser_id());
        assertEquals("Asha", stored.getName());
        assertTrue(stored.isSubscribed());
        // phone_verified was never set, so it keeps the boolean default of false.
        assertFalse(stored.isPhone_verified());
        // getProfileObject hands back a plain Profile carrying the same grade, user type and
        // subscription values as the stored row.
        Profile plain = data.getProfileObject();
        assertEquals("7", plain.getGrade_id());
        assertEquals("1", plain.getUser_type());
        assertTrue(plain.isSubscribed());
    }

    @Test
    public void videosQueriedBySubTopicAreOnlyThatSubTopics() {
        realm.beginTransaction();
        addVideo("v1", "s1", "Motion");
        addVideo("v2", "s2", "Light");
        addVideo("v3", "s1", "Force");
        realm.commitTransaction();

        // Two of the three videos match "s1". The test expects v1 before v3, the order they were
        // created in, with v2 left out.
        RealmResults<Videos> videos = realm.where(Videos.class).equalTo("sub_topic_id", "s1").findAll();
        assertEquals(2, videos.size());
        assertEquals("v1", videos.get(0).getVideo_id());
        assertEquals("Motion", videos.get(0).getVideo_title());
        assertEquals("v3", videos.get(1).getVideo_id());
        assertEquals("v3.mp4", videos.get(1).getPrimary_video());
        // A sub-topic with no videos gives a count of zero rather than an error.
        assertEquals(0, realm.where(Videos.class).equalTo("sub_topic_id", "s9").count());
    }

    @Test
    public void copiedChatKeepsItsValuesAfterTheRowIsDeleted() {
        realm.beginTransaction();
        Chat chat = realm.createObject(Chat.class);
        chat.setChatId("u2");
        chat.setMyId("u1");
        // After this, getMessages returns the chat's managed list, so the unmanaged message added
        // below is stored along with the chat.
        chat.setMessages(new RealmList<Message>());
        Message message = new Message();
        message.setId("m1");
        message.setBody("Hi");
        chat.getMessages().add(message);
        chat.setLastMessage("Hi");
        chat.setTimeUpdated(1700000000000L);
        realm.commitTransaction();

        // As ChatFragment lists and deletes chats.
        RealmResults<Chat> results = realm.where(Chat.class).equalTo("myId", "u1").equalTo("group", false)
                .sort("timeUpdated", Sort.DESCENDING).findAll();
        // copyFromRealm makes unmanaged copies, nested message list included, so they no longer
        // depend on the rows.
        List<Chat> copies = realm.copyFromRealm(results);
        realm.beginTransaction();
        // Deleting the row empties the live results straight after the commit, while the copies
        // keep every value, down to the nested message id.
        RealmObject.deleteFromRealm(realm.where(Chat.class).equalTo("chatId", "u2").findFirst());
        realm.commitTransaction();

        assertEquals(0, results.size());
        Chat copy = copies.get(0);
        assertFalse(copy.isManaged());
        assertEquals("u2", copy.getChatId());
        assertEquals("Hi", copy.getLastMessage());
        assertEquals(1700000000000L, copy.getTimeUpdated());
        assertEquals("m1", copy.getMessages().get(0).getId());
    }

    /**
     * Must be called inside an open transaction, because createObject needs one. primary_video is
     * derived from the id, e.g. "v3" gives "v3.mp4".
     */
    private void addVideo(String id, String subTopicId, String title) {
        Videos video = realm.createObject(Videos.class);
        video.setVideo_id(id);
        video.setSub_topic_id(subTopicId);
        video.setVideo_title(title);
        video.setPrimary_video(id + ".mp4");
    }
}
