/*
 * Persists a ChartResultData value in Realm as five optional lists of RealmHeartRateData: relax,
 * warmUp, training, recovery and coolDown. copyModel turns each model list into newly created
 * managed entries, toModel maps each stored list back into a mutable list of models, and delete
 * clears the items of every list before removing the record. Because copyModel uses
 * realm.createObject, it needs an open write transaction.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.database.realm.model.deleteItems
import com.dralania.core.model.ChartResultData
import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

/**
 * All constructor parameters default to null, which gives Realm the no-argument constructor it
 * needs.
 */
@RealmClass
open class RealmChartResultData(
  relax: RealmList<RealmHeartRateData>? = null,
  warmUp: RealmList<RealmHeartRateData>? = null,
  training: RealmList<RealmHeartRateData>? = null,
  recovery: RealmList<RealmHeartRateData>? = null,
  coolDown: RealmList<RealmHeartRateData>? = null
) : BaseRealmModel<ChartResultData> {
  override var id: String? = null

  private var relax: RealmList<RealmHeartRateData>? = null

  private var warmUp: RealmList<RealmHeartRateData>? = null

  private var training: RealmList<RealmHeartRateData>? = null

  private var recovery: RealmList<RealmHeartRateData>? = null

  private var coolDown: RealmList<RealmHeartRateData>? = null

  init {
    this.relax = relax
    this.warmUp = warmUp
    this.training = training
    this.recovery = recovery
    this.coolDown = coolDown
  }

  fun getRelax(): RealmList<RealmHeartRateData>? = relax

  fun setRelax(relax: RealmList<RealmHeartRateData>?) {
    this.relax = relax
  }

  fun getWarmUp(): RealmList<RealmHeartRateData>? = warmUp

  fun setWarmUp(warmUp: RealmList<RealmHeartRateData>?) {
    this.warmUp = warmUp
  }

  fun getTraining(): RealmList<RealmHeartRateData>? = training

  fun setTraining(training: RealmList<RealmHeartRateData>?) {
    this.training = training
  }

  fun getRecovery(): RealmList<RealmHeartRateData>? = recovery

  fun setRecovery(recovery: RealmList<RealmHeartRateData>?) {
    this.recovery = recovery
  }

  fun getCoolDown(): RealmList<RealmHeartRateData>? = coolDown

  fun setCoolDown(coolDown: RealmList<RealmHeartRateData>?) {
    this.coolDown = coolDown
  }

  override fun copyModel(model: ChartResultData?, realm: Realm) {
    model ?: return

    // Each of the five lists follows the same path: every element gets its own managed
    // RealmHeartRateData filled by its copyModel, and the results are wrapped in a fresh
    // RealmList. A null model list skips the assignment and leaves the current field as it was,
    // while an empty one stores an empty list. For example, three warmUp entries produce three new
    // objects in a three-element list.
    model.relax?.map { data ->
      realm.createObject(RealmHeartRateData::class.java).apply {
        copyModel(data, realm)
      }
    }?.let {
      this.relax = RealmList<RealmHeartRateData>().apply { addAll(it) }
    }

    model.warmUp?.map { data ->
      realm.createObject(RealmHeartRateData::class.java).apply {
        copyModel(data, realm)
      }
    }?.let {
      this.warmUp = RealmList<RealmHeartRateData>().apply { addAll(it) }
    }

    model.training?.map { data ->
      realm.createObject(RealmHeartRateData::class.java).apply {
        copyModel(data, realm)
      }
    }?.let {
      this.training = RealmList<RealmHeartRateData>().apply { addAll(it) }
    }

    model.recovery?.map { data ->
      realm.createObject(RealmHeartRateData::class.java).apply {
        copyModel(data, realm)
      }
    }?.let {
      this.recovery = RealmList<RealmHeartRateData>().apply { addAll(it) }
    }

    model.coolDown?.map { data ->
      realm.createObject(RealmHeartRateData::class.java).apply {
        copyModel(data, realm)
      }
    }?.let {
      this.coolDown = RealmList<RealmHeartRateData>().apply { addAll(it) }
    }
  }

  /**
   * map keeps the element order of each list, and a null list stays null rather than becoming
   * empty.
   */
  override fun toModel(): ChartResultData {
    return ChartResultData(
      relax?.map { it.toModel() }?.toMutableList(),
      warmUp?.map { it.toModel() }?.toMutableList(),
      training?.map { it.toModel() }?.toMutableList(),
      recovery?.map { it.toModel() }?.toMutableList(),
      coolDown?.map { it.toModel() }?.toMutableList()
    )
  }

  /**
   * The lists are cleared of their items before deleteFromRealm, since this object's fields can't
   * be read after it is deleted.
   */
  override fun delete() {
    relax?.deleteItems()
    warmUp?.deleteItems()
    training?.deleteItems()
    recovery?.deleteItems()
    coolDown?.deleteItems()
    deleteFromRealm()
  }
}
