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
import com.study.rankers.interfaces.FriendsListInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.ProfileDataInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.TagsModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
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

    private static final Gson GSON = new Gson();
    private static Api api;
    private static String apiUrl;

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

        @Multipart
        @POST(ServerAPIs.ADD_COMMENT)
        Call<RetroResponse.AddCommentResponse> addComment(@Part("access_token") RequestBody accessToken,
                @Part("comment") RequestBody comment, @Part("disc_id") RequestBody discId, @Part("time") RequestBody time,
                @Part MultipartBody.Part media);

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

        // profiles, posts and friends

        @FormUrlEncoded
        @POST(ServerAPIs.GET_TAGS)
        Call<RetroResponse.TagsResponse> getTags(@Field("access_token") String accessToken);

        @Multipart
        @POST(ServerAPIs.POST_DISC_QUESTION)
        Call<RetroResponse.EmptyResponse> postDiscQuestion(@Part("access_token") RequestBody accessToken,
                @Part("disc_title") RequestBody title, @Part("disc_desc") RequestBody desc, @Part("tags") RequestBody tagIds,
                @Part("time") RequestBody time, @Part MultipartBody.Part media);

        @FormUrlEncoded
        @POST(ServerAPIs.GET_PROFILE_DATA)
        Call<RetroResponse.ProfileDataResponse> getProfileData(@Field("access_token") String accessToken, @Field("user_id") String userId);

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

    // ---- the machinery ----

    /** What a call does with a 200 reply (on the main thread). */
    private interface Success<T> {
        void on(T body);
    }

    private interface Failure {
        void on(String code);
    }

    /** The Retrofit service for the base-URL setting (made again when the setting changes). */
    private static synchronized Api api() {
        String url = System.getProperty(BASE_URL_PROPERTY, ServerAPIs.BASE_URL);
        if (api == null || !url.equals(apiUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(Api.class);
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
        if (!isOnline()) {
            new Handler(Looper.getMainLooper()).post(() -> failure.on("0"));
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                if (response.code() == 200 && response.body() != null) {
                    success.on(response.body());
                } else {
                    failure.on(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.on(t instanceof IOException && !(t instanceof MalformedJsonException) ? "0" : "500");
            }
        });
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private int versionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---- profiles, posts and friends ----

    /** Stores the tags (TagsModel rows, replacing the old ones) that the tag pickers re-read. */
    public void getTags(String accessToken, NetworkInterface callback) {
        enqueue(api().getTags(accessToken), callback::onFailure, body -> {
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
        enqueue(api().postDiscQuestion(text(accessToken), text(title), text(desc), text(TextUtils.join(",", tagIds)),
                text(time), media), callback::onFailure, body -> callback.onSuccess());
    }

    public void getProfileData(String accessToken, String userId, ProfileDataInterface callback) {
        enqueue(api().getProfileData(accessToken, userId), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    /** Uploads my picture (part "user_image"); its new URL goes into the stored profile. */
    public void editProfileImage(String accessToken, MultipartBody.Part image, NetworkInterface callback) {
        enqueue(api().editProfileImage(text(accessToken), image), callback::onFailure, body -> {
            Realm realm = Realm.getDefaultInstance();
            ProfileRealm profile = realm.where(ProfileRealm.class).findFirst();
            realm.beginTransaction();
            profile.setUser_image(body.response.get("user_image").getAsString());
            realm.commitTransaction();
            callback.onSuccess();
        });
    }

    /** type "1" my friends, "2" the friend requests sent to me. */
    public void getFriendsList(String accessToken, String type, FriendsListInterface callback) {
        enqueue(api().getFriendsList(accessToken, type), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    public void searchUser(String accessToken, String searchTerm, FriendsListInterface callback) {
        enqueue(api().searchUser(accessToken, searchTerm), callback::onFailure, body -> callback.onSuccess(body.response));
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
