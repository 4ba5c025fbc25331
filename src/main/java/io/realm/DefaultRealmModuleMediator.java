/*
 * Routes the persistence operations of a Realm schema with 34 model classes to the static methods
 * of each class's matching proxy type, overriding RealmProxyMediator so that one table joins a
 * model class to its proxy. The dispatch methods find the model class in one of two ways: from an
 * explicit Class argument that goes through checkClass, or from the object itself, taking its
 * superclass when it is a RealmObjectProxy. They then compare it by exact equality against the 34
 * classes in a fixed order and call the matching proxy method. A class that matches nothing
 * reaches the exception from getMissingProxyClassException. The only shared state is the
 * unmodifiable MODEL_CLASSES set, built once when the class loads, plus the per-call object
 * context that newInstance fills and then empties.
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
 * The RealmModule annotation marks this mediator as a schema module. The same 34 model classes
 * appear, in the same order, in the static set and in every dispatch method below. A model added
 * to the set but left out of one method reaches that method's throw only when that one operation
 * is used, so each list has to be kept in step by hand.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the complete schema of this module. Every other method handles exactly the classes
     * named here, and getModelClasses returns this same instance to every caller rather than a
     * copy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 34 rounds up to a 64-slot table. At the default 0.75 load factor
        // its resize threshold is 48, so the 34 adds below never rehash. An element type of Class
        // means duplicate adds would collapse silently, because Class equality is identity.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(34);
        // The insertion order here carries no meaning, since a HashSet does not keep it. It still
        // matches the comparison order used in the dispatch methods, which makes the lists easy to
        // compare side by side when a model is added or removed.
        modelClasses.add(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityLap.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class);
        // Positions 1 to 29 come from the activity-related subpackages and positions 30 to 34 from
        // the parent model package. The dispatch chains follow the same grouping.
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmChartResultData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmGear.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmHrChartData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmMedication.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmSymptom.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmWeather.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmWeatherData.class);
        modelClasses.add(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class);
        // Five models live directly in the model package and not in a subpackage. The fully
        // qualified names keep them apart from any same-named types elsewhere, because this class
        // imports none of them.
        modelClasses.add(com.dralania.core.database.realm.model.RealmConsent.class);
        modelClasses.add(com.dralania.core.database.realm.model.RealmGdprData.class);
        modelClasses.add(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class);
        modelClasses.add(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class);
        modelClasses.add(com.dralania.core.database.realm.model.RealmMqttRunData.class);
        // The set is wrapped only after all 34 adds, so the shared view never exposes a partly
        // filled schema. Once wrapped, add or remove through it throws
        // UnsupportedOperationException. The local modelClasses reference goes out of scope here,
        // so nothing keeps a writable handle to the backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a map from each model class to the object schema its proxy expects. Each call
     * allocates a new HashMap and asks every proxy again, so a caller may change the returned map
     * without affecting later calls or other callers.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the set above, a capacity of 34 gives a 64-slot table with a threshold of 48, so
        // the 34 puts below fit without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(34);
        // Each key is the model class and never the proxy class, which matches how the dispatch
        // methods below resolve proxies back to their model superclass before comparing.
        infoMap.put(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class, RealmActivitiesOverviewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class, RealmActivityDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class, RealmActivityEcgDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class, RealmActivityGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class, RealmActivityGoalDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class, RealmActivityGoalLapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityLap.class, RealmActivityLapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class, RealmActivityParametersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class, RealmActivityStateRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class, RealmCalculatedDataStructureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class, RealmCalculatedHealthDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmChartResultData.class, RealmChartResultDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class, RealmEcgRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class, RealmEvaluatedHealthIndicatorsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmGear.class, RealmGearRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class, RealmHealthRecordRealmProxy.getExpectedObjectSchemaInfo());
        // Like every entry, this one pairs a model class with the static schema method of its own
        // proxy. Pairing a model with another proxy's schema would raise no error here and would
        // show up only later, when the stored data is read.
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class, RealmDralaniaActivityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class, RealmHeartRateDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmHrChartData.class, RealmHrChartDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmMedication.class, RealmMedicationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class, RealmPacePartTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class, RealmPhaseEcgRecordsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class, RealmRouteLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class, RealmSectionedSummaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class, RealmSectionSummaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmSymptom.class, RealmSymptomRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmWeather.class, RealmWeatherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmWeatherData.class, RealmWeatherDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class, RealmWeatherLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.RealmConsent.class, RealmConsentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.RealmGdprData.class, RealmGdprDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class, RealmGlobalSensorParametersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class, RealmMqttRegistrationDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.dralania.core.database.realm.model.RealmMqttRunData.class, RealmMqttRunDataRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds exactly 34 entries. No key can be replaced by a later put, because every
        // key is a distinct Class object.
        return infoMap;
    }

    /**
     * Returns the column metadata for one model class, taken from the proxy's static
     * createColumnInfo together with the supplied schemaInfo. The Class argument must be the model
     * class itself: a proxy class such as RealmGearRealmProxy.class equals none of the 34 listed
     * classes and would reach the throw.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so whatever it rejects never reaches the equality
        // chain or the final throw.
        checkClass(clazz);

        // Class does not override equals, so each test is a reference comparison and a subclass of
        // a model never matches its parent's branch. The first match returns at once, and a class
        // in position n costs n comparisons.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            return RealmActivitiesOverviewRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return RealmActivityDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return RealmActivityEcgDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return RealmActivityGoalRealmProxy.createColumnInfo(schemaInfo);
        }
        // RealmActivityGoalDetails, RealmActivityGoal and RealmActivityGoalLap share a name prefix
        // but are separate Class objects. Exact equality keeps them from being confused no matter
        // which order they appear in.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return RealmActivityGoalDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return RealmActivityGoalLapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return RealmActivityLapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return RealmActivityParametersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return RealmActivityStateRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return RealmCalculatedDataStructureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return RealmCalculatedHealthDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return RealmChartResultDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return RealmEcgRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return RealmEvaluatedHealthIndicatorsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return RealmGearRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return RealmHealthRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        // Position 17 of 34: a lookup for this model fails 16 comparisons before it matches here.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return RealmDralaniaActivityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return RealmHeartRateDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return RealmHrChartDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return RealmMedicationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return RealmPacePartTimeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return RealmPhaseEcgRecordsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return RealmRouteLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        // RealmSectionedSummary and RealmSectionSummary differ in a single word and are different
        // models with separate proxies. The branch must name the exact class, because a mixed-up
        // pair would compile and return the wrong column layout.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return RealmSectionedSummaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return RealmSectionSummaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return RealmSymptomRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return RealmWeatherRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return RealmWeatherDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return RealmWeatherLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return RealmConsentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return RealmGdprDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return RealmGlobalSensorParametersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return RealmMqttRegistrationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // Last in the chain: a lookup for RealmMqttRunData runs through all 34 comparisons, 33 of
        // them failing, before returning. An unknown class also runs through all 34 and then falls
        // to the throw.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return RealmMqttRunDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when checkClass accepted the class but none of the 34 branches matched. The
        // exception object comes from the base class and is thrown here, so the method never
        // returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the list of persisted field names that the proxy of the given model class reports.
     * It gets the result by the same checkClass step and exact-equality chain as createColumnInfo,
     * and the list is whatever the proxy's static getFieldNames returns.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The class is validated before dispatch, as in the other methods that take an explicit
        // Class argument.
        checkClass(clazz);

        // The comparison order here matches createColumnInfo branch for branch, so a class found
        // in one method at position n is found at position n in this one too.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            return RealmActivitiesOverviewRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return RealmActivityDetailsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return RealmActivityEcgDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return RealmActivityGoalRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return RealmActivityGoalDetailsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return RealmActivityGoalLapRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return RealmActivityLapRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return RealmActivityParametersRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return RealmActivityStateRecordRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return RealmCalculatedDataStructureRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return RealmCalculatedHealthDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return RealmChartResultDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return RealmEcgRecordRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return RealmEvaluatedHealthIndicatorsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return RealmGearRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return RealmHealthRecordRealmProxy.getFieldNames();
        }
        // Position 17 again: the lookup fails 16 comparisons first and then delegates to that
        // proxy's own field-name list.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return RealmDralaniaActivityRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return RealmHeartRateDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return RealmHrChartDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return RealmMedicationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return RealmPacePartTimeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return RealmPhaseEcgRecordsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return RealmRouteLocationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return RealmSectionedSummaryRealmProxy.getFieldNames();
        }
        // The second half of the Sectioned/Section pair. Its field list comes from its own proxy
        // and not from RealmSectionedSummaryRealmProxy three lines above.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return RealmSectionSummaryRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return RealmSymptomRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return RealmWeatherRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return RealmWeatherDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return RealmWeatherLocationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return RealmConsentRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return RealmGdprDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return RealmGlobalSensorParametersRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return RealmMqttRegistrationDataRealmProxy.getFieldNames();
        }
        // The final branch; a RealmMqttRunData lookup makes all 34 comparisons before it
        // delegates.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return RealmMqttRunDataRealmProxy.getFieldNames();
        }
        // An unmatched but accepted class throws here and does not return an empty list, so
        // callers never mistake an unmapped model for one that has no fields.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the proxy-reported simple name of a model class. It uses the same
     * validate-then-compare chain as the methods above, with each branch calling the proxy's
     * static getSimpleClassName.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Checked first, as in every method that receives an explicit Class.
        checkClass(clazz);

        // The name comes from the proxy's static method and not from clazz.getSimpleName(). The
        // mapping from model class to name therefore lives with each proxy, and this method only
        // selects which proxy to ask.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            return RealmActivitiesOverviewRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return RealmActivityDetailsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return RealmActivityEcgDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return RealmActivityGoalRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return RealmActivityGoalDetailsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return RealmActivityGoalLapRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return RealmActivityLapRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return RealmActivityParametersRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return RealmActivityStateRecordRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return RealmCalculatedDataStructureRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return RealmCalculatedHealthDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return RealmChartResultDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return RealmEcgRecordRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return RealmEvaluatedHealthIndicatorsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return RealmGearRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return RealmHealthRecordRealmProxy.getSimpleClassName();
        }
        // Position 17 of 34; as elsewhere, the first 16 comparisons fail for this model.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return RealmDralaniaActivityRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return RealmHeartRateDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return RealmHrChartDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return RealmMedicationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return RealmPacePartTimeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return RealmPhaseEcgRecordsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return RealmRouteLocationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return RealmSectionedSummaryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return RealmSectionSummaryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return RealmSymptomRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return RealmWeatherRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return RealmWeatherDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return RealmWeatherLocationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return RealmConsentRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return RealmGdprDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return RealmGlobalSensorParametersRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return RealmMqttRegistrationDataRealmProxy.getSimpleClassName();
        }
        // Last of the 34 branches; RealmMqttRunData costs 34 comparisons here as in every other
        // chain.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return RealmMqttRunDataRealmProxy.getSimpleClassName();
        }
        // The method never returns null for an accepted class: it either finds the proxy or
        // throws.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a new, empty proxy instance for a model class and returns it typed as that model.
     * The realm, row, column info, default-value flag and excluded field names are not passed to
     * the proxy constructor. They are placed in the shared object context for the length of the
     * construction instead, so the no-argument proxy constructors are the only calls made here.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is read from BaseRealm.objectContext once and reused for the set and
        // clear calls below, so both act on the same instance even if another lookup would return
        // a different one.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any constructor runs. baseRealm
            // is declared as Object and cast to BaseRealm here, so an argument of another type
            // throws ClassCastException inside the try, and the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation comes after the context is set but still inside the try, so a rejected
            // class also goes through the clear in the finally block.
            checkClass(clazz);

            // clazz.cast checks at run time that the new proxy is an instance of the requested
            // model class. It succeeds because each proxy extends its model, and it lets the
            // method return E without an unchecked cast.
            if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
                return clazz.cast(new RealmActivitiesOverviewRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
                return clazz.cast(new RealmActivityDetailsRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
                return clazz.cast(new RealmActivityEcgDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
                return clazz.cast(new RealmActivityGoalRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
                return clazz.cast(new RealmActivityGoalDetailsRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
                return clazz.cast(new RealmActivityGoalLapRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
                return clazz.cast(new RealmActivityLapRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
                return clazz.cast(new RealmActivityParametersRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
                return clazz.cast(new RealmActivityStateRecordRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
                return clazz.cast(new RealmCalculatedDataStructureRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
                return clazz.cast(new RealmCalculatedHealthDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
                return clazz.cast(new RealmChartResultDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
                return clazz.cast(new RealmEcgRecordRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
                return clazz.cast(new RealmEvaluatedHealthIndicatorsRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
                return clazz.cast(new RealmGearRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
                return clazz.cast(new RealmHealthRecordRealmProxy());
            }
            // Position 17: the constructor for this proxy runs only after 16 failed comparisons,
            // all while the context stays filled.
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
                return clazz.cast(new RealmDralaniaActivityRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
                return clazz.cast(new RealmHeartRateDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
                return clazz.cast(new RealmHrChartDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
                return clazz.cast(new RealmMedicationRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
                return clazz.cast(new RealmPacePartTimeRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
                return clazz.cast(new RealmPhaseEcgRecordsRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
                return clazz.cast(new RealmRouteLocationRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
                return clazz.cast(new RealmSectionedSummaryRealmProxy());
            }
            // Each model gets its own proxy constructor. Swapping the Sectioned and Section
            // constructors would make clazz.cast throw ClassCastException, because the proxies
            // extend different models.
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
                return clazz.cast(new RealmSectionSummaryRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
                return clazz.cast(new RealmSymptomRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
                return clazz.cast(new RealmWeatherRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
                return clazz.cast(new RealmWeatherDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
                return clazz.cast(new RealmWeatherLocationRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
                return clazz.cast(new RealmConsentRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
                return clazz.cast(new RealmGdprDataRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
                return clazz.cast(new RealmGlobalSensorParametersRealmProxy());
            }
            if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
                return clazz.cast(new RealmMqttRegistrationDataRealmProxy());
            }
            // The final constructor branch; a RealmMqttRunData request passes all 34 comparisons
            // with the context filled throughout.
            if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
                return clazz.cast(new RealmMqttRunDataRealmProxy());
            }
            // Thrown inside the try, so an unmatched class still has the context cleared before
            // the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit: normal return, the missing-proxy throw, a checkClass rejection
            // or a failed cast. The values set above therefore last for exactly one construction,
            // and a later newInstance never sees a stale row or column info.
            objectContext.clear();
        }
    }

    /**
     * Exposes the schema set built in the static initializer. Every call returns the same
     * unmodifiable instance, so callers may compare it by reference but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No copy is made; the returned set is safe to share only because it was wrapped as
        // unmodifiable before being published.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored copy when update is true, by handing
     * it to the proxy of its model class along with the caller's cache of already-handled objects.
     * No Class argument is supplied, so the class is taken from the object at run time and
     * checkClass is not called on this path.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The resolved class is always a model class, never a proxy class. A proxy instance
        // contributes its superclass and a plain instance its own class, so both land on the same
        // branch.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            // Both the update flag and the cache map are passed through unchanged, so whatever the
            // proxy records in the cache stays visible to the caller after this returns. The
            // proxy's result is cast back to E, which succeeds because the proxy returns an
            // instance of that model.
            return clazz.cast(RealmActivitiesOverviewRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return clazz.cast(RealmActivityDetailsRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityDetails) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return clazz.cast(RealmActivityEcgDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityEcgData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return clazz.cast(RealmActivityGoalRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoal) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return clazz.cast(RealmActivityGoalDetailsRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return clazz.cast(RealmActivityGoalLapRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return clazz.cast(RealmActivityLapRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityLap) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return clazz.cast(RealmActivityParametersRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityParameters) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return clazz.cast(RealmActivityStateRecordRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return clazz.cast(RealmCalculatedDataStructureRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return clazz.cast(RealmCalculatedHealthDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return clazz.cast(RealmChartResultDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmChartResultData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return clazz.cast(RealmEcgRecordRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEcgRecord) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return clazz.cast(RealmEvaluatedHealthIndicatorsRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return clazz.cast(RealmGearRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmGear) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return clazz.cast(RealmHealthRecordRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHealthRecord) obj, update, cache));
        }
        // Position 17: an instance of this model is compared 17 times before its proxy's
        // copyOrUpdate runs.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return clazz.cast(RealmDralaniaActivityRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return clazz.cast(RealmHeartRateDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHeartRateData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return clazz.cast(RealmHrChartDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHrChartData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return clazz.cast(RealmMedicationRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmMedication) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return clazz.cast(RealmPacePartTimeRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPacePartTime) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return clazz.cast(RealmPhaseEcgRecordsRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return clazz.cast(RealmRouteLocationRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmRouteLocation) obj, update, cache));
        }
        // RealmSectionedSummary objects go to their own proxy. Sending them to the
        // RealmSectionSummary branch would fail at the explicit cast with ClassCastException,
        // because the two models are unrelated types.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return clazz.cast(RealmSectionedSummaryRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionedSummary) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return clazz.cast(RealmSectionSummaryRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionSummary) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return clazz.cast(RealmSymptomRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSymptom) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return clazz.cast(RealmWeatherRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeather) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return clazz.cast(RealmWeatherDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return clazz.cast(RealmWeatherLocationRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherLocation) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return clazz.cast(RealmConsentRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.RealmConsent) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return clazz.cast(RealmGdprDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGdprData) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return clazz.cast(RealmGlobalSensorParametersRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGlobalSensorParameters) obj, update, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return clazz.cast(RealmMqttRegistrationDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRegistrationData) obj, update, cache));
        }
        // Last branch: an instance of RealmMqttRunData is compared against all 34 classes first.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return clazz.cast(RealmMqttRunDataRealmProxy.copyOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRunData) obj, update, cache));
        }
        // Reached when the object's resolved class is not one of the 34, for example an instance
        // of a subclass of a model that is not itself a proxy. Its own class then equals none of
        // the listed classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into the realm through its model's proxy, recording in the supplied cache
     * what has been written; nothing is returned. The branches form one if-else chain, so exactly
     * one proxy insert runs, or the final else throws.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The cache map belongs to the caller and is passed on as is. Calling this repeatedly with
        // the same map lets the entries recorded in one call be seen by the next.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            RealmActivitiesOverviewRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            RealmActivityDetailsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityDetails) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            RealmActivityEcgDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityEcgData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            RealmActivityGoalRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoal) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            RealmActivityGoalDetailsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            RealmActivityGoalLapRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            RealmActivityLapRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityLap) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            RealmActivityParametersRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityParameters) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            RealmActivityStateRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            RealmCalculatedDataStructureRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            RealmCalculatedHealthDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            RealmChartResultDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmChartResultData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            RealmEcgRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmEcgRecord) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            RealmEvaluatedHealthIndicatorsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            RealmGearRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmGear) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            // Position 16 of the chain: a RealmHealthRecord instance fails 15 comparisons before
            // its insert runs.
            RealmHealthRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHealthRecord) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            RealmDralaniaActivityRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            RealmHeartRateDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHeartRateData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            RealmHrChartDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHrChartData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            RealmMedicationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmMedication) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            RealmPacePartTimeRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmPacePartTime) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            RealmPhaseEcgRecordsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            RealmRouteLocationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmRouteLocation) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            // Sectioned summaries go to their own proxy's insert; the explicit cast on this line
            // would throw ClassCastException for an object of the other Section model.
            RealmSectionedSummaryRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSectionedSummary) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            RealmSectionSummaryRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSectionSummary) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            RealmSymptomRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSymptom) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            RealmWeatherRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeather) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            RealmWeatherDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            RealmWeatherLocationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherLocation) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            RealmConsentRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmConsent) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            RealmGdprDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmGdprData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            RealmGlobalSensorParametersRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmGlobalSensorParameters) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            RealmMqttRegistrationDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmMqttRegistrationData) object, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            // The last model in the chain; its instances are compared 34 times before the insert
            // runs.
            RealmMqttRunDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmMqttRunData) object, cache);
        } else {
            // Any object whose resolved class is outside the 34 throws before anything is written
            // for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection of objects of one model class. The first element decides which
     * proxy is used; it is inserted on its own, and the rest of the iterator is then handed to
     * that proxy's bulk insert. An empty collection writes nothing and throws nothing, because
     * every step sits inside the first hasNext check.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for the whole method. The element consumed for class detection
        // is therefore not seen again by the bulk call below, which starts at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if block and set to null so it has a value on the empty-collection
        // path; it is reassigned only when at least one element exists.
        RealmModel object = null;
        // One cache is created per call and shared by the single insert and the bulk insert, so
        // entries recorded while writing the first element are visible while the remaining ones
        // are written. Its capacity equals the element count: 100 elements give a 128-slot table
        // with a resize threshold of 96 at the default load factor, and an empty collection gives
        // a legal capacity of 0.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the whole routing block, so a collection with zero elements returns without
        // resolving any class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // This chain decides the model class from the first element only. Every later element
            // goes to the same proxy, so the collection is expected to hold a single model type.
            if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
                RealmActivitiesOverviewRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
                RealmActivityDetailsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityDetails) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
                RealmActivityEcgDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityEcgData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
                RealmActivityGoalRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoal) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
                RealmActivityGoalDetailsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
                RealmActivityGoalLapRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
                RealmActivityLapRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityLap) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
                RealmActivityParametersRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityParameters) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
                RealmActivityStateRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
                RealmCalculatedDataStructureRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
                RealmCalculatedHealthDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
                RealmChartResultDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmChartResultData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
                RealmEcgRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmEcgRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
                RealmEvaluatedHealthIndicatorsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
                RealmGearRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmGear) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
                RealmHealthRecordRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHealthRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
                // Position 17 again; the first element's class is compared 17 times before it is
                // written.
                RealmDralaniaActivityRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
                RealmHeartRateDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHeartRateData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
                RealmHrChartDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmHrChartData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
                RealmMedicationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmMedication) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
                RealmPacePartTimeRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmPacePartTime) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
                RealmPhaseEcgRecordsRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
                RealmRouteLocationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmRouteLocation) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
                RealmSectionedSummaryRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSectionedSummary) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
                RealmSectionSummaryRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSectionSummary) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
                RealmSymptomRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmSymptom) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
                RealmWeatherRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeather) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
                RealmWeatherDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
                RealmWeatherLocationRealmProxy.insert(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherLocation) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
                RealmConsentRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmConsent) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
                RealmGdprDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmGdprData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
                RealmGlobalSensorParametersRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmGlobalSensorParameters) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
                RealmMqttRegistrationDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmMqttRegistrationData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
                // Last single-element branch; a collection of RealmMqttRunData has its first
                // element compared 34 times.
                RealmMqttRunDataRealmProxy.insert(realm, (com.dralania.core.database.realm.model.RealmMqttRunData) object, cache);
            } else {
                // Thrown before the bulk step, so when the first element's class is unknown
                // nothing from the collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element the bulk step is skipped entirely. For three elements, the
            // first is written above and the remaining two are left on the iterator for the proxy
            // to read.
            if (iterator.hasNext()) {
                // The same comparison chain is run a second time against the clazz found above, so
                // the bulk insert goes to the same proxy that handled the first element. The
                // iterator is passed in and not a list, so the proxy continues from the second
                // element.
                if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
                    RealmActivitiesOverviewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
                    RealmActivityDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
                    RealmActivityEcgDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
                    RealmActivityGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
                    RealmActivityGoalDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
                    RealmActivityGoalLapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
                    RealmActivityLapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
                    RealmActivityParametersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
                    RealmActivityStateRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
                    RealmCalculatedDataStructureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
                    RealmCalculatedHealthDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
                    RealmChartResultDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
                    RealmEcgRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
                    RealmEvaluatedHealthIndicatorsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
                    RealmGearRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
                    RealmHealthRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
                    // Position 17 in the bulk chain; the class is matched here again after 16
                    // failed comparisons, just as in the single-element chain.
                    RealmDralaniaActivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
                    RealmHeartRateDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
                    RealmHrChartDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
                    RealmMedicationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
                    RealmPacePartTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
                    RealmPhaseEcgRecordsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
                    RealmRouteLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
                    // The bulk branches for Sectioned and Section summaries follow the same order
                    // as the single branches above; keeping the two chains aligned means each
                    // class reaches its own proxy in both steps.
                    RealmSectionedSummaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
                    RealmSectionSummaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
                    RealmSymptomRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
                    RealmWeatherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
                    RealmWeatherDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
                    RealmWeatherLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
                    RealmConsentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
                    RealmGdprDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
                    RealmGlobalSensorParametersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
                    RealmMqttRegistrationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
                    // Final bulk branch; reached after 33 failed comparisons.
                    RealmMqttRunDataRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot be reached for any class that passed the first chain, because both
                    // chains list the same 34 classes. It stays as the fall-through of the if-else
                    // so that every path either calls a proxy or throws.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Writes one object through its model's proxy, adding it or overwriting the stored copy, and
     * records it in the caller's cache. The class is resolved from the object and dispatched the
     * same way as in insert, but each branch calls the proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The chain order is the same as in insert, so switching a call site between insert and
        // insertOrUpdate does not change which proxy receives the object.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            RealmActivitiesOverviewRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            RealmActivityDetailsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityDetails) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            RealmActivityEcgDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityEcgData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            RealmActivityGoalRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoal) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            RealmActivityGoalDetailsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            RealmActivityGoalLapRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            RealmActivityLapRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityLap) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            RealmActivityParametersRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityParameters) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            RealmCalculatedDataStructureRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            RealmCalculatedHealthDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            RealmChartResultDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmChartResultData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            RealmEcgRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEcgRecord) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            RealmEvaluatedHealthIndicatorsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            RealmGearRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmGear) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            RealmHealthRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHealthRecord) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            // Position 17: an instance of this model reaches its proxy's insertOrUpdate after 16
            // failed comparisons.
            RealmDralaniaActivityRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            RealmHeartRateDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHeartRateData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            RealmHrChartDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHrChartData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            RealmMedicationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmMedication) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            RealmPacePartTimeRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPacePartTime) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            RealmPhaseEcgRecordsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            RealmRouteLocationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmRouteLocation) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            // The Sectioned summary proxy handles its own upserts; the explicit cast keeps a
            // RealmSectionSummary instance from being routed here by mistake.
            RealmSectionedSummaryRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionedSummary) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            RealmSectionSummaryRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionSummary) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            RealmSymptomRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSymptom) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            RealmWeatherRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeather) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            RealmWeatherDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            RealmWeatherLocationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherLocation) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            RealmConsentRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmConsent) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            RealmGdprDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGdprData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            RealmGlobalSensorParametersRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGlobalSensorParameters) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            RealmMqttRegistrationDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRegistrationData) obj, cache);
        } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            // Last branch of the chain, reached after 33 failed comparisons.
            RealmMqttRunDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRunData) obj, cache);
        } else {
            // An object of an unlisted class throws before its proxy is looked up, so nothing is
            // written for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Upserts a collection of one model type using the same two-step plan as the collection
     * insert. The first element is written alone through insertOrUpdate and the rest of the same
     * iterator goes to the proxy's bulk insertOrUpdate. An empty collection returns without doing
     * anything.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator for the whole call: the first element is consumed for class detection and
        // is not revisited by the bulk step.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache per call, sized to the element count and shared by both steps, so a later
        // element can see what the first element's write recorded.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // The empty case ends here. objects.size() has already been read for the map capacity, but
        // no element is touched.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // As in the collection insert, only the first element's class is examined; the rest of
            // the collection is assumed to be of the same model.
            if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
                RealmActivitiesOverviewRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
                RealmActivityDetailsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityDetails) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
                RealmActivityEcgDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityEcgData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
                RealmActivityGoalRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoal) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
                RealmActivityGoalDetailsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
                RealmActivityGoalLapRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
                RealmActivityLapRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityLap) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
                RealmActivityParametersRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityParameters) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
                RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
                RealmCalculatedDataStructureRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
                RealmCalculatedHealthDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
                RealmChartResultDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmChartResultData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
                RealmEcgRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEcgRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
                RealmEvaluatedHealthIndicatorsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
                RealmGearRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmGear) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
                RealmHealthRecordRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHealthRecord) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
                // Position 17: the first element is matched after 16 failed comparisons and
                // upserted on its own.
                RealmDralaniaActivityRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
                RealmHeartRateDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHeartRateData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
                RealmHrChartDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmHrChartData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
                RealmMedicationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmMedication) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
                RealmPacePartTimeRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPacePartTime) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
                RealmPhaseEcgRecordsRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
                RealmRouteLocationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmRouteLocation) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
                RealmSectionedSummaryRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionedSummary) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
                RealmSectionSummaryRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSectionSummary) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
                RealmSymptomRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmSymptom) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
                RealmWeatherRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeather) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
                RealmWeatherDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
                RealmWeatherLocationRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.activity.RealmWeatherLocation) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
                RealmConsentRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmConsent) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
                RealmGdprDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGdprData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
                RealmGlobalSensorParametersRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmGlobalSensorParameters) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
                RealmMqttRegistrationDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRegistrationData) object, cache);
            } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
                RealmMqttRunDataRealmProxy.insertOrUpdate(realm, (com.dralania.core.database.realm.model.RealmMqttRunData) object, cache);
            } else {
                // An unknown first element stops the method before the bulk step, so none of the
                // collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held exactly one element; otherwise the remaining
            // elements, for example 4 of a 5-element list, are upserted by the proxy from the same
            // iterator.
            if (iterator.hasNext()) {
                // This repeats the comparison chain against the clazz resolved above, so both
                // steps of the upsert reach the same proxy.
                if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
                    RealmActivitiesOverviewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
                    RealmActivityDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
                    RealmActivityEcgDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
                    RealmActivityGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
                    RealmActivityGoalDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
                    RealmActivityGoalLapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
                    RealmActivityLapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
                    RealmActivityParametersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
                    RealmActivityStateRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
                    RealmCalculatedDataStructureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
                    RealmCalculatedHealthDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
                    RealmChartResultDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
                    RealmEcgRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
                    RealmEvaluatedHealthIndicatorsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
                    RealmGearRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
                    RealmHealthRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
                    // Position 17 in the bulk upsert chain, mirroring the single-element chain
                    // above.
                    RealmDralaniaActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
                    RealmHeartRateDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
                    RealmHrChartDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
                    RealmMedicationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
                    RealmPacePartTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
                    RealmPhaseEcgRecordsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
                    RealmRouteLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
                    RealmSectionedSummaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
                    RealmSectionSummaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
                    RealmSymptomRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
                    RealmWeatherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
                    RealmWeatherDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
                    RealmWeatherLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
                    RealmConsentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
                    RealmGdprDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
                    RealmGlobalSensorParametersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
                    RealmMqttRegistrationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
                    // Final bulk upsert branch, reached after 33 failed comparisons.
                    RealmMqttRunDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Not reachable for a class that matched the first chain; it completes the
                    // if-else so every path either delegates or throws.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a realm object from an org.json JSONObject, or updates an existing one when update
     * is true, by passing the realm, the JSON and the flag to the proxy of the requested model
     * class. Parsing belongs to the proxy; any JSONException it raises passes through unchanged,
     * as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate, the class comes from the caller and not from an object, so it is
        // checked first.
        checkClass(clazz);

        // The JSON object is passed through untouched; this method never reads a key itself, so
        // the expected field names are defined only by each proxy.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            return clazz.cast(RealmActivitiesOverviewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return clazz.cast(RealmActivityDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return clazz.cast(RealmActivityEcgDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return clazz.cast(RealmActivityGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return clazz.cast(RealmActivityGoalDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return clazz.cast(RealmActivityGoalLapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return clazz.cast(RealmActivityLapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return clazz.cast(RealmActivityParametersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return clazz.cast(RealmActivityStateRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return clazz.cast(RealmCalculatedDataStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return clazz.cast(RealmCalculatedHealthDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return clazz.cast(RealmChartResultDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return clazz.cast(RealmEcgRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return clazz.cast(RealmEvaluatedHealthIndicatorsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return clazz.cast(RealmGearRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return clazz.cast(RealmHealthRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Position 17: a request for this model reaches its proxy's JSON handling after 16 failed
        // comparisons.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return clazz.cast(RealmDralaniaActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return clazz.cast(RealmHeartRateDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return clazz.cast(RealmHrChartDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return clazz.cast(RealmMedicationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return clazz.cast(RealmPacePartTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return clazz.cast(RealmPhaseEcgRecordsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return clazz.cast(RealmRouteLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // The Sectioned summary's JSON goes to its own proxy. Mixing it up with
        // RealmSectionSummary would make clazz.cast fail after the proxy had already done its
        // work.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return clazz.cast(RealmSectionedSummaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return clazz.cast(RealmSectionSummaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return clazz.cast(RealmSymptomRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return clazz.cast(RealmWeatherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return clazz.cast(RealmWeatherDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return clazz.cast(RealmWeatherLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return clazz.cast(RealmConsentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return clazz.cast(RealmGdprDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return clazz.cast(RealmGlobalSensorParametersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return clazz.cast(RealmMqttRegistrationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Last branch; a RealmMqttRunData request makes 34 comparisons before its JSON is handed
        // over.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return clazz.cast(RealmMqttRunDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An accepted but unlisted class throws before any JSON is read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a realm object by reading it from an Android JsonReader stream through the proxy of
     * the requested model class. No update flag is passed here, and IOException from the reader or
     * the proxy propagates to the caller. The reader's position after the call depends on how far
     * the proxy consumed it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is validated before the reader is passed to any proxy, so a rejected class
        // leaves the stream unread.
        checkClass(clazz);

        // The reader is handed over as is; this method does not begin, end or skip any JSON
        // element itself.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            return clazz.cast(RealmActivitiesOverviewRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return clazz.cast(RealmActivityDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return clazz.cast(RealmActivityEcgDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return clazz.cast(RealmActivityGoalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return clazz.cast(RealmActivityGoalDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return clazz.cast(RealmActivityGoalLapRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return clazz.cast(RealmActivityLapRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return clazz.cast(RealmActivityParametersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return clazz.cast(RealmActivityStateRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return clazz.cast(RealmCalculatedDataStructureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return clazz.cast(RealmCalculatedHealthDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return clazz.cast(RealmChartResultDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return clazz.cast(RealmEcgRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return clazz.cast(RealmEvaluatedHealthIndicatorsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return clazz.cast(RealmGearRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return clazz.cast(RealmHealthRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Position 17: the stream is passed to this proxy after 16 failed comparisons.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return clazz.cast(RealmDralaniaActivityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return clazz.cast(RealmHeartRateDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return clazz.cast(RealmHrChartDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return clazz.cast(RealmMedicationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return clazz.cast(RealmPacePartTimeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return clazz.cast(RealmPhaseEcgRecordsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return clazz.cast(RealmRouteLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        // The Sectioned summary stream goes to its own proxy, kept apart from the Section summary
        // branch by exact class equality.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return clazz.cast(RealmSectionedSummaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return clazz.cast(RealmSectionSummaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return clazz.cast(RealmSymptomRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return clazz.cast(RealmWeatherRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return clazz.cast(RealmWeatherDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return clazz.cast(RealmWeatherLocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return clazz.cast(RealmConsentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return clazz.cast(RealmGdprDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return clazz.cast(RealmGlobalSensorParametersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return clazz.cast(RealmMqttRegistrationDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        // The final stream branch, reached after 33 failed comparisons.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return clazz.cast(RealmMqttRunDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown without touching the reader, so on an unmatched class the stream is still at the
        // position the caller left it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an unmanaged copy of an object and the objects it references, down to maxDepth
     * levels, through the proxy of its model class. The cache maps already-copied objects to their
     * cache data, so the proxy can reuse them while it walks the graph. The copy always starts at
     * depth 0 here; deeper levels are handled inside the proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from realmObject's superclass, with no instanceof test, so the
        // argument is expected to be a proxy instance. A plain model instance would give its
        // parent type, match none of the 34 branches and reach the throw.
        if (clazz.equals(com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview.class)) {
            // The literal 0 is the starting depth and maxDepth the limit; with maxDepth 0 the
            // proxy is asked only for the top-level object, and each level of references counts
            // one step toward the limit.
            return clazz.cast(RealmActivitiesOverviewRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityDetails.class)) {
            return clazz.cast(RealmActivityDetailsRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityEcgData.class)) {
            return clazz.cast(RealmActivityEcgDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityEcgData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoal.class)) {
            return clazz.cast(RealmActivityGoalRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityGoal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails.class)) {
            return clazz.cast(RealmActivityGoalDetailsRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityGoalDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityGoalLap.class)) {
            return clazz.cast(RealmActivityGoalLapRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityGoalLap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityLap.class)) {
            return clazz.cast(RealmActivityLapRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityLap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityParameters.class)) {
            return clazz.cast(RealmActivityParametersRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityParameters) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmActivityStateRecord.class)) {
            return clazz.cast(RealmActivityStateRecordRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmActivityStateRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure.class)) {
            return clazz.cast(RealmCalculatedDataStructureRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmCalculatedDataStructure) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData.class)) {
            return clazz.cast(RealmCalculatedHealthDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmCalculatedHealthData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmChartResultData.class)) {
            return clazz.cast(RealmChartResultDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmChartResultData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEcgRecord.class)) {
            return clazz.cast(RealmEcgRecordRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmEcgRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators.class)) {
            return clazz.cast(RealmEvaluatedHealthIndicatorsRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmEvaluatedHealthIndicators) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmGear.class)) {
            return clazz.cast(RealmGearRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmGear) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHealthRecord.class)) {
            return clazz.cast(RealmHealthRecordRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmHealthRecord) realmObject, 0, maxDepth, cache));
        }
        // Position 17: a detached copy of this model begins after 16 failed comparisons.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmDralaniaActivity.class)) {
            return clazz.cast(RealmDralaniaActivityRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmDralaniaActivity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHeartRateData.class)) {
            return clazz.cast(RealmHeartRateDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmHeartRateData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmHrChartData.class)) {
            return clazz.cast(RealmHrChartDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmHrChartData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmMedication.class)) {
            return clazz.cast(RealmMedicationRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmMedication) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPacePartTime.class)) {
            return clazz.cast(RealmPacePartTimeRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmPacePartTime) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords.class)) {
            return clazz.cast(RealmPhaseEcgRecordsRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmPhaseEcgRecords) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmRouteLocation.class)) {
            return clazz.cast(RealmRouteLocationRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmRouteLocation) realmObject, 0, maxDepth, cache));
        }
        // Sectioned summaries are copied by their own proxy, so the copy carries that model's
        // fields and not those of RealmSectionSummary.
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionedSummary.class)) {
            return clazz.cast(RealmSectionedSummaryRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmSectionedSummary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSectionSummary.class)) {
            return clazz.cast(RealmSectionSummaryRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmSectionSummary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmSymptom.class)) {
            return clazz.cast(RealmSymptomRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmSymptom) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeather.class)) {
            return clazz.cast(RealmWeatherRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmWeather) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherData.class)) {
            return clazz.cast(RealmWeatherDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmWeatherData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.activity.RealmWeatherLocation.class)) {
            return clazz.cast(RealmWeatherLocationRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.activity.RealmWeatherLocation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmConsent.class)) {
            return clazz.cast(RealmConsentRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.RealmConsent) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGdprData.class)) {
            return clazz.cast(RealmGdprDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.RealmGdprData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmGlobalSensorParameters.class)) {
            return clazz.cast(RealmGlobalSensorParametersRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.RealmGlobalSensorParameters) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRegistrationData.class)) {
            return clazz.cast(RealmMqttRegistrationDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.RealmMqttRegistrationData) realmObject, 0, maxDepth, cache));
        }
        // Last branch; copying a RealmMqttRunData object makes all 34 comparisons first.
        if (clazz.equals(com.dralania.core.database.realm.model.RealmMqttRunData.class)) {
            return clazz.cast(RealmMqttRunDataRealmProxy.createDetachedCopy((com.dralania.core.database.realm.model.RealmMqttRunData) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass is not one of the 34 models, which includes the case of an
        // object that is not a proxy at all.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports to the base mediator that the transformer has been applied to these model classes.
     */
    @Override
    public boolean transformerApplied() {
        // A constant true, returned on every call and not tied to any state in this class.
        return true;
    }
}
