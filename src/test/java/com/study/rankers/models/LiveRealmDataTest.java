/*
 * Checks that Realm query results and managed objects stay live. A committed write shows up in
 * existing results at once, but change listeners only run when the main looper is idled through
 * Robolectric's shadow. Each test writes inside a transaction, idles the looper, then asserts
 * exactly what its listener recorded. A cancelled transaction is shown to roll back its delete
 * without notifying anyone.
 */
package com.study.rankers.models;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live data that ChatFragment and ClassTopicSubDetailActivity rest on, through the proxies that src/main/java holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRealmDataTest {

    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        // The default instance is shared by every write and query below, and its listeners are
        // delivered on the main looper, which the tests drive by hand.
        realm = Realm.getDefaultInstance();
    }

    @Test
    public void resultsFollowCommitsAndTellTheirListenerOnTheMainLooper() {
        RealmResults<Videos> videos = realm.where(Videos.class).equalTo("sub_topic_id", "st1").findAll();
        // Records the results size seen on each notification, so the number of calls and what each
        // one saw are both checked.
        final List<Integer> told = new ArrayList<>();
        videos.addChangeListener(new RealmChangeListener<RealmResults<Videos>>() {
            @Override
            public void onChange(RealmResults<Videos> results) {
                told.add(results.size());
            }
        });

        realm.beginTransaction();
        realm.createObject(Videos.class).setSub_topic_id("st1");
        realm.createObject(Videos.class).setSub_topic_id("st2");
        realm.commitTransaction();
        // Only the "st1" row matches, so the size is 1, not 2. It is already current right after
        // the commit, while the listener has not run yet because its notification waits on the
        // looper.
        assertEquals(1, videos.size());
        assertTrue(told.isEmpty());
        // Running the queued messages delivers exactly one notification, which sees a size of 1.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(1), told);

        // A cancelled write changes nothing and tells nobody.
        realm.beginTransaction();
        // The delete is rolled back by cancelTransaction, so get(0) still reads "st1" afterwards
        // and told stays at a single entry.
        videos.get(0).deleteFromRealm();
        realm.cancelTransaction();
        shadowOf(getMainLooper()).idle();
        assertEquals("st1", videos.get(0).getSub_topic_id());
        assertEquals(Arrays.asList(1), told);
    }

    @Test
    public void objectListenerSeesTheCommittedProgress() {
        realm.beginTransaction();
        SubTopicProgress progress = realm.createObject(SubTopicProgress.class);
        progress.setSub_topic_id("st1");
        realm.commitTransaction();
        // Flushes the creation commit before the listener is attached, leaving the later
        // setIs_ebook commit as the only change it should report.
        shadowOf(getMainLooper()).idle();
        final List<Boolean> seen = new ArrayList<>();
        progress.addChangeListener(new RealmChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel model) {
                seen.add(((SubTopicProgress) model).isIs_ebook());
            }
        });

        realm.beginTransaction();
        // Writes through a freshly queried row rather than through progress, showing the listener
        // follows the stored object whichever reference changes it.
        realm.where(SubTopicProgress.class).equalTo("sub_topic_id", "st1").findFirst().setIs_ebook(true);
        realm.commitTransaction();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(true), seen);
    }
}
