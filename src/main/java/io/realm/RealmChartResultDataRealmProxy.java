/*
 * Maps the RealmChartResultData model onto one Realm table row holding a nullable string id and
 * five lists of links to RealmHeartRateData rows. The nested column-info class resolves each
 * property's column index from the schema once. Instance getters and setters then read and write
 * the ProxyState's row through those indexes and cache each list wrapper. Static helpers build
 * objects from JSON, copy unmanaged graphs into a Realm, bulk-insert rows and make detached
 * unmanaged copies. Each helper threads a cache map through its recursion so that an object
 * reached twice maps to one row or one copy. realm$injectObjectContext must run before any
 * accessor, because every accessor dereferences proxyState and columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralania.core.database.realm.model.activity.RealmChartResultData;
import com.dralania.core.database.realm.model.activity.RealmHeartRateData;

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
 * An instance stands for a single stored row; the fields below hold its per-instance state, which
 * realm$injectObjectContext sets up.
 */
public class RealmChartResultDataRealmProxy extends RealmChartResultData
    implements RealmObjectProxy, RealmChartResultDataRealmProxyInterface {

    /**
     * Holds the column index of each of the six properties for one schema. Every accessor and
     * static writer in this class reads these fields, so the names passed to addColumnDetails must
     * match the property names declared in createExpectedObjectSchemaInfo.
     */
    static final class RealmChartResultDataColumnInfo extends ColumnInfo {
        long idIndex;
        long relaxIndex;
        long warmUpIndex;
        long trainingIndex;
        long recoveryIndex;
        long coolDownIndex;

        RealmChartResultDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six addColumnDetails calls below, one per property.
            super(6);
            // Looks up the object schema by the same class-name string that getSimpleClassName
            // returns and the schema builder uses.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmChartResultData");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.relaxIndex = addColumnDetails("relax", objectSchemaInfo);
            this.warmUpIndex = addColumnDetails("warmUp", objectSchemaInfo);
            this.trainingIndex = addColumnDetails("training", objectSchemaInfo);
            this.recoveryIndex = addColumnDetails("recovery", objectSchemaInfo);
            this.coolDownIndex = addColumnDetails("coolDown", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean): the base constructor receives the
         * mutability flag, then copy(src, this) transfers the six indexes.
         */
        RealmChartResultDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this one, so the caller gets an independent set
            // of indexes with the requested mutability.
            return new RealmChartResultDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are this column-info type; passing any other
            // ColumnInfo subclass throws ClassCastException.
            final RealmChartResultDataColumnInfo src = (RealmChartResultDataColumnInfo) rawSrc;
            final RealmChartResultDataColumnInfo dst = (RealmChartResultDataColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.relaxIndex = src.relaxIndex;
            dst.warmUpIndex = src.warmUpIndex;
            dst.trainingIndex = src.trainingIndex;
            dst.recoveryIndex = src.recoveryIndex;
            dst.coolDownIndex = src.coolDownIndex;
        }
    }

    /**
     * Set only in realm$injectObjectContext and read by every accessor; it stays null until
     * injection runs.
     */
    private RealmChartResultDataColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the default-value flag and the excluded field names; every
     * getter and setter goes through it.
     */
    private ProxyState<RealmChartResultData> proxyState;
    /**
     * Lazily built wrapper for the relax column, created and reused by realmGet$relax; the four
     * list fields below work the same way for their own columns.
     */
    private RealmList<RealmHeartRateData> relaxRealmList;
    private RealmList<RealmHeartRateData> warmUpRealmList;
    private RealmList<RealmHeartRateData> trainingRealmList;
    private RealmList<RealmHeartRateData> recoveryRealmList;
    private RealmList<RealmHeartRateData> coolDownRealmList;

    /**
     * Marks construction finished, which switches the setters out of their under-construction
     * branch. The call dereferences proxyState, so realm$injectObjectContext must already have set
     * it for this line to succeed.
     */
    RealmChartResultDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a proxy that already has state keeps its realm, row and
        // column info, and a second call changes nothing.
        if (this.proxyState != null) {
            return;
        }

        // All five values below come from the shared object context, so the context must already
        // describe this object's Realm, row and column info when injection runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmChartResultDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmChartResultData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // The Realm is validated before the row is touched, so a read on an instance rejected by
        // checkIfValid fails here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // While under construction the write goes through the row's table at this row's index and
        // skips the Realm validity check; after construction the lower path is used instead.
        if (proxyState.isUnderConstruction()) {
            // When the context refuses default values, any assignment made during construction is
            // dropped and the stored id keeps its current value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null id is stored as a null cell, not as an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        // The normal path runs after construction and validates the Realm before writing through
        // the Row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmHeartRateData> realmGet$relax() {
        // Validation runs even when a cached list exists, so a stale proxy fails on every call
        // rather than returning an old wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (relaxRealmList != null) {
            return relaxRealmList;
        } else {
            // Wraps the row's native list for the relax column. The RealmList is backed by osList,
            // so later changes to the stored list show through the cached wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relaxIndex);
            relaxRealmList = new RealmList<RealmHeartRateData>(RealmHeartRateData.class, osList, proxyState.getRealm$realm());
            return relaxRealmList;
        }
    }

    @Override
    public void realmSet$relax(RealmList<RealmHeartRateData> value) {
        // While under construction: skip when defaults are refused, or when relax is an excluded
        // field, which createOrUpdateUsingJsonObject arranges whenever the JSON carries that key
        // and fills the list itself. Otherwise an unmanaged list is rebuilt so that each element
        // is managed before it is linked.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("relax")) {
                return;
            }
            // Example: an unmanaged list [a, null, b] where a is managed and b is not becomes [a,
            // null, copyToRealm(b)]. Only the local variable is replaced; the caller's list is
            // iterated but left unchanged.
            if (value != null && !value.isManaged()) {
                // The cast assumes the proxy's Realm is a Realm instance; copyToRealm is reached
                // only for non-null items that are not yet managed.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmHeartRateData> original = value;
                value = new RealmList<RealmHeartRateData>();
                for (RealmHeartRateData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on the code runs both during and after construction, so construction-time
        // calls also pass through checkIfValid.
        proxyState.getRealm$realm().checkIfValid();
        // The native list is fetched fresh on each call rather than through relaxRealmList, so the
        // write goes straight to the row's column.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relaxIndex);
        // Lists of equal length are overwritten element by element.
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list of 3 links and a new list of 3 run setRow at positions 0, 1
            // and 2, replacing each link in place with no removal.
            final int objects = value.size();
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                // Each element must be a RealmObjectProxy, since its row index, read through its
                // proxy state, becomes the link target; checkValidObject is called on it first.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Reached when the sizes differ or the value is null. The stored list is emptied
            // first, so null leaves relax empty rather than absent. Example: stored 3 and new 2
            // give removeAll followed by two addRow calls, leaving 2 links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmHeartRateData> realmGet$warmUp() {
        // Same validity rule as the other getters: checkIfValid runs before the cache is
        // consulted.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (warmUpRealmList != null) {
            return warmUpRealmList;
        } else {
            // warmUpRealmList is assigned only here, so once built the same wrapper instance is
            // returned on every later call of this proxy.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warmUpIndex);
            warmUpRealmList = new RealmList<RealmHeartRateData>(RealmHeartRateData.class, osList, proxyState.getRealm$realm());
            return warmUpRealmList;
        }
    }

    @Override
    public void realmSet$warmUp(RealmList<RealmHeartRateData> value) {
        // Under construction, a refused default or warmUp appearing among the excluded field names
        // ends the call without touching the stored list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("warmUp")) {
                return;
            }
            // An already managed list is passed through unchanged; only an unmanaged one is
            // rebuilt item by item.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmHeartRateData> original = value;
                value = new RealmList<RealmHeartRateData>();
                for (RealmHeartRateData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // An unmanaged heart-rate item is first written to this Realm, and the
                        // managed copy returned by copyToRealm is what gets linked.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch falls through to here, so the validity check and the link writes
        // below are shared by both paths.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warmUpIndex);
        // Lists of equal length are overwritten element by element.
        if (value != null && value.size() == osList.size()) {
            // Example: stored [x, y] and new [y, x] have equal size, so position 0 is set to y's
            // row and position 1 to x's row; the list keeps length 2 throughout.
            final int objects = value.size();
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                // The link stores the target's row index, taken from the element's own proxy
                // state, not from this object.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: stored list empty and new list of 4 differ in size, so removeAll clears
            // nothing and then four rows are appended in the value's order.
            osList.removeAll();
            // A null value ends the call after the list has been emptied.
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmHeartRateData> realmGet$training() {
        // A closed or otherwise rejected Realm makes this fail before any list is read or built.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trainingRealmList != null) {
            return trainingRealmList;
        } else {
            // getModelList returns the native list for the training column; the RealmList built on
            // it reflects the stored contents, not a snapshot.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainingIndex);
            trainingRealmList = new RealmList<RealmHeartRateData>(RealmHeartRateData.class, osList, proxyState.getRealm$realm());
            return trainingRealmList;
        }
    }

    @Override
    public void realmSet$training(RealmList<RealmHeartRateData> value) {
        // The whole preparation block is limited to the construction phase; after it, the value is
        // linked as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded names come from the object context, so a caller that lists training
            // there keeps this setter from overwriting it while the object is being built.
            if (proxyState.getExcludeFields$realm().contains("training")) {
                return;
            }
            // Example: an unmanaged list holding three unmanaged items leads to three copyToRealm
            // calls, each adding its managed result to the new list in the original order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmHeartRateData> original = value;
                value = new RealmList<RealmHeartRateData>();
                for (RealmHeartRateData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The Realm must be valid here whichever branch led to this point.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trainingIndex);
        // Lists of equal length are overwritten element by element.
        if (value != null && value.size() == osList.size()) {
            // The count is read once from the value; the equal-size check guarantees setRow stays
            // within the stored list's bounds at indexes 0 to objects minus 1.
            final int objects = value.size();
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // With a null value or a size mismatch, the old links are all removed before anything
            // is added, so no element of the previous list survives.
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                // Elements are read by index from the value and must each pass checkValidObject
                // before their row index is appended.
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmHeartRateData> realmGet$recovery() {
        // As in the other getters, checkIfValid precedes the cache check.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recoveryRealmList != null) {
            return recoveryRealmList;
        } else {
            // The wrapper built here is stored in recoveryRealmList and returned as is on every
            // later call.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recoveryIndex);
            recoveryRealmList = new RealmList<RealmHeartRateData>(RealmHeartRateData.class, osList, proxyState.getRealm$realm());
            return recoveryRealmList;
        }
    }

    @Override
    public void realmSet$recovery(RealmList<RealmHeartRateData> value) {
        // Only during construction are defaults and excluded fields considered; a later call
        // always writes through.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("recovery")) {
                return;
            }
            // The copy step covers only an unmanaged list; its null items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmHeartRateData> original = value;
                value = new RealmList<RealmHeartRateData>();
                // The enhanced for loop walks the caller's original list; the replacement list is
                // filled in the same order.
                for (RealmHeartRateData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path reach this check before the column is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recoveryIndex);
        // Lists of equal length are overwritten element by element.
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list of 1 and a new list of 1 lead to a single setRow at index 0,
            // replacing the one existing link.
            final int objects = value.size();
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: a stored list of 5 and a new list of 0 differ in size, so the list is
            // emptied and the loop below adds nothing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                // Each appended element is validated and cast to RealmObjectProxy in order to read
                // the row index that becomes the link.
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmHeartRateData> realmGet$coolDown() {
        // checkIfValid guards this getter as well, before any cached or newly built list is
        // returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (coolDownRealmList != null) {
            return coolDownRealmList;
        } else {
            // Builds the coolDown wrapper once; later calls return coolDownRealmList without going
            // back to the row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.coolDownIndex);
            coolDownRealmList = new RealmList<RealmHeartRateData>(RealmHeartRateData.class, osList, proxyState.getRealm$realm());
            return coolDownRealmList;
        }
    }

    @Override
    public void realmSet$coolDown(RealmList<RealmHeartRateData> value) {
        // Construction-time writes are filtered in the same way as for the other lists: refused
        // defaults and an excluded coolDown both return early.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("coolDown")) {
                return;
            }
            // A managed list is linked directly; only an unmanaged one goes through the copy loop,
            // so that every linked element has a row.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmHeartRateData> original = value;
                value = new RealmList<RealmHeartRateData>();
                for (RealmHeartRateData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Validation happens before the native list is fetched, on both paths.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.coolDownIndex);
        // Lists of equal length are overwritten element by element.
        if (value != null && value.size() == osList.size()) {
            // Equal sizes overwrite each position; no links are added or removed in this branch,
            // so the stored length stays the same.
            final int objects = value.size();
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Emptying first makes the result exactly the new list; a null value stops right after
            // clearing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                // Each element must be managed by the point it is validated here, because its row
                // index is read through its proxy state.
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the layout this class expects: the string id plus five LIST links to
     * RealmHeartRateData, in the same order as the column-info indexes and FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 matches the six properties added below; the name is the same class-name string
        // used throughout this class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmChartResultData", 6, 0);
        // id is added as a STRING property with all three boolean flags off.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        // Each list property links to the RealmHeartRateData class by its class name string.
        builder.addPersistedLinkProperty("relax", RealmFieldType.LIST, "RealmHeartRateData");
        builder.addPersistedLinkProperty("warmUp", RealmFieldType.LIST, "RealmHeartRateData");
        builder.addPersistedLinkProperty("training", RealmFieldType.LIST, "RealmHeartRateData");
        builder.addPersistedLinkProperty("recovery", RealmFieldType.LIST, "RealmHeartRateData");
        builder.addPersistedLinkProperty("coolDown", RealmFieldType.LIST, "RealmHeartRateData");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built once at class initialization, not a new one per call.
        return expectedObjectSchemaInfo;
    }

    public static RealmChartResultDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh set of column indexes from the given schema on each call.
        return new RealmChartResultDataColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RealmChartResultData";
    }

    /**
     * Initialized once when the class loads, through the private factory above, and shared by
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final List<String> FIELD_NAMES;
    static {
        // Holds the six property names in schema order.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("relax");
        fieldNames.add("warmUp");
        fieldNames.add("training");
        fieldNames.add("recovery");
        fieldNames.add("coolDown");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static RealmChartResultData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 5 fits the five list fields, the only names that can be excluded here.
        final List<String> excludeFields = new ArrayList<String>(5);
        // A list key present in the JSON, even with a null value, is excluded so that creation
        // does not fill that list; the branches below then set it from the JSON.
        if (json.has("relax")) {
            excludeFields.add("relax");
        }
        if (json.has("warmUp")) {
            excludeFields.add("warmUp");
        }
        if (json.has("training")) {
            excludeFields.add("training");
        }
        if (json.has("recovery")) {
            excludeFields.add("recovery");
        }
        if (json.has("coolDown")) {
            excludeFields.add("coolDown");
        }
        // The managed object is created first and the setters below then run against its row; the
        // true flag and the exclude list are passed on to createObjectInternal.
        RealmChartResultData obj = realm.createObjectInternal(RealmChartResultData.class, true, excludeFields);

        final RealmChartResultDataRealmProxyInterface objProxy = (RealmChartResultDataRealmProxyInterface) obj;
        // Keys absent from the JSON leave their columns as creation set them; a JSON null for id
        // writes a null id.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("relax")) {
            // A JSON null for a list calls the setter with null, which empties the stored list.
            if (json.isNull("relax")) {
                objProxy.realmSet$relax(null);
            } else {
                // Clear then append: the result holds exactly the array's elements in array order.
                // Example: a stored list of 4 and a JSON array of 2 leave a list of 2.
                objProxy.realmGet$relax().clear();
                JSONArray array = json.getJSONArray("relax");
                for (int i = 0; i < array.length(); i++) {
                    // Each array entry is read with getJSONObject, which throws JSONException when
                    // the entry is not an object; the update flag is passed on to the nested
                    // import.
                    RealmHeartRateData item = RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$relax returns the cached wrapper, so every call in the loop adds to
                    // the same list.
                    objProxy.realmGet$relax().add(item);
                }
            }
        }
        if (json.has("warmUp")) {
            // A null warmUp clears the list through the setter; the list is not removed from the
            // row.
            if (json.isNull("warmUp")) {
                objProxy.realmSet$warmUp(null);
            } else {
                // Existing warmUp links are dropped before the array is read, so nothing from the
                // previous list remains.
                objProxy.realmGet$warmUp().clear();
                JSONArray array = json.getJSONArray("warmUp");
                for (int i = 0; i < array.length(); i++) {
                    // Nested heart-rate objects are created or updated through their own JSON
                    // import, with the same Realm and update flag.
                    RealmHeartRateData item = RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$warmUp().add(item);
                }
            }
        }
        if (json.has("training")) {
            // A JSON null for training empties the stored list.
            if (json.isNull("training")) {
                objProxy.realmSet$training(null);
            } else {
                // Clearing first makes an empty JSON array produce an empty list.
                objProxy.realmGet$training().clear();
                JSONArray array = json.getJSONArray("training");
                for (int i = 0; i < array.length(); i++) {
                    // Each training entry is imported before being appended, so the list holds the
                    // managed objects returned by the nested import.
                    RealmHeartRateData item = RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$training().add(item);
                }
            }
        }
        if (json.has("recovery")) {
            // A JSON null for recovery empties the stored list through the setter.
            if (json.isNull("recovery")) {
                objProxy.realmSet$recovery(null);
            } else {
                // Clearing first means the JSON array replaces the recovery list rather than
                // adding to it.
                objProxy.realmGet$recovery().clear();
                JSONArray array = json.getJSONArray("recovery");
                for (int i = 0; i < array.length(); i++) {
                    // Entries are appended in array order; the nested import returns the
                    // heart-rate object that gets linked.
                    RealmHeartRateData item = RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$recovery().add(item);
                }
            }
        }
        if (json.has("coolDown")) {
            // A JSON null for coolDown empties the stored list.
            if (json.isNull("coolDown")) {
                objProxy.realmSet$coolDown(null);
            } else {
                // Replaces rather than merges: old coolDown links are removed before the array
                // entries are added.
                objProxy.realmGet$coolDown().clear();
                JSONArray array = json.getJSONArray("coolDown");
                for (int i = 0; i < array.length(); i++) {
                    // A non-object entry in the coolDown array throws JSONException from
                    // getJSONObject, ending the whole import.
                    RealmHeartRateData item = RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$coolDown().add(item);
                }
            }
        }
        // Returns the managed object that was created at the start and filled above.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmChartResultData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds an unmanaged instance first; nothing for this object is written until copyToRealm
        // at the end, so a parse error before then leaves it unsaved.
        RealmChartResultData obj = new RealmChartResultData();
        final RealmChartResultDataRealmProxyInterface objProxy = (RealmChartResultDataRealmProxyInterface) obj;
        // The reader must be positioned at the start of a JSON object; the loop then consumes one
        // name and its value per pass.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The token is peeked so that a JSON null is consumed with skipValue and stored as
                // a null id, instead of being read with nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("relax")) {
                // A JSON null consumes the token and stores null for relax on the unmanaged
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$relax(null);
                } else {
                    // A fresh unmanaged list is installed before the array is read, so an empty
                    // array gives an empty list rather than null.
                    objProxy.realmSet$relax(new RealmList<RealmHeartRateData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each nested object is parsed by the RealmHeartRateData stream reader,
                        // which consumes that object's tokens from the same reader.
                        RealmHeartRateData item = RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$relax().add(item);
                    }
                    // endArray closes the array opened above, leaving the reader at the next name
                    // of this object.
                    reader.endArray();
                }
            } else if (name.equals("warmUp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$warmUp(null);
                } else {
                    // A new empty list is set on warmUp before its elements are parsed and
                    // appended through the getter.
                    objProxy.realmSet$warmUp(new RealmList<RealmHeartRateData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmHeartRateData item = RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$warmUp().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("training")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$training(null);
                } else {
                    // training gets its own unmanaged list, filled in array order by the loop
                    // below.
                    objProxy.realmSet$training(new RealmList<RealmHeartRateData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmHeartRateData item = RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$training().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("recovery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recovery(null);
                } else {
                    // recovery is set to a fresh list so that the parsed items are appended to it
                    // rather than to any earlier value.
                    objProxy.realmSet$recovery(new RealmList<RealmHeartRateData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmHeartRateData item = RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$recovery().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("coolDown")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$coolDown(null);
                } else {
                    // coolDown receives a new list before parsing; a later duplicate coolDown key
                    // would replace it with another new list.
                    objProxy.realmSet$coolDown(new RealmList<RealmHeartRateData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmHeartRateData item = RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$coolDown().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array under them.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes the object with its lists and returns the managed copy; the unmanaged
        // obj is not returned.
        return realm.copyToRealm(obj);
    }

    public static RealmChartResultData copyOrUpdate(Realm realm, RealmChartResultData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only a proxy attached to a Realm takes this branch; an unmanaged instance goes straight
        // to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path comparison, so a proxy from another thread is
            // refused even when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // A proxy already in this Realm file is returned as is, with no copy. A proxy from
            // another file on the same thread falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies within one copy operation; a hit
        // returns that copy instead of creating another row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmChartResultData) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RealmChartResultData copy(Realm realm, RealmChartResultData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A second cache check, since copy can also be called directly without going through
        // copyOrUpdate.
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmChartResultData) cachedRealmObject;
        }

        // Creates an empty managed row with no excluded fields; the false flag is passed on to
        // createObjectInternal.
        RealmChartResultData realmObject = realm.createObjectInternal(RealmChartResultData.class, false, Collections.<String>emptyList());
        // Registered before the lists are filled, so any later lookup of newObject in the same
        // cache, including during the recursive list copies below, returns this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmChartResultDataRealmProxyInterface realmObjectSource = (RealmChartResultDataRealmProxyInterface) newObject;
        RealmChartResultDataRealmProxyInterface realmObjectCopy = (RealmChartResultDataRealmProxyInterface) realmObject;

        // The id is copied as is; a null source id becomes a null column through the managed
        // setter.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());

        RealmList<RealmHeartRateData> relaxList = realmObjectSource.realmGet$relax();
        // A null source list leaves the new row's list as created; a non-null one replaces it
        // entirely.
        if (relaxList != null) {
            RealmList<RealmHeartRateData> relaxRealmList = realmObjectCopy.realmGet$relax();
            // Clearing before adding makes the copy's list match the source in length and order.
            relaxRealmList.clear();
            for (int i = 0; i < relaxList.size(); i++) {
                RealmHeartRateData item = relaxList.get(i);
                // When the cache already holds a managed copy of the item, that copy is linked and
                // no second copy is made.
                RealmHeartRateData cacheitem = (RealmHeartRateData) cache.get(item);
                if (cacheitem != null) {
                    relaxRealmList.add(cacheitem);
                } else {
                    // Otherwise the item goes through copyOrUpdate with the same cache, so its own
                    // thread and path checks apply.
                    relaxRealmList.add(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<RealmHeartRateData> warmUpList = realmObjectSource.realmGet$warmUp();
        if (warmUpList != null) {
            RealmList<RealmHeartRateData> warmUpRealmList = realmObjectCopy.realmGet$warmUp();
            // The warmUp list on the copy is cleared, then filled from the source in index order.
            warmUpRealmList.clear();
            for (int i = 0; i < warmUpList.size(); i++) {
                RealmHeartRateData item = warmUpList.get(i);
                // Items already copied in this operation are reused through the cache; new ones
                // are copied with the same update flag.
                RealmHeartRateData cacheitem = (RealmHeartRateData) cache.get(item);
                if (cacheitem != null) {
                    warmUpRealmList.add(cacheitem);
                } else {
                    warmUpRealmList.add(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<RealmHeartRateData> trainingList = realmObjectSource.realmGet$training();
        if (trainingList != null) {
            RealmList<RealmHeartRateData> trainingRealmList = realmObjectCopy.realmGet$training();
            // As with the other lists, training is rebuilt from scratch on the copy.
            trainingRealmList.clear();
            for (int i = 0; i < trainingList.size(); i++) {
                RealmHeartRateData item = trainingList.get(i);
                // A cached copy is linked directly; otherwise the nested copyOrUpdate creates or
                // returns the managed item.
                RealmHeartRateData cacheitem = (RealmHeartRateData) cache.get(item);
                if (cacheitem != null) {
                    trainingRealmList.add(cacheitem);
                } else {
                    trainingRealmList.add(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<RealmHeartRateData> recoveryList = realmObjectSource.realmGet$recovery();
        if (recoveryList != null) {
            RealmList<RealmHeartRateData> recoveryRealmList = realmObjectCopy.realmGet$recovery();
            // The recovery list is reset before copying so no earlier links remain on the copy.
            recoveryRealmList.clear();
            for (int i = 0; i < recoveryList.size(); i++) {
                RealmHeartRateData item = recoveryList.get(i);
                // The cache lookup keeps one managed row per source item across all five lists of
                // this copy.
                RealmHeartRateData cacheitem = (RealmHeartRateData) cache.get(item);
                if (cacheitem != null) {
                    recoveryRealmList.add(cacheitem);
                } else {
                    recoveryRealmList.add(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<RealmHeartRateData> coolDownList = realmObjectSource.realmGet$coolDown();
        if (coolDownList != null) {
            RealmList<RealmHeartRateData> coolDownRealmList = realmObjectCopy.realmGet$coolDown();
            // coolDown is rebuilt last; the order of the five blocks does not change the result,
            // since each touches only its own column.
            coolDownRealmList.clear();
            for (int i = 0; i < coolDownList.size(); i++) {
                RealmHeartRateData item = coolDownList.get(i);
                // Reusing cached copies keeps shared items shared in the copied graph as well.
                RealmHeartRateData cacheitem = (RealmHeartRateData) cache.get(item);
                if (cacheitem != null) {
                    coolDownRealmList.add(cacheitem);
                } else {
                    coolDownRealmList.add(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        // Returns the managed copy, which is the same object registered in the cache above.
        return realmObject;
    }

    public static long insert(Realm realm, RealmChartResultData object, Map<RealmModel, Long> cache) {
        // An object already managed in this same Realm file returns its existing row index and
        // nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table and column info come from the Realm's schema rather than from a proxy, because
        // the source object may be unmanaged and have no proxy state.
        Table table = realm.getTable(RealmChartResultData.class);
        long tableNativePtr = table.getNativePtr();
        RealmChartResultDataColumnInfo columnInfo = (RealmChartResultDataColumnInfo) realm.getSchema().getColumnInfo(RealmChartResultData.class);
        // A new row is created for the object and mapped in the cache before its lists are
        // written, so repeat lookups find it.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        RealmChartResultDataRealmProxyInterface objectSource = (RealmChartResultDataRealmProxyInterface) object;
        String realmGet$id = objectSource.realmGet$id();
        // A null id is skipped, so the cell keeps whatever value the new row was created with.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }

        RealmList<RealmHeartRateData> relaxList = objectSource.realmGet$relax();
        if (relaxList != null) {
            // Lists are written through a fresh OsList bound to the new row; elements are appended
            // in source order.
            OsList relaxOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relaxIndex);
            for (RealmHeartRateData relaxItem : relaxList) {
                // The cache holds the row index of every object inserted so far in this call
                // chain; a hit avoids inserting the same heart-rate item twice.
                Long cacheItemIndexrelax = cache.get(relaxItem);
                if (cacheItemIndexrelax == null) {
                    // A cache miss inserts the item with this same cache, and the returned row
                    // index is linked.
                    cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insert(realm, relaxItem, cache);
                }
                relaxOsList.addRow(cacheItemIndexrelax);
            }
        }

        RealmList<RealmHeartRateData> warmUpList = objectSource.realmGet$warmUp();
        // A null warmUp list is not written at all.
        if (warmUpList != null) {
            OsList warmUpOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warmUpIndex);
            for (RealmHeartRateData warmUpItem : warmUpList) {
                Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                if (cacheItemIndexwarmUp == null) {
                    // Only items not yet in the cache are inserted; cached ones are linked by
                    // their recorded row index.
                    cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insert(realm, warmUpItem, cache);
                }
                warmUpOsList.addRow(cacheItemIndexwarmUp);
            }
        }

        RealmList<RealmHeartRateData> trainingList = objectSource.realmGet$training();
        // training is appended item by item to the new row's list, with the same cache rule as the
        // other lists.
        if (trainingList != null) {
            OsList trainingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingIndex);
            for (RealmHeartRateData trainingItem : trainingList) {
                Long cacheItemIndextraining = cache.get(trainingItem);
                if (cacheItemIndextraining == null) {
                    cacheItemIndextraining = RealmHeartRateDataRealmProxy.insert(realm, trainingItem, cache);
                }
                trainingOsList.addRow(cacheItemIndextraining);
            }
        }

        RealmList<RealmHeartRateData> recoveryList = objectSource.realmGet$recovery();
        // recovery follows the same pattern: skip when null, otherwise append each item's row
        // index.
        if (recoveryList != null) {
            OsList recoveryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recoveryIndex);
            for (RealmHeartRateData recoveryItem : recoveryList) {
                Long cacheItemIndexrecovery = cache.get(recoveryItem);
                if (cacheItemIndexrecovery == null) {
                    cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insert(realm, recoveryItem, cache);
                }
                recoveryOsList.addRow(cacheItemIndexrecovery);
            }
        }

        RealmList<RealmHeartRateData> coolDownList = objectSource.realmGet$coolDown();
        // coolDown is written last; a null source list leaves that column untouched.
        if (coolDownList != null) {
            OsList coolDownOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coolDownIndex);
            for (RealmHeartRateData coolDownItem : coolDownList) {
                Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                if (cacheItemIndexcoolDown == null) {
                    cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insert(realm, coolDownItem, cache);
                }
                coolDownOsList.addRow(cacheItemIndexcoolDown);
            }
        }

        // Returns the new row's index, which is also the value stored in the cache for this
        // object.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are looked up once for the whole batch
        // rather than per object.
        Table table = realm.getTable(RealmChartResultData.class);
        long tableNativePtr = table.getNativePtr();
        RealmChartResultDataColumnInfo columnInfo = (RealmChartResultDataColumnInfo) realm.getSchema().getColumnInfo(RealmChartResultData.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element is cast to RealmChartResultData; any other model type in the iterator
            // throws ClassCastException.
            object = (RealmChartResultData) objects.next();
            // Objects already handled earlier in the batch, or by a nested insert sharing this
            // cache, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of the same Realm contributes its existing row index to the
                // cache and gets no new row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Every other object gets a new row, registered in the cache before its columns and
            // lists are written.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            RealmChartResultDataRealmProxyInterface objectSource = (RealmChartResultDataRealmProxyInterface) object;
            String realmGet$id = objectSource.realmGet$id();
            // As in the single insert, a null id is left unwritten.
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
            }

            RealmList<RealmHeartRateData> relaxList = objectSource.realmGet$relax();
            if (relaxList != null) {
                // Each list is bound to the freshly created row and filled by appending.
                OsList relaxOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relaxIndex);
                for (RealmHeartRateData relaxItem : relaxList) {
                    Long cacheItemIndexrelax = cache.get(relaxItem);
                    if (cacheItemIndexrelax == null) {
                        // Nested items are inserted with the batch cache, so an item shared by
                        // several objects in the batch is inserted once.
                        cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insert(realm, relaxItem, cache);
                    }
                    relaxOsList.addRow(cacheItemIndexrelax);
                }
            }

            RealmList<RealmHeartRateData> warmUpList = objectSource.realmGet$warmUp();
            if (warmUpList != null) {
                // warmUp items are linked in source order; a cache miss inserts the item first.
                OsList warmUpOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warmUpIndex);
                for (RealmHeartRateData warmUpItem : warmUpList) {
                    Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                    if (cacheItemIndexwarmUp == null) {
                        cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insert(realm, warmUpItem, cache);
                    }
                    warmUpOsList.addRow(cacheItemIndexwarmUp);
                }
            }

            RealmList<RealmHeartRateData> trainingList = objectSource.realmGet$training();
            if (trainingList != null) {
                // training items follow the same rule: link the cached row index, or insert and
                // then link.
                OsList trainingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingIndex);
                for (RealmHeartRateData trainingItem : trainingList) {
                    Long cacheItemIndextraining = cache.get(trainingItem);
                    if (cacheItemIndextraining == null) {
                        cacheItemIndextraining = RealmHeartRateDataRealmProxy.insert(realm, trainingItem, cache);
                    }
                    trainingOsList.addRow(cacheItemIndextraining);
                }
            }

            RealmList<RealmHeartRateData> recoveryList = objectSource.realmGet$recovery();
            if (recoveryList != null) {
                // recovery is filled from the source by appending row indexes, skipped entirely
                // when the source list is null.
                OsList recoveryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recoveryIndex);
                for (RealmHeartRateData recoveryItem : recoveryList) {
                    Long cacheItemIndexrecovery = cache.get(recoveryItem);
                    if (cacheItemIndexrecovery == null) {
                        cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insert(realm, recoveryItem, cache);
                    }
                    recoveryOsList.addRow(cacheItemIndexrecovery);
                }
            }

            RealmList<RealmHeartRateData> coolDownList = objectSource.realmGet$coolDown();
            if (coolDownList != null) {
                // coolDown is filled last for this object before the loop moves on to the next
                // element.
                OsList coolDownOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coolDownIndex);
                for (RealmHeartRateData coolDownItem : coolDownList) {
                    Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                    if (cacheItemIndexcoolDown == null) {
                        cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insert(realm, coolDownItem, cache);
                    }
                    coolDownOsList.addRow(cacheItemIndexcoolDown);
                }
            }

        }
    }

    public static long insertOrUpdate(Realm realm, RealmChartResultData object, Map<RealmModel, Long> cache) {
        // An object already managed in this same Realm file returns its existing row index and
        // nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmChartResultData.class);
        long tableNativePtr = table.getNativePtr();
        RealmChartResultDataColumnInfo columnInfo = (RealmChartResultDataColumnInfo) realm.getSchema().getColumnInfo(RealmChartResultData.class);
        // A new row is created here just as in insert; the difference lies in how the columns are
        // written below.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        RealmChartResultDataRealmProxyInterface objectSource = (RealmChartResultDataRealmProxyInterface) object;
        String realmGet$id = objectSource.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            // Unlike insert, a null id is written explicitly as a null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        // The native list is bound before the source is read so that its current size can be
        // compared with the source list.
        OsList relaxOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relaxIndex);
        RealmList<RealmHeartRateData> relaxList = objectSource.realmGet$relax();
        if (relaxList != null && relaxList.size() == relaxOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = relaxList.size();
            // Example: a bound list of 2 and a source list of 2 lead to setRow at indexes 0 and 1
            // with the items' row indexes; nothing is appended or removed.
            for (int i = 0; i < objects; i++) {
                RealmHeartRateData relaxItem = relaxList.get(i);
                Long cacheItemIndexrelax = cache.get(relaxItem);
                if (cacheItemIndexrelax == null) {
                    // Nested items go through insertOrUpdate rather than insert, so they follow
                    // the same writing rules.
                    cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, relaxItem, cache);
                }
                relaxOsList.setRow(i, cacheItemIndexrelax);
            }
        } else {
            // Size mismatch or a null source: the bound list is emptied, and stays empty when the
            // source is null.
            relaxOsList.removeAll();
            if (relaxList != null) {
                // Example: a bound list of 0 and a source list of 3 give removeAll followed by
                // three addRow calls in source order.
                for (RealmHeartRateData relaxItem : relaxList) {
                    Long cacheItemIndexrelax = cache.get(relaxItem);
                    if (cacheItemIndexrelax == null) {
                        cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, relaxItem, cache);
                    }
                    relaxOsList.addRow(cacheItemIndexrelax);
                }
            }
        }

        // warmUp is compared by size against the bound list before choosing between in-place
        // overwrite and rebuild.
        OsList warmUpOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warmUpIndex);
        RealmList<RealmHeartRateData> warmUpList = objectSource.realmGet$warmUp();
        if (warmUpList != null && warmUpList.size() == warmUpOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = warmUpList.size();
            for (int i = 0; i < objects; i++) {
                RealmHeartRateData warmUpItem = warmUpList.get(i);
                Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                if (cacheItemIndexwarmUp == null) {
                    cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, warmUpItem, cache);
                }
                warmUpOsList.setRow(i, cacheItemIndexwarmUp);
            }
        } else {
            // A null warmUp source clears the list and adds nothing.
            warmUpOsList.removeAll();
            if (warmUpList != null) {
                for (RealmHeartRateData warmUpItem : warmUpList) {
                    Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                    if (cacheItemIndexwarmUp == null) {
                        // Items missing from the cache are written through insertOrUpdate with the
                        // same cache, and their row index is appended.
                        cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, warmUpItem, cache);
                    }
                    warmUpOsList.addRow(cacheItemIndexwarmUp);
                }
            }
        }

        // training uses the same two-branch rule: equal sizes overwrite by position, anything else
        // rebuilds.
        OsList trainingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingIndex);
        RealmList<RealmHeartRateData> trainingList = objectSource.realmGet$training();
        if (trainingList != null && trainingList.size() == trainingOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = trainingList.size();
            for (int i = 0; i < objects; i++) {
                RealmHeartRateData trainingItem = trainingList.get(i);
                Long cacheItemIndextraining = cache.get(trainingItem);
                if (cacheItemIndextraining == null) {
                    cacheItemIndextraining = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, trainingItem, cache);
                }
                trainingOsList.setRow(i, cacheItemIndextraining);
            }
        } else {
            // The rebuild branch removes every existing link before appending the source items.
            trainingOsList.removeAll();
            if (trainingList != null) {
                for (RealmHeartRateData trainingItem : trainingList) {
                    Long cacheItemIndextraining = cache.get(trainingItem);
                    if (cacheItemIndextraining == null) {
                        cacheItemIndextraining = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, trainingItem, cache);
                    }
                    trainingOsList.addRow(cacheItemIndextraining);
                }
            }
        }

        // recovery is bound to the new row and written with the overwrite-or-rebuild rule.
        OsList recoveryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recoveryIndex);
        RealmList<RealmHeartRateData> recoveryList = objectSource.realmGet$recovery();
        if (recoveryList != null && recoveryList.size() == recoveryOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = recoveryList.size();
            for (int i = 0; i < objects; i++) {
                RealmHeartRateData recoveryItem = recoveryList.get(i);
                Long cacheItemIndexrecovery = cache.get(recoveryItem);
                if (cacheItemIndexrecovery == null) {
                    cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, recoveryItem, cache);
                }
                // setRow replaces the link at index i with the item's row index; the equal sizes
                // keep i within range.
                recoveryOsList.setRow(i, cacheItemIndexrecovery);
            }
        } else {
            recoveryOsList.removeAll();
            if (recoveryList != null) {
                for (RealmHeartRateData recoveryItem : recoveryList) {
                    Long cacheItemIndexrecovery = cache.get(recoveryItem);
                    if (cacheItemIndexrecovery == null) {
                        cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, recoveryItem, cache);
                    }
                    recoveryOsList.addRow(cacheItemIndexrecovery);
                }
            }
        }

        // coolDown is the last list written for this object.
        OsList coolDownOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coolDownIndex);
        RealmList<RealmHeartRateData> coolDownList = objectSource.realmGet$coolDown();
        if (coolDownList != null && coolDownList.size() == coolDownOsList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = coolDownList.size();
            for (int i = 0; i < objects; i++) {
                RealmHeartRateData coolDownItem = coolDownList.get(i);
                Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                if (cacheItemIndexcoolDown == null) {
                    cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, coolDownItem, cache);
                }
                coolDownOsList.setRow(i, cacheItemIndexcoolDown);
            }
        } else {
            // With a null coolDown source the list is left empty after removeAll.
            coolDownOsList.removeAll();
            if (coolDownList != null) {
                for (RealmHeartRateData coolDownItem : coolDownList) {
                    Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                    if (cacheItemIndexcoolDown == null) {
                        cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, coolDownItem, cache);
                    }
                    coolDownOsList.addRow(cacheItemIndexcoolDown);
                }
            }
        }

        // Returns the index of the row created above, the same value recorded in the cache.
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer and column info are fetched once and shared by all objects in the
        // batch.
        Table table = realm.getTable(RealmChartResultData.class);
        long tableNativePtr = table.getNativePtr();
        RealmChartResultDataColumnInfo columnInfo = (RealmChartResultDataColumnInfo) realm.getSchema().getColumnInfo(RealmChartResultData.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            // A non-RealmChartResultData element in the iterator throws ClassCastException at this
            // cast.
            object = (RealmChartResultData) objects.next();
            // Objects already in the cache, whether from earlier in the batch or from a nested
            // write, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from the same Realm file only records its existing row index.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Other objects get a new row, cached before any column is written so later lookups
            // reuse it.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            RealmChartResultDataRealmProxyInterface objectSource = (RealmChartResultDataRealmProxyInterface) object;
            String realmGet$id = objectSource.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
            } else {
                // As in the single insertOrUpdate, a null id is written as an explicit null.
                Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
            }

            // The relax list is bound first so its size can be compared against the source list.
            OsList relaxOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relaxIndex);
            RealmList<RealmHeartRateData> relaxList = objectSource.realmGet$relax();
            if (relaxList != null && relaxList.size() == relaxOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = relaxList.size();
                // Equal sizes: each position is overwritten with the source item's row index.
                for (int i = 0; i < objectCount; i++) {
                    RealmHeartRateData relaxItem = relaxList.get(i);
                    Long cacheItemIndexrelax = cache.get(relaxItem);
                    if (cacheItemIndexrelax == null) {
                        cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, relaxItem, cache);
                    }
                    relaxOsList.setRow(i, cacheItemIndexrelax);
                }
            } else {
                // Otherwise the list is emptied and, for a non-null source, refilled in source
                // order.
                relaxOsList.removeAll();
                if (relaxList != null) {
                    for (RealmHeartRateData relaxItem : relaxList) {
                        Long cacheItemIndexrelax = cache.get(relaxItem);
                        if (cacheItemIndexrelax == null) {
                            cacheItemIndexrelax = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, relaxItem, cache);
                        }
                        relaxOsList.addRow(cacheItemIndexrelax);
                    }
                }
            }

            // warmUp uses the same overwrite-or-rebuild rule within the batch.
            OsList warmUpOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warmUpIndex);
            RealmList<RealmHeartRateData> warmUpList = objectSource.realmGet$warmUp();
            if (warmUpList != null && warmUpList.size() == warmUpOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = warmUpList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmHeartRateData warmUpItem = warmUpList.get(i);
                    Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                    if (cacheItemIndexwarmUp == null) {
                        // Nested heart-rate items share the batch cache, so one source item is
                        // written once per batch.
                        cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, warmUpItem, cache);
                    }
                    warmUpOsList.setRow(i, cacheItemIndexwarmUp);
                }
            } else {
                warmUpOsList.removeAll();
                if (warmUpList != null) {
                    for (RealmHeartRateData warmUpItem : warmUpList) {
                        Long cacheItemIndexwarmUp = cache.get(warmUpItem);
                        if (cacheItemIndexwarmUp == null) {
                            cacheItemIndexwarmUp = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, warmUpItem, cache);
                        }
                        warmUpOsList.addRow(cacheItemIndexwarmUp);
                    }
                }
            }

            // training is written with the same comparison of sizes before choosing a branch.
            OsList trainingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trainingIndex);
            RealmList<RealmHeartRateData> trainingList = objectSource.realmGet$training();
            if (trainingList != null && trainingList.size() == trainingOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = trainingList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmHeartRateData trainingItem = trainingList.get(i);
                    Long cacheItemIndextraining = cache.get(trainingItem);
                    if (cacheItemIndextraining == null) {
                        cacheItemIndextraining = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, trainingItem, cache);
                    }
                    trainingOsList.setRow(i, cacheItemIndextraining);
                }
            } else {
                // A size mismatch clears the training list before appending the source items.
                trainingOsList.removeAll();
                if (trainingList != null) {
                    for (RealmHeartRateData trainingItem : trainingList) {
                        Long cacheItemIndextraining = cache.get(trainingItem);
                        if (cacheItemIndextraining == null) {
                            cacheItemIndextraining = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, trainingItem, cache);
                        }
                        trainingOsList.addRow(cacheItemIndextraining);
                    }
                }
            }

            // recovery is bound to this object's new row and written like the other lists.
            OsList recoveryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recoveryIndex);
            RealmList<RealmHeartRateData> recoveryList = objectSource.realmGet$recovery();
            if (recoveryList != null && recoveryList.size() == recoveryOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = recoveryList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmHeartRateData recoveryItem = recoveryList.get(i);
                    Long cacheItemIndexrecovery = cache.get(recoveryItem);
                    if (cacheItemIndexrecovery == null) {
                        cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, recoveryItem, cache);
                    }
                    recoveryOsList.setRow(i, cacheItemIndexrecovery);
                }
            } else {
                // A null recovery source leaves the list empty after removeAll.
                recoveryOsList.removeAll();
                if (recoveryList != null) {
                    for (RealmHeartRateData recoveryItem : recoveryList) {
                        Long cacheItemIndexrecovery = cache.get(recoveryItem);
                        if (cacheItemIndexrecovery == null) {
                            cacheItemIndexrecovery = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, recoveryItem, cache);
                        }
                        recoveryOsList.addRow(cacheItemIndexrecovery);
                    }
                }
            }

            // coolDown completes this object's writes before the loop takes the next element.
            OsList coolDownOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coolDownIndex);
            RealmList<RealmHeartRateData> coolDownList = objectSource.realmGet$coolDown();
            if (coolDownList != null && coolDownList.size() == coolDownOsList.size()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = coolDownList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmHeartRateData coolDownItem = coolDownList.get(i);
                    Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                    if (cacheItemIndexcoolDown == null) {
                        cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, coolDownItem, cache);
                    }
                    coolDownOsList.setRow(i, cacheItemIndexcoolDown);
                }
            } else {
                // The rebuild branch for coolDown appends each item's cached or newly written row
                // index.
                coolDownOsList.removeAll();
                if (coolDownList != null) {
                    for (RealmHeartRateData coolDownItem : coolDownList) {
                        Long cacheItemIndexcoolDown = cache.get(coolDownItem);
                        if (cacheItemIndexcoolDown == null) {
                            cacheItemIndexcoolDown = RealmHeartRateDataRealmProxy.insertOrUpdate(realm, coolDownItem, cache);
                        }
                        coolDownOsList.addRow(cacheItemIndexcoolDown);
                    }
                }
            }

        }
    }

    public static RealmChartResultData createDetachedCopy(RealmChartResultData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A call beyond maxDepth, or with a null object, returns null; when that happens for a
        // list item, that null is what gets added to the detached list.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmChartResultData unmanagedObject;
        // A first visit creates an empty unmanaged instance and records it with the depth at which
        // it was reached.
        if (cachedObject == null) {
            unmanagedObject = new RealmChartResultData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it if it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first reached at depth 2, now reached at depth 3, so the cached copy is
                // returned as is. Reached later at depth 1, minDepth becomes 1 and the fields
                // below are refilled so that deeper levels get copied.
                return (RealmChartResultData)cachedObject.object;
            }
            unmanagedObject = (RealmChartResultData)cachedObject.object;
            // Lowering minDepth makes later visits at depth 1 or deeper return this copy without
            // refilling it again.
            cachedObject.minDepth = currentDepth;
        }
        RealmChartResultDataRealmProxyInterface unmanagedCopy = (RealmChartResultDataRealmProxyInterface) unmanagedObject;
        RealmChartResultDataRealmProxyInterface realmSource = (RealmChartResultDataRealmProxyInterface) realmObject;
        // The id is a plain value and is copied at every depth, including maxDepth.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of relax
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$relax(null);
        } else {
            RealmList<RealmHeartRateData> managedrelaxList = realmSource.realmGet$relax();
            // The new list is set on the copy before filling; the items are then added to that
            // same list object.
            RealmList<RealmHeartRateData> unmanagedrelaxList = new RealmList<RealmHeartRateData>();
            unmanagedCopy.realmSet$relax(unmanagedrelaxList);
            // Children are copied one level deeper; with maxDepth 1 and currentDepth 0 each
            // heart-rate item is copied at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedrelaxList.size();
            for (int i = 0; i < size; i++) {
                // Items reached through any of the five lists share the cache, so one managed
                // heart-rate row appears as one unmanaged object across lists.
                RealmHeartRateData item = RealmHeartRateDataRealmProxy.createDetachedCopy(managedrelaxList.get(i), nextDepth, maxDepth, cache);
                unmanagedrelaxList.add(item);
            }
        }

        // Deep copy of warmUp
        if (currentDepth == maxDepth) {
            // At maxDepth, warmUp on the copy is set to null rather than to an empty list.
            unmanagedCopy.realmSet$warmUp(null);
        } else {
            RealmList<RealmHeartRateData> managedwarmUpList = realmSource.realmGet$warmUp();
            RealmList<RealmHeartRateData> unmanagedwarmUpList = new RealmList<RealmHeartRateData>();
            unmanagedCopy.realmSet$warmUp(unmanagedwarmUpList);
            int nextDepth = currentDepth + 1;
            // The size is read once from the managed list and the items are copied by index.
            int size = managedwarmUpList.size();
            for (int i = 0; i < size; i++) {
                RealmHeartRateData item = RealmHeartRateDataRealmProxy.createDetachedCopy(managedwarmUpList.get(i), nextDepth, maxDepth, cache);
                unmanagedwarmUpList.add(item);
            }
        }

        // Deep copy of training
        if (currentDepth == maxDepth) {
            // training is cut off as null at maxDepth, as the other lists are.
            unmanagedCopy.realmSet$training(null);
        } else {
            RealmList<RealmHeartRateData> managedtrainingList = realmSource.realmGet$training();
            RealmList<RealmHeartRateData> unmanagedtrainingList = new RealmList<RealmHeartRateData>();
            unmanagedCopy.realmSet$training(unmanagedtrainingList);
            int nextDepth = currentDepth + 1;
            // Each managed training item is detached at nextDepth and appended in order.
            int size = managedtrainingList.size();
            for (int i = 0; i < size; i++) {
                RealmHeartRateData item = RealmHeartRateDataRealmProxy.createDetachedCopy(managedtrainingList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrainingList.add(item);
            }
        }

        // Deep copy of recovery
        if (currentDepth == maxDepth) {
            // recovery becomes null on the copy when the depth limit is reached.
            unmanagedCopy.realmSet$recovery(null);
        } else {
            RealmList<RealmHeartRateData> managedrecoveryList = realmSource.realmGet$recovery();
            RealmList<RealmHeartRateData> unmanagedrecoveryList = new RealmList<RealmHeartRateData>();
            unmanagedCopy.realmSet$recovery(unmanagedrecoveryList);
            int nextDepth = currentDepth + 1;
            // recovery items are detached one level deeper and appended in their stored order.
            int size = managedrecoveryList.size();
            for (int i = 0; i < size; i++) {
                RealmHeartRateData item = RealmHeartRateDataRealmProxy.createDetachedCopy(managedrecoveryList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecoveryList.add(item);
            }
        }

        // Deep copy of coolDown
        if (currentDepth == maxDepth) {
            // coolDown is the last list copied; at maxDepth it is set to null.
            unmanagedCopy.realmSet$coolDown(null);
        } else {
            RealmList<RealmHeartRateData> managedcoolDownList = realmSource.realmGet$coolDown();
            RealmList<RealmHeartRateData> unmanagedcoolDownList = new RealmList<RealmHeartRateData>();
            unmanagedCopy.realmSet$coolDown(unmanagedcoolDownList);
            int nextDepth = currentDepth + 1;
            // coolDown items share the same cache and depth rules as the other four lists.
            int size = managedcoolDownList.size();
            for (int i = 0; i < size; i++) {
                RealmHeartRateData item = RealmHeartRateDataRealmProxy.createDetachedCopy(managedcoolDownList.get(i), nextDepth, maxDepth, cache);
                unmanagedcoolDownList.add(item);
            }
        }

        // Returns the unmanaged copy, either new or refilled from the cache.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy that is no longer valid prints a fixed marker instead of reading any columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id "a", relax holding 2 items and the other lists empty give
        // RealmChartResultData =
        // proxy[{id:a},{relax:RealmList<RealmHeartRateData>[2]},{warmUp:RealmList<RealmHeartRateData>[0]},{training:RealmList<RealmHeartRateData>[0]},{recovery:RealmList<RealmHeartRateData>[0]},{coolDown:RealmList<RealmHeartRateData>[0]}].
        StringBuilder stringBuilder = new StringBuilder("RealmChartResultData = proxy[");
        stringBuilder.append("{id:");
        // A null id prints as the word null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relax:");
        // Lists print only their size, never their elements.
        stringBuilder.append("RealmList<RealmHeartRateData>[").append(realmGet$relax().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warmUp:");
        stringBuilder.append("RealmList<RealmHeartRateData>[").append(realmGet$warmUp().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{training:");
        stringBuilder.append("RealmList<RealmHeartRateData>[").append(realmGet$training().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recovery:");
        stringBuilder.append("RealmList<RealmHeartRateData>[").append(realmGet$recovery().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coolDown:");
        stringBuilder.append("RealmList<RealmHeartRateData>[").append(realmGet$coolDown().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the per-instance state that copy, insert and the link-writing setters read to
        // find the row behind a proxy.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so equal proxies
        // always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to 32 bits. Example: index 5 gives 5 ^ 0 = 5. Index 2^32
        // + 1 gives (2^32 + 1) ^ 1 = 2^32, which casts to int 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row index of the same table name in
        // the same Realm path; field values are not compared.
        if (this == o) return true;
        // The getClass check means a proxy never equals a plain RealmChartResultData instance,
        // even one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmChartResultDataRealmProxy aRealmChartResultData = (RealmChartResultDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmChartResultData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while a null and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmChartResultData.proxyState.getRow$realm().getTable().getName();
        // Table names use the same null-safe comparison as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmChartResultData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
