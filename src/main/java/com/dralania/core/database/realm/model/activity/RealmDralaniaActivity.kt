/*
 * Maps a DralaniaActivity to and from a Realm object and deletes it along with its children.
 * copyModel fills this object from the domain model and creates a new managed child object for
 * each nested part. toModel rebuilds the domain model by calling toModel on each child and parsing
 * the stored enum names. delete removes the children before the activity itself. copyModel calls
 * realm.createObject, so it must run inside a write transaction on the given Realm.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.database.realm.model.deleteItems
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.SummaryStatus
import com.dralania.core.model.TrainingType

import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmDralaniaActivity(
    override var id: String? = null,
    var details: RealmActivityDetails? = null,
    var name: String? = null,
    var parameters: RealmActivityParameters? = null,
    var type: String? = null,
    var dateOfActivity: Long? = null,
    var zoneId: String? = null,
    var ecgSummary: String? = null,
    var hrChart: RealmHrChartData? = null,
    var route: RealmList<RealmRouteLocation>? = null,
    var weather: RealmWeather? = null,
    var ecgData: RealmActivityEcgData? = null,
    var wasCreatedOnServer: Boolean = false,
    var isSynced: Boolean = false,
    var activityType: String? = null,
    var isDeleted: Boolean = false
) : BaseRealmModel<DralaniaActivity> {

    override fun copyModel(model: DralaniaActivity?, realm: Realm) {
        // A null model leaves every field unchanged.
        if (model == null) return

        id = model.id
        // Details is created only when present, so a missing one stays null. Parameters and
        // hrChart below are created even when the model's part is null.
        if (model.details != null) {
            details = realm.createObject(RealmActivityDetails::class.java).apply {
                copyModel(
                    model.details,
                    realm
                )
            }
        }
        name = model.name
        parameters = realm.createObject(RealmActivityParameters::class.java).apply {
            copyModel(model.parameters, realm)
        }
        // Enums are stored by name and turned back with fromString in toModel, so renaming a
        // constant changes what is stored.
        type = model.type?.name
        dateOfActivity = model.dateOfActivity
        zoneId = model.zoneId
        ecgSummary = model.ecgSummary?.name
        hrChart = realm.createObject(RealmHrChartData::class.java).apply {
            copyModel(
                model.hrChart,
                realm
            )
        }
        // Each point becomes its own managed object, kept in the model's order.
        val tempRoute = model.route
            ?.map {
                realm.createObject(RealmRouteLocation::class.java).apply {
                    copyModel(it, realm)
                }
            }
        // The list is never left null. A missing route becomes an empty list, so toModel then
        // returns an empty list rather than null.
        route = RealmList<RealmRouteLocation>().also {
            if (tempRoute != null) {
                it.addAll(tempRoute)
            }
        }
        // A run without weather stays without it, so the sync still fetches its weather.
        weather = model.weather?.let {
            realm.createObject(RealmWeather::class.java).apply { copyModel(it, realm) }
        }

        if (model.ecgData != null) {
            ecgData = realm.createObject(RealmActivityEcgData::class.java)
                .apply { copyModel(model.ecgData, realm) }
        }

        this.wasCreatedOnServer = model.wasCreatedOnServer
        this.isSynced = model.isSynced
        this.activityType = model.activityType?.name
        this.isDeleted = model.isDeleted
    }

    override fun toModel(): DralaniaActivity {
        return DralaniaActivity(
            id = id,
            details = details?.toModel(),
            name = name,
            parameters = parameters?.toModel(),
            type = TrainingType.fromString(type),
            dateOfActivity = dateOfActivity,
            zoneId = zoneId,
            ecgSummary = SummaryStatus.fromString(ecgSummary),
            hrChart = hrChart?.toModel(),
            route = route?.map { it.toModel() }?.toMutableList(),
            weather = weather?.toModel(),
            ecgData = ecgData?.toModel(),
            wasCreatedOnServer = wasCreatedOnServer,
            isSynced = isSynced,
            activityType = DralaniaActivity.Type.fromString(activityType),
            isDeleted = isDeleted
        )
    }

    /**
     * Children go first, because after deleteFromRealm runs, this object's fields can no longer be
     * read to reach them. Route items are removed through deleteItems.
     */
    override fun delete() {
        details?.delete()
        parameters?.delete()
        hrChart?.delete()
        route?.deleteItems()
        weather?.delete()
        ecgData?.delete()
        deleteFromRealm()
    }
}
