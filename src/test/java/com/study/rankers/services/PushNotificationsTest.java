/*
 * Hands FirebaseMessagingService data messages shaped as FCM would deliver them, one for each
 * notify_type. It checks the notification each one posts: its text, its large icon, and which
 * activity its content intent opens with which extras. Setup starts TestBackend, which also serves
 * the sender image, signs in a user and creates the service; teardown empties the default Realm.
 * Most pushes replace the general notification with id 0, so each check reads it right after its
 * push. Chat messages are posted under a tag instead, letting several chats show at once, while
 * unknown or incomplete types post nothing.
 */
package com.study.rankers.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.activities.ChatActivity;
import com.study.rankers.activities.DiscussionCommentActivity;
import com.study.rankers.activities.FriendsRequestActivity;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.NewsDescActivity;
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.activities.RedeemVoucherActivity;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** Each notify_type handed to the service as FCM would, signed in as Asha. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private FirebaseMessagingService service;
    private String image;

    @Before
    public void signIn() {
        // The image URL is made by swapping the trailing "/api/" of the backend's base URL for an
        // image path, so every sender image is fetched from the local backend.
        image = TestBackend.start().baseUrl().replace("/api/", "/media/image/user_chen.png");
        SignedIn.as("uid_asha");
        // setupService creates the service through its lifecycle before any message is handed to
        // it.
        service = Robolectric.setupService(FirebaseMessagingService.class);
    }

    @After
    public void signOut() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private void push(String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "server");
        // Arguments alternate key and value; an odd count would throw at pairs[i + 1]. Every
        // bundle also carries "from" set to "server".
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into "null" instead of throwing, so a failed
        // assertion shows a readable value.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static Intent opens(Notification notification, Class<?> screen) {
        // Reads the Intent the PendingIntent was built from, checks its target activity, and
        // returns it so callers can check its extras.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void friendAndChatPushesOpenTheirScreens() {
        push("notify_type", "5", "type", "1", "user_name", "Chen Li", "user_id", "uid_chen", "user_image", image);
        // A type "1" friend request is posted with id 0, with the sender's image loaded as the
        // large icon.
        Notification request = shadowOf(manager).getNotification(0);
        assertEquals("Chen Li sent you a friend request.", text(request));
        assertNotNull(request.getLargeIcon());
        assertEquals("uid_chen", opens(request, FriendsRequestActivity.class).getStringExtra("user_id"));

        push("notify_type", "5", "type", "2", "user_name", "Ben Thomas", "user_id", "uid_ben", "user_image", image);
        // It uses the same id 0, so the accepted notice replaces the request one.
        Notification accepted = shadowOf(manager).getNotification(0);
        assertEquals("Ben Thomas accepted your friend request.", text(accepted));
        assertEquals("uid_ben", opens(accepted, ProfileActivity.class).getStringExtra("user_id"));

        push("notify_type", "7", "user_name", "Ben Thomas", "message", "Hi Asha", "user_image", image,
                Constants.EXTRA_DATA_CHAT_ID, "uid_ben");
        // Tagged with the chat id's second half, beside the general notification.
        Notification chat = shadowOf(manager).getNotification("_ben", 0);
        assertEquals("Hi Asha", text(chat));
        assertEquals("uid_ben", opens(chat, ChatActivity.class).getStringExtra(Constants.EXTRA_DATA_CHAT_ID));
        // There are two notifications: the id-0 one left by the accepted request, and the tagged
        // chat, which did not replace it.
        assertEquals(2, shadowOf(manager).size());

        // A message from another chat leaves Ben's notification opening Ben's chat.
        push("notify_type", "7", "user_name", "Chen Li", "message", "Hello", "user_image", image,
                Constants.EXTRA_DATA_CHAT_ID, "uid_chen");
        // The tags show the halves. "uid_chen" has 8 characters, so its half starts at index 4,
        // giving "chen". "uid_ben" has 7, and 7 / 2 = 3 gives "_ben".
        assertEquals("uid_chen", opens(shadowOf(manager).getNotification("chen", 0), ChatActivity.class).getStringExtra(Constants.EXTRA_DATA_CHAT_ID));
        assertEquals("uid_ben", opens(shadowOf(manager).getNotification("_ben", 0), ChatActivity.class).getStringExtra(Constants.EXTRA_DATA_CHAT_ID));
    }

    @Test
    public void discussionNewsAndCoinPushesOpenTheirScreens() {
        // disc_type "1" gives the commented text and "2" the hifi text, and both replace id 0.
        push("notify_type", "1", "disc_type", "1", "user_name", "Ben Thomas", "disc_id", "d1", "comment_id", "c7", "user_image", image);
        Notification comment = shadowOf(manager).getNotification(0);
        assertEquals("Ben Thomas commented on your post.", text(comment));
        assertEquals("c7", opens(comment, DiscussionCommentActivity.class).getStringExtra("comment_id"));
        push("notify_type", "1", "disc_type", "2", "user_name", "Ben Thomas", "disc_id", "d1", "comment_id", "c7", "user_image", image);
        assertEquals("Ben Thomas gave hifi to your post.", text(shadowOf(manager).getNotification(0)));

        // For news, the text comes from the "new_title" key and news_id is passed to the opened
        // screen.
        push("notify_type", "4", "new_title", "Board exam dates announced", "news_id", "n1");
        Notification news = shadowOf(manager).getNotification(0);
        assertEquals("Board exam dates announced", text(news));
        assertEquals("n1", opens(news, NewsDescActivity.class).getStringExtra("news_id"));

        // The text uses earned_coins, while total_coins is written to the stored profile's
        // r_coins, read back through GetRealmData.
        push("notify_type", "6", "total_coins", "175", "earned_coins", "25");
        Notification coins = shadowOf(manager).getNotification(0);
        assertEquals("Someone has applied your referral code and you have earned 25 coins.", text(coins));
        opens(coins, RedeemVoucherActivity.class);
        assertEquals("175", new GetRealmData(app).getUserProfile().getR_coins());
    }

    @Test
    public void promoPushesOpenPlansALinkOrHomeAndUnknownTypesPostNothing() {
        // For promos the text comes from gcm.notification.body. promo_type "plans" opens
        // PlansActivity, "web" opens the url as intent data, and no promo_type opens HomeActivity.
        push("notify_type", "3", "gcm.notification.title", "Exam offer", "gcm.notification.body", "50% off", "promo_type", "plans");
        assertEquals("50% off", text(shadowOf(manager).getNotification(0)));
        opens(shadowOf(manager).getNotification(0), PlansActivity.class);

        push("notify_type", "3", "gcm.notification.title", "Exam offer", "gcm.notification.body", "Read", "promo_type", "web", "url", "https://example.com/offer");
        assertEquals("https://example.com/offer", shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().getDataString());

        push("notify_type", "3", "gcm.notification.title", "Exam offer", "gcm.notification.body", "Open");
        Intent home = opens(shadowOf(manager).getNotification(0), HomeActivity.class);
        // The flags are compared exactly, so home starts in a fresh, cleared task and any extra
        // flag would fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // Clears everything first, so a size of 0 proves that neither push below posted: type "2"
        // alone, and a message without notify_type.
        manager.cancelAll();
        push("notify_type", "2");
        push("user_name", "Ben Thomas");
        assertEquals(0, shadowOf(manager).size());

        // A new token is saved under push_token in the package-named preferences.
        service.onNewToken("token-42");
        assertEquals("token-42", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("push_token", null));
    }
}
