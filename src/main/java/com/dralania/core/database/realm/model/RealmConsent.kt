/*
 * Realm-persisted form of a consent entry that maps to and from the Consent model. The class is
 * open and every constructor parameter has a default, which is what Realm needs to create
 * instances. delete removes the managed object from its Realm.
 */
package com.dralania.core.database.realm.model

import com.dralania.core.model.Consent
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmConsent(
    override var id: String? = "",
    var title: String = "",
    var description: String = "",
    var learnMoreUrl: String = "",
    var isAccepted: Boolean = false,
    var isOptional: Boolean = false
) : BaseRealmModel<Consent> {

    /**
     * A null model leaves every field unchanged.
     */
    override fun copyModel(model: Consent?, realm: Realm) {
        model?.let {
            id = it.id
            title = it.title
            description = it.description
            learnMoreUrl = it.learnMoreUrl
            isAccepted = it.isAccepted
            isOptional = it.isOptional
        }
    }

    /**
     * A null id maps to an empty string.
     */
    override fun toModel() = Consent(
        id = id ?: "",
        title = title,
        description = description,
        learnMoreUrl = learnMoreUrl,
        isAccepted = isAccepted,
        isOptional = isOptional
    )

    override fun delete() {
        deleteFromRealm()
    }
}
