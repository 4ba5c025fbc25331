/*
 * Carries typed values between the phone and the watch over the Wearable message API. Each
 * outgoing value is turned into JSON with Gson and sent on a fixed path to one resolved node, and
 * onMessageReceived decodes each incoming payload by its path and hands it to the listener.
 * Request methods store a CompletableDeferred in a field, send, and then wait a bounded time for
 * the matching response path to complete it. Every public call passes its body to
 * runBlockingWithContext with one shared single-thread dispatcher. The target node id is cached
 * between sends and dropped after any failed send.
 */
package com.dralania.wearcommunication

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dralania.core.extension.runBlockingWithContext
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.core.util.ConnectivityHelper
import com.dralania.wearcommunication.message.ActivityLogWrapper
import com.dralania.wearcommunication.message.CreateTrainingPlanMessage
import com.dralania.wearcommunication.message.SettingsWrapper
import com.dralania.wearcommunication.message.WearControlMessage
import com.dralania.wearcommunication.message.WearDisplayOnlyControlMessage
import java.nio.charset.Charset
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import timber.log.Timber

/**
 * Incoming messages reach this object only while a startListeningForMessages call is not yet
 * matched by a stop. A get* request is answered from the other device by the matching send* call
 * on the response path, for example getSettings by sendSettings on "/path-settings-response".
 */
class WearCommunicationInteractor(
    private val context: Context,
    coroutineScope: CoroutineScope = GlobalScope
) : MessageClient.OnMessageReceivedListener, CoroutineScope by coroutineScope {

    /**
     * Node id that every message goes to, resolved on the first send. A failed lookup leaves it
     * null, so the next send tries again. Once set, it is reused until a send fails.
     */
    private var transcriptionId: String? = null
    /**
     * Each request method stores its fresh deferred here before sending, so a reply that arrives
     * before the wait begins still completes it. These fields are never cleared, so a late reply
     * completes a deferred nobody awaits. A duplicate reply is ignored because a
     * CompletableDeferred keeps its first value.
     */
    private var settingsDeferred: CompletableDeferred<SettingsWrapper>? = null
    private var hasTrainingPlanDeferred: CompletableDeferred<Boolean>? = null
    /**
     * Shared by getTrainingPlan and createTrainingPlan, because both expect their answer on
     * "/path-training-plan-response".
     */
    private var trainingPlanDeferred: CompletableDeferred<TrainingPlan>? = null
    private var deletableActivitiesDeferred: CompletableDeferred<List<String>>? = null
    private val gson = Gson()
    /**
     * Counts startListeningForMessages calls that have no matching stop yet, so that nested
     * callers share one registration of the message-client listener.
     */
    private var startListeningCounter = 0

    /**
     * When null, incoming messages are still decoded and any waiting deferred is still completed;
     * only the callbacks are skipped.
     */
    var listener: WearCommunicationListener? = null

    companion object {
        /**
         * Backed by a single thread and held in the companion, so every instance of this class
         * shares it.
         */
        private val wearMessagingContext: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        /**
         * Milliseconds. Sends and most replies wait 5000, the node lookup waits 4000, and
         * createTrainingPlan waits 10000.
         */
        private const val COMMUNICATION_TIMEOUT = 5000
        /**
         * On the watch, the target is found by searching for reachable nodes that advertise
         * MOBILE_CAPABILITY_NAME.
         */
        private const val WEAR_CAPABILITY_NAME = "dralania_wear"
        private const val MOBILE_CAPABILITY_NAME = "dralania_mobile"
    }

    /**
     * Registers with the message client only on the step from 0 to 1.
     */
    fun startListeningForMessages() {
        if (startListeningCounter == 0) {
            Wearable.getMessageClient(context).addListener(this)
        }
        startListeningCounter++
    }

    /**
     * Unregisters only when the count is 1, just before it drops to 0. For example, two starts and
     * two stops move the count 0→1→2→1→0, and the listener is removed only on the last stop.
     */
    fun stopListeningForMessages() {
        if (startListeningCounter == 1) {
            Wearable.getMessageClient(context).removeListener(this)
        }
        startListeningCounter--
    }

    /**
     * Resolves the id of the node to talk to, or null when no node is found, the lookup fails, or
     * it takes longer than 4000 ms. Both branches complete the same deferred from Task callbacks,
     * so the coroutine suspends on it rather than handling each Task type separately.
     */
    private suspend fun getTranscriptionId(): String? {
        Timber.i("Getting transciption ID")
        val nodeDeferred: CompletableDeferred<Node?> = CompletableDeferred()

        // On the watch, the target is the first reachable node with the mobile capability;
        // otherwise it is the first connected node of any kind. An empty node list gives null in
        // either branch.
        if (ConnectivityHelper.isWear) {
            Timber.i("isWear == true")

            val capabilityInfo: Task<CapabilityInfo> = Wearable.getCapabilityClient(context).getCapability(
                MOBILE_CAPABILITY_NAME, CapabilityClient.FILTER_REACHABLE
            )

            capabilityInfo.addOnSuccessListener { info ->
                nodeDeferred.complete(info.nodes.firstOrNull())
            }

            capabilityInfo.addOnFailureListener {
                nodeDeferred.complete(null)
            }
        } else {
            Timber.i("isWear == false")

            val nodeListTask: Task<List<Node>> = Wearable.getNodeClient(context).connectedNodes

            nodeListTask.addOnSuccessListener { nodes ->
                nodeDeferred.complete(nodes.firstOrNull())
            }

            nodeListTask.addOnFailureListener {
                nodeDeferred.complete(null)
            }

            Wearable.getCapabilityClient(context).getCapability(
                WEAR_CAPABILITY_NAME,
                CapabilityClient.FILTER_REACHABLE
            )
        }

        var node: Node? = null

        try {
            // One second under COMMUNICATION_TIMEOUT (5000 − 1000 = 4000 ms). A timeout is caught
            // and turned into a null id rather than an exception.
            withTimeout(COMMUNICATION_TIMEOUT.toLong() - 1000) {
                node = nodeDeferred.await()
            }
        } catch (exception: TimeoutCancellationException) {
            Timber.e("Timeout")
            node = null
        }

        return node?.id
    }

    /**
     * Worked path: the counter goes up and settingsDeferred is replaced, then GET_USER_SETTINGS
     * goes out on "/path-settings-request". If the send is acknowledged, the call waits up to 5000
     * ms for "/path-settings-response". An unacknowledged send or a timeout gives null, and
     * listening is stopped in both outcomes.
     */
    fun getSettings(): CompletableDeferred<SettingsWrapper?> = runBlockingWithContext(wearMessagingContext) {
        startListeningForMessages()
        val deferred = CompletableDeferred<SettingsWrapper>()
        settingsDeferred = deferred

        val success = send(
            WearControlMessage.GET_USER_SETTINGS,
            "/path-settings-request"
        )

        // withTimeoutOrNull returns null on expiry instead of throwing, so a missing reply ends as
        // a null result, the same as a failed send.
        val settings = when (success) {
            true -> withTimeoutOrNull(COMMUNICATION_TIMEOUT.toLong()) {
                deferred.await()
            }
            false -> null
        }

        stopListeningForMessages()

        settings
    }

    /**
     * Same flow as getSettings, with the answer arriving as a JSON boolean on
     * "/path-has-training-plan-response".
     */
    fun getHasTrainingPlan(): CompletableDeferred<Boolean?> = runBlockingWithContext(wearMessagingContext) {
        startListeningForMessages()
        val deferred = CompletableDeferred<Boolean>()
        hasTrainingPlanDeferred = deferred

        val success = send(
            WearControlMessage.GET_HAS_TRAINING_PLAN,
            "/path-has-training-plan-request"
        )

        val hasTrainingPlan = when (success) {
            true -> withTimeoutOrNull(COMMUNICATION_TIMEOUT.toLong()) {
                deferred.await()
            }
            false -> null
        }

        stopListeningForMessages()

        hasTrainingPlan
    }

    /**
     * Same flow as getSettings, answered on "/path-training-plan-response".
     */
    fun getTrainingPlan(): CompletableDeferred<TrainingPlan?> = runBlockingWithContext(wearMessagingContext) {
        startListeningForMessages()
        val deferred = CompletableDeferred<TrainingPlan>()
        trainingPlanDeferred = deferred

        val success = send(
            WearControlMessage.GET_TRAINING_PLAN,
            "/path-training-plan-request"
        )

        val trainingPlan = when (success) {
            true -> withTimeoutOrNull(COMMUNICATION_TIMEOUT.toLong()) {
                deferred.await()
            }
            false -> null
        }

        stopListeningForMessages()

        trainingPlan
    }

    /**
     * Sends the given ids as a JSON array and waits up to 5000 ms for a list of ids on
     * "/path-deletable-activities-response". The other side receives the request through
     * onReceivedWearActivityIds.
     */
    fun getDeletableActivities(ids: List<String>): CompletableDeferred<List<String>?> = runBlockingWithContext(wearMessagingContext) {
        startListeningForMessages()
        val deferred = CompletableDeferred<List<String>>()
        deletableActivitiesDeferred = deferred

        val success = send(
            ids,
            "/path-deletable-activities-request"
        )

        val deletableActivityIds = when (success) {
            true -> withTimeoutOrNull(COMMUNICATION_TIMEOUT.toLong()) {
                deferred.await()
            }
            false -> null
        }

        stopListeningForMessages()

        deletableActivityIds
    }

    /**
     * Send-only methods like this one return whether the message client acknowledged the send
     * within 5000 ms, not whether the other side handled the message.
     */
    fun sendSettings(settingsWrapper: SettingsWrapper): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            settingsWrapper,
            "/path-settings-response"
        )
    }

    fun sendDralaniaActivity(dralaniaActivity: DralaniaActivity): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            dralaniaActivity,
            "/path-dralania-activity"
        )
    }

    fun sendHasTrainingPlan(hasTrainingPlan: Boolean): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            hasTrainingPlan,
            "/path-has-training-plan-response"
        )
    }

    fun sendTrainingPlan(trainingPlan: TrainingPlan): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            trainingPlan,
            "/path-training-plan-response"
        )
    }

    fun sendCommmonPhasePresentationModel(commonPhasePresentationModel: CommonPhasePresentationModel): CompletableDeferred<Boolean> = runBlockingWithContext(
        wearMessagingContext) {
        send(
            commonPhasePresentationModel,
            "/path-common-phase-presentation-model"
        )
    }

    fun sendTrainingPhasePresentationModel(trainingPhasePresentationModel: TrainingPhasePresentationModel): CompletableDeferred<Boolean> = runBlockingWithContext(
        wearMessagingContext) {
        send(
            trainingPhasePresentationModel,
            "/path-training-phase-presentation-model"
        )
    }

    fun sendWearDisplayOnlyControlMessage(wearDisplayOnlyControlMessage: WearDisplayOnlyControlMessage): CompletableDeferred<Boolean> = runBlockingWithContext(
        wearMessagingContext) {
        send(
            wearDisplayOnlyControlMessage,
            "/path-display-only-control"
        )
    }

    /**
     * An empty list counts as sent, without resolving a node or sending anything.
     */
    fun sendActivityRunDatas(runDatas: List<MqttRunData>): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        when {
            runDatas.isEmpty() -> true
            else -> {
                send(
                    runDatas,
                    "/path-activity-run-data"
                )
            }
        }
    }

    fun sendDeletableActivityIds(ids: List<String>): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            ids,
            "/path-deletable-activities-response"
        )
    }

    fun sendActivityLog(activityLogWrapper: ActivityLogWrapper): CompletableDeferred<Boolean> = runBlockingWithContext(wearMessagingContext) {
        send(
            activityLogWrapper,
            "/path-activity-log"
        )
    }

    /**
     * Waits twice as long as the other requests (10000 ms) and shares trainingPlanDeferred with
     * getTrainingPlan. The created plan is therefore expected on "/path-training-plan-response",
     * and whichever call set the field last receives that reply.
     */
    fun createTrainingPlan(trainingPlanIntensityLevel: TrainingPlanIntensityLevel): CompletableDeferred<TrainingPlan?> = runBlockingWithContext(wearMessagingContext) {
        startListeningForMessages()
        val deferred = CompletableDeferred<TrainingPlan>()
        trainingPlanDeferred = deferred

        val success = send(
            CreateTrainingPlanMessage(trainingPlanIntensityLevel),
            "/path-create-training-plan-request"
        )

        val trainingPlan = when (success) {
            true -> withTimeoutOrNull(COMMUNICATION_TIMEOUT.toLong() * 2) {
                deferred.await()
            }
            false -> null
        }

        stopListeningForMessages()

        trainingPlan
    }

    /**
     * Serializes first, so the JSON is built even when no node is found and false is returned. The
     * reified T gives Gson the compile-time class of the value.
     */
    private suspend inline fun <reified T : Any> send(data: T, path: String): Boolean {
        val wrapperJSON = gson.toJson(data, T::class.java)
        transcriptionId = transcriptionId ?: getTranscriptionId()

        // Reached when there was no cached id and the lookup also gave none; nothing is sent.
        if (transcriptionId == null) {
            Timber.e("Wear not connected!")
            return false
        }

        Timber.i("=>\n$wrapperJSON")

        val sendTask: Task<Int> = Wearable.getMessageClient(context).sendMessage(
            transcriptionId!!,
            path,
            wrapperJSON.toByteArray()
        )

        // The Task reports success or failure only through callbacks, so both are funneled into
        // one deferred that can be awaited under a coroutine timeout. Success means the message
        // client accepted the send, not that the other side replied.
        val acknowledgementDeferred: CompletableDeferred<Boolean> = CompletableDeferred()
        sendTask.addOnSuccessListener { acknowledgementDeferred.complete(true) }
        sendTask.addOnFailureListener { acknowledgementDeferred.complete(false) }

        val acknowledged = try {
            withTimeout(COMMUNICATION_TIMEOUT.toLong()) {
                acknowledgementDeferred.await()
            }
        } catch (exception: TimeoutCancellationException) {
            false
        }

        // A failure or a 5000 ms timeout drops the cached id, so the next send resolves the node
        // again.
        if (!acknowledged) {
            transcriptionId = null
        }

        return acknowledged
    }

    /**
     * Dispatches on the path, and unknown paths are ignored. A payload that is not valid JSON for
     * the expected type makes Gson throw here, and nothing in this method catches it.
     */
    override fun onMessageReceived(event: MessageEvent) {
        if (event.data == null) return

        // Decodes with the platform default charset, which is UTF-8 on Android, the same encoding
        // toByteArray uses in send.
        val dataString = String(
            event.data,
            Charset.defaultCharset()
        )
        val path = event.path

        Timber.i("<=\n$dataString")

        when (path) {
            /**
             * Request for the current user settings
             */
            "/path-settings-request" -> {
                // Request paths carry only a WearControlMessage. The reply that getSettings waits
                // for must come back on "/path-settings-response", which sendSettings produces.
                val requestType = gson.fromJson(dataString, WearControlMessage::class.java)

                listener?.onReceived(requestType)
            }
            /**
             * Response carrying the current user settings
             */
            "/path-settings-response" -> {
                val settingsWrapper = gson.fromJson(dataString, SettingsWrapper::class.java)

                // Completes the waiting getSettings call, if any, before the listener sees the
                // same value.
                settingsDeferred?.complete(settingsWrapper)

                listener?.onReceived(settingsWrapper)
            }
            /**
             * Request whether a training plan is stored
             */
            "/path-has-training-plan-request" -> {
                val requestType = gson.fromJson(dataString, WearControlMessage::class.java)

                listener?.onReceived(requestType)
            }
            /**
             * Response telling whether a training plan is stored
             */
            "/path-has-training-plan-response" -> {
                // Boolean::class.java is Kotlin's primitive boolean class, which Gson reads from a
                // bare true or false.
                val hasTrainingPlan = gson.fromJson(dataString, Boolean::class.java)

                hasTrainingPlanDeferred?.complete(hasTrainingPlan)

                listener?.onReceivedHasTrainingPlan(hasTrainingPlan)
            }
            /**
             * Request for the current training plan
             */
            "/path-training-plan-request" -> {
                val requestType = gson.fromJson(dataString, WearControlMessage::class.java)

                listener?.onReceived(requestType)
            }
            /**
             * Response carrying the current training plan
             */
            "/path-training-plan-response" -> {
                val trainingPlan = gson.fromJson(dataString, TrainingPlan::class.java)

                // Completes the wait of either getTrainingPlan or createTrainingPlan, whichever
                // set the field last.
                trainingPlanDeferred?.complete(trainingPlan)

                listener?.onReceived(trainingPlan)
            }
            /**
             * Request with activity ids, asking which activities the user can delete
             */
            "/path-deletable-activities-request" -> {
                // The TypeToken keeps the List<String> element type, which a plain class literal
                // would lose to erasure.
                val ids = gson.fromJson<List<String>>(dataString, object : TypeToken<List<String>>() {}.type)

                listener?.onReceivedWearActivityIds(ids)
            }
            /**
             * Response with the ids of the activities the user can delete
             */
            "/path-deletable-activities-response" -> {
                val ids = gson.fromJson<List<String>>(dataString, object : TypeToken<List<String>>() {}.type)

                // Completes the wait in getDeletableActivities.
                deletableActivitiesDeferred?.complete(ids)

                listener?.onReceivedDeletableActivityIds(ids)
            }
            /**
             * Dralania activity
             */
            "/path-dralania-activity" -> {
                val dralaniaActivity = gson.fromJson(dataString, DralaniaActivity::class.java)

                listener?.onReceived(dralaniaActivity)
            }
            /**
             * Activity run data
             */
            "/path-activity-run-data" -> {
                // Uses the same TypeToken approach, so the elements come back as MqttRunData
                // rather than generic maps.
                val runDatas = gson.fromJson<List<MqttRunData>>(dataString, object : TypeToken<List<MqttRunData>>() {}.type)

                listener?.onReceived(runDatas)
            }
            /**
             * Activity log
             */
            "/path-activity-log" -> {
                val activityLogWrapper = gson.fromJson(dataString, ActivityLogWrapper::class.java)

                listener?.onReceived(activityLogWrapper)
            }
            /**
             * Common phase presentation model
             */
            "/path-common-phase-presentation-model" -> {
                val commonPhasePresentationModel = gson.fromJson(dataString, CommonPhasePresentationModel::class.java)

                listener?.onReceived(commonPhasePresentationModel)
            }
            /**
             * Training phase presentation model
             */
            "/path-training-phase-presentation-model" -> {
                val trainingPhasePresentationModel = gson.fromJson(dataString, TrainingPhasePresentationModel::class.java)

                listener?.onReceived(trainingPhasePresentationModel)
            }
            /**
             * Display-only control message
             */
            "/path-display-only-control" -> {
                val wearDisplayOnlyControlMessage = gson.fromJson(dataString, WearDisplayOnlyControlMessage::class.java)

                listener?.onReceived(wearDisplayOnlyControlMessage)
            }
            /**
             * Request to create a training plan from the selected TrainingPlanIntensityLevel
             */
            "/path-create-training-plan-request" -> {
                // No deferred is completed on this path. The created plan is returned through
                // "/path-training-plan-response", which completes trainingPlanDeferred.
                val createTrainingPlanMessage = gson.fromJson(dataString, CreateTrainingPlanMessage::class.java)

                listener?.onReceived(createTrainingPlanMessage)
            }
        }
    }
}
