/*
 * Receives messages from the paired wearable app and answers them with data from the phone's
 * database, settings and training plan API. Each incoming MessageEvent is handed to the injected
 * interactor, which calls back into the typed onReceived overloads on this service as its
 * listener. Database reads and writes block the calling thread on a dispatcher built from
 * ACTIVITY_EXECUTOR. Network requests are launched on Dispatchers.IO in GlobalScope, so they are
 * not cancelled when the service stops. Their exceptions are logged with Timber instead of being
 * passed on.
 */
package com.dralania.dralania.service

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.dralania.core.database.dao.Dao
import com.dralania.core.database.dao.DralaniaActivityDao
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.MqttRunData
import com.dralania.core.network.api.TrainingPlanApi
import com.dralania.core.settings.Settings
import com.dralania.core.util.ExecutorUtil
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.DralaniaInstrumenter
import com.dralania.dralania.DralaniaApplication
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.WearCommunicationListener
import com.dralania.wearcommunication.message.ActivityLogWrapper
import com.dralania.wearcommunication.message.CreateTrainingPlanMessage
import com.dralania.wearcommunication.message.SettingsWrapper
import com.dralania.wearcommunication.message.WearControlMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import ru.gildor.coroutines.retrofit.awaitResponse

import timber.log.Timber

/**
 * A subclass of [WearableListenerService] to listen to the events sent by the wearable app using Google Play Services.
 */
class DralaniaWearableListenerService : WearableListenerService(), WearCommunicationListener,
        CoroutineScope by GlobalScope {

    @Inject
    lateinit var dralaniaActivityDao: DralaniaActivityDao
    @Inject
    lateinit var interactor: WearCommunicationInteractor
    @Inject
    lateinit var mqttRunDataDao: Dao<MqttRunData>
    @Inject
    lateinit var settings: Settings
    @Inject
    lateinit var trainingPlanApi: TrainingPlanApi

    /**
     * Dispatcher backed by ACTIVITY_EXECUTOR, so that every blocking DAO call in this service goes
     * through that executor.
     */
    private val wearableListenerContext =
            ExecutorUtil.ACTIVITY_EXECUTOR.asCoroutineDispatcher()

    init {
        // Injection must run first: reading the lateinit interactor before it is assigned throws
        // UninitializedPropertyAccessException.
        DralaniaApplication.injector.inject(this)
        // Registering this service as the listener is what routes the interactor's decoded
        // messages to the onReceived methods below.
        interactor.listener = this
    }

    override fun onMessageReceived(messageEvent: MessageEvent?) {
        // A null event is ignored.
        messageEvent?.run {
            interactor.onMessageReceived(this)
        }
    }

    override fun onReceived(dralaniaActivity: DralaniaActivity) {
        // Both unsynced counters go up before the write, so they are counted even if addOrUpdate
        // throws.
        DralaniaActivitiesUtil.setNotSyncedActivityCount(DralaniaActivitiesUtil.getNotSyncedActivityCount() + 1)
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(DralaniaActivitiesUtil.getNotSyncedEcgDataCount() + 1)
        runBlockingWithContext(this, wearableListenerContext) {
            dralaniaActivityDao.addOrUpdate(dralaniaActivity)
        }
    }

    override fun onReceived(wearControlMessage: WearControlMessage) {
        when (wearControlMessage) {
            WearControlMessage.GET_USER_SETTINGS -> {
                val settingsWrapper = SettingsWrapper(
                        userId = settings.userId,
                        authToken = settings.authToken,
                        allUserSettings = settings.allUserSettings)
                interactor.sendSettings(settingsWrapper)
            }
            // The wearable gets an answer only when the call succeeds with a body; on an HTTP
            // error, an empty body or an exception it gets no reply.
            WearControlMessage.GET_HAS_TRAINING_PLAN -> launch(Dispatchers.IO) {
                try {
                    val response = trainingPlanApi.hasCurrentTrainingPlan().awaitResponse()

                    val body = response.body()

                    if (response.isSuccessful && body != null)
                        interactor.sendHasTrainingPlan(body.hasCurrentTrainingPlan)

                } catch (exc: Exception) {
                    Timber.e(exc)
                }
            }
            WearControlMessage.GET_TRAINING_PLAN -> launch(Dispatchers.IO) {
                try {
                    val response = trainingPlanApi.getCurrentWeek().awaitResponse()
                    val trainingPlan = response.body()
                    if (response.isSuccessful && trainingPlan != null) {
                        // Each goal gets a copy of the plan's intensity level.
                        trainingPlan.goals?.forEach {
                            it.trainingPlanIntensityLevel = trainingPlan.trainingPlanIntensityLevel
                        }
                        // In week 1, only the first goal is flagged: with goals [a, b], only a is
                        // marked. With an empty or null goal list, nothing is marked.
                        if (trainingPlan.currentWeekNumber == 1) {
                            trainingPlan.goals?.getOrNull(0)?.isFirstTrainingPlanGoal = true
                        }
                        interactor.sendTrainingPlan(trainingPlan)
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    override fun onReceived(createTrainingPlanMessage: CreateTrainingPlanMessage) {
        // A plan is created first and then the current week is fetched. If the creation request
        // fails, the wearable is sent nothing.
        launch(Dispatchers.IO) {
            try {
                val response = trainingPlanApi.createTrainingPlan(createTrainingPlanMessage.intensityLevel).awaitResponse()

                if (response.isSuccessful) {
                    val getTrainingPlanResponse = trainingPlanApi.getCurrentWeek().awaitResponse()
                    val trainingPlan = getTrainingPlanResponse.body()
                    if (getTrainingPlanResponse.isSuccessful && trainingPlan != null) {
                        // The goals are prepared in the same way as for GET_TRAINING_PLAN before
                        // the plan is sent.
                        trainingPlan.goals?.forEach {
                            it.trainingPlanIntensityLevel = trainingPlan.trainingPlanIntensityLevel
                        }
                        if (trainingPlan.currentWeekNumber == 1) {
                            trainingPlan.goals?.getOrNull(0)?.isFirstTrainingPlanGoal = true
                        }
                        interactor.sendTrainingPlan(trainingPlan)
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    override fun onReceived(runDatas: List<MqttRunData>) {
        runBlockingWithContext(this, wearableListenerContext) {
            // All run data from one message is stored in a single addAll call, which runs inside
            // the blocking context.
            mqttRunDataDao.addAll(runDatas)
        }

    }

    override fun onReceivedWearActivityIds(ids: List<String>) {
        runBlockingWithContext(this, wearableListenerContext) {
            // An id can be deleted on the wearable when the phone has no record of it or has
            // marked it deleted. With ids [x, y], where x is missing and y exists but is not
            // deleted, only [x] is sent. An empty list sends an empty list.
            val deletableIds = ids.filter {
                val existingDralaniaActivity = dralaniaActivityDao.findById(it)
                existingDralaniaActivity == null || existingDralaniaActivity.isDeleted
            }
            interactor.sendDeletableActivityIds(deletableIds)
        }
    }

    override fun onReceived(activityLogWrapper: ActivityLogWrapper) {
        // Runs on the calling thread, not on the activity dispatcher.
        DralaniaInstrumenter.saveLogFile(activityLogWrapper.filename, activityLogWrapper.log)
    }
}
