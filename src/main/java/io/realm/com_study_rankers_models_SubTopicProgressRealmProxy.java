/*
 * Binds SubTopicProgress objects to rows of a Realm table that has two nullable string columns and
 * three required boolean columns. Each proxy reads and writes its row through a ProxyState holding
 * the owning Realm and row, using column indexes resolved once by name into
 * SubTopicProgressColumnInfo. Static helpers build the expected schema, turn JSON objects or
 * streams into managed objects, copy unmanaged objects in through OsObjectBuilder, write rows
 * straight through native Table setters for bulk inserts, and make detached unmanaged copies. The
 * constructor dereferences proxyState, so realm$injectObjectContext must already have run, reading
 * the thread-local context that newProxyInstance sets and then clears. Equality and hashing go by
 * Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.SubTopicProgress;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of SubTopicProgress whose accessors go to a stored row instead of plain fields;
 * proxyState and columnInfo stay null until realm$injectObjectContext fills them.
 */
@SuppressWarnings("all")
public class com_study_rankers_models_SubTopicProgressRealmProxy extends SubTopicProgress
        implements RealmObjectProxy, com_study_rankers_models_SubTopicProgressRealmProxyInterface {

    /**
     * Column indexes for the five persisted fields, resolved by column name against the live
     * schema, so accessors do not depend on the order of columns in the stored table.
     */
    static final class SubTopicProgressColumnInfo extends ColumnInfo {
        long sub_topic_idIndex;
        long topic_idIndex;
        long is_videoIndex;
        long is_ebookIndex;
        long is_quizIndex;
        /**
         * Highest column index in the table's schema; copy passes it to OsObjectBuilder as the
         * column bound for the row it builds.
         */
        long maxColumnIndexValue;

        SubTopicProgressColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 is the number of columns registered below and must match the count of
            // addColumnDetails calls.
            super(5);
            // The lookup name must equal the name used in createExpectedObjectSchemaInfo and
            // ClassNameHelper, or no schema entry is found for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SubTopicProgress");
            // Each call maps the Java field name to the column name, which are identical here, and
            // returns that column's index in the stored table.
            this.sub_topic_idIndex = addColumnDetails("sub_topic_id", "sub_topic_id", objectSchemaInfo);
            this.topic_idIndex = addColumnDetails("topic_id", "topic_id", objectSchemaInfo);
            this.is_videoIndex = addColumnDetails("is_video", "is_video", objectSchemaInfo);
            this.is_ebookIndex = addColumnDetails("is_ebook", "is_ebook", objectSchemaInfo);
            this.is_quizIndex = addColumnDetails("is_quiz", "is_quiz", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the superclass records mutability, then copy(src, this) carries
         * over every index.
         */
        SubTopicProgressColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SubTopicProgressColumnInfo(this, mutable);
        }

        /**
         * Every index field must be copied here; one left out would stay 0 in the copy and make
         * accessors read and write column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubTopicProgressColumnInfo src = (SubTopicProgressColumnInfo) rawSrc;
            final SubTopicProgressColumnInfo dst = (SubTopicProgressColumnInfo) rawDst;
            dst.sub_topic_idIndex = src.sub_topic_idIndex;
            dst.topic_idIndex = src.topic_idIndex;
            dst.is_videoIndex = src.is_videoIndex;
            dst.is_ebookIndex = src.is_ebookIndex;
            dst.is_quizIndex = src.is_quizIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set only during injection from the thread-local context; every accessor indexes the row
     * through it.
     */
    private SubTopicProgressColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag and the accept-default-value flag; null
     * until injection.
     */
    private ProxyState<SubTopicProgress> proxyState;
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Marking construction finished switches every setter from the default-value path to ordinary
     * checked writes.
     */
    com_study_rankers_models_SubTopicProgressRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run once; a later call keeps the first Realm and row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance sets before constructing a proxy, so
        // this has to happen on that thread before objectContext.clear() runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubTopicProgressColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SubTopicProgress>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, as newProxyInstance passes it, setters called while the object
        // is under construction return at once and leave the stored row as it is.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$sub_topic_id() {
        // Validates the Realm first, which throws instead of letting the read reach a Realm that
        // cannot be used.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sub_topic_idIndex);
    }

    /**
     * Two paths: under construction the write is made only if default values are accepted, marked
     * as a default; afterwards it is an ordinary write after validating the Realm.
     */
    public void realmSet$sub_topic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true flags this write as a default value rather than a user change.
                row.getTable().setNull(columnInfo.sub_topic_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sub_topic_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so null becomes an explicit null in the row instead of an error.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sub_topic_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sub_topic_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$topic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_idIndex);
    }

    /**
     * Same two-path write as realmSet$sub_topic_id, aimed at the topic_id column.
     */
    public void realmSet$topic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.topic_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.topic_idIndex, value);
        }
    }

    /**
     * Boolean columns are declared required, so the row yields true or false and no null branch is
     * needed.
     */
    public boolean realmGet$is_video() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_videoIndex);
    }

    /**
     * A primitive boolean cannot be null, so only the construction guard and the plain write
     * remain.
     */
    public void realmSet$is_video(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_videoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_videoIndex, value);
    }

    /**
     * Validated read of the required is_ebook column.
     */
    public boolean realmGet$is_ebook() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_ebookIndex);
    }

    public void realmSet$is_ebook(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_ebookIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_ebookIndex, value);
    }

    /**
     * Validated read of the required is_quiz column.
     */
    public boolean realmGet$is_quiz() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_quizIndex);
    }

    public void realmSet$is_quiz(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_quizIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_quizIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five persisted properties and no computed ones; the three flags on each property are
        // primary key, indexed and required, so the strings are nullable and the booleans
        // required, and no property is a primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SubTopicProgress", 5, 0);
        builder.addPersistedProperty("sub_topic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_video", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_ebook", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_quiz", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded; every caller shares it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds new column info, resolving indexes against the schema passed in.
     */
    public static SubTopicProgressColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubTopicProgressColumnInfo(schemaInfo);
    }

    /**
     * The same name as the internal class name and the schema entry.
     */
    public static String getSimpleClassName() {
        return "SubTopicProgress";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SubTopicProgress";
    }

    @SuppressWarnings("cast")
    public static SubTopicProgress createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The boolean true is the accept-default-value flag for the new object, and no fields are
        // excluded.
        SubTopicProgress obj = realm.createObjectInternal(SubTopicProgress.class, true, excludeFields);

        final com_study_rankers_models_SubTopicProgressRealmProxyInterface objProxy = (com_study_rankers_models_SubTopicProgressRealmProxyInterface) obj;
        if (json.has("sub_topic_id")) {
            if (json.isNull("sub_topic_id")) {
                objProxy.realmSet$sub_topic_id(null);
            } else {
                // Android's JSONObject.getString coerces non-string values, so a number 12 is
                // stored as the string "12".
                objProxy.realmSet$sub_topic_id((String) json.getString("sub_topic_id"));
            }
        }
        if (json.has("topic_id")) {
            if (json.isNull("topic_id")) {
                objProxy.realmSet$topic_id(null);
            } else {
                objProxy.realmSet$topic_id((String) json.getString("topic_id"));
            }
        }
        if (json.has("is_video")) {
            if (json.isNull("is_video")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_video' to null.");
            } else {
                // getBoolean accepts a JSON boolean or the strings "true"/"false" and throws
                // JSONException for anything else, such as 1.
                objProxy.realmSet$is_video((boolean) json.getBoolean("is_video"));
            }
        }
        if (json.has("is_ebook")) {
            if (json.isNull("is_ebook")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_ebook' to null.");
            } else {
                objProxy.realmSet$is_ebook((boolean) json.getBoolean("is_ebook"));
            }
        }
        if (json.has("is_quiz")) {
            if (json.isNull("is_quiz")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_quiz' to null.");
            } else {
                objProxy.realmSet$is_quiz((boolean) json.getBoolean("is_quiz"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static SubTopicProgress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SubTopicProgress obj = new SubTopicProgress();
        final com_study_rankers_models_SubTopicProgressRealmProxyInterface objProxy = (com_study_rankers_models_SubTopicProgressRealmProxyInterface) obj;
        // Expects the stream to be positioned at the start of a JSON object; reading stops at the
        // matching end.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sub_topic_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader stays aligned on the next
                    // name; in the boolean branches it is consumed before the throw.
                    reader.skipValue();
                    objProxy.realmSet$sub_topic_id(null);
                } else {
                    objProxy.realmSet$sub_topic_id((String) reader.nextString());
                }
            } else if (name.equals("topic_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_id(null);
                } else {
                    objProxy.realmSet$topic_id((String) reader.nextString());
                }
            } else if (name.equals("is_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_video' to null.");
                } else {
                    objProxy.realmSet$is_video((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_ebook")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_ebook' to null.");
                } else {
                    objProxy.realmSet$is_ebook((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_quiz")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_quiz' to null.");
                } else {
                    objProxy.realmSet$is_quiz((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, nested objects or arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy, not obj, which stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Sets the thread-local context with default values refused and no excluded fields, constructs
     * the proxy, which injects itself from that context, then clears the context so a later
     * construction cannot pick up this row.
     */
    private static com_study_rankers_models_SubTopicProgressRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SubTopicProgress.class), false, Collections.<String> emptyList());
        com_study_rankers_models_SubTopicProgressRealmProxy obj = new com_study_rankers_models_SubTopicProgressRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A proxy already managed by a Realm with the same path is returned unchanged; one from a
     * Realm on another thread is rejected; otherwise the cache means an object reached twice in
     * one copy operation maps to one managed copy.
     */
    public static SubTopicProgress copyOrUpdate(Realm realm, SubTopicProgressColumnInfo columnInfo, SubTopicProgress object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file throws if its Realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SubTopicProgress) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads each field through the proxy interface, which works for an unmanaged source or a proxy
     * of another Realm, builds the row in one step with OsObjectBuilder, wraps it in a new proxy
     * and caches it under the source.
     */
    public static SubTopicProgress copy(Realm realm, SubTopicProgressColumnInfo columnInfo, SubTopicProgress newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (SubTopicProgress) realmObject;
        }

        com_study_rankers_models_SubTopicProgressRealmProxyInterface realmObjectSource = (com_study_rankers_models_SubTopicProgressRealmProxyInterface) newObject;

        Table table = realm.getTable(SubTopicProgress.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);


        builder.addString(columnInfo.sub_topic_idIndex, realmObjectSource.realmGet$sub_topic_id());
        builder.addString(columnInfo.topic_idIndex, realmObjectSource.realmGet$topic_id());
        builder.addBoolean(columnInfo.is_videoIndex, realmObjectSource.realmGet$is_video());
        builder.addBoolean(columnInfo.is_ebookIndex, realmObjectSource.realmGet$is_ebook());
        builder.addBoolean(columnInfo.is_quizIndex, realmObjectSource.realmGet$is_quiz());

        // The row is created with all five values at once, under the import flags given to the
        // builder.
        UncheckedRow row = builder.createNewObject();
        com_study_rankers_models_SubTopicProgressRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object so later references to it in the same operation reuse this
        // copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes a row without creating a proxy and returns its index. A proxy of a Realm with the
     * same path returns its existing row index with nothing written. Null strings are skipped,
     * leaving that column as the new row was created; booleans are always written.
     */
    public static long insert(Realm realm, SubTopicProgress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SubTopicProgress.class);
        long tableNativePtr = table.getNativePtr();
        SubTopicProgressColumnInfo columnInfo = (SubTopicProgressColumnInfo) realm.getSchema().getColumnInfo(SubTopicProgress.class);
        long rowIndex = OsObject.createRow(table);
        // The source is recorded against its new row index before any field is written.
        cache.put(object, rowIndex);
        String realmGet$sub_topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            // The final false marks the value as a real write, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        }
        String realmGet$topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$topic_id();
        if (realmGet$topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_videoIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_video(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_ebookIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_ebook(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_quizIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_quiz(), false);
        return rowIndex;
    }

    /**
     * Table and column info are fetched once for the whole batch. Objects already in the cache are
     * skipped, so a source appearing twice in the iterator, or already handled by an earlier call
     * sharing the cache, produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SubTopicProgress.class);
        long tableNativePtr = table.getNativePtr();
        SubTopicProgressColumnInfo columnInfo = (SubTopicProgressColumnInfo) realm.getSchema().getColumnInfo(SubTopicProgress.class);
        SubTopicProgress object = null;
        while (objects.hasNext()) {
            object = (SubTopicProgress) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy of this Realm gets its existing row index recorded and no new
                        // row.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$sub_topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                }
                String realmGet$topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$topic_id();
                if (realmGet$topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_videoIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_video(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_ebookIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_ebook(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_quizIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_quiz(), false);
            }
        }
    }

    /**
     * Like the single insert, except null strings are written as explicit nulls; an input that is
     * not a proxy of this Realm gets a newly created row.
     */
    public static long insertOrUpdate(Realm realm, SubTopicProgress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SubTopicProgress.class);
        long tableNativePtr = table.getNativePtr();
        SubTopicProgressColumnInfo columnInfo = (SubTopicProgressColumnInfo) realm.getSchema().getColumnInfo(SubTopicProgress.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$sub_topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        } else {
            // Explicit null, flagged as a non-default write.
            Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
        }
        String realmGet$topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$topic_id();
        if (realmGet$topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_idIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_videoIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_video(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_ebookIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_ebook(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_quizIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_quiz(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache skip and same-Realm shortcut as the batch
     * insert, and explicit nulls for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SubTopicProgress.class);
        long tableNativePtr = table.getNativePtr();
        SubTopicProgressColumnInfo columnInfo = (SubTopicProgressColumnInfo) realm.getSchema().getColumnInfo(SubTopicProgress.class);
        SubTopicProgress object = null;
        while (objects.hasNext()) {
            object = (SubTopicProgress) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$sub_topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
                }
                String realmGet$topic_id = ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$topic_id();
                if (realmGet$topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_idIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_videoIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_video(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_ebookIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_ebook(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_quizIndex, rowIndex, ((com_study_rankers_models_SubTopicProgressRealmProxyInterface) object).realmGet$is_quiz(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache stores the shallowest depth each
     * source was seen at: seen first at depth 2, a visit at depth 1 refills the same unmanaged
     * instance and lowers minDepth to 1, while a later visit at depth 3 just returns the cached
     * object.
     */
    public static SubTopicProgress createDetachedCopy(SubTopicProgress realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SubTopicProgress unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SubTopicProgress();
            // Cached before the fields are copied, so a visit to the same source during the copy
            // finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SubTopicProgress)cachedObject.object;
            } else {
                unmanagedObject = (SubTopicProgress)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_study_rankers_models_SubTopicProgressRealmProxyInterface unmanagedCopy = (com_study_rankers_models_SubTopicProgressRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_SubTopicProgressRealmProxyInterface realmSource = (com_study_rankers_models_SubTopicProgressRealmProxyInterface) realmObject;
        // All five values are copied field by field; the strings are shared references, which is
        // harmless since strings are immutable.
        unmanagedCopy.realmSet$sub_topic_id(realmSource.realmGet$sub_topic_id());
        unmanagedCopy.realmSet$topic_id(realmSource.realmGet$topic_id());
        unmanagedCopy.realmSet$is_video(realmSource.realmGet$is_video());
        unmanagedCopy.realmSet$is_ebook(realmSource.realmGet$is_ebook());
        unmanagedCopy.realmSet$is_quiz(realmSource.realmGet$is_quiz());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints "Invalid object" instead of reading its row, which
        // would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SubTopicProgress = proxy[");
        stringBuilder.append("{sub_topic_id:");
        // Each getter call validates the Realm and reads the row again; a null string prints as
        // the word null.
        stringBuilder.append(realmGet$sub_topic_id() != null ? realmGet$sub_topic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic_id:");
        stringBuilder.append(realmGet$topic_id() != null ? realmGet$topic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_video:");
        stringBuilder.append(realmGet$is_video());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_ebook:");
        stringBuilder.append(realmGet$is_ebook());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_quiz:");
        stringBuilder.append(realmGet$is_quiz());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Path, table name and row index are the values equals compares, so objects that are equal
        // get the same hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: index 5 gives 5, while 4294967296 gives (4294967296
        // ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain SubTopicProgress never equals a proxy, even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_study_rankers_models_SubTopicProgressRealmProxy aSubTopicProgress = (com_study_rankers_models_SubTopicProgressRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSubTopicProgress.proxyState.getRealm$realm().getPath();
        // Proxies from different Realm instances opened on the same path count as equal if they
        // point at the same table and row.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubTopicProgress.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared; only row identity decides equality.
        if (proxyState.getRow$realm().getIndex() != aSubTopicProgress.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
