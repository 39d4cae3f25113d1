/*
 * Turns each server call into a callback on the main thread, with any stored results already
 * committed when it fires. A public method builds its request through api(), which caches one
 * Retrofit service in static fields and rebuilds it only when the base-URL property changes.
 * enqueue() checks connectivity, runs the call and maps the outcome to either a success body or a
 * failure code. Success lambdas copy reply rows into Realm inside write(): store() mirrors a
 * server list onto the stored rows by key, replace() handles keyless rows, and setColumns() sets
 * columns by reflection from JSON keys. Only after that do they call onSuccess, and because
 * Retrofit callbacks are posted to the main looper, every Realm write here runs on the main
 * thread's default Realm.
 */
package com.study.rankers.networkcalls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.MalformedJsonException;
import com.study.rankers.interfaces.AddCommentInterface;
import com.study.rankers.interfaces.BlockUserInterface;
import com.study.rankers.interfaces.CouponStatusInterface;
import com.study.rankers.interfaces.GetAllDiscussionInterface;
import com.study.rankers.interfaces.GetDiscussionInterface;
import com.study.rankers.interfaces.GetUserDiscussionInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.PlansInterface;
import com.study.rankers.interfaces.RedeemReferralCodeInterface;
import com.study.rankers.models.BannerRealm;
import com.study.rankers.models.BookOptionsModelRealm;
import com.study.rankers.models.BooksRealm;
import com.study.rankers.models.CRChapters;
import com.study.rankers.models.CRSubject;
import com.study.rankers.models.ChaptersModelRealm;
import com.study.rankers.models.Ebooks;
import com.study.rankers.models.HomeYoutubeVideosRealm;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.QuestionRealm;
import com.study.rankers.models.Quiz;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.SubTopics;
import com.study.rankers.models.SubjectsRealm;
import com.study.rankers.models.Topics;
import com.study.rankers.models.Videos;
import com.study.rankers.models.Voucher;
import com.study.rankers.models.VoucherStatus;
import com.study.rankers.interfaces.FriendsListInterface;
import com.study.rankers.interfaces.ProfileDataInterface;
import com.study.rankers.models.TagsModel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's calls to its REST server, one method per call. Each method posts to its ServerAPIs
 * endpoint and answers on the main thread: onSuccess after the reply's data is stored (Realm, or the
 * preferences) where the caller reads it back, or onFailure(code) with the codes the callers
 * compare: "0" no network or no answer, otherwise the HTTP status ("204" nothing there, "401"
 * session invalid, "404" not found, "425" plan expired, "500" server error, ...).
 * The server is the System property {@value #BASE_URL_PROPERTY} when set, else ServerAPIs.BASE_URL.
 *
 * A new call: an {@link Api} method with its endpoint and fields, a RetroResponse class for its reply,
 * and a method here: {@code enqueue(api().x(...), callback::onFailure, body -> {store; callback.onSuccess(...);});}
 */
public class RetroServices {

    /** The System property naming the server's base URL (ending in '/'); unset means ServerAPIs.BASE_URL. */
    public static final String BASE_URL_PROPERTY = "rankers.base_url";

    /**
     * One Gson is shared by the converter and by setColumns, so reply values become column types
     * the same way in both places.
     */
    private static final Gson GSON = new Gson();
    /**
     * The cached service and the URL it was built for; both are read and replaced only inside the
     * synchronized api().
     */
    private static Api api;
    private static String apiUrl;

    /**
     * Used for the connectivity check, the installed version code and the preferences that home()
     * writes.
     */
    private final Context mContext;

    public RetroServices(Context context) {
        mContext = context;
    }

    /** The server's endpoints: form posts (multipart for add_comment), each replying {"status","message","response"}. */
    interface Api {
        @FormUrlEncoded
        @POST(ServerAPIs.LOGIN)
        Call<RetroResponse.ProfileResponse> login(@Field("user_id") String userId, @Field("name") String name,
                @Field("email") String email, @Field("push_token") String pushToken, @Field("user_image") String userImage);

        @FormUrlEncoded
        @POST(ServerAPIs.LOG_OUT)
        Call<RetroResponse.EmptyResponse> logout(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.EDIT_PROFILE)
        Call<RetroResponse.ProfileResponse> editProfile(@Field("access_token") String accessToken, @Field("name") String name,
                @Field("bio") String bio, @Field("school") String school, @Field("location") String location,
                @Field("country_code") String countryCode, @Field("phone_number") String phoneNumber);

        @FormUrlEncoded
        @POST(ServerAPIs.REDEEM_REFERRAL_CODE)
        Call<RetroResponse.ProfileResponse> redeemReferralCode(@Field("access_token") String accessToken,
                @Field("referral_code") String referralCode);

        /**
         * version_code is the installed versionCode(), or 0 when the package can't be looked up.
         */
        @FormUrlEncoded
        @POST(ServerAPIs.HOME)
        Call<RetroResponse.HomeResponse> home(@Field("access_token") String accessToken, @Field("grade_id") String gradeId,
                @Field("version_code") int versionCode);

        @FormUrlEncoded
        @POST(ServerAPIs.CLASSROOM)
        Call<RetroResponse.ClassRoomResponse> classroom(@Field("access_token") String accessToken, @Field("grade_id") String gradeId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_TOPICS)
        Call<RetroResponse.TopicsResponse> getTopics(@Field("access_token") String accessToken, @Field("subject_id") String subjectId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_SUB_TOPICS)
        Call<RetroResponse.SubTopicsResponse> getSubTopics(@Field("access_token") String accessToken, @Field("topic_id") String topicId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_SUB_TOPIC_DETAIL)
        Call<RetroResponse.SubTopicDetailResponse> getSubTopicDetail(@Field("access_token") String accessToken,
                @Field("sub_topic_id") String subTopicId, @Field("topic_id") String topicId);

        @FormUrlEncoded
        @POST(ServerAPIs.UPDATE_SUB_TOPIC_PROGRESS)
        Call<RetroResponse.EmptyResponse> updateSubTopicProgress(@Field("access_token") String accessToken,
                @Field("sub_topic_id") String subTopicId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_BOOKS)
        Call<RetroResponse.BooksResponse> getBooks(@Field("access_token") String accessToken, @Field("subject_id") String subjectId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_QUESTIONS_BANK)
        Call<RetroResponse.QuestionBankResponse> getQuestionBank(@Field("access_token") String accessToken, @Field("book_id") String bookId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_QUESTIONS_BANK_DATA)
        Call<RetroResponse.QuestionsResponse> getQuestionsBankData(@Field("access_token") String accessToken,
                @Field("question_bank_id") String questionBankId);

        @FormUrlEncoded
        @POST(ServerAPIs.SUBMIT_QUIZ_RESULT)
        Call<RetroResponse.EmptyResponse> submitQuizResult(@Field("access_token") String accessToken, @Field("quiz_id") String quizId,
                @Field("wrong") String wrong, @Field("correct") String correct, @Field("skipped") String skipped);

        /**
         * tags is a List, so Retrofit repeats the "tags" field once per id; an empty list sends no
         * tags field at all.
         */
        @FormUrlEncoded
        @POST(ServerAPIs.GET_ALL_DISCUSSIONS)
        Call<RetroResponse.GetAllDiscussionsResponse> getAllDiscussions(@Field("access_token") String accessToken,
                @Field("page") String page, @Field("sort_id") String sortId, @Field("tags") List<String> tagIds);

        @FormUrlEncoded
        @POST(ServerAPIs.SEARCH_DISCUSSION)
        Call<RetroResponse.GetUserDiscussionsResponse> searchDiscussion(@Field("access_token") String accessToken,
                @Field("search_term") String searchTerm);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_USER_DISCUSSIONS)
        Call<RetroResponse.GetUserDiscussionsResponse> getUserDiscussions(@Field("access_token") String accessToken,
                @Field("user_id") String userId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_DISCUSSION)
        Call<RetroResponse.GetDiscussionResponse> getDiscussion(@Field("access_token") String accessToken, @Field("disc_id") String discId);

        @FormUrlEncoded
        @POST(ServerAPIs.SUBSCRIBE_DISCUSSION)
        Call<RetroResponse.EmptyResponse> subscribeDiscussion(@Field("access_token") String accessToken, @Field("disc_id") String discId,
                @Field("status") String status);

        @FormUrlEncoded
        @POST(ServerAPIs.ADD_HIFIVE)
        Call<RetroResponse.EmptyResponse> addHifive(@Field("access_token") String accessToken, @Field("post_id") String postId,
                @Field("post_type") String postType, @Field("disc_id") String discId, @Field("status") String status);

        /**
         * Multipart: the caller must already have wrapped every text field in a RequestBody, and
         * media is a complete part that carries its own name.
         */
        @Multipart
        @POST(ServerAPIs.ADD_COMMENT)
        Call<RetroResponse.AddCommentResponse> addComment(@Part("access_token") RequestBody accessToken,
                @Part("comment") RequestBody comment, @Part("disc_id") RequestBody discId, @Part("time") RequestBody time,
                @Part MultipartBody.Part media);

        /**
         * Retrofit sends the boolean as the text "true" or "false".
         */
        @FormUrlEncoded
        @POST(ServerAPIs.DISABLE_COMMENTS)
        Call<RetroResponse.EmptyResponse> disableComments(@Field("access_token") String accessToken, @Field("disc_id") String discId,
                @Field("disable") boolean disable);

        @FormUrlEncoded
        @POST(ServerAPIs.DELETE_POST)
        Call<RetroResponse.EmptyResponse> deletePost(@Field("access_token") String accessToken, @Field("post_id") String postId,
                @Field("comment_id") String commentId, @Field("post_type") String postType);

        @FormUrlEncoded
        @POST(ServerAPIs.REPORT_POST)
        Call<RetroResponse.EmptyResponse> reportPost(@Field("access_token") String accessToken, @Field("post_id") String postId,
                @Field("post_type") String postType, @Field("report_type") String reportType, @Field("time") String time);

        @FormUrlEncoded
        @POST(ServerAPIs.MANAGE_FRIEND)
        Call<RetroResponse.EmptyResponse> manageFriend(@Field("access_token") String accessToken, @Field("user_id") String userId,
                @Field("type") String type);

        @FormUrlEncoded
        @POST(ServerAPIs.BLOCK_USER)
        Call<RetroResponse.BlockUserResponse> blockUser(@Field("access_token") String accessToken, @Field("user_id") String userId,
                @Field("block_status") boolean blockStatus);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_PLANS)
        Call<RetroResponse.PlansResponse> getPlans(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.CHECK_COUPON)
        Call<RetroResponse.CheckCouponResponse> checkCoupon(@Field("access_token") String accessToken,
                @Field("coupon_code") String couponCode, @Field("updated_at") String updatedAt);

        @FormUrlEncoded
        @POST(ServerAPIs.PLAN_TRANSACTION)
        Call<RetroResponse.ProfileResponse> planTransaction(@Field("user_id") String userId, @Field("order_id") String orderId,
                @Field("transaction_id") String transactionId, @Field("payment_id") String paymentId,
                @Field("access_token") String accessToken, @Field("plan_id") String planId, @Field("created_at") String createdAt,
                @Field("updated_at") String updatedAt, @Field("amount") String amount, @Field("coupon_code") String couponCode,
                @Field("coupon_used") String couponUsed);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_VOUCHERS)
        Call<RetroResponse.VouchersResponse> getVouchers(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_VOUCHER_STATUS)
        Call<RetroResponse.VouchersResponse> getVoucherStatus(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.BUY_VOUCHERS)
        Call<RetroResponse.ProfileResponse> buyVoucher(@Field("access_token") String accessToken, @Field("voucher_id") String voucherId,
                @Field("voucher_title") String voucherTitle);

        // ---- grades, registration, blocked users, notifications ----

        @POST(ServerAPIs.GET_GRADES)
        Call<RetroResponse.GradesResponse> getGrades();

        @FormUrlEncoded
        @POST(ServerAPIs.REGISTER)
        Call<RetroResponse.ProfileResponse> registerUser(@Field("user_id") String userId, @Field("name") String name,
                @Field("email") String email, @Field("grade_id") String gradeId, @Field("push_token") String pushToken);

        @FormUrlEncoded
        @POST(ServerAPIs.GRADE_CHANGE)
        Call<RetroResponse.ProfileResponse> changeGrade(@Field("access_token") String accessToken, @Field("grade_id") String gradeId);

        @FormUrlEncoded
        @POST(ServerAPIs.BLOCKED_USERS_LIST)
        Call<RetroResponse.BlockedUsersResponse> blockedUsersList(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_NOTIFICATION)
        Call<RetroResponse.GetNotificationResponse> getNotifications(@Field("access_token") String accessToken);

        // ---- search, free videos, quizzes, revision notes, news ----

        @FormUrlEncoded
        @POST(ServerAPIs.SEARCH)
        Call<RetroResponse.SearchResponse> search(@Field("access_token") String accessToken, @Field("search_text") String searchText);

        @FormUrlEncoded
        @POST(ServerAPIs.FREE_SEARCH)
        Call<RetroResponse.SearchResponse> freeSearch(@Field("access_token") String accessToken, @Field("search_text") String searchText);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_YOUTUBE_VIDEOS)
        Call<RetroResponse.YoutubeVideosResponse> getYoutubeVideos(@Field("access_token") String accessToken, @Field("grade_id") String gradeId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_QUIZ)
        Call<RetroResponse.QuizResponse> getQuiz(@Field("access_token") String accessToken, @Field("quiz_id") String quizId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_REVISION_NOTES)
        Call<RetroResponse.RevisionNotesResponse> getRevisionNotes(@Field("access_token") String accessToken, @Field("note_id") String noteId);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_NEWS)
        Call<RetroResponse.NewsResponse> getNews(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_NEWS_DETAIL)
        Call<RetroResponse.NewsDetailResponse> getNewsDetail(@Field("access_token") String accessToken, @Field("news_id") String newsId);

        // profiles, posts and friends

        @FormUrlEncoded
        @POST(ServerAPIs.GET_TAGS)
        Call<RetroResponse.TagsResponse> getTags(@Field("access_token") String accessToken);

        /**
         * Tags travel as one text part, already joined by postDiscQuestion.
         */
        @Multipart
        @POST(ServerAPIs.POST_DISC_QUESTION)
        Call<RetroResponse.EmptyResponse> postDiscQuestion(@Part("access_token") RequestBody accessToken,
                @Part("disc_title") RequestBody title, @Part("disc_desc") RequestBody desc, @Part("tags") RequestBody tagIds,
                @Part("time") RequestBody time, @Part MultipartBody.Part media);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_PROFILE_DATA)
        Call<RetroResponse.ProfileDataResponse> getProfileData(@Field("access_token") String accessToken, @Field("user_id") String userId);

        /**
         * The image part's field name and file name come from the MultipartBody.Part the caller
         * builds.
         */
        @Multipart
        @POST(ServerAPIs.EDIT_PROFILE_IMAGE)
        Call<RetroResponse.ProfileResponse> editProfileImage(@Part("access_token") RequestBody accessToken, @Part MultipartBody.Part image);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_FRIENDS_LIST)
        Call<RetroResponse.FriendsListResponse> getFriendsList(@Field("access_token") String accessToken, @Field("type") String type);

        @FormUrlEncoded
        @POST(ServerAPIs.SEARCH_USER)
        Call<RetroResponse.FriendsListResponse> searchUser(@Field("access_token") String accessToken, @Field("search_term") String searchTerm);
    }

    // ---- account ----

    /** Signs in on the server; the new access token (and the server's profile columns) go into the stored profile. */
    public void loginUser(String userId, String name, String email, String pushToken, String userImage, NetworkInterface callback) {
        // saveProfile only updates a ProfileRealm row that already exists; with none stored, the
        // reply's columns (the access token among them) are dropped, yet onSuccess still runs.
        enqueue(api().login(userId, name, email, pushToken, userImage), callback::onFailure, body -> {
            write(realm -> saveProfile(realm, body.response));
            callback.onSuccess();
        });
    }

    public void logOutUser(String accessToken, NetworkInterface callback) {
        // Only the server is told; nothing stored locally is cleared here.
        enqueue(api().logout(accessToken), callback::onFailure, body -> callback.onSuccess());
    }

    public void editProfile(String name, String bio, String school, String location, String countryCode,
                            String phoneNumber, String accessToken, NetworkInterface callback) {
        // The reply is not written back, so the stored profile keeps its old values until the
        // caller changes them.
        enqueue(api().editProfile(accessToken, name, bio, school, location, countryCode, phoneNumber),
                callback::onFailure, body -> callback.onSuccess());
    }

    /** On success the stored profile holds the new coins and the code as applied; the callback gets the coins earned. */
    public void redeemReferCode(String accessToken, String referralCode, RedeemReferralCodeInterface callback) {
        enqueue(api().redeemReferralCode(accessToken, referralCode), callback::onFailure, body -> {
            write(realm -> saveProfile(realm, body.response));
            // The reply must hold earned_coins: get() returns null for a missing key, and
            // getAsString then throws after the profile write is already committed.
            callback.onSuccess(body.response.get("earned_coins").getAsString());
        });
    }

    // ---- home and classroom ----

    /** Stores the grade's subjects, the banners and the home videos, and the update flags in the preferences. */
    public void home(String accessToken, String gradeId, NetworkInterface callback) {
        // Sends the installed version code so the reply's update flags can be compared against
        // this build.
        enqueue(api().home(accessToken, gradeId, versionCode()), callback::onFailure, body -> {
            write(realm -> {
                // Subjects are scoped to gradeId, so other grades' stored subjects stay. Banners
                // and videos have no scope, so their whole tables follow the reply.
                store(realm, SubjectsRealm.class, "grade_id", gradeId, "subject_id", body.response.subjects);
                store(realm, BannerRealm.class, null, null, "id", body.response.banners);
                store(realm, HomeYoutubeVideosRealm.class, null, null, "video_id", body.response.videos);
            });
            // The preferences file is named after the package. apply() writes to disk later, but
            // the new values are already visible in memory to a caller reading them in onSuccess.
            mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putBoolean("update_available", body.response.update_available)
                    .putString("version_code", body.response.version_code)
                    .putBoolean("force_update", body.response.force_update)
                    .apply();
            callback.onSuccess();
        });
    }

    public void getClassRoom(String accessToken, String gradeId, NetworkInterface callback) {
        enqueue(api().classroom(accessToken, gradeId), callback::onFailure, body -> {
            // Scoped to gradeId: only this grade's CRSubject rows are matched, updated or deleted.
            write(realm -> store(realm, CRSubject.class, "grade_id", gradeId, "subject_id", body.response.subjects));
            callback.onSuccess();
        });
    }

    /** Stores the subject's chapters (CRChapters) and each chapter's topics. */
    public void getTopics(String accessToken, String subjectId, NetworkInterface callback) {
        enqueue(api().getTopics(accessToken, subjectId), callback::onFailure, body -> {
            write(realm -> {
                // Chapter ids are collected from the stored chapters first, before store() deletes
                // the stale ones, so the topics of dropped chapters are cleared too. For example,
                // stored chapters A and B with reply chapters B and C give ids A, B, C; A gets an
                // empty topic list, so its topics are deleted.
                Set<String> chapterIds = new LinkedHashSet<>();
                for (CRChapters chapter : realm.where(CRChapters.class).equalTo("subject_id", subjectId).findAll()) {
                    chapterIds.add(chapter.getChapter_id());
                }
                // Each reply chapter must hold chapter_id, or getAsString on null throws.
                for (JsonObject chapter : body.response.chapters) chapterIds.add(chapter.get("chapter_id").getAsString());
                store(realm, CRChapters.class, "subject_id", subjectId, "chapter_id", body.response.chapters);
                for (String chapterId : chapterIds) {
                    // Topics are stored chapter by chapter, so a topic whose chapter_id is not
                    // among chapterIds is never stored.
                    store(realm, Topics.class, "chapter_id", chapterId, "topic_id", rowsWith(body.response.topics, "chapter_id", chapterId));
                }
            });
            callback.onSuccess();
        });
    }

    /** Stores the topic's sub-topics; adsRewardEarned (set by the app) stays as it was. */
    public void getSubTopics(String accessToken, String topicId, NetworkInterface callback) {
        enqueue(api().getSubTopics(accessToken, topicId), callback::onFailure, body -> {
            // setColumns sets only the keys the reply sends, which is why adsRewardEarned keeps
            // its stored value on matched rows.
            write(realm -> store(realm, SubTopics.class, "topic_id", topicId, "sub_topic_id", body.response.sub_topics));
            callback.onSuccess();
        });
    }

    /**
     * Stores the sub-topic's videos, ebooks and quiz (the offline paths and flags stay as they
     * were) and makes its SubTopicProgress row if there is none, which the screens then update.
     */
    public void getSubTopicDetail(String accessToken, String subTopicId, String topicId, NetworkInterface callback) {
        enqueue(api().getSubTopicDetail(accessToken, subTopicId, topicId), callback::onFailure, body -> {
            write(realm -> {
                // Each list is scoped to this sub-topic. A null list leaves its stored rows
                // untouched, while an empty list deletes them all.
                store(realm, Videos.class, "sub_topic_id", subTopicId, "video_id", body.response.videos);
                store(realm, Ebooks.class, "sub_topic_id", subTopicId, "ebook_id", body.response.ebooks);
                store(realm, Quiz.class, "sub_topic_id", subTopicId, "quiz_id", body.response.quiz);
                // The progress row is made once and never overwritten here, so progress the
                // screens have recorded survives a refresh.
                if (realm.where(SubTopicProgress.class).equalTo("sub_topic_id", subTopicId).findFirst() == null) {
                    SubTopicProgress progress = realm.createObject(SubTopicProgress.class);
                    progress.setSub_topic_id(subTopicId);
                    progress.setTopic_id(topicId);
                }
            });
            callback.onSuccess();
        });
    }

    public void updateSubTopicProgress(String accessToken, String subTopicId, NetworkInterface callback) {
        // Only the server is updated; the local SubTopicProgress row is left to the caller.
        enqueue(api().updateSubTopicProgress(accessToken, subTopicId), callback::onFailure, body -> callback.onSuccess());
    }

    public void submitQuizResult(String accessToken, String quizId, String wrong, String correct, String skipped,
                                 NetworkInterface callback) {
        // The three counts go to the server as the strings the caller passes.
        enqueue(api().submitQuizResult(accessToken, quizId, wrong, correct, skipped), callback::onFailure,
                body -> callback.onSuccess());
    }

    // ---- books and question banks ----

    public void getBooks(String subjectId, String accessToken, NetworkInterface callback) {
        enqueue(api().getBooks(accessToken, subjectId), callback::onFailure, body -> {
            // Parameter order differs from the Api method: subjectId comes first here but second
            // there.
            write(realm -> store(realm, BooksRealm.class, "subject_id", subjectId, "book_id", body.response.books));
            callback.onSuccess();
        });
    }

    /** Stores the book's options and the chapters of each. */
    public void getQuestionBank(String bookId, String accessToken, NetworkInterface callback) {
        // Here too the id comes before the token, the reverse of the Api method.
        enqueue(api().getQuestionBank(accessToken, bookId), callback::onFailure, body -> {
            write(realm -> {
                // Both tables are scoped to bookId and keyed separately: options on type_id,
                // chapters on question_bank_id.
                store(realm, BookOptionsModelRealm.class, "book_id", bookId, "type_id", body.response.options);
                store(realm, ChaptersModelRealm.class, "book_id", bookId, "question_bank_id", body.response.chapters);
            });
            callback.onSuccess();
        });
    }

    public void getQuestionsBankData(String questionBankId, String accessToken, NetworkInterface callback) {
        // The bank's questions are matched on question_id, and any question the reply omits is
        // deleted.
        enqueue(api().getQuestionsBankData(accessToken, questionBankId), callback::onFailure, body -> {
            write(realm -> store(realm, QuestionRealm.class, "question_bank_id", questionBankId, "question_id",
                    body.response.questions));
            callback.onSuccess();
        });
    }

    // ---- discussions ----

    public void getAllDiscussions(String accessToken, String pageToken, String sortId, ArrayList<String> tagIds,
                                  GetAllDiscussionInterface callback) {
        // Nothing is stored; the caller gets the parsed reply. pageToken is sent as the "page"
        // field.
        enqueue(api().getAllDiscussions(accessToken, pageToken, sortId, tagIds), callback::onFailure,
                body -> callback.onSuccess(body.response));
    }

    public void getSearchTermDiscussions(String accessToken, String searchTerm, GetUserDiscussionInterface callback) {
        // Shares the GetUserDiscussionsResponse shape with getUserDiscussions.
        enqueue(api().searchDiscussion(accessToken, searchTerm), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    public void getUserDiscussions(String accessToken, String userId, GetUserDiscussionInterface callback) {
        enqueue(api().getUserDiscussions(accessToken, userId), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    public void getDiscussion(String accessToken, String discId, GetDiscussionInterface callback) {
        enqueue(api().getDiscussion(accessToken, discId), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /** newStatus "1" subscribes, "0" unsubscribes. */
    public void subscribeDiscussion(String accessToken, String discId, String newStatus, NetworkInterface callback) {
        enqueue(api().subscribeDiscussion(accessToken, discId, newStatus), callback::onFailure, body -> callback.onSuccess());
    }

    /** Toggles a hi-five on a discussion (postType "1") or comment ("2"); currentStatus is the one before. */
    public void addHifive(String accessToken, String postId, String postType, String discId, String currentStatus,
                          NetworkInterface callback) {
        enqueue(api().addHifive(accessToken, postId, postType, discId, currentStatus), callback::onFailure,
                body -> callback.onSuccess());
    }

    public void addComment(RequestBody accessToken, RequestBody comment, RequestBody discId, RequestBody time,
                           MultipartBody.Part media, AddCommentInterface callback) {
        // The parts arrive as RequestBody objects already built by the caller; unlike
        // postDiscQuestion, there is no text() wrapping here.
        enqueue(api().addComment(accessToken, comment, discId, time, media), callback::onFailure,
                body -> callback.onSuccess(body.response));
    }

    public void disableComments(String accessToken, String discId, boolean disable, NetworkInterface callback) {
        enqueue(api().disableComments(accessToken, discId, disable), callback::onFailure, body -> callback.onSuccess());
    }

    /** postType "1" deletes the discussion postId, "2" the comment commentId. */
    public void deletePost(String accessToken, String postId, String commentId, String postType, NetworkInterface callback) {
        // commentId is sent even for a discussion, as whatever value the caller passes.
        enqueue(api().deletePost(accessToken, postId, commentId, postType), callback::onFailure, body -> callback.onSuccess());
    }

    /** postType "1" discussion, "2" comment, "3" question; reportType indexes Constants.getReportTypes(). */
    public void submitReport(String accessToken, String postId, String postType, String reportType, String time,
                             NetworkInterface callback) {
        enqueue(api().reportPost(accessToken, postId, postType, reportType, time), callback::onFailure,
                body -> callback.onSuccess());
    }

    // ---- friends ----

    /** type "1" asks userId to be friends, "2" declines or unfriends, "3" accepts. */
    public void getManageFriendData(String userId, String type, String accessToken, NetworkInterface callback) {
        // Parameter order differs from the Api method: userId and type come first here, and
        // accessToken comes first there.
        enqueue(api().manageFriend(accessToken, userId, type), callback::onFailure, body -> callback.onSuccess());
    }

    public void blockUser(String accessToken, String userId, boolean blockStatus, BlockUserInterface callback) {
        // BlockUserInterface gets the parsed Response; nothing is stored.
        enqueue(api().blockUser(accessToken, userId, blockStatus), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    // ---- plans, coupons and vouchers ----

    public void getPlans(String accessToken, PlansInterface callback) {
        enqueue(api().getPlans(accessToken), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    public void checkCoupon(String accessToken, String couponCode, String updatedAt, CouponStatusInterface callback) {
        // updatedAt is passed through to the server untouched.
        enqueue(api().checkCoupon(accessToken, couponCode, updatedAt), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /** Records a paid plan; the stored profile then holds the plan and user_type "1". */
    public void plan_transaction(String userId, String orderId, String transactionId, String paymentId, String accessToken,
                                 String planId, String createdAt, String updatedAt, String amount, String couponCode,
                                 String couponUsed, NetworkInterface callback) {
        // The eleven values go in the Api's order, all as strings, and the amount is sent as the
        // text the caller gives.
        enqueue(api().planTransaction(userId, orderId, transactionId, paymentId, accessToken, planId, createdAt, updatedAt,
                amount, couponCode, couponUsed), callback::onFailure, body -> {
            write(realm -> saveProfile(realm, body.response));
            callback.onSuccess();
        });
    }

    public void getVoucherList(String accessToken, NetworkInterface callback) {
        enqueue(api().getVouchers(accessToken), callback::onFailure, body -> {
            // With no scope, the stored vouchers become exactly the reply's, so vouchers the
            // server no longer lists are deleted.
            write(realm -> store(realm, Voucher.class, null, null, "voucher_id", body.response.vouchers));
            callback.onSuccess();
        });
    }

    public void getVoucherStatusList(String accessToken, NetworkInterface callback) {
        enqueue(api().getVoucherStatus(accessToken), callback::onFailure, body -> {
            // The reply class is shared with getVoucherList, but these rows go to the
            // VoucherStatus table, keyed on v_transaction_id.
            write(realm -> store(realm, VoucherStatus.class, null, null, "v_transaction_id", body.response.vouchers));
            callback.onSuccess();
        });
    }

    /** Buys a voucher with the user's coins; the stored profile then holds the coins left. */
    public void buyVoucher(String voucherId, String voucherTitle, String accessToken, NetworkInterface callback) {
        enqueue(api().buyVoucher(accessToken, voucherId, voucherTitle), callback::onFailure, body -> {
            // saveProfile copies the reply's columns, such as the coins left, onto the stored
            // profile if one exists.
            write(realm -> saveProfile(realm, body.response));
            callback.onSuccess();
        });
    }

    // ---- the machinery ----

    /** What a call does with a 200 reply (on the main thread). */
    private interface Success<T> {
        /**
         * Runs on the main thread, because api() sets a main-looper callback executor.
         */
        void on(T body);
    }

    /**
     * Receives "0", "500" or the HTTP status, always as a string.
     */
    private interface Failure {
        void on(String code);
    }

    /** The Retrofit service for the base-URL setting (made again when the setting changes). */
    private static synchronized Api api() {
        // The property is read on every call, so setting it switches servers at the next call;
        // calls already in flight keep the old service. Retrofit rejects a base URL that doesn't
        // end in '/'.
        String url = System.getProperty(BASE_URL_PROPERTY, ServerAPIs.BASE_URL);
        if (api == null || !url.equals(apiUrl)) {
            // The connect timeout is 10 s and the read timeout 30 s; a timeout is an IOException,
            // so it reaches failure as "0".
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(Api.class);
            // Recording the URL after the build means a failed build leaves the old service and
            // URL in place.
            apiUrl = url;
        }
        return api;
    }

    /**
     * Runs a call. On the main thread, a 200 reply with a body goes to success; anything else to
     * failure: "0" when there is no network or no answer, "500" when the reply can't be read,
     * otherwise the HTTP status.
     */
    private <T> void enqueue(Call<T> call, Failure failure, Success<T> success) {
        // Even offline, the failure is posted rather than called directly, so the caller always
        // receives it after this method has returned, just as with a real call.
        if (!isOnline()) {
            new Handler(Looper.getMainLooper()).post(() -> failure.on("0"));
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // Only exactly 200 with a body counts as success; for example, a 204 with no body
                // reaches failure as "204".
                if (response.code() == 200 && response.body() != null) {
                    success.on(response.body());
                } else {
                    // Error bodies are not read; only the status code reaches the caller.
                    failure.on(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // IO errors and timeouts give "0". A MalformedJsonException, or any non-IO error
                // such as a Gson parse error, gives "500".
                failure.on(t instanceof IOException && !(t instanceof MalformedJsonException) ? "0" : "500");
            }
        });
    }

    private boolean isOnline() {
        // A missing ConnectivityManager or no active network counts as offline. Being connected
        // only means a network is up, so an unreachable server still shows up later as "0".
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private int versionCode() {
        try {
            // A lookup failure gives 0, which is then sent to home as version_code.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---- grades, registration, blocked users, notifications ----

    /** GET_GRADES: the grades become the stored Grades rows. */
    public void getGrades(NetworkInterface callback) {
        // Grades are sent no token and stored unscoped, so the stored grades become exactly the
        // reply's list.
        enqueue(api().getGrades(), callback::onFailure, body -> {
            write(realm -> store(realm, com.study.rankers.models.Grades.class, null, null, "grade_id", body.response));
            callback.onSuccess();
        });
    }

    /** REGISTER: the server account of a signed-up user with its grade; its profile columns (the access token among them) are stored. */
    public void registerUser(String userId, String name, String email, String gradeId, String pushToken, NetworkInterface callback) {
        // As with loginUser, the token is saved only if a ProfileRealm row already exists.
        enqueue(api().registerUser(userId, name, email, gradeId, pushToken), callback::onFailure, body -> {
            write(realm -> saveProfile(realm, body.response));
            callback.onSuccess();
        });
    }

    /** GRADE_CHANGE: moves the user to another grade; the caller stores it. */
    public void changeGrade(String accessToken, String gradeId, NetworkInterface callback) {
        // Nothing is stored here; the caller records the new grade.
        enqueue(api().changeGrade(accessToken, gradeId), callback::onFailure, body -> callback.onSuccess());
    }

    /** BLOCKED_USERS_LIST: the users this user has blocked; "204" when none. */
    public void getBlockedUsers(String accessToken, com.study.rankers.interfaces.BlockedUsersInterface callback) {
        // A "204" with no body arrives through onFailure, not as an empty list.
        enqueue(api().blockedUsersList(accessToken), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /** GET_NOTIFICATION: the user's notifications, newest first; "204" when none. */
    public void getNotifications(String accessToken, com.study.rankers.interfaces.NotificationInterface callback) {
        enqueue(api().getNotifications(accessToken), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    private interface Writes {
        void to(Realm realm);
    }

    /** Runs writes in one transaction of the main thread's Realm, so the caller reads them in its callback. */
    private static void write(Writes writes) {
        // This is the default Realm of the current thread, which enqueue's callbacks make the main
        // thread.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The commit sits in finally, so if writes throw partway, the rows changed before the
        // throw are still committed and the exception then propagates.
        try {
            writes.to(realm);
        } finally {
            realm.commitTransaction();
        }
    }

    /** Writes a reply's profile columns into the stored user's row. */
    private static void saveProfile(Realm realm, JsonObject values) {
        // Only the first ProfileRealm row is touched; with none stored, the values are dropped.
        ProfileRealm profile = realm.where(ProfileRealm.class).findFirst();
        if (profile != null) setColumns(profile, values);
    }

    /**
     * Makes the stored rows of cls (those whose scope column holds scopeValue, or all of them when
     * scope is null) the server's rows, matched by the key column: a matched row is updated in
     * place with the columns the server sends, so the local-only ones (offline paths and flags,
     * adsRewardEarned) keep their values; new rows are created; rows the server no longer lists are
     * deleted.
     */
    private static <E extends RealmModel> void store(Realm realm, Class<E> cls, String scope, String scopeValue,
                                                     String key, List<JsonObject> rows) {
        // A null list (the key is absent from the reply) leaves the stored rows alone, while an
        // empty list deletes every row in scope.
        if (rows == null) return;
        RealmQuery<E> query = realm.where(cls);
        // With scope null, the whole table is matched; otherwise only the rows where scope equals
        // scopeValue.
        if (scope != null) query = query.equalTo(scope, scopeValue);
        Map<String, E> stored = new HashMap<>();
        // The results are copied into a list first, so deleting rows inside the loop doesn't
        // change what is being walked.
        for (E row : new ArrayList<>(query.findAll())) {
            if (stored.put(String.valueOf(column(row, key)), row) != null) RealmObject.deleteFromRealm(row);
        }
        for (JsonObject values : rows) {
            // Reply keys are read with getAsString and stored keys with String.valueOf, so a JSON
            // 7 matches a stored "7". A reply row without the key throws.
            E row = stored.remove(values.get(key).getAsString());
            // createObject(cls) takes no primary-key value, so cls must not declare a primary key;
            // the key column is matched by hand here instead.
            if (row == null) row = realm.createObject(cls);
            setColumns(row, values);
        }
        // Stored rows the reply didn't claim are deleted. For example, stored keys 1, 2, 3 and
        // reply keys 2, 4 give: 2 updated, 4 created, 1 and 3 deleted.
        for (E gone : stored.values()) RealmObject.deleteFromRealm(gone);
    }

    /**
     * Keeps the input order and matches on exact text; every row must hold the column, or
     * getAsString on null throws.
     */
    private static List<JsonObject> rowsWith(List<JsonObject> rows, String column, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get(column).getAsString().equals(value)) found.add(row);
        }
        return found;
    }

    /**
     * Reads the value through realmGet$<name> by reflection, so name must be a column of the
     * model, or an IllegalStateException carrying the name is thrown.
     */
    private static Object column(RealmModel row, String name) {
        try {
            return row.getClass().getMethod("realmGet$" + name).invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Sets each column of row that values names, through the model's realmSet$ accessors; other keys are skipped. */
    private static void setColumns(RealmModel row, JsonObject values) {
        // getMethods lists public methods, inherited ones included, so every public realmSet$
        // accessor is considered.
        for (Method setter : row.getClass().getMethods()) {
            // A name without '$' gives indexOf -1 and substring(0), the whole name; the startsWith
            // check below discards those methods.
            String column = setter.getName().substring(setter.getName().indexOf('$') + 1);
            if (setter.getName().startsWith("realmSet$") && setter.getParameterCount() == 1 && values.has(column)) {
                try {
                    // Gson converts the JSON value to the setter's parameter type; for example, 5
                    // becomes "5" for a String column or 5 for an int column. A value that doesn't
                    // fit throws a Gson exception, which is not caught here.
                    Object value = GSON.fromJson(values.get(column), setter.getGenericParameterTypes()[0]);
                    setter.invoke(row, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(column, e);
                }
            }
        }
    }

    // ---- search, free videos, quizzes, revision notes, news ----

    /** SEARCH (SearchHomeActivity, subscribers): the grade's questions and classroom topics holding the text; 425 without a plan. */
    public void search(String accessToken, String searchText, com.study.rankers.interfaces.SearchInterface searchInterface) {
        enqueue(api().search(accessToken, searchText), searchInterface::onFailure, body -> searchInterface.onSuccess(body.response));
    }

    /** FREE_SEARCH (SearchHomeActivity): the grade's question-bank questions holding the text. */
    public void freeSearch(String accessToken, String searchText, com.study.rankers.interfaces.SearchInterface searchInterface) {
        enqueue(api().freeSearch(accessToken, searchText), searchInterface::onFailure, body -> searchInterface.onSuccess(body.response));
    }

    /** GET_YOUTUBE_VIDEOS (YoutubeVideoActivity): the grade's free videos and their subjects. */
    public void getYoutubeVideos(String accessToken, String gradeId, NetworkInterface callback) {
        enqueue(api().getYoutubeVideos(accessToken, gradeId), callback::onFailure, body -> {
            write(realm -> {
                // Both tables are unscoped, so the stored free videos and subjects become exactly
                // the reply's lists.
                store(realm, com.study.rankers.models.SubjectsYoutubeRealm.class, null, null, "subject_id", body.response.subjects);
                store(realm, com.study.rankers.models.YoutubeVideosRealm.class, null, null, "video_id", body.response.videos);
            });
            callback.onSuccess();
        });
    }

    /** GET_QUIZ (QuizActivity): the quiz's questions (QuizQuestionRealm) and, in place of the stored ones, their choices. */
    public void getQuiz(String accessToken, String quizId, NetworkInterface callback) {
        enqueue(api().getQuiz(accessToken, quizId), callback::onFailure, body -> {
            write(realm -> {
                // The choices of the quiz's stored questions are deleted first, so choices of
                // questions the reply drops don't outlive them. For example, stored q1 and q2 with
                // reply q2 and q3 clear the choices of q1 and q2, delete q1, then write the
                // choices for q2 and q3.
                for (com.study.rankers.models.QuizQuestionRealm question : realm.where(com.study.rankers.models.QuizQuestionRealm.class)
                        .equalTo("quiz_id", quizId).findAll()) {
                    replace(realm, com.study.rankers.models.QuizChoiceRealm.class, "quizQuesId", question.getQuizQuesId(), null);
                }
                store(realm, com.study.rankers.models.QuizQuestionRealm.class, "quiz_id", quizId, "quizQuesId", body.response.questions);
                // Each question's choices are picked out of the one flat choices list by
                // quizQuesId.
                for (JsonObject question : body.response.questions) {
                    String quizQuesId = question.get("quizQuesId").getAsString();
                    replace(realm, com.study.rankers.models.QuizChoiceRealm.class, "quizQuesId", quizQuesId,
                            rowsWith(body.response.choices, "quizQuesId", quizQuesId));
                }
            });
            callback.onSuccess();
        });
    }

    /** GET_REVISION_NOTES (RevisionActivity): the notes of note_id, in place of the stored ones. */
    public void getRevisionNotes(String accessToken, String noteId, NetworkInterface callback) {
        enqueue(api().getRevisionNotes(accessToken, noteId), callback::onFailure, body -> {
            // Notes have no key, so every stored note of noteId is deleted and the reply's notes
            // are created fresh.
            write(realm -> replace(realm, com.study.rankers.models.RevisionNotesModel.class, "note_id", noteId, body.response.notes));
            callback.onSuccess();
        });
    }

    /** GET_NEWS (NewsActivity): the news, newest first. */
    public void getNews(String accessToken, NetworkInterface callback) {
        enqueue(api().getNews(accessToken), callback::onFailure, body -> {
            // Unscoped and keyed on news_id, so news items the reply omits are deleted.
            write(realm -> store(realm, com.study.rankers.models.NewsModel.class, null, null, "news_id", body.response.news));
            callback.onSuccess();
        });
    }

    /** GET_NEWS_DETAIL (NewsDescActivity): the one news item, added or updated. */
    public void getNewsDetail(String accessToken, String newsId, NetworkInterface callback) {
        enqueue(api().getNewsDetail(accessToken, newsId), callback::onFailure, body -> {
            write(realm -> {
                List<JsonObject> rows = new ArrayList<>();
                rows.add(body.response);
                // Scope and key are both news_id, so only this item's row is involved and other
                // news stays. If the reply's news_id differs from newsId, the stored row is
                // deleted and a new row is added under the reply's id.
                store(realm, com.study.rankers.models.NewsModel.class, "news_id", newsId, "news_id", rows);
            });
            callback.onSuccess();
        });
    }

    /** Makes the stored rows of cls whose scope column holds scopeValue the given rows (none when null); for rows with no key. */
    private static <E extends RealmModel> void replace(Realm realm, Class<E> cls, String scope, String scopeValue, List<JsonObject> rows) {
        // Unlike store(), this deletes first even when rows is null, so a null list clears the
        // scope.
        for (E old : new ArrayList<>(realm.where(cls).equalTo(scope, scopeValue).findAll())) RealmObject.deleteFromRealm(old);
        if (rows == null) return;
        // Every row is new; nothing is matched, so local-only columns start at their defaults.
        for (JsonObject values : rows) setColumns(realm.createObject(cls), values);
    }

    // ---- profiles, posts and friends ----

    /** Stores the tags (TagsModel rows, replacing the old ones) that the tag pickers re-read. */
    public void getTags(String accessToken, NetworkInterface callback) {
        enqueue(api().getTags(accessToken), callback::onFailure, body -> {
            // Every TagsModel row is deleted before the reply's are added, so tags the reply omits
            // disappear; only tag_id and tag_name are copied.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(TagsModel.class);
            for (JsonObject row : body.response.tags) {
                TagsModel tag = realm.createObject(TagsModel.class);
                tag.setTag_id(row.get("tag_id").getAsString());
                tag.setTag_name(row.get("tag_name").getAsString());
            }
            realm.commitTransaction();
            callback.onSuccess();
        });
    }

    /** Posts a discussion question: the tag ids go joined by ",", media is the optional image part. */
    public void postDiscQuestion(String accessToken, String title, String desc, List<String> tagIds, String time,
                                 MultipartBody.Part media, NetworkInterface callback) {
        // Each text field goes through text(), so null becomes an empty part. The tag ids are
        // joined with commas, for example [3, 7] becomes "3,7", and an empty list sends "".
        enqueue(api().postDiscQuestion(text(accessToken), text(title), text(desc), text(TextUtils.join(",", tagIds)),
                text(time), media), callback::onFailure, body -> callback.onSuccess());
    }

    public void getProfileData(String accessToken, String userId, ProfileDataInterface callback) {
        enqueue(api().getProfileData(accessToken, userId), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /** Uploads my picture (part "user_image"); its new URL goes into the stored profile. */
    public void editProfileImage(String accessToken, MultipartBody.Part image, NetworkInterface callback) {
        enqueue(api().editProfileImage(text(accessToken), image), callback::onFailure, body -> {
            // This needs a stored ProfileRealm row, unlike saveProfile, which skips the update
            // when there is none.
            Realm realm = Realm.getDefaultInstance();
            ProfileRealm profile = realm.where(ProfileRealm.class).findFirst();
            realm.beginTransaction();
            // Only user_image is taken from the reply, even though it is read as a
            // ProfileResponse.
            profile.setUser_image(body.response.get("user_image").getAsString());
            realm.commitTransaction();
            callback.onSuccess();
        });
    }

    /** type "1" my friends, "2" the friend requests sent to me. */
    public void getFriendsList(String accessToken, String type, FriendsListInterface callback) {
        // FriendsListInterface gets the parsed list; nothing is stored.
        enqueue(api().getFriendsList(accessToken, type), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    public void searchUser(String accessToken, String searchTerm, FriendsListInterface callback) {
        enqueue(api().searchUser(accessToken, searchTerm), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /**
     * null is sent as an empty text part rather than being left out.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
