/*
 * Receives push messages and turns their data payload into system notifications, each opening a
 * screen chosen from the payload. onMessageReceived reads notify_type and hands the data map to
 * one builder per type. Each builder picks a target Intent and text, then calls makeNotification
 * or, for chat, makeChatNotification. Those two download an optional large icon, wrap the intent
 * in a PendingIntent, make sure the "default" channel exists and post. The coin path also writes
 * the new coin total into the stored Realm profile through mRealm, which onMessageReceived opens
 * before dispatch and closes after. Refreshed push tokens are saved to the preferences file named
 * after the package.
 */
package com.study.rankers.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.study.rankers.R;
import com.study.rankers.activities.ChatActivity;
import com.study.rankers.activities.DiscussionCommentActivity;
import com.study.rankers.activities.FriendsRequestActivity;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.NewsDescActivity;
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.activities.RedeemVoucherActivity;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.Constants;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMsgService";
    Realm mRealm;
    SharedPreferences sp;

    /**
     * Stores the refreshed token under push_token in the same package-named preferences file that
     * BaseClass reads and writes, replacing any earlier token. BaseClass.removeData clears that
     * file on logout, push_token included.
     */
    @Override
    public void onNewToken(String s) {
        sp = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("push_token", s);
        editor.apply();
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The default Realm configuration must already be set, which BaseClass.onCreate does.
        // earnedCoinsNotification writes through this instance, closed once the message is handled.
        mRealm = Realm.getDefaultInstance();

        Log.d(TAG, "NOTI: onMessageReceived");
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage != null) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            // notify_type selects the builder: 1 discussion, 3 promo, 4 news, 5 friend request, 6
            // earned coins, 7 chat. A missing key or any other value posts nothing.
            String type = data.get("notify_type");

            if(type != null) {
                if (type.equals("1")) {
                    String userName = data.get("user_name");
                    String discType = data.get("disc_type");
                    String text = null;
                    // disc_type picks the sentence. A value outside 1 to 4 leaves text null, and
                    // discussionNotification still posts, just with no body text.
                    if (discType.equals("1")) {
                        text = userName + " commented on your post.";
                    } else if (discType.equals("2")) {
                        text = userName + " gave hifi to your post.";
                    } else if (discType.equals("3")) {
                        text = userName + " commented on a post that you are following.";
                    } else if (discType.equals("4")) {
                        text = userName + " gave hifi to your comment.";
                    }
                    discussionNotification(text, data);
                } else if (type.equals("3")) {
                    // Promo and coin messages also read the notification part of the push for
                    // title, body or image. promoNotification calls its getters without a null
                    // check, so a promo push must carry a notification part.
                    RemoteMessage.Notification notification = remoteMessage.getNotification();
                    promoNotification(notification, data);
                } else if (type.equals("4")) {
                    newsNotification(data);
                } else if (type.equals("5")) {
                    String userName = data.get("user_name");
                    // Here the payload key type, not notify_type, separates a request (1) from an
                    // acceptance (2). friendRequestNotification reads the same key to pick the
                    // screen.
                    String type2 = data.get("type");
                    String text = null;
                    if (type2.equals("1")) {
                        text = userName + " sent you a friend request.";
                    } else if (type2.equals("2")) {
                        text = userName + " accepted your friend request.";
                    }
                    friendRequestNotification(text, data);
                } else if (type.equals("6")) {
                    RemoteMessage.Notification notification = remoteMessage.getNotification();
                    earnedCoinsNotification(notification, data);
                } else if (type.equals("7")){
                    chatNotification(data);
                }
            }

        }
        mRealm.close();
    }


    /**
     * A received request opens FriendsRequestActivity and an accepted one opens ProfileActivity,
     * both given the sender's user_id. The sender's user_image URL becomes the large icon.
     */
    public void friendRequestNotification(String text, Map<String, String> data){
        String type = data.get("type");
        String image = data.get("user_image");
        String id = data.get("user_id");
        Intent intent = null;
        String channelTitle = "";
        if(type.equals("1")){
            intent = new Intent(getApplicationContext(), FriendsRequestActivity.class);
            intent.putExtra("user_id",id);
            channelTitle = "Friend Reuest Received";
        } else if(type.equals("2")){
            intent = new Intent(getApplicationContext(), ProfileActivity.class);
            intent.putExtra("user_id",id);
            channelTitle = "Friend Request Accepted";
        }
        String channelDesc = "All general feature notifications";
        makeNotification(channelTitle, text, "General", channelDesc, image, intent);
    }

    /**
     * The sender's name is the title and the message is the body. The chat id goes both into the
     * Intent extra and to makeChatNotification, which derives the PendingIntent request code and
     * the notification tag from it, so the payload must contain it.
     */
    public void chatNotification(Map<String, String> data) {
        String image = data.get("user_image");
        String userName = data.get("user_name");
        String message = data.get("message");
        String chatId = data.get(Constants.EXTRA_DATA_CHAT_ID);

        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
        intent.putExtra(Constants.EXTRA_DATA_CHAT_ID, chatId);

        String channelTitle = "Chat";
        String channelDesc = "Notifications of chat messages";
        makeChatNotification(userName, message, channelTitle, channelDesc, image, intent, chatId);
    }

    /**
     * Overwrites the stored coin total with total_coins exactly as sent; earned_coins is only used
     * in the text. The write runs in a transaction on mRealm, and findFirst expects a stored
     * profile row. With no notification image, imageUrl stays null, so makeNotification uses the
     * big-text style instead of a large icon.
     */
    public void earnedCoinsNotification(RemoteMessage.Notification notification, Map<String, String> data){
        String totalCoins = data.get("total_coins");
        String earnedCoins = data.get("earned_coins");
        Log.d("NOTTEST", String.valueOf(data));
        String notificationText = "Someone has applied your referral code and you have earned "+earnedCoins+" coins.";
        String imageUrl = null;
        if(notification != null && notification.getImageUrl() != null){
            imageUrl = String.valueOf(notification.getImageUrl());
        }
        mRealm.beginTransaction();
        ProfileRealm mProfileRealm = mRealm.where(ProfileRealm.class).findFirst();
        mProfileRealm.setR_coins(totalCoins);
        mRealm.commitTransaction();

        String channelTitle = "Congratulations!";
        String channelDesc = "All general feature notifications";
        Intent intent = new Intent(getApplicationContext(), RedeemVoucherActivity.class);
        makeNotification(channelTitle, notificationText, "General", channelDesc, imageUrl, intent);
    }

    /**
     * news_id is passed on so NewsDescActivity gets the item. The fixed channel title becomes the
     * notification title and the payload's new_title becomes the body.
     */
    void newsNotification(Map<String, String> data){
        String title = data.get("new_title");
        String id = data.get("news_id");
        Intent intent = new Intent(getApplicationContext(), NewsDescActivity.class);
        intent.putExtra("news_id",id);

        String channelTitle = "A news has been posted.";
        String channelDesc = "Latest news & announcements";
        makeNotification(channelTitle, title, "News", channelDesc, "", intent);
    }

    /**
     * promo_type chooses the target. video opens the id taken from url in the video app, web views
     * url directly, app reads id from url's query and opens the store listing, and plans opens
     * PlansActivity. No data, no promo_type or an unknown type all fall back to HomeActivity.
     */
    void promoNotification(RemoteMessage.Notification notification, Map<String, String> data){
        String channelTitle = notification.getTitle();
        String notificationText = notification.getBody();
        String imageUrl = "";
        if(notification.getImageUrl() != null){
            imageUrl = String.valueOf(notification.getImageUrl());
        }
        Intent intent = null;

        if(data != null && !data.isEmpty()){
            String promoType = data.get("promo_type");
            if(promoType != null){
                String url = data.get("url");
                if(promoType.equals("video")){
                    intent = watchYoutubeVideo(this, url);
                } else if(promoType.equals("web")){
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                } else if(promoType.equals("app")){
                    Map<String, String> map = getQueryMap(url);
                    String id = map.get("id");
                    intent = goToPlayStore(id);
                } else if(promoType.equals("plans")){
                    intent = new Intent(getApplicationContext(), PlansActivity.class);
                } else {
                    // NEW_TASK together with CLEAR_TASK discards the app's existing activity
                    // stack, so Home starts as the only screen.
                    intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        String channelDesc = "Important announcements & Offers";
        makeNotification(channelTitle, notificationText, "Promotional", channelDesc, imageUrl, intent);
    }

    /**
     * disc_type 2 is a hifi on a post, so only disc_id is passed. Every other type also passes
     * comment_id. The title is the app name in every case.
     */
    public void discussionNotification(String text, Map<String, String> data){
        String channelTitle = getString(R.string.app_name);
        String image = data.get("user_image");
        String discId = data.get("disc_id");
        String commentId = data.get("comment_id");
        String type = data.get("disc_type");
        Intent intent;
        if(type.equals("2")){
            intent = new Intent(getApplicationContext(), DiscussionCommentActivity.class);
            intent.putExtra("disc_id",discId);
        } else {
            intent = new Intent(getApplicationContext(), DiscussionCommentActivity.class);
            intent.putExtra("disc_id",discId);
            intent.putExtra("comment_id",commentId);
        }

        String channelDesc = "Notifications about hifi's and comments";
        makeNotification(channelTitle, text, "Discussion", channelDesc, image, intent);

    }

    /**
     * Posts each non-chat notification with id 0 and no tag, so a new one replaces whatever
     * non-chat notification is showing. A non-null imageUrl is downloaded on the calling thread
     * before posting, for the large icon. Only a null imageUrl selects the big-text style, with
     * the title as summary.
     */
    void makeNotification(String title, String message, String key, String channelDesc, String imageUrl, Intent intent){

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "default")
                        .setSmallIcon(R.drawable.logo)
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(message);

        if(imageUrl != null) {
            notificationBuilder.setLargeIcon(convertImage(imageUrl));
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setSummaryText(title));
        }

        // Request code 0 is shared by all these notifications. FLAG_UPDATE_CURRENT rewrites the
        // extras of an existing matching PendingIntent, so an older notification aimed at the same
        // activity would open with the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every notification uses channel id default. Creating it again only updates its name
            // and description, so the key and channelDesc of the latest post become the label the
            // user sees for the one channel.
            NotificationChannel channel = new NotificationChannel("default",
                    key,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDesc);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Differs from makeNotification only in request code and tag. notify keys on tag plus id 0, so
     * chats with different tags show side by side, while a new message in the same chat replaces
     * its previous notification. For chat id abcdefgh, length 8 halves to 4, giving the tag efgh.
     */
    void makeChatNotification(String title, String message, String key, String channelDesc, String imageUrl, Intent intent, String chatId) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "default")
                        .setSmallIcon(R.drawable.logo)
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(message);

        if(imageUrl != null) {
            notificationBuilder.setLargeIcon(convertImage(imageUrl));
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setSummaryText(title));
        }

        // A request code per chat keeps each chat's notification opening its own chat id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, chatId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default",
                    key,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDesc);
            notificationManager.createNotificationChannel(channel);
        }

        // The second half of the chat id serves as the notification tag, one per chat
        notificationManager.notify(chatId.substring((chatId.length())/2), 0 /* ID of notification */, notificationBuilder.build());
    }

    Bitmap convertImage(String url){
        return getBitmapFromURL(url);
    }

    /**
     * Opens a blocking HTTP connection and decodes the response body. A malformed URL or a network
     * error is caught as IOException and yields null. BitmapFactory also returns null for data it
     * cannot decode, and in that case no large icon is shown.
     */
    public Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Splits on ? and parses only the text after the first ? into &-separated name=value pairs.
     * For x?id=pkg&ref=a the map holds id=pkg and ref=a. Each pair must contain =, or the [1]
     * index throws. A value containing another = keeps only the part before it. With no ? the map
     * is empty, so the caller's id lookup gets null.
     */
    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new HashMap<String, String>();
        String[] seperate = query.split("\\?");
        if(seperate.length > 1){
            String[] params = seperate[1].split("&");
            for (String param : params) {
                String name = param.split("=")[0];
                String value = param.split("=")[1];
                map.put(name, value);
            }
        }
        return map;
    }


    /**
     * Returns a view intent for the store listing of package id through the market scheme.
     */
    public static Intent goToPlayStore(String id) {
        Intent shareIntent;
        try {
            shareIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + id));
        } catch (ActivityNotFoundException ignored) {
            shareIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + id));
        }
        return shareIntent;
    }

    /**
     * The lookbehind finds the id after one of several URL markers, such as watch?v=, /videos/,
     * embed/, youtu.be/, /v/, /e/ and some percent-encoded forms, and stops at #, &, ? or a
     * newline. For a url containing watch?v=abc123&t=5 the id is abc123. With no match the id
     * stays empty. The returned intent uses the app's vnd.youtube scheme.
     */
    public static Intent watchYoutubeVideo(Context context, String url) {
        String id = "";
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(url);
        if(matcher.find()){
            id = matcher.group();
        }
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        return appIntent;
    }
}
