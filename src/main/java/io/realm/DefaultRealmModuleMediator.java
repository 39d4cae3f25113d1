/*
 * Maps each persisted model class to its proxy class and forwards schema, instance creation, copy,
 * insert, JSON import and detach requests to static methods on that proxy. Each routing method
 * gets a class, either from an argument or from an object's runtime class (stepping up to the
 * superclass when the object is a RealmObjectProxy), and tests it by exact equality against the
 * same fixed list of 51 model classes in the same order. It then calls the matching proxy, or
 * throws the exception built by getMissingProxyClassException when no entry matches. The model
 * class set is built once in a static initializer and handed out unmodifiable, while the schema
 * map is rebuilt on every call. newInstance is the one method that touches shared state: it fills
 * the BaseRealm object context before constructing a proxy and clears it in a finally block. The
 * collection inserts route every element by the class of the first one.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the RealmProxyMediator contract as a chain of class comparisons with no per-instance
 * fields, so one instance can answer any number of calls. Adding a model class means adding a
 * matching entry to MODEL_CLASSES, to the schema map and to every if-chain below. A class left out
 * of any one of them reaches that method's final throw even though the other methods accept it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator can route. It is assigned exactly once, in the
     * static block below, and never reassigned, so getModelClasses hands out this same object on
     * every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A local set is filled first and only published through the final field once complete, so
        // no reader can see a half-filled set. Duplicate adds would be ignored by the HashSet, so
        // the 51 adds below give 51 members only because every class listed is distinct.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(51);
        // The order of these adds is not kept. HashSet iterates by hash order, so code that walks
        // getModelClasses sees no alphabetical or insertion sequence, unlike the if-chains below
        // that test classes in this listed order.
        modelClasses.add(com.study.rankers.models.Attachment.class);
        modelClasses.add(com.study.rankers.models.AttemptedQuizAnswerMap.class);
        // Attempted_Quiz_Data and AttemptedQuizAnswerMap on the line above are two separate model
        // classes with separate proxies. The underscore spelling must be matched exactly
        // everywhere this class is named, including the literal name returned by
        // getSimpleClassNameImpl.
        modelClasses.add(com.study.rankers.models.Attempted_Quiz_Data.class);
        modelClasses.add(com.study.rankers.models.BannerRealm.class);
        modelClasses.add(com.study.rankers.models.BookOptionsModelRealm.class);
        modelClasses.add(com.study.rankers.models.BooksRealm.class);
        // Chapters, ChaptersModelRealm and ChaptersRealm are three distinct entries, and
        // CRChapters further down is a fourth. Each has its own proxy, so a change to one of these
        // models never reroutes calls meant for the others.
        modelClasses.add(com.study.rankers.models.Chapters.class);
        modelClasses.add(com.study.rankers.models.ChaptersModelRealm.class);
        modelClasses.add(com.study.rankers.models.ChaptersRealm.class);
        modelClasses.add(com.study.rankers.models.Chat.class);
        // CRChapters and CRSubject sort here, after Chat, because the list is ordered ignoring
        // case. The same case-insensitive order is kept in every if-chain below, which is what
        // makes the branch positions quoted in later comments line up across methods.
        modelClasses.add(com.study.rankers.models.CRChapters.class);
        modelClasses.add(com.study.rankers.models.CRSubject.class);
        modelClasses.add(com.study.rankers.models.DoubtsQuestionRealm.class);
        modelClasses.add(com.study.rankers.models.Down.class);
        modelClasses.add(com.study.rankers.models.Ebooks.class);
        modelClasses.add(com.study.rankers.models.FactsCategories.class);
        modelClasses.add(com.study.rankers.models.FactsItem.class);
        modelClasses.add(com.study.rankers.models.FriendListModelRealm.class);
        modelClasses.add(com.study.rankers.models.Grades.class);
        modelClasses.add(com.study.rankers.models.HomeYoutubeVideosRealm.class);
        modelClasses.add(com.study.rankers.models.ImportantQuestions.class);
        // Message and MessageRealm on the next line are separate classes. The chains compare with
        // equals on Class objects, so the shared prefix in their names has no effect on which
        // branch is taken.
        modelClasses.add(com.study.rankers.models.Message.class);
        modelClasses.add(com.study.rankers.models.MessageRealm.class);
        // The model is named MyString, not String, so it never collides with java.lang.String in
        // the equality tests. Only this exact class object reaches the MyString branches.
        modelClasses.add(com.study.rankers.models.MyString.class);
        modelClasses.add(com.study.rankers.models.NcertNotes.class);
        modelClasses.add(com.study.rankers.models.NcertSolutionRealm.class);
        modelClasses.add(com.study.rankers.models.NewsModel.class);
        modelClasses.add(com.study.rankers.models.PaymentRealm.class);
        modelClasses.add(com.study.rankers.models.PostDraft.class);
        modelClasses.add(com.study.rankers.models.ProfileRealm.class);
        modelClasses.add(com.study.rankers.models.QuestionRealm.class);
        // Quiz sits 32nd in the list and is separate from QuizChoiceRealm, QuizQuestionRealm,
        // QuizResultRealm and QuestionRealm. Routing for each uses its own proxy class.
        modelClasses.add(com.study.rankers.models.Quiz.class);
        modelClasses.add(com.study.rankers.models.QuizChoiceRealm.class);
        modelClasses.add(com.study.rankers.models.QuizQuestionRealm.class);
        modelClasses.add(com.study.rankers.models.QuizResultRealm.class);
        modelClasses.add(com.study.rankers.models.RecentTopicModel.class);
        modelClasses.add(com.study.rankers.models.RecommendationRealm.class);
        modelClasses.add(com.study.rankers.models.RevisionNotesModel.class);
        modelClasses.add(com.study.rankers.models.SubjectsRealm.class);
        modelClasses.add(com.study.rankers.models.SubjectsYoutubeRealm.class);
        modelClasses.add(com.study.rankers.models.SubTopicProgress.class);
        modelClasses.add(com.study.rankers.models.SubTopics.class);
        modelClasses.add(com.study.rankers.models.Syllabus.class);
        modelClasses.add(com.study.rankers.models.TagsModel.class);
        modelClasses.add(com.study.rankers.models.Topics.class);
        modelClasses.add(com.study.rankers.models.UpdateChapterProgress.class);
        // Voucher and VoucherStatus on the next line are independent entries. A VoucherStatus
        // object does not match the Voucher test, because Class.equals compares identity, not name
        // prefixes.
        modelClasses.add(com.study.rankers.models.Videos.class);
        modelClasses.add(com.study.rankers.models.Voucher.class);
        modelClasses.add(com.study.rankers.models.VoucherStatus.class);
        modelClasses.add(com.study.rankers.models.WorksheetRealm.class);
        // YoutubeVideosRealm is the 51st and last entry. A request for it in any if-chain below
        // passes 50 failed equals tests before matching, the longest path in the file.
        modelClasses.add(com.study.rankers.models.YoutubeVideosRealm.class);
        // Wrapping makes the published set read-only: add or remove calls on the result of
        // getModelClasses throw UnsupportedOperationException. The local modelClasses reference
        // goes out of scope here, so no writable alias is left behind.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map from each model class to the schema description its proxy expects. A new
     * HashMap is created on every call, so a caller may change the returned map without affecting
     * later calls, at the cost of re-asking all 51 proxies each time.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity argument only sizes the table. Entries still come from the 51 put calls
        // below, and a class missing here would be absent from the map even though the if-chains
        // accept it.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(51);
        // Each entry pairs a model class with the value returned by its own proxy's
        // getExpectedObjectSchemaInfo. The proxy name is the model's fully qualified name with
        // dots replaced by underscores, followed by RealmProxy.
        infoMap.put(com.study.rankers.models.Attachment.class, io.realm.com_study_rankers_models_AttachmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.AttemptedQuizAnswerMap.class, io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Attempted_Quiz_Data.class, io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.getExpectedObjectSchemaInfo());
        // For classes whose names already end in Realm, the proxy name holds Realm twice, as in
        // BannerRealmRealmProxy. Renaming a model therefore means renaming its proxy reference on
        // this line and in every chain below.
        infoMap.put(com.study.rankers.models.BannerRealm.class, io.realm.com_study_rankers_models_BannerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.BookOptionsModelRealm.class, io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.BooksRealm.class, io.realm.com_study_rankers_models_BooksRealmRealmProxy.getExpectedObjectSchemaInfo());
        // Chapters gets ChaptersRealmProxy on this line, while ChaptersRealm two lines down gets
        // ChaptersRealmRealmProxy. Those two names differ only by the doubled Realm and are easy
        // to swap by mistake.
        infoMap.put(com.study.rankers.models.Chapters.class, io.realm.com_study_rankers_models_ChaptersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.ChaptersModelRealm.class, io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.ChaptersRealm.class, io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Chat.class, io.realm.com_study_rankers_models_ChatRealmProxy.getExpectedObjectSchemaInfo());
        // Keys are Class objects, so HashMap lookups on this map use Class equality, the same
        // identity comparison the if-chains use. A subclass of CRChapters would not find this
        // entry.
        infoMap.put(com.study.rankers.models.CRChapters.class, io.realm.com_study_rankers_models_CRChaptersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.CRSubject.class, io.realm.com_study_rankers_models_CRSubjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.DoubtsQuestionRealm.class, io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Down.class, io.realm.com_study_rankers_models_DownRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Ebooks.class, io.realm.com_study_rankers_models_EbooksRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.FactsCategories.class, io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.FactsItem.class, io.realm.com_study_rankers_models_FactsItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.FriendListModelRealm.class, io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Grades.class, io.realm.com_study_rankers_models_GradesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.HomeYoutubeVideosRealm.class, io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.ImportantQuestions.class, io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.getExpectedObjectSchemaInfo());
        // Message and MessageRealm each get their own entry and their own schema description. put
        // on an existing key would overwrite it, so each model must appear once for all 51
        // descriptions to survive.
        infoMap.put(com.study.rankers.models.Message.class, io.realm.com_study_rankers_models_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.MessageRealm.class, io.realm.com_study_rankers_models_MessageRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.MyString.class, io.realm.com_study_rankers_models_MyStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.NcertNotes.class, io.realm.com_study_rankers_models_NcertNotesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.NcertSolutionRealm.class, io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.NewsModel.class, io.realm.com_study_rankers_models_NewsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.PaymentRealm.class, io.realm.com_study_rankers_models_PaymentRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.PostDraft.class, io.realm.com_study_rankers_models_PostDraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.ProfileRealm.class, io.realm.com_study_rankers_models_ProfileRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.QuestionRealm.class, io.realm.com_study_rankers_models_QuestionRealmRealmProxy.getExpectedObjectSchemaInfo());
        // Quiz maps to QuizRealmProxy, while QuizChoiceRealm, QuizQuestionRealm and
        // QuizResultRealm follow with proxies whose names repeat Realm. Each call here asks the
        // proxy anew, so nothing is cached between invocations of this method.
        infoMap.put(com.study.rankers.models.Quiz.class, io.realm.com_study_rankers_models_QuizRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.QuizChoiceRealm.class, io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.QuizQuestionRealm.class, io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.QuizResultRealm.class, io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.RecentTopicModel.class, io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.RecommendationRealm.class, io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.RevisionNotesModel.class, io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.SubjectsRealm.class, io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.SubjectsYoutubeRealm.class, io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.SubTopicProgress.class, io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.SubTopics.class, io.realm.com_study_rankers_models_SubTopicsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Syllabus.class, io.realm.com_study_rankers_models_SyllabusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.TagsModel.class, io.realm.com_study_rankers_models_TagsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Topics.class, io.realm.com_study_rankers_models_TopicsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.UpdateChapterProgress.class, io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.getExpectedObjectSchemaInfo());
        // Videos is separate from YoutubeVideosRealm, HomeYoutubeVideosRealm and
        // SubjectsYoutubeRealm. Each is described by its own proxy and stored under its own key.
        infoMap.put(com.study.rankers.models.Videos.class, io.realm.com_study_rankers_models_VideosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.Voucher.class, io.realm.com_study_rankers_models_VoucherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.VoucherStatus.class, io.realm.com_study_rankers_models_VoucherStatusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.study.rankers.models.WorksheetRealm.class, io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 51 puts. The map returned below holds one entry per model class listed in
        // MODEL_CLASSES, given that both lists name the same classes.
        infoMap.put(com.study.rankers.models.YoutubeVideosRealm.class, io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.getExpectedObjectSchemaInfo());
        // The caller receives the only reference to this map. Nothing here keeps it, so later
        // changes by the caller are not seen by this mediator.
        return infoMap;
    }

    /**
     * Returns the column lookup object for one model class by delegating to that class's proxy,
     * passing the whole schema info along. The proxy is left to find its own table inside
     * schemaInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison. An argument rejected here never reaches the chain, and one
        // that passes but matches no branch still ends at the throw at the bottom.
        checkClass(clazz);

        // The first test. An Attachment request costs one equals call, while a request for the
        // last class costs 51. The branches are independent ifs that each return, so the first
        // match ends the method.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            return io.realm.com_study_rankers_models_AttachmentRealmProxy.createColumnInfo(schemaInfo);
        }
        // Branch two. The chain tests Class identity, so AttemptedQuizAnswerMap and
        // Attempted_Quiz_Data below never match each other despite their similar names.
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            return io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            return io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.createColumnInfo(schemaInfo);
        }
        // BannerRealm is the fourth test. Its proxy's createColumnInfo receives the same
        // schemaInfo as every other branch; this method adds no state of its own.
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            return io.realm.com_study_rankers_models_BannerRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            return io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            return io.realm.com_study_rankers_models_BooksRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // Chapters is the seventh test. It maps to ChaptersRealmProxy, while ChaptersRealm at the
        // ninth test maps to ChaptersRealmRealmProxy.
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            return io.realm.com_study_rankers_models_ChaptersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            return io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // Ninth test. Mixing up this branch with the Chapters one would hand one model the other's
        // column info, which copyOrUpdate later casts to a model-specific ColumnInfo subtype.
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            return io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            return io.realm.com_study_rankers_models_ChatRealmProxy.createColumnInfo(schemaInfo);
        }
        // CRChapters comes after Chat because the order ignores case. The position changes only
        // how many comparisons run first, never which proxy is chosen.
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            return io.realm.com_study_rankers_models_CRChaptersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            return io.realm.com_study_rankers_models_CRSubjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            return io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // Down is the 14th test. Like every branch, it returns the proxy's result unchanged, with
        // no wrapping or caching here.
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            return io.realm.com_study_rankers_models_DownRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            return io.realm.com_study_rankers_models_EbooksRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            return io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            return io.realm.com_study_rankers_models_FactsItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // FriendListModelRealm is the 18th test, so 17 failed equals calls come before it.
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            return io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            return io.realm.com_study_rankers_models_GradesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            return io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            return io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.createColumnInfo(schemaInfo);
        }
        // Message is the 22nd test and MessageRealm the 23rd. Each gets its own proxy's column
        // info.
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            return io.realm.com_study_rankers_models_MessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            return io.realm.com_study_rankers_models_MessageRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            return io.realm.com_study_rankers_models_MyStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            return io.realm.com_study_rankers_models_NcertNotesRealmProxy.createColumnInfo(schemaInfo);
        }
        // NcertSolutionRealm is the 26th test. Its proxy name keeps the doubled Realm.
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            return io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            return io.realm.com_study_rankers_models_NewsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            return io.realm.com_study_rankers_models_PaymentRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            return io.realm.com_study_rankers_models_PostDraftRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            return io.realm.com_study_rankers_models_ProfileRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            return io.realm.com_study_rankers_models_QuestionRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // Quiz is the 32nd test. A Quiz request runs 31 failed comparisons first.
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            return io.realm.com_study_rankers_models_QuizRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            return io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            return io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            return io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            return io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            return io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            return io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // SubjectsRealm is the 39th test, just before SubjectsYoutubeRealm. Both names start with
        // Subjects, but equality on Class objects keeps them apart.
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            return io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            return io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // SubTopicProgress sorts before SubTopics because of case-insensitive ordering. The same
        // pair appears in this order in every chain.
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            return io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            return io.realm.com_study_rankers_models_SubTopicsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            return io.realm.com_study_rankers_models_SyllabusRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            return io.realm.com_study_rankers_models_TagsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            return io.realm.com_study_rankers_models_TopicsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            return io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.createColumnInfo(schemaInfo);
        }
        // Videos is the 47th test. Videos objects and YoutubeVideosRealm objects get different
        // column info.
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            return io.realm.com_study_rankers_models_VideosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            return io.realm.com_study_rankers_models_VoucherRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            return io.realm.com_study_rankers_models_VoucherStatusRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            return io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // The 51st and last test. After it fails, only the throw below remains.
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            return io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when none of the 51 tests matched. The exception comes from
        // getMissingProxyClassException and is thrown here, so this method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the stored table name for a model class as a string literal, not computed from the
     * Class object. The literal must be kept equal to the model's simple name by hand.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validates the argument before the name lookup, as createColumnInfo does. Both methods
        // run the same 51-step chain afterwards.
        checkClass(clazz);

        // Attachment gives "Attachment". The literal here is what the method returns;
        // Class.getSimpleName is not consulted, so renaming the class alone would leave this
        // string stale.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            return "Attachment";
        }
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            return "AttemptedQuizAnswerMap";
        }
        // The underscores are kept in the returned name, so Attempted_Quiz_Data.class gives
        // "Attempted_Quiz_Data" exactly. Any code that looks up a table by this string must use
        // the same spelling.
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            return "Attempted_Quiz_Data";
        }
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            return "BannerRealm";
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            return "BookOptionsModelRealm";
        }
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            return "BooksRealm";
        }
        // Chapters returns "Chapters", ChaptersModelRealm returns "ChaptersModelRealm" and
        // ChaptersRealm returns "ChaptersRealm". Three distinct strings keep three distinct
        // tables.
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            return "Chapters";
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            return "ChaptersModelRealm";
        }
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            return "ChaptersRealm";
        }
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            return "Chat";
        }
        // CRChapters returns the capitalised prefix as written. Changing case in the literal would
        // produce a different name string.
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            return "CRChapters";
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            return "CRSubject";
        }
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            return "DoubtsQuestionRealm";
        }
        // Down returns "Down". Each literal equals the simple name of the class in its own test,
        // which is the rule a new entry must follow.
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            return "Down";
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            return "Ebooks";
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            return "FactsCategories";
        }
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            return "FactsItem";
        }
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            return "FriendListModelRealm";
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            return "Grades";
        }
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            return "HomeYoutubeVideosRealm";
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            return "ImportantQuestions";
        }
        // Message and MessageRealm return different strings, so they name separate tables even
        // though one name contains the other.
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            return "Message";
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            return "MessageRealm";
        }
        // MyString returns "MyString". A request for it walks 24 comparisons before returning.
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            return "MyString";
        }
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            return "NcertNotes";
        }
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            return "NcertSolutionRealm";
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            return "NewsModel";
        }
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            return "PaymentRealm";
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            return "PostDraft";
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            return "ProfileRealm";
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            return "QuestionRealm";
        }
        // Quiz returns "Quiz", 32nd in the chain. QuizChoiceRealm, QuizQuestionRealm and
        // QuizResultRealm follow, each with its own literal.
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            return "Quiz";
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            return "QuizChoiceRealm";
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            return "QuizQuestionRealm";
        }
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            return "QuizResultRealm";
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            return "RecentTopicModel";
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            return "RecommendationRealm";
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            return "RevisionNotesModel";
        }
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            return "SubjectsRealm";
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            return "SubjectsYoutubeRealm";
        }
        // "SubTopicProgress" and "SubTopics" below are separate names. Neither is a prefix test;
        // only the exact class chooses the string.
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            return "SubTopicProgress";
        }
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            return "SubTopics";
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            return "Syllabus";
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            return "TagsModel";
        }
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            return "Topics";
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            return "UpdateChapterProgress";
        }
        // Videos returns "Videos", the 47th literal, distinct from "YoutubeVideosRealm" at the
        // end.
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            return "Videos";
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            return "Voucher";
        }
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            return "VoucherStatus";
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            return "WorksheetRealm";
        }
        // Last of the 51 name branches.
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            return "YoutubeVideosRealm";
        }
        // An unmatched class ends here with the thrown exception rather than a default or empty
        // name, so callers always get one of the 51 literals or an exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a new proxy instance for the requested model class and binds it to a row by filling
     * the BaseRealm object context just before construction. The proxies are built with
     * no-argument constructors, so the context is the only channel shown here that carries realm,
     * row, columnInfo, acceptDefaultValue and excludeFields toward the new object.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once, outside the try, so the finally block below clears
        // the same object that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything from filling the context to returning the proxy sits inside this try. Any
        // exception, from the BaseRealm cast, from checkClass, from a proxy constructor or from
        // the final throw, still runs the clearing step.
        try {
            // The context must be set before any proxy is constructed below. Reversing this order
            // would construct the proxy while the context still holds whatever the previous call
            // left, or nothing. baseRealm is declared as Object, so a non-BaseRealm argument fails
            // this cast with ClassCastException, and the finally still clears.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is filled, so a rejected class still passes through the
            // finally block and leaves the context cleared.
            checkClass(clazz);

            // Attachment is the first test. The new proxy is cast to the requested type through
            // clazz.cast, which checks the type at run time rather than relying on an unchecked
            // generic cast.
            if (clazz.equals(com.study.rankers.models.Attachment.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_AttachmentRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy());
            }
            // Third test. Attempted_Quiz_DataRealmProxy is constructed only for this exact class;
            // a request for AttemptedQuizAnswerMap is answered one branch earlier.
            if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_BannerRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_BooksRealmRealmProxy());
            }
            // Chapters builds ChaptersRealmProxy, while the ChaptersRealm branch two tests later
            // builds ChaptersRealmRealmProxy. Swapping the two would return an object of the wrong
            // model type, and clazz.cast would throw ClassCastException.
            if (clazz.equals(com.study.rankers.models.Chapters.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ChaptersRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ChaptersRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Chat.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ChatRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_CRChaptersRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_CRSubjectRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy());
            }
            // Down is the 14th test. Its proxy is created fresh; this method keeps no pool or
            // cache of instances.
            if (clazz.equals(com.study.rankers.models.Down.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_DownRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_EbooksRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_FactsCategoriesRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_FactsItemRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Grades.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_GradesRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy());
            }
            // Message builds MessageRealmProxy; MessageRealm on the next test builds
            // MessageRealmRealmProxy. Each call returns a distinct new object.
            if (clazz.equals(com.study.rankers.models.Message.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_MessageRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_MessageRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.MyString.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_MyStringRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_NcertNotesRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_NewsModelRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_PaymentRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_PostDraftRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_ProfileRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_QuestionRealmRealmProxy());
            }
            // Quiz is the 32nd test, so 31 comparisons run while the context is already filled.
            // The context stays set only until the return hands the proxy back.
            if (clazz.equals(com.study.rankers.models.Quiz.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_QuizRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_QuizResultRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_RecentTopicModelRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_RecommendationRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_SubjectsRealmRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy());
            }
            // SubTopicProgress is tested before SubTopics, in the same order as every other chain.
            if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_SubTopicProgressRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_SubTopicsRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_SyllabusRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_TagsModelRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Topics.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_TopicsRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy());
            }
            // Videos is the 47th test. A Videos request holds the filled context through 46 failed
            // comparisons and one construction.
            if (clazz.equals(com.study.rankers.models.Videos.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_VideosRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.Voucher.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_VoucherRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_VoucherStatusRealmProxy());
            }
            if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_WorksheetRealmRealmProxy());
            }
            // Last of the 51 constructions. After it fails, only the throw remains, and the
            // finally block runs on that path too.
            if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
                return clazz.cast(new io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy());
            }
            // Thrown while still inside the try, so the context is cleared before the exception
            // leaves this method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, normal or exceptional. Without it the row and column info of
            // this call would stay in the context and could be picked up by a later construction
            // that does not set its own.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set built in the static block. No copy is made, so repeated
     * calls return the identical object and cost nothing.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, by
     * delegating to the matching proxy's static copyOrUpdate. The column info passed along comes
     * from the realm's schema, not from createColumnInfo directly. The cache map and import flags
     * are forwarded unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Unlike the methods above, there is no checkClass call. The class comes from the object
        // itself, and an unlisted class simply falls through to the throw at the end. Attachment
        // is the first of 51 tests.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The cast is safe once the equality test passed: obj is either exactly Attachment or
            // a proxy whose superclass is Attachment, and both are Attachment instances.
            com.study.rankers.models.Attachment realmObject = (com.study.rankers.models.Attachment) obj;
            // The schema returns a general ColumnInfo, which is narrowed to the proxy's nested
            // AttachmentColumnInfo. This succeeds only when the schema holds an object of that
            // subtype for Attachment; any other subtype makes the cast throw ClassCastException
            // before the copy starts.
            io.realm.com_study_rankers_models_AttachmentRealmProxy.AttachmentColumnInfo columnInfo = (io.realm.com_study_rankers_models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Attachment.class);
            // The proxy receives realm, column info, object, update flag, cache and flags in that
            // order, and its result is passed through clazz.cast to the caller's type E.
            return clazz.cast(io.realm.com_study_rankers_models_AttachmentRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // AttemptedQuizAnswerMap is the second test. Its column info is cast to
        // AttemptedQuizAnswerMapColumnInfo, nested in its own proxy.
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            com.study.rankers.models.AttemptedQuizAnswerMap realmObject = (com.study.rankers.models.AttemptedQuizAnswerMap) obj;
            io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.AttemptedQuizAnswerMapColumnInfo columnInfo = (io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.AttemptedQuizAnswerMapColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.AttemptedQuizAnswerMap.class);
            return clazz.cast(io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Attempted_Quiz_Data is the third test. The nested column info class keeps the
        // underscores: Attempted_Quiz_DataColumnInfo.
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            com.study.rankers.models.Attempted_Quiz_Data realmObject = (com.study.rankers.models.Attempted_Quiz_Data) obj;
            io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.Attempted_Quiz_DataColumnInfo columnInfo = (io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.Attempted_Quiz_DataColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Attempted_Quiz_Data.class);
            return clazz.cast(io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // BannerRealm is the fourth test. Its column info class is BannerRealmColumnInfo, nested
        // inside BannerRealmRealmProxy.
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            com.study.rankers.models.BannerRealm realmObject = (com.study.rankers.models.BannerRealm) obj;
            io.realm.com_study_rankers_models_BannerRealmRealmProxy.BannerRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_BannerRealmRealmProxy.BannerRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.BannerRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_BannerRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            com.study.rankers.models.BookOptionsModelRealm realmObject = (com.study.rankers.models.BookOptionsModelRealm) obj;
            io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.BookOptionsModelRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.BookOptionsModelRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.BookOptionsModelRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // BooksRealm is the sixth test. As in every branch, the schema is asked for column info
        // with the model class, never the proxy class.
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            com.study.rankers.models.BooksRealm realmObject = (com.study.rankers.models.BooksRealm) obj;
            io.realm.com_study_rankers_models_BooksRealmRealmProxy.BooksRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_BooksRealmRealmProxy.BooksRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.BooksRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_BooksRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Chapters is the seventh test and uses ChaptersColumnInfo; ChaptersRealm at the ninth
        // uses ChaptersRealmColumnInfo. The two casts are not interchangeable.
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            com.study.rankers.models.Chapters realmObject = (com.study.rankers.models.Chapters) obj;
            io.realm.com_study_rankers_models_ChaptersRealmProxy.ChaptersColumnInfo columnInfo = (io.realm.com_study_rankers_models_ChaptersRealmProxy.ChaptersColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Chapters.class);
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            com.study.rankers.models.ChaptersModelRealm realmObject = (com.study.rankers.models.ChaptersModelRealm) obj;
            io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.ChaptersModelRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.ChaptersModelRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.ChaptersModelRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            com.study.rankers.models.ChaptersRealm realmObject = (com.study.rankers.models.ChaptersRealm) obj;
            io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.ChaptersRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.ChaptersRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.ChaptersRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Chat is the tenth test. The cache map passed along is the caller's own object, so
        // anything the proxy records in it is visible to the caller afterwards.
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            com.study.rankers.models.Chat realmObject = (com.study.rankers.models.Chat) obj;
            io.realm.com_study_rankers_models_ChatRealmProxy.ChatColumnInfo columnInfo = (io.realm.com_study_rankers_models_ChatRealmProxy.ChatColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Chat.class);
            return clazz.cast(io.realm.com_study_rankers_models_ChatRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            com.study.rankers.models.CRChapters realmObject = (com.study.rankers.models.CRChapters) obj;
            io.realm.com_study_rankers_models_CRChaptersRealmProxy.CRChaptersColumnInfo columnInfo = (io.realm.com_study_rankers_models_CRChaptersRealmProxy.CRChaptersColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.CRChapters.class);
            return clazz.cast(io.realm.com_study_rankers_models_CRChaptersRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            com.study.rankers.models.CRSubject realmObject = (com.study.rankers.models.CRSubject) obj;
            io.realm.com_study_rankers_models_CRSubjectRealmProxy.CRSubjectColumnInfo columnInfo = (io.realm.com_study_rankers_models_CRSubjectRealmProxy.CRSubjectColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.CRSubject.class);
            return clazz.cast(io.realm.com_study_rankers_models_CRSubjectRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // DoubtsQuestionRealm is the 13th test. The update flag decides between the copy and the
        // update path inside the proxy; this method only forwards it.
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            com.study.rankers.models.DoubtsQuestionRealm realmObject = (com.study.rankers.models.DoubtsQuestionRealm) obj;
            io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.DoubtsQuestionRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.DoubtsQuestionRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.DoubtsQuestionRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Down is the 14th test, cast to DownColumnInfo. A plain Down instance and a Down proxy
        // both reach this branch, because a proxy's superclass is used for the test.
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            com.study.rankers.models.Down realmObject = (com.study.rankers.models.Down) obj;
            io.realm.com_study_rankers_models_DownRealmProxy.DownColumnInfo columnInfo = (io.realm.com_study_rankers_models_DownRealmProxy.DownColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Down.class);
            return clazz.cast(io.realm.com_study_rankers_models_DownRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            com.study.rankers.models.Ebooks realmObject = (com.study.rankers.models.Ebooks) obj;
            io.realm.com_study_rankers_models_EbooksRealmProxy.EbooksColumnInfo columnInfo = (io.realm.com_study_rankers_models_EbooksRealmProxy.EbooksColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Ebooks.class);
            return clazz.cast(io.realm.com_study_rankers_models_EbooksRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            com.study.rankers.models.FactsCategories realmObject = (com.study.rankers.models.FactsCategories) obj;
            io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.FactsCategoriesColumnInfo columnInfo = (io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.FactsCategoriesColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.FactsCategories.class);
            return clazz.cast(io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // FactsItem is the 17th test, one after FactsCategories. Each fetches its own column info
        // from realm.getSchema on every call.
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            com.study.rankers.models.FactsItem realmObject = (com.study.rankers.models.FactsItem) obj;
            io.realm.com_study_rankers_models_FactsItemRealmProxy.FactsItemColumnInfo columnInfo = (io.realm.com_study_rankers_models_FactsItemRealmProxy.FactsItemColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.FactsItem.class);
            return clazz.cast(io.realm.com_study_rankers_models_FactsItemRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            com.study.rankers.models.FriendListModelRealm realmObject = (com.study.rankers.models.FriendListModelRealm) obj;
            io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.FriendListModelRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.FriendListModelRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.FriendListModelRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            com.study.rankers.models.Grades realmObject = (com.study.rankers.models.Grades) obj;
            io.realm.com_study_rankers_models_GradesRealmProxy.GradesColumnInfo columnInfo = (io.realm.com_study_rankers_models_GradesRealmProxy.GradesColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Grades.class);
            return clazz.cast(io.realm.com_study_rankers_models_GradesRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // HomeYoutubeVideosRealm is the 20th test. It is unrelated to YoutubeVideosRealm at the
        // 51st position for routing purposes.
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            com.study.rankers.models.HomeYoutubeVideosRealm realmObject = (com.study.rankers.models.HomeYoutubeVideosRealm) obj;
            io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.HomeYoutubeVideosRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.HomeYoutubeVideosRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.HomeYoutubeVideosRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            com.study.rankers.models.ImportantQuestions realmObject = (com.study.rankers.models.ImportantQuestions) obj;
            io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.ImportantQuestionsColumnInfo columnInfo = (io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.ImportantQuestionsColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.ImportantQuestions.class);
            return clazz.cast(io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Message is the 22nd test and MessageRealm the 23rd. A MessageRealm object fails this
        // equality and moves on to the next branch.
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            com.study.rankers.models.Message realmObject = (com.study.rankers.models.Message) obj;
            io.realm.com_study_rankers_models_MessageRealmProxy.MessageColumnInfo columnInfo = (io.realm.com_study_rankers_models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Message.class);
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            com.study.rankers.models.MessageRealm realmObject = (com.study.rankers.models.MessageRealm) obj;
            io.realm.com_study_rankers_models_MessageRealmRealmProxy.MessageRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_MessageRealmRealmProxy.MessageRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.MessageRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            com.study.rankers.models.MyString realmObject = (com.study.rankers.models.MyString) obj;
            io.realm.com_study_rankers_models_MyStringRealmProxy.MyStringColumnInfo columnInfo = (io.realm.com_study_rankers_models_MyStringRealmProxy.MyStringColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.MyString.class);
            return clazz.cast(io.realm.com_study_rankers_models_MyStringRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // NcertNotes is the 25th test, before NcertSolutionRealm. Their column info types differ,
        // so each branch must fetch and cast its own.
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            com.study.rankers.models.NcertNotes realmObject = (com.study.rankers.models.NcertNotes) obj;
            io.realm.com_study_rankers_models_NcertNotesRealmProxy.NcertNotesColumnInfo columnInfo = (io.realm.com_study_rankers_models_NcertNotesRealmProxy.NcertNotesColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.NcertNotes.class);
            return clazz.cast(io.realm.com_study_rankers_models_NcertNotesRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            com.study.rankers.models.NcertSolutionRealm realmObject = (com.study.rankers.models.NcertSolutionRealm) obj;
            io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.NcertSolutionRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.NcertSolutionRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.NcertSolutionRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            com.study.rankers.models.NewsModel realmObject = (com.study.rankers.models.NewsModel) obj;
            io.realm.com_study_rankers_models_NewsModelRealmProxy.NewsModelColumnInfo columnInfo = (io.realm.com_study_rankers_models_NewsModelRealmProxy.NewsModelColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.NewsModel.class);
            return clazz.cast(io.realm.com_study_rankers_models_NewsModelRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // PaymentRealm is the 28th test. The flags set is forwarded as given; this method neither
        // reads nor changes it.
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            com.study.rankers.models.PaymentRealm realmObject = (com.study.rankers.models.PaymentRealm) obj;
            io.realm.com_study_rankers_models_PaymentRealmRealmProxy.PaymentRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_PaymentRealmRealmProxy.PaymentRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.PaymentRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_PaymentRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            com.study.rankers.models.PostDraft realmObject = (com.study.rankers.models.PostDraft) obj;
            io.realm.com_study_rankers_models_PostDraftRealmProxy.PostDraftColumnInfo columnInfo = (io.realm.com_study_rankers_models_PostDraftRealmProxy.PostDraftColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.PostDraft.class);
            return clazz.cast(io.realm.com_study_rankers_models_PostDraftRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            com.study.rankers.models.ProfileRealm realmObject = (com.study.rankers.models.ProfileRealm) obj;
            io.realm.com_study_rankers_models_ProfileRealmRealmProxy.ProfileRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_ProfileRealmRealmProxy.ProfileRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.ProfileRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_ProfileRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            com.study.rankers.models.QuestionRealm realmObject = (com.study.rankers.models.QuestionRealm) obj;
            io.realm.com_study_rankers_models_QuestionRealmRealmProxy.QuestionRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_QuestionRealmRealmProxy.QuestionRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.QuestionRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_QuestionRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Quiz is the 32nd test. A Quiz proxy object gives Quiz through getSuperclass, so proxies
        // and plain instances share this branch.
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            com.study.rankers.models.Quiz realmObject = (com.study.rankers.models.Quiz) obj;
            io.realm.com_study_rankers_models_QuizRealmProxy.QuizColumnInfo columnInfo = (io.realm.com_study_rankers_models_QuizRealmProxy.QuizColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Quiz.class);
            return clazz.cast(io.realm.com_study_rankers_models_QuizRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            com.study.rankers.models.QuizChoiceRealm realmObject = (com.study.rankers.models.QuizChoiceRealm) obj;
            io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.QuizChoiceRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.QuizChoiceRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.QuizChoiceRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            com.study.rankers.models.QuizQuestionRealm realmObject = (com.study.rankers.models.QuizQuestionRealm) obj;
            io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.QuizQuestionRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.QuizQuestionRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.QuizQuestionRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // QuizResultRealm is the 35th test, the last of the three Quiz-prefixed Realm models.
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            com.study.rankers.models.QuizResultRealm realmObject = (com.study.rankers.models.QuizResultRealm) obj;
            io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.QuizResultRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.QuizResultRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.QuizResultRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            com.study.rankers.models.RecentTopicModel realmObject = (com.study.rankers.models.RecentTopicModel) obj;
            io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.RecentTopicModelColumnInfo columnInfo = (io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.RecentTopicModelColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.RecentTopicModel.class);
            return clazz.cast(io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            com.study.rankers.models.RecommendationRealm realmObject = (com.study.rankers.models.RecommendationRealm) obj;
            io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.RecommendationRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.RecommendationRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.RecommendationRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            com.study.rankers.models.RevisionNotesModel realmObject = (com.study.rankers.models.RevisionNotesModel) obj;
            io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.RevisionNotesModelColumnInfo columnInfo = (io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.RevisionNotesModelColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.RevisionNotesModel.class);
            return clazz.cast(io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // SubjectsRealm is the 39th test and SubjectsYoutubeRealm the 40th. Each uses its own
        // nested column info class.
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            com.study.rankers.models.SubjectsRealm realmObject = (com.study.rankers.models.SubjectsRealm) obj;
            io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.SubjectsRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.SubjectsRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            com.study.rankers.models.SubjectsYoutubeRealm realmObject = (com.study.rankers.models.SubjectsYoutubeRealm) obj;
            io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.SubjectsYoutubeRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.SubjectsYoutubeRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsYoutubeRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            com.study.rankers.models.SubTopicProgress realmObject = (com.study.rankers.models.SubTopicProgress) obj;
            io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.SubTopicProgressColumnInfo columnInfo = (io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.SubTopicProgressColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubTopicProgress.class);
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // SubTopics is the 42nd test, after SubTopicProgress. The order matches every other chain.
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            com.study.rankers.models.SubTopics realmObject = (com.study.rankers.models.SubTopics) obj;
            io.realm.com_study_rankers_models_SubTopicsRealmProxy.SubTopicsColumnInfo columnInfo = (io.realm.com_study_rankers_models_SubTopicsRealmProxy.SubTopicsColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubTopics.class);
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicsRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            com.study.rankers.models.Syllabus realmObject = (com.study.rankers.models.Syllabus) obj;
            io.realm.com_study_rankers_models_SyllabusRealmProxy.SyllabusColumnInfo columnInfo = (io.realm.com_study_rankers_models_SyllabusRealmProxy.SyllabusColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Syllabus.class);
            return clazz.cast(io.realm.com_study_rankers_models_SyllabusRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            com.study.rankers.models.TagsModel realmObject = (com.study.rankers.models.TagsModel) obj;
            io.realm.com_study_rankers_models_TagsModelRealmProxy.TagsModelColumnInfo columnInfo = (io.realm.com_study_rankers_models_TagsModelRealmProxy.TagsModelColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.TagsModel.class);
            return clazz.cast(io.realm.com_study_rankers_models_TagsModelRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Topics is the 45th test. It is not a parent of SubTopics here; each is matched only by
        // its own Class object.
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            com.study.rankers.models.Topics realmObject = (com.study.rankers.models.Topics) obj;
            io.realm.com_study_rankers_models_TopicsRealmProxy.TopicsColumnInfo columnInfo = (io.realm.com_study_rankers_models_TopicsRealmProxy.TopicsColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Topics.class);
            return clazz.cast(io.realm.com_study_rankers_models_TopicsRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            com.study.rankers.models.UpdateChapterProgress realmObject = (com.study.rankers.models.UpdateChapterProgress) obj;
            io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.UpdateChapterProgressColumnInfo columnInfo = (io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.UpdateChapterProgressColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.UpdateChapterProgress.class);
            return clazz.cast(io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Videos is the 47th test, cast to VideosColumnInfo, separate from
        // YoutubeVideosRealmColumnInfo at the end.
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            com.study.rankers.models.Videos realmObject = (com.study.rankers.models.Videos) obj;
            io.realm.com_study_rankers_models_VideosRealmProxy.VideosColumnInfo columnInfo = (io.realm.com_study_rankers_models_VideosRealmProxy.VideosColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Videos.class);
            return clazz.cast(io.realm.com_study_rankers_models_VideosRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            com.study.rankers.models.Voucher realmObject = (com.study.rankers.models.Voucher) obj;
            io.realm.com_study_rankers_models_VoucherRealmProxy.VoucherColumnInfo columnInfo = (io.realm.com_study_rankers_models_VoucherRealmProxy.VoucherColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.Voucher.class);
            return clazz.cast(io.realm.com_study_rankers_models_VoucherRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // VoucherStatus is the 49th test. A VoucherStatus object fails the Voucher test just above
        // because Class equality is exact.
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            com.study.rankers.models.VoucherStatus realmObject = (com.study.rankers.models.VoucherStatus) obj;
            io.realm.com_study_rankers_models_VoucherStatusRealmProxy.VoucherStatusColumnInfo columnInfo = (io.realm.com_study_rankers_models_VoucherStatusRealmProxy.VoucherStatusColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.VoucherStatus.class);
            return clazz.cast(io.realm.com_study_rankers_models_VoucherStatusRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            com.study.rankers.models.WorksheetRealm realmObject = (com.study.rankers.models.WorksheetRealm) obj;
            io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.WorksheetRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.WorksheetRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.WorksheetRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // YoutubeVideosRealm is the 51st and last test.
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            com.study.rankers.models.YoutubeVideosRealm realmObject = (com.study.rankers.models.YoutubeVideosRealm) obj;
            io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.YoutubeVideosRealmColumnInfo columnInfo = (io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.YoutubeVideosRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.YoutubeVideosRealm.class);
            return clazz.cast(io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags));
        }
        // Reached when the object's class, after unwrapping a proxy, matches none of the 51
        // models. For example, a subclass of a model that is not a proxy keeps its own class and
        // ends here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through the matching proxy's static insert, passing the caller's cache map
     * of model objects to longs. No value is returned; the proxy's return value, if any, is
     * dropped.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The chain here is else-if rather than returning ifs, but the order and the 51 entries
        // are the same. Attachment is matched first.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The object is cast to the model type only inside its matching branch, so the cast
            // cannot fail once the equality test passed.
            io.realm.com_study_rankers_models_AttachmentRealmProxy.insert(realm, (com.study.rankers.models.Attachment) object, cache);
        } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insert(realm, (com.study.rankers.models.AttemptedQuizAnswerMap) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            // Attempted_Quiz_Data is the third test, after AttemptedQuizAnswerMap.
            io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insert(realm, (com.study.rankers.models.Attempted_Quiz_Data) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            io.realm.com_study_rankers_models_BannerRealmRealmProxy.insert(realm, (com.study.rankers.models.BannerRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insert(realm, (com.study.rankers.models.BookOptionsModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            // BooksRealm is the sixth test. Its proxy's insert receives the same cache map every
            // branch would get.
            io.realm.com_study_rankers_models_BooksRealmRealmProxy.insert(realm, (com.study.rankers.models.BooksRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            io.realm.com_study_rankers_models_ChaptersRealmProxy.insert(realm, (com.study.rankers.models.Chapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insert(realm, (com.study.rankers.models.ChaptersModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            // ChaptersRealm, ninth, goes to ChaptersRealmRealmProxy; Chapters, seventh, goes to
            // ChaptersRealmProxy.
            io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insert(realm, (com.study.rankers.models.ChaptersRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
            io.realm.com_study_rankers_models_ChatRealmProxy.insert(realm, (com.study.rankers.models.Chat) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            io.realm.com_study_rankers_models_CRChaptersRealmProxy.insert(realm, (com.study.rankers.models.CRChapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            io.realm.com_study_rankers_models_CRSubjectRealmProxy.insert(realm, (com.study.rankers.models.CRSubject) object, cache);
        } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.DoubtsQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Down.class)) {
            // Down is the 14th test.
            io.realm.com_study_rankers_models_DownRealmProxy.insert(realm, (com.study.rankers.models.Down) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            io.realm.com_study_rankers_models_EbooksRealmProxy.insert(realm, (com.study.rankers.models.Ebooks) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insert(realm, (com.study.rankers.models.FactsCategories) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            io.realm.com_study_rankers_models_FactsItemRealmProxy.insert(realm, (com.study.rankers.models.FactsItem) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insert(realm, (com.study.rankers.models.FriendListModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
            io.realm.com_study_rankers_models_GradesRealmProxy.insert(realm, (com.study.rankers.models.Grades) object, cache);
        } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insert(realm, (com.study.rankers.models.HomeYoutubeVideosRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            // ImportantQuestions is the 21st test.
            io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insert(realm, (com.study.rankers.models.ImportantQuestions) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Message.class)) {
            io.realm.com_study_rankers_models_MessageRealmProxy.insert(realm, (com.study.rankers.models.Message) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            // MessageRealm is the 23rd test, right after Message.
            io.realm.com_study_rankers_models_MessageRealmRealmProxy.insert(realm, (com.study.rankers.models.MessageRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
            io.realm.com_study_rankers_models_MyStringRealmProxy.insert(realm, (com.study.rankers.models.MyString) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            io.realm.com_study_rankers_models_NcertNotesRealmProxy.insert(realm, (com.study.rankers.models.NcertNotes) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insert(realm, (com.study.rankers.models.NcertSolutionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            io.realm.com_study_rankers_models_NewsModelRealmProxy.insert(realm, (com.study.rankers.models.NewsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insert(realm, (com.study.rankers.models.PaymentRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            io.realm.com_study_rankers_models_PostDraftRealmProxy.insert(realm, (com.study.rankers.models.PostDraft) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insert(realm, (com.study.rankers.models.ProfileRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.QuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            // Quiz is the 32nd test, so 31 comparisons precede the insert.
            io.realm.com_study_rankers_models_QuizRealmProxy.insert(realm, (com.study.rankers.models.Quiz) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizChoiceRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizResultRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insert(realm, (com.study.rankers.models.RecentTopicModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insert(realm, (com.study.rankers.models.RecommendationRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insert(realm, (com.study.rankers.models.RevisionNotesModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insert(realm, (com.study.rankers.models.SubjectsRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insert(realm, (com.study.rankers.models.SubjectsYoutubeRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            // SubTopicProgress is the 41st test.
            io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insert(realm, (com.study.rankers.models.SubTopicProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            io.realm.com_study_rankers_models_SubTopicsRealmProxy.insert(realm, (com.study.rankers.models.SubTopics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            io.realm.com_study_rankers_models_SyllabusRealmProxy.insert(realm, (com.study.rankers.models.Syllabus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            io.realm.com_study_rankers_models_TagsModelRealmProxy.insert(realm, (com.study.rankers.models.TagsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
            io.realm.com_study_rankers_models_TopicsRealmProxy.insert(realm, (com.study.rankers.models.Topics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insert(realm, (com.study.rankers.models.UpdateChapterProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
            // Videos is the 47th test.
            io.realm.com_study_rankers_models_VideosRealmProxy.insert(realm, (com.study.rankers.models.Videos) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            io.realm.com_study_rankers_models_VoucherRealmProxy.insert(realm, (com.study.rankers.models.Voucher) object, cache);
        } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insert(realm, (com.study.rankers.models.VoucherStatus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insert(realm, (com.study.rankers.models.WorksheetRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            // YoutubeVideosRealm is the 51st and last.
            io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insert(realm, (com.study.rankers.models.YoutubeVideosRealm) object, cache);
        } else {
            // Without this else, an unlisted class would return silently with nothing written.
            // Throwing makes the failure visible to the caller.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection of objects by routing on the first element's class: that element goes
     * through the single-object insert, and the rest are handed over as the same iterator to the
     * proxy's bulk insert. One cache map is shared by both calls.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is used for the whole method. The bulk call below continues from where
        // next() left it, so the first element is not written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if so it is in scope for the routing below. It stays null only when
        // the collection is empty, and then the routing never runs.
        RealmModel object = null;
        // The cache is sized to the collection and shared by both insert calls below. For an empty
        // collection the capacity is 0, which HashMap accepts, and the map goes unused.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything, so the method returns normally with nothing
        // inserted and no exception, even though no class could be found.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The first element's class picks the branch. A null first element fails before this
        // point, because object.getClass() in the line above throws NullPointerException when
        // object is null.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The first element alone is written with the single-object insert. For three Quiz
            // objects, this writes the first after 32 comparisons, and the remaining two go to the
            // bulk call below.
            io.realm.com_study_rankers_models_AttachmentRealmProxy.insert(realm, (com.study.rankers.models.Attachment) object, cache);
        } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insert(realm, (com.study.rankers.models.AttemptedQuizAnswerMap) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insert(realm, (com.study.rankers.models.Attempted_Quiz_Data) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            io.realm.com_study_rankers_models_BannerRealmRealmProxy.insert(realm, (com.study.rankers.models.BannerRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insert(realm, (com.study.rankers.models.BookOptionsModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            io.realm.com_study_rankers_models_BooksRealmRealmProxy.insert(realm, (com.study.rankers.models.BooksRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            // Chapters is the seventh test, as in the single-object insert.
            io.realm.com_study_rankers_models_ChaptersRealmProxy.insert(realm, (com.study.rankers.models.Chapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insert(realm, (com.study.rankers.models.ChaptersModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insert(realm, (com.study.rankers.models.ChaptersRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
            io.realm.com_study_rankers_models_ChatRealmProxy.insert(realm, (com.study.rankers.models.Chat) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            io.realm.com_study_rankers_models_CRChaptersRealmProxy.insert(realm, (com.study.rankers.models.CRChapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            io.realm.com_study_rankers_models_CRSubjectRealmProxy.insert(realm, (com.study.rankers.models.CRSubject) object, cache);
        } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.DoubtsQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Down.class)) {
            // Down is the 14th test.
            io.realm.com_study_rankers_models_DownRealmProxy.insert(realm, (com.study.rankers.models.Down) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            io.realm.com_study_rankers_models_EbooksRealmProxy.insert(realm, (com.study.rankers.models.Ebooks) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insert(realm, (com.study.rankers.models.FactsCategories) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            io.realm.com_study_rankers_models_FactsItemRealmProxy.insert(realm, (com.study.rankers.models.FactsItem) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insert(realm, (com.study.rankers.models.FriendListModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
            io.realm.com_study_rankers_models_GradesRealmProxy.insert(realm, (com.study.rankers.models.Grades) object, cache);
        } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insert(realm, (com.study.rankers.models.HomeYoutubeVideosRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insert(realm, (com.study.rankers.models.ImportantQuestions) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Message.class)) {
            // Message is the 22nd test.
            io.realm.com_study_rankers_models_MessageRealmProxy.insert(realm, (com.study.rankers.models.Message) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            io.realm.com_study_rankers_models_MessageRealmRealmProxy.insert(realm, (com.study.rankers.models.MessageRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
            io.realm.com_study_rankers_models_MyStringRealmProxy.insert(realm, (com.study.rankers.models.MyString) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            io.realm.com_study_rankers_models_NcertNotesRealmProxy.insert(realm, (com.study.rankers.models.NcertNotes) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insert(realm, (com.study.rankers.models.NcertSolutionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            io.realm.com_study_rankers_models_NewsModelRealmProxy.insert(realm, (com.study.rankers.models.NewsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insert(realm, (com.study.rankers.models.PaymentRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            io.realm.com_study_rankers_models_PostDraftRealmProxy.insert(realm, (com.study.rankers.models.PostDraft) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insert(realm, (com.study.rankers.models.ProfileRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.QuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            // Quiz is the 32nd test.
            io.realm.com_study_rankers_models_QuizRealmProxy.insert(realm, (com.study.rankers.models.Quiz) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizChoiceRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insert(realm, (com.study.rankers.models.QuizResultRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insert(realm, (com.study.rankers.models.RecentTopicModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insert(realm, (com.study.rankers.models.RecommendationRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insert(realm, (com.study.rankers.models.RevisionNotesModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insert(realm, (com.study.rankers.models.SubjectsRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insert(realm, (com.study.rankers.models.SubjectsYoutubeRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            // SubTopicProgress is the 41st test.
            io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insert(realm, (com.study.rankers.models.SubTopicProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            io.realm.com_study_rankers_models_SubTopicsRealmProxy.insert(realm, (com.study.rankers.models.SubTopics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            io.realm.com_study_rankers_models_SyllabusRealmProxy.insert(realm, (com.study.rankers.models.Syllabus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            io.realm.com_study_rankers_models_TagsModelRealmProxy.insert(realm, (com.study.rankers.models.TagsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
            io.realm.com_study_rankers_models_TopicsRealmProxy.insert(realm, (com.study.rankers.models.Topics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insert(realm, (com.study.rankers.models.UpdateChapterProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
            // Videos is the 47th test.
            io.realm.com_study_rankers_models_VideosRealmProxy.insert(realm, (com.study.rankers.models.Videos) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            io.realm.com_study_rankers_models_VoucherRealmProxy.insert(realm, (com.study.rankers.models.Voucher) object, cache);
        } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insert(realm, (com.study.rankers.models.VoucherStatus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insert(realm, (com.study.rankers.models.WorksheetRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insert(realm, (com.study.rankers.models.YoutubeVideosRealm) object, cache);
        } else {
            // An unlisted first element throws here, before any later element is looked at.
            throw getMissingProxyClassException(clazz);
        }
            // Skipped for a one-element collection, so a single object is written only by the call
            // above. For three objects, this runs with two left on the iterator.
            if (iterator.hasNext()) {
                // The remaining elements are routed by the clazz of the first one
                if (clazz.equals(com.study.rankers.models.Attachment.class)) {
                    // The chain is walked again with the same clazz, so the bulk call goes to the
                    // same proxy as the first element. Elements after the first are not tested
                    // here; callers should pass objects of one model class, since a later element
                    // of another class is still handed to this proxy.
                    io.realm.com_study_rankers_models_AttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
                    io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
                    io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
                    io.realm.com_study_rankers_models_BannerRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
                    io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
                    io.realm.com_study_rankers_models_BooksRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
                    // Chapters is the seventh test again, so a Chapters collection runs 7
                    // comparisons for the first element and 7 more here.
                    io.realm.com_study_rankers_models_ChaptersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
                    io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
                    io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
                    io.realm.com_study_rankers_models_ChatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
                    io.realm.com_study_rankers_models_CRChaptersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
                    io.realm.com_study_rankers_models_CRSubjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
                    io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Down.class)) {
                    // Down is the 14th test.
                    io.realm.com_study_rankers_models_DownRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
                    io.realm.com_study_rankers_models_EbooksRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
                    io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
                    io.realm.com_study_rankers_models_FactsItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
                    io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
                    io.realm.com_study_rankers_models_GradesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
                    io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
                    io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Message.class)) {
                    // Message is the 22nd test.
                    io.realm.com_study_rankers_models_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
                    io.realm.com_study_rankers_models_MessageRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
                    io.realm.com_study_rankers_models_MyStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
                    io.realm.com_study_rankers_models_NcertNotesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
                    io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
                    io.realm.com_study_rankers_models_NewsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
                    io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
                    io.realm.com_study_rankers_models_PostDraftRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
                    io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
                    io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
                    // The iterator given to QuizRealmProxy already points past the first Quiz. For
                    // three Quiz objects, it yields the second and third.
                    io.realm.com_study_rankers_models_QuizRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
                    io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
                    io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
                    io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
                    io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
                    io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
                    io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
                    io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
                    io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
                    // SubTopicProgress is the 41st test.
                    io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
                    io.realm.com_study_rankers_models_SubTopicsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
                    io.realm.com_study_rankers_models_SyllabusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
                    io.realm.com_study_rankers_models_TagsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
                    io.realm.com_study_rankers_models_TopicsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
                    io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
                    // Videos is the 47th test.
                    io.realm.com_study_rankers_models_VideosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
                    io.realm.com_study_rankers_models_VoucherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
                    io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
                    io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
                    // YoutubeVideosRealm is the 51st and last test.
                    io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached with a class the first chain rejected, because that chain
                    // would already have thrown. It is kept so the chain ends the same way as
                    // every other.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts or updates one object through the matching proxy's static insertOrUpdate, forwarding
     * the caller's cache map. The routing is the same as the single-object insert; only the proxy
     * method called differs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Attachment is the first of 51 else-if tests.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The cast inside the matched branch cannot fail, since the object is the model class
            // itself or a proxy subclass of it.
            io.realm.com_study_rankers_models_AttachmentRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Attachment) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.AttemptedQuizAnswerMap) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Attempted_Quiz_Data) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            // BannerRealm is the fourth test.
            io.realm.com_study_rankers_models_BannerRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BannerRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BookOptionsModelRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            io.realm.com_study_rankers_models_BooksRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BooksRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            io.realm.com_study_rankers_models_ChaptersRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Chapters) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ChaptersModelRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            // ChaptersRealm is the ninth test, distinct from Chapters at the seventh.
            io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ChaptersRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
            io.realm.com_study_rankers_models_ChatRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Chat) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            io.realm.com_study_rankers_models_CRChaptersRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.CRChapters) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            io.realm.com_study_rankers_models_CRSubjectRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.CRSubject) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.DoubtsQuestionRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Down.class)) {
            // Down is the 14th test.
            io.realm.com_study_rankers_models_DownRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Down) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            io.realm.com_study_rankers_models_EbooksRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Ebooks) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FactsCategories) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            io.realm.com_study_rankers_models_FactsItemRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FactsItem) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FriendListModelRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
            io.realm.com_study_rankers_models_GradesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Grades) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.HomeYoutubeVideosRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ImportantQuestions) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Message.class)) {
            // Message is the 22nd test.
            io.realm.com_study_rankers_models_MessageRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Message) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            io.realm.com_study_rankers_models_MessageRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.MessageRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
            io.realm.com_study_rankers_models_MyStringRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.MyString) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            io.realm.com_study_rankers_models_NcertNotesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NcertNotes) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NcertSolutionRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            io.realm.com_study_rankers_models_NewsModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NewsModel) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.PaymentRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            io.realm.com_study_rankers_models_PostDraftRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.PostDraft) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ProfileRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuestionRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            // Quiz is the 32nd test.
            io.realm.com_study_rankers_models_QuizRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Quiz) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizChoiceRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizQuestionRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizResultRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RecentTopicModel) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RecommendationRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RevisionNotesModel) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubjectsRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubjectsYoutubeRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            // SubTopicProgress is the 41st test.
            io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubTopicProgress) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            io.realm.com_study_rankers_models_SubTopicsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubTopics) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            io.realm.com_study_rankers_models_SyllabusRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Syllabus) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            io.realm.com_study_rankers_models_TagsModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.TagsModel) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
            io.realm.com_study_rankers_models_TopicsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Topics) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.UpdateChapterProgress) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
            // Videos is the 47th test.
            io.realm.com_study_rankers_models_VideosRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Videos) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            io.realm.com_study_rankers_models_VoucherRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Voucher) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.VoucherStatus) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.WorksheetRealm) obj, cache);
        } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            // YoutubeVideosRealm is the 51st and last test.
            io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.YoutubeVideosRealm) obj, cache);
        } else {
            // An unlisted class throws instead of returning silently, so no caller mistakes a
            // skipped write for a done one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The insert-or-update counterpart of the collection insert: the first element picks the proxy
     * and is written alone, then the remaining elements go to that proxy's bulk insertOrUpdate
     * through the same iterator and a shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator for the whole call, so the bulk step resumes after the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Remains null only for an empty collection, in which case nothing below runs.
        RealmModel object = null;
        // Sized to the collection and shared by both calls. An empty collection gives capacity 0,
        // which HashMap allows.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection returns normally without writing anything or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Routing depends only on the first element. A null first element throws
        // NullPointerException in the getClass call just above.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The first element is written alone here, so for four Voucher objects one goes
            // through this single call and three through the bulk call below.
            io.realm.com_study_rankers_models_AttachmentRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Attachment) object, cache);
        } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.AttemptedQuizAnswerMap) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Attempted_Quiz_Data) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            io.realm.com_study_rankers_models_BannerRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BannerRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BookOptionsModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            io.realm.com_study_rankers_models_BooksRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.BooksRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            // Chapters is the seventh test.
            io.realm.com_study_rankers_models_ChaptersRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Chapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ChaptersModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ChaptersRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
            io.realm.com_study_rankers_models_ChatRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Chat) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            io.realm.com_study_rankers_models_CRChaptersRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.CRChapters) object, cache);
        } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            io.realm.com_study_rankers_models_CRSubjectRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.CRSubject) object, cache);
        } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.DoubtsQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Down.class)) {
            // Down is the 14th test.
            io.realm.com_study_rankers_models_DownRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Down) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            io.realm.com_study_rankers_models_EbooksRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Ebooks) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FactsCategories) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            io.realm.com_study_rankers_models_FactsItemRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FactsItem) object, cache);
        } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.FriendListModelRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
            io.realm.com_study_rankers_models_GradesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Grades) object, cache);
        } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.HomeYoutubeVideosRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ImportantQuestions) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Message.class)) {
            // Message is the 22nd test.
            io.realm.com_study_rankers_models_MessageRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Message) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            io.realm.com_study_rankers_models_MessageRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.MessageRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
            io.realm.com_study_rankers_models_MyStringRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.MyString) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            io.realm.com_study_rankers_models_NcertNotesRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NcertNotes) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NcertSolutionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            io.realm.com_study_rankers_models_NewsModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.NewsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.PaymentRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            io.realm.com_study_rankers_models_PostDraftRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.PostDraft) object, cache);
        } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.ProfileRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            // Quiz is the 32nd test.
            io.realm.com_study_rankers_models_QuizRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Quiz) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizChoiceRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizQuestionRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.QuizResultRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RecentTopicModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RecommendationRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.RevisionNotesModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubjectsRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubjectsYoutubeRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            // SubTopicProgress is the 41st test.
            io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubTopicProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            io.realm.com_study_rankers_models_SubTopicsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.SubTopics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            io.realm.com_study_rankers_models_SyllabusRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Syllabus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            io.realm.com_study_rankers_models_TagsModelRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.TagsModel) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
            io.realm.com_study_rankers_models_TopicsRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Topics) object, cache);
        } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.UpdateChapterProgress) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
            // Videos is the 47th test.
            io.realm.com_study_rankers_models_VideosRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Videos) object, cache);
        } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            io.realm.com_study_rankers_models_VoucherRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.Voucher) object, cache);
        } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.VoucherStatus) object, cache);
        } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.WorksheetRealm) object, cache);
        } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insertOrUpdate(realm, (com.study.rankers.models.YoutubeVideosRealm) object, cache);
        } else {
            // An unlisted first element throws before the bulk step, so nothing after it is
            // written.
            throw getMissingProxyClassException(clazz);
        }
            // False for a one-element collection. Otherwise the same clazz chooses the bulk proxy,
            // and later elements are not checked one by one.
            if (iterator.hasNext()) {
                // The remaining elements are routed by the clazz of the first one
                if (clazz.equals(com.study.rankers.models.Attachment.class)) {
                    // The iterator handed over is positioned after the first element. The same
                    // cache map lets the bulk call see whatever the first call recorded in it.
                    io.realm.com_study_rankers_models_AttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
                    io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
                    io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
                    io.realm.com_study_rankers_models_BannerRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
                    io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
                    io.realm.com_study_rankers_models_BooksRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Chapters.class)) {
                    // Chapters is the seventh test.
                    io.realm.com_study_rankers_models_ChaptersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
                    io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
                    io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Chat.class)) {
                    io.realm.com_study_rankers_models_ChatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
                    io.realm.com_study_rankers_models_CRChaptersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
                    io.realm.com_study_rankers_models_CRSubjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
                    io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Down.class)) {
                    // Down is the 14th test.
                    io.realm.com_study_rankers_models_DownRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
                    io.realm.com_study_rankers_models_EbooksRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
                    io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
                    io.realm.com_study_rankers_models_FactsItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
                    io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Grades.class)) {
                    io.realm.com_study_rankers_models_GradesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
                    io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
                    io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Message.class)) {
                    // Message is the 22nd test.
                    io.realm.com_study_rankers_models_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
                    io.realm.com_study_rankers_models_MessageRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.MyString.class)) {
                    io.realm.com_study_rankers_models_MyStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
                    io.realm.com_study_rankers_models_NcertNotesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
                    io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
                    io.realm.com_study_rankers_models_NewsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
                    io.realm.com_study_rankers_models_PaymentRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
                    io.realm.com_study_rankers_models_PostDraftRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
                    io.realm.com_study_rankers_models_ProfileRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
                    io.realm.com_study_rankers_models_QuestionRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Quiz.class)) {
                    // Quiz is the 32nd test.
                    io.realm.com_study_rankers_models_QuizRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
                    io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
                    io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
                    io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
                    io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
                    io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
                    io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
                    io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
                    io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
                    // SubTopicProgress is the 41st test.
                    io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
                    io.realm.com_study_rankers_models_SubTopicsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
                    io.realm.com_study_rankers_models_SyllabusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
                    io.realm.com_study_rankers_models_TagsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Topics.class)) {
                    io.realm.com_study_rankers_models_TopicsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
                    io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Videos.class)) {
                    io.realm.com_study_rankers_models_VideosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.Voucher.class)) {
                    // Voucher is the 48th test. For four Voucher objects, the three left on the
                    // iterator go here.
                    io.realm.com_study_rankers_models_VoucherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
                    io.realm.com_study_rankers_models_VoucherStatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
                    io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
                    // YoutubeVideosRealm is the 51st and last test.
                    io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Not reachable for a class the first chain rejected, since that chain throws
                    // first.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from a JSONObject by delegating to the proxy for the requested
     * class. The update flag is forwarded, and any JSONException from the proxy passes through as
     * declared.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validates the requested class before any JSON is read by a proxy, so a rejected class
        // leaves json untouched.
        checkClass(clazz);

        // Attachment is the first test. The proxy result is checked with clazz.cast before it is
        // returned as E.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Attempted_Quiz_Data is the third test.
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BannerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BooksRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Chapters is the seventh test.
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRChaptersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRSubjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Down is the 14th test.
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_DownRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_EbooksRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_GradesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Message is the 22nd test.
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MyStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertNotesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NewsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PaymentRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PostDraftRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ProfileRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuestionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Quiz is the 32nd test, so 31 comparisons run before its proxy reads the JSON.
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // SubTopicProgress is the 41st test.
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SyllabusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TagsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TopicsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Videos is the 47th test.
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VideosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherStatusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // YoutubeVideosRealm is the 51st and last test.
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unmatched class throws here rather than returning null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object by reading from an Android JsonReader, delegating to the proxy for the
     * requested class. There is no update flag, unlike the JSONObject variant, and IOException
     * from the proxy passes through as declared.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before any proxy touches the reader.
        checkClass(clazz);

        // Attachment is the first test. The reader object itself is handed to the proxy, so any
        // tokens the proxy reads are consumed from the caller's stream.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_AttachmentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Attempted_Quiz_Data is the third test.
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BannerRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BooksRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Chapters is the seventh test.
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChatRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRChaptersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRSubjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Down is the 14th test.
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_DownRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_EbooksRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_GradesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Message is the 22nd test.
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MyStringRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertNotesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NewsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PaymentRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PostDraftRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ProfileRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuestionRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Quiz is the 32nd test.
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // SubTopicProgress is the 41st test.
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SyllabusRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TagsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TopicsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Videos is the 47th test.
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VideosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherStatusRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // YoutubeVideosRealm is the 51st and last test.
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        // For an unmatched class this throws, and no proxy has read from the reader by this point.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of a managed object through the matching proxy's createDetachedCopy,
     * starting at depth 0 and passing maxDepth and the caller's cache map along.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is generated by RealmProxy,
        // so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from getSuperclass, with no RealmObjectProxy check, so
        // realmObject must be a proxy. For a plain model instance the superclass is the model's
        // parent; if that parent is not one of the 51 models, no branch matches and the method
        // ends at the throw.
        if (clazz.equals(com.study.rankers.models.Attachment.class)) {
            // The literal 0 is the starting depth, and maxDepth is the caller's limit; both go to
            // the proxy unchanged. The cast to Attachment holds because a proxy whose superclass
            // is Attachment is an Attachment.
            return clazz.cast(io.realm.com_study_rankers_models_AttachmentRealmProxy.createDetachedCopy((com.study.rankers.models.Attachment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.AttemptedQuizAnswerMap.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxy.createDetachedCopy((com.study.rankers.models.AttemptedQuizAnswerMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Attempted_Quiz_Data.class)) {
            // Attempted_Quiz_Data is the third test.
            return clazz.cast(io.realm.com_study_rankers_models_Attempted_Quiz_DataRealmProxy.createDetachedCopy((com.study.rankers.models.Attempted_Quiz_Data) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.BannerRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BannerRealmRealmProxy.createDetachedCopy((com.study.rankers.models.BannerRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.BookOptionsModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxy.createDetachedCopy((com.study.rankers.models.BookOptionsModelRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.BooksRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_BooksRealmRealmProxy.createDetachedCopy((com.study.rankers.models.BooksRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Chapters.class)) {
            // Chapters is the seventh test. Every branch passes the same starting depth of 0.
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmProxy.createDetachedCopy((com.study.rankers.models.Chapters) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxy.createDetachedCopy((com.study.rankers.models.ChaptersModelRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.ChaptersRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChaptersRealmRealmProxy.createDetachedCopy((com.study.rankers.models.ChaptersRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Chat.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ChatRealmProxy.createDetachedCopy((com.study.rankers.models.Chat) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.CRChapters.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRChaptersRealmProxy.createDetachedCopy((com.study.rankers.models.CRChapters) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.CRSubject.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_CRSubjectRealmProxy.createDetachedCopy((com.study.rankers.models.CRSubject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.DoubtsQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_DoubtsQuestionRealmRealmProxy.createDetachedCopy((com.study.rankers.models.DoubtsQuestionRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Down.class)) {
            // Down is the 14th test.
            return clazz.cast(io.realm.com_study_rankers_models_DownRealmProxy.createDetachedCopy((com.study.rankers.models.Down) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Ebooks.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_EbooksRealmProxy.createDetachedCopy((com.study.rankers.models.Ebooks) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.FactsCategories.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsCategoriesRealmProxy.createDetachedCopy((com.study.rankers.models.FactsCategories) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.FactsItem.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FactsItemRealmProxy.createDetachedCopy((com.study.rankers.models.FactsItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.FriendListModelRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_FriendListModelRealmRealmProxy.createDetachedCopy((com.study.rankers.models.FriendListModelRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Grades.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_GradesRealmProxy.createDetachedCopy((com.study.rankers.models.Grades) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.HomeYoutubeVideosRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_HomeYoutubeVideosRealmRealmProxy.createDetachedCopy((com.study.rankers.models.HomeYoutubeVideosRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.ImportantQuestions.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ImportantQuestionsRealmProxy.createDetachedCopy((com.study.rankers.models.ImportantQuestions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Message.class)) {
            // Message is the 22nd test.
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmProxy.createDetachedCopy((com.study.rankers.models.Message) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.MessageRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MessageRealmRealmProxy.createDetachedCopy((com.study.rankers.models.MessageRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.MyString.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_MyStringRealmProxy.createDetachedCopy((com.study.rankers.models.MyString) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.NcertNotes.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertNotesRealmProxy.createDetachedCopy((com.study.rankers.models.NcertNotes) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.NcertSolutionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NcertSolutionRealmRealmProxy.createDetachedCopy((com.study.rankers.models.NcertSolutionRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.NewsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_NewsModelRealmProxy.createDetachedCopy((com.study.rankers.models.NewsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.PaymentRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PaymentRealmRealmProxy.createDetachedCopy((com.study.rankers.models.PaymentRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.PostDraft.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_PostDraftRealmProxy.createDetachedCopy((com.study.rankers.models.PostDraft) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.ProfileRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_ProfileRealmRealmProxy.createDetachedCopy((com.study.rankers.models.ProfileRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.QuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuestionRealmRealmProxy.createDetachedCopy((com.study.rankers.models.QuestionRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Quiz.class)) {
            // Quiz is the 32nd test. The cache map is the caller's own, so entries the proxy adds
            // remain visible after this call.
            return clazz.cast(io.realm.com_study_rankers_models_QuizRealmProxy.createDetachedCopy((com.study.rankers.models.Quiz) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.QuizChoiceRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxy.createDetachedCopy((com.study.rankers.models.QuizChoiceRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.QuizQuestionRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxy.createDetachedCopy((com.study.rankers.models.QuizQuestionRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.QuizResultRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_QuizResultRealmRealmProxy.createDetachedCopy((com.study.rankers.models.QuizResultRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.RecentTopicModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecentTopicModelRealmProxy.createDetachedCopy((com.study.rankers.models.RecentTopicModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.RecommendationRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RecommendationRealmRealmProxy.createDetachedCopy((com.study.rankers.models.RecommendationRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.RevisionNotesModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_RevisionNotesModelRealmProxy.createDetachedCopy((com.study.rankers.models.RevisionNotesModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsRealmRealmProxy.createDetachedCopy((com.study.rankers.models.SubjectsRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.SubjectsYoutubeRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxy.createDetachedCopy((com.study.rankers.models.SubjectsYoutubeRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.SubTopicProgress.class)) {
            // SubTopicProgress is the 41st test.
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicProgressRealmProxy.createDetachedCopy((com.study.rankers.models.SubTopicProgress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.SubTopics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SubTopicsRealmProxy.createDetachedCopy((com.study.rankers.models.SubTopics) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Syllabus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_SyllabusRealmProxy.createDetachedCopy((com.study.rankers.models.Syllabus) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.TagsModel.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TagsModelRealmProxy.createDetachedCopy((com.study.rankers.models.TagsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Topics.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_TopicsRealmProxy.createDetachedCopy((com.study.rankers.models.Topics) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.UpdateChapterProgress.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxy.createDetachedCopy((com.study.rankers.models.UpdateChapterProgress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Videos.class)) {
            // Videos is the 47th test.
            return clazz.cast(io.realm.com_study_rankers_models_VideosRealmProxy.createDetachedCopy((com.study.rankers.models.Videos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.Voucher.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherRealmProxy.createDetachedCopy((com.study.rankers.models.Voucher) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.VoucherStatus.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_VoucherStatusRealmProxy.createDetachedCopy((com.study.rankers.models.VoucherStatus) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.WorksheetRealm.class)) {
            return clazz.cast(io.realm.com_study_rankers_models_WorksheetRealmRealmProxy.createDetachedCopy((com.study.rankers.models.WorksheetRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.study.rankers.models.YoutubeVideosRealm.class)) {
            // YoutubeVideosRealm is the 51st and last test.
            return clazz.cast(io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxy.createDetachedCopy((com.study.rankers.models.YoutubeVideosRealm) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass matches none of the 51 models, including the case of an
        // unmanaged instance described at the top of this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers with a constant and reads no state, so the result is the same for every instance and
     * every call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
