/*
 * Persists MqttRegistrationData as a flat Realm record whose id holds the client id, and rebuilds
 * the model from it.
 */
package com.dralania.core.database.realm.model

import com.dralania.core.model.MqttRegistrationData
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmMqttRegistrationData(
    override var id: String? = null,
    var authToken: String = "",
    var deviceId: String = "",
    var deviceTypeId: String = "",
    var organizationId: String = ""
) : BaseRealmModel<MqttRegistrationData> {

    override fun copyModel(model: MqttRegistrationData?, realm: Realm) {
        model ?: return

        authToken = model.authToken
        id = model.clientId
        deviceId = model.deviceId
        deviceTypeId = model.deviceTypeId
        organizationId = model.organizationId
    }

    override fun toModel(): MqttRegistrationData =
        MqttRegistrationData(authToken, deviceId, deviceTypeId, organizationId, id.orEmpty())

    override fun delete() {
        deleteFromRealm()
    }
}
