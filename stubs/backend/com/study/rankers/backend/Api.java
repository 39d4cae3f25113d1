// Stands in for the app's REST server: the endpoints RetroServices calls, each reply computed from the store and the request.
package com.study.rankers.backend;

import static com.study.rankers.backend.Store.bool;
import static com.study.rankers.backend.Store.num;
import static com.study.rankers.backend.Store.pick;
import static com.study.rankers.backend.Store.pickAll;
import static com.study.rankers.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.study.rankers.backend.Backend.Request;
import com.study.rankers.backend.Backend.Status;
import com.study.rankers.networkcalls.ServerAPIs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The endpoints. To add one, write a method {@code JsonElement name(Request r)} that reads the
 * request (r.user() for the caller, r.param/opt/all/file for its fields) and the store (s), writes
 * what it changes, and returns the reply's "response" (throw new Status(204/404/...) otherwise);
 * then register it in the constructor: {@code backend.on(ServerAPIs.NAME, this::name);}.
 */
class Api {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. The 24L literal makes the whole
     * product long. That matters in planTransaction, where an int day count times DAY must not
     * overflow int: 30 days is already 2,592,000,000 ms, above Integer.MAX_VALUE.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The backend that routes requests here. Handlers reach its store through s() and put uploaded
     * files in its uploads map under the names that the "/media/upload/" paths use.
     */
    private final Backend backend;

    /**
     * Each handler is reachable only through the backend.on registration made here, keyed by its
     * ServerAPIs constant. A method written below but left out of this list is never called by the
     * backend.
     */
    Api(Backend backend) {
        this.backend = backend;
        // account
        backend.on(ServerAPIs.LOGIN, this::login);
        backend.on(ServerAPIs.LOG_OUT, this::logout);
        backend.on(ServerAPIs.EDIT_PROFILE, this::editProfile);
        backend.on(ServerAPIs.REDEEM_REFERRAL_CODE, this::redeemReferralCode);
        // learning
        backend.on(ServerAPIs.HOME, this::home);
        backend.on(ServerAPIs.CLASSROOM, this::classroom);
        backend.on(ServerAPIs.GET_TOPICS, this::getTopics);
        backend.on(ServerAPIs.GET_SUB_TOPICS, this::getSubTopics);
        backend.on(ServerAPIs.GET_SUB_TOPIC_DETAIL, this::getSubTopicDetail);
        backend.on(ServerAPIs.UPDATE_SUB_TOPIC_PROGRESS, this::updateSubTopicProgress);
        backend.on(ServerAPIs.GET_BOOKS, this::getBooks);
        backend.on(ServerAPIs.GET_QUESTIONS_BANK, this::getQuestionsBank);
        backend.on(ServerAPIs.GET_QUESTIONS_BANK_DATA, this::getQuestionsBankData);
        backend.on(ServerAPIs.SUBMIT_QUIZ_RESULT, this::submitQuizResult);
        // discussions
        backend.on(ServerAPIs.GET_ALL_DISCUSSIONS, this::getAllDiscussions);
        backend.on(ServerAPIs.SEARCH_DISCUSSION, this::searchDiscussion);
        backend.on(ServerAPIs.GET_USER_DISCUSSIONS, this::getUserDiscussions);
        backend.on(ServerAPIs.GET_DISCUSSION, this::getDiscussion);
        backend.on(ServerAPIs.SUBSCRIBE_DISCUSSION, this::subscribeDiscussion);
        backend.on(ServerAPIs.ADD_HIFIVE, this::addHifive);
        backend.on(ServerAPIs.ADD_COMMENT, this::addComment);
        backend.on(ServerAPIs.DISABLE_COMMENTS, this::disableComments);
        backend.on(ServerAPIs.DELETE_POST, this::deletePost);
        backend.on(ServerAPIs.REPORT_POST, this::reportPost);
        // friends
        backend.on(ServerAPIs.MANAGE_FRIEND, this::manageFriend);
        backend.on(ServerAPIs.BLOCK_USER, this::blockUser);
        // plans and coins
        backend.on(ServerAPIs.GET_PLANS, this::getPlans);
        backend.on(ServerAPIs.CHECK_COUPON, this::checkCoupon);
        backend.on(ServerAPIs.PLAN_TRANSACTION, this::planTransaction);
        backend.on(ServerAPIs.PAYU_HASH, this::payuHash);
        backend.on(ServerAPIs.GET_VOUCHERS, this::getVouchers);
        backend.on(ServerAPIs.GET_VOUCHER_STATUS, this::getVoucherStatus);
        backend.on(ServerAPIs.BUY_VOUCHERS, this::buyVoucher);
        // profiles, posts and friends
        backend.on(ServerAPIs.GET_TAGS, this::getTags);
        backend.on(ServerAPIs.POST_DISC_QUESTION, this::postDiscQuestion);
        backend.on(ServerAPIs.GET_PROFILE_DATA, this::getProfileData);
        backend.on(ServerAPIs.EDIT_PROFILE_IMAGE, this::editProfileImage);
        backend.on(ServerAPIs.GET_FRIENDS_LIST, this::getFriendsList);
        backend.on(ServerAPIs.SEARCH_USER, this::searchUser);
        // grades, registration, blocked users, notifications
        backend.on(ServerAPIs.GET_GRADES, this::getGrades);
        backend.on(ServerAPIs.REGISTER, this::registerUser);
        backend.on(ServerAPIs.GRADE_CHANGE, this::gradeChange);
        backend.on(ServerAPIs.BLOCKED_USERS_LIST, this::blockedUsersList);
        backend.on(ServerAPIs.GET_NOTIFICATION, this::getNotification);
        // learning screens (search, free videos, quizzes, revision notes, news)
        backend.on(ServerAPIs.SEARCH, this::search);
        backend.on(ServerAPIs.FREE_SEARCH, this::freeSearch);
        backend.on(ServerAPIs.GET_YOUTUBE_VIDEOS, this::getYoutubeVideos);
        backend.on(ServerAPIs.GET_QUIZ, this::getQuiz);
        backend.on(ServerAPIs.GET_REVISION_NOTES, this::getRevisionNotes);
        backend.on(ServerAPIs.GET_NEWS, this::getNews);
        backend.on(ServerAPIs.GET_NEWS_DETAIL, this::getNewsDetail);
    }

    /**
     * Reads backend.store on every call instead of keeping a copy. Each handler therefore works on
     * whatever store the backend holds at that moment.
     */
    private Store s() {
        return backend.store;
    }

    /**
     * Returns the Status rather than throwing it, so callers write throw notFound("user") and the
     * reply reads "No such user" with code 404.
     */
    private static Status notFound(String what) {
        return new Status(404, "No such " + what);
    }

    /**
     * The reply body of endpoints that only change state: an empty object, so "response" is {}
     * rather than absent.
     */
    private static JsonObject ok() {
        return new JsonObject();
    }

    /**
     * The current time as epoch milliseconds in a string. This is the same form as the stored
     * "time" and "comment_time" fields, which the sorts below read back with Long.parseLong.
     */
    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    // ---- account ----

    /** The profile columns the app keeps (ProfileRealm names). */
    static JsonObject profile(JsonObject user) {
        // Copies only the listed columns, so fields such as push_token, bio or school never reach
        // the app through this reply.
        JsonObject profile = pick(user, "user_id", "access_token", "name", "email", "grade_id", "grade_name",
                "user_type", "r_coins", "referral_code", "referralCodeApplied", "plan_id", "plan_name",
                "plan_start_date", "plan_end_date");
        // Derived rather than stored. Only user_type "1" counts as subscribed, so a new account
        // ("0") and one that home downgraded ("2") both give false.
        profile.addProperty("subscribed", str(user, "user_type").equals("1"));
        return profile;
    }

    /** Signs a user in by id: a new access token, so the one of another device stops working. */
    JsonElement login(Request r) {
        // Looks up an existing account only. An unknown user_id gives 404, and accounts are made
        // by registerUser, not here.
        JsonObject user = s().first("users", "user_id", r.param("user_id"));
        if (user == null) throw notFound("user");
        // Only optional fields that arrive non-empty overwrite the stored ones. A login that sends
        // just user_id leaves name, email, push token and picture as they were.
        for (String key : new String[]{"name", "email", "push_token", "user_image"}) {
            if (!r.opt(key).isEmpty()) user.addProperty(key, r.opt(key));
        }
        // The token is "token-" plus a random UUID, the same form registerUser issues. It
        // overwrites the stored one, so only the latest login's token matches.
        user.addProperty("access_token", "token-" + UUID.randomUUID());
        return profile(user);
    }

    JsonElement logout(Request r) {
        // Blanks the caller's token on the user object instead of removing the account or the
        // field.
        r.user().addProperty("access_token", "");
        return ok();
    }

    JsonElement editProfile(Request r) {
        JsonObject user = r.user();
        // Unlike login, all six fields are written from r.param each time, so the app has to send
        // the full set it wants kept.
        for (String key : new String[]{"name", "bio", "school", "location", "country_code", "phone_number"}) {
            user.addProperty(key, r.param(key));
        }
        return profile(user);
    }

    /** Another user's code gives both users the bonus, once per user. */
    JsonElement redeemReferralCode(Request r) {
        JsonObject user = r.user();
        // Finds the account that owns the code. Three cases all give the same 404: the code
        // matches nobody, it is the caller's own code (same object as r.user()), or the caller
        // already applied a code.
        JsonObject owner = s().first("users", "referral_code", r.param("referral_code"));
        if (owner == null || owner == user || bool(user, "referralCodeApplied")) throw notFound("referral code");
        // Coins are kept as strings, so both balances are read with num, added to and written back
        // as strings. Example: caller "10", owner "40", bonus 50 gives "60" and "90".
        int bonus = num(s().data.getAsJsonObject("app"), "referral_bonus");
        user.addProperty("r_coins", String.valueOf(num(user, "r_coins") + bonus));
        owner.addProperty("r_coins", String.valueOf(num(owner, "r_coins") + bonus));
        // This flag makes a second redemption by the same user fail at the check above. The owner
        // has no such flag and gains the bonus once per user who redeems the code.
        user.addProperty("referralCodeApplied", true);
        JsonObject referral = new JsonObject();
        referral.addProperty("user_id", str(user, "user_id"));
        referral.addProperty("referral_code", str(owner, "referral_code"));
        // Keeps a record of who used whose code. Nothing in this class reads "referrals" back.
        s().add("referrals", referral);
        // The app gets the new balance and the flag straight away, plus earned_coins so it can
        // show how much was added.
        JsonObject reply = pick(user, "r_coins", "referralCodeApplied");
        reply.addProperty("earned_coins", String.valueOf(bonus));
        return reply;
    }

    // ---- learning ----

    /** The grade's subjects, the banners and videos, and the app version; 425 once a plan has run out. */
    JsonElement home(Request r) {
        JsonObject user = r.user();
        // A subscribed user whose plan_end_date (epoch ms) is already past is downgraded to "2"
        // and gets 425 once. The next home call sees user_type "2", skips this check and answers
        // normally.
        if (str(user, "user_type").equals("1") && Long.parseLong(str(user, "plan_end_date")) < System.currentTimeMillis()) {
            user.addProperty("user_type", "2");
            throw new Status(425, "Plan expired");
        }
        // Uses the grade_id sent with the request, not the one stored on the user, so the app
        // decides which grade's home it shows.
        List<JsonObject> subjects = s().where("subjects", "grade_id", r.param("grade_id"));
        if (subjects.isEmpty()) throw new Status(204, "No subjects");
        JsonObject app = s().data.getAsJsonObject("app");
        // A missing version_code counts as 0. Example: version 5 with latest 7 and min 5 gives
        // update_available true and force_update false; version 4 gives both true.
        int version = r.opt("version_code").isEmpty() ? 0 : Integer.parseInt(r.opt("version_code"));
        JsonObject reply = new JsonObject();
        reply.add("subjects", pickAll(subjects, "subject_id", "subject_name", "subject_icon", "grade_id"));
        // Banners and home videos are not filtered by grade: every row of each table is returned.
        reply.add("banners", pickAll(s().rows("banners"), "id", "url", "type", "name", "image"));
        reply.add("videos", pickAll(s().rows("home_videos"), "video_id", "video_thumb", "video_title", "video_url"));
        reply.addProperty("update_available", version < num(app, "latest_version_code"));
        reply.addProperty("force_update", version < num(app, "min_version_code"));
        // The latest version is sent back as the stored string, so the app can show which version
        // to update to.
        reply.addProperty("version_code", str(app, "latest_version_code"));
        return reply;
    }

    JsonElement classroom(Request r) {
        r.user();
        // The same grade filter and 204 as home, but with color_code added. There is no plan
        // check, banners or version data.
        List<JsonObject> subjects = s().where("subjects", "grade_id", r.param("grade_id"));
        if (subjects.isEmpty()) throw new Status(204, "No classroom");
        JsonObject reply = new JsonObject();
        reply.add("subjects", pickAll(subjects, "subject_id", "subject_name", "subject_icon", "color_code", "grade_id"));
        return reply;
    }

    /** A subject's chapters and their topics. */
    JsonElement getTopics(Request r) {
        r.user();
        // The 204 depends only on the chapter list. A subject with chapters but no topics still
        // answers, with an empty "topics" array.
        List<JsonObject> chapters = s().where("chapters", "subject_id", r.param("subject_id"));
        if (chapters.isEmpty()) throw new Status(204, "No chapters");
        JsonArray topics = new JsonArray();
        for (JsonObject chapter : chapters) {
            // Topics of all chapters go into one flat array in chapter order. Each keeps its
            // chapter_id so the app can regroup them under the "chapters" list.
            topics.addAll(pickAll(s().where("topics", "chapter_id", str(chapter, "chapter_id")),
                    "topic_id", "chapter_id", "topic_name", "topic_icon", "topic_type", "topic_url"));
        }
        JsonObject reply = new JsonObject();
        reply.add("chapters", pickAll(chapters, "chapter_id", "subject_id", "chapter_name", "launch_time"));
        reply.add("topics", topics);
        return reply;
    }

    /** A topic's sub-topics: which parts each has, and whether this user completed it. */
    JsonElement getSubTopics(Request r) {
        JsonObject user = r.user();
        // The topic_id is taken from the request. An unknown topic and a topic without sub-topics
        // both end in 204.
        List<JsonObject> subTopics = s().where("sub_topics", "topic_id", r.param("topic_id"));
        if (subTopics.isEmpty()) throw new Status(204, "No sub-topics");
        JsonArray rows = new JsonArray();
        for (JsonObject subTopic : subTopics) {
            String id = str(subTopic, "sub_topic_id");
            JsonObject row = pick(subTopic, "sub_topic_id", "topic_id", "sub_topic_name", "is_locked");
            // Each flag is true when at least one row of that kind exists for the sub-topic. The
            // detail lists themselves are fetched later by getSubTopicDetail.
            row.addProperty("is_video", s().first("videos", "sub_topic_id", id) != null);
            row.addProperty("is_ebook", s().first("ebooks", "sub_topic_id", id) != null);
            row.addProperty("is_quiz", s().first("quizzes", "sub_topic_id", id) != null);
            // Completion is per user: the same sub-topic can be done for one account and not for
            // another.
            row.addProperty("is_completed", completed(user, id));
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("sub_topics", rows);
        return reply;
    }

    /**
     * True when a "progress" row ties this user to the sub-topic. updateSubTopicProgress uses it
     * to keep at most one such row per pair, and getSubTopics uses it for is_completed.
     */
    private boolean completed(JsonObject user, String subTopicId) {
        for (JsonObject done : s().where("progress", "sub_topic_id", subTopicId)) {
            if (str(done, "user_id").equals(str(user, "user_id"))) return true;
        }
        return false;
    }

    /** A sub-topic's video, ebook and quiz. */
    JsonElement getSubTopicDetail(Request r) {
        r.user();
        String id = r.param("sub_topic_id");
        JsonObject reply = new JsonObject();
        reply.add("videos", pickAll(s().where("videos", "sub_topic_id", id),
                "video_id", "sub_topic_id", "video_title", "primary_video", "secondary_video", "subtitle_url"));
        reply.add("ebooks", pickAll(s().where("ebooks", "sub_topic_id", id),
                "ebook_id", "sub_topic_id", "chapter_id", "ebook_title", "ebook_url"));
        reply.add("quiz", pickAll(s().where("quizzes", "sub_topic_id", id), "quiz_id", "sub_topic_id", "quiz_title"));
        // 204 only when the sub-topic has no video, ebook or quiz at all. Any one of them is
        // enough for a normal reply, with the other arrays empty.
        if (reply.getAsJsonArray("videos").size() + reply.getAsJsonArray("ebooks").size()
                + reply.getAsJsonArray("quiz").size() == 0) throw new Status(204, "No content");
        return reply;
    }

    /** Marks a sub-topic completed for this user. */
    JsonElement updateSubTopicProgress(Request r) {
        JsonObject user = r.user();
        String id = r.param("sub_topic_id");
        // An unknown sub-topic gives 404. A known one that is already completed adds no second
        // row, so repeated calls leave the store unchanged.
        if (s().first("sub_topics", "sub_topic_id", id) == null) throw notFound("sub-topic");
        if (!completed(user, id)) {
            JsonObject done = new JsonObject();
            done.addProperty("user_id", str(user, "user_id"));
            done.addProperty("sub_topic_id", id);
            s().add("progress", done);
        }
        return ok();
    }

    JsonElement getBooks(Request r) {
        r.user();
        // Books are listed per subject. An empty list gives 204 rather than an empty array.
        List<JsonObject> books = s().where("books", "subject_id", r.param("subject_id"));
        if (books.isEmpty()) throw new Status(204, "No books");
        JsonObject reply = new JsonObject();
        reply.add("books", pickAll(books, "book_id", "subject_id", "book_name", "book_image"));
        return reply;
    }

    /** A book's content types (options) and the chapters of each. */
    JsonElement getQuestionsBank(Request r) {
        r.user();
        String bookId = r.param("book_id");
        List<JsonObject> options = s().where("book_options", "book_id", bookId);
        // The 204 depends on the option rows only. A book with options but no question_banks rows
        // answers with an empty "chapters" array.
        if (options.isEmpty()) throw new Status(204, "No question bank");
        JsonObject reply = new JsonObject();
        reply.add("options", pickAll(options, "book_id", "type_id", "type_icon", "type_name", "content_type"));
        // Every question bank of the book is sent at once. Each carries its type_name and
        // content_type, so the app can sort them under the matching option.
        reply.add("chapters", pickAll(s().where("question_banks", "book_id", bookId),
                "book_id", "type_name", "question_bank_id", "chapter_name", "content_type", "content_url"));
        return reply;
    }

    /** A question bank's questions, each with the names of its chapter, book and subject. */
    JsonElement getQuestionsBankData(Request r) {
        r.user();
        String bankId = r.param("question_bank_id");
        List<JsonObject> questions = s().where("questions", "question_bank_id", bankId);
        // Questions are checked first, so a bank id with no questions gives 204 before any of the
        // label lookups below.
        if (questions.isEmpty()) throw new Status(204, "No questions");
        // Walks bank to book to subject once for the whole list. All questions come from the same
        // bank, so every row gets the same three names.
        JsonObject bank = s().first("question_banks", "question_bank_id", bankId);
        JsonObject book = s().first("books", "book_id", str(bank, "book_id"));
        JsonObject subject = s().first("subjects", "subject_id", str(book, "subject_id"));
        JsonArray rows = new JsonArray();
        for (JsonObject question : questions) {
            JsonObject row = pick(question, "question_bank_id", "question_id", "question_title", "question",
                    "question_number", "answer", "page_number");
            row.addProperty("chapter_name", str(bank, "chapter_name"));
            row.addProperty("book_name", str(book, "book_name"));
            row.addProperty("subject_name", str(subject, "subject_name"));
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("questions", rows);
        return reply;
    }

    /** Keeps this user's latest result of a quiz. */
    JsonElement submitQuizResult(Request r) {
        JsonObject user = r.user();
        String quizId = r.param("quiz_id");
        if (s().first("quizzes", "quiz_id", quizId) == null) throw notFound("quiz");
        String userId = str(user, "user_id");
        // Drops this user's earlier result for the quiz before adding the new one, so each user
        // and quiz pair keeps only the latest result.
        s().remove("quiz_results", row -> str(row, "user_id").equals(userId) && str(row, "quiz_id").equals(quizId));
        JsonObject result = new JsonObject();
        result.addProperty("user_id", userId);
        result.addProperty("quiz_id", quizId);
        // The three counts are stored as the strings the app sends. Nothing here checks them
        // against the quiz's questions.
        for (String key : new String[]{"correct", "wrong", "skipped"}) result.addProperty(key, r.param(key));
        s().add("quiz_results", result);
        return ok();
    }

    // ---- discussions ----

    private boolean blocked(String userId, String otherId) {
        // Symmetric: a block row in either direction counts. If A blocked B, then blocked(A, B)
        // and blocked(B, A) are both true, so neither sees the other's discussions or comments.
        for (JsonObject block : s().rows("blocks")) {
            if ((str(block, "user_id").equals(userId) && str(block, "blocked_id").equals(otherId))
                    || (str(block, "user_id").equals(otherId) && str(block, "blocked_id").equals(userId))) return true;
        }
        return false;
    }

    /**
     * Counts hi-five rows for the post id with the matching type. Matching on post_type keeps a
     * discussion's hi-fives apart from those of a comment that has the same id.
     */
    private int hifives(String postId, String postType) {
        int count = 0;
        for (JsonObject hifive : s().where("hifives", "post_id", postId)) {
            if (str(hifive, "post_type").equals(postType)) count++;
        }
        return count;
    }

    /**
     * True when this user already has a hi-five row on that post and type. It drives the
     * "my_hifive" flag in list rows and comment rows.
     */
    private boolean hifived(String postId, String postType, String userId) {
        for (JsonObject hifive : s().where("hifives", "post_id", postId)) {
            if (str(hifive, "post_type").equals(postType) && str(hifive, "user_id").equals(userId)) return true;
        }
        return false;
    }

    /** A discussion as the lists show it, seen by me. */
    private JsonObject discussion(JsonObject disc, JsonObject me) {
        String discId = str(disc, "disc_id");
        String myId = str(me, "user_id");
        // A discussion whose author row is missing still lists: an empty object stands in, so the
        // author lookups below read an object without those keys instead of null.
        JsonObject author = s().first("users", "user_id", str(disc, "user_id"));
        if (author == null) author = new JsonObject();
        JsonObject item = pick(disc, "disc_id", "disc_title", "disc_desc", "time", "media", "user_id");
        item.addProperty("user_name", str(author, "name"));
        item.addProperty("user_image", str(author, "user_image"));
        item.addProperty("user_type", str(author, "user_type"));
        item.addProperty("grade_name", str(author, "grade_name"));
        // Counts and flags go out as strings ("3", "1"/"0"), the form the app reads for these
        // fields.
        item.addProperty("hifive", String.valueOf(hifives(discId, "1")));
        item.addProperty("my_hifive", hifived(discId, "1", myId) ? "1" : "0");
        List<JsonObject> comments = s().where("comments", "disc_id", discId);
        // Counts every comment row of the discussion, and my_comment is "1" when any of them is
        // the caller's.
        item.addProperty("comment_count", String.valueOf(comments.size()));
        item.addProperty("my_comment", comments.stream().anyMatch(c -> str(c, "user_id").equals(myId)) ? "1" : "0");
        // The page path is built from the id alone. Example: disc_id "d7" gives
        // "/media/page/discussion_d7.html".
        item.addProperty("disc_url", "/media/page/discussion_" + discId + ".html");
        return item;
    }

    /** The discussions I may see (not of users blocked either way), newest first. */
    private List<JsonObject> visibleDiscussions(JsonObject me) {
        List<JsonObject> discussions = new ArrayList<>();
        for (JsonObject disc : s().rows("discussions")) {
            // Drops discussions whose author blocked the caller or was blocked by the caller.
            if (!blocked(str(me, "user_id"), str(disc, "user_id"))) discussions.add(disc);
        }
        // Times are compared as longs, not as strings, so "1000" counts as newer than "900" even
        // though it sorts before it as text.
        discussions.sort(Comparator.comparing((JsonObject d) -> Long.parseLong(str(d, "time"))).reversed());
        return discussions;
    }

    /**
     * A page (0-based) of the feed, with the pinned posts on page 0. sort_id: "" or "1" newest
     * first, "2" oldest first, "3" most hi-fives, "4" most comments; tags: any of these tag ids.
     */
    JsonElement getAllDiscussions(Request r) {
        JsonObject me = r.user();
        // Page 0 is the first page. A non-numeric page makes Integer.parseInt throw
        // NumberFormatException.
        int page = Integer.parseInt(r.param("page"));
        List<String> tags = r.all("tags");
        List<JsonObject> feed = new ArrayList<>();
        JsonArray pinned = new JsonArray();
        for (JsonObject disc : visibleDiscussions(me)) {
            // With no tag filter every discussion passes. Otherwise one shared tag is enough:
            // filter [t2] keeps a discussion tagged [t1, t2].
            boolean tagged = tags.isEmpty();
            for (JsonElement tag : Store.array(disc, "tags")) tagged |= tags.contains(tag.getAsString());
            if (!tagged) continue;
            // Pinned discussions never enter the paged feed, so they take no page slots. They are
            // sent only with page 0.
            if (bool(disc, "pinned")) {
                if (page == 0) pinned.add(discussion(disc, me));
            } else {
                feed.add(discussion(disc, me));
            }
        }
        // Any other sort_id keeps the newest-first order of visibleDiscussions. List.sort is
        // stable, so the hi-five and comment sorts keep ties in newest-first order.
        String sort = r.opt("sort_id");
        if (sort.equals("2")) {
            feed.sort(Comparator.comparing((JsonObject d) -> Long.parseLong(str(d, "time"))));
        } else if (sort.equals("3")) {
            // Sorts on the "hifive" and "comment_count" strings that discussion() wrote, read back
            // as numbers with num.
            feed.sort(Comparator.comparing((JsonObject d) -> num(d, "hifive")).reversed());
        } else if (sort.equals("4")) {
            feed.sort(Comparator.comparing((JsonObject d) -> num(d, "comment_count")).reversed());
        }
        // Example: page_size 10 and page 1 take items 10 to 19, capped at the feed size. A page
        // past the end gives an empty array, not an error.
        int size = num(s().data.getAsJsonObject("app"), "page_size");
        JsonArray discussion = new JsonArray();
        for (int i = page * size; i < Math.min(feed.size(), (page + 1) * size); i++) discussion.add(feed.get(i));
        // Only an empty first page counts as "no discussions". An empty later page simply marks
        // the end of the feed.
        if (page == 0 && discussion.size() + pinned.size() == 0) throw new Status(204, "No discussions");
        JsonObject reply = new JsonObject();
        reply.add("discussion", discussion);
        reply.add("pinned", pinned);
        return reply;
    }

    /** The discussions whose title or text holds the term. */
    JsonElement searchDiscussion(Request r) {
        JsonObject me = r.user();
        // The match is case-insensitive over title and text joined by a space. An empty term is
        // contained in every string, so it returns every visible discussion.
        String term = r.param("search_term").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject disc : visibleDiscussions(me)) {
            if ((str(disc, "disc_title") + " " + str(disc, "disc_desc")).toLowerCase().contains(term)) {
                found.add(discussion(disc, me));
            }
        }
        // No match answers 404, unlike the feed and user lists, which answer 204 when empty.
        if (found.size() == 0) throw notFound("discussion");
        return found;
    }

    JsonElement getUserDiscussions(Request r) {
        JsonObject me = r.user();
        JsonArray posts = new JsonArray();
        for (JsonObject disc : visibleDiscussions(me)) {
            // The author filter runs after the block filter, so an author blocked either way
            // yields no posts and a 204.
            if (str(disc, "user_id").equals(r.param("user_id"))) posts.add(discussion(disc, me));
        }
        if (posts.size() == 0) throw new Status(204, "No posts");
        return posts;
    }

    /**
     * The caller picks the code for a missing discussion: getDiscussion answers 204, while the
     * handlers that change it answer 404.
     */
    private JsonObject findDiscussion(Request r, int missingCode) {
        JsonObject disc = s().first("discussions", "disc_id", r.param("disc_id"));
        if (disc == null) throw new Status(missingCode, "No such discussion");
        return disc;
    }

    /** A discussion with its comments (newest first), tags and my state. */
    JsonElement getDiscussion(Request r) {
        JsonObject me = r.user();
        String myId = str(me, "user_id");
        // Viewing a single discussion does not check blocks, unlike the lists, which hide blocked
        // authors.
        JsonObject disc = findDiscussion(r, 204);
        String discId = str(disc, "disc_id");
        JsonObject reply = discussion(disc, me);
        reply.addProperty("comments_disabled", bool(disc, "comments_disabled"));
        // Subscribed when a "subscriptions" row pairs this discussion with the caller.
        // subscribeDiscussion keeps at most one such row per pair.
        boolean subscribed = s().where("subscriptions", "disc_id", discId).stream()
                .anyMatch(row -> str(row, "user_id").equals(myId));
        reply.addProperty("is_subscribed", subscribed ? "1" : "0");
        JsonArray tags = new JsonArray();
        // Tag ids resolve to objects holding only tag_name. Ids with no matching row in "tags" are
        // skipped.
        for (JsonElement tagId : Store.array(disc, "tags")) {
            JsonObject tag = s().first("tags", "tag_id", tagId.getAsString());
            if (tag != null) tags.add(pick(tag, "tag_name"));
        }
        reply.add("tags", tags);
        List<JsonObject> comments = s().where("comments", "disc_id", discId);
        // comment_time is compared as a long, newest first. Comments by users blocked either way
        // are left out of the list below.
        comments.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "comment_time"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject comment : comments) {
            if (blocked(myId, str(comment, "user_id"))) continue;
            JsonObject author = s().first("users", "user_id", str(comment, "user_id"));
            if (author == null) author = new JsonObject();
            String commentId = str(comment, "comment_id");
            JsonObject row = pick(comment, "comment_id", "comment", "user_id", "comment_time", "media");
            row.addProperty("user_name", str(author, "name"));
            row.addProperty("user_image", str(author, "user_image"));
            row.addProperty("user_type", str(author, "user_type"));
            // Comment hi-fives use post_type "2", the same key that addHifive stores for comments.
            row.addProperty("hifive", String.valueOf(hifives(commentId, "2")));
            row.addProperty("my_hifive", hifived(commentId, "2", myId) ? "1" : "0");
            rows.add(row);
        }
        reply.add("comments", rows);
        return reply;
    }

    /** status "1" subscribes to a discussion's news, "0" unsubscribes. */
    JsonElement subscribeDiscussion(Request r) {
        String myId = str(r.user(), "user_id");
        String discId = str(findDiscussion(r, 404), "disc_id");
        // Removing first and then adding keeps at most one row per user and discussion. Any status
        // other than "1" just unsubscribes.
        s().remove("subscriptions", row -> str(row, "disc_id").equals(discId) && str(row, "user_id").equals(myId));
        if (r.param("status").equals("1")) {
            JsonObject row = new JsonObject();
            row.addProperty("disc_id", discId);
            row.addProperty("user_id", myId);
            s().add("subscriptions", row);
        }
        return ok();
    }

    /** Toggles my hi-five on a discussion (post_type "1") or comment ("2"); status is the one before. */
    JsonElement addHifive(Request r) {
        String myId = str(r.user(), "user_id");
        String postId = r.param("post_id");
        String postType = r.param("post_type");
        // post() checks both the type and the id. An unknown type such as "5" gives null and so
        // 204.
        if (post(postType, postId) == null) throw new Status(204, "No such post");
        // Example: status "0" (not hi-fived before) removes nothing and adds a row; status "1"
        // removes the row and adds none. Sending the same status twice gives the same end state.
        s().remove("hifives", row -> str(row, "post_id").equals(postId) && str(row, "post_type").equals(postType)
                && str(row, "user_id").equals(myId));
        if (r.param("status").equals("0")) {
            JsonObject row = new JsonObject();
            row.addProperty("post_id", postId);
            row.addProperty("post_type", postType);
            row.addProperty("user_id", myId);
            s().add("hifives", row);
        }
        return ok();
    }

    /** The discussion (type "1") or comment ("2") with that id, or null. */
    private JsonObject post(String postType, String postId) {
        if (postType.equals("1")) return s().first("discussions", "disc_id", postId);
        if (postType.equals("2")) return s().first("comments", "comment_id", postId);
        return null;
    }

    /** A comment, with an optional image (multipart file "media"). */
    JsonElement addComment(Request r) {
        JsonObject me = r.user();
        JsonObject disc = findDiscussion(r, 404);
        // Comments are refused with 403 while the discussion's author has them turned off. Reading
        // still works.
        if (bool(disc, "comments_disabled")) throw new Status(403, "Comments are disabled");
        JsonObject comment = new JsonObject();
        // The id comes from s().id("cm"), and the same id names the uploaded image, e.g.
        // "<comment_id>.jpg".
        comment.addProperty("comment_id", s().id("cm"));
        comment.addProperty("disc_id", str(disc, "disc_id"));
        comment.addProperty("user_id", str(me, "user_id"));
        comment.addProperty("comment", r.opt("comment"));
        // The app may send its own time. Without one the server's current time is used, in the
        // same epoch-ms string form.
        comment.addProperty("comment_time", r.opt("time").isEmpty() ? now() : r.opt("time"));
        String media = "";
        if (r.file("media") != null) {
            String name = str(comment, "comment_id") + ".jpg";
            // The raw bytes go into the backend's uploads map. The stored path
            // "/media/upload/<name>" is what the app later loads.
            backend.uploads.put(name, r.file("media"));
            media = "/media/upload/" + name;
        }
        comment.addProperty("media", media);
        s().add("comments", comment);
        return pick(comment, "comment_id", "media");
    }

    /** The author turns a discussion's comments off (disable "true") or on. */
    JsonElement disableComments(Request r) {
        JsonObject me = r.user();
        JsonObject disc = findDiscussion(r, 404);
        if (!str(disc, "user_id").equals(str(me, "user_id"))) throw new Status(403, "Not the author");
        // Boolean.parseBoolean returns true only for "true", in any case. Any other value, such as
        // "1", turns comments back on.
        disc.addProperty("comments_disabled", Boolean.parseBoolean(r.param("disable")));
        return ok();
    }

    /** Deletes my discussion (post_type "1", post_id) or a comment (post_type "2", comment_id) of mine or on my discussion. */
    JsonElement deletePost(Request r) {
        String myId = str(r.user(), "user_id");
        String postType = r.param("post_type");
        // Only post_type "1" deletes a discussion. Every other value is treated as a comment and
        // reads the "comment_id" field rather than "post_id".
        if (postType.equals("1")) {
            String discId = r.param("post_id");
            JsonObject disc = s().first("discussions", "disc_id", discId);
            if (disc == null) throw notFound("discussion");
            if (!str(disc, "user_id").equals(myId)) throw new Status(403, "Not the author");
            // Compares references, so exactly the found row is removed even if another row had
            // equal content.
            s().remove("discussions", row -> row == disc);
            // Deleting a discussion also deletes all of its comment rows, so they no longer appear
            // in comment counts.
            s().remove("comments", row -> str(row, "disc_id").equals(discId));
        } else {
            JsonObject comment = s().first("comments", "comment_id", r.param("comment_id"));
            if (comment == null) throw notFound("comment");
            JsonObject disc = s().first("discussions", "disc_id", str(comment, "disc_id"));
            // The comment's author may delete it, and so may the discussion's author. When the
            // discussion row is gone, only the comment's author may.
            if (!str(comment, "user_id").equals(myId) && (disc == null || !str(disc, "user_id").equals(myId))) {
                throw new Status(403, "Not the author");
            }
            s().remove("comments", row -> row == comment);
        }
        return ok();
    }

    /** A report on a discussion ("1"), comment ("2") or question ("3"); report_type indexes Constants.getReportTypes(). */
    JsonElement reportPost(Request r) {
        JsonObject me = r.user();
        String postType = r.param("post_type");
        // Type "3" (a question) is stored without an existence check. Types "1" and "2" must name
        // an existing discussion or comment, and any other type gives 404.
        if (!postType.equals("3") && post(postType, r.param("post_id")) == null) throw notFound("post");
        JsonObject report = new JsonObject();
        report.addProperty("user_id", str(me, "user_id"));
        // All four fields are stored as sent. report_type is not checked against any list here.
        for (String key : new String[]{"post_id", "post_type", "report_type", "time"}) report.addProperty(key, r.param(key));
        s().add("reports", report);
        return ok();
    }

    // ---- friends ----

    /** Towards user_id: type "1" asks to be friends (accepts theirs), "2" declines or ends it, "3" accepts their request. */
    JsonElement manageFriend(Request r) {
        String myId = str(r.user(), "user_id");
        String otherId = r.param("user_id");
        if (s().first("users", "user_id", otherId) == null) throw notFound("user");
        String type = r.param("type");
        // Friend rows are directed: user_id is who asked, friend_id who was asked. "theirs" is the
        // other user's request to me, and "mine" is my request to them.
        JsonObject theirs = friendRow(otherId, myId);
        JsonObject mine = friendRow(myId, otherId);
        if (type.equals("2")) {
            // Declining and unfriending are the same operation: both directed rows between the
            // pair are removed, whichever exists.
            s().remove("friends", row -> row == theirs || row == mine);
        } else if (type.equals("3") || (type.equals("1") && theirs != null)) {
            if (theirs == null) throw notFound("friend request");
            theirs.addProperty("status", "accepted");
        } else if (type.equals("1")) {
            // Asking twice adds nothing. An existing request of mine, whether pending or accepted,
            // is left as it is.
            if (mine == null) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", myId);
                row.addProperty("friend_id", otherId);
                row.addProperty("status", "requested");
                s().add("friends", row);
            }
        } else {
            throw new Status(400, "Unknown type " + type);
        }
        return ok();
    }

    /**
     * A directed lookup: only a row from fromId to toId matches, never the reverse.
     */
    private JsonObject friendRow(String fromId, String toId) {
        for (JsonObject row : s().where("friends", "user_id", fromId)) {
            if (str(row, "friend_id").equals(toId)) return row;
        }
        return null;
    }

    /** block_status "true" blocks user_id, "false" unblocks. */
    JsonElement blockUser(Request r) {
        String myId = str(r.user(), "user_id");
        String otherId = r.param("user_id");
        if (s().first("users", "user_id", otherId) == null) throw notFound("user");
        // Only "true" (in any case) blocks. Any other value unblocks.
        boolean block = Boolean.parseBoolean(r.param("block_status"));
        // Only my block on them is replaced. A block they placed on me stays, and blocked() still
        // hides us from each other.
        s().remove("blocks", row -> str(row, "user_id").equals(myId) && str(row, "blocked_id").equals(otherId));
        if (block) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", myId);
            row.addProperty("blocked_id", otherId);
            s().add("blocks", row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", otherId);
        // Echoes the parsed decision, so the app sees false when it sent something other than
        // "true".
        reply.addProperty("block_status", block);
        return reply;
    }

    // ---- plans and coins ----

    JsonElement getPlans(Request r) {
        r.user();
        if (s().rows("plans").isEmpty()) throw new Status(204, "No plans");
        JsonObject reply = new JsonObject();
        reply.add("plans", pickAll(s().rows("plans"), "plan_id", "plan_name", "plan_price", "plan_desc", "plan_time"));
        // plan_compare and why_premium are read from the store's top level, not from a plan row,
        // and go out with every plan list.
        reply.addProperty("plan_compare", str(s().data, "plan_compare"));
        reply.addProperty("why_premium", str(s().data, "why_premium"));
        return reply;
    }

    /** status "1" with its discount (percent), "2" already used by me, "3" no such coupon. */
    JsonElement checkCoupon(Request r) {
        String myId = str(r.user(), "user_id");
        String code = r.param("coupon_code");
        JsonObject coupon = s().first("coupons", "coupon_code", code);
        JsonObject reply = new JsonObject();
        // Always answers with a status instead of an error code. An unknown coupon is "3", one
        // this user already used is "2", and otherwise "1" with its discount.
        if (coupon == null) {
            reply.addProperty("status", "3");
        } else if (s().where("coupon_uses", "coupon_code", code).stream().anyMatch(u -> str(u, "user_id").equals(myId))) {
            reply.addProperty("status", "2");
        } else {
            reply.addProperty("status", "1");
            reply.addProperty("discount", str(coupon, "discount"));
        }
        return reply;
    }

    /** The merchant's PayUmoney account: the key and id go to the app, the salt stays here. */
    private static final String PAYU_KEY = "rnkKey01", PAYU_MERCHANT_ID = "6100201", PAYU_SALT = "rnkSalt01";

    /**
     * A payment's hash as PayUmoney checks it: SHA-512 (hex) of key|txnid|amount|productinfo|
     * firstname|email, then the five udf and five reserved fields (all empty), then the salt;
     * answered with the key and merchant id it goes with.
     */
    JsonElement payuHash(Request r) {
        r.user();
        // The fields are joined by "|" in this order. The eleven literal bars after email leave
        // ten empty fields and then a separator before the salt, as the gateway expects.
        String text = String.join("|", PAYU_KEY, r.param("txnid"), r.param("amount"), r.param("productinfo"),
                r.param("firstname"), r.param("email")) + "|||||||||||" + PAYU_SALT;
        StringBuilder hash = new StringBuilder();
        try {
            // SHA-512 gives 64 bytes. Each is written as two lowercase hex digits, because %02x
            // formats a byte as unsigned, so the hash is 128 characters long.
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hash.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            // getInstance declares a checked exception. Wrapping it as an unchecked one keeps the
            // handler's JsonElement signature.
            throw new IllegalStateException(e);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", PAYU_KEY);
        reply.addProperty("merchant_id", PAYU_MERCHANT_ID);
        reply.addProperty("hash", hash.toString());
        return reply;
    }

    /** A paid plan: recorded, the coupon spent, and the user premium for the plan's days. */
    JsonElement planTransaction(Request r) {
        JsonObject user = r.user();
        // The plan must exist, or 404 is thrown before anything is stored.
        JsonObject plan = s().first("plans", "plan_id", r.param("plan_id"));
        if (plan == null) throw notFound("plan");
        JsonObject transaction = new JsonObject();
        // Each field is copied with r.opt, so any that are missing are stored as empty strings
        // rather than rejected.
        for (String key : new String[]{"user_id", "order_id", "transaction_id", "payment_id", "plan_id", "created_at",
                "updated_at", "amount", "coupon_code", "coupon_used"}) {
            transaction.addProperty(key, r.opt(key));
        }
        s().add("transactions", transaction);
        // Recording the coupon use here is what later makes checkCoupon answer "2" for this user.
        if (r.opt("coupon_used").equals("1")) {
            JsonObject use = new JsonObject();
            use.addProperty("coupon_code", r.opt("coupon_code"));
            use.addProperty("user_id", str(user, "user_id"));
            s().add("coupon_uses", use);
        }
        long start = System.currentTimeMillis();
        user.addProperty("user_type", "1");
        user.addProperty("plan_id", str(plan, "plan_id"));
        user.addProperty("plan_name", str(plan, "plan_name"));
        user.addProperty("plan_start_date", String.valueOf(start));
        // The end date is now plus plan_time whole days. Example: plan_time 30 gives start + 30 ×
        // 86,400,000 = start + 2,592,000,000 ms, computed in long.
        user.addProperty("plan_end_date", String.valueOf(start + num(plan, "plan_time") * DAY));
        // The reply is the full profile, so the app gets the new user_type, plan name and dates
        // right away.
        return profile(user);
    }

    JsonElement getVouchers(Request r) {
        r.user();
        // No vouchers at all answers 404, not the 204 that most empty lists give.
        if (s().rows("vouchers").isEmpty()) throw notFound("voucher");
        JsonObject reply = new JsonObject();
        reply.add("vouchers", pickAll(s().rows("vouchers"), "voucher_id", "voucher_title", "voucher_image", "voucher_coins"));
        return reply;
    }

    /** My vouchers bought: status "1" in progress, "2" completed, "3" cancelled. */
    JsonElement getVoucherStatus(Request r) {
        // Lists this user's purchases. Each one starts as status "1" in buyVoucher, and no handler
        // in this class changes it.
        List<JsonObject> bought = s().where("voucher_purchases", "user_id", str(r.user(), "user_id"));
        if (bought.isEmpty()) throw notFound("voucher bought");
        JsonObject reply = new JsonObject();
        reply.add("vouchers", pickAll(bought, "v_transaction_id", "voucher_title", "status", "voucher_image",
                "voucher_coins", "time"));
        return reply;
    }

    /** Buys a voucher with my coins; 204 when they are not enough. */
    JsonElement buyVoucher(Request r) {
        JsonObject user = r.user();
        JsonObject voucher = s().first("vouchers", "voucher_id", r.param("voucher_id"));
        if (voucher == null) throw notFound("voucher");
        int coins = num(user, "r_coins");
        int price = num(voucher, "voucher_coins");
        // Example: 100 coins and a price of 80 leave "20". With 50 coins the call answers 204 and
        // neither the balance nor the purchases change.
        if (coins < price) throw new Status(204, "Not enough coins");
        user.addProperty("r_coins", String.valueOf(coins - price));
        JsonObject purchase = pick(voucher, "voucher_id", "voucher_title", "voucher_image", "voucher_coins");
        // Each purchase gets its own id from s().id("vt"), so buying the same voucher twice gives
        // two rows.
        purchase.addProperty("v_transaction_id", s().id("vt"));
        purchase.addProperty("user_id", str(user, "user_id"));
        purchase.addProperty("status", "1");
        purchase.addProperty("time", now());
        s().add("voucher_purchases", purchase);
        // Only the new balance goes back. The purchase appears through getVoucherStatus.
        return pick(user, "r_coins");
    }

    // ---- grades, registration, blocked users, notifications ----

    JsonElement getGrades(Request r) {
        // Reads no caller account and returns a bare array of grade ids and names.
        if (s().rows("grades").isEmpty()) throw new Status(204, "No grades");
        return pickAll(s().rows("grades"), "grade_id", "grade_name");
    }

    private JsonObject grade(Request r) {
        // Shared by registerUser and gradeChange. An unknown grade_id gives 404 before either of
        // them changes anything.
        JsonObject grade = s().first("grades", "grade_id", r.param("grade_id"));
        if (grade == null) throw notFound("grade");
        return grade;
    }

    /** The server account of a signed-up user, made (or found) by user id, with its grade and a new access token. */
    JsonElement registerUser(Request r) {
        // The grade is checked before the account is looked up, so an unknown grade creates no
        // user.
        JsonObject grade = grade(r);
        JsonObject user = s().first("users", "user_id", r.param("user_id"));
        if (user == null) {
            // A new account starts with user_type "0", zero coins, a fresh referral code from
            // s().id("REF") and the flag false. An existing account keeps all of these.
            user = new JsonObject();
            user.addProperty("user_id", r.param("user_id"));
            user.addProperty("user_type", "0");
            user.addProperty("r_coins", "0");
            user.addProperty("referral_code", s().id("REF"));
            user.addProperty("referralCodeApplied", false);
            s().add("users", user);
        }
        for (String key : new String[]{"name", "email", "push_token"}) {
            if (!r.opt(key).isEmpty()) user.addProperty(key, r.opt(key));
        }
        user.addProperty("grade_id", str(grade, "grade_id"));
        user.addProperty("grade_name", str(grade, "grade_name"));
        // Every registration issues a fresh token, as login does, so any earlier token for this
        // account stops matching.
        user.addProperty("access_token", "token-" + UUID.randomUUID());
        return profile(user);
    }

    JsonElement gradeChange(Request r) {
        JsonObject user = r.user();
        JsonObject grade = grade(r);
        // Only the grade changes. Subjects that home and classroom return still follow the
        // grade_id sent with those requests.
        user.addProperty("grade_id", str(grade, "grade_id"));
        user.addProperty("grade_name", str(grade, "grade_name"));
        return profile(user);
    }

    JsonElement blockedUsersList(Request r) {
        JsonArray list = new JsonArray();
        // Only blocks placed by the caller are listed, not users who blocked the caller. Rows
        // whose blocked user no longer exists are skipped.
        for (JsonObject block : s().where("blocks", "user_id", str(r.user(), "user_id"))) {
            JsonObject other = s().first("users", "user_id", str(block, "blocked_id"));
            if (other == null) continue;
            JsonObject row = pick(other, "user_id", "user_image", "grade_name");
            row.addProperty("user_name", str(other, "name"));
            list.add(row);
        }
        if (list.size() == 0) throw new Status(204, "No blocked users");
        return list;
    }

    /** The user's own notifications and those for everyone ("all"), newest first. */
    JsonElement getNotification(Request r) {
        String myId = str(r.user(), "user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s().rows("notifications")) {
            // A row addressed to "all" reaches every user, besides the rows addressed to the
            // caller's own user_id.
            if (str(row, "user_id").equals(myId) || str(row, "user_id").equals("all")) rows.add(row);
        }
        if (rows.isEmpty()) throw new Status(204, "No notifications");
        // Sorted by "time" as a long, newest first, after the empty check, so an empty result
        // never reaches the sort.
        rows.sort(Comparator.comparing((JsonObject row) -> Long.parseLong(str(row, "time"))).reversed());
        return pickAll(rows, "notif_id", "title", "message", "time");
    }

    // ---- learning screens ----

    /** Premium search: the grade's questions and classroom topics that hold the text; 425 without a plan. */
    JsonElement search(Request r) {
        JsonObject user = r.user();
        // Only user_type is checked here, not plan_end_date. The downgrade to "2" happens in home.
        if (!str(user, "user_type").equals("1")) throw new Status(425, "Plan expired");
        return searchResults(user, r.param("search_text"), true);
    }

    /** Free search: the grade's question-bank questions that hold the text. */
    JsonElement freeSearch(Request r) {
        return searchResults(r.user(), r.param("search_text"), false);
    }

    private JsonElement searchResults(JsonObject user, String text, boolean withTopics) {
        // The term is trimmed and lowercased, so " Cell " and "cell" match the same rows. A blank
        // term gives 204 before any scan.
        String term = text.trim().toLowerCase();
        if (term.isEmpty()) throw new Status(204, "Nothing to search");
        JsonArray questions = new JsonArray();
        JsonArray topics = new JsonArray();
        // Searches the grade stored on the user, not one sent with the request. It walks subjects,
        // then books, then question banks, then questions, so results come grouped by subject.
        for (JsonObject subject : s().where("subjects", "grade_id", str(user, "grade_id"))) {
            for (JsonObject book : s().where("books", "subject_id", str(subject, "subject_id"))) {
                for (JsonObject bank : s().where("question_banks", "book_id", str(book, "book_id"))) {
                    for (JsonObject question : s().where("questions", "question_bank_id", str(bank, "question_bank_id"))) {
                        // A question matches when the term occurs in its question or answer text,
                        // joined by a space and lowercased.
                        if (!(str(question, "question") + " " + str(question, "answer")).toLowerCase().contains(term)) continue;
                        JsonObject row = pick(question, "question_bank_id", "question_id", "question_title", "question",
                                "question_number", "answer", "page_number");
                        row.addProperty("chapter_name", str(bank, "chapter_name"));
                        row.addProperty("book_name", str(book, "book_name"));
                        row.addProperty("subject_name", str(subject, "subject_name"));
                        questions.add(row);
                    }
                }
            }
            // Free search stops here for each subject. Topic titles are searched only for premium
            // search.
            if (!withTopics) continue;
            for (JsonObject chapter : s().where("chapters", "subject_id", str(subject, "subject_id"))) {
                for (JsonObject topic : s().where("topics", "chapter_id", str(chapter, "chapter_id"))) {
                    if (!str(topic, "topic_name").toLowerCase().contains(term)) continue;
                    JsonObject row = pick(topic, "topic_id", "topic_name", "topic_type", "topic_url", "topic_icon");
                    row.addProperty("subject_name", str(subject, "subject_name"));
                    topics.add(row);
                }
            }
        }
        // Empty results answer 204. Otherwise both arrays are always present, and "topics" is
        // empty for free search.
        if (questions.size() + topics.size() == 0) throw new Status(204, "Nothing found");
        JsonObject reply = new JsonObject();
        reply.add("questions", questions);
        reply.add("topics", topics);
        return reply;
    }

    /** The free videos of the grade's subjects: the subjects that have videos, and the videos. */
    JsonElement getYoutubeVideos(Request r) {
        JsonObject user = r.user();
        // A grade sent with the request overrides the user's stored grade. An empty or missing one
        // falls back to the stored grade.
        String gradeId = r.opt("grade_id").isEmpty() ? str(user, "grade_id") : r.opt("grade_id");
        JsonArray subjects = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonObject subject : s().where("subjects", "grade_id", gradeId)) {
            List<JsonObject> subjectVideos = s().where("youtube_videos", "subject_id", str(subject, "subject_id"));
            // Subjects without any free video are left out of "subjects", so the app shows tabs
            // only for subjects that have videos.
            if (subjectVideos.isEmpty()) continue;
            subjects.add(pick(subject, "subject_id", "subject_name"));
            videos.addAll(pickAll(subjectVideos, "video_id", "subject_id", "subject_name", "video_title", "video_thumb", "video_url"));
        }
        if (subjects.size() == 0) throw new Status(204, "No videos");
        JsonObject reply = new JsonObject();
        reply.add("subjects", subjects);
        reply.add("videos", videos);
        return reply;
    }

    /** A quiz's questions and their choices (each choice names its question). */
    JsonElement getQuiz(Request r) {
        r.user();
        String quizId = r.param("quiz_id");
        JsonObject quiz = s().first("quizzes", "quiz_id", quizId);
        if (quiz == null) throw notFound("quiz");
        JsonArray questions = new JsonArray();
        JsonArray choices = new JsonArray();
        // Questions and their choices are stored nested in the quiz row. They are flattened into
        // two arrays, with each choice carrying its question's quizQuesId so the app can rejoin
        // them.
        for (JsonElement element : Store.array(quiz, "questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject row = pick(question, "quizQuesId", "questionTitle", "questionDesc", "choiceType");
            row.addProperty("quiz_id", quizId);
            questions.add(row);
            for (JsonElement choice : Store.array(question, "choices")) {
                JsonObject choiceRow = pick(choice.getAsJsonObject(), "choice", "choiceImage", "isRightChoice");
                choiceRow.addProperty("quizQuesId", str(question, "quizQuesId"));
                choices.add(choiceRow);
            }
        }
        // A quiz that exists but has no questions answers 204, not 404.
        if (questions.size() == 0) throw new Status(204, "No questions");
        JsonObject reply = new JsonObject();
        reply.add("questions", questions);
        reply.add("choices", choices);
        return reply;
    }

    JsonElement getRevisionNotes(Request r) {
        r.user();
        // Several rows may share a note_id. Each is one question and answer pair, and all of them
        // are returned together.
        List<JsonObject> notes = s().where("revision_notes", "note_id", r.param("note_id"));
        if (notes.isEmpty()) throw new Status(204, "No revision notes");
        JsonObject reply = new JsonObject();
        reply.add("notes", pickAll(notes, "note_id", "question", "answer"));
        return reply;
    }

    /** The news, newest first. */
    JsonElement getNews(Request r) {
        r.user();
        List<JsonObject> news = s().rows("news");
        if (news.isEmpty()) throw new Status(204, "No news");
        // "time" is compared as a long, newest first. The 204 check above runs first.
        news.sort(Comparator.comparing((JsonObject n) -> Long.parseLong(str(n, "time"))).reversed());
        JsonObject reply = new JsonObject();
        reply.add("news", pickAll(news, "news_id", "news_title", "news_desc", "news_image", "time"));
        return reply;
    }

    JsonElement getNewsDetail(Request r) {
        r.user();
        // An unknown id gives 404. A known one returns the same fields as a row of the list.
        JsonObject news = s().first("news", "news_id", r.param("news_id"));
        if (news == null) throw notFound("news");
        return pick(news, "news_id", "news_title", "news_desc", "news_image", "time");
    }

    // ---- profiles, posts and friends ----

    JsonElement getTags(Request r) {
        r.user();
        // Tags are sent as stored. postDiscQuestion keeps only ids that appear in this table.
        if (s().rows("tags").isEmpty()) throw new Status(204, "No tags");
        JsonObject reply = new JsonObject();
        reply.add("tags", pickAll(s().rows("tags"), "tag_id", "tag_name"));
        return reply;
    }

    /** A new discussion of mine: title, text, tags (tag ids joined by ","), time, an optional image (file "media"). */
    JsonElement postDiscQuestion(Request r) {
        JsonObject me = r.user();
        // The title is trimmed before it is checked and stored, so a title of spaces gives 400.
        String title = r.param("disc_title").trim();
        if (title.isEmpty()) throw new Status(400, "No title");
        JsonObject disc = new JsonObject();
        // The id comes from s().id("d"). It also names the uploaded image and the page path that
        // discussion() builds.
        disc.addProperty("disc_id", s().id("d"));
        disc.addProperty("user_id", str(me, "user_id"));
        disc.addProperty("disc_title", title);
        disc.addProperty("disc_desc", r.opt("disc_desc"));
        disc.addProperty("time", r.opt("time").isEmpty() ? now() : r.opt("time"));
        JsonArray tags = new JsonArray();
        // Tag ids are split on "," and any id not found in "tags" is dropped. Example: "t1,zz"
        // with no tag "zz" stores only ["t1"].
        for (String tagId : r.opt("tags").split(",")) {
            if (s().first("tags", "tag_id", tagId) != null) tags.add(tagId);
        }
        disc.add("tags", tags);
        String media = "";
        if (r.file("media") != null) {
            String name = str(disc, "disc_id") + ".jpg";
            backend.uploads.put(name, r.file("media"));
            media = "/media/upload/" + name;
        }
        disc.addProperty("media", media);
        // Both flags are written explicitly as false, so a new post is never pinned and takes
        // comments until its author turns them off.
        disc.addProperty("pinned", false);
        disc.addProperty("comments_disabled", false);
        s().add("discussions", disc);
        return pick(disc, "disc_id", "media");
    }

    /** "0" none, "1" I asked them, "2" they asked me, "3" friends. */
    private String friendStatus(String myId, String otherId) {
        JsonObject mine = friendRow(myId, otherId);
        JsonObject theirs = friendRow(otherId, myId);
        // An accepted row in either direction means friends, and this is checked before the
        // pending cases. Example: row B→A "accepted" gives "3" for both A and B.
        if ((mine != null && str(mine, "status").equals("accepted")) || (theirs != null && str(theirs, "status").equals("accepted"))) return "3";
        if (mine != null) return "1";
        return theirs != null ? "2" : "0";
    }

    /** "0" none, "1" I blocked them, "2" they blocked me. */
    private String blockStatus(String myId, String otherId) {
        // My block is checked first, so when both users blocked each other the answer is "1".
        for (JsonObject block : s().where("blocks", "user_id", myId)) {
            if (str(block, "blocked_id").equals(otherId)) return "1";
        }
        for (JsonObject block : s().where("blocks", "user_id", otherId)) {
            if (str(block, "blocked_id").equals(myId)) return "2";
        }
        return "0";
    }

    /** A user's public profile, and whether we are friends. */
    JsonElement getProfileData(Request r) {
        String myId = str(r.user(), "user_id");
        JsonObject user = s().first("users", "user_id", r.param("user_id"));
        if (user == null) throw notFound("user");
        // Only public columns are copied, so the token, email and coins are not part of this
        // reply.
        JsonObject reply = pick(user, "user_id", "name", "user_image", "bio", "grade_name", "school", "location", "user_type");
        // friend_status uses friendStatus's codes. Blocks are not consulted here.
        reply.addProperty("friend_status", friendStatus(myId, str(user, "user_id")));
        return reply;
    }

    /** My new picture (file "user_image"). */
    JsonElement editProfileImage(Request r) {
        JsonObject me = r.user();
        byte[] image = r.file("user_image");
        if (image == null) throw new Status(400, "No image");
        // Example: user "u5" gets "u5_<id>.png" with a new id from s().id("img") on each upload.
        // Every new picture therefore has its own path, and earlier files stay in uploads.
        String name = str(me, "user_id") + "_" + s().id("img") + ".png";
        backend.uploads.put(name, image);
        me.addProperty("user_image", "/media/upload/" + name);
        return pick(me, "user_image");
    }

    private static JsonObject friendItem(JsonObject user) {
        // Copies the author's name as "user_name", the key the list screens read.
        JsonObject item = pick(user, "user_id", "user_image", "grade_name");
        item.addProperty("user_name", str(user, "name"));
        return item;
    }

    /** type "1" my friends, "2" the requests sent to me; 204 when there are none. */
    JsonElement getFriendsList(Request r) {
        String myId = str(r.user(), "user_id");
        String type = r.param("type");
        JsonArray list = new JsonArray();
        for (JsonObject user : s().rows("users")) {
            String otherId = str(user, "user_id");
            // Scans every account, skipping the caller and anyone blocked in either direction,
            // before checking friendship.
            if (otherId.equals(myId) || !blockStatus(myId, otherId).equals("0")) continue;
            String status = friendStatus(myId, otherId);
            // A type other than "1" or "2" matches nobody, so it ends in 204 like an empty list.
            if ((type.equals("1") && status.equals("3")) || (type.equals("2") && status.equals("2"))) list.add(friendItem(user));
        }
        if (list.size() == 0) throw new Status(204, "No friends");
        return list;
    }

    /** The other users whose name holds the term (none blocked either way); 404 when none. */
    JsonElement searchUser(Request r) {
        String myId = str(r.user(), "user_id");
        // The term is trimmed and lowercased. A blank term skips every user, so the call ends in
        // 404.
        String term = r.param("search_term").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject user : s().rows("users")) {
            String otherId = str(user, "user_id");
            if (term.isEmpty() || otherId.equals(myId) || !blockStatus(myId, otherId).equals("0")) continue;
            // Matches when the lowercased name contains the term anywhere. Example: "ani" finds
            // both "Anil" and "Rani".
            if (str(user, "name").toLowerCase().contains(term)) found.add(friendItem(user));
        }
        if (found.size() == 0) throw notFound("user");
        return found;
    }
}
