/*
 * Hosts the app's main screen, where a bottom navigation bar switches among five root fragments in
 * one container. The fragments' listener callbacks open detail screens, either by adding fragments
 * on the back stack or by starting other activities. onCreate reads an optional destination from
 * the launching intent, shows the matching root fragment and selects its tab, and only then
 * installs the tab listener. While started, the activity listens for wearable messages and, if the
 * ECG sync service is running, binds to it to show sync progress; onStop and each sync outcome end
 * that binding. The first menu item's icon switches to a warning icon whenever unsynced activities
 * or ECG data exist.
 */
package com.dralania.dralania.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.Achievement
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.Gear
import com.dralania.core.model.DralaniaActivity
import com.dralania.core.model.DralaniaMessage
import com.dralania.core.model.TrainingPlanIntensityLevel
import com.dralania.core.model.TrainingType
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.core.util.UnitManager
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.service.SyncEcgForegroundService
import com.dralania.dralania.service.SyncEcgListener
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService
import com.dralania.dralania.ui.BaseActivity
import com.dralania.dralania.ui.achievements.AchievementsFragment
import com.dralania.dralania.ui.connect.ConnectActivity
import com.dralania.dralania.ui.history.HistoryFragment
import com.dralania.dralania.ui.history.details.RunDetailsFragment
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsFragment
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsFragment
import com.dralania.dralania.ui.history.details.share.ShareFragment
import com.dralania.dralania.ui.home.HomeFragment
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsFragment
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment
import com.dralania.dralania.ui.messages.MessagesFragment
import com.dralania.dralania.ui.messages.details.MessageDetailsFragment
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment
import com.dralania.dralania.ui.musicselector.MusicSelectorFragmentListener
import com.dralania.dralania.ui.register.RegisterActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.ui.social.SocialFragment
import com.dralania.dralania.ui.social.addfriends.AddFriendsDialogFragment
import com.dralania.dralania.ui.social.details.FriendDetailsFragment
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanFragment
import com.dralania.dralania.ui.trainingplan.levelselector.TrainingPlanLevelSelectorFragment
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewFragment
import com.dralania.dralania.util.NotificationUtil
import com.dralania.wearcommunication.WearCommunicationInteractor
import com.dralania.wearcommunication.WearCommunicationListener
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements every fragment listener so child fragments can ask it to navigate, and also serves as
 * the sync service's listener and the wear interactor's listener.
 */
class MainActivity : BaseActivity(),
        SyncEcgListener,
        WearCommunicationListener,
        MessagesFragment.MessagesFragmentListener,
        HistoryFragment.HistoryFragmentListener,
        AchievementsFragment.AchievementsFragmentListener,
        SocialFragment.SocialFragmentListener,
        RunDetailsFragment.RunDetailsFragmentListener,
        HomeFragment.HomeFragmentListener,
        QuickRunSettingsFragment.QuickRunSettingsFragmentListener,
        RunSummaryFragment.RunSummaryFragmentListener,
        TrainingPlanLevelSelectorFragment.TrainingPlanLevelSelectorFragmentListener,
        TrainingPlanOverviewFragment.TrainingPlanOverviewFragmentListener,
        GeneratePlanFragment.GeneratePlanFragmentListener,
        MusicSelectorFragmentListener {

    /**
     * Launch targets read from the KEY_NAVIGATION extra; a missing or unmatched value falls back
     * to the home tab.
     */
    enum class NavigationDestination {
        SOCIAL,
        MESSAGES,
        RUN_DETAILS
    }

    /**
     * Injected in onCreate, which also makes this activity its listener; onStart and onStop start
     * and stop message listening.
     */
    @Inject lateinit var wearCommunicationInteractor: WearCommunicationInteractor

    /**
     * Bound by ButterKnife.bind in onCreate, so it must not be touched before that call.
     */
    @BindView(R.id.bottomNavigation) lateinit var bottomNavigation: BottomNavigationView
    @BindView(R.id.syncProgressBar) lateinit var syncProgressBar: ProgressBar

    /**
     * Set in onCreateOptionsMenu and null until then; refreshSettingsIcon does nothing while it is
     * null.
     */
    private var menu: Menu? = null

    /**
     * Set when the sync binder connects and cleared on disconnect; resetEcgSync uses it to
     * unregister this activity as listener.
     */
    private var syncEcgForegroundService: SyncEcgForegroundService? = null

    /**
     * Holds bindService's result from onStart; resetEcgSync clears it before unbinding, so a
     * second reset, such as onSyncSuccess followed by onStop, unbinds only once.
     */
    private var isSyncServiceBound = false

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only drops the reference; the listener is not unregistered here.
            syncEcgForegroundService = null
        }

        override fun onServiceConnected(name: ComponentName?, serviceBinder: IBinder?) {
            // A binder of any other type is ignored, leaving the service reference null.
            if (serviceBinder is SyncEcgForegroundService.SyncEcgBinder) {

                syncEcgForegroundService = serviceBinder.getService()
                syncEcgForegroundService?.registerListener(this@MainActivity)

                // The service's current progress is pushed to the bar at once, unless it equals
                // exactly 0.9f, in which case nothing is shown until onSyncProgressUpdated is next
                // called.
                if (serviceBinder.getService().progress != 0.9f) {
                    onSyncProgressUpdated(serviceBinder.getService().progress)
                }
            }
        }
    }

    /**
     * Index of the shown root tab: 0 history, 1 achievements, 2 home, 3 social, 4 messages;
     * changeFragment and the tab listener share this numbering, and the listener compares against
     * it to ignore reselection.
     */
    private var currentFragmentPosition = 2
    /**
     * Back-stack name given to HR, ECG and share screens; set to the achievements or history tag
     * depending on which screen last opened run details.
     */
    private var currentRunDetailsBackStackTag = HistoryFragment.TAG
    /**
     * Back-stack name for the run summary screen, set to the quick-run settings or training plan
     * overview tag just before each summary opens.
     */
    private var currentRunSummaryBackStackTag = QuickRunSettingsFragment.TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Injection and view binding both run before the intent handling below, which uses
        // bottomNavigation.
        DralaniaApplication.injector.inject(this)
        ButterKnife.bind(this)

        // The safe cast yields null when the extra is missing or not a NavigationDestination,
        // which selects the default home tab.
        val navigationDestination = intent.extras?.get(KEY_NAVIGATION) as? NavigationDestination
        // Tabs are selected here, before setupBottomNavigation installs its listener, so this
        // selection does not pass through the listener and changeFragment is not run a second
        // time.
        if (navigationDestination == null) {
            changeFragment(currentFragmentPosition)
            bottomNavigation.selectedItemId = R.id.action_home
        } else {
            when (navigationDestination) {
                NavigationDestination.SOCIAL -> {
                    currentFragmentPosition = 3
                    changeFragment(currentFragmentPosition)
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    bottomNavigation.selectedItemId = R.id.action_social
                }
                NavigationDestination.MESSAGES -> {
                    currentFragmentPosition = 4
                    changeFragment(currentFragmentPosition)
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    bottomNavigation.selectedItemId = R.id.action_messages
                }
                NavigationDestination.RUN_DETAILS -> {
                    // TextUtils.isEmpty is true for null too, so the non-null assertion below only
                    // runs on a non-empty id; with one, history is shown and run details are added
                    // above it under HistoryFragment.TAG, so back returns to history.
                    val activityId = intent.getStringExtra(KEY_ACTIVITY_ID)
                    if (!TextUtils.isEmpty(activityId)) {
                        currentFragmentPosition = 0
                        changeFragment(currentFragmentPosition)
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        onNavigateToRunDetails(activityId!!)
                        bottomNavigation.selectedItemId = R.id.action_history
                    } else {
                        changeFragment(currentFragmentPosition)
                        bottomNavigation.selectedItemId = R.id.action_home
                    }
                }
            }
        }

        NotificationUtil.cancelAll(this)
        // The flag is true when the two unsynced counts sum to anything but zero; for example, 2
        // activities and 0 ECG records give 2, so it is true.
        DralaniaActivitiesUtil.shouldShowSyncNotification = (DralaniaActivitiesUtil.getNotSyncedActivityCount() + DralaniaActivitiesUtil.getNotSyncedEcgDataCount()) != 0

        setupBottomNavigation()

        // While a firmware upgrade runs, settings is opened on top at once; back and up are also
        // ignored in this activity during the upgrade.
        if (FirmwareUpgradeForegroundService.isRunning()) startActivity(
                SettingsActivity.getNormalStartIntent(this))

        wearCommunicationInteractor.listener = this
    }

    /**
     * Enlarges each tab icon and installs the tab listener; called once from onCreate after the
     * initial tab is chosen.
     */
    private fun setupBottomNavigation() {

        // set bigger icons for bottom navigation
        val bottomNavigationMenuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        // The first child of BottomNavigationView is cast to its menu view, and each item's icon
        // is found by R.id.icon; with zero items the range 0..-1 below is empty.
        val childCount = bottomNavigationMenuView.childCount
        for (i in 0..childCount - 1) {

            val itemView = bottomNavigationMenuView.getChildAt(i)
            val iconView = itemView.findViewById<View>(R.id.icon)

            val layoutParams = iconView.layoutParams

            // applyDimension with COMPLEX_UNIT_DIP multiplies the dp size by display density; at
            // density 2.0 the 30 dp size gives 60 px, and toInt truncates any fraction.
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    BOTTOM_NAVIGATION_ICON_SIZE.toFloat(), resources.displayMetrics).toInt()
            layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    BOTTOM_NAVIGATION_ICON_SIZE.toFloat(), resources.displayMetrics).toInt()

            // Reassigning layoutParams makes the icon request a new layout with the changed size.
            iconView.layoutParams = layoutParams
        }

        bottomNavigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                val navigationPosition: Int
                when (item.itemId) {
                    R.id.action_history -> navigationPosition = 0
                    R.id.action_achievements -> navigationPosition = 1
                    R.id.action_home -> navigationPosition = 2
                    R.id.action_social -> navigationPosition = 3
                    R.id.action_messages -> navigationPosition = 4
                    else -> navigationPosition = -1
                }

                // Returning false for an unknown item or for the tab already shown skips
                // rebuilding the fragment; returning true lets the view mark the new item
                // selected.
                if (navigationPosition != -1 && navigationPosition != currentFragmentPosition) {
                    currentFragmentPosition = navigationPosition
                    changeFragment(currentFragmentPosition)
                    return true
                }
                return false
            }

        })
    }

    /**
     * Maps a tab index to a fresh root fragment; an index outside 0..4 changes nothing.
     */
    private fun changeFragment(position: Int) {

        val fragment: Fragment?
        when (position) {
            0 -> fragment = HistoryFragment.newInstance()
            1 -> fragment = AchievementsFragment.newInstance()
            2 -> fragment = HomeFragment.newInstance()
            3 -> fragment = SocialFragment.newInstance()
            4 -> fragment = MessagesFragment.newInstance()
            else -> fragment = null
        }

        if (fragment != null) {

            // The entry count is read once and the stack is popped synchronously one entry at a
            // time, so every detail screen is gone before the root is replaced; with 3 entries,
            // three pops run.
            for (i in 0..supportFragmentManager.backStackEntryCount - 1) {
                supportFragmentManager.popBackStackImmediate()
            }

            // replace removes every fragment in the container, including added detail fragments,
            // and this transaction is not put on the back stack, so back does not return to the
            // previous tab.
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Stored so refreshSettingsIcon can change the icon later; onStart can run before the menu
        // exists.
        this.menu = menu
        refreshSettingsIcon()
        return true
    }

    override fun onStart() {
        super.onStart()
        wearCommunicationInteractor.startListeningForMessages()

        // Binds only when the service already runs; progress then arrives through
        // serviceConnection.
        if (SyncEcgForegroundService.isRunning()) {
            isSyncServiceBound = bindService(Intent(this, SyncEcgForegroundService::class.java), serviceConnection,
                    Context.BIND_AUTO_CREATE)
        } else {
            // Without a running service the progress bar is hidden.
            syncProgressBar.visibility = View.GONE
        }
        refreshSettingsIcon()
    }

    override fun onStop() {
        wearCommunicationInteractor.stopListeningForMessages()
        // Stops progress callbacks and ends the binding while the activity is not visible.
        resetEcgSync()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every fragment in the manager receives the result, so each fragment has to check
        // requestCode itself.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reads both unsynced counts on each call; any count above zero sets the warning icon on the
     * first menu item, otherwise the regular icon.
     */
    fun refreshSettingsIcon() {
        val menu = this.menu
        if (menu != null) {
            val notSyncedActivityCount = DralaniaActivitiesUtil.getNotSyncedActivityCount()
            val notSyncedEcgDataCount = DralaniaActivitiesUtil.getNotSyncedEcgDataCount()
            if (notSyncedActivityCount > 0 || notSyncedEcgDataCount > 0) {
                menu.getItem(0)?.setIcon(R.drawable.sync_warning_icon)
            } else {
                menu.getItem(0)?.setIcon(R.drawable.setup_icon)
            }
        }
    }

    override fun onSyncProgressUpdated(progress: Float) {
        if (syncProgressBar.visibility != View.VISIBLE) syncProgressBar.visibility = View.VISIBLE
        // Progress is a fraction scaled to 0..100 and rounded by rint, which rounds halves to
        // even: 0.456 gives 45.6 and then 46, while 0.125 gives 12.5 and then 12.
        syncProgressBar.progress = Math.rint(progress.times(100).toDouble()).toFloat().toInt()
    }

    /**
     * Failure, success and connection errors all end the binding the same way, which also hides
     * the bar.
     */
    override fun onSyncFailure() {
        resetEcgSync()
    }

    override fun onSyncSuccess() {
        resetEcgSync()
    }

    override fun onConnectionError() {
        resetEcgSync()
    }

    private fun resetEcgSync() {
        // Nothing is unbound unless the bind in onStart succeeded. Any exception from unbinding is
        // ignored.
        if (isSyncServiceBound) {
            // The flag is cleared before the try, so it stays false even when unbinding throws;
            // the bar is hidden here only when a binding existed.
            isSyncServiceBound = false
            try {
                syncProgressBar.visibility = View.GONE
                syncEcgForegroundService?.unregisterListener(this)
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        }
    }

    // Only called when the registered device is connected and we received this message
    override fun onReceived(dralaniaActivity: DralaniaActivity) {
        // Re-reads the unsynced counts so the settings icon matches current data.
        refreshSettingsIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning false leaves delete to the fragments, which receive the item after the
            // activity declines it.
            R.id.action_delete -> return false
            R.id.action_settings -> {
                startActivity(SettingsActivity.getNormalStartIntent(this))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {

        // During a firmware upgrade, up is consumed and the stack is left as it is.
        if (FirmwareUpgradeForegroundService.isRunning()) return true

        // With one entry left, this pop returns to a root tab, so the up arrow is hidden first;
        // popBackStack itself runs asynchronously.
        if (supportFragmentManager.backStackEntryCount == 1) supportActionBar?.setDisplayHomeAsUpEnabled(false)

        supportFragmentManager.popBackStack()
        return true
    }

    override fun onBackPressed() {

        if (FirmwareUpgradeForegroundService.isRunning()) return

        if (supportFragmentManager.backStackEntryCount == 1) supportActionBar?.setDisplayHomeAsUpEnabled(false)

        super.onBackPressed()
    }

    /**
     * Adds the fragment over whatever is already in the container rather than replacing it, with
     * fade animations for enter, exit and their pop counterparts. popTag names the back-stack
     * entry and is used only when addToBackstack is true. Commit failures, such as committing
     * after state is saved, are logged rather than thrown.
     */
    private fun attachFragment(fragment: Fragment, addTag: String, popTag: String? = null, addToBackstack: Boolean = false) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out, R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            transaction.add(R.id.fragmentContainer, fragment, addTag)
            if (addToBackstack) transaction.addToBackStack(popTag)
            transaction.commit()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Detail screens are put on the back stack under the tag of the root screen they came from, so
     * back removes only the detail.
     */
    override fun onNavigateToMessage(message: DralaniaMessage) = attachFragment(MessageDetailsFragment.newInstance(message), MessageDetailsFragment.TAG, MessagesFragment.TAG, true)

    /**
     * Navigation from achievements screen: remembers the back stack tag for the detail screens opened later.
     */
    override fun onNavigateToRunDetails(achievement: Achievement) {
        // A null activity id opens nothing and leaves the stored tag unchanged.
        val activityId = achievement.activityId
        if (activityId != null) {
            attachFragment(RunDetailsFragment.newInstance(activityId, achievement.iconId, achievement.name), RunDetailsFragment.TAG, AchievementsFragment.TAG, true)
            currentRunDetailsBackStackTag = AchievementsFragment.TAG
        }
    }

    /**
     * Also reached from onCreate's RUN_DETAILS launch path.
     */
    override fun onNavigateToRunDetails(dralaniaActivityId: String) {
        attachFragment(RunDetailsFragment.newInstance(dralaniaActivityId, null, null), RunDetailsFragment.TAG, HistoryFragment.TAG, true)
        currentRunDetailsBackStackTag = HistoryFragment.TAG
    }

    override fun onNavigateToFriendDetails(friendId: String) = attachFragment(FriendDetailsFragment.newInstance(friendId), FriendDetailsFragment.TAG, SocialFragment.TAG, true)

    override fun onNavigateToAddFriends(friendProviderIds: ArrayList<String>) {
        val addFriendsDialogFragment = AddFriendsDialogFragment.newInstance(friendProviderIds)
        // addToBackStack is set before show, which adds the dialog and commits the transaction, so
        // back dismisses the dialog by popping that entry.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(SocialFragment.TAG)
        addFriendsDialogFragment.show(transaction, AddFriendsDialogFragment.TAG)
    }

    /**
     * HR, ECG and share all reuse currentRunDetailsBackStackTag, so they carry the name of
     * whichever list last opened run details.
     */
    override fun onNavigateToHrDetails(dralaniaActivityId: String) = attachFragment(HrDetailsFragment.newInstance(dralaniaActivityId), HrDetailsFragment.TAG!!, currentRunDetailsBackStackTag, true)

    override fun onNavigateToEcgDetails(dralaniaActivityId: String) = attachFragment(EcgDetailsFragment.newInstance(dralaniaActivityId), EcgDetailsFragment.TAG, currentRunDetailsBackStackTag, true)

    override fun onNavigateToShareScreen(dralaniaActivityId: String) = attachFragment(ShareFragment.newInstance(dralaniaActivityId), ShareFragment.TAG, currentRunDetailsBackStackTag, true)

    override fun onNavigateToQuickRunSettings() = attachFragment(QuickRunSettingsFragment.newInstance(), QuickRunSettingsFragment.TAG, HomeFragment.TAG, true)

    override fun onNavigateToTrainingPlanLevelSelector() = attachFragment(TrainingPlanLevelSelectorFragment.newInstance(), TrainingPlanLevelSelectorFragment.TAG, HomeFragment.TAG, true)

    override fun onNavigateToRunSummaryFromQuickRun(distance: Float?, duration: Int?, intensity: Int?,
                                                    minHr: Int?, maxHr: Int?,
                                                    trainingType: TrainingType, gear: Gear?) {
        currentRunSummaryBackStackTag = QuickRunSettingsFragment.TAG
        // A null distance stays null; otherwise it is converted to meters.
        val quickSetup = ActivityGoal(distance = if (distance == null) null else UnitManager.convertDistanceToMeters(distance.toDouble()).toDouble(), duration = duration, intensity = intensity, minHr = minHr, maxHr = maxHr)

        // The summary is added under QuickRunSettingsFragment.TAG; popping that entry reveals the
        // quick-run settings screen below it.
        attachFragment(RunSummaryFragment.newInstance(quickSetup, trainingType, gear), RunSummaryFragment.TAG, currentRunSummaryBackStackTag, true)
    }

    override fun onNavigateToConnectScreen(activityGoal: ActivityGoal) {
        // Connect and register start separate activities instead of attaching fragments, and the
        // goal travels as an intent extra under a literal key.
        val intent = Intent(this, ConnectActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_GOAL", activityGoal)
        startActivity(intent)
    }

    override fun onNavigateToRegisterScreen(activityGoal: ActivityGoal) {
        val intent = Intent(this, RegisterActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_GOAL", activityGoal)
        // Extra flag telling the register screen it was opened from the run summary.
        intent.putExtra("KEY_IS_FROM_RUN_SUMMARY", true)
        startActivity(intent)
    }

    override fun onNavigateToGeneratePlan(intensityLevel: TrainingPlanIntensityLevel) = attachFragment(GeneratePlanFragment.newInstance(intensityLevel), GeneratePlanFragment.TAG, HomeFragment.TAG, true)

    override fun onNavigateToTrainingPlanOverviewFromHome() = attachFragment(TrainingPlanOverviewFragment.newInstance(), TrainingPlanOverviewFragment.TAG, HomeFragment.TAG, true)

    override fun onNavigateToRunSummaryFromTrainingPlan(goal: ActivityGoal) {
        currentRunSummaryBackStackTag = TrainingPlanOverviewFragment.TAG
        // From a training plan, the summary always uses running as its type and no gear.
        attachFragment(RunSummaryFragment.newInstance(goal, TrainingType.RUNNING, null), RunSummaryFragment.TAG, currentRunSummaryBackStackTag, true)
    }

    override fun onNavigateToTrainingPlanOverviewFromGeneratePlan() {

        val trainingPlanOverviewFragment = TrainingPlanOverviewFragment.newInstance()

        // Both lookups happen before any pop, and each found fragment costs one pop of the topmost
        // entry, whichever fragment it holds; after opening the level selector and then generate
        // plan from home, both entries are popped and the overview is added under
        // HomeFragment.TAG, so back leads to home.
        val trainingPlanLevelSelectorFragment = supportFragmentManager.findFragmentByTag(TrainingPlanLevelSelectorFragment.TAG)
        val generatePlanFragment = supportFragmentManager.findFragmentByTag(GeneratePlanFragment.TAG)

        if (trainingPlanLevelSelectorFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        if (generatePlanFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }

        // Unlike attachFragment, this transaction has no animations and no exception handling.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, trainingPlanOverviewFragment, TrainingPlanOverviewFragment.TAG)
        transaction.addToBackStack(HomeFragment.TAG)
        transaction.commit()
    }

    override fun onNavigateToMusicSelector(tag: String) {
        val musicSelectorFragment = MusicSelectorFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // The caller's tag becomes the back-stack name, and show commits the transaction.
        transaction.addToBackStack(tag)
        musicSelectorFragment.show(transaction, MusicSelectorFragment.TAG)
    }

    companion object {
        /**
         * Extra key for a NavigationDestination read in onCreate.
         */
        const val KEY_NAVIGATION = "KEY_NAVIGATION"
        /**
         * Extra key for the activity id, read only with RUN_DETAILS.
         */
        const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
        /**
         * Icon size in dp, converted to pixels for each tab in setupBottomNavigation.
         */
        private const val BOTTOM_NAVIGATION_ICON_SIZE = 30
    }
}
