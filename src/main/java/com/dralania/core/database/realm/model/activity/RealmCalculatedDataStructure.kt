/*
 * Stores a CalculatedDataStructure in Realm as a pair of an indicator and a value. The
 * SummaryStatus indicator is kept as its enum name string, and toModel turns it back into a
 * SummaryStatus through SummaryStatus.fromString.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.CalculatedDataStructure
import com.dralania.core.model.SummaryStatus
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmCalculatedDataStructure(
    var indicator: String? = null,
    var value: Double? = null
) : BaseRealmModel<CalculatedDataStructure> {

    override var id: String? = null

    override fun copyModel(model: CalculatedDataStructure?, realm: Realm) {
        model?.let {
            // A null indicator stays null. A non-null indicator is saved by its constant name, so
            // renaming a SummaryStatus constant changes how stored rows map back.
            indicator = model.indicator?.name
            value = model.value
        }
    }

    override fun toModel(): CalculatedDataStructure {
        return CalculatedDataStructure(
            indicator = SummaryStatus.fromString(indicator),
            value = value
        )
    }

    override fun delete() {
        deleteFromRealm()
    }
}
