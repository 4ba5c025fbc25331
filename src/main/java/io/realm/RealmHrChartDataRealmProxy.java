/*
 * Maps the RealmHrChartData model onto one row of the Realm table of the same name. Each accessor
 * reads or writes a column of the row held in proxyState, using column indexes that
 * RealmHrChartDataColumnInfo looks up once per schema. The static helpers declare the expected
 * schema: a string id, four nullable integers and a link to RealmChartResultData. They also move
 * data into the Realm from a JSONObject, from a JsonReader stream, by copying an unmanaged object,
 * or by writing rows directly through native table calls. Each helper recurses into
 * RealmChartResultDataRealmProxy for the chartResult link and shares an identity map (cache), so
 * an object met twice resolves to one row or one copy. A proxy must receive its context through
 * realm$injectObjectContext before any accessor runs, because every accessor dereferences
 * proxyState and columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralania.core.database.realm.model.activity.RealmChartResultData;
import com.dralania.core.database.realm.model.activity.RealmHrChartData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmHrChartDataRealmProxy extends RealmHrChartData
    implements RealmObjectProxy, RealmHrChartDataRealmProxyInterface {

    /**
     * Holds the column index of each of the six properties as found in the live schema, so
     * accessors can address cells by index instead of by name.
     */
    static final class RealmHrChartDataColumnInfo extends ColumnInfo {
        long idIndex;
        long minXIndex;
        long maxXIndex;
        long minYIndex;
        long maxYIndex;
        long chartResultIndex;

        RealmHrChartDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The base is sized for six columns, matching the six addColumnDetails calls below;
            // adding a property means changing both places.
            super(6);
            // The lookup uses the class name string, which must match the name given in
            // createExpectedObjectSchemaInfo and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmHrChartData");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.minXIndex = addColumnDetails("minX", objectSchemaInfo);
            this.maxXIndex = addColumnDetails("maxX", objectSchemaInfo);
            this.minYIndex = addColumnDetails("minY", objectSchemaInfo);
            this.maxYIndex = addColumnDetails("maxY", objectSchemaInfo);
            this.chartResultIndex = addColumnDetails("chartResult", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class takes the mutable flag, and
         * copy(src, this) then fills in the six indexes.
         */
        RealmHrChartDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmHrChartDataColumnInfo(this, mutable);
        }

        /**
         * Every index field must be copied here; a field added to the class but missed here would
         * stay at its default 0 in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmHrChartDataColumnInfo src = (RealmHrChartDataColumnInfo) rawSrc;
            final RealmHrChartDataColumnInfo dst = (RealmHrChartDataColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.minXIndex = src.minXIndex;
            dst.maxXIndex = src.maxXIndex;
            dst.minYIndex = src.minYIndex;
            dst.maxYIndex = src.maxYIndex;
            dst.chartResultIndex = src.chartResultIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext and cast from the context's ColumnInfo, so the
     * context must carry this class's column info.
     */
    private RealmHrChartDataColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row and the construction flags. Null means no context has been
     * injected yet, which is exactly what realm$injectObjectContext tests for.
     */
    private ProxyState<RealmHrChartData> proxyState;
    /**
     * Property names in schema order, wrapped as unmodifiable so that callers of getFieldNames
     * cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> tmpFieldNames = new ArrayList<String>();
        tmpFieldNames.add("id");
        tmpFieldNames.add("minX");
        tmpFieldNames.add("maxX");
        tmpFieldNames.add("minY");
        tmpFieldNames.add("maxY");
        tmpFieldNames.add("chartResult");
        FIELD_NAMES = Collections.unmodifiableList(tmpFieldNames);
    }

    /**
     * Dereferences proxyState, so proxyState must already be set when this body runs. Java runs
     * the superclass constructor before this body, so setter calls made from the model's own
     * constructor still see isUnderConstruction as true. Only after this line do the setters take
     * their normal managed path.
     */
    RealmHrChartDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields from the current object
     * context into a new ProxyState. The null check turns later calls into no-ops, so the first
     * context a proxy receives stays with it.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The creating code must have put the matching realm, row and column info into
        // objectContext before this call; otherwise the proxy is bound to the wrong data.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmHrChartDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmHrChartData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable before the native row is touched, then reads the
     * string cell. A null cell comes back as null because the column is nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Has two paths. While under construction, the write goes straight to the table with the
     * default flag true, and it is dropped entirely when defaults are not accepted. After
     * construction, the write goes through the row once the Realm has been checked. Null clears
     * the cell in both paths.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The copy method creates its row with defaults rejected, so any defaults the model's
            // constructor tries to set are discarded here and the source values written afterwards
            // are the only ones stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                // The trailing true marks this as a default-value write rather than an ordinary
                // one.
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idIndex, value);
        }
    }

    /**
     * A null cell maps to a null Integer; otherwise the stored long is cast to int. For example, a
     * stored 4294967297 comes back as 1, because only the low 32 bits survive the cast.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$minX() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minXIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minXIndex);
    }

    /**
     * Same two-path pattern as realmSet$id. The Integer unboxes to a long for setLong, so 7 is
     * stored as 7L.
     */
    public void realmSet$minX(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minXIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minXIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minXIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.minXIndex, value);
        }
    }

    /**
     * Reads the maxX column the same way realmGet$minX reads minX, including the null check before
     * the long-to-int cast.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$maxX() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxXIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxXIndex);
    }

    /**
     * Same guard order as the other setters: construction state first, then default acceptance,
     * then null versus value.
     */
    public void realmSet$maxX(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxXIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxXIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxXIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.maxXIndex, value);
        }
    }

    /**
     * Reads the minY column; a null cell yields null rather than 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$minY() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minYIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minYIndex);
    }

    /**
     * Writes the minY column; null clears the cell instead of storing 0.
     */
    public void realmSet$minY(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minYIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minYIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minYIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.minYIndex, value);
        }
    }

    /**
     * Reads the maxY column with the same null handling and int cast as the other integer getters.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$maxY() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxYIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxYIndex);
    }

    /**
     * Writes the maxY column; outside construction it first checks that the Realm is still usable.
     */
    public void realmSet$maxY(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxYIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxYIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxYIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.maxYIndex, value);
        }
    }

    /**
     * A null link yields null. Otherwise the target row index is resolved into a managed
     * RealmChartResultData from this same Realm, with no fields excluded.
     */
    @SuppressWarnings("cast")
    public RealmChartResultData realmGet$chartResult() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.chartResultIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmChartResultData.class, proxyState.getRow$realm().getLink(columnInfo.chartResultIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction this setter also returns early when "chartResult" is in excludeFields,
     * which createOrUpdateUsingJsonObject arranges so that the JSON supplies the value. An
     * unmanaged value is first copied into the Realm, so that a row index exists to link to.
     */
    public void realmSet$chartResult(RealmChartResultData value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("chartResult")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // copyToRealm returns the managed copy, and the link is made to that copy, not
                    // to the object that was passed in.
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.chartResultIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target's row index, read through the target's own proxy
                // state; the true flag marks it as a default-value write.
                row.getTable().setLink(columnInfo.chartResultIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears the link. The early return skips checkValidObject and the proxy cast, which
            // would fail on null.
            proxyState.getRow$realm().nullifyLink(columnInfo.chartResultIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // After construction, no copyToRealm is attempted: the value is passed to checkValidObject
        // and cast to RealmObjectProxy, so it must already be a proxy object.
        proxyState.getRow$realm().setLink(columnInfo.chartResultIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Declares six persisted and zero computed properties. The order of addition here matches
     * FIELD_NAMES and the column lookups above.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmHrChartData", 6, 0);
        // The three false flags leave id with no primary key, no index and no required constraint,
        // so it accepts null. Because there is no primary key, the update paths have no key to
        // match existing rows on.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minX", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("maxX", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("minY", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("maxY", RealmFieldType.INTEGER, false, false, false);
        // The link names its target class by the string "RealmChartResultData", which must match
        // that class's schema name.
        builder.addPersistedLinkProperty("chartResult", RealmFieldType.OBJECT, "RealmChartResultData");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indexes against a given live schema; unlike the expected schema info, a new
     * instance is built on each call.
     */
    public static RealmHrChartDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmHrChartDataColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object with defaults accepted, then overwrites only the keys present in
     * json. A key holding JSON null sets null, and an absent key keeps the default. The update
     * flag is only passed on to the nested chartResult creation.
     */
    public static RealmHrChartData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries chartResult, excluding it makes the construction-time setter skip
        // any default linked object, so only the value built from the JSON is linked.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("chartResult")) {
            excludeFields.add("chartResult");
        }
        RealmHrChartData obj = realm.createObjectInternal(RealmHrChartData.class, true, excludeFields);

        // The created object is a proxy, so each setter call below writes directly into the new
        // row.
        final RealmHrChartDataRealmProxyInterface objProxy = (RealmHrChartDataRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("minX")) {
            if (json.isNull("minX")) {
                objProxy.realmSet$minX(null);
            } else {
                // JSONObject.getInt coerces numeric values, so {"minX": 12.7} stores 12 and
                // {"minX": "12"} also stores 12. A non-numeric value throws JSONException.
                objProxy.realmSet$minX((int) json.getInt("minX"));
            }
        }
        if (json.has("maxX")) {
            if (json.isNull("maxX")) {
                objProxy.realmSet$maxX(null);
            } else {
                objProxy.realmSet$maxX((int) json.getInt("maxX"));
            }
        }
        if (json.has("minY")) {
            if (json.isNull("minY")) {
                objProxy.realmSet$minY(null);
            } else {
                objProxy.realmSet$minY((int) json.getInt("minY"));
            }
        }
        if (json.has("maxY")) {
            if (json.isNull("maxY")) {
                objProxy.realmSet$maxY(null);
            } else {
                objProxy.realmSet$maxY((int) json.getInt("maxY"));
            }
        }
        if (json.has("chartResult")) {
            if (json.isNull("chartResult")) {
                objProxy.realmSet$chartResult(null);
            } else {
                // The nested object is created or updated by its own proxy first, and then linked
                // here.
                RealmChartResultData chartResultObj = RealmChartResultDataRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject) json.getJSONObject("chartResult"), update);
                objProxy.realmSet$chartResult(chartResultObj);
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object while streaming and copies it into the Realm only at the end, so
     * this object's row is created after its closing brace has been read. Unknown names are
     * consumed with skipValue, so extra keys are ignored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmHrChartData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RealmHrChartData obj = new RealmHrChartData();
        final RealmHrChartDataRealmProxyInterface objProxy = (RealmHrChartDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes first because nextString or nextInt would throw on a JSON null. A
                // null is consumed with skipValue and mapped to a null field.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("minX")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt accepts a value only if it is exactly representable as an int; for
                    // example, 3.5 throws NumberFormatException.
                    objProxy.realmSet$minX((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$minX(null);
                }
            } else if (name.equals("maxX")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$maxX((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$maxX(null);
                }
            } else if (name.equals("minY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$minY((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$minY(null);
                }
            } else if (name.equals("maxY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$maxY((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$maxY(null);
                }
            } else if (name.equals("chartResult")) {
                // The null test is inverted compared with the scalar fields, but the outcome is
                // the same: null is skipped and stored as no link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chartResult(null);
                } else {
                    // The nested call consumes the whole nested object, leaving the reader
                    // positioned at the next name of this object.
                    RealmChartResultData chartResultObj = RealmChartResultDataRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$chartResult(chartResultObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm at the same path. It
     * rejects objects from a Realm on another thread. A managed object from a different path falls
     * through and is copied. Otherwise it reuses an earlier copy from cache or makes a new one.
     */
    public static RealmHrChartData copyOrUpdate(Realm realm, RealmHrChartData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmHrChartData) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with defaults rejected, so constructor defaults are discarded and only the
     * source's values are written.
     */
    public static RealmHrChartData copy(Realm realm, RealmHrChartData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmHrChartData) cachedRealmObject;
        } else {
            // rejecting default values
            RealmHrChartData realmObject = realm.createObjectInternal(RealmHrChartData.class, false, Collections.<String>emptyList());
            // Registering the copy before the link is followed means that a chain of links leading
            // back to newObject reuses this row instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final RealmHrChartDataRealmProxyInterface realmObjectSource = (RealmHrChartDataRealmProxyInterface) newObject;
            final RealmHrChartDataRealmProxyInterface realmObjectCopy = (RealmHrChartDataRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$minX(realmObjectSource.realmGet$minX());
            realmObjectCopy.realmSet$maxX(realmObjectSource.realmGet$maxX());
            realmObjectCopy.realmSet$minY(realmObjectSource.realmGet$minY());
            realmObjectCopy.realmSet$maxY(realmObjectSource.realmGet$maxY());

            RealmChartResultData chartResultObj = realmObjectSource.realmGet$chartResult();
            if (chartResultObj == null) {
                realmObjectCopy.realmSet$chartResult(null);
            } else {
                // Reuses a linked object that was already copied in this pass; otherwise
                // copyOrUpdate handles it, including returning a target that is already managed at
                // this path.
                RealmChartResultData cacheChartResult = (RealmChartResultData) cache.get(chartResultObj);
                if (cacheChartResult != null) {
                    realmObjectCopy.realmSet$chartResult(cacheChartResult);
                } else {
                    realmObjectCopy.realmSet$chartResult(RealmChartResultDataRealmProxy.copyOrUpdate(realm, (RealmChartResultData) chartResultObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes through native table calls without building proxies and returns the row index. An
     * object already managed at this path returns its existing row with no write. A null field
     * skips its write here, whereas insertOrUpdate writes an explicit null.
     */
    public static long insert(Realm realm, RealmHrChartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmHrChartData.class);
        long tableNativePtr = table.getNativePtr();
        RealmHrChartDataColumnInfo columnInfo = (RealmHrChartDataColumnInfo) realm.getSchema().getColumnInfo(RealmHrChartData.class);
        long rowIndex = OsObject.createRow(table);
        // Caching the row before following the link lets a link back to this object resolve to
        // this row.
        cache.put(object, rowIndex);
        String realmGet$id = ((RealmHrChartDataRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        Number realmGet$minX = ((RealmHrChartDataRealmProxyInterface)object).realmGet$minX();
        if (realmGet$minX != null) {
            // longValue widens the Integer for the native long column; for example, 42 is written
            // as 42L.
            Table.nativeSetLong(tableNativePtr, columnInfo.minXIndex, rowIndex, realmGet$minX.longValue(), false);
        }
        Number realmGet$maxX = ((RealmHrChartDataRealmProxyInterface)object).realmGet$maxX();
        if (realmGet$maxX != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxXIndex, rowIndex, realmGet$maxX.longValue(), false);
        }
        Number realmGet$minY = ((RealmHrChartDataRealmProxyInterface)object).realmGet$minY();
        if (realmGet$minY != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minYIndex, rowIndex, realmGet$minY.longValue(), false);
        }
        Number realmGet$maxY = ((RealmHrChartDataRealmProxyInterface)object).realmGet$maxY();
        if (realmGet$maxY != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxYIndex, rowIndex, realmGet$maxY.longValue(), false);
        }

        RealmChartResultData chartResultObj = ((RealmHrChartDataRealmProxyInterface)object).realmGet$chartResult();
        if (chartResultObj != null) {
            // Reuses a row already inserted in this batch; otherwise it inserts the target first
            // and then links to its index.
            Long cacheChartResult = cache.get(chartResultObj);
            if (cacheChartResult == null) {
                cacheChartResult = RealmChartResultDataRealmProxy.insert(realm, chartResultObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.chartResultIndex, rowIndex, cacheChartResult, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, the native pointer and the column info once for the whole iterator.
     * Objects already in cache are skipped, so an object repeated in the iterator is written only
     * once. Objects managed at this path only record their existing row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmHrChartData.class);
        long tableNativePtr = table.getNativePtr();
        RealmHrChartDataColumnInfo columnInfo = (RealmHrChartDataColumnInfo) realm.getSchema().getColumnInfo(RealmHrChartData.class);
        RealmHrChartData object = null;
        while (objects.hasNext()) {
            object = (RealmHrChartData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$id = ((RealmHrChartDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                Number realmGet$minX = ((RealmHrChartDataRealmProxyInterface) object).realmGet$minX();
                if (realmGet$minX != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.minXIndex, rowIndex, realmGet$minX.longValue(), false);
                }
                Number realmGet$maxX = ((RealmHrChartDataRealmProxyInterface) object).realmGet$maxX();
                if (realmGet$maxX != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.maxXIndex, rowIndex, realmGet$maxX.longValue(), false);
                }
                Number realmGet$minY = ((RealmHrChartDataRealmProxyInterface) object).realmGet$minY();
                if (realmGet$minY != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.minYIndex, rowIndex, realmGet$minY.longValue(), false);
                }
                Number realmGet$maxY = ((RealmHrChartDataRealmProxyInterface) object).realmGet$maxY();
                if (realmGet$maxY != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.maxYIndex, rowIndex, realmGet$maxY.longValue(), false);
                }

                RealmChartResultData chartResultObj = ((RealmHrChartDataRealmProxyInterface) object).realmGet$chartResult();
                if (chartResultObj != null) {
                    Long cacheChartResult = cache.get(chartResultObj);
                    if (cacheChartResult == null) {
                        cacheChartResult = RealmChartResultDataRealmProxy.insert(realm, chartResultObj, cache);
                    }
                    // Links through the Table instance here, using the same column, row and target
                    // index as the native link call in the single-object insert.
                    table.setLink(columnInfo.chartResultIndex, rowIndex, cacheChartResult, false);
                }
            }
        }
    }

    /**
     * Follows the same path as insert but writes every column: a null field becomes an explicit
     * null cell, and a missing chartResult clears the link. There is no primary key, so each
     * object not already managed at this path gets a new row rather than an updated one.
     */
    public static long insertOrUpdate(Realm realm, RealmHrChartData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmHrChartData.class);
        long tableNativePtr = table.getNativePtr();
        RealmHrChartDataColumnInfo columnInfo = (RealmHrChartDataColumnInfo) realm.getSchema().getColumnInfo(RealmHrChartData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((RealmHrChartDataRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            // Writes an explicit null instead of leaving the cell as OsObject.createRow created
            // it.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        Number realmGet$minX = ((RealmHrChartDataRealmProxyInterface)object).realmGet$minX();
        if (realmGet$minX != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minXIndex, rowIndex, realmGet$minX.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minXIndex, rowIndex, false);
        }
        Number realmGet$maxX = ((RealmHrChartDataRealmProxyInterface)object).realmGet$maxX();
        if (realmGet$maxX != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxXIndex, rowIndex, realmGet$maxX.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxXIndex, rowIndex, false);
        }
        Number realmGet$minY = ((RealmHrChartDataRealmProxyInterface)object).realmGet$minY();
        if (realmGet$minY != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minYIndex, rowIndex, realmGet$minY.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minYIndex, rowIndex, false);
        }
        Number realmGet$maxY = ((RealmHrChartDataRealmProxyInterface)object).realmGet$maxY();
        if (realmGet$maxY != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxYIndex, rowIndex, realmGet$maxY.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxYIndex, rowIndex, false);
        }

        RealmChartResultData chartResultObj = ((RealmHrChartDataRealmProxyInterface)object).realmGet$chartResult();
        if (chartResultObj != null) {
            Long cacheChartResult = cache.get(chartResultObj);
            if (cacheChartResult == null) {
                cacheChartResult = RealmChartResultDataRealmProxy.insertOrUpdate(realm, chartResultObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.chartResultIndex, rowIndex, cacheChartResult, false);
        } else {
            // Clears the link when chartResult is null, so the new row never keeps a link left
            // from creation.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.chartResultIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table and column info are resolved once, and the cache
     * check skips objects already written or recorded earlier in the same pass.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmHrChartData.class);
        long tableNativePtr = table.getNativePtr();
        RealmHrChartDataColumnInfo columnInfo = (RealmHrChartDataColumnInfo) realm.getSchema().getColumnInfo(RealmHrChartData.class);
        RealmHrChartData object = null;
        while (objects.hasNext()) {
            object = (RealmHrChartData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$id = ((RealmHrChartDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                Number realmGet$minX = ((RealmHrChartDataRealmProxyInterface) object).realmGet$minX();
                if (realmGet$minX != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.minXIndex, rowIndex, realmGet$minX.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minXIndex, rowIndex, false);
                }
                Number realmGet$maxX = ((RealmHrChartDataRealmProxyInterface) object).realmGet$maxX();
                if (realmGet$maxX != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.maxXIndex, rowIndex, realmGet$maxX.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxXIndex, rowIndex, false);
                }
                Number realmGet$minY = ((RealmHrChartDataRealmProxyInterface) object).realmGet$minY();
                if (realmGet$minY != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.minYIndex, rowIndex, realmGet$minY.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minYIndex, rowIndex, false);
                }
                Number realmGet$maxY = ((RealmHrChartDataRealmProxyInterface) object).realmGet$maxY();
                if (realmGet$maxY != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.maxYIndex, rowIndex, realmGet$maxY.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxYIndex, rowIndex, false);
                }

                RealmChartResultData chartResultObj = ((RealmHrChartDataRealmProxyInterface) object).realmGet$chartResult();
                if (chartResultObj != null) {
                    Long cacheChartResult = cache.get(chartResultObj);
                    if (cacheChartResult == null) {
                        cacheChartResult = RealmChartResultDataRealmProxy.insertOrUpdate(realm, chartResultObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.chartResultIndex, rowIndex, cacheChartResult, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.chartResultIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null source. The cache records the shallowest depth at
     * which each source was copied, and a visit at the same or a greater depth reuses that copy. A
     * shallower visit refills the same copy so its links get more depth budget. With maxDepth 1, a
     * copy first reached at depth 1 gets chartResult null, because depth 2 exceeds the limit. If
     * it is later reached at depth 0, minDepth drops to 0 and chartResult is copied at depth 1.
     */
    public static RealmHrChartData createDetachedCopy(RealmHrChartData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        RealmHrChartData unmanagedObject;
        if (cachedObject == null) {
            // A plain model instance with no Realm behind it; its setters simply store fields.
            unmanagedObject = new RealmHrChartData();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmHrChartData)cachedObject.object;
            }
            unmanagedObject = (RealmHrChartData)cachedObject.object;
            // Lowering minDepth before refilling ensures that later visits deeper than this one
            // reuse the refilled copy.
            cachedObject.minDepth = currentDepth;
        }
        final RealmHrChartDataRealmProxyInterface unmanagedCopy = (RealmHrChartDataRealmProxyInterface) unmanagedObject;
        final RealmHrChartDataRealmProxyInterface realmSource = (RealmHrChartDataRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$minX(realmSource.realmGet$minX());
        unmanagedCopy.realmSet$maxX(realmSource.realmGet$maxX());
        unmanagedCopy.realmSet$minY(realmSource.realmGet$minY());
        unmanagedCopy.realmSet$maxY(realmSource.realmGet$maxY());

        // Deep copy of chartResult
        unmanagedCopy.realmSet$chartResult(RealmChartResultDataRealmProxy.createDetachedCopy(realmSource.realmGet$chartResult(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * An object that is no longer valid prints "Invalid object" instead of reading a dead row. The
     * linked object is shown only by its class name, so printing never walks the link.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmHrChartData = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        // Each getter is called twice here, once for the null test and once for the value, and
        // each call checks the Realm's validity again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("minX");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$minX() != null ? realmGet$minX() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("maxX");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$maxX() != null ? realmGet$maxX() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("minY");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$minY() != null ? realmGet$minY() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("maxY");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$maxY() != null ? realmGet$maxY() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("chartResult");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$chartResult() != null ? "RealmChartResultData" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets other code read this object's Realm and row, as realmSet$chartResult and the insert and
     * copy methods do with the proxies they are given.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is based on identity: Realm path, table name and row index, with no field values.
     * For row index 5, the last term adds 5, because 5 ^ (5 >>> 32) is 5. Two proxies for the same
     * row therefore hash alike, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact same class, so a plain RealmHrChartData never equals a proxy. Two proxies
     * are equal when their path, table name and row index match; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmHrChartDataRealmProxy aRealmHrChartData = (RealmHrChartDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmHrChartData.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmHrChartData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmHrChartData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Must match the schema name used in createExpectedObjectSchemaInfo and in the column info
     * lookup.
     */
    public static String getSimpleClassName() {
        return "RealmHrChartData";
    }

}
