/*
 * Waits for a phase model from the wear communication interactor and hands the first one to the
 * run screen. Construction injects the interactor, registers this service as its listener and
 * starts listening, in that order. Either onReceived overload turns its model into JSON with Gson
 * and calls startDisplayOnlyMode. That method stops listening, starts TrackingForegroundService,
 * opens RunActivity in display-only mode with the JSON and its Type as extras, then stops this
 * service.
 */
package com.dralania.dralania.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import com.dralania.core.model.commonpresentationmodel.CommonPhasePresentationModel
import com.dralania.core.model.commonpresentationmodel.TrainingPhasePresentationModel
import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.ui.run.RunActivity
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.WearCommunicationListener
import javax.inject.Inject

class DralaniaMobileListenerService : Service(), WearCommunicationListener {

    companion object {
        const val DISPLAY_ONLY_MODE = "DISPLAY_ONLY_MODE"
        const val PRESENTATION_MODEL_TYPE = "PRESENTATION_MODEL_TYPE"
        const val FIRST_PRESENTATION_MODEL = "FIRST_PRESENTATION_MODEL"
    }

    @Inject
    lateinit var interactor: WearCommunicationInteractor
    private val gson = Gson()

    /**
     * Injection must run first, since reading the lateinit interactor before it is set throws.
     */
    init {
        DralaniaWearApplication.injector.inject(this)
        interactor.setListener(this)
        interactor.startListeningForMessages()
    }

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

    /**
     * A JSON string fits into an Intent extra, and Type records which model class it came from.
     */
    override fun onReceived(commonPhasePresentationModel: CommonPhasePresentationModel) {
        gson
            .toJson(commonPhasePresentationModel)
            .also { startDisplayOnlyMode(it, Type.COMMON) }
    }

    override fun onReceived(trainingPhasePresentationModel: TrainingPhasePresentationModel) {
        gson
            .toJson(trainingPhasePresentationModel)
            .also { startDisplayOnlyMode(it, Type.TRAINING) }
    }

    fun startDisplayOnlyMode(presentationModel: String, type: Type) {
        interactor.stopListeningForMessages()
        Intent(this, TrackingForegroundService::class.java)
            .apply { action = "com.dralania.wearcommunication.wearcommunicationinteractor" }
            .also(::startService)

        Intent(this, RunActivity::class.java)
            .apply {
                putExtra(DISPLAY_ONLY_MODE, true)
                // Type is an enum and so goes in as a Serializable extra.
                putExtra(PRESENTATION_MODEL_TYPE, type)
                putExtra(FIRST_PRESENTATION_MODEL, presentationModel)
                // A service has no task of its own for the activity to join.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .also { startActivity(it) }

        stopSelf()
    }

    enum class Type {
        COMMON,
        TRAINING
    }

}
