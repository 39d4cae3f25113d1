package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.models.YoutubeVideosRealm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The learning screens, each started as its caller starts it, against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearningScreensTest {

    private Realm realm;

    @Before
    public void signIn() throws Exception {
        TestBackend.start().reset();
        ManifestProviders.install();
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        SignedIn.as("uid_asha");
    }

    @After
    public void signOut() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int textId) {
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void youtubeVideosShowOneRowPerSubjectOfTheGrade() {
        YoutubeVideoActivity activity = start(YoutubeVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.youtube_video_rv);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Mathematics", rowText(list, 0, R.id.youtube_main_tv_title));
        assertEquals("Science", rowText(list, 1, R.id.youtube_main_tv_title));
        assertEquals(1, realm.where(YoutubeVideosRealm.class).equalTo("subject_id", "s1001").count());
    }

    @Test
    public void revisionNotesShowAsCardsOfTheTopic() {
        RevisionActivity activity = start(RevisionActivity.class, "note_id", "rn1001", "note_title", "Real Numbers Revision");
        ViewPager2 cards = activity.findViewById(R.id.revision_vp_cards);
        TestBackend.idleUntil(() -> cards.getAdapter().getItemCount() == 2);

        assertEquals("1/2", ((TextView) activity.findViewById(R.id.revision_tv_count)).getText().toString());
        assertEquals("Real Numbers Revision", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void newsListOpensTheNewestItem() {
        NewsActivity activity = start(NewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.news_rv);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("New revision notes", rowText(list, 0, R.id.news_tv_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n2", next.getStringExtra("news_id"));
    }

    @Test
    public void newsPushOpensTheItem() {
        NewsDescActivity activity = start(NewsDescActivity.class, "news_id", "n1");
        TextView title = activity.findViewById(R.id.news_desc_tv_title);
        TestBackend.idleUntil(() -> title.getText().length() > 0);

        assertEquals("Board exam dates announced", title.getText().toString());
        assertEquals("The board exams start on the first of March.",
                ((TextView) activity.findViewById(R.id.news_desc_tv_desc)).getText().toString());
    }
}
