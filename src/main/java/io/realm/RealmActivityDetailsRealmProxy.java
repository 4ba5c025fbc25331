/*
 * Maps RealmActivityDetails objects onto rows of a Realm table. The nested column-info class
 * resolves the column index of each of the eight fields by name. The instance getters and setters
 * read and write those columns through the ProxyState that realm$injectObjectContext binds. Two
 * fields are nullable scalars, three link to single objects and three hold ordered lists of linked
 * objects. Static helpers build rows from a JSONObject or a streaming JsonReader, copy unmanaged
 * object graphs into a Realm, bulk-write rows through native table calls, and make detached copies
 * down to a chosen depth. Every copying path shares an identity map keyed by source object, so an
 * object reached twice or through a cycle maps to a single row or a single copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralania.core.database.realm.model.activity.RealmActivityDetails;
import com.dralania.core.database.realm.model.activity.RealmActivityGoal;
import com.dralania.core.database.realm.model.activity.RealmActivityLap;
import com.dralania.core.database.realm.model.activity.RealmActivityStateRecord;
import com.dralania.core.database.realm.model.activity.RealmGear;
import com.dralania.core.database.realm.model.activity.RealmHealthRecord;
import com.dralania.core.database.realm.model.activity.RealmPacePartTime;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is bound to one row of the RealmActivityDetails table, and every accessor goes
 * through proxyState and columnInfo. The instance is therefore usable only after
 * realm$injectObjectContext has filled both. The three RealmList fields hold list wrappers that
 * the getters create lazily and then reuse.
 */
@SuppressWarnings("all")
public class RealmActivityDetailsRealmProxy extends RealmActivityDetails
    implements RealmObjectProxy, RealmActivityDetailsRealmProxyInterface {

    /**
     * Holds the column index of each persisted field as found in the live schema, so the accessors
     * never hard-code positions. The constructor and both copy methods must list the same eight
     * fields. A field added to one but not the others would keep the long default of zero in
     * copies.
     */
    static final class RealmActivityDetailsColumnInfo extends ColumnInfo {
        /**
         * Column index of the id field; each index field below follows the same pattern, one per
         * field name in the schema.
         */
        long idIndex;
        long gearIndex;
        long environmentDataIndex;
        long activityGoalIndex;
        long healthRecordIndex;
        long pacePartTimesIndex;
        long statesIndex;
        long lapsIndex;

        /**
         * Resolves each index by field name from the RealmActivityDetails object schema. super(8)
         * sizes the parent for exactly the eight columns added below, so that count and the number
         * of addColumnDetails calls must change together.
         */
        RealmActivityDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmActivityDetails");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.gearIndex = addColumnDetails("gear", objectSchemaInfo);
            this.environmentDataIndex = addColumnDetails("environmentData", objectSchemaInfo);
            this.activityGoalIndex = addColumnDetails("activityGoal", objectSchemaInfo);
            this.healthRecordIndex = addColumnDetails("healthRecord", objectSchemaInfo);
            this.pacePartTimesIndex = addColumnDetails("pacePartTimes", objectSchemaInfo);
            this.statesIndex = addColumnDetails("states", objectSchemaInfo);
            this.lapsIndex = addColumnDetails("laps", objectSchemaInfo);
        }

        RealmActivityDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            // The parent constructor handles mutability, and copy(src, this) then carries the
            // eight indexes across.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new column info with the same indexes and the requested mutability, built
            // through the copy constructor above.
            return new RealmActivityDetailsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to this class, so passing column info that belongs to
            // another model class throws ClassCastException.
            final RealmActivityDetailsColumnInfo src = (RealmActivityDetailsColumnInfo) rawSrc;
            final RealmActivityDetailsColumnInfo dst = (RealmActivityDetailsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.gearIndex = src.gearIndex;
            dst.environmentDataIndex = src.environmentDataIndex;
            dst.activityGoalIndex = src.activityGoalIndex;
            dst.healthRecordIndex = src.healthRecordIndex;
            dst.pacePartTimesIndex = src.pacePartTimesIndex;
            dst.statesIndex = src.statesIndex;
            dst.lapsIndex = src.lapsIndex;
        }
    }

    /**
     * Built once when the class loads and does not depend on FIELD_NAMES, so the order of these
     * two static initialisations does not matter. It declares the expected table layout rather
     * than reading one from disk.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Lists the field names in the same order as the schema builder and the column info. The
        // list is wrapped as unmodifiable, so callers of getFieldNames cannot alter the shared
        // instance.
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("id");
        fieldNames.add("gear");
        fieldNames.add("environmentData");
        fieldNames.add("activityGoal");
        fieldNames.add("healthRecord");
        fieldNames.add("pacePartTimes");
        fieldNames.add("states");
        fieldNames.add("laps");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both are assigned only in realm$injectObjectContext. Every accessor dereferences them, so
     * they must be non-null before any getter or setter runs.
     */
    private RealmActivityDetailsColumnInfo columnInfo;
    private ProxyState<RealmActivityDetails> proxyState;
    /**
     * Each is created by the matching getter on first use and returned on later calls. It wraps
     * the native list stored in this row's column.
     */
    private RealmList<RealmPacePartTime> pacePartTimesRealmList;
    private RealmList<RealmActivityStateRecord> statesRealmList;
    private RealmList<RealmActivityLap> lapsRealmList;

    RealmActivityDetailsRealmProxy() {
        // proxyState must already be non-null at this point, which realm$injectObjectContext
        // provides. Marking construction finished switches every setter from the default-value
        // path to normal row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the state is already set, so a repeated call keeps the first binding.
        if (this.proxyState != null) {
            return;
        }

        // The object context is read through a per-thread holder. It supplies the Realm, the row,
        // the column info and the construction options for the object being built, so the caller
        // must fill it before this proxy is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmActivityDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmActivityDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two options steer the setters only while the object is still under construction:
        // whether values are written as defaults at all, and which fields to skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Checks that the owning Realm can still be used before the row is read. Each getter in
        // this class starts the same way.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // While the object is under construction, a value is written only when the context accepts
        // default values. It then goes through the table-level setters with a final true flag;
        // otherwise it is dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, writes go straight to the row. A null value clears the column, which
        // the schema allows because id is declared with all of its flags false.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmGear realmGet$gear() {
        proxyState.getRealm$realm().checkIfValid();
        // The null-link test comes first because an empty link has no target row to load.
        // Otherwise get builds a RealmGear proxy over the linked row index, passing false and an
        // empty list for that new proxy's construction options.
        if (proxyState.getRow$realm().isNullLink(columnInfo.gearIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmGear.class, proxyState.getRow$realm().getLink(columnInfo.gearIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$gear(RealmGear value) {
        // During construction, the field is skipped when defaults are off or when it appears in
        // excludeFields. createOrUpdateUsingJsonObject fills that list for link and list fields
        // present in the JSON.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("gear")) {
                return;
            }
            // An unmanaged value is first copied in with copyToRealm, because a link can only hold
            // the index of an existing row. The cast means this path requires the bound Realm to
            // be a Realm rather than another BaseRealm kind.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.gearIndex);
            } else {
                // checkValidObject vets the value before its row index is read. setLink then
                // stores that index with the default flag set to true.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.gearIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction, an unmanaged value is not copied in. It must pass checkValidObject
        // before its row index is linked, and null simply clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.gearIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.gearIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$environmentData() {
        // The column is a 64-bit integer and the read narrows it to int. Values written through
        // realmSet$environmentData are ints, so they come back unchanged.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.environmentDataIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.environmentDataIndex);
    }

    @Override
    public void realmSet$environmentData(Integer value) {
        // Follows the same default-value rule as realmSet$id, with no excludeFields check. The
        // Integer is unboxed into the integer column, and null stores a null cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.environmentDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.environmentDataIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.environmentDataIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.environmentDataIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmActivityGoal realmGet$activityGoal() {
        // Uses the same null-link check and proxy lookup as realmGet$gear, aimed at the
        // RealmActivityGoal table.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.activityGoalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmActivityGoal.class, proxyState.getRow$realm().getLink(columnInfo.activityGoalIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$activityGoal(RealmActivityGoal value) {
        // Applies the same construction and validation rules as realmSet$gear, with the field name
        // activityGoal as the excludeFields key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("activityGoal")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.activityGoalIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.activityGoalIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.activityGoalIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.activityGoalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmHealthRecord realmGet$healthRecord() {
        // Uses the same null-link check and proxy lookup as realmGet$gear, aimed at the
        // RealmHealthRecord table.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.healthRecordIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmHealthRecord.class, proxyState.getRow$realm().getLink(columnInfo.healthRecordIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$healthRecord(RealmHealthRecord value) {
        // Applies the same rules as realmSet$gear, with the field name healthRecord as the
        // excludeFields key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("healthRecord")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.healthRecordIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.healthRecordIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.healthRecordIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.healthRecordIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public RealmList<RealmPacePartTime> realmGet$pacePartTimes() {
        // The wrapper is built once over the row's native list and then reused. Every caller
        // therefore shares one RealmList, and changes made through it go directly to this row.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pacePartTimesRealmList != null) {
            return pacePartTimesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pacePartTimesIndex);
            pacePartTimesRealmList = new RealmList<RealmPacePartTime>(RealmPacePartTime.class, osList, proxyState.getRealm$realm());
            return pacePartTimesRealmList;
        }
    }

    @Override
    public void realmSet$pacePartTimes(RealmList<RealmPacePartTime> value) {
        // During construction, with defaults accepted and the field not excluded, an unmanaged
        // list is rebuilt as a new list. In it, unmanaged items are copied into the Realm, and
        // null or already managed items are kept as they are. Unlike the link setters, this branch
        // does not return, so the rebuilt list falls through to the normal write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pacePartTimes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmPacePartTime> original = value;
                value = new RealmList<RealmPacePartTime>();
                for (RealmPacePartTime item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Writes the list by reusing the stored slots when the sizes match and by rebuilding the
        // list otherwise.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pacePartTimesIndex);
        int objects = (value == null) ? 0 : value.size();
        // For example, a three-item value over a three-row list overwrites positions 0 to 2 with
        // setRow. A two-item value over that same list takes the else branch, removes all three
        // rows and appends two. If checkValidObject rejects an item, the loop stops after the
        // earlier slots were already written.
        if (value != null && value.size() == osList.size()) {
            int i = 0;
            objects = value.size();
            while (i < objects) {
                RealmPacePartTime linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value empties the stored list and stops. An empty value also leaves it empty,
            // because the append loop then runs zero times.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int j = 0;
            objects = value.size();
            while (j < objects) {
                RealmPacePartTime linkedObject = value.get(j);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                j++;
            }
        }
    }

    @Override
    public RealmList<RealmActivityStateRecord> realmGet$states() {
        // Caches the wrapper in the same way as realmGet$pacePartTimes, over the states column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (statesRealmList != null) {
            return statesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.statesIndex);
            statesRealmList = new RealmList<RealmActivityStateRecord>(RealmActivityStateRecord.class, osList, proxyState.getRealm$realm());
            return statesRealmList;
        }
    }

    @Override
    public void realmSet$states(RealmList<RealmActivityStateRecord> value) {
        // Follows the same construction-time rebuild and the same size-matched write as
        // realmSet$pacePartTimes, applied to the states column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("states")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmActivityStateRecord> original = value;
                value = new RealmList<RealmActivityStateRecord>();
                for (RealmActivityStateRecord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.statesIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value != null && value.size() == osList.size()) {
            int i = 0;
            objects = value.size();
            while (i < objects) {
                RealmActivityStateRecord linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int j = 0;
            objects = value.size();
            while (j < objects) {
                RealmActivityStateRecord linkedObject = value.get(j);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                j++;
            }
        }
    }

    @Override
    public RealmList<RealmActivityLap> realmGet$laps() {
        // Caches the wrapper in the same way as realmGet$pacePartTimes, over the laps column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (lapsRealmList != null) {
            return lapsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.lapsIndex);
            lapsRealmList = new RealmList<RealmActivityLap>(RealmActivityLap.class, osList, proxyState.getRealm$realm());
            return lapsRealmList;
        }
    }

    @Override
    public void realmSet$laps(RealmList<RealmActivityLap> value) {
        // Follows the same construction-time rebuild and the same size-matched write as
        // realmSet$pacePartTimes, applied to the laps column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("laps")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmActivityLap> original = value;
                value = new RealmList<RealmActivityLap>();
                for (RealmActivityLap item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.lapsIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value != null && value.size() == osList.size()) {
            int i = 0;
            objects = value.size();
            while (i < objects) {
                RealmActivityLap linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int j = 0;
            objects = value.size();
            while (j < objects) {
                RealmActivityLap linkedObject = value.get(j);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                j++;
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The Builder declares eight persisted properties and no computed ones. id and
        // environmentData are plain columns with all three flags false. The other six link to the
        // named classes: OBJECT for a single link and LIST for an ordered list. The order here
        // matches FIELD_NAMES and the column-info lookups.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmActivityDetails", 8, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("gear", RealmFieldType.OBJECT, "RealmGear");
        builder.addPersistedProperty("environmentData", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("activityGoal", RealmFieldType.OBJECT, "RealmActivityGoal");
        builder.addPersistedLinkProperty("healthRecord", RealmFieldType.OBJECT, "RealmHealthRecord");
        builder.addPersistedLinkProperty("pacePartTimes", RealmFieldType.LIST, "RealmPacePartTime");
        builder.addPersistedLinkProperty("states", RealmFieldType.LIST, "RealmActivityStateRecord");
        builder.addPersistedLinkProperty("laps", RealmFieldType.LIST, "RealmActivityLap");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built when the class loaded, the same instance on every call.
        return expectedObjectSchemaInfo;
    }

    public static RealmActivityDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // The given schema must contain a RealmActivityDetails object schema, because the
        // constructor looks every column up in it by name.
        return new RealmActivityDetailsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Table and schema name used throughout this class, for example by the column info and the
        // schema builder.
        return "RealmActivityDetails";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and fills it from the JSON. Only keys that are present are
     * touched, and an explicit JSON null clears the field. The update flag is only passed on to
     * the nested proxies for linked objects and list items; this object itself is always created
     * as a new row.
     */
    public static RealmActivityDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Link and list keys present in the JSON are excluded so that their construction-time
        // setters leave them alone. The capacity of 6 fits the six such fields. Scalar keys are
        // not listed, so their defaults are written during construction and then overwritten
        // below.
        final List<String> excludeFields = new ArrayList<String>(6);
        if (json.has("gear")) {
            excludeFields.add("gear");
        }
        if (json.has("activityGoal")) {
            excludeFields.add("activityGoal");
        }
        if (json.has("healthRecord")) {
            excludeFields.add("healthRecord");
        }
        if (json.has("pacePartTimes")) {
            excludeFields.add("pacePartTimes");
        }
        if (json.has("states")) {
            excludeFields.add("states");
        }
        if (json.has("laps")) {
            excludeFields.add("laps");
        }
        // The true argument accepts default values while the object is constructed. The result is
        // a managed proxy, which is why the cast to the proxy interface succeeds.
        RealmActivityDetails obj = realm.createObjectInternal(RealmActivityDetails.class, true, excludeFields);

        final RealmActivityDetailsRealmProxyInterface objProxy = (RealmActivityDetailsRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("gear")) {
            if (json.isNull("gear")) {
                objProxy.realmSet$gear(null);
            } else {
                // The nested object is created or updated by its own proxy before the link is set,
                // so the link always targets a managed row.
                RealmGear gearObj = RealmGearRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("gear"), update);
                objProxy.realmSet$gear(gearObj);
            }
        }
        if (json.has("environmentData")) {
            if (json.isNull("environmentData")) {
                objProxy.realmSet$environmentData(null);
            } else {
                // getInt throws JSONException when the value cannot be coerced to an int, and that
                // exception propagates to the caller.
                objProxy.realmSet$environmentData((int) json.getInt("environmentData"));
            }
        }
        if (json.has("activityGoal")) {
            if (json.isNull("activityGoal")) {
                objProxy.realmSet$activityGoal(null);
            } else {
                RealmActivityGoal activityGoalObj = RealmActivityGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("activityGoal"), update);
                objProxy.realmSet$activityGoal(activityGoalObj);
            }
        }
        if (json.has("healthRecord")) {
            if (json.isNull("healthRecord")) {
                objProxy.realmSet$healthRecord(null);
            } else {
                RealmHealthRecord healthRecordObj = RealmHealthRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("healthRecord"), update);
                objProxy.realmSet$healthRecord(healthRecordObj);
            }
        }
        if (json.has("pacePartTimes")) {
            if (json.isNull("pacePartTimes")) {
                objProxy.realmSet$pacePartTimes(null);
            } else {
                // The list is cleared first, so the JSON array replaces the stored items rather
                // than extending them, and an empty array leaves the list empty. Each element must
                // be a JSON object, because getJSONObject throws otherwise.
                objProxy.realmGet$pacePartTimes().clear();
                JSONArray array = json.getJSONArray("pacePartTimes");
                for (int i = 0; i < array.length(); i++) {
                    RealmPacePartTime item = RealmPacePartTimeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$pacePartTimes().add(item);
                }
            }
        }
        // states and laps follow the same clear-then-append pattern as pacePartTimes, each item
        // built by its own proxy.
        if (json.has("states")) {
            if (json.isNull("states")) {
                objProxy.realmSet$states(null);
            } else {
                objProxy.realmGet$states().clear();
                JSONArray array = json.getJSONArray("states");
                for (int i = 0; i < array.length(); i++) {
                    RealmActivityStateRecord item = RealmActivityStateRecordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$states().add(item);
                }
            }
        }
        if (json.has("laps")) {
            if (json.isNull("laps")) {
                objProxy.realmSet$laps(null);
            } else {
                objProxy.realmGet$laps().clear();
                JSONArray array = json.getJSONArray("laps");
                for (int i = 0; i < array.length(); i++) {
                    RealmActivityLap item = RealmActivityLapRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$laps().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Requires API 11, where android.util.JsonReader was added. Reads one JSON object into a plain
     * unmanaged instance and copies it into the Realm only at the end, so this object is not
     * written if the stream fails midway. Keys may come in any order, unknown keys are skipped,
     * and the reader is left just past the closing brace.
     */
    @TargetApi(11)
    public static RealmActivityDetails createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RealmActivityDetails obj = new RealmActivityDetails();
        final RealmActivityDetailsRealmProxyInterface objProxy = (RealmActivityDetailsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must be consumed with skipValue before the next name can be read,
                // which is why the null branch skips the value before clearing the field.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("gear")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gear(null);
                } else {
                    // The nested call consumes the whole nested object and leaves the reader
                    // positioned at the next name.
                    RealmGear gearObj = RealmGearRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$gear(gearObj);
                }
            } else if (name.equals("environmentData")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$environmentData((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$environmentData(null);
                }
            } else if (name.equals("activityGoal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$activityGoal(null);
                } else {
                    RealmActivityGoal activityGoalObj = RealmActivityGoalRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$activityGoal(activityGoalObj);
                }
            } else if (name.equals("healthRecord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$healthRecord(null);
                } else {
                    RealmHealthRecord healthRecordObj = RealmHealthRecordRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$healthRecord(healthRecordObj);
                }
            } else if (name.equals("pacePartTimes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pacePartTimes(null);
                } else {
                    // A fresh unmanaged list is set first, so the following realmGet$pacePartTimes
                    // calls have a list to append to while the array is read.
                    objProxy.realmSet$pacePartTimes(new RealmList<RealmPacePartTime>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmPacePartTime item = RealmPacePartTimeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$pacePartTimes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("states")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$states(null);
                } else {
                    objProxy.realmSet$states(new RealmList<RealmActivityStateRecord>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmActivityStateRecord item = RealmActivityStateRecordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$states().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("laps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$laps(null);
                } else {
                    objProxy.realmSet$laps(new RealmList<RealmActivityLap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmActivityLap item = RealmActivityLapRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$laps().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key has its whole value skipped, including any nested object or
                // array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm copies the whole unmanaged graph and returns the managed object that the
        // caller receives.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed on the same thread in the same file is returned unchanged. One
     * from another thread is rejected, because Realm objects are confined to their thread. A
     * managed object from another file on the same thread falls through and is copied. An object
     * already copied in this pass comes from the cache; otherwise copy creates a new row.
     */
    public static RealmActivityDetails copyOrUpdate(Realm realm, RealmActivityDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (RealmActivityDetails) realmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row without default values and then copies each field from the source. update
     * is only passed on to the nested copyOrUpdate calls.
     */
    public static RealmActivityDetails copy(Realm realm, RealmActivityDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmActivityDetails) cachedRealmObject;
        }

        RealmActivityDetails realmObject = realm.createObjectInternal(RealmActivityDetails.class, false, Collections.<String>emptyList());
        // The source-to-copy pair is cached before any link is followed. A linked object that
        // points back here therefore resolves to this same row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmActivityDetailsRealmProxyInterface realmObjectSource = (RealmActivityDetailsRealmProxyInterface) newObject;
        RealmActivityDetailsRealmProxyInterface realmObjectCopy = (RealmActivityDetailsRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());

        // Each link is resolved through the cache first and then through the target class's
        // copyOrUpdate, which may return an object that is already managed as it is.
        RealmGear gearObj = realmObjectSource.realmGet$gear();
        if (gearObj == null) {
            realmObjectCopy.realmSet$gear(null);
        } else {
            RealmGear cachegear = (RealmGear) cache.get(gearObj);
            if (cachegear != null) {
                realmObjectCopy.realmSet$gear(cachegear);
            } else {
                realmObjectCopy.realmSet$gear(RealmGearRealmProxy.copyOrUpdate(realm, gearObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$environmentData(realmObjectSource.realmGet$environmentData());

        RealmActivityGoal activityGoalObj = realmObjectSource.realmGet$activityGoal();
        if (activityGoalObj == null) {
            realmObjectCopy.realmSet$activityGoal(null);
        } else {
            RealmActivityGoal cacheactivityGoal = (RealmActivityGoal) cache.get(activityGoalObj);
            if (cacheactivityGoal != null) {
                realmObjectCopy.realmSet$activityGoal(cacheactivityGoal);
            } else {
                realmObjectCopy.realmSet$activityGoal(RealmActivityGoalRealmProxy.copyOrUpdate(realm, activityGoalObj, update, cache));
            }
        }

        RealmHealthRecord healthRecordObj = realmObjectSource.realmGet$healthRecord();
        if (healthRecordObj == null) {
            realmObjectCopy.realmSet$healthRecord(null);
        } else {
            RealmHealthRecord cachehealthRecord = (RealmHealthRecord) cache.get(healthRecordObj);
            if (cachehealthRecord != null) {
                realmObjectCopy.realmSet$healthRecord(cachehealthRecord);
            } else {
                realmObjectCopy.realmSet$healthRecord(RealmHealthRecordRealmProxy.copyOrUpdate(realm, healthRecordObj, update, cache));
            }
        }

        // A null source list leaves the copy's list untouched. Otherwise the copy's list is
        // cleared and refilled in source order, with each item resolved through the cache or
        // copied.
        RealmList<RealmPacePartTime> pacePartTimesList = realmObjectSource.realmGet$pacePartTimes();
        if (pacePartTimesList != null) {
            RealmList<RealmPacePartTime> pacePartTimesRealmList = realmObjectCopy.realmGet$pacePartTimes();
            pacePartTimesRealmList.clear();
            for (int i = 0; i < pacePartTimesList.size(); i++) {
                RealmPacePartTime pacePartTimesItem = pacePartTimesList.get(i);
                RealmPacePartTime cachepacePartTimes = (RealmPacePartTime) cache.get(pacePartTimesItem);
                if (cachepacePartTimes != null) {
                    pacePartTimesRealmList.add(cachepacePartTimes);
                } else {
                    pacePartTimesRealmList.add(RealmPacePartTimeRealmProxy.copyOrUpdate(realm, pacePartTimesItem, update, cache));
                }
            }
        }

        // states and laps are copied the same way as pacePartTimes, sharing the same cache.
        RealmList<RealmActivityStateRecord> statesList = realmObjectSource.realmGet$states();
        if (statesList != null) {
            RealmList<RealmActivityStateRecord> statesRealmList = realmObjectCopy.realmGet$states();
            statesRealmList.clear();
            for (int i = 0; i < statesList.size(); i++) {
                RealmActivityStateRecord statesItem = statesList.get(i);
                RealmActivityStateRecord cachestates = (RealmActivityStateRecord) cache.get(statesItem);
                if (cachestates != null) {
                    statesRealmList.add(cachestates);
                } else {
                    statesRealmList.add(RealmActivityStateRecordRealmProxy.copyOrUpdate(realm, statesItem, update, cache));
                }
            }
        }

        RealmList<RealmActivityLap> lapsList = realmObjectSource.realmGet$laps();
        if (lapsList != null) {
            RealmList<RealmActivityLap> lapsRealmList = realmObjectCopy.realmGet$laps();
            lapsRealmList.clear();
            for (int i = 0; i < lapsList.size(); i++) {
                RealmActivityLap lapsItem = lapsList.get(i);
                RealmActivityLap cachelaps = (RealmActivityLap) cache.get(lapsItem);
                if (cachelaps != null) {
                    lapsRealmList.add(cachelaps);
                } else {
                    lapsRealmList.add(RealmActivityLapRealmProxy.copyOrUpdate(realm, lapsItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes the object straight into the table through native calls without building a proxy, and
     * returns the new row index. An object already managed in this Realm's file writes nothing and
     * returns its own row index. Null scalars and null links are skipped, so those columns stay as
     * the new row left them.
     */
    public static long insert(Realm realm, RealmActivityDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmActivityDetails.class);
        long tableNativePtr = table.getNativePtr();
        RealmActivityDetailsColumnInfo columnInfo = (RealmActivityDetailsColumnInfo) realm.getSchema().getColumnInfo(RealmActivityDetails.class);
        // createRow adds an empty row. Its index is what the cache records and what links and list
        // entries refer to.
        long rowIndex = OsObject.createRow(table);
        // The cache entry is put before links are followed, so shared or cyclic references to this
        // object reuse the row instead of inserting it again.
        cache.put(object, rowIndex);
        RealmActivityDetailsRealmProxyInterface objectSource = (RealmActivityDetailsRealmProxyInterface) object;
        String realmGet$id = objectSource.realmGet$id();
        if (realmGet$id != null) {
            // The final false on each native setter marks the value as a regular write rather than
            // a default.
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }

        RealmGear gearObj = objectSource.realmGet$gear();
        if (gearObj != null) {
            // A cached index means the linked object was already inserted in this pass, so it is
            // linked without a second insert.
            Long cachegear = cache.get(gearObj);
            if (cachegear == null) {
                cachegear = RealmGearRealmProxy.insert(realm, gearObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.gearIndex, rowIndex, cachegear, false);
        }

        Number realmGet$environmentData = objectSource.realmGet$environmentData();
        if (realmGet$environmentData != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, realmGet$environmentData.longValue(), false);
        }

        RealmActivityGoal activityGoalObj = objectSource.realmGet$activityGoal();
        if (activityGoalObj != null) {
            Long cacheactivityGoal = cache.get(activityGoalObj);
            if (cacheactivityGoal == null) {
                cacheactivityGoal = RealmActivityGoalRealmProxy.insert(realm, activityGoalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.activityGoalIndex, rowIndex, cacheactivityGoal, false);
        }

        RealmHealthRecord healthRecordObj = objectSource.realmGet$healthRecord();
        if (healthRecordObj != null) {
            Long cachehealthRecord = cache.get(healthRecordObj);
            if (cachehealthRecord == null) {
                cachehealthRecord = RealmHealthRecordRealmProxy.insert(realm, healthRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.healthRecordIndex, rowIndex, cachehealthRecord, false);
        }

        RealmList<RealmPacePartTime> pacePartTimesList = objectSource.realmGet$pacePartTimes();
        if (pacePartTimesList != null) {
            // Opens an OsList on the new row's list column and appends items in source order. Each
            // item is inserted through its own proxy first if it is not yet in the cache.
            OsList pacePartTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pacePartTimesIndex);
            for (RealmPacePartTime pacePartTimesItem : pacePartTimesList) {
                Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                if (cacheItemIndexpacePartTimes == null) {
                    cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insert(realm, pacePartTimesItem, cache);
                }
                pacePartTimesOsList.addRow(cacheItemIndexpacePartTimes);
            }
        }

        RealmList<RealmActivityStateRecord> statesList = objectSource.realmGet$states();
        if (statesList != null) {
            OsList statesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statesIndex);
            for (RealmActivityStateRecord statesItem : statesList) {
                Long cacheItemIndexstates = cache.get(statesItem);
                if (cacheItemIndexstates == null) {
                    cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insert(realm, statesItem, cache);
                }
                statesOsList.addRow(cacheItemIndexstates);
            }
        }

        RealmList<RealmActivityLap> lapsList = objectSource.realmGet$laps();
        if (lapsList != null) {
            OsList lapsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lapsIndex);
            for (RealmActivityLap lapsItem : lapsList) {
                Long cacheItemIndexlaps = cache.get(lapsItem);
                if (cacheItemIndexlaps == null) {
                    cacheItemIndexlaps = RealmActivityLapRealmProxy.insert(realm, lapsItem, cache);
                }
                lapsOsList.addRow(cacheItemIndexlaps);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once for all
     * objects. Objects already in the cache are skipped, so duplicates in the iterator and objects
     * reached earlier through links are written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmActivityDetails.class);
        long tableNativePtr = table.getNativePtr();
        RealmActivityDetailsColumnInfo columnInfo = (RealmActivityDetailsColumnInfo) realm.getSchema().getColumnInfo(RealmActivityDetails.class);
        RealmActivityDetails object = null;
        while (objects.hasNext()) {
            object = (RealmActivityDetails) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object from this file records its existing row index and creates no
                // new row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // As in the single-object insert, the cache entry is put before any links are
                // followed.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmActivityDetailsRealmProxyInterface objectSource = (RealmActivityDetailsRealmProxyInterface) object;
                String realmGet$id = objectSource.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }

                RealmGear gearObj = objectSource.realmGet$gear();
                if (gearObj != null) {
                    Long cachegear = cache.get(gearObj);
                    if (cachegear == null) {
                        cachegear = RealmGearRealmProxy.insert(realm, gearObj, cache);
                    }
                    table.setLink(columnInfo.gearIndex, rowIndex, cachegear, false);
                }

                Number realmGet$environmentData = objectSource.realmGet$environmentData();
                if (realmGet$environmentData != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, realmGet$environmentData.longValue(), false);
                }

                RealmActivityGoal activityGoalObj = objectSource.realmGet$activityGoal();
                if (activityGoalObj != null) {
                    Long cacheactivityGoal = cache.get(activityGoalObj);
                    if (cacheactivityGoal == null) {
                        cacheactivityGoal = RealmActivityGoalRealmProxy.insert(realm, activityGoalObj, cache);
                    }
                    table.setLink(columnInfo.activityGoalIndex, rowIndex, cacheactivityGoal, false);
                }

                RealmHealthRecord healthRecordObj = objectSource.realmGet$healthRecord();
                if (healthRecordObj != null) {
                    Long cachehealthRecord = cache.get(healthRecordObj);
                    if (cachehealthRecord == null) {
                        cachehealthRecord = RealmHealthRecordRealmProxy.insert(realm, healthRecordObj, cache);
                    }
                    table.setLink(columnInfo.healthRecordIndex, rowIndex, cachehealthRecord, false);
                }

                RealmList<RealmPacePartTime> pacePartTimesList = objectSource.realmGet$pacePartTimes();
                if (pacePartTimesList != null) {
                    OsList pacePartTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pacePartTimesIndex);
                    for (RealmPacePartTime pacePartTimesItem : pacePartTimesList) {
                        Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                        if (cacheItemIndexpacePartTimes == null) {
                            cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insert(realm, pacePartTimesItem, cache);
                        }
                        pacePartTimesOsList.addRow(cacheItemIndexpacePartTimes);
                    }
                }

                RealmList<RealmActivityStateRecord> statesList = objectSource.realmGet$states();
                if (statesList != null) {
                    OsList statesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statesIndex);
                    for (RealmActivityStateRecord statesItem : statesList) {
                        Long cacheItemIndexstates = cache.get(statesItem);
                        if (cacheItemIndexstates == null) {
                            cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insert(realm, statesItem, cache);
                        }
                        statesOsList.addRow(cacheItemIndexstates);
                    }
                }

                RealmList<RealmActivityLap> lapsList = objectSource.realmGet$laps();
                if (lapsList != null) {
                    OsList lapsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lapsIndex);
                    for (RealmActivityLap lapsItem : lapsList) {
                        Long cacheItemIndexlaps = cache.get(lapsItem);
                        if (cacheItemIndexlaps == null) {
                            cacheItemIndexlaps = RealmActivityLapRealmProxy.insert(realm, lapsItem, cache);
                        }
                        lapsOsList.addRow(cacheItemIndexlaps);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, but writes every column explicitly: null scalars are stored as null and
     * null links are cleared. Linked objects and list items are written through the insertOrUpdate
     * of their own proxies. A source that is not managed in this file still gets a newly created
     * row.
     */
    public static long insertOrUpdate(Realm realm, RealmActivityDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmActivityDetails.class);
        long tableNativePtr = table.getNativePtr();
        RealmActivityDetailsColumnInfo columnInfo = (RealmActivityDetailsColumnInfo) realm.getSchema().getColumnInfo(RealmActivityDetails.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        RealmActivityDetailsRealmProxyInterface objectSource = (RealmActivityDetailsRealmProxyInterface) object;
        String realmGet$id = objectSource.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        RealmGear gearObj = objectSource.realmGet$gear();
        if (gearObj != null) {
            Long cachegear = cache.get(gearObj);
            if (cachegear == null) {
                cachegear = RealmGearRealmProxy.insertOrUpdate(realm, gearObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.gearIndex, rowIndex, cachegear, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.gearIndex, rowIndex);
        }

        Number realmGet$environmentData = objectSource.realmGet$environmentData();
        if (realmGet$environmentData != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, realmGet$environmentData.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, false);
        }

        RealmActivityGoal activityGoalObj = objectSource.realmGet$activityGoal();
        if (activityGoalObj != null) {
            Long cacheactivityGoal = cache.get(activityGoalObj);
            if (cacheactivityGoal == null) {
                cacheactivityGoal = RealmActivityGoalRealmProxy.insertOrUpdate(realm, activityGoalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.activityGoalIndex, rowIndex, cacheactivityGoal, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.activityGoalIndex, rowIndex);
        }

        RealmHealthRecord healthRecordObj = objectSource.realmGet$healthRecord();
        if (healthRecordObj != null) {
            Long cachehealthRecord = cache.get(healthRecordObj);
            if (cachehealthRecord == null) {
                cachehealthRecord = RealmHealthRecordRealmProxy.insertOrUpdate(realm, healthRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.healthRecordIndex, rowIndex, cachehealthRecord, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.healthRecordIndex, rowIndex);
        }

        // Lists are reconciled. When the source and stored sizes match, entries are overwritten
        // position by position with setRow. Otherwise the stored list is emptied and rebuilt, and
        // a null source leaves it empty. For example, a source of two against a stored list of
        // zero removes nothing and then appends two rows.
        OsList pacePartTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pacePartTimesIndex);
        RealmList<RealmPacePartTime> pacePartTimesList = objectSource.realmGet$pacePartTimes();
        if (pacePartTimesList != null && pacePartTimesList.size() == pacePartTimesOsList.size()) {
            int objects = pacePartTimesList.size();
            for (int i = 0; i < objects; i++) {
                RealmPacePartTime pacePartTimesItem = pacePartTimesList.get(i);
                Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                if (cacheItemIndexpacePartTimes == null) {
                    cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insertOrUpdate(realm, pacePartTimesItem, cache);
                }
                pacePartTimesOsList.setRow(i, cacheItemIndexpacePartTimes);
            }
        } else {
            pacePartTimesOsList.removeAll();
            if (pacePartTimesList != null) {
                for (RealmPacePartTime pacePartTimesItem : pacePartTimesList) {
                    Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                    if (cacheItemIndexpacePartTimes == null) {
                        cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insertOrUpdate(realm, pacePartTimesItem, cache);
                    }
                    pacePartTimesOsList.addRow(cacheItemIndexpacePartTimes);
                }
            }
        }

        OsList statesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statesIndex);
        RealmList<RealmActivityStateRecord> statesList = objectSource.realmGet$states();
        if (statesList != null && statesList.size() == statesOsList.size()) {
            int objects = statesList.size();
            for (int i = 0; i < objects; i++) {
                RealmActivityStateRecord statesItem = statesList.get(i);
                Long cacheItemIndexstates = cache.get(statesItem);
                if (cacheItemIndexstates == null) {
                    cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, statesItem, cache);
                }
                statesOsList.setRow(i, cacheItemIndexstates);
            }
        } else {
            statesOsList.removeAll();
            if (statesList != null) {
                for (RealmActivityStateRecord statesItem : statesList) {
                    Long cacheItemIndexstates = cache.get(statesItem);
                    if (cacheItemIndexstates == null) {
                        cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, statesItem, cache);
                    }
                    statesOsList.addRow(cacheItemIndexstates);
                }
            }
        }

        OsList lapsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lapsIndex);
        RealmList<RealmActivityLap> lapsList = objectSource.realmGet$laps();
        if (lapsList != null && lapsList.size() == lapsOsList.size()) {
            int objects = lapsList.size();
            for (int i = 0; i < objects; i++) {
                RealmActivityLap lapsItem = lapsList.get(i);
                Long cacheItemIndexlaps = cache.get(lapsItem);
                if (cacheItemIndexlaps == null) {
                    cacheItemIndexlaps = RealmActivityLapRealmProxy.insertOrUpdate(realm, lapsItem, cache);
                }
                lapsOsList.setRow(i, cacheItemIndexlaps);
            }
        } else {
            lapsOsList.removeAll();
            if (lapsList != null) {
                for (RealmActivityLap lapsItem : lapsList) {
                    Long cacheItemIndexlaps = cache.get(lapsItem);
                    if (cacheItemIndexlaps == null) {
                        cacheItemIndexlaps = RealmActivityLapRealmProxy.insertOrUpdate(realm, lapsItem, cache);
                    }
                    lapsOsList.addRow(cacheItemIndexlaps);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-based skipping as the bulk insert. Each
     * object's columns and lists are written exactly as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmActivityDetails.class);
        long tableNativePtr = table.getNativePtr();
        RealmActivityDetailsColumnInfo columnInfo = (RealmActivityDetailsColumnInfo) realm.getSchema().getColumnInfo(RealmActivityDetails.class);
        RealmActivityDetails object = null;
        while (objects.hasNext()) {
            object = (RealmActivityDetails) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmActivityDetailsRealmProxyInterface objectSource = (RealmActivityDetailsRealmProxyInterface) object;
                String realmGet$id = objectSource.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }

                RealmGear gearObj = objectSource.realmGet$gear();
                if (gearObj != null) {
                    Long cachegear = cache.get(gearObj);
                    if (cachegear == null) {
                        cachegear = RealmGearRealmProxy.insertOrUpdate(realm, gearObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.gearIndex, rowIndex, cachegear, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.gearIndex, rowIndex);
                }

                Number realmGet$environmentData = objectSource.realmGet$environmentData();
                if (realmGet$environmentData != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, realmGet$environmentData.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.environmentDataIndex, rowIndex, false);
                }

                RealmActivityGoal activityGoalObj = objectSource.realmGet$activityGoal();
                if (activityGoalObj != null) {
                    Long cacheactivityGoal = cache.get(activityGoalObj);
                    if (cacheactivityGoal == null) {
                        cacheactivityGoal = RealmActivityGoalRealmProxy.insertOrUpdate(realm, activityGoalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.activityGoalIndex, rowIndex, cacheactivityGoal, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.activityGoalIndex, rowIndex);
                }

                RealmHealthRecord healthRecordObj = objectSource.realmGet$healthRecord();
                if (healthRecordObj != null) {
                    Long cachehealthRecord = cache.get(healthRecordObj);
                    if (cachehealthRecord == null) {
                        cachehealthRecord = RealmHealthRecordRealmProxy.insertOrUpdate(realm, healthRecordObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.healthRecordIndex, rowIndex, cachehealthRecord, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.healthRecordIndex, rowIndex);
                }

                OsList pacePartTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pacePartTimesIndex);
                RealmList<RealmPacePartTime> pacePartTimesList = objectSource.realmGet$pacePartTimes();
                if (pacePartTimesList != null && pacePartTimesList.size() == pacePartTimesOsList.size()) {
                    // Named objectsCount because objects already names the iterator parameter of
                    // this method.
                    int objectsCount = pacePartTimesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmPacePartTime pacePartTimesItem = pacePartTimesList.get(i);
                        Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                        if (cacheItemIndexpacePartTimes == null) {
                            cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insertOrUpdate(realm, pacePartTimesItem, cache);
                        }
                        pacePartTimesOsList.setRow(i, cacheItemIndexpacePartTimes);
                    }
                } else {
                    pacePartTimesOsList.removeAll();
                    if (pacePartTimesList != null) {
                        for (RealmPacePartTime pacePartTimesItem : pacePartTimesList) {
                            Long cacheItemIndexpacePartTimes = cache.get(pacePartTimesItem);
                            if (cacheItemIndexpacePartTimes == null) {
                                cacheItemIndexpacePartTimes = RealmPacePartTimeRealmProxy.insertOrUpdate(realm, pacePartTimesItem, cache);
                            }
                            pacePartTimesOsList.addRow(cacheItemIndexpacePartTimes);
                        }
                    }
                }

                OsList statesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statesIndex);
                RealmList<RealmActivityStateRecord> statesList = objectSource.realmGet$states();
                if (statesList != null && statesList.size() == statesOsList.size()) {
                    int objectsCount = statesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmActivityStateRecord statesItem = statesList.get(i);
                        Long cacheItemIndexstates = cache.get(statesItem);
                        if (cacheItemIndexstates == null) {
                            cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, statesItem, cache);
                        }
                        statesOsList.setRow(i, cacheItemIndexstates);
                    }
                } else {
                    statesOsList.removeAll();
                    if (statesList != null) {
                        for (RealmActivityStateRecord statesItem : statesList) {
                            Long cacheItemIndexstates = cache.get(statesItem);
                            if (cacheItemIndexstates == null) {
                                cacheItemIndexstates = RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, statesItem, cache);
                            }
                            statesOsList.addRow(cacheItemIndexstates);
                        }
                    }
                }

                OsList lapsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lapsIndex);
                RealmList<RealmActivityLap> lapsList = objectSource.realmGet$laps();
                if (lapsList != null && lapsList.size() == lapsOsList.size()) {
                    int objectsCount = lapsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmActivityLap lapsItem = lapsList.get(i);
                        Long cacheItemIndexlaps = cache.get(lapsItem);
                        if (cacheItemIndexlaps == null) {
                            cacheItemIndexlaps = RealmActivityLapRealmProxy.insertOrUpdate(realm, lapsItem, cache);
                        }
                        lapsOsList.setRow(i, cacheItemIndexlaps);
                    }
                } else {
                    lapsOsList.removeAll();
                    if (lapsList != null) {
                        for (RealmActivityLap lapsItem : lapsList) {
                            Long cacheItemIndexlaps = cache.get(lapsItem);
                            if (cacheItemIndexlaps == null) {
                                cacheItemIndexlaps = RealmActivityLapRealmProxy.insertOrUpdate(realm, lapsItem, cache);
                            }
                            lapsOsList.addRow(cacheItemIndexlaps);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links and lists until maxDepth. The
     * cache maps each managed object to its copy and to the smallest depth at which it was copied,
     * so shared or cyclic references produce one copy.
     */
    public static RealmActivityDetails createDetachedCopy(RealmActivityDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null object or a depth beyond maxDepth yields null. For example, with maxDepth 1 this
        // object at depth 0 has its links copied at depth 1, and their own links, at depth 2, come
        // back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final RealmActivityDetails unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmActivityDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmActivityDetails)cachedObject.object;
            }
            // When the object is reached at a smaller depth than before, the existing copy is
            // refilled, so fields that the deeper visit cut off are now copied further. The copy
            // keeps its identity for anyone who already holds it.
            unmanagedObject = (RealmActivityDetails)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        RealmActivityDetailsRealmProxyInterface unmanagedCopy = (RealmActivityDetailsRealmProxyInterface) unmanagedObject;
        RealmActivityDetailsRealmProxyInterface realmSource = (RealmActivityDetailsRealmProxyInterface) realmObject;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of gear
        unmanagedCopy.realmSet$gear(RealmGearRealmProxy.createDetachedCopy(realmSource.realmGet$gear(), currentDepth + 1, maxDepth, cache));

        // Deep copy of environmentData
        unmanagedCopy.realmSet$environmentData(realmSource.realmGet$environmentData());

        // Deep copy of activityGoal
        unmanagedCopy.realmSet$activityGoal(RealmActivityGoalRealmProxy.createDetachedCopy(realmSource.realmGet$activityGoal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of healthRecord
        unmanagedCopy.realmSet$healthRecord(RealmHealthRecordRealmProxy.createDetachedCopy(realmSource.realmGet$healthRecord(), currentDepth + 1, maxDepth, cache));

        // Deep copy of pacePartTimes
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than emptied, because its items
            // would sit one level beyond maxDepth.
            unmanagedCopy.realmSet$pacePartTimes(null);
        } else {
            RealmList<RealmPacePartTime> managedpacePartTimesList = realmSource.realmGet$pacePartTimes();
            RealmList<RealmPacePartTime> unmanagedpacePartTimesList = new RealmList<RealmPacePartTime>();
            // The empty list is attached before it is filled, so a cyclic path back to this object
            // through the cache finds the same list.
            unmanagedCopy.realmSet$pacePartTimes(unmanagedpacePartTimesList);
            int nextDepth = currentDepth + 1;
            int size = managedpacePartTimesList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied at depth currentDepth + 1 through its own proxy, sharing the
                // same cache.
                RealmPacePartTime item = RealmPacePartTimeRealmProxy.createDetachedCopy(managedpacePartTimesList.get(i), nextDepth, maxDepth, cache);
                unmanagedpacePartTimesList.add(item);
            }
        }

        // Deep copy of states
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$states(null);
        } else {
            RealmList<RealmActivityStateRecord> managedstatesList = realmSource.realmGet$states();
            RealmList<RealmActivityStateRecord> unmanagedstatesList = new RealmList<RealmActivityStateRecord>();
            unmanagedCopy.realmSet$states(unmanagedstatesList);
            int nextDepth = currentDepth + 1;
            int size = managedstatesList.size();
            for (int i = 0; i < size; i++) {
                RealmActivityStateRecord item = RealmActivityStateRecordRealmProxy.createDetachedCopy(managedstatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedstatesList.add(item);
            }
        }

        // Deep copy of laps
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$laps(null);
        } else {
            RealmList<RealmActivityLap> managedlapsList = realmSource.realmGet$laps();
            RealmList<RealmActivityLap> unmanagedlapsList = new RealmList<RealmActivityLap>();
            unmanagedCopy.realmSet$laps(unmanagedlapsList);
            int nextDepth = currentDepth + 1;
            int size = managedlapsList.size();
            for (int i = 0; i < size; i++) {
                RealmActivityLap item = RealmActivityLapRealmProxy.createDetachedCopy(managedlapsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlapsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" for an invalid object instead of reading its row. Links appear
        // only as their class name or null, and lists only as their size, for example
        // {laps:RealmList<RealmActivityLap>[3]}, so the string never walks into linked objects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmActivityDetails = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gear:");
        stringBuilder.append(realmGet$gear() != null ? "RealmGear" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{environmentData:");
        stringBuilder.append(realmGet$environmentData() != null ? realmGet$environmentData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityGoal:");
        stringBuilder.append(realmGet$activityGoal() != null ? "RealmActivityGoal" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{healthRecord:");
        stringBuilder.append(realmGet$healthRecord() != null ? "RealmHealthRecord" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pacePartTimes:");
        stringBuilder.append("RealmList<RealmPacePartTime>[").append(realmGet$pacePartTimes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{states:");
        stringBuilder.append("RealmList<RealmActivityStateRecord>[").append(realmGet$states().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{laps:");
        stringBuilder.append("RealmList<RealmActivityLap>[").append(realmGet$laps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding so that other proxies and the Realm can reach this object's Realm
        // and row, as copyOrUpdate and insert do.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the identity of the stored row rather than its field values: the file path, the
        // table name and the row index. These are the same three values equals compares.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its halves. For example, 5 stays 5, and
        // 4294967297 becomes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class can be equal, so an unmanaged
        // RealmActivityDetails never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmActivityDetailsRealmProxy aRealmActivityDetails = (RealmActivityDetailsRealmProxy)o;

        // Two proxies are equal when they point at the same row of the same table in the same
        // Realm file, whatever their field values.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmActivityDetails.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmActivityDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmActivityDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
