/*
 * Provides coroutine calls that read, create and delete activity records and sync them to the
 * paired phone, with database work running under databaseContext. syncActivity loads an activity,
 * sends it, then sends its MQTT run data, and marks it synced only once that run data has gone
 * through. Log files are then sent separately. syncDeletedActivitiesOnMobile asks the phone which
 * synced activities may be removed and deletes them locally.
 */
package com.dralania.dralania.interactor

import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.model.ActivityDetails
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.Gear
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.TrainingType
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.dralania.util.CoroutineContextUtil.Companion.databaseContext
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.message.ActivityLogWrapper
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class ActivityInteractor @Inject constructor(
        private val activityDao: DralaniaActivityDao,
        private val mqttRunDataDao: Dao<MqttRunData>,
        private val wearCommunicationInteractor: WearCommunicationInteractor
) {

    suspend fun getActivityFromDb(id: String): DralaniaActivity? = withContext(databaseContext) {
        activityDao.findById(id)
    }

    suspend fun getActivitiesFromDb(): List<DralaniaActivity> = withContext(databaseContext) {
        // Records flagged isDeleted are dropped, and filter keeps the DAO's date order.
        activityDao.findAllOrderedByDate().filter { !it.isDeleted }
    }

    suspend fun deleteActivityFromDb(activity: DralaniaActivity): Unit = withContext(databaseContext) {
        activityDao.delete(activity)
    }

    suspend fun deleteActivityFromDb(activityId: String): Unit = withContext(databaseContext) {
        activityDao.delete(activityId)
    }

    suspend fun deleteActivitiesFromDb(): Unit = withContext(databaseContext) {
        activityDao.deleteAll()
    }

    // Removes unsynced activities that recorded neither time nor distance
    suspend fun maintainActivities() = withContext(databaseContext) {
        // If parameters is null, both safe calls give null, so an activity with no parameters at
        // all is deleted too.
        activityDao.findAllNotSynced()
                .filter { it.parameters?.time == null && it.parameters?.distance == null }
                .forEach { activityDao.delete(it) }
        Unit
    }

    /**
     * Returns nothing, so callers learn the new id only through DralaniaActivitiesUtil, which is
     * set before the record is stored.
     */
    suspend fun createDralaniaActivity(goal: ActivityGoal, trainingType: TrainingType, gear: Gear?, activityType: DralaniaActivity.Type = DralaniaActivity.Type.QUICK_RUN): Unit = withContext(databaseContext) {
        val newActivityId = UUID.randomUUID().toString()
        // Activity date is stored in epoch seconds
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val timeZoneId = TimeZone.getDefault().id
        DralaniaActivitiesUtil.setCurrentActivityId(newActivityId)

        val details = ActivityDetails()
        details.gear = gear
        details.activityGoal = goal

        val newActivity = DralaniaActivity(newActivityId)
        newActivity.type = trainingType
        newActivity.zoneId = timeZoneId
        newActivity.details = details
        newActivity.wasCreatedOnServer = false
        newActivity.activityType = activityType
        newActivity.dateOfActivity = currentTimeSeconds
        // Starting unsynced makes the record visible to findAllNotSynced, so maintainActivities
        // can remove it while it still has no time or distance.
        newActivity.isSynced = false
        activityDao.addOrUpdate(newActivity)
    }

    /**
     * Yields false when the activity is missing or its send fails; otherwise yields whether the
     * run data send succeeded.
     */
    suspend fun syncActivity(activityId: String) = withContext(databaseContext) {
        Timber.i("Synchronizing activity with id: $activityId")
        val activity = activityDao.findById(activityId)
        if (activity == null) {
            Timber.i("Activity not found!")
            return@withContext false
        }

        Timber.i("Activity found! Trying to send activity to mobile...")
        val activitySent = wearCommunicationInteractor.sendDralaniaActivity(activity).await()
        if (!activitySent) {
            Timber.e("Activity sending failed!")
            return@withContext false
        }
        Timber.i("Activity sent!")

        // Loads every run data row and filters in memory by activityId.
        val mqttRunDataList = mqttRunDataDao.findAll().filter { it.activityId == activityId }
        Timber.i("Sending MQTT run datas to mobile...")
        val mqttRunDataSent = wearCommunicationInteractor.sendActivityRunDatas(mqttRunDataList).await()
        if (mqttRunDataSent) {
            Timber.i("MQTT run datas sent!")
            // This is the only place an activity becomes synced, so a failed run data send leaves
            // it for a later retry.
            activityDao.setSynced(activityId, true)
        } else {
            Timber.i("Sending MQTT run datas failed!")
        }
        // Runs once the activity itself was sent, whether or not the run data send succeeded.
        syncLogFiles()
        mqttRunDataSent
    }

    /**
     * Not wrapped in databaseContext, so it runs on the caller's context. A file whose send fails
     * is kept and sent again on the next call.
     */
    suspend fun syncLogFiles() {
        Timber.i("Syncing activity logs!")
        val logFiles = DralaniaInstrumenter.getLogFiles().await()
        val logs = logFiles.map { ActivityLogWrapper("wear_${it.name}", it.readLines().joinToString("\n")) }
        // Index i matches logFiles because map keeps the order, so each file is deleted only after
        // its own log's send has succeeded.
        logs.forEachIndexed { i, log ->
            if (wearCommunicationInteractor.sendActivityLog(log).await()) {
                logFiles[i].delete()
            }
        }
    }

    suspend fun syncDeletedActivitiesOnMobile() = withContext(databaseContext) {
        // mapNotNull drops activities without an id, so they are never checked.
        val toCheck = activityDao.findAll().filter { it.isSynced }.mapNotNull { it.id }
        val deletable = wearCommunicationInteractor.getDeletableActivities(toCheck).await()
        // A null reply deletes nothing.
        deletable?.forEach { activityDao.delete(it) }
    }
}
