/*
 * Stores an ActivityStateRecord in Realm. copyModel saves the ActivityState as its name string,
 * and toModel turns that string back into an ActivityState through ActivityState.fromString.
 * Unlike state and time, timestamp cannot be null and defaults to 0.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivityState
import com.dralania.core.model.ActivityStateRecord
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityStateRecord(
    var state: String? = null,
    var time: Int? = null,
    var timestamp: Long = 0
) : BaseRealmModel<ActivityStateRecord> {

    override var id: String? = null

    override fun copyModel(model: ActivityStateRecord?, realm: Realm) {
        model?.let {
            // A null state is stored as null; a non-null state is stored as its enum constant
            // name, such as "X" for a constant named X.
            state = model.state?.name
            time = model.time
            timestamp = model.timestamp
        }
    }

    override fun toModel(): ActivityStateRecord {
        return ActivityStateRecord(
            state = ActivityState.fromString(state),
            time = time,
            timestamp = timestamp
        )
    }

    override fun delete() {
        deleteFromRealm()
    }
}
