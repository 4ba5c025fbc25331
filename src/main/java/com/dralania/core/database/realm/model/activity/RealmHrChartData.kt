/*
 * Stores chart bounds and a chart result in Realm, copying from and back to HrChartData. delete
 * removes the chart result before this object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.HrChartData

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmHrChartData(
    var minX: Int? = null,
    var maxX: Int? = null,
    var minY: Int? = null,
    var maxY: Int? = null,
    var chartResult: RealmChartResultData? = null
) : BaseRealmModel<HrChartData> {

    /**
     * copyModel never sets id and toModel never reads it, so it keeps its default.
     */
    override var id: String? = ""

    override fun copyModel(model: HrChartData?, realm: Realm) {
        if (model == null) return

        minX = model.minX
        maxX = model.maxX
        minY = model.minY
        maxY = model.maxY

        // A result object is created whatever model.chartResult holds, so after a copy chartResult
        // is never null.
        chartResult = realm.createObject(RealmChartResultData::class.java).apply {
            copyModel(model.chartResult, realm)
        }
    }

    override fun toModel(): HrChartData {

        return HrChartData(
            minX = minX,
            maxX = maxX,
            minY = minY,
            maxY = maxY,
            chartResult = chartResult?.toModel()
        )
    }

    /**
     * The child is removed first, because this object's fields cannot be read once it is deleted.
     */
    override fun delete() {
        chartResult?.delete()
        this.deleteFromRealm()
    }
}
