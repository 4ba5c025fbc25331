/*
 * Drives Main's social tab across several backend accounts in turn. runner(), befriend() and run()
 * write accounts, friendships and runs into the backend's JSON, signIn() switches the current
 * account, and social() opens Main on the social tab. The add-friends test also gets the phone's
 * contacts from the PhoneContacts provider and Facebook friends over HTTPS. Once per class,
 * reachTheGraphStandIn routes those HTTPS calls through okhttp to the backend's Graph host. rows()
 * and texts() read the names a list shows.
 */
package com.dralania.dralania.ui.social

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.ConnectableFriend
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.social.addfriends.AddFriendsDialogFragment
import com.dralania.dralania.ui.social.details.FriendDetailsFragment
import com.dralania.dralania.worker.task.social.ConnectFriendsTask
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.gson.JsonObject
import hu.axolotl.tasklib.InlineTaskListener
import hu.axolotl.tasklib.android.TaskEngineHolder
import okhttp3.OkHttpClient
import okhttp3.OkUrlFactory
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// The JVM's TLS serves the Graph stand-in and is its client here; with Conscrypt installed first it can't start.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SocialTest : HostTest() {

    @Before
    fun online() = onWifi()

    @Test
    fun aRequestSentFromAddFriendsIsPendingForTheOtherWhoAcceptsIt() {
        runner("social-ben", "Ben", facebookId = "10002")
        runner("social-anna", "Anna", facebookId = "10001")
        signIn("social-anna")
        // The current Facebook token belongs to Anna's Facebook id and grants user_friends, so the
        // SDK asks for her friends.
        AccessToken.setCurrentAccessToken(AccessToken("anna-token", FacebookSdk.getApplicationId(), "10001",
            listOf("user_friends"), null, null, null, null, null))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The permission and a provider registered under the contacts authority let the dialog's
        // contact queries reach PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)

        val anna = social()
        idleUntil { anna.findViewById<View>(R.id.addFriendsButton) != null }
        anna.findViewById<View>(R.id.addFriendsButton).performClick()
        idleUntil { anna.supportFragmentManager.findFragmentByTag(AddFriendsDialogFragment.TAG) != null }
        val dialog = anna.supportFragmentManager.findFragmentByTag(AddFriendsDialogFragment.TAG) as AddFriendsDialogFragment
        val list = dialog.view!!.findViewById<RecyclerView>(R.id.contactsRecyclerView)
        // the phone's contacts with an e-mail address are the ones to invite
        idleUntil { rows(list) == listOf("Zoe Quist") }

        // Tab 1 refills the same list with Facebook friends.
        dialog.view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Anna's Facebook friends, from the Graph stand-in
        idleUntil { rows(list) == listOf("Ben Cole", "Cara Dahl") }
        // Ben is row 0; selecting him and pressing OK sends the request.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.view!!.findViewById<View>(R.id.okButton).performClick()
        // The dialog counts as done once it is removing or no longer added.
        idleUntil { dialog.isRemoving || !dialog.isAdded }

        signIn("social-ben")
        val ben = social()
        idleUntil { texts(ben, R.id.pendingFriendsRecyclerView) == listOf("Anna") }
        ben.findViewById<RecyclerView>(R.id.pendingFriendsRecyclerView).getChildAt(0).performClick()
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick()
        // After acceptance the pending list leaves the layout, so findViewById returns null for
        // it.
        idleUntil { texts(ben, R.id.friendsRecyclerView) == listOf("Anna") && ben.findViewById<View>(R.id.pendingFriendsRecyclerView) == null }

        signIn("social-anna")
        val annaAgain = social()
        idleUntil { texts(annaAgain, R.id.friendsRecyclerView) == listOf("Ben") }
    }

    @Test
    fun aDeclinedRequestIsRemoved() {
        runner("social-finn", "Finn", facebookId = "10006")
        runner("social-eva", "Eva", facebookId = "10005")
        signIn("social-eva")
        var sent = false
        // ConnectFriendsTask sends Eva's request to Finn's Facebook id without going through the
        // dialog. sent becomes true only on a result without error.
        TaskEngineHolder(this).apply { start() }.executeTask(ConnectFriendsTask(listOf(ConnectableFriend("10006", "Finn Gray", false))),
            InlineTaskListener { sent = !it.hasError() })
        idleUntil { sent }

        signIn("social-finn")
        val finn = social()
        idleUntil { texts(finn, R.id.pendingFriendsRecyclerView) == listOf("Eva") }
        finn.findViewById<RecyclerView>(R.id.pendingFriendsRecyclerView).getChildAt(0).performClick()
        // The negative action declines the request.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick()
        idleUntil { finn.findViewById<View>(R.id.pendingFriendsRecyclerView) == null && finn.findViewById<View>(R.id.noFriendsLabel).visibility == View.VISIBLE }
        // Neither account gains a friend; a missing array counts as zero.
        assertEquals(0, backend.user("social-finn")!!.getAsJsonArray("friends")?.size() ?: 0)
        assertEquals(0, backend.user("social-eva")!!.getAsJsonArray("friends")?.size() ?: 0)
    }

    @Test
    fun friendDetailsShowTheOthersTotals() {
        val gus = runner("social-gus", "Gus")
        val hal = runner("social-hal", "Hal")
        befriend(gus, hal)
        // The two runs add up to 5200 + 3000 = 8200 m, shown as 8.2 km over 2 runs.
        run(hal, "hal-1", 5200.0, 1800.0)
        run(hal, "hal-2", 3000.0, 1200.0)
        signIn("social-gus")

        val main = social()
        idleUntil { texts(main, R.id.friendsRecyclerView) == listOf("Hal") }
        main.findViewById<RecyclerView>(R.id.friendsRecyclerView).getChildAt(0).performClick()
        idleUntil { (main.supportFragmentManager.findFragmentByTag(FriendDetailsFragment.TAG) as? FriendDetailsFragment)?.friendDetailsContainer?.visibility == View.VISIBLE }
        val details = main.supportFragmentManager.findFragmentByTag(FriendDetailsFragment.TAG) as FriendDetailsFragment
        // The full name joins the first name set here with the lastName the backend holds for Hal.
        assertEquals("Hal ${hal.get("lastName").asString}", details.profileNameTextView.text.toString())
        assertEquals("2", details.numberOfRunsValueTextView.text.toString().trim())
        assertEquals("8.2", details.totalDistanceValueTextView.text.toString().trim())
        assertEquals("km", details.totalDistanceUnitTextView.text.toString().trim())
        // the two rewards Hal reached: the first run and 5 km in one run
        assertEquals(2, details.rewardsRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun friendsShowWhenTheHallOfFameFails() {
        val ida = runner("social-ida", "Ida")
        val jon = runner("social-jon", "Jon")
        befriend(ida, jon)
        // The backend refuses only Ida's hall-of-fame request, and the friends list must still
        // fill.
        backend.refusesFor("social-ida", "GET social/hallOfFame")
        signIn("social-ida")

        val main = social()
        idleUntil { texts(main, R.id.friendsRecyclerView) == listOf("Jon") }
    }

    /** An account on the backend with that first name (and Facebook id), as the server holds it. */
    private fun runner(signInToken: String, firstName: String, facebookId: String? = null): JsonObject {
        backend.signUp(signInToken)
        return backend.user(signInToken)!!.apply {
            addProperty("firstName", firstName)
            facebookId?.let { addProperty("facebookId", it) }
            // Adds an empty friends array when sign-up left none, so befriend() can append to it.
            if (!has("friends")) add("friends", com.google.gson.JsonArray())
        }
    }

    /** The two are friends on the backend. */
    private fun befriend(one: JsonObject, other: JsonObject) {
        // Each account gets the other's id, so the friendship holds from either side.
        one.getAsJsonArray("friends").add(other.get("id"))
        other.getAsJsonArray("friends").add(one.get("id"))
    }

    /** A recorded run of the user on the backend, as the server holds it. */
    private fun run(user: JsonObject, id: String, distance: Double, time: Double) {
        // Runs are keyed by id, so adding a run with an id already present replaces that run.
        if (!user.has("activities")) user.add("activities", JsonObject())
        user.getAsJsonObject("activities").add(id, JsonObject().apply {
            addProperty("id", id)
            // The run's date is the current time in seconds.
            addProperty("dateOfActivity", System.currentTimeMillis() / 1000)
            add("parameters", JsonObject().apply {
                addProperty("distance", distance)
                addProperty("time", time)
            })
        })
    }

    private fun social() = MainTabs.main(MainActivity.NavigationDestination.SOCIAL)

    private fun latestDialog(): MaterialDialog {
        // Waits for a showing dialog before the cast, since the dialog appears after the click.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /** The names a list shows, one a row. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        // Reads only the laid-out children, so rows outside the viewport are not included.
        list.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString()
    }

    /** The texts shown in the list of that id, or none while there is no such list. */
    private fun texts(activity: Activity, listId: Int) = MainTabs.texts(activity.findViewById(listId))

    companion object {
        /**
         * Facebook's SDK reaches the Graph stand-in: the app's domain setting names it, and this JVM opens URL
         * connections through okhttp, as Android does, trusting the stand-in's certificate as a host that reaches
         * Facebook's servers trusts theirs. (The JVM's own connection refuses the SDK's chunked GET.)
         */
        @BeforeClass @JvmStatic
        fun reachTheGraphStandIn() {
            // The system property sets the app's Facebook domain to the backend's Graph host.
            System.setProperty("dralania.facebookDomain", backend.graphDomain())
            // An in-memory keystore that holds only the backend's Graph certificate; load(null,
            // null) creates it empty.
            val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("graph", backend.graphCertificate())
            }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
            // Takes the first trust manager the default-algorithm factory returns, which is its
            // X509 one.
            val trustManager = trust.trustManagers[0] as X509TrustManager
            val client = OkHttpClient.Builder()
                .sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory, trustManager)
                .build()
            val okhttp = OkUrlFactory(client)
            // URL.setURLStreamHandlerFactory can be set only once per JVM, which is why it lives
            // in a per-class hook. HTTPS goes through okhttp, and returning null keeps the JVM's
            // default handlers for other protocols.
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") okhttp.createURLStreamHandler(protocol) else null }
        }
    }
}

/** The phone's contacts: one with an e-mail address, one without. */
class PhoneContacts : ContentProvider() {
    /**
     * Each row holds an id, a display name and an e-mail address; the second contact has no
     * address.
     */
    private val contacts = listOf(arrayOf<Any?>("1", "Zoe Quist", "zoe@example.com"), arrayOf<Any?>("2", "Yann Rook", null))

    /**
     * The e-mail URI returns the address of the contact whose id is the first selection argument
     * and skips contacts without one. Any other URI lists every contact's id and display name.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        if (uri == ContactsContract.CommonDataKinds.Email.CONTENT_URI) {
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Email.DATA)).apply {
                contacts.filter { it[0] == selectionArgs!![0] && it[2] != null }.forEach { addRow(arrayOf(it[2])) }
            }
        } else {
            MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME)).apply {
                contacts.forEach { addRow(arrayOf(it[0], it[1])) }
            }
        }

    /**
     * Returns true so the provider counts as loaded; the write methods change nothing.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
