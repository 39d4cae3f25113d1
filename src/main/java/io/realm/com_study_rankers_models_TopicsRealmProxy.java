/*
 * Maps the Topics model onto a Realm table that has six nullable string columns. TopicsColumnInfo
 * resolves each column's index once from the schema. Those indexes are shared by the instance
 * getters and setters, which read and write the bound Row through proxyState. The static helpers
 * create rows from JSON, from unmanaged objects or through bulk inserts, and build detached copies
 * back out of the table. A proxy works only after realm$injectObjectContext has filled proxyState
 * and columnInfo from the thread-local object context; the constructor relies on that state
 * already being present.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.Topics;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_study_rankers_models_TopicsRealmProxy extends Topics
    implements RealmObjectProxy, com_study_rankers_models_TopicsRealmProxyInterface {

    /**
     * Caches the column index of every Topics property so that accessors never look columns up by
     * name. Adding a property means updating the constructor, the field list, copy(ColumnInfo,
     * ColumnInfo) and createExpectedObjectSchemaInfo together, or the indexes fall out of step.
     */
    static final class TopicsColumnInfo extends ColumnInfo {
        long topic_idIndex;
        long topic_nameIndex;
        long topic_iconIndex;
        long chapter_idIndex;
        long topic_typeIndex;
        long topic_urlIndex;
        /**
         * Sizes the OsObjectBuilder in copy, which needs the highest column index in the table
         * rather than the count of properties.
         */
        long maxColumnIndexValue;

        TopicsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 must equal the number of addColumnDetails calls below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Topics");
            // Each call looks the column up by name in the "Topics" object schema and stores the
            // index that Realm returns. Columns can sit in any order, so an index must never be
            // assumed from its position in this list.
            this.topic_idIndex = addColumnDetails("topic_id", "topic_id", objectSchemaInfo);
            this.topic_nameIndex = addColumnDetails("topic_name", "topic_name", objectSchemaInfo);
            this.topic_iconIndex = addColumnDetails("topic_icon", "topic_icon", objectSchemaInfo);
            this.chapter_idIndex = addColumnDetails("chapter_id", "chapter_id", objectSchemaInfo);
            this.topic_typeIndex = addColumnDetails("topic_type", "topic_type", objectSchemaInfo);
            this.topic_urlIndex = addColumnDetails("topic_url", "topic_url", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clones another column info. The superclass constructor takes the mutability flag, and
         * copy then moves every index across.
         */
        TopicsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a mutable or immutable snapshot of the same indexes.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TopicsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be TopicsColumnInfo, or the casts throw ClassCastException. Every
         * field is copied, maxColumnIndexValue included, because OsObjectBuilder reads it too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TopicsColumnInfo src = (TopicsColumnInfo) rawSrc;
            final TopicsColumnInfo dst = (TopicsColumnInfo) rawDst;
            dst.topic_idIndex = src.topic_idIndex;
            dst.topic_nameIndex = src.topic_nameIndex;
            dst.topic_iconIndex = src.topic_iconIndex;
            dst.chapter_idIndex = src.chapter_idIndex;
            dst.topic_typeIndex = src.topic_typeIndex;
            dst.topic_urlIndex = src.topic_urlIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and returned unchanged by getExpectedObjectSchemaInfo for
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Neither field has an initializer. A value assigned while a superclass constructor runs is
     * therefore not reset to null afterwards.
     */
    private TopicsColumnInfo columnInfo;
    private ProxyState<Topics> proxyState;

    /**
     * proxyState must already be set by realm$injectObjectContext before this line runs, or the
     * call throws NullPointerException. Marking construction as finished switches the setters from
     * the default-value path to direct row writes.
     */
    com_study_rankers_models_TopicsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info and import options that were staged in the
     * thread-local BaseRealm.objectContext. The null check makes repeated calls do nothing, so the
     * first binding wins.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must hold a TopicsColumnInfo; another ColumnInfo subclass makes this cast
        // fail.
        this.columnInfo = (TopicsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Topics>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called during construction write
        // anything at all. newProxyInstance stages it as false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the column straight from the row on each call, so the value reflects the current
     * database state and is never cached in the proxy. checkIfValid throws if the realm is closed
     * or is used on the wrong thread.
     */
    @SuppressWarnings("cast")
    public String realmGet$topic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_idIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, a value is written only when default
     * values are accepted, and it is written through the Table with the trailing flag set to true.
     * After construction, the realm is validated and the value goes to the row directly. In both
     * paths null becomes an explicit null, which the nullable column permits.
     */
    public void realmSet$topic_id(String value) {
        // Example: during newProxyInstance, acceptDefaultValue is false, so any field initializer
        // in Topics that calls this setter leaves the row untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.topic_idIndex, row.getIndex(), value, true);
            return;
        }

        // Writes made outside construction must pass the thread and closed-realm check before they
        // touch the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topic_idIndex, value);
    }

    /**
     * Like the other getters, returns null when the stored column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$topic_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_nameIndex);
    }

    /**
     * Follows the same construction-time and runtime paths as realmSet$topic_id, applied to the
     * topic_name column.
     */
    public void realmSet$topic_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.topic_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topic_nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$topic_icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_iconIndex);
    }

    /**
     * Follows the same two-path logic, applied to topic_icon. A null value always writes an
     * explicit null and never skips the write.
     */
    public void realmSet$topic_icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_iconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.topic_iconIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_iconIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topic_iconIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$chapter_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chapter_idIndex);
    }

    /**
     * Follows the same two-path logic for chapter_id. The value is stored as a string, so any
     * numeric meaning is left to callers.
     */
    public void realmSet$chapter_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chapter_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.chapter_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chapter_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chapter_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$topic_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_typeIndex);
    }

    /**
     * Follows the same two-path logic, applied to topic_type.
     */
    public void realmSet$topic_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.topic_typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topic_typeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$topic_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topic_urlIndex);
    }

    /**
     * Follows the same two-path logic, applied to topic_url. While construction is underway and
     * defaults are refused, the value is silently dropped.
     */
    public void realmSet$topic_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topic_urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.topic_urlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topic_urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topic_urlIndex, value);
    }

    /**
     * Declares the schema that the Realm file is expected to have: class "Topics" with 6 persisted
     * properties and 0 computed ones. The three false flags on each property mean no primary key,
     * no index and not required. Every column is therefore nullable, which is what lets the
     * setters store null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Topics", 6, 0);
        builder.addPersistedProperty("topic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic_icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("chapter_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic_url", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an opened Realm. Column indexes come from that file, not from the
     * expected schema.
     */
    public static TopicsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TopicsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Topics";
    }

    /**
     * Holds the internal class name as a compile-time constant, so code can refer to it without
     * touching the proxy's static initializer.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Topics";
    }
    /**
     * Creates a managed row first and then applies the JSON keys one at a time through the proxy
     * setters. A key that is missing leaves its column as the new row holds it. A key that is
     * present with a JSON null writes an explicit null. Any other value is read with getString,
     * which can coerce non-string JSON values into text. Example:
     * {"topic_id":"12","topic_url":null} sets topic_id to "12" and topic_url to null, and touches
     * nothing else.
     */
    public static Topics createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true argument accepts default values, so any field initializers in Topics run
        // against the new row.
        Topics obj = realm.createObjectInternal(Topics.class, true, Collections.<String>emptyList());

        final com_study_rankers_models_TopicsRealmProxyInterface objProxy = (com_study_rankers_models_TopicsRealmProxyInterface) obj;
        if (json.has("topic_id")) {
            if (json.isNull("topic_id")) {
                objProxy.realmSet$topic_id(null);
            } else {
                objProxy.realmSet$topic_id((String) json.getString("topic_id"));
            }
        }
        if (json.has("topic_name")) {
            if (json.isNull("topic_name")) {
                objProxy.realmSet$topic_name(null);
            } else {
                objProxy.realmSet$topic_name((String) json.getString("topic_name"));
            }
        }
        if (json.has("topic_icon")) {
            if (json.isNull("topic_icon")) {
                objProxy.realmSet$topic_icon(null);
            } else {
                objProxy.realmSet$topic_icon((String) json.getString("topic_icon"));
            }
        }
        if (json.has("chapter_id")) {
            if (json.isNull("chapter_id")) {
                objProxy.realmSet$chapter_id(null);
            } else {
                objProxy.realmSet$chapter_id((String) json.getString("chapter_id"));
            }
        }
        if (json.has("topic_type")) {
            if (json.isNull("topic_type")) {
                objProxy.realmSet$topic_type(null);
            } else {
                objProxy.realmSet$topic_type((String) json.getString("topic_type"));
            }
        }
        if (json.has("topic_url")) {
            if (json.isNull("topic_url")) {
                objProxy.realmSet$topic_url(null);
            } else {
                objProxy.realmSet$topic_url((String) json.getString("topic_url"));
            }
        }
        return obj;
    }

    /**
     * Parses into an unmanaged Topics and copies it into the realm only after the whole object has
     * been read. A parse error partway through therefore creates no row.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static Topics createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Topics obj = new Topics();
        final com_study_rankers_models_TopicsRealmProxyInterface objProxy = (com_study_rankers_models_TopicsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("topic_id")) {
                // A JSON null must still be consumed with skipValue, or the reader stays on the
                // null token and the next nextName call fails.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_id(null);
                } else {
                    objProxy.realmSet$topic_id((String) reader.nextString());
                }
            } else if (name.equals("topic_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_name(null);
                } else {
                    objProxy.realmSet$topic_name((String) reader.nextString());
                }
            } else if (name.equals("topic_icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_icon(null);
                } else {
                    objProxy.realmSet$topic_icon((String) reader.nextString());
                }
            } else if (name.equals("chapter_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chapter_id(null);
                } else {
                    objProxy.realmSet$chapter_id((String) reader.nextString());
                }
            } else if (name.equals("topic_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_type(null);
                } else {
                    objProxy.realmSet$topic_type((String) reader.nextString());
                }
            } else if (name.equals("topic_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topic_url(null);
                } else {
                    objProxy.realmSet$topic_url((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not obj. Changes made to obj later do not reach
        // the database.
        return realm.copyToRealm(obj);
    }

    /**
     * Stages the realm, row and column info in the thread-local context just long enough for the
     * constructor to pick them up through realm$injectObjectContext. The context is cleared right
     * after, so later constructions on this thread cannot reuse stale state.
     */
    private static com_study_rankers_models_TopicsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row,
                realm.getSchema().getColumnInfo(Topics.class),
                false, Collections.<String>emptyList());
        com_study_rankers_models_TopicsRealmProxy obj = new com_study_rankers_models_TopicsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it already belongs to a realm with the same path. It throws
     * if the object belongs to a realm on another thread. Otherwise it returns a copy already made
     * during this operation from the cache, or makes a new one. Objects from another Realm file on
     * the same thread get copied.
     */
    public static Topics copyOrUpdate(Realm realm, TopicsColumnInfo columnInfo, Topics object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to the thread that owns their realm, so rows cannot
                // be read across threads here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Topics) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Gathers all six values from the source through its getters, creates the row in a single
     * builder call and wraps it in a new proxy. Storing the proxy in the cache under the source
     * object makes later references to the same source within this operation resolve to this copy
     * and not to a second row.
     */
    public static Topics copy(Realm realm, TopicsColumnInfo columnInfo, Topics newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Topics) cachedRealmObject;
        }

        final com_study_rankers_models_TopicsRealmProxyInterface realmObjectSource = (com_study_rankers_models_TopicsRealmProxyInterface) newObject;

        Table table = realm.getTable(Topics.class);
        // maxColumnIndexValue sizes the builder's value slots by column index rather than by the
        // count of properties.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.topic_idIndex, realmObjectSource.realmGet$topic_id());
        builder.addString(columnInfo.topic_nameIndex, realmObjectSource.realmGet$topic_name());
        builder.addString(columnInfo.topic_iconIndex, realmObjectSource.realmGet$topic_icon());
        builder.addString(columnInfo.chapter_idIndex, realmObjectSource.realmGet$chapter_id());
        builder.addString(columnInfo.topic_typeIndex, realmObjectSource.realmGet$topic_type());
        builder.addString(columnInfo.topic_urlIndex, realmObjectSource.realmGet$topic_url());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_study_rankers_models_TopicsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object into a new row through native setters without creating a proxy, and
     * returns the row index. An object already managed by a realm with this path keeps its
     * existing row, and its index is returned with no write. Null fields are skipped, so those
     * columns keep whatever createRow gave them.
     */
    public static long insert(Realm realm, Topics object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Topics.class);
        long tableNativePtr = table.getNativePtr();
        TopicsColumnInfo columnInfo = (TopicsColumnInfo) realm.getSchema().getColumnInfo(Topics.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so the same source resolves to this
        // row index for the rest of the insert.
        cache.put(object, rowIndex);
        String realmGet$topic_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_id();
        if (realmGet$topic_id != null) {
            // The trailing false is the default flag, which the construction-time setters pass as
            // true.
            Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
        }
        String realmGet$topic_name = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_name();
        if (realmGet$topic_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, realmGet$topic_name, false);
        }
        String realmGet$topic_icon = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_icon();
        if (realmGet$topic_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, realmGet$topic_icon, false);
        }
        String realmGet$chapter_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$chapter_id();
        if (realmGet$chapter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
        }
        String realmGet$topic_type = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_type();
        if (realmGet$topic_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, realmGet$topic_type, false);
        }
        String realmGet$topic_url = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_url();
        if (realmGet$topic_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, realmGet$topic_url, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, its native pointer and the column info once for
     * all objects. Objects already in the cache are skipped, so an object that appears twice in
     * the iterator yields a single row. Managed objects from the same realm path are recorded
     * under their existing row index and not copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Topics.class);
        long tableNativePtr = table.getNativePtr();
        TopicsColumnInfo columnInfo = (TopicsColumnInfo) realm.getSchema().getColumnInfo(Topics.class);
        Topics object = null;
        while (objects.hasNext()) {
            object = (Topics) objects.next();
            // The cache is shared with the caller, so objects inserted earlier in the same
            // operation are skipped here too.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$topic_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_id();
                if (realmGet$topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
                }
                String realmGet$topic_name = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_name();
                if (realmGet$topic_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, realmGet$topic_name, false);
                }
                String realmGet$topic_icon = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_icon();
                if (realmGet$topic_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, realmGet$topic_icon, false);
                }
                String realmGet$chapter_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$chapter_id();
                if (realmGet$chapter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
                }
                String realmGet$topic_type = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_type();
                if (realmGet$topic_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, realmGet$topic_type, false);
                }
                String realmGet$topic_url = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_url();
                if (realmGet$topic_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, realmGet$topic_url, false);
                }
            }
        }
    }

    /**
     * Differs from insert in one way: every column gets an explicit write, and a null field writes
     * a null and is not skipped. Like insert, it creates a new row for each unmanaged object and
     * returns that row's index.
     */
    public static long insertOrUpdate(Realm realm, Topics object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Topics.class);
        long tableNativePtr = table.getNativePtr();
        TopicsColumnInfo columnInfo = (TopicsColumnInfo) realm.getSchema().getColumnInfo(Topics.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$topic_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_id();
        if (realmGet$topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_idIndex, rowIndex, false);
        }
        String realmGet$topic_name = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_name();
        if (realmGet$topic_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, realmGet$topic_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, false);
        }
        String realmGet$topic_icon = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_icon();
        if (realmGet$topic_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, realmGet$topic_icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, false);
        }
        String realmGet$chapter_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$chapter_id();
        if (realmGet$chapter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, false);
        }
        String realmGet$topic_type = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_type();
        if (realmGet$topic_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, realmGet$topic_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, false);
        }
        String realmGet$topic_url = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_url();
        if (realmGet$topic_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, realmGet$topic_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk counterpart of insertOrUpdate. It shares insert's caching and same-realm rules and
     * writes explicit nulls for null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Topics.class);
        long tableNativePtr = table.getNativePtr();
        TopicsColumnInfo columnInfo = (TopicsColumnInfo) realm.getSchema().getColumnInfo(Topics.class);
        Topics object = null;
        while (objects.hasNext()) {
            object = (Topics) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$topic_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_id();
                if (realmGet$topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_idIndex, rowIndex, realmGet$topic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_idIndex, rowIndex, false);
                }
                String realmGet$topic_name = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_name();
                if (realmGet$topic_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, realmGet$topic_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_nameIndex, rowIndex, false);
                }
                String realmGet$topic_icon = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_icon();
                if (realmGet$topic_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, realmGet$topic_icon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_iconIndex, rowIndex, false);
                }
                String realmGet$chapter_id = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$chapter_id();
                if (realmGet$chapter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, false);
                }
                String realmGet$topic_type = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_type();
                if (realmGet$topic_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, realmGet$topic_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_typeIndex, rowIndex, false);
                }
                String realmGet$topic_url = ((com_study_rankers_models_TopicsRealmProxyInterface) object).realmGet$topic_url();
                if (realmGet$topic_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, realmGet$topic_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topic_urlIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Topics holding the values of a managed one. A null input, or a depth
     * beyond maxDepth, returns null. The cache maps each managed source to its copy and the
     * shallowest depth at which that source was seen. Example: with maxDepth 2, a call at depth 3
     * returns null, and a source cached at depth 2 and met again at depth 1 has its copy refilled
     * and its minDepth lowered to 1.
     */
    public static Topics createDetachedCopy(Topics realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Topics unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Topics();
            // The copy is registered before its fields are filled, so any recursive reference to
            // the same source finds it rather than looping.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Topics)cachedObject.object;
            }
            unmanagedObject = (Topics)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is unmanaged, so these setters reach whatever Topics itself does with the
        // values rather than the proxy's row logic.
        com_study_rankers_models_TopicsRealmProxyInterface unmanagedCopy = (com_study_rankers_models_TopicsRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_TopicsRealmProxyInterface realmSource = (com_study_rankers_models_TopicsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$topic_id(realmSource.realmGet$topic_id());
        unmanagedCopy.realmSet$topic_name(realmSource.realmGet$topic_name());
        unmanagedCopy.realmSet$topic_icon(realmSource.realmGet$topic_icon());
        unmanagedCopy.realmSet$chapter_id(realmSource.realmGet$chapter_id());
        unmanagedCopy.realmSet$topic_type(realmSource.realmGet$topic_type());
        unmanagedCopy.realmSet$topic_url(realmSource.realmGet$topic_url());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or a closed realm, which avoids the exception the
     * getters would throw. Otherwise it prints each field in the form {name:value}, separated by
     * commas, with null shown as the text null. Example: Topics =
     * proxy[{topic_id:5},{topic_name:null},...]. Each non-null getter is called twice, and each
     * call reads the row again.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Topics = proxy[");
        stringBuilder.append("{topic_id:");
        stringBuilder.append(realmGet$topic_id() != null ? realmGet$topic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic_name:");
        stringBuilder.append(realmGet$topic_name() != null ? realmGet$topic_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic_icon:");
        stringBuilder.append(realmGet$topic_icon() != null ? realmGet$topic_icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapter_id:");
        stringBuilder.append(realmGet$chapter_id() != null ? realmGet$chapter_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic_type:");
        stringBuilder.append(realmGet$topic_type() != null ? realmGet$topic_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic_url:");
        stringBuilder.append(realmGet$topic_url() != null ? realmGet$topic_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the table name and the row index, so two proxies for the same row
     * hash alike. Example: with a row index of 5, the folded term is 5 and the result is
     * 31*(31*(527+pathHash)+tableHash)+5, computed with int overflow.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits folds the long row index into an int, keeping the high
        // bits in play when the cast drops them.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and share the realm path, the table
     * name and the row index. Field values are never compared, so two different rows holding
     * identical data are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A proxy is never equal to an unmanaged Topics, because getClass differs.
        if (o == null || getClass() != o.getClass()) return false;
        com_study_rankers_models_TopicsRealmProxy aTopics = (com_study_rankers_models_TopicsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTopics.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTopics.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aTopics.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
