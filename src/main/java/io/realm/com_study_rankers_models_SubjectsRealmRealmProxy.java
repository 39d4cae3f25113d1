/*
 * Backs the SubjectsRealm model with a database row, using a proxy subclass whose getters and
 * setters read and write four nullable string columns. They reach those columns through indices
 * looked up once per schema by SubjectsRealmColumnInfo. A proxy gets its Realm, row and column
 * info from the thread-local object context, which newProxyInstance fills just before calling the
 * constructor and clears right after. Static helpers bring data in from JSON objects, JSON
 * streams, copy/copyOrUpdate through an OsObjectBuilder, and insert/insertOrUpdate writing
 * directly into native table cells, with a cache map giving each source object one row.
 * createDetachedCopy goes the other way and fills a plain SubjectsRealm from a managed one, while
 * equals and hashCode identify a proxy by realm path, table name and row index rather than by
 * field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.SubjectsRealm;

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

@SuppressWarnings("all")
public class com_study_rankers_models_SubjectsRealmRealmProxy extends com.study.rankers.models.SubjectsRealm
    implements RealmObjectProxy, com_study_rankers_models_SubjectsRealmRealmProxyInterface {

    /**
     * Holds the native column index of each of the four fields plus the schema's highest column
     * index, so accessors never look up columns by name per call.
     */
    static final class SubjectsRealmColumnInfo extends ColumnInfo {
        long subject_idIndex;
        long subject_nameIndex;
        long subject_iconIndex;
        long grade_idIndex;
        long maxColumnIndexValue;

        SubjectsRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 is the number of columns registered below; it must change together with the
            // addColumnDetails calls.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SubjectsRealm");
            // addColumnDetails is given the same name twice, once as the Java field and once as
            // the stored column, and its return value is the index every accessor uses.
            this.subject_idIndex = addColumnDetails("subject_id", "subject_id", objectSchemaInfo);
            this.subject_nameIndex = addColumnDetails("subject_name", "subject_name", objectSchemaInfo);
            this.subject_iconIndex = addColumnDetails("subject_icon", "subject_icon", objectSchemaInfo);
            this.grade_idIndex = addColumnDetails("grade_id", "grade_id", objectSchemaInfo);
            // copy() sizes its OsObjectBuilder with this value, so it has to cover every index
            // stored above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Takes every index from src through copy(src, this), so a new column only has to be added
         * in one place to reach both copy paths.
         */
        SubjectsRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SubjectsRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubjectsRealmColumnInfo src = (SubjectsRealmColumnInfo) rawSrc;
            final SubjectsRealmColumnInfo dst = (SubjectsRealmColumnInfo) rawDst;
            dst.subject_idIndex = src.subject_idIndex;
            dst.subject_nameIndex = src.subject_nameIndex;
            dst.subject_iconIndex = src.subject_iconIndex;
            dst.grade_idIndex = src.grade_idIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SubjectsRealm", 4, 0);
        // All four properties are STRING with the same three false flags, and the setters below
        // are able to write null into any of them.
        builder.addPersistedProperty("subject_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject_icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("grade_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences
     * them, so a proxy is usable only after that call.
     */
    private SubjectsRealmColumnInfo columnInfo;
    private ProxyState<com.study.rankers.models.SubjectsRealm> proxyState;

    /**
     * The body calls setConstructionFinished on proxyState, so proxyState must already have been
     * set by realm$injectObjectContext before this body runs; until then setters take the
     * under-construction path.
     */
    com_study_rankers_models_SubjectsRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from swapping in a new ProxyState and losing the row
        // already bound.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this only sees what the same thread stored in it just
        // before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubjectsRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.study.rankers.models.SubjectsRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the string straight from the bound row; checkIfValid runs first on every read so a
     * realm that is no longer usable is caught before the row is touched.
     */
    public String realmGet$subject_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subject_idIndex);
    }

    /**
     * Has two paths: while the proxy is still under construction it writes through the Table with
     * a trailing true argument, and afterwards it writes through the Row after a validity check.
     */
    public void realmSet$subject_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context carried acceptDefaultValue false, as newProxyInstance always
            // passes, assignments made during construction are dropped and the stored value stays.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written as an explicit null cell rather than skipped, so the column ends up
            // null, not with its old value.
            if (value == null) {
                row.getTable().setNull(columnInfo.subject_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subject_idIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction every write is checked against the realm first, just like reads.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subject_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subject_idIndex, value);
    }

    /**
     * Same read path as subject_id, using subject_nameIndex.
     */
    public String realmGet$subject_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subject_nameIndex);
    }

    /**
     * Same two-path rule as realmSet$subject_id: construction writes go through the Table and only
     * when defaults are accepted, and later writes go through the Row.
     */
    public void realmSet$subject_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subject_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subject_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subject_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subject_nameIndex, value);
    }

    /**
     * Same read path as subject_id, using subject_iconIndex.
     */
    public String realmGet$subject_icon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subject_iconIndex);
    }

    /**
     * Follows the realmSet$subject_id pattern for the subject_icon column, including writing null
     * as a null cell.
     */
    public void realmSet$subject_icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subject_iconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subject_iconIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subject_iconIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subject_iconIndex, value);
    }

    /**
     * Same read path as subject_id, using grade_idIndex.
     */
    public String realmGet$grade_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.grade_idIndex);
    }

    /**
     * Follows the realmSet$subject_id pattern for the grade_id column.
     */
    public void realmSet$grade_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.grade_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.grade_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grade_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.grade_idIndex, value);
    }

    /**
     * Returns the class name used as the key for this model's schema entry, the same text as the
     * schema builder and ClassNameHelper use.
     */
    public static java.lang.String getSimpleClassName() {
        return "SubjectsRealm";
    }

    public static final class ClassNameHelper {
        public static final java.lang.String INTERNAL_CLASS_NAME = "SubjectsRealm";
    }

    /**
     * Builds fresh index lookups against the given schema; the constructor reads the
     * "SubjectsRealm" entry from it.
     */
    public static SubjectsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubjectsRealmColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed object first and then assigns only the keys present in the JSON: a missing
     * key leaves that column as the new row holds it, and an explicit JSON null writes null; for
     * example {"subject_id":"7"} sets subject_id to "7" and touches nothing else.
     */
    public static com.study.rankers.models.SubjectsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is managed from this point, so every realmSet$ call below writes straight
        // into its row.
        final com.study.rankers.models.SubjectsRealm obj = realm.createObjectInternal(com.study.rankers.models.SubjectsRealm.class, true, Collections.<String>emptyList());

            final com_study_rankers_models_SubjectsRealmRealmProxyInterface objProxy = (com_study_rankers_models_SubjectsRealmRealmProxyInterface) obj;
            if (json.has("subject_id")) {
                if (json.isNull("subject_id")) {
                    objProxy.realmSet$subject_id(null);
                } else {
                    // JSONObject.getString coerces non-string values, so {"subject_id": 7} stores
                    // the string "7".
                    objProxy.realmSet$subject_id(json.getString("subject_id"));
                }
            }
            if (json.has("subject_name")) {
                if (json.isNull("subject_name")) {
                    objProxy.realmSet$subject_name(null);
                } else {
                    objProxy.realmSet$subject_name(json.getString("subject_name"));
                }
            }
            if (json.has("subject_icon")) {
                if (json.isNull("subject_icon")) {
                    objProxy.realmSet$subject_icon(null);
                } else {
                    objProxy.realmSet$subject_icon(json.getString("subject_icon"));
                }
            }
            if (json.has("grade_id")) {
                if (json.isNull("grade_id")) {
                    objProxy.realmSet$grade_id(null);
                } else {
                    objProxy.realmSet$grade_id(json.getString("grade_id"));
                }
            }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.study.rankers.models.SubjectsRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.study.rankers.models.SubjectsRealm obj = new com.study.rankers.models.SubjectsRealm();
        final com_study_rankers_models_SubjectsRealmRealmProxyInterface objProxy = (com_study_rankers_models_SubjectsRealmRealmProxyInterface) obj;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("subject_id")) {
                    // JsonReader.nextString also accepts number tokens and returns their text, but
                    // any other token type such as an object or array makes it throw.
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.realmSet$subject_id(reader.nextString());
                    } else {
                        // The null token must be consumed before moving on, or the next nextName
                        // call would find a value instead of a name.
                        reader.skipValue();
                        objProxy.realmSet$subject_id(null);
                    }
                } else if (name.equals("subject_name")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.realmSet$subject_name(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.realmSet$subject_name(null);
                    }
                } else if (name.equals("subject_icon")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.realmSet$subject_icon(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.realmSet$subject_icon(null);
                    }
                } else if (name.equals("grade_id")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.realmSet$grade_id(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.realmSet$grade_id(null);
                    }
                } else {
                    // Keys that are not among the four fields are skipped with their whole value,
                    // nested content included.
                    reader.skipValue();
                }
            }
            // Closing the object here is required before the reader can go on to any following
            // value.
            reader.endObject();
        // copyToRealm makes a managed copy; the caller gets that copy, not the unmanaged obj built
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy by setting up the thread-local context, calling the
     * constructor that reads it, and clearing it again.
     */
    private static com_study_rankers_models_SubjectsRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignoring excludeFields in this context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and the exclude list is empty, so setter calls made while
        // the proxy is being built leave the row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class), false, Collections.<String>emptyList());
        com_study_rankers_models_SubjectsRealmRealmProxy obj = new com_study_rankers_models_SubjectsRealmRealmProxy();
        // Clearing right after construction keeps a later proxy built on this thread from picking
        // up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the same object when it is already managed by a realm with the same path on this
     * thread, and otherwise a cached or freshly made managed copy.
     */
    public static com.study.rankers.models.SubjectsRealm copyOrUpdate(Realm realm, SubjectsRealmColumnInfo columnInfo, com.study.rankers.models.SubjectsRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when both realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so an object
        // reached twice gets one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.study.rankers.models.SubjectsRealm) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies an object into a new row: reads all four values through the proxy interface, inserts
     * them in one step with an OsObjectBuilder, then wraps the row in a proxy.
     */
    public static com.study.rankers.models.SubjectsRealm copy(Realm realm, SubjectsRealmColumnInfo columnInfo, com.study.rankers.models.SubjectsRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.study.rankers.models.SubjectsRealm) cachedRealmObject;
        } else {
            com_study_rankers_models_SubjectsRealmRealmProxyInterface realmObjectSource = (com_study_rankers_models_SubjectsRealmRealmProxyInterface) newObject;
            Table table = realm.getTable(com.study.rankers.models.SubjectsRealm.class);
            // maxColumnIndexValue sizes the builder so every column index registered for the table
            // fits.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.addString(columnInfo.subject_idIndex, realmObjectSource.realmGet$subject_id());
            builder.addString(columnInfo.subject_nameIndex, realmObjectSource.realmGet$subject_name());
            builder.addString(columnInfo.subject_iconIndex, realmObjectSource.realmGet$subject_icon());
            builder.addString(columnInfo.grade_idIndex, realmObjectSource.realmGet$grade_id());

            // The row is created here with all four values already set, not filled in field by
            // field afterwards.
            Row row = builder.createNewObject();
            com_study_rankers_models_SubjectsRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Recording the copy under its source lets later references to the same source reuse
            // this managed object.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object into a new row and returns its row index, without building a proxy for it.
     */
    public static long insert(Realm realm, com.study.rankers.models.SubjectsRealm object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with the same path gets its existing row index back
        // and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.study.rankers.models.SubjectsRealm.class);
        long tableNativePtr = table.getNativePtr();
        SubjectsRealmColumnInfo columnInfo = (SubjectsRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class);
        long rowIndex = OsObject.createRow(table);
        // The object is put in the cache before its fields are written, so the index is available
        // to anything later in the same operation that looks this object up.
        cache.put(object, rowIndex);
        String realmGet$subject_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_id();
        // Null fields are skipped, so those columns keep whatever a newly created row starts with.
        if (realmGet$subject_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
        }
        String realmGet$subject_name = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_name();
        if (realmGet$subject_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
        }
        String realmGet$subject_icon = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_icon();
        if (realmGet$subject_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
        }
        String realmGet$grade_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$grade_id();
        if (realmGet$grade_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.study.rankers.models.SubjectsRealm.class);
        long tableNativePtr = table.getNativePtr();
        SubjectsRealmColumnInfo columnInfo = (SubjectsRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class);
        com.study.rankers.models.SubjectsRealm object = null;
        while (objects.hasNext()) {
            object = (com.study.rankers.models.SubjectsRealm) objects.next();
            // Objects already in the cache are skipped, so one object appearing twice in the
            // iterator yields a single row.
            if(!cache.containsKey(object)) {
                // Managed objects of a realm with the same path are recorded with their existing
                // row index instead of being copied.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each object that passes the checks above gets a fresh row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$subject_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_id();
                if (realmGet$subject_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
                }
                String realmGet$subject_name = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_name();
                if (realmGet$subject_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
                }
                String realmGet$subject_icon = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_icon();
                if (realmGet$subject_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
                }
                String realmGet$grade_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$grade_id();
                if (realmGet$grade_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
                }
            }
        }
    }

    /**
     * Like insert, but a null field is written as an explicit null cell instead of being left out;
     * a new row is still created, with no lookup of an existing one.
     */
    public static long insertOrUpdate(Realm realm, com.study.rankers.models.SubjectsRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.study.rankers.models.SubjectsRealm.class);
        long tableNativePtr = table.getNativePtr();
        SubjectsRealmColumnInfo columnInfo = (SubjectsRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$subject_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_id();
        if (realmGet$subject_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
        } else {
            // This explicit null is the only difference from insert's handling of a missing value.
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_idIndex, rowIndex, false);
        }
        String realmGet$subject_name = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_name();
        if (realmGet$subject_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, false);
        }
        String realmGet$subject_icon = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_icon();
        if (realmGet$subject_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, false);
        }
        String realmGet$grade_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$grade_id();
        if (realmGet$grade_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grade_idIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-realm skipping as batch insert
     * and explicit nulls for null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.study.rankers.models.SubjectsRealm.class);
        long tableNativePtr = table.getNativePtr();
        SubjectsRealmColumnInfo columnInfo = (SubjectsRealmColumnInfo) realm.getSchema().getColumnInfo(com.study.rankers.models.SubjectsRealm.class);
        com.study.rankers.models.SubjectsRealm object = null;
        while (objects.hasNext()) {
            object = (com.study.rankers.models.SubjectsRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$subject_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_id();
                if (realmGet$subject_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subject_idIndex, rowIndex, false);
                }
                String realmGet$subject_name = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_name();
                if (realmGet$subject_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, false);
                }
                String realmGet$subject_icon = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$subject_icon();
                if (realmGet$subject_icon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, false);
                }
                String realmGet$grade_id = ((com_study_rankers_models_SubjectsRealmRealmProxyInterface) object).realmGet$grade_id();
                if (realmGet$grade_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.grade_idIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain SubjectsRealm, honouring a depth limit and a cache so
     * the same source always maps to one unmanaged object.
     */
    public static com.study.rankers.models.SubjectsRealm createDetachedCopy(com.study.rankers.models.SubjectsRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit the result is null; with maxDepth 0 a call at currentDepth 0
        // copies, while one at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry stores the unmanaged copy and the lowest depth it was seen at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.study.rankers.models.SubjectsRealm unmanagedObject;
        if (cachedObject == null) {

            unmanagedObject = new com.study.rankers.models.SubjectsRealm();
            // The new copy is cached before its fields are set, so a repeat visit to the same
            // source during this operation finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, the cached copy is reused as it
                // is; seen first at depth 2 and now at depth 1, it falls through and is refilled.
                return (com.study.rankers.models.SubjectsRealm)cachedObject.object;
            }
            unmanagedObject = (com.study.rankers.models.SubjectsRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_study_rankers_models_SubjectsRealmRealmProxyInterface unmanagedCopy = (com_study_rankers_models_SubjectsRealmRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_SubjectsRealmRealmProxyInterface realmSource = (com_study_rankers_models_SubjectsRealmRealmProxyInterface) realmObject;
        // All four string fields are copied through the proxy interface, so the plain object holds
        // values, not a link to the row.
        unmanagedCopy.realmSet$subject_id(realmSource.realmGet$subject_id());
        unmanagedCopy.realmSet$subject_name(realmSource.realmGet$subject_name());
        unmanagedCopy.realmSet$subject_icon(realmSource.realmGet$subject_icon());
        unmanagedCopy.realmSet$grade_id(realmSource.realmGet$grade_id());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SubjectsRealm = proxy[");
        stringBuilder.append("{subject_id:");
        // Null fields print as the word null, giving for example SubjectsRealm =
        // proxy[{subject_id:7},{subject_name:null},{subject_icon:null},{grade_id:3}].
        stringBuilder.append(realmGet$subject_id() != null ? realmGet$subject_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject_name:");
        stringBuilder.append(realmGet$subject_name() != null ? realmGet$subject_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject_icon:");
        stringBuilder.append(realmGet$subject_icon() != null ? realmGet$subject_icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grade_id:");
        stringBuilder.append(realmGet$grade_id() != null ? realmGet$grade_id() : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half onto its low half
        // before the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain unmanaged SubjectsRealm never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_study_rankers_models_SubjectsRealmRealmProxy aSubjectsRealm = (com_study_rankers_models_SubjectsRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSubjectsRealm.proxyState.getRealm$realm().getPath();
        // Paths are compared with null on either side handled, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubjectsRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aSubjectsRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
