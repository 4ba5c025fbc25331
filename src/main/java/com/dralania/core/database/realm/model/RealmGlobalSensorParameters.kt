/*
 * Stores GlobalSensorParameters as a flat Realm record keyed by the sensor's serial number, and
 * rebuilds the model from it. A null model leaves every field unchanged. There are no nested
 * objects, so delete removes only this record.
 */
package com.dralania.core.database.realm.model

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmGlobalSensorParameters (
    override var id: String? = null,
    var productCode: String = "",
    var hardwareVersion: String = "",
    var firmwareVersion: String = ""
) : BaseRealmModel<GlobalSensorParameters> {

    override fun copyModel(model: GlobalSensorParameters?, realm: Realm) {
        model ?: return

        // The serial number becomes the record id; toModel turns a null id back into an empty
        // serial number.
        id = model.serialNumber
        productCode = model.productCode
        hardwareVersion = model.hardwareVersion
        firmwareVersion = model.firmwareVersion
    }

    override fun toModel(): GlobalSensorParameters =
        GlobalSensorParameters(
            serialNumber = id.orEmpty(),
            productCode = productCode,
            hardwareVersion = hardwareVersion,
            firmwareVersion = firmwareVersion
        )

    override fun delete() {
        deleteFromRealm()
    }
}
