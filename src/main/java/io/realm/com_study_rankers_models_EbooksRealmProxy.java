/*
 * Backs the Ebooks model with a database row: each field read or write goes through a ProxyState
 * that holds the owning Realm and the Row, using column indices cached in EbooksColumnInfo. Static
 * helpers move data the other way, building managed rows from JSON objects, JSON streams,
 * unmanaged Ebooks instances or iterators of them, and producing detached unmanaged copies.
 * Managed instances come from newProxyInstance, which fills the thread's object context before
 * calling the constructor, where realm$injectObjectContext picks the context up. The static copy
 * and insert helpers share caller-supplied identity maps so an object met twice in one call maps
 * to a single row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.Ebooks;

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

/**
 * Purpose of this class is to instantiate new instances of RealmObject classes. It is used both
 * internally to copy RealmObjects from and to Realm but also to create new instances
 * of RealmObject.
 */
@SuppressWarnings("all")
public class com_study_rankers_models_EbooksRealmProxy extends Ebooks
    implements RealmObjectProxy, com_study_rankers_models_EbooksRealmProxyInterface {

    /**
     * Holds the column index of each of the eight persisted Ebooks fields, resolved once from the
     * schema, so accessors can address cells by number instead of by name.
     */
    static final class EbooksColumnInfo extends ColumnInfo {
        long ebook_idIndex;
        long ebook_titleIndex;
        long ebook_urlIndex;
        long sub_topic_idIndex;
        long ebook_offline_urlIndex;
        long chapter_idIndex;
        long offlineIndex;
        long is_completeIndex;
        /**
         * Highest column index in the Ebooks table; copy passes it to OsObjectBuilder as the size
         * of the column range it may fill.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each field's column index from the "Ebooks" object schema, so the schema passed
         * in must already contain that class.
         */
        EbooksColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument is the number of columns tracked, matching the eight addColumnDetails
            // calls below; keep them in step when a field is added or removed.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Ebooks");
            // Java field name and stored column name are identical for every field here, hence the
            // repeated string pairs.
            this.ebook_idIndex = addColumnDetails("ebook_id", "ebook_id", objectSchemaInfo);
            this.ebook_titleIndex = addColumnDetails("ebook_title", "ebook_title", objectSchemaInfo);
            this.ebook_urlIndex = addColumnDetails("ebook_url", "ebook_url", objectSchemaInfo);
            this.sub_topic_idIndex = addColumnDetails("sub_topic_id", "sub_topic_id", objectSchemaInfo);
            this.ebook_offline_urlIndex = addColumnDetails("ebook_offline_url", "ebook_offline_url", objectSchemaInfo);
            this.chapter_idIndex = addColumnDetails("chapter_id", "chapter_id", objectSchemaInfo);
            this.offlineIndex = addColumnDetails("offline", "offline", objectSchemaInfo);
            this.is_completeIndex = addColumnDetails("is_complete", "is_complete", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base class records the mutability and
         * copy(src, this) fills in every index.
         */
        EbooksColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh EbooksColumnInfo with the same indices and the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EbooksColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be EbooksColumnInfo instances, otherwise the casts throw
         * ClassCastException; every index field including maxColumnIndexValue is copied, so a new
         * field needs a line here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EbooksColumnInfo src = (EbooksColumnInfo) rawSrc;
            final EbooksColumnInfo dst = (EbooksColumnInfo) rawDst;
            dst.ebook_idIndex = src.ebook_idIndex;
            dst.ebook_titleIndex = src.ebook_titleIndex;
            dst.ebook_urlIndex = src.ebook_urlIndex;
            dst.sub_topic_idIndex = src.sub_topic_idIndex;
            dst.ebook_offline_urlIndex = src.ebook_offline_urlIndex;
            dst.chapter_idIndex = src.chapter_idIndex;
            dst.offlineIndex = src.offlineIndex;
            dst.is_completeIndex = src.is_completeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Gives the stored class name "Ebooks", which getSimpleClassName returns and which the schema
     * lookups and builder below also use as a literal.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Ebooks";
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the thread's object context; every accessor reads its
     * indices from here.
     */
    private EbooksColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; every accessor, hashCode and equals dereference
     * it, so they fail on an instance that never got a context.
     */
    private ProxyState<Ebooks> proxyState;

    /**
     * The body needs proxyState to be non-null already; newProxyInstance arranges this by filling
     * the thread's object context, which realm$injectObjectContext consumes, before it calls this
     * constructor.
     */
    com_study_rankers_models_EbooksRealmProxy() {
        // Until this call, isUnderConstruction is true and setters take the default-value path,
        // which newProxyInstance disables, so field initializer assignments do not overwrite
        // stored data.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info held in the thread-local object context,
     * together with the default-value and exclude-field settings.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy stays bound to the row it first received.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context newProxyInstance set just before construction; if nothing filled it,
        // the values read are whatever it holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EbooksColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Ebooks>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the cell at ebook_idIndex of the bound row; null comes back when the stored value is
     * null, since the column is nullable.
     */
    @Override
    public String realmGet$ebook_id() {
        // The validity check comes before the row is touched, so a closed Realm or access from
        // another thread fails here rather than in the row read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ebook_idIndex);
    }

    /**
     * Two paths: during construction the write only happens when default values are accepted, and
     * goes through the table; afterwards it checks validity and writes straight to the row.
     */
    @Override
    public void realmSet$ebook_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets acceptDefaultValue to false, so for proxies made there,
            // assignments made while the object is being constructed are dropped here.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table with the row's index; the
            // trailing true marks it as a default value rather than an ordinary edit.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ebook_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ebook_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction, null and non-null take separate row calls because setString takes
        // a value and setNull clears the cell; the column is nullable so both are allowed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ebook_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ebook_idIndex, value);
        }
    }

    /**
     * Same read pattern as ebook_id, against the ebook_title column.
     */
    @Override
    public String realmGet$ebook_title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ebook_titleIndex);
    }

    /**
     * Same two-phase write as realmSet$ebook_id, targeting the ebook_title column.
     */
    @Override
    public void realmSet$ebook_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ebook_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ebook_titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ebook_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ebook_titleIndex, value);
        }
    }

    /**
     * Reads the ebook_url cell after the validity check; may return null.
     */
    @Override
    public String realmGet$ebook_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ebook_urlIndex);
    }

    /**
     * Same two-phase write as realmSet$ebook_id, targeting the ebook_url column.
     */
    @Override
    public void realmSet$ebook_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ebook_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ebook_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ebook_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ebook_urlIndex, value);
        }
    }

    /**
     * Reads the sub_topic_id cell after the validity check; the value is stored as a string, not a
     * number.
     */
    @Override
    public String realmGet$sub_topic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sub_topic_idIndex);
    }

    /**
     * Same two-phase write as realmSet$ebook_id, targeting the sub_topic_id column.
     */
    @Override
    public void realmSet$sub_topic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sub_topic_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sub_topic_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sub_topic_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sub_topic_idIndex, value);
        }
    }

    /**
     * Reads the ebook_offline_url cell after the validity check; may return null.
     */
    @Override
    public String realmGet$ebook_offline_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ebook_offline_urlIndex);
    }

    /**
     * Same two-phase write as realmSet$ebook_id, targeting the ebook_offline_url column.
     */
    @Override
    public void realmSet$ebook_offline_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ebook_offline_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ebook_offline_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ebook_offline_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ebook_offline_urlIndex, value);
        }
    }

    /**
     * Reads the chapter_id cell after the validity check; like sub_topic_id it is a nullable
     * string.
     */
    @Override
    public String realmGet$chapter_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.chapter_idIndex);
    }

    /**
     * Same two-phase write as realmSet$ebook_id, targeting the chapter_id column.
     */
    @Override
    public void realmSet$chapter_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chapter_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.chapter_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chapter_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.chapter_idIndex, value);
        }
    }

    /**
     * Boolean column marked required in the schema, so the read yields a primitive with no null
     * case.
     */
    @Override
    public boolean realmGet$offline() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.offlineIndex);
    }

    /**
     * No null branch is needed because the parameter is a primitive and the column is required;
     * the construction and default-value rules match the string setters.
     */
    @Override
    public void realmSet$offline(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.offlineIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.offlineIndex, value);
    }

    /**
     * Reads the required boolean is_complete column after the validity check.
     */
    @Override
    public boolean realmGet$is_complete() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_completeIndex);
    }

    /**
     * Same two-phase boolean write as realmSet$offline, targeting the is_complete column.
     */
    @Override
    public void realmSet$is_complete(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_completeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_completeIndex, value);
    }

    /**
     * Describes the schema this proxy expects: eight persisted properties in a fixed order, with
     * no primary key and no indexed field.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts are persisted properties (8) and computed properties (0); they must match the
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Ebooks", 8, 0);
        // The three booleans are primary key, indexed and required; all false makes each string
        // column nullable and unindexed.
        builder.addPersistedProperty("ebook_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ebook_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ebook_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sub_topic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ebook_offline_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("chapter_id", RealmFieldType.STRING, false, false, false);
        // Required is true for both boolean columns, which is why the JSON importers reject null
        // for offline and is_complete.
        builder.addPersistedProperty("offline", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_complete", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a live schema; throws if that schema lacks the Ebooks class.
     */
    public static EbooksColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EbooksColumnInfo(schemaInfo);
    }

    /**
     * Returns the stored class name "Ebooks", taken from ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Creates a new managed row first, then copies only the keys present in the JSON into it; keys
     * absent from the object leave the new row's cells as created.
     */
    public static Ebooks createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every column the JSON supplies is written.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The second argument is true, so the row is built while accepting default values from the
        // Ebooks constructor before JSON values are applied.
        Ebooks obj = realm.createObjectInternal(Ebooks.class, true, excludeFields);
        final com_study_rankers_models_EbooksRealmProxyInterface objProxy = (com_study_rankers_models_EbooksRealmProxyInterface) obj;
        // has and isNull are checked separately so an explicit JSON null clears a string column,
        // while a missing key leaves it alone.
        if (json.has("ebook_id")) {
            if (json.isNull("ebook_id")) {
                objProxy.realmSet$ebook_id(null);
            } else {
                objProxy.realmSet$ebook_id(json.getString("ebook_id"));
            }
        }
        if (json.has("ebook_title")) {
            if (json.isNull("ebook_title")) {
                objProxy.realmSet$ebook_title(null);
            } else {
                objProxy.realmSet$ebook_title(json.getString("ebook_title"));
            }
        }
        if (json.has("ebook_url")) {
            if (json.isNull("ebook_url")) {
                objProxy.realmSet$ebook_url(null);
            } else {
                objProxy.realmSet$ebook_url(json.getString("ebook_url"));
            }
        }
        if (json.has("sub_topic_id")) {
            if (json.isNull("sub_topic_id")) {
                objProxy.realmSet$sub_topic_id(null);
            } else {
                objProxy.realmSet$sub_topic_id(json.getString("sub_topic_id"));
            }
        }
        if (json.has("ebook_offline_url")) {
            if (json.isNull("ebook_offline_url")) {
                objProxy.realmSet$ebook_offline_url(null);
            } else {
                objProxy.realmSet$ebook_offline_url(json.getString("ebook_offline_url"));
            }
        }
        if (json.has("chapter_id")) {
            if (json.isNull("chapter_id")) {
                objProxy.realmSet$chapter_id(null);
            } else {
                objProxy.realmSet$chapter_id(json.getString("chapter_id"));
            }
        }
        // A present but null offline value throws IllegalArgumentException; the row created above
        // is not removed here, so the caller's transaction handling decides what happens to it.
        if (json.has("offline")) {
            if (json.isNull("offline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
            } else {
                // getBoolean also accepts the strings "true" and "false" and throws JSONException
                // for other types.
                objProxy.realmSet$offline(json.getBoolean("offline"));
            }
        }
        if (json.has("is_complete")) {
            if (json.isNull("is_complete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_complete' to null.");
            } else {
                objProxy.realmSet$is_complete(json.getBoolean("is_complete"));
            }
        }
        // The returned object is the managed proxy created by createObjectInternal, not an
        // unmanaged Ebooks.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged Ebooks and only then copies it into
     * the Realm, so no row exists if parsing fails partway.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Ebooks createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Ebooks built with new has no proxy state, so the realmSet calls below act on an
        // in-memory object.
        final Ebooks obj = new Ebooks();
        final com_study_rankers_models_EbooksRealmProxyInterface objProxy = (com_study_rankers_models_EbooksRealmProxyInterface) obj;
        reader.beginObject();
        // Keys are handled in stream order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ebook_id")) {
                // A JSON null must be consumed with skipValue before moving on, otherwise the next
                // nextName call would hit the unread null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ebook_id(null);
                } else {
                    objProxy.realmSet$ebook_id(reader.nextString());
                }
            } else if (name.equals("ebook_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ebook_title(null);
                } else {
                    objProxy.realmSet$ebook_title(reader.nextString());
                }
            } else if (name.equals("ebook_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ebook_url(null);
                } else {
                    objProxy.realmSet$ebook_url(reader.nextString());
                }
            } else if (name.equals("sub_topic_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sub_topic_id(null);
                } else {
                    objProxy.realmSet$sub_topic_id(reader.nextString());
                }
            } else if (name.equals("ebook_offline_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ebook_offline_url(null);
                } else {
                    objProxy.realmSet$ebook_offline_url(reader.nextString());
                }
            } else if (name.equals("chapter_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chapter_id(null);
                } else {
                    objProxy.realmSet$chapter_id(reader.nextString());
                }
            } else if (name.equals("offline")) {
                // The null token is consumed before throwing, so the reader is positioned past the
                // value when the exception reaches the caller.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
                } else {
                    objProxy.realmSet$offline(reader.nextBoolean());
                }
            } else if (name.equals("is_complete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_complete' to null.");
                } else {
                    objProxy.realmSet$is_complete(reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped along with any nested value, so extra fields in the
                // input are ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged object into a managed row and returns its proxy; the
        // caller needs an active write transaction for this to succeed.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row by setting the thread-local object context,
     * constructing the proxy, then clearing the context.
     */
    private static com_study_rankers_models_EbooksRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so field initializers run during construction cannot
        // overwrite the row's stored values; no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Ebooks.class), false, Collections.<String>emptyList());
        com_study_rankers_models_EbooksRealmProxy obj = new com_study_rankers_models_EbooksRealmProxy();
        // Clearing right after construction stops a later construction on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged if it is already managed by a Realm at the same path, the cached
     * copy if this call already copied it, and otherwise a fresh copy.
     */
    public static Ebooks copyOrUpdate(Realm realm, EbooksColumnInfo columnInfo, Ebooks object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only objects that are proxies and already bound to a Realm take the shortcut checks;
        // unmanaged objects go straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A proxy owned by a Realm on another thread is refused with IllegalArgumentException
            // before any path comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this Realm, so it is returned as is and
            // nothing is written.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them, so the same
        // unmanaged object passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Ebooks) cachedRealmObject;
        }

        // copy repeats the cache lookup, so calling it directly keeps the same behaviour.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all eight fields of the source into one new row through an OsObjectBuilder and
     * returns a proxy for that row; the update flag is not consulted in this method.
     */
    public static Ebooks copy(Realm realm, EbooksColumnInfo columnInfo, Ebooks newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit here returns the earlier copy, avoiding a second row for the same source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Ebooks) cachedRealmObject;
        }

        com_study_rankers_models_EbooksRealmProxyInterface realmObjectSource = (com_study_rankers_models_EbooksRealmProxyInterface) newObject;

        Table table = realm.getTable(Ebooks.class);
        // The builder is sized with maxColumnIndexValue so each column index added below falls
        // inside its range.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.ebook_idIndex, realmObjectSource.realmGet$ebook_id());
        builder.addString(columnInfo.ebook_titleIndex, realmObjectSource.realmGet$ebook_title());
        builder.addString(columnInfo.ebook_urlIndex, realmObjectSource.realmGet$ebook_url());
        builder.addString(columnInfo.sub_topic_idIndex, realmObjectSource.realmGet$sub_topic_id());
        builder.addString(columnInfo.ebook_offline_urlIndex, realmObjectSource.realmGet$ebook_offline_url());
        builder.addString(columnInfo.chapter_idIndex, realmObjectSource.realmGet$chapter_id());
        builder.addBoolean(columnInfo.offlineIndex, realmObjectSource.realmGet$offline());
        builder.addBoolean(columnInfo.is_completeIndex, realmObjectSource.realmGet$is_complete());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is bound through newProxyInstance, so it reads back the row just created
        // rather than holding its own field values.
        com_study_rankers_models_EbooksRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before returning lets later lookups in the same copy operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds a row for one object and returns its row index; an object already managed by a Realm at
     * this path yields its existing index and nothing is written.
     */
    public static long insert(Realm realm, Ebooks object, Map<RealmModel,Long> cache) {
        // All three conditions must hold: the object is a proxy, is bound to a Realm, and that
        // Realm's path matches this one.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Fetches the table pointer and column indices once, then writes through static native
        // setters on that pointer instead of through a Row.
        Table table = realm.getTable(Ebooks.class);
        long tableNativePtr = table.getNativePtr();
        EbooksColumnInfo columnInfo = (EbooksColumnInfo) realm.getSchema().getColumnInfo(Ebooks.class);
        // The row is created before any field is read, so its index can be cached first.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the fields are written so callers sharing the map can resolve
        // this object to its row.
        cache.put(object, rowIndex);
        String realmGet$ebook_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_id();
        // Null strings are skipped rather than written, so those cells keep the value the new row
        // was created with; insertOrUpdate writes an explicit null instead.
        if (realmGet$ebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, realmGet$ebook_id, false);
        }
        String realmGet$ebook_title = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_title();
        if (realmGet$ebook_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, realmGet$ebook_title, false);
        }
        String realmGet$ebook_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_url();
        if (realmGet$ebook_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, realmGet$ebook_url, false);
        }
        String realmGet$sub_topic_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        }
        String realmGet$ebook_offline_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_offline_url();
        if (realmGet$ebook_offline_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, realmGet$ebook_offline_url, false);
        }
        String realmGet$chapter_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$chapter_id();
        if (realmGet$chapter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
        }
        // Booleans are always written since a primitive has no null case; the trailing false on
        // every setter marks the write as not a default value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$offline(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_completeIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$is_complete(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: looks up the table and column info once, then adds a row per object
     * not already in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Ebooks.class);
        long tableNativePtr = table.getNativePtr();
        EbooksColumnInfo columnInfo = (EbooksColumnInfo) realm.getSchema().getColumnInfo(Ebooks.class);
        Ebooks object = null;
        while (objects.hasNext()) {
            object = (Ebooks) objects.next();
            // Objects already in the cache are skipped, so duplicates in the iterator, or objects
            // handled by an earlier call sharing the map, produce one row.
            if(!cache.containsKey(object)) {
                // An object already managed at this path gets its existing row index cached and no
                // new row.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Caching the existing index means a later appearance of the same object in
                    // the iterator hits the containsKey check above.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Remaining objects are written just as single insert does, including leaving null
                // strings unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$ebook_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_id();
                if (realmGet$ebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, realmGet$ebook_id, false);
                }
                String realmGet$ebook_title = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_title();
                if (realmGet$ebook_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, realmGet$ebook_title, false);
                }
                String realmGet$ebook_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_url();
                if (realmGet$ebook_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, realmGet$ebook_url, false);
                }
                String realmGet$sub_topic_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                }
                String realmGet$ebook_offline_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_offline_url();
                if (realmGet$ebook_offline_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, realmGet$ebook_offline_url, false);
                }
                String realmGet$chapter_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$chapter_id();
                if (realmGet$chapter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$offline(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_completeIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$is_complete(), false);
            }
        }
    }

    /**
     * Same flow as single insert, except null strings are written as explicit nulls; a new row is
     * created for every object not already managed at this path.
     */
    public static long insertOrUpdate(Realm realm, Ebooks object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Ebooks.class);
        long tableNativePtr = table.getNativePtr();
        EbooksColumnInfo columnInfo = (EbooksColumnInfo) realm.getSchema().getColumnInfo(Ebooks.class);
        // No lookup of an existing row happens before this, since the class has no primary key to
        // match on.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$ebook_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_id();
        if (realmGet$ebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, realmGet$ebook_id, false);
        } else {
            // Writing null explicitly means every string cell of the row is set, whichever value
            // the object holds.
            Table.nativeSetNull(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, false);
        }
        String realmGet$ebook_title = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_title();
        if (realmGet$ebook_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, realmGet$ebook_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, false);
        }
        String realmGet$ebook_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_url();
        if (realmGet$ebook_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, realmGet$ebook_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, false);
        }
        String realmGet$sub_topic_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
        }
        String realmGet$ebook_offline_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_offline_url();
        if (realmGet$ebook_offline_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, realmGet$ebook_offline_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, false);
        }
        String realmGet$chapter_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$chapter_id();
        if (realmGet$chapter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$offline(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_completeIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$is_complete(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: skips cached objects, caches the existing index of objects
     * managed at this path, and writes every field of the rest with explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Ebooks.class);
        long tableNativePtr = table.getNativePtr();
        EbooksColumnInfo columnInfo = (EbooksColumnInfo) realm.getSchema().getColumnInfo(Ebooks.class);
        Ebooks object = null;
        while (objects.hasNext()) {
            object = (Ebooks) objects.next();
            // Checking the cache first means an object repeated in the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$ebook_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_id();
                if (realmGet$ebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, realmGet$ebook_id, false);
                } else {
                    // Explicit null for a null ebook_id, unlike insert which leaves the cell
                    // untouched; the same holds for the other string columns below.
                    Table.nativeSetNull(tableNativePtr, columnInfo.ebook_idIndex, rowIndex, false);
                }
                String realmGet$ebook_title = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_title();
                if (realmGet$ebook_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, realmGet$ebook_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ebook_titleIndex, rowIndex, false);
                }
                String realmGet$ebook_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_url();
                if (realmGet$ebook_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, realmGet$ebook_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ebook_urlIndex, rowIndex, false);
                }
                String realmGet$sub_topic_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
                }
                String realmGet$ebook_offline_url = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$ebook_offline_url();
                if (realmGet$ebook_offline_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, realmGet$ebook_offline_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ebook_offline_urlIndex, rowIndex, false);
                }
                String realmGet$chapter_id = ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$chapter_id();
                if (realmGet$chapter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, realmGet$chapter_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chapter_idIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$offline(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_completeIndex, rowIndex, ((com_study_rankers_models_EbooksRealmProxyInterface) object).realmGet$is_complete(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Ebooks holding the current field values of a managed one, reusing copies
     * through a cache keyed by the source object.
     */
    public static Ebooks createDetachedCopy(Ebooks realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null once the depth limit is passed; e.g. currentDepth 2 with maxDepth 1 yields
        // null, and a null source also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Ebooks unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cache hit either returns the earlier copy or refreshes it, depending on the depth at
        // which it was first met.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Ebooks)cachedObject.object;
            } else {
                unmanagedObject = (Ebooks)cachedObject.object;
                // Met at a shallower depth than before, e.g. minDepth 3 and now currentDepth 1:
                // the same instance is reused, its depth lowered to 1, and its fields written
                // again below.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new unmanaged Ebooks is cached with the current depth before its fields are
            // filled.
            unmanagedObject = new Ebooks();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_study_rankers_models_EbooksRealmProxyInterface unmanagedCopy = (com_study_rankers_models_EbooksRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_EbooksRealmProxyInterface realmSource = (com_study_rankers_models_EbooksRealmProxyInterface) realmObject;
        // Each value is read through the source's getters, so a managed source must be valid and
        // on its own thread here; the copy's setters act on a plain object.
        unmanagedCopy.realmSet$ebook_id(realmSource.realmGet$ebook_id());
        unmanagedCopy.realmSet$ebook_title(realmSource.realmGet$ebook_title());
        unmanagedCopy.realmSet$ebook_url(realmSource.realmGet$ebook_url());
        unmanagedCopy.realmSet$sub_topic_id(realmSource.realmGet$sub_topic_id());
        unmanagedCopy.realmSet$ebook_offline_url(realmSource.realmGet$ebook_offline_url());
        unmanagedCopy.realmSet$chapter_id(realmSource.realmGet$chapter_id());
        unmanagedCopy.realmSet$offline(realmSource.realmGet$offline());
        unmanagedCopy.realmSet$is_complete(realmSource.realmGet$is_complete());
        return unmanagedObject;
    }

    /**
     * Prints every field of the row, or "Invalid object" when the proxy no longer points to a
     * valid row.
     */
    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Yields text of the form Ebooks =
        // proxy[{ebook_id:…},{ebook_title:…},…,{is_complete:false}], with null strings shown as
        // the word null.
        StringBuilder stringBuilder = new StringBuilder("Ebooks = proxy[");
        stringBuilder.append("{ebook_id:");
        stringBuilder.append(realmGet$ebook_id() != null ? realmGet$ebook_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ebook_title:");
        stringBuilder.append(realmGet$ebook_title() != null ? realmGet$ebook_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ebook_url:");
        stringBuilder.append(realmGet$ebook_url() != null ? realmGet$ebook_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sub_topic_id:");
        stringBuilder.append(realmGet$sub_topic_id() != null ? realmGet$sub_topic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ebook_offline_url:");
        stringBuilder.append(realmGet$ebook_offline_url() != null ? realmGet$ebook_offline_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chapter_id:");
        stringBuilder.append(realmGet$chapter_id() != null ? realmGet$chapter_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offline:");
        // Booleans are appended directly since they cannot be null.
        stringBuilder.append(realmGet$offline());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_complete:");
        stringBuilder.append(realmGet$is_complete());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that the static copy and insert methods use to read the owning Realm
     * and row of another object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes on Realm path, table name and row index, the same three values equals compares, so
     * proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds each part in with multiplier 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half; a
        // small index such as 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row: same Realm path, same table name and
     * same row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so a plain unmanaged Ebooks never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_study_rankers_models_EbooksRealmProxy aEbooks = (com_study_rankers_models_EbooksRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEbooks.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEbooks.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aEbooks.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
