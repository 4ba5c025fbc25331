/*
 * Holds the temperature, humidity, pressure and icon code of a weather reading as nullable Realm
 * fields. They are copied field by field from a WeatherData and turned back into one.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.WeatherData
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmWeatherData(
    temp: Int? = null,
    humidity: Int? = null,
    pressure: Double? = null,
    iconCode: Int? = null
) : BaseRealmModel<WeatherData> {

    var temp: Int? = null
    var humidity: Int? = null
    var pressure: Double? = null
    var iconCode: Int? = null

    override var id: String? = null

    init {
        this.temp = temp
        this.humidity = humidity
        this.pressure = pressure
        this.iconCode = iconCode
    }

    /**
     * A null model keeps the current values, while a non-null one overwrites all four fields,
     * nulls included.
     */
    override fun copyModel(model: WeatherData?, realm: Realm) {
        model?.let {
            this.temp = it.temp
            this.humidity = it.humidity
            this.pressure = it.pressure
            this.iconCode = it.iconCode
        }
    }

    override fun toModel(): WeatherData {
        return WeatherData(temp, humidity, pressure, iconCode)
    }

    /**
     * This object links to no other objects, so deleting this row alone is enough.
     */
    override fun delete() {
        deleteFromRealm()
    }
}
