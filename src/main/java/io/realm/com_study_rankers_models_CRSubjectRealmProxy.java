/*
 * Maps the CRSubject model, five nullable string columns, onto a Realm table row and back. A proxy
 * instance wraps one managed row. Its columnInfo and proxyState are filled by
 * realm$injectObjectContext from the per-thread object context, which newProxyInstance sets just
 * before construction and clears right after. The static helpers work on plain CRSubject objects:
 * the JSON readers build one, copy and copyOrUpdate write it into a new row through
 * OsObjectBuilder, and insert and insertOrUpdate write straight into the native table.
 * createDetachedCopy reads a managed row back into an unmanaged object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.CRSubject;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_study_rankers_models_CRSubjectRealmProxy extends CRSubject
    implements RealmObjectProxy, com_study_rankers_models_CRSubjectRealmProxyInterface {

    /**
     * Holds the native column index of each of the five persisted fields, looked up by name in the
     * schema. It also holds the table's highest column index, which copy uses to size its
     * OsObjectBuilder.
     */
    static final class CRSubjectColumnInfo extends ColumnInfo {
        long subject_idIndex;
        long subject_nameIndex;
        long subject_iconIndex;
        long color_codeIndex;
        long grade_idIndex;
        /**
         * Taken from the schema rather than counted here, so the builder in copy gets the real
         * upper bound even if the table holds more columns than this class maps.
         */
        long maxColumnIndexValue;

        CRSubjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for exactly the five column details registered below; adding a
            // persisted field means raising this count along with a new addColumnDetails call.
            super(5);
            // The lookup uses the internal name "CRSubject", which must match
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper, or no schema
            // is found for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CRSubject");
            // The Java field name and the stored column name are the same string here, and the
            // call returns the column's native index for later row reads and writes.
            this.subject_idIndex = addColumnDetails("subject_id", "subject_id", objectSchemaInfo);
            this.subject_nameIndex = addColumnDetails("subject_name", "subject_name", objectSchemaInfo);
            this.subject_iconIndex = addColumnDetails("subject_icon", "subject_icon", objectSchemaInfo);
            this.color_codeIndex = addColumnDetails("color_code", "color_code", objectSchemaInfo);
            this.grade_idIndex = addColumnDetails("grade_id", "grade_id", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base constructor copies the shared details, then copy(src, this) duplicates the
         * subclass indices, so the new instance holds its own index values and is not just a view
         * of src.
         */
        CRSubjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the five index fields and maxColumnIndexValue would stay 0 and
            // every accessor would read column 0.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CRSubjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CRSubjectColumnInfo src = (CRSubjectColumnInfo) rawSrc;
            final CRSubjectColumnInfo dst = (CRSubjectColumnInfo) rawDst;
            dst.subject_idIndex = src.subject_idIndex;
            dst.subject_nameIndex = src.subject_nameIndex;
            dst.subject_iconIndex = src.subject_iconIndex;
            dst.color_codeIndex = src.color_codeIndex;
            dst.grade_idIndex = src.grade_idIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; every getter and setter dereferences it, so an
     * instance that was never injected throws NullPointerException on first access.
     */
    private CRSubjectColumnInfo columnInfo;
    /**
     * Serves as the marker of an initialised proxy: realm$injectObjectContext does nothing once it
     * is non-null.
     */
    private ProxyState<CRSubject> proxyState;

    /**
     * Runs after proxyState has been set, which is why newProxyInstance fills the thread's object
     * context before calling new. Finishing construction here switches the setters from the
     * default-value path to the normal write path.
     */
    com_study_rankers_models_CRSubjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes realm, row, column info, the accept-default flag and the excluded field list from the
     * thread-local context. It only gives meaningful values while newProxyInstance holds that
     * context set.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early so a second call cannot replace the row or column info of a proxy that is
        // already bound.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CRSubjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CRSubject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still valid before reading, then returns the cell of the
     * subject_id column for this proxy's row.
     */
    @SuppressWarnings("cast")
    public String realmGet$subject_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subject_idIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, writes come from field initialisers
     * and are kept only when acceptDefaultValue is set; they are applied through the table with
     * the default flag true. Once construction is finished, the Realm is checked for validity and
     * the value is written on the row. A null value becomes setNull, which the nullable column
     * permits.
     */
    public void realmSet$subject_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false here, so initialiser values are dropped for proxies
            // created over existing rows and cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subject_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subject_idIndex, row.getIndex(), value, true);
            return;
        }

        // Validity is checked only on the normal path; during construction the context has just
        // handed over a live row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subject_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subject_idIndex, value);
    }

    /**
     * Same read sequence as realmGet$subject_id, on the subject_name column.
     */
    @SuppressWarnings("cast")
    public String realmGet$subject_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subject_nameIndex);
    }

    /**
     * Follows the construction and normal write paths of realmSet$subject_id, targeting the
     * subject_name column.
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
     * Validity check, then read of the subject_icon column for this row.
     */
    @SuppressWarnings("cast")
    public String realmGet$subject_icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subject_iconIndex);
    }

    /**
     * Same two-path write as realmSet$subject_id, applied to subject_icon; null clears the cell.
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
     * Validity check, then read of the color_code column.
     */
    @SuppressWarnings("cast")
    public String realmGet$color_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.color_codeIndex);
    }

    /**
     * Same two-path write as realmSet$subject_id, applied to color_code; null clears the cell.
     */
    public void realmSet$color_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.color_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.color_codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.color_codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.color_codeIndex, value);
    }

    /**
     * Validity check, then read of the grade_id column.
     */
    @SuppressWarnings("cast")
    public String realmGet$grade_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grade_idIndex);
    }

    /**
     * Same two-path write as realmSet$subject_id, applied to grade_id; null clears the cell.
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
     * Declares the table "CRSubject" with five persisted properties and zero computed ones. Each
     * property is a STRING whose three false flags mean no primary key, no index and not required,
     * so null is a legal value. That is why the setters and insertOrUpdate may write null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CRSubject", 5, 0);
        builder.addPersistedProperty("subject_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject_icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("color_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("grade_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the five column indices against the given schema; the schema must contain a
     * "CRSubject" object.
     */
    public static CRSubjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CRSubjectColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CRSubject";
    }

    /**
     * Exposes the same internal table name as getSimpleClassName as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CRSubject";
    }

    /**
     * Creates the managed row first and then assigns the fields, so the row exists even if a later
     * getString throws JSONException. Only keys that are present are touched: JSON null becomes a
     * null cell, and absent keys keep the row's initial value. For example,
     * {"subject_id":"7","grade_id":null} sets subject_id to "7", nulls grade_id and leaves the
     * other three columns alone.
     */
    public static CRSubject createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument lets field initialisers of CRSubject apply while the proxy is
        // constructed, because no excluded fields are passed.
        CRSubject obj = realm.createObjectInternal(CRSubject.class, true, excludeFields);
        final com_study_rankers_models_CRSubjectRealmProxyInterface objProxy = (com_study_rankers_models_CRSubjectRealmProxyInterface) obj;
        if (json.has("subject_id")) {
            if (json.isNull("subject_id")) {
                objProxy.realmSet$subject_id(null);
            } else {
                objProxy.realmSet$subject_id((String) json.getString("subject_id"));
            }
        }
        if (json.has("subject_name")) {
            if (json.isNull("subject_name")) {
                objProxy.realmSet$subject_name(null);
            } else {
                objProxy.realmSet$subject_name((String) json.getString("subject_name"));
            }
        }
        if (json.has("subject_icon")) {
            if (json.isNull("subject_icon")) {
                objProxy.realmSet$subject_icon(null);
            } else {
                objProxy.realmSet$subject_icon((String) json.getString("subject_icon"));
            }
        }
        if (json.has("color_code")) {
            if (json.isNull("color_code")) {
                objProxy.realmSet$color_code(null);
            } else {
                objProxy.realmSet$color_code((String) json.getString("color_code"));
            }
        }
        if (json.has("grade_id")) {
            if (json.isNull("grade_id")) {
                objProxy.realmSet$grade_id(null);
            } else {
                objProxy.realmSet$grade_id((String) json.getString("grade_id"));
            }
        }
        return obj;
    }

    /**
     * Parses into an unmanaged CRSubject and copies it into the Realm only after endObject. A
     * malformed stream therefore throws IOException before any row is created.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CRSubject createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        CRSubject obj = new CRSubject();
        final com_study_rankers_models_CRSubjectRealmProxyInterface objProxy = (com_study_rankers_models_CRSubjectRealmProxyInterface) obj;
        // The stream must start with a JSON object; an array or primitive makes beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("subject_id")) {
                // A null token must still be consumed with skipValue; otherwise the next nextName
                // call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subject_id(null);
                } else {
                    objProxy.realmSet$subject_id((String) reader.nextString());
                }
            } else if (name.equals("subject_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subject_name(null);
                } else {
                    objProxy.realmSet$subject_name((String) reader.nextString());
                }
            } else if (name.equals("subject_icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subject_icon(null);
                } else {
                    objProxy.realmSet$subject_icon((String) reader.nextString());
                }
            } else if (name.equals("color_code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$color_code(null);
                } else {
                    objProxy.realmSet$color_code((String) reader.nextString());
                }
            } else if (name.equals("grade_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$grade_id(null);
                } else {
                    objProxy.realmSet$grade_id((String) reader.nextString());
                }
            } else {
                // Unrecognised keys, including nested objects or arrays, are skipped whole so that
                // parsing stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm creates the managed row and returns a proxy; the unmanaged obj built above
        // is not itself attached.
        return realm.copyToRealm(obj);
    }

    private static com_study_rankers_models_CRSubjectRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag disables default values and the empty list excludes no fields; the
        // constructor reads this context through realm$injectObjectContext.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CRSubject.class), false, Collections.<String>emptyList());
        com_study_rankers_models_CRSubjectRealmProxy obj = new com_study_rankers_models_CRSubjectRealmProxy();
        // Clearing right after construction keeps this realm and row from leaking into the next
        // proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * A proxy already bound to a Realm on another thread raises IllegalArgumentException. One
     * bound to a Realm with the same path is returned unchanged. A proxy from a Realm with a
     * different path falls through and is copied like an unmanaged object. A cache hit returns the
     * copy made earlier in the same operation, so one source object passed twice yields one row.
     */
    public static CRSubject copyOrUpdate(Realm realm, CRSubjectColumnInfo columnInfo,
            CRSubject object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CRSubject) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads each field through the proxy interface, so the source may be an unmanaged object or a
     * proxy of another Realm. It writes all five into a new row in one OsObjectBuilder call and
     * returns a fresh proxy over that row. The result is recorded in cache under the source
     * object.
     */
    public static CRSubject copy(Realm realm, CRSubjectColumnInfo columnInfo, CRSubject newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CRSubject) cachedRealmObject;
        }

        com_study_rankers_models_CRSubjectRealmProxyInterface realmObjectSource = (com_study_rankers_models_CRSubjectRealmProxyInterface) newObject;

        Table table = realm.getTable(CRSubject.class);
        // Sized by maxColumnIndexValue so that every column index passed to addString is in range.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.subject_idIndex, realmObjectSource.realmGet$subject_id());
        builder.addString(columnInfo.subject_nameIndex, realmObjectSource.realmGet$subject_name());
        builder.addString(columnInfo.subject_iconIndex, realmObjectSource.realmGet$subject_icon());
        builder.addString(columnInfo.color_codeIndex, realmObjectSource.realmGet$color_code());
        builder.addString(columnInfo.grade_idIndex, realmObjectSource.realmGet$grade_id());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The row is wrapped only after createNewObject has succeeded, so a failed build leaves
        // nothing in cache.
        com_study_rankers_models_CRSubjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the existing row index without writing when the object is already a proxy of a Realm
     * with the same path. Otherwise it creates a row, writes each non-null field and returns the
     * new index; null fields are skipped and keep the new row's initial value.
     */
    public static long insert(Realm realm, CRSubject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CRSubject.class);
        long tableNativePtr = table.getNativePtr();
        CRSubjectColumnInfo columnInfo = (CRSubjectColumnInfo) realm.getSchema().getColumnInfo(CRSubject.class);
        // The row is created and put in cache before the fields are written, so the mapping exists
        // even if a later write fails.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$subject_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_id();
        if (realmGet$subject_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
        }
        String realmGet$subject_name = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_name();
        if (realmGet$subject_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
        }
        String realmGet$subject_icon = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_icon();
        if (realmGet$subject_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
        }
        String realmGet$color_code = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$color_code();
        if (realmGet$color_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.color_codeIndex, rowIndex, realmGet$color_code, false);
        }
        String realmGet$grade_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$grade_id();
        if (realmGet$grade_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table and column info once for the whole batch. Objects already in cache are
     * skipped, so an object repeated in the iterator gets one row. Same-path proxies are recorded
     * with their existing index and not rewritten. Every element is cast to CRSubject, so an
     * element of another model class throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CRSubject.class);
        long tableNativePtr = table.getNativePtr();
        CRSubjectColumnInfo columnInfo = (CRSubjectColumnInfo) realm.getSchema().getColumnInfo(CRSubject.class);
        CRSubject object = null;
        while (objects.hasNext()) {
            object = (CRSubject) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$subject_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_id();
            if (realmGet$subject_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
            }
            String realmGet$subject_name = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_name();
            if (realmGet$subject_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
            }
            String realmGet$subject_icon = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_icon();
            if (realmGet$subject_icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
            }
            String realmGet$color_code = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$color_code();
            if (realmGet$color_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.color_codeIndex, rowIndex, realmGet$color_code, false);
            }
            String realmGet$grade_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$grade_id();
            if (realmGet$grade_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
            }
        }
    }

    /**
     * Walks the same path as the single-object insert: same-path proxies return their index, and
     * anything else gets a row from OsObject.createRow. The difference is that a null field is
     * written explicitly with nativeSetNull instead of being skipped, so all five cells are set.
     */
    public static long insertOrUpdate(Realm realm, CRSubject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CRSubject.class);
        long tableNativePtr = table.getNativePtr();
        CRSubjectColumnInfo columnInfo = (CRSubjectColumnInfo) realm.getSchema().getColumnInfo(CRSubject.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$subject_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_id();
        if (realmGet$subject_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
        } else {
            // The final false is the same default flag passed to nativeSetString, so explicit
            // nulls and strings are recorded alike.
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_idIndex, rowIndex, false);
        }
        String realmGet$subject_name = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_name();
        if (realmGet$subject_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, false);
        }
        String realmGet$subject_icon = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_icon();
        if (realmGet$subject_icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, false);
        }
        String realmGet$color_code = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$color_code();
        if (realmGet$color_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.color_codeIndex, rowIndex, realmGet$color_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.color_codeIndex, rowIndex, false);
        }
        String realmGet$grade_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$grade_id();
        if (realmGet$grade_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grade_idIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the cache and same-path checks of the batch insert. Each
     * remaining object receives a new row in which all five columns are set, null ones through
     * nativeSetNull.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CRSubject.class);
        long tableNativePtr = table.getNativePtr();
        CRSubjectColumnInfo columnInfo = (CRSubjectColumnInfo) realm.getSchema().getColumnInfo(CRSubject.class);
        CRSubject object = null;
        while (objects.hasNext()) {
            object = (CRSubject) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$subject_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_id();
            if (realmGet$subject_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_idIndex, rowIndex, realmGet$subject_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subject_idIndex, rowIndex, false);
            }
            String realmGet$subject_name = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_name();
            if (realmGet$subject_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, realmGet$subject_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subject_nameIndex, rowIndex, false);
            }
            String realmGet$subject_icon = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$subject_icon();
            if (realmGet$subject_icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, realmGet$subject_icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subject_iconIndex, rowIndex, false);
            }
            String realmGet$color_code = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$color_code();
            if (realmGet$color_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.color_codeIndex, rowIndex, realmGet$color_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.color_codeIndex, rowIndex, false);
            }
            String realmGet$grade_id = ((com_study_rankers_models_CRSubjectRealmProxyInterface) object).realmGet$grade_id();
            if (realmGet$grade_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_idIndex, rowIndex, realmGet$grade_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grade_idIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth. The cache maps each
     * managed source to its unmanaged copy and the shallowest depth at which it was seen. Example:
     * first reached at depth 2, the copy is stored with minDepth 2. Later reached at depth 1, the
     * check 1 >= 2 fails, so the same copy is refilled and minDepth becomes 1. Reached again at
     * depth 3, 3 >= 1 returns the cached copy directly.
     */
    public static CRSubject createDetachedCopy(CRSubject realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CRSubject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CRSubject();
            // The copy is cached before its fields are filled, so a cycle back to this source
            // returns the same object instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CRSubject)cachedObject.object;
            }
            // The existing object is reused rather than replaced, so references already handed out
            // keep pointing at the refreshed copy.
            unmanagedObject = (CRSubject)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_study_rankers_models_CRSubjectRealmProxyInterface unmanagedCopy = (com_study_rankers_models_CRSubjectRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_CRSubjectRealmProxyInterface realmSource = (com_study_rankers_models_CRSubjectRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$subject_id(realmSource.realmGet$subject_id());
        unmanagedCopy.realmSet$subject_name(realmSource.realmGet$subject_name());
        unmanagedCopy.realmSet$subject_icon(realmSource.realmGet$subject_icon());
        unmanagedCopy.realmSet$color_code(realmSource.realmGet$color_code());
        unmanagedCopy.realmSet$grade_id(realmSource.realmGet$grade_id());

        return unmanagedObject;
    }

    /**
     * Produces text such as "CRSubject = proxy[{subject_id:7},{subject_name:null},...]", calling
     * each getter twice per field. The validity check comes first because the getters check the
     * Realm and would throw on a deleted row or a closed Realm.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CRSubject = proxy[");
        stringBuilder.append("{subject_id:");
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
        stringBuilder.append("{color_code:");
        stringBuilder.append(realmGet$color_code() != null ? realmGet$color_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grade_id:");
        stringBuilder.append(realmGet$grade_id() != null ? realmGet$grade_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Can return null on an instance that was never injected; copyOrUpdate and insert dereference
     * the result only after their instanceof check.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm path, table name and row index rather than field values, so it agrees
     * with equals and does not change when a field is set. The row index is folded by XOR of its
     * high and low 32 bits; row index 5 adds 5 after the two 31 multiplications.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding keeps both halves of the 64-bit index in the 32-bit hash, which a plain int cast
        // would drop.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the exact same class, the same Realm path, the
     * same table name and the same row index. Two different rows with identical field values are
     * therefore unequal. The path and table comparisons treat two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof is used, so an unmanaged CRSubject is never equal to a
        // proxy even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        com_study_rankers_models_CRSubjectRealmProxy aCRSubject = (com_study_rankers_models_CRSubjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCRSubject.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCRSubject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCRSubject.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }

}
