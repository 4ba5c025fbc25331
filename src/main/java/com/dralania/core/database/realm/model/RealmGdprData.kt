/*
 * Converts a GdprData model into a stored Realm record and back, and deletes it together with its
 * consent records. copyModel creates and fills one managed RealmConsent per source consent, so it
 * needs an open write transaction on the given realm. The model's policyUrl is stored as
 * privacyUrl.
 */
package com.dralania.core.database.realm.model

import com.dralania.core.model.GdprData
import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmGdprData(
    override var id: String? = null,
    var consents: RealmList<RealmConsent>? = null,
    var termsUrl: String = "",
    var privacyUrl: String = "",
    var version: Int = 0
) : BaseRealmModel<GdprData> {

    override fun copyModel(model: GdprData?, realm: Realm) {
        model ?: return

        val realmConsents = model.consents
            .map {
                realm.createObject<RealmConsent>()
                    .apply { copyModel(it, realm) }
            }
        // The list is replaced, not appended to, so any consent objects linked earlier are only
        // unlinked here and not deleted.
        consents = RealmList()
        consents?.addAll(realmConsents)

        id = model.id
        termsUrl = model.termsUrl
        privacyUrl = model.policyUrl
        version = model.version
    }

    override fun toModel(): GdprData =
        GdprData(
            id = id.orEmpty(),
            consents = consents?.map { it.toModel() }?.toMutableList() ?: emptyList(),
            termsUrl = termsUrl,
            policyUrl = privacyUrl,
            version = version
        )

    override fun delete() {
        consents?.deleteItems()
        deleteFromRealm()
    }
}
