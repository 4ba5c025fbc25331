/*
 * Shows a training plan on a wearable, or lets the user pick an intensity level to create one,
 * handing every decision to an injected presenter. The presenter is injected in onCreate, and in
 * onStart the activity passes itself to it as the screen. The screen methods switch layouts: the
 * intensity picker, the scrollable goal list, or a jump to InitActivity. Starting a goal records
 * an activity through the presenter and then opens ConnectActivity with that goal.
 */
package com.dralania.dralania.ui.trainingplan

import android.content.Intent
import android.os.Bundle
import android.support.wear.widget.WearableLinearLayoutManager
import android.support.wear.widget.WearableRecyclerView
import android.util.Log
import android.widget.TextView
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.dralania.DralaniaWearApplication
import com.dralania.dralania.R
import com.dralania.dralania.model.TrainingPlanGoalPresentationModel
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.common.adapter.TrainingPlanAdapter
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.initsettings.InitActivity
import javax.inject.Inject

/*
    TrainingPlanActivity shows the user's training plan,
    or lets the user create one by choosing an intensity level
 */

class TrainingPlanActivity : BaseActivity(), TrainingPlanScreen {

    @Inject
    lateinit var presenter: TrainingPlanPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before onStart, because attachScreen reads the lateinit presenter
        // and would throw if it were still unset.
        DralaniaWearApplication.getInjector().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the presenter gets the screen each time the activity becomes
        // visible again.
        presenter.attachScreen(this)
    }

    override fun navigateToConnectActivity(goal: ActivityGoal) {
        // The activity is recorded with the presenter before the next screen is launched.
        presenter.createDralaniaActivity(goal)
        Log.i("navigateToConnectActivity", "goal" + goal + " ")
        val intent = Intent(this, ConnectActivity::class.java)
        // ConnectActivity must read the goal back under the same key.
        intent.putExtra("KEY_ACTIVITY_GOAL", goal)
        startActivity(intent)
    }

    override fun onStartClicked(position: Int) {
        // The safe calls only skip the tap when the plan or its goal list is null; position must
        // still be a valid index, or get throws IndexOutOfBoundsException.
        presenter.trainingPlan?.goals?.get(position)?.let {
            navigateToConnectActivity(it)
        }
    }

    override fun setCreateTrainingPlanContent() {
        // Each of the four buttons maps to exactly one intensity level passed to
        // createTrainingPlan.
        setContentView(R.layout.activity_trainingprog_create)

        val pBeginner = findViewById<TextView>(R.id.trainprog_btn_beginner)
        val pIntermediate = findViewById<TextView>(R.id.trainprog_btn_intermediate)
        val pAdvanced = findViewById<TextView>(R.id.trainprog_btn_advanced)
        val pPro = findViewById<TextView>(R.id.trainprog_btn_pro)

        pBeginner.setOnClickListener {
            presenter.createTrainingPlan(TrainingPlanIntensityLevel.BEGINNER)
        }
        pIntermediate.setOnClickListener {
            presenter.createTrainingPlan(TrainingPlanIntensityLevel.INTERMEDIATE)
        }
        pAdvanced.setOnClickListener {
            presenter.createTrainingPlan(TrainingPlanIntensityLevel.ADVANCED)
        }
        pPro.setOnClickListener {
            presenter.createTrainingPlan(TrainingPlanIntensityLevel.PRO)
        }
    }

    override fun showTrainingPlan(trainingPlanGoalPresentationModels: List<TrainingPlanGoalPresentationModel>) {
        setContentView(R.layout.activity_trainingplan)
        findViewById<WearableRecyclerView>(R.id.trainingprog_recyclerview).setLayoutManager(
                WearableLinearLayoutManager(this))
        findViewById<WearableRecyclerView>(R.id.trainingprog_recyclerview).adapter = TrainingPlanAdapter(this, this, trainingPlanGoalPresentationModels)

        // Scroll to today's goal, if the plan has one
        var itemPosition: Int = -1
        // Only the first goal marked isToday is used: flags at indexes 2 and 5 scroll to 2. With
        // an empty list or no flag, itemPosition stays -1 and no scroll happens.
        for ((index, goalPresentationModel:TrainingPlanGoalPresentationModel) in trainingPlanGoalPresentationModels.withIndex()) {
            if (goalPresentationModel.isToday) {
                itemPosition = index
                break
            }
        }

        if (itemPosition != -1)
            findViewById<WearableRecyclerView>(R.id.trainingprog_recyclerview).scrollToPosition(itemPosition)
    }

    override fun showNoHasTrainingDialog() {
        val intent = Intent(this, InitActivity::class.java)
        intent.putExtra("START_DIALOG_QUESTION", "HAS_TRAINING_PLAN")
        startActivity(intent)
        // Finishing removes this activity from the back stack, so returning from InitActivity does
        // not land here again.
        finish()
    }

    override fun showNoTrainingAlertDialog() {
        val intent = Intent(this, InitActivity::class.java)
        // The same hand-off as showNoHasTrainingDialog, but the different question value tells
        // InitActivity which dialog to open.
        intent.putExtra("START_DIALOG_QUESTION", "TRAINING_PLAN")
        startActivity(intent)
        finish()
    }
}
