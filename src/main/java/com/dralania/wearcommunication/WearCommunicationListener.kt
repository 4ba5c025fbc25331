/*
 * Callback contract for payloads arriving over the wear link, with one method per payload type.
 * Every method has an empty default body, so an implementer overrides only the payloads it handles
 * and the rest are silently ignored.
 */
package com.dralania.wearcommunication

import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.MqttRunData
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.wearcommunication.message.ActivityLogWrapper
import com.dralania.wearcommunication.message.CreateTrainingPlanMessage
import com.dralania.wearcommunication.message.SettingsWrapper
import com.dralania.wearcommunication.message.WearControlMessage
import com.dralania.wearcommunication.message.WearDisplayOnlyControlMessage

interface WearCommunicationListener {

    fun onReceived(dralaniaActivity: DralaniaActivity) { }

    fun onReceived(trainingPlan: TrainingPlan) { }

    fun onReceived(commonPhasePresentationModel: CommonPhasePresentationModel) { }

    fun onReceived(trainingPhasePresentationModel: TrainingPhasePresentationModel) { }

    fun onReceived(activityLogWrapper: ActivityLogWrapper) { }

    fun onReceived(createTrainingPlanMessage: CreateTrainingPlanMessage) { }

    fun onReceived(runDatas: List<MqttRunData>) { }

    fun onReceivedHasTrainingPlan(hasTrainingPlan: Boolean) { }

    fun onReceived(settingsWrapper: SettingsWrapper) { }

    /**
     * An onReceived overload taking List<String> would clash on the JVM with the List<MqttRunData>
     * overload, because generic arguments are erased, so both string ID lists use separately named
     * methods.
     */
    fun onReceivedDeletableActivityIds(ids: List<String>) { }

    fun onReceivedWearActivityIds(ids: List<String>) { }

    fun onReceived(wearControlMessage: WearControlMessage) { }

    fun onReceived(wearDisplayOnlyControlMessage: WearDisplayOnlyControlMessage) { }
}
