/*
 * Persists a Weather reading in Realm as links to a RealmWeatherLocation and a RealmWeatherData,
 * plus an id supplied through the constructor. copyModel creates both children from the plain
 * model, toModel converts whichever links are present, and delete removes the children before the
 * parent.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.Weather
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmWeather(
    location: RealmWeatherLocation? = null,
    weatherData: RealmWeatherData? = null,
    id: String? = null
) : BaseRealmModel<Weather> {

    var location: RealmWeatherLocation? = null

    var weatherData: RealmWeatherData? = null

    override var id: String? = null

    init {
        this.location = location
        this.weatherData = weatherData
        this.id = id
    }

    /**
     * Both children are created as new managed objects even if that part of the model is null. The
     * id is left as it was, and a null model changes nothing.
     */
    override fun copyModel(model: Weather?, realm: Realm) {
        model?.let {
            this.location = realm.createObject(RealmWeatherLocation::class.java).apply { copyModel(it.location, realm) }
            this.weatherData = realm.createObject(RealmWeatherData::class.java).apply { copyModel(it.weatherData, realm) }
        }
    }

    override fun toModel(): Weather {
        return Weather(
            location = location?.toModel(),
            weatherData = weatherData?.toModel()
        )
    }

    override fun delete() {
        location?.delete()
        weatherData?.delete()
        deleteFromRealm()
    }
}
