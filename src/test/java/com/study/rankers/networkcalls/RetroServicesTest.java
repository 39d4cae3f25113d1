/*
 * Drives RetroServices against the local TestBackend through the NetworkInterface callback, and
 * checks what lands in Realm and in shared preferences. Setup starts the backend, calls reset on
 * it and empties the default Realm, so rows from another test cannot satisfy a query. The call
 * helper runs one request and waits until its callback has fired, turning success into "ok" and
 * failure into its error code. The failure codes covered are "401" for a logged-out token and "0"
 * for a server that cannot be reached.
 */
package com.study.rankers.networkcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.study.rankers.TestBackend;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.BannerRealm;
import com.study.rankers.models.HomeYoutubeVideosRealm;
import com.study.rankers.models.SubTopics;
import com.study.rankers.models.SubjectsRealm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import io.realm.Realm;
import io.realm.RealmResults;

/** RetroServices against stubs/backend, as HomeFragment, ClassSubTopicActivity and BaseClass call it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetroServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    /**
     * Outcome of the latest call; null means neither callback has fired yet.
     */
    private String result;

    @Before
    public void setUp() {
        TestBackend.start().reset();
        Realm.init(context);
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /** Runs a call and gives what its callback got: "ok" or the failure code. */
    private String call(java.util.function.Consumer<NetworkInterface> call) {
        result = null;
        call.accept(new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Success counts as "ok" only when the callback runs on the main looper. Any other
                // thread gives a different string, so the assertion fails.
                result = Looper.myLooper() == Looper.getMainLooper() ? "ok" : "off the main thread";
            }

            @Override
            public void onFailure(String errorCode) {
                result = errorCode;
            }
        });
        // Returns once either callback has written result, which is cleared before every call.
        TestBackend.idleUntil(() -> result != null);
        return result;
    }

    @Test
    public void homeStoresTheGradesSubjectsBannersAndVideos() {
        // Grade "10" is expected to give two subjects, Mathematics first, with an icon under the
        // backend's media path. The banners, the home videos and version_code "32" in preferences
        // must also be stored.
        assertEquals("ok", call(callback -> new RetroServices(context).home("token-asha", "10", callback)));

        RealmResults<SubjectsRealm> subjects = realm.where(SubjectsRealm.class).equalTo("grade_id", "10").findAll();
        assertEquals(2, subjects.size());
        assertEquals("Mathematics", subjects.get(0).getSubject_name());
        assertTrue(subjects.get(0).getSubject_icon().endsWith("/media/image/subject_maths.png"));
        assertEquals("PlansActivity", realm.where(BannerRealm.class).findAll().get(0).getUrl());
        assertEquals("hv2", realm.where(HomeYoutubeVideosRealm.class).findAll().get(1).getVideo_id());
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        assertEquals("32", sp.getString("version_code", ""));
    }

    @Test
    public void aRefreshKeepsTheAdRewardAndShowsTheServersProgress() {
        RetroServices services = new RetroServices(context);
        assertEquals("ok", call(callback -> services.getSubTopics("token-asha", "t1001", callback)));
        realm.beginTransaction();
        // The reward flag is set only locally, after the first fetch has stored the sub-topics.
        realm.where(SubTopics.class).equalTo("topic_id", "t1001").equalTo("sub_topic_id", "st1002").findFirst()
                .setAdsRewardEarned(true);
        realm.commitTransaction();

        // After the progress update, a second fetch must keep the local reward flag while taking
        // is_completed from the server.
        assertEquals("ok", call(callback -> services.updateSubTopicProgress("token-asha", "st1002", callback)));
        assertEquals("ok", call(callback -> services.getSubTopics("token-asha", "t1001", callback)));

        // Refetching replaces rather than duplicates, so topic t1001 still has three sub-topics.
        assertEquals(3, realm.where(SubTopics.class).equalTo("topic_id", "t1001").findAll().size());
        SubTopics subTopic = realm.where(SubTopics.class).equalTo("sub_topic_id", "st1002").findFirst();
        assertTrue(subTopic.isAdsRewardEarned());
        assertTrue(subTopic.isIs_completed());
    }

    @Test
    public void aLoggedOutTokenEndsIn401() {
        RetroServices services = new RetroServices(context);
        assertEquals("ok", call(callback -> services.logOutUser("token-asha", callback)));
        // Once logOutUser succeeds, the same token makes home fail with "401".
        assertEquals("401", call(callback -> services.home("token-asha", "10", callback)));
    }

    @Test
    public void aServerThatCantBeReachedEndsIn0() throws Exception {
        // Port 0 makes the system pick a free port. Closing the socket right away leaves nothing
        // listening there, so connecting to it fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set before the RetroServices below is built, so that instance is the one pointed at the
        // dead address.
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
        try {
            // An unreachable server ends in failure code "0" rather than an exception.
            assertEquals("0", call(callback -> new RetroServices(context).getBooks("s1001", "token-asha", callback)));
        } finally {
            // Runs whether or not the assertion passes, starting the backend again for the tests
            // that follow.
            TestBackend.start();
        }
    }
}
