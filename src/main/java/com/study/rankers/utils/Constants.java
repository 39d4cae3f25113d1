/*
 * Static helpers used across the app: checking e-mail text, copying a fetched Profile into the
 * single local ProfileRealm row, push topic subscriptions, the list of report reasons, Realm
 * lookups for chats and messages, store and e-mail Intents, and chat time text. No state is held
 * between calls. convertProfile gets the default Realm itself, while deleteMessageFromRealm and
 * getChat work in the Realm the caller passes.
 */
package com.study.rankers.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Patterns;

import com.google.firebase.messaging.FirebaseMessaging;
import com.study.rankers.models.Chat;
import com.study.rankers.models.Message;
import com.study.rankers.models.Profile;
import com.study.rankers.models.ProfileRealm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public class Constants {

    /**
     * The push data key of a chat message's chat id, and the Intent extra that ChatActivity reads.
     */
    public static final String EXTRA_DATA_CHAT_ID = "chat_id";

    public static boolean isValidEmail(String email) {
        // Trimming first lets text with stray spaces around it pass, and null is rejected instead
        // of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Copies the signed-in user's profile into the one local ProfileRealm row, made if missing.
     */
    public static void convertProfile(Profile profile, String uid) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // There is no filter, so whatever row exists is reused: this method never adds a second
        // ProfileRealm, and a new sign-in overwrites the previous user's fields.
        ProfileRealm row = realm.where(ProfileRealm.class).findFirst();
        if (row == null) {
            row = realm.createObject(ProfileRealm.class);
        }
        // Every field is copied, null values included, inside the one transaction, so readers see
        // either the old profile or the whole new one.
        row.setUser_id(uid);
        row.setAccess_token(profile.getAccess_token());
        row.setPush_token(profile.getPush_token());
        row.setName(profile.getName());
        row.setBio(profile.getBio());
        row.setEmail(profile.getEmail());
        row.setUser_image(profile.getUser_image());
        row.setSchool(profile.getSchool());
        row.setLocation(profile.getLocation());
        row.setCountry_code(profile.getCountry_code());
        row.setNumber(profile.getNumber());
        row.setPhone_number(profile.getPhone_number());
        row.setGrade_id(profile.getGrade_id());
        row.setGrade_name(profile.getGrade_name());
        row.setUser_type(profile.getUser_type());
        row.setCredit_start_date(profile.getCredit_start_date());
        row.setCredit_end_date(profile.getCredit_end_date());
        row.setPlan_start_date(profile.getPlan_start_date());
        row.setPlan_end_date(profile.getPlan_end_date());
        row.setPlan_id(profile.getPlan_id());
        row.setPlan_name(profile.getPlan_name());
        row.setSubscribed(profile.isSubscribed());
        row.setPhone_verified(profile.isPhone_verified());
        row.setClass_selected(profile.isClass_selected());
        realm.commitTransaction();
    }

    public static void subscribeToTopicNoti(String topic) {
        // The returned task is not observed, so the call returns before the subscription is
        // registered.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeToTopicNoti(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Report reasons; a report sends its reason's index. 0-2 are for discussions and comments,
     * 3-8 for questions and quiz questions.
     */
    public static ArrayList<String> getReportTypes() {
        // Each call builds a new list, so a caller may change its copy. The order is the contract,
        // since a report sends the index: inserting or reordering a reason changes what earlier
        // indices mean.
        return new ArrayList<>(Arrays.asList(
                "Spam or advertising",
                "Abusive or offensive",
                "Not related to studies",
                "Wrong question",
                "Wrong answer",
                "Spelling or formatting mistake",
                "Image not clear",
                "Incomplete content",
                "Wrong options"));
    }

    /**
     * Deletes the stored message with this id, if any, in its own transaction.
     */
    public static void deleteMessageFromRealm(Realm realm, String messageId) {
        // The lookup needs no transaction. One is opened only when the message exists, so an
        // unknown id changes nothing. The caller owns the Realm and it stays open.
        Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
        if (message != null) {
            realm.beginTransaction();
            RealmObject.deleteFromRealm(message);
            realm.commitTransaction();
        }
    }

    public static RealmQuery<Chat> getChat(Realm realm, String myId, String chatId) {
        // Returns the query, not a result, so the caller chooses findFirst or findAll. A row
        // matches only when both the local user's id and the chat id match, so the same chat id
        // stored for another user is not returned.
        return realm.where(Chat.class).equalTo("myId", myId).equalTo("chatId", chatId);
    }

    /**
     * Opens the app's store page, or its web page where no store app answers.
     */
    public static void goToPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a non-Activity Context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same Intent, with its flags kept, is retried with the web page. If nothing
            // handles that either, the second ActivityNotFoundException reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * An e-mail Intent to the address, not started.
     */
    public static Intent sendEmail(Context context, String to, String subject, String body) {
        // SENDTO with a mailto Uri lets only e-mail apps answer. Subject and body go as extras,
        // and the caller starts the Intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /**
     * Date and time of epoch milliseconds, e.g. "05 Mar 2020, 14:07".
     */
    public static String chatTime(long epochMillis) {
        // Uses the device's default time zone and the locale's month names, with a 24-hour clock
        // (HH).
        return DateFormat.format("dd MMM yyyy, HH:mm", new Date(epochMillis)).toString();
    }
}
