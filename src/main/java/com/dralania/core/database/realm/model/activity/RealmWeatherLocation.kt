/*
 * Stores a weather location's city and country as nullable strings in Realm, copying them from a
 * WeatherLocation and converting back. Neither direction touches id, which stays null unless a
 * caller assigns it.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.WeatherLocation
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmWeatherLocation(
    city: String? = null,
    country: String? = null
) : BaseRealmModel<WeatherLocation> {

    var city: String? = null

    var country: String? = null

    override var id: String? = null

    init {
        this.city = city
        this.country = country
    }

    /**
     * A null model leaves city and country unchanged.
     */
    override fun copyModel(model: WeatherLocation?, realm: Realm) {
        model?.let {
            this.city = it.city
            this.country = it.country
        }
    }

    override fun toModel(): WeatherLocation {
        return WeatherLocation(city, country)
    }

    override fun delete() {
        deleteFromRealm()
    }
}
