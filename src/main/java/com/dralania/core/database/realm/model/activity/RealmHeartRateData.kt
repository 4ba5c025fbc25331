/*
 * Mirrors a single heart-rate sample in Realm, copying heart rate, time and timestamp one-to-one
 * in both directions. delete removes the managed object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.HeartRateData
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmHeartRateData(
    heartRate: Int? = null,
    time: Int? = null,
    timestamp: Long? = null
) : BaseRealmModel<HeartRateData> {

    override var id: String? = null
    /**
     * All three values are nullable boxed numbers, so a missing reading is stored as null rather
     * than zero.
     */
    var heartRate: Int? = null
    var time: Int? = null
    var timestamp: Long? = null

    init {
        this.heartRate = heartRate
        this.time = time
        this.timestamp = timestamp
    }

    override fun copyModel(model: HeartRateData?, realm: Realm) {
        if (model == null) return
        this.heartRate = model.heartRate
        this.time = model.time
        this.timestamp = model.timestamp
    }

    override fun toModel(): HeartRateData {
        return HeartRateData(
            heartRate = this.heartRate,
            time = this.time,
            timestamp = this.timestamp
        )
    }

    /**
     * Works only on a managed object inside a write transaction, as with the other Realm models
     * here.
     */
    override fun delete() {
        this.deleteFromRealm()
    }
}
