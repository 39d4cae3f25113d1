/*
 * Gson fills these plain public fields by name when Retrofit reads a reply. A field whose name
 * doesn't match its key is simply left null, or false for a boolean, with no error. The typed
 * nested classes are handed straight to the callers' interfaces. The ArrayList<JsonObject> members
 * go to RetroServices.store or replace, which copy a key only when the model has a realmSet$
 * accessor of that name, and store() throws if a row lacks its key column. Counts, ids and flags
 * are mostly declared String, so JSON numbers arrive as text and callers parse them.
 */
package com.study.rankers.networkcalls;

import com.google.gson.JsonObject;
import com.study.rankers.models.FriendListModel;

import java.util.ArrayList;

/**
 * The server's replies, as Gson reads them. Every reply is {"status", "message", "response"}; each
 * XResponse class holds the "response" part, whose field names are the JSON keys. Rows that
 * RetroServices stores in Realm are kept as JSON objects whose keys are the model's column names.
 */
public class RetroResponse {

    /**
     * getPlans passes Response to PlansInterface as it is; nothing from it is stored.
     */
    public static class PlansResponse {
        public Response response;

        public static class Response {
            public ArrayList<Plans> plans;
            public String plan_compare;
            public String why_premium;
        }

        public static class Plans {
            public String plan_id;
            public String plan_name;
            public String plan_price;
            public String plan_desc;
            public String plan_time;
        }
    }

    /**
     * checkCoupon hands Response to CouponStatusInterface without reading it.
     */
    public static class CheckCouponResponse {
        public Response response;

        public static class Response {
            /** "1" valid, "2" already used, "3" invalid. */
            public String status;
            /** Percent off, when valid. */
            public String discount;
        }
    }

    /**
     * getAllDiscussions passes this on unstored; pinned and discussion share the one Discussion
     * shape.
     */
    public static class GetAllDiscussionsResponse {
        public Response response;

        public static class Response {
            public ArrayList<Discussion> discussion;
            public ArrayList<Discussion> pinned;
        }

        /**
         * hifive, comment_count and my_hifive are strings, so a JSON number such as 3 is read as
         * "3".
         */
        public static class Discussion {
            public String disc_id, disc_title, disc_desc, time, hifive, comment_count, user_id, user_name,
                    user_image, my_hifive, disc_url, grade_name, media, my_comment, user_type;
        }
    }

    /**
     * Here "response" is a bare array, not an object; searchDiscussion and getUserDiscussions both
     * use this class.
     */
    public static class GetUserDiscussionsResponse {
        public ArrayList<Response> response;

        public static class Response {
            public String disc_id, disc_title, disc_desc, time, hifive, comment_count, user_id, user_name,
                    user_image, my_hifive, my_comment, disc_url, grade_name, media, user_type;
        }
    }

    public static class GetDiscussionResponse {
        public Response response;

        public static class Response {
            public String user_id, user_name, user_image, time, disc_title, disc_desc, hifive, grade_name,
                    disc_url, media, user_type, is_subscribed, my_hifive, my_comment;
            /**
             * Unlike the string flags, this is a JSON boolean; it reads as false when the key is
             * missing.
             */
            public boolean comments_disabled;
            public ArrayList<Comments> comments;
            public ArrayList<Tags> tags;
        }

        public static class Comments {
            public String comment_id, comment, user_id, user_image, user_name, hifive, my_hifive, comment_time,
                    media, user_type;
        }

        public static class Tags {
            public String tag_name;
        }
    }

    /**
     * addComment passes Response to AddCommentInterface unchanged.
     */
    public static class AddCommentResponse {
        public Response response;

        public static class Response {
            public String comment_id;
            public String media;
        }
    }

    /**
     * block_status is a real boolean and is false when it is absent.
     */
    public static class BlockUserResponse {
        public Response response;

        public static class Response {
            public String user_id;
            public boolean block_status;
        }
    }

    /** The reply of the calls that only change the server. */
    public static class EmptyResponse {
        /**
         * No caller reads this; enqueue only needs a 200 status and a non-null body for success.
         */
        public JsonObject response;
    }

    /**
     * Columns of the user's ProfileRealm row (login, plan_transaction, buy_voucher,
     * redeem_referral_code, whose reply also holds "earned_coins").
     */
    public static class ProfileResponse {
        /**
         * setColumns copies only the keys that name a ProfileRealm column, so an extra key such as
         * earned_coins is skipped when saving and is read on its own by redeemReferCode.
         */
        public JsonObject response;
    }

    public static class HomeResponse {
        public Response response;

        public static class Response {
            /** SubjectsRealm, BannerRealm and HomeYoutubeVideosRealm rows. */
            public ArrayList<JsonObject> subjects, banners, videos;
            /**
             * Primitives, so a missing key gives false, and home() writes that false into the
             * preferences.
             */
            public boolean update_available, force_update;
            /**
             * Written to the preferences as text under "version_code".
             */
            public String version_code;
        }
    }

    public static class ClassRoomResponse {
        public Response response;

        public static class Response {
            /** CRSubject rows. */
            public ArrayList<JsonObject> subjects;
        }
    }

    public static class TopicsResponse {
        public Response response;

        public static class Response {
            /** CRChapters and Topics rows. */
            public ArrayList<JsonObject> chapters, topics;
        }
    }

    public static class SubTopicsResponse {
        public Response response;

        public static class Response {
            /** SubTopics rows. */
            public ArrayList<JsonObject> sub_topics;
        }
    }

    public static class SubTopicDetailResponse {
        public Response response;

        public static class Response {
            /** Videos, Ebooks and Quiz rows. */
            public ArrayList<JsonObject> videos, ebooks, quiz;
        }
    }

    public static class BooksResponse {
        public Response response;

        public static class Response {
            /** BooksRealm rows. */
            public ArrayList<JsonObject> books;
        }
    }

    public static class QuestionBankResponse {
        public Response response;

        public static class Response {
            /** BookOptionsModelRealm and ChaptersModelRealm rows. */
            public ArrayList<JsonObject> options, chapters;
        }
    }

    public static class QuestionsResponse {
        public Response response;

        public static class Response {
            /** QuestionRealm rows. */
            public ArrayList<JsonObject> questions;
        }
    }

    public static class VouchersResponse {
        public Response response;

        public static class Response {
            /** Voucher rows (get_vouchers) or VoucherStatus rows (get_voucher_status). */
            public ArrayList<JsonObject> vouchers;
        }
    }

    // ---- grades, blocked users, notifications ----

    /** Grades rows: grade_id, grade_name. */
    public static class GradesResponse {
        /**
         * A bare array: getGrades stores each row keyed on grade_id.
         */
        public ArrayList<JsonObject> response;
    }

    public static class BlockedUsersResponse {
        /**
         * Mapped by Gson straight into the model, not through Realm, and passed on unstored.
         */
        public ArrayList<com.study.rankers.models.BlockedUsersModel> response;
    }

    public static class GetNotificationResponse {
        public ArrayList<Response> response;

        public static class Response {
            /** time is epoch milliseconds. */
            public String notif_id, title, message, time;
        }
    }

    // ---- search, free videos, quizzes, revision notes, news ----

    public static class SearchResponse {
        public Response response;

        public static class Response {
            /** The questions that hold the text, as QuesAnsActivity shows them. */
            public ArrayList<com.study.rankers.models.Question> questions;
            /** The classroom topics whose name holds it (search only, not free_search). */
            public ArrayList<Topic> topics;
        }

        public static class Topic {
            public String topic_id, topic_name, topic_type, topic_url, topic_icon, subject_name;
        }
    }

    public static class YoutubeVideosResponse {
        public Response response;

        public static class Response {
            /** SubjectsYoutubeRealm and YoutubeVideosRealm rows. */
            public ArrayList<JsonObject> subjects, videos;
        }
    }

    public static class QuizResponse {
        public Response response;

        public static class Response {
            /** QuizQuestionRealm and QuizChoiceRealm rows. */
            public ArrayList<JsonObject> questions, choices;
        }
    }

    public static class RevisionNotesResponse {
        public Response response;

        public static class Response {
            /** RevisionNotesModel rows. */
            public ArrayList<JsonObject> notes;
        }
    }

    public static class NewsResponse {
        public Response response;

        public static class Response {
            /** NewsModel rows. */
            public ArrayList<JsonObject> news;
        }
    }

    /** One NewsModel row. */
    public static class NewsDetailResponse {
        /**
         * A single object; getNewsDetail wraps it in a one-item list for store().
         */
        public JsonObject response;
    }

    // ---- profiles, posts and friends ----

    public static class TagsResponse {
        public Response response;

        public static class Response {
            /** TagsModel rows. */
            public ArrayList<JsonObject> tags;
        }
    }

    public static class ProfileDataResponse {
        public Response response;

        public static class Response {
            public String user_id, name, user_image, bio, grade_name, school, location, user_type;
            /** "0" none, "1" requested by me, "2" requested by them, "3" friends. */
            public String friend_status;
        }
    }

    public static class FriendsListResponse {
        /**
         * Shared by getFriendsList and searchUser, and passed on unstored.
         */
        public ArrayList<FriendListModel> response;
    }
}
