/*
 * Maps the Videos model onto a Realm table. Each instance of this subclass is bound to one row,
 * and every realmGet$/realmSet$ accessor reads or writes that row through column indexes held in
 * VideosColumnInfo. The static side describes the nine-column schema and builds column info from
 * the live schema. It also brings data in from a JSONObject or a JsonReader stream, by copying a
 * Videos into a new row through OsObjectBuilder, or by writing rows directly with native table
 * calls that return row indexes. A proxy can only be used after realm$injectObjectContext has
 * taken the realm, row and column info from the thread-local object context; newProxyInstance
 * fills that context just before construction and clears it right after. createDetachedCopy goes
 * the other way, reading a row back into a plain Videos, while equals and hashCode treat proxies
 * as the same when they share realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.study.rankers.models.Videos;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

/**
 * Subclass of Videos whose field values live in a Realm row rather than in Java fields. It
 * implements the generic RealmObjectProxy hooks and the accessors of
 * com_study_rankers_models_VideosRealmProxyInterface; the static import, copy and insert paths
 * cast sources to that interface.
 */
@SuppressWarnings("all")
public class com_study_rankers_models_VideosRealmProxy extends Videos
    implements RealmObjectProxy, com_study_rankers_models_VideosRealmProxyInterface {

    /**
     * Holds the column index of each Videos property for one schema, so accessors never look a
     * column up by name. Each proxy takes its instance from the object context in
     * realm$injectObjectContext.
     */
    static final class VideosColumnInfo extends ColumnInfo {
        /**
         * These index fields are filled by either constructor and are otherwise only changed
         * through copy(ColumnInfo, ColumnInfo).
         */
        long video_idIndex;
        long video_titleIndex;
        long primary_videoIndex;
        long secondary_videoIndex;
        long subtitle_urlIndex;
        long sub_topic_idIndex;
        long local_primary_videoIndex;
        long local_seconday_videoIndex;
        long offlineIndex;
        /**
         * Largest column index of the Videos table as reported by the schema. copy passes it to
         * OsObjectBuilder, which sizes the row it builds from it.
         */
        long maxColumnIndexValue;

        VideosColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the nine properties registered below. It has to change whenever a
            // property is added or removed.
            super(9);
            // Looked up by the internal name "Videos", the same name used in
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper. All four
            // must agree for this lookup to reach this class's table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Videos");
            // Each call records the Java field name against the internal column name, which is
            // identical here, and returns that column's index in the live schema. The returned
            // index is what every accessor later passes to the row.
            this.video_idIndex = addColumnDetails("video_id", "video_id", objectSchemaInfo);
            this.video_titleIndex = addColumnDetails("video_title", "video_title", objectSchemaInfo);
            this.primary_videoIndex = addColumnDetails("primary_video", "primary_video", objectSchemaInfo);
            this.secondary_videoIndex = addColumnDetails("secondary_video", "secondary_video", objectSchemaInfo);
            this.subtitle_urlIndex = addColumnDetails("subtitle_url", "subtitle_url", objectSchemaInfo);
            this.sub_topic_idIndex = addColumnDetails("sub_topic_id", "sub_topic_id", objectSchemaInfo);
            this.local_primary_videoIndex = addColumnDetails("local_primary_video", "local_primary_video", objectSchemaInfo);
            this.local_seconday_videoIndex = addColumnDetails("local_seconday_video", "local_seconday_video", objectSchemaInfo);
            this.offlineIndex = addColumnDetails("offline", "offline", objectSchemaInfo);
            // Read after all columns are registered, so the value covers every column of the
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of src with the given mutability. The base constructor takes the shared
         * details, and copy then transfers the ten index fields so the new instance addresses the
         * same columns.
         */
        VideosColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance rather than this one. Because the index fields are primitives,
         * changing the copy later leaves this instance unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VideosColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VideosColumnInfo src = (VideosColumnInfo) rawSrc;
            final VideosColumnInfo dst = (VideosColumnInfo) rawDst;
            dst.video_idIndex = src.video_idIndex;
            dst.video_titleIndex = src.video_titleIndex;
            dst.primary_videoIndex = src.primary_videoIndex;
            dst.secondary_videoIndex = src.secondary_videoIndex;
            dst.subtitle_urlIndex = src.subtitle_urlIndex;
            dst.sub_topic_idIndex = src.sub_topic_idIndex;
            dst.local_primary_videoIndex = src.local_primary_videoIndex;
            dst.local_seconday_videoIndex = src.local_seconday_videoIndex;
            dst.offlineIndex = src.offlineIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo. It describes
     * the table shape this proxy expects to find.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext. Every accessor reads its column index through this
     * field.
     */
    private VideosColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the realm, the row, the
     * default-value flag and the excluded fields for this proxy, and realmGet$proxyState exposes
     * it to the rest of the library.
     */
    private ProxyState<Videos> proxyState;

    /**
     * Needs proxyState to be filled by realm$injectObjectContext before this body runs, because it
     * is dereferenced here. Marking construction finished moves every setter from its
     * under-construction branch to its normal checked write path.
     */
    com_study_rankers_models_VideosRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info that newProxyInstance left in the
     * thread-local object context. Once proxyState exists, a second call returns at once, so a
     * proxy is never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so it must be filled on the same thread that constructs the
        // proxy. Otherwise this read does not see the values newProxyInstance set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VideosColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Videos>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction reach the row at all.
        // newProxyInstance passes false, so those calls are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are carried along with the rest of the context.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before every read, so a closed or otherwise unusable Realm throws here
     * instead of returning a value. A null column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$video_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.video_idIndex);
    }

    /**
     * Has two paths. While the proxy is still under construction, the write goes through the row's
     * table with the row index and a trailing true argument, and is skipped entirely when default
     * values are refused. After construction, the write goes straight to the row once checkIfValid
     * passes. Null clears the column, which the schema allows because video_id is not REQUIRED.
     */
    public void realmSet$video_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values refused, assignments made during construction are discarded, and
            // the row keeps whatever was stored before this proxy was created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written as an explicit null for this column, not skipped.
                row.getTable().setNull(columnInfo.video_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.video_idIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, writes get the same validity check as reads.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.video_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.video_idIndex, value);
    }

    /**
     * Same validity-checked read as realmGet$video_id, on the video_title column.
     */
    @SuppressWarnings("cast")
    public String realmGet$video_title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.video_titleIndex);
    }

    /**
     * Follows the two-path write of realmSet$video_id on the video_title column. During
     * construction the write is dropped unless default values are accepted, and null clears the
     * column in both paths.
     */
    public void realmSet$video_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.video_titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.video_titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.video_titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.video_titleIndex, value);
    }

    /**
     * Validity-checked read of primary_video; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$primary_video() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primary_videoIndex);
    }

    /**
     * Two-path write for primary_video. A refused default is silently ignored, and null is stored
     * as an explicit null.
     */
    public void realmSet$primary_video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.primary_videoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.primary_videoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.primary_videoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.primary_videoIndex, value);
    }

    /**
     * Validity-checked read of secondary_video; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$secondary_video() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secondary_videoIndex);
    }

    /**
     * Two-path write for secondary_video, following the same construction and null rules as the
     * other string setters.
     */
    public void realmSet$secondary_video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secondary_videoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.secondary_videoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secondary_videoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.secondary_videoIndex, value);
    }

    /**
     * Validity-checked read of subtitle_url; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$subtitle_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtitle_urlIndex);
    }

    /**
     * Two-path write for subtitle_url. Null is allowed because the column is not REQUIRED.
     */
    public void realmSet$subtitle_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitle_urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtitle_urlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtitle_urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtitle_urlIndex, value);
    }

    /**
     * Validity-checked read of sub_topic_id; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$sub_topic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sub_topic_idIndex);
    }

    /**
     * Two-path write for sub_topic_id, with the same construction-time skip as the other setters.
     */
    public void realmSet$sub_topic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sub_topic_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sub_topic_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sub_topic_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sub_topic_idIndex, value);
    }

    /**
     * Validity-checked read of local_primary_video; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$local_primary_video() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.local_primary_videoIndex);
    }

    /**
     * Two-path write for local_primary_video. Null clears the column.
     */
    public void realmSet$local_primary_video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.local_primary_videoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.local_primary_videoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.local_primary_videoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.local_primary_videoIndex, value);
    }

    /**
     * Validity-checked read of local_seconday_video; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$local_seconday_video() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.local_seconday_videoIndex);
    }

    /**
     * Two-path write for local_seconday_video, following the rules of realmSet$video_id.
     */
    public void realmSet$local_seconday_video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.local_seconday_videoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.local_seconday_videoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.local_seconday_videoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.local_seconday_videoIndex, value);
    }

    /**
     * Returns a primitive, so there is no null case. The offline column is REQUIRED, so the row
     * always holds a value for it.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$offline() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.offlineIndex);
    }

    /**
     * Has no null branch because the parameter is a primitive. Otherwise it follows the same
     * under-construction and validity-checked paths as the string setters.
     */
    public void realmSet$offline(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.offlineIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.offlineIndex, value);
    }

    /**
     * Declares nine persisted properties and zero computed ones. The names and types here must
     * stay in step with the columns registered in VideosColumnInfo. Only offline is REQUIRED,
     * matching its primitive boolean type; the eight string columns accept null, and none of the
     * nine is a primary key or indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Videos", 9, 0);
        builder.addPersistedProperty("video_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("video_title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("primary_video", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("secondary_video", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("subtitle_url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sub_topic_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("local_primary_video", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("local_seconday_video", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("offline", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than building a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh VideosColumnInfo against the given live schema each time it is called.
     */
    public static VideosColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VideosColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that VideosColumnInfo and createExpectedObjectSchemaInfo use.
     */
    public static String getSimpleClassName() {
        return "Videos";
    }

    /**
     * Exposes the internal table name as a compile-time constant. It must match
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Videos";
    }

    /**
     * Creates a new managed row first, then sets only the keys that json contains. An absent key
     * leaves that column as the new row has it, and an explicit JSON null clears a string column.
     * No existing row is looked up, so every call adds a row, and like any Realm object creation
     * it has to run inside a write transaction.
     */
    @SuppressWarnings("cast")
    public static Videos createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The returned object is already a proxy bound to the new row, so each setter call below
        // writes straight to the database. The empty list excludes no fields.
        final Videos obj = realm.createObjectInternal(Videos.class, true, Collections.<String> emptyList());
        // Fields are set through the proxy interface, whose realmSet$ methods this class
        // implements.
        final com_study_rankers_models_VideosRealmProxyInterface objProxy = (com_study_rankers_models_VideosRealmProxyInterface) obj;
        // has filters out missing keys and isNull catches explicit nulls, so the two cases are
        // handled differently: missing leaves the row alone, null clears the column.
        if (json.has("video_id")) {
            if (json.isNull("video_id")) {
                objProxy.realmSet$video_id(null);
            } else {
                objProxy.realmSet$video_id(json.getString("video_id"));
            }
        }
        if (json.has("video_title")) {
            if (json.isNull("video_title")) {
                objProxy.realmSet$video_title(null);
            } else {
                objProxy.realmSet$video_title(json.getString("video_title"));
            }
        }
        if (json.has("primary_video")) {
            if (json.isNull("primary_video")) {
                objProxy.realmSet$primary_video(null);
            } else {
                objProxy.realmSet$primary_video(json.getString("primary_video"));
            }
        }
        if (json.has("secondary_video")) {
            if (json.isNull("secondary_video")) {
                objProxy.realmSet$secondary_video(null);
            } else {
                objProxy.realmSet$secondary_video(json.getString("secondary_video"));
            }
        }
        if (json.has("subtitle_url")) {
            if (json.isNull("subtitle_url")) {
                objProxy.realmSet$subtitle_url(null);
            } else {
                objProxy.realmSet$subtitle_url(json.getString("subtitle_url"));
            }
        }
        if (json.has("sub_topic_id")) {
            if (json.isNull("sub_topic_id")) {
                objProxy.realmSet$sub_topic_id(null);
            } else {
                objProxy.realmSet$sub_topic_id(json.getString("sub_topic_id"));
            }
        }
        if (json.has("local_primary_video")) {
            if (json.isNull("local_primary_video")) {
                objProxy.realmSet$local_primary_video(null);
            } else {
                objProxy.realmSet$local_primary_video(json.getString("local_primary_video"));
            }
        }
        if (json.has("local_seconday_video")) {
            if (json.isNull("local_seconday_video")) {
                objProxy.realmSet$local_seconday_video(null);
            } else {
                objProxy.realmSet$local_seconday_video(json.getString("local_seconday_video"));
            }
        }
        // offline is the only field that rejects null. An explicit null throws
        // IllegalArgumentException after the row has already been created, and a value getBoolean
        // cannot read as a boolean makes it throw JSONException.
        if (json.has("offline")) {
            if (json.isNull("offline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
            } else {
                objProxy.realmSet$offline((boolean) json.getBoolean("offline"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged Videos, then copies it into the Realm with a single
     * copyToRealm call, so a failure while parsing leaves no row behind. Keys may arrive in any
     * order. An unknown key is skipped along with its whole value, and a missing key keeps
     * whatever the Videos constructor set.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Videos createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Plain unmanaged instance; nothing touches the Realm until copyToRealm at the end.
        final Videos obj = new Videos();
        final com_study_rankers_models_VideosRealmProxyInterface objProxy = (com_study_rankers_models_VideosRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The names are compared exactly and are case-sensitive, so a key with different
            // casing falls through to the skip branch.
            if (name.equals("video_id")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // the null token and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$video_id(null);
                } else {
                    objProxy.realmSet$video_id((String) reader.nextString());
                }
            } else if (name.equals("video_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$video_title(null);
                } else {
                    objProxy.realmSet$video_title((String) reader.nextString());
                }
            } else if (name.equals("primary_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$primary_video(null);
                } else {
                    objProxy.realmSet$primary_video((String) reader.nextString());
                }
            } else if (name.equals("secondary_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$secondary_video(null);
                } else {
                    objProxy.realmSet$secondary_video((String) reader.nextString());
                }
            } else if (name.equals("subtitle_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subtitle_url(null);
                } else {
                    objProxy.realmSet$subtitle_url((String) reader.nextString());
                }
            } else if (name.equals("sub_topic_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sub_topic_id(null);
                } else {
                    objProxy.realmSet$sub_topic_id((String) reader.nextString());
                }
            } else if (name.equals("local_primary_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$local_primary_video(null);
                } else {
                    objProxy.realmSet$local_primary_video((String) reader.nextString());
                }
            } else if (name.equals("local_seconday_video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$local_seconday_video(null);
                } else {
                    objProxy.realmSet$local_seconday_video((String) reader.nextString());
                }
            } else if (name.equals("offline")) {
                // The primitive offline field cannot hold null, so a null token here is refused
                // instead of being mapped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, but the exception still ends the
                    // whole read, and nothing reaches the Realm.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offline' to null.");
                } else {
                    // nextBoolean throws if the token is not a JSON boolean, for example a quoted
                    // "true".
                    objProxy.realmSet$offline((boolean) reader.nextBoolean());
                }
            } else {
                // skipValue discards the entire value of an unknown key, including nested objects
                // or arrays, so parsing resumes at the next key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the loop has already read every key of this object.
        reader.endObject();
        // Returns the managed copy, not obj. Later changes to obj do not reach the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread-local context that
     * realm$injectObjectContext reads during construction, then clears it so that a later
     * construction on this thread cannot pick up this row.
     */
    private static com_study_rankers_models_VideosRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false refuses default values, so field assignments made while the proxy is
        // constructed cannot overwrite the row. Column info is taken from the realm's schema for
        // Videos.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Videos.class), false, Collections.<String>emptyList());
        com_study_rankers_models_VideosRealmProxy obj = new com_study_rankers_models_VideosRealmProxy();
        // Cleared only after the constructor returns, because the injection inside construction
        // still needs the values.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is already managed by a Realm at the same path, and throws
     * when it belongs to a Realm on another thread. Otherwise it returns the copy already recorded
     * in cache, or makes a new one through copy. A proxy whose realm is null is copied like an
     * unmanaged object.
     */
    public static Videos copyOrUpdate(Realm realm, VideosColumnInfo columnInfo, Videos object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // but another thread is still refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object already lives here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source to its managed copy within one copy operation, so the same source
        // passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Videos) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Collects all nine column values in an OsObjectBuilder, creates the row in one step and wraps
     * it in a new proxy. The source is read only through the proxy interface, so it may be managed
     * or unmanaged. Every call without a cache hit adds a row, because nothing is matched by key.
     */
    public static Videos copy(Realm realm, VideosColumnInfo columnInfo, Videos newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Videos) cachedRealmObject;
        } else {
            // Reads go through the interface accessors: plain field getters on an unmanaged
            // source, row reads on a managed one.
            com_study_rankers_models_VideosRealmProxyInterface realmObjectSource = (com_study_rankers_models_VideosRealmProxyInterface) newObject;
            Table table = realm.getTable(Videos.class);
            // maxColumnIndexValue sizes the builder to cover every column of the table, and flags
            // are passed on to it unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.video_idIndex, realmObjectSource.realmGet$video_id());
            // A null string is handed to the builder as is, so the column ends up null in the new
            // row.
            builder.addString(columnInfo.video_titleIndex, realmObjectSource.realmGet$video_title());
            builder.addString(columnInfo.primary_videoIndex, realmObjectSource.realmGet$primary_video());
            builder.addString(columnInfo.secondary_videoIndex, realmObjectSource.realmGet$secondary_video());
            builder.addString(columnInfo.subtitle_urlIndex, realmObjectSource.realmGet$subtitle_url());
            builder.addString(columnInfo.sub_topic_idIndex, realmObjectSource.realmGet$sub_topic_id());
            builder.addString(columnInfo.local_primary_videoIndex, realmObjectSource.realmGet$local_primary_video());
            builder.addString(columnInfo.local_seconday_videoIndex, realmObjectSource.realmGet$local_seconday_video());
            // offline is always given a value because the getter returns a primitive.
            builder.addBoolean(columnInfo.offlineIndex, realmObjectSource.realmGet$offline());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // The new proxy refuses default values, so constructing it cannot alter the values
            // just written.
            com_study_rankers_models_VideosRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Cached after creation, so a later lookup of newObject in the same cache returns this
            // proxy rather than creating a second row.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Writes object as a new row through native setters without building a proxy, and returns the
     * row index. An object already managed by a Realm at the same path returns its existing index,
     * and nothing is written. Null strings are skipped, so those columns keep the new row's
     * initial value, while offline is always written.
     */
    public static long insert(Realm realm, Videos object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // Table, native pointer and column info are fetched only after the early return, so a
        // managed object costs no lookups.
        Table table = realm.getTable(Videos.class);
        long tableNativePtr = table.getNativePtr();
        VideosColumnInfo columnInfo = (VideosColumnInfo) realm.getSchema().getColumnInfo(Videos.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached, keyed by the source object, before any field is written.
        cache.put(object, rowIndex);
        String realmGet$video_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_id();
        // Only non-null strings are written; insertOrUpdate differs here by writing an explicit
        // null.
        if (realmGet$video_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_idIndex, rowIndex, realmGet$video_id, false);
        }
        String realmGet$video_title = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_title();
        if (realmGet$video_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_titleIndex, rowIndex, realmGet$video_title, false);
        }
        String realmGet$primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$primary_video();
        if (realmGet$primary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, realmGet$primary_video, false);
        }
        String realmGet$secondary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$secondary_video();
        if (realmGet$secondary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, realmGet$secondary_video, false);
        }
        String realmGet$subtitle_url = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$subtitle_url();
        if (realmGet$subtitle_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, realmGet$subtitle_url, false);
        }
        String realmGet$sub_topic_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        }
        String realmGet$local_primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_primary_video();
        if (realmGet$local_primary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, realmGet$local_primary_video, false);
        }
        String realmGet$local_seconday_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_seconday_video();
        if (realmGet$local_seconday_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, realmGet$local_seconday_video, false);
        }
        // Written unconditionally, because a primitive boolean cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$offline(), false);
        return rowIndex;
    }

    /**
     * Runs the single insert's steps for each object, but fetches the table, native pointer and
     * column info once for the whole batch. Objects already in cache are skipped, so a duplicate
     * in the iterator gives one row. A managed object from the same path is only recorded with its
     * existing row index. Nothing is returned, and callers read the row indexes from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Videos.class);
        long tableNativePtr = table.getNativePtr();
        VideosColumnInfo columnInfo = (VideosColumnInfo) realm.getSchema().getColumnInfo(Videos.class);
        Videos object = null;
        while (objects.hasNext()) {
            // Every element must be a Videos; anything else makes this cast throw
            // ClassCastException.
            object = (Videos) objects.next();
            // This check is what turns a repeated object in the iterator into a single row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        // continue skips the field writes, so the existing row is not changed.
                        continue;
                    }
                }
                // Same field steps as the single insert: null strings are skipped and offline is
                // always written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$video_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_id();
                if (realmGet$video_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.video_idIndex, rowIndex, realmGet$video_id, false);
                }
                String realmGet$video_title = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_title();
                if (realmGet$video_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.video_titleIndex, rowIndex, realmGet$video_title, false);
                }
                String realmGet$primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$primary_video();
                if (realmGet$primary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, realmGet$primary_video, false);
                }
                String realmGet$secondary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$secondary_video();
                if (realmGet$secondary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, realmGet$secondary_video, false);
                }
                String realmGet$subtitle_url = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$subtitle_url();
                if (realmGet$subtitle_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, realmGet$subtitle_url, false);
                }
                String realmGet$sub_topic_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                }
                String realmGet$local_primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_primary_video();
                if (realmGet$local_primary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, realmGet$local_primary_video, false);
                }
                String realmGet$local_seconday_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_seconday_video();
                if (realmGet$local_seconday_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, realmGet$local_seconday_video, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$offline(), false);
            }
        }
    }

    /**
     * Unlike insert, this writes a null string as an explicit null rather than skipping it. Videos
     * declares no primary key, so there is no existing row to match, and an object not already
     * managed in this Realm always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, Videos object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Videos.class);
        long tableNativePtr = table.getNativePtr();
        VideosColumnInfo columnInfo = (VideosColumnInfo) realm.getSchema().getColumnInfo(Videos.class);
        // A new row is created on every pass that reaches this point; no lookup comes before it.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$video_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_id();
        if (realmGet$video_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_idIndex, rowIndex, realmGet$video_id, false);
        } else {
            // Explicit null write; insert leaves this case untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.video_idIndex, rowIndex, false);
        }
        String realmGet$video_title = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_title();
        if (realmGet$video_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_titleIndex, rowIndex, realmGet$video_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.video_titleIndex, rowIndex, false);
        }
        String realmGet$primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$primary_video();
        if (realmGet$primary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, realmGet$primary_video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, false);
        }
        String realmGet$secondary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$secondary_video();
        if (realmGet$secondary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, realmGet$secondary_video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, false);
        }
        String realmGet$subtitle_url = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$subtitle_url();
        if (realmGet$subtitle_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, realmGet$subtitle_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, false);
        }
        String realmGet$sub_topic_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$sub_topic_id();
        if (realmGet$sub_topic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
        }
        String realmGet$local_primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_primary_video();
        if (realmGet$local_primary_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, realmGet$local_primary_video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, false);
        }
        String realmGet$local_seconday_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_seconday_video();
        if (realmGet$local_seconday_video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, realmGet$local_seconday_video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, false);
        }
        // offline has no null case and is written the same way as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$offline(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, pointer and column info are fetched once, objects
     * already in cache are skipped, and managed objects from the same path are only recorded. Each
     * remaining object gets a new row, with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Videos.class);
        long tableNativePtr = table.getNativePtr();
        VideosColumnInfo columnInfo = (VideosColumnInfo) realm.getSchema().getColumnInfo(Videos.class);
        Videos object = null;
        while (objects.hasNext()) {
            // Every element must be a Videos, or this cast throws ClassCastException.
            object = (Videos) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        // Records the existing row and leaves its values as they are.
                        continue;
                    }
                }
                // As in the single form, no existing row is matched, because Videos has no primary
                // key.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$video_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_id();
                if (realmGet$video_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.video_idIndex, rowIndex, realmGet$video_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.video_idIndex, rowIndex, false);
                }
                String realmGet$video_title = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$video_title();
                if (realmGet$video_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.video_titleIndex, rowIndex, realmGet$video_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.video_titleIndex, rowIndex, false);
                }
                String realmGet$primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$primary_video();
                if (realmGet$primary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, realmGet$primary_video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.primary_videoIndex, rowIndex, false);
                }
                String realmGet$secondary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$secondary_video();
                if (realmGet$secondary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, realmGet$secondary_video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secondary_videoIndex, rowIndex, false);
                }
                String realmGet$subtitle_url = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$subtitle_url();
                if (realmGet$subtitle_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, realmGet$subtitle_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtitle_urlIndex, rowIndex, false);
                }
                String realmGet$sub_topic_id = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$sub_topic_id();
                if (realmGet$sub_topic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, realmGet$sub_topic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sub_topic_idIndex, rowIndex, false);
                }
                String realmGet$local_primary_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_primary_video();
                if (realmGet$local_primary_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, realmGet$local_primary_video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.local_primary_videoIndex, rowIndex, false);
                }
                String realmGet$local_seconday_video = ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$local_seconday_video();
                if (realmGet$local_seconday_video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, realmGet$local_seconday_video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.local_seconday_videoIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineIndex, rowIndex, ((com_study_rankers_models_VideosRealmProxyInterface) object).realmGet$offline(), false);
            }
        }
    }

    /**
     * Reads a managed Videos back into an unmanaged instance, reusing cache so each source maps to
     * one copy. It returns null for a null source or when currentDepth exceeds maxDepth. Example:
     * with maxDepth 1, a call at depth 2 returns null. A source cached at minDepth 2 but reached
     * again at depth 1 fails the reuse check, because 1 >= 2 is false, has its minDepth lowered to
     * 1 and is filled again.
     */
    public static Videos createDetachedCopy(Videos realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Videos unmanagedObject;
        if (cachedObject == null) {
            // Create a detached object and add it to the cache.
            unmanagedObject = new Videos();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object, refilling it when it is now encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one, so the cached copy is returned
                // as it is.
                return (Videos)cachedObject.object;
            }
            unmanagedObject = (Videos)cachedObject.object;
            // Lowering minDepth records the shallowest depth at which this source has been seen.
            cachedObject.minDepth = currentDepth;
        }
        // Both sides are used through the proxy interface: reads come from the managed row, and
        // writes set the plain fields of the unmanaged Videos.
        com_study_rankers_models_VideosRealmProxyInterface unmanagedCopy = (com_study_rankers_models_VideosRealmProxyInterface) unmanagedObject;
        com_study_rankers_models_VideosRealmProxyInterface realmSource = (com_study_rankers_models_VideosRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$video_id(realmSource.realmGet$video_id());
        unmanagedCopy.realmSet$video_title(realmSource.realmGet$video_title());
        unmanagedCopy.realmSet$primary_video(realmSource.realmGet$primary_video());
        unmanagedCopy.realmSet$secondary_video(realmSource.realmGet$secondary_video());
        unmanagedCopy.realmSet$subtitle_url(realmSource.realmGet$subtitle_url());
        unmanagedCopy.realmSet$sub_topic_id(realmSource.realmGet$sub_topic_id());
        unmanagedCopy.realmSet$local_primary_video(realmSource.realmGet$local_primary_video());
        unmanagedCopy.realmSet$local_seconday_video(realmSource.realmGet$local_seconday_video());
        // Each getter checks validity, so a source whose Realm has become unusable throws partway
        // through the copy.
        unmanagedCopy.realmSet$offline(realmSource.realmGet$offline());

        return unmanagedObject;
    }

    /**
     * For a row with only video_id set to v1 and offline false, this gives a string that starts
     * Videos = proxy[{video_id:v1},{video_title:null} and ends {offline:false}]. Each non-null
     * string getter runs twice, once for the null test and once for the append.
     */
    @Override
    public String toString() {
        // Checked first, so a deleted row or closed Realm gives fixed text instead of an exception
        // from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields appear in schema order, each wrapped in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("Videos = proxy[");
        stringBuilder.append("{video_id:");
        stringBuilder.append(realmGet$video_id() != null ? realmGet$video_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video_title:");
        stringBuilder.append(realmGet$video_title() != null ? realmGet$video_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primary_video:");
        stringBuilder.append(realmGet$primary_video() != null ? realmGet$primary_video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondary_video:");
        stringBuilder.append(realmGet$secondary_video() != null ? realmGet$secondary_video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle_url:");
        stringBuilder.append(realmGet$subtitle_url() != null ? realmGet$subtitle_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sub_topic_id:");
        stringBuilder.append(realmGet$sub_topic_id() != null ? realmGet$sub_topic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{local_primary_video:");
        stringBuilder.append(realmGet$local_primary_video() != null ? realmGet$local_primary_video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{local_seconday_video:");
        stringBuilder.append(realmGet$local_seconday_video() != null ? realmGet$local_seconday_video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offline:");
        stringBuilder.append(realmGet$offline());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the realm path, table name and row index, matching equals, so two proxies of the
     * same row hash the same. The 64-bit row index is folded to 32 bits by XOR of its halves:
     * index 5 gives 5, while index 4294967297, with high half 1 and low half 1, gives 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part, so swapping the path and the
        // table name changes the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Uses >>> so the high half moves down without sign extension before the XOR.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only another proxy of exactly this class can be equal. An unmanaged Videos with the same
     * field values never is, because the class check fails first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof keeps equals symmetric with respect to
        // any further subclass.
        if (o == null || getClass() != o.getClass()) return false;

        com_study_rankers_models_VideosRealmProxy otherVideos = (com_study_rankers_models_VideosRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherVideos.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherVideos.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last; the same path and table with different rows are different
        // objects.
        if (proxyState.getRow$realm().getIndex() != otherVideos.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
