/*
 * Persists one EcgRecord in Realm as a pair of doubles, time and value. copyModel copies both
 * fields in, and toModel rebuilds the record from them.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.bluetooth.model.measurementfiles.EcgRecord
import com.dralania.core.database.realm.model.BaseRealmModel
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmEcgRecord(
  time: Double = 0.0,
  value: Double = 0.0
) : BaseRealmModel<EcgRecord> {
  override var id: String? = null

  private var time: Double = 0.0

  private var value: Double = 0.0

  init {
    this.time = time
    this.value = value
  }

  fun getTime(): Double = time

  fun setTime(d: Double) {
    time = d
  }

  fun getValue(): Double = value

  fun setValue(d: Double) {
    value = d
  }

  /**
   * A null model returns early and leaves time and value unchanged. This copy creates no child
   * objects, so the realm argument goes unused.
   */
  override fun copyModel(model: EcgRecord?, realm: Realm) {
    model ?: return
    this.time = model.time
    this.value = model.value
  }

  override fun toModel(): EcgRecord = EcgRecord(time, value)

  override fun delete() {
    deleteFromRealm()
  }
}
