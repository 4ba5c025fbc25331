/*
 * Persists a CalculatedHealthData value in Realm as five optional child
 * RealmCalculatedDataStructure links: hrr, hrv, vo2Max, restingHr and maxHr. copyModel fills the
 * children from a model, toModel maps them back field by field, and delete removes the children
 * before the record itself. copyModel calls realm.createObject, so it must run inside an open
 * write transaction on that Realm.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.CalculatedHealthData
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor that
 * Realm needs to instantiate the class.
 */
@RealmClass
open class RealmCalculatedHealthData(
  hrr: RealmCalculatedDataStructure? = null,
  hrv: RealmCalculatedDataStructure? = null,
  vo2Max: RealmCalculatedDataStructure? = null,
  restingHr: RealmCalculatedDataStructure? = null,
  maxHr: RealmCalculatedDataStructure? = null
) : BaseRealmModel<CalculatedHealthData> {
  override var id: String? = null

  private var hrr: RealmCalculatedDataStructure? = null

  private var hrv: RealmCalculatedDataStructure? = null

  private var vo2Max: RealmCalculatedDataStructure? = null

  private var restingHr: RealmCalculatedDataStructure? = null

  private var maxHr: RealmCalculatedDataStructure? = null

  init {
    this.hrr = hrr
    this.hrv = hrv
    this.vo2Max = vo2Max
    this.restingHr = restingHr
    this.maxHr = maxHr
  }

  fun getHrr(): RealmCalculatedDataStructure? = hrr

  fun setHrr(structure: RealmCalculatedDataStructure?) {
    hrr = structure
  }

  fun getHrv(): RealmCalculatedDataStructure? = hrv

  fun setHrv(structure: RealmCalculatedDataStructure?) {
    hrv = structure
  }

  fun getVo2Max(): RealmCalculatedDataStructure? = vo2Max

  fun setVo2Max(structure: RealmCalculatedDataStructure?) {
    vo2Max = structure
  }

  fun getRestingHr(): RealmCalculatedDataStructure? = restingHr

  fun setRestingHr(structure: RealmCalculatedDataStructure?) {
    restingHr = structure
  }

  fun getMaxHr(): RealmCalculatedDataStructure? = maxHr

  fun setMaxHr(structure: RealmCalculatedDataStructure?) {
    maxHr = structure
  }

  override fun copyModel(model: CalculatedHealthData?, realm: Realm) {
    model ?: return

    // A new managed child is created for each of the five fields even when the matching model
    // value is null. What that child then holds depends on RealmCalculatedDataStructure.copyModel.
    hrr = realm.createObject(RealmCalculatedDataStructure::class.java).apply {
      copyModel(model.hrr, realm)
    }

    hrv = realm.createObject(RealmCalculatedDataStructure::class.java).apply {
      copyModel(model.hrv, realm)
    }

    vo2Max = realm.createObject(RealmCalculatedDataStructure::class.java).apply {
      copyModel(model.vo2Max, realm)
    }

    restingHr = realm.createObject(RealmCalculatedDataStructure::class.java).apply {
      copyModel(model.restingHr, realm)
    }

    maxHr = realm.createObject(RealmCalculatedDataStructure::class.java).apply {
      copyModel(model.maxHr, realm)
    }
  }

  override fun toModel(): CalculatedHealthData {
    // A null child link becomes a null field in the result rather than an empty structure.
    return CalculatedHealthData(
      hrr?.toModel(),
      hrv?.toModel(),
      vo2Max?.toModel(),
      restingHr?.toModel(),
      maxHr?.toModel()
    )
  }

  /**
   * Children are deleted first because once deleteFromRealm runs, this object is invalid and its
   * links can no longer be read.
   */
  override fun delete() {
    hrr?.delete()
    hrv?.delete()
    vo2Max?.delete()
    restingHr?.delete()
    maxHr?.delete()

    deleteFromRealm()
  }
}
