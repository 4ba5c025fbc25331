/*
 * Opens the consents screen with a consent document fetched from the test backend and drives it as
 * the user does, ticking rows and pressing accept, decline, delete or save. Each test then checks
 * which screen comes next and what the backend holds for that sign-in token: the accepted ids, the
 * consent version or whether the account still exists. The action buttons sit in the list's last
 * row, so each click first scrolls there. Outcomes are awaited through isFinishing or the dialog
 * shown, not checked at once.
 */
package com.dralania.dralania.ui.consents

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.core.settings.Settings
import com.dralania.dralania.HostTest
import com.dralania.dralania.R
import com.dralania.dralania.ui.login.LoginActivity
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.worker.task.UserWorkerTaskHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentsActivityTest : HostTest() {

    /** The consent document as the app fetches it (GetConsentsTask's call), for the signed-in user if there is one. */
    private fun consentDocument(): GdprData = UserWorkerTaskHelper().worker.getConsents("en")

    /**
     * The extras block runs on the intent after the document is put in, so each test adds only the
     * flags its case needs.
     */
    private fun consentsScreen(gdprData: GdprData, extras: Intent.() -> Unit): ConsentsActivity {
        val intent = Intent().putExtra(ConsentsActivity.EXTRA_GDPR_DATA, gdprData).apply(extras)
        return Robolectric.buildActivity(ConsentsActivity::class.java, intent).setup().get()
    }

    /** The list's row at that position, scrolled into view. */
    private fun ConsentsActivity.row(position: Int): View {
        consentsRecyclerView.scrollToPosition(position)
        var view: View? = null
        idleUntil { consentsRecyclerView.findViewHolderForAdapterPosition(position)?.itemView.also { view = it } != null }
        return view!!
    }

    private fun ConsentsActivity.tick(position: Int) = row(position).findViewById<CheckBox>(R.id.consentAcceptedCheckBox).performClick()

    /**
     * The buttons are looked up in the last row, whatever the document's length.
     */
    private fun ConsentsActivity.click(id: Int) = row(consentsRecyclerView.adapter!!.itemCount - 1).findViewById<View>(id).performClick()

    private fun consentIds(signInToken: String) = backend.user(signInToken)!!.getAsJsonArray("consentIds").map { it.asString }

    @Test
    fun acceptingAsANewUserSignsUpAndLeadsToTheFirstStartSettings() {
        val consents = consentsScreen(consentDocument()) {
            putExtra(ConsentsActivity.EXTRA_LOGIN_REQUEST, LoginRequest("consents-new-user", LoginRequest.LoginType.FACEBOOK))
            putExtra(ConsentsActivity.EXTRA_HAS_ACCOUNT, false)
        }
        // Row 1 is the health-data consent, and row 2 is the optional one, whose checkbox shows
        // the optional-consent label.
        assertEquals("Health data", consents.row(1).findViewById<TextView>(R.id.consentTitleTextView).text.toString())
        assertEquals(consents.getString(R.string.consents_optional_checkbox_title),
            consents.row(2).findViewById<CheckBox>(R.id.consentAcceptedCheckBox).text.toString())
        // All three are ticked, and the accepted ids below confirm that they are terms,
        // health-data and news, in that order.
        consents.tick(0)
        consents.tick(1)
        consents.tick(2)
        consents.click(R.id.acceptButton)
        idleUntil { consents.isFinishing }

        val next = shadowOf(consents).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        assertEquals(SettingsActivity.START_FIRST, next.getIntExtra(SettingsActivity.START_TYPE, -1))
        // The next screen gets the document with the user's ticks applied, plus a positive accept
        // timestamp.
        val accepted = next.getSerializableExtra(ConsentsActivity.EXTRA_GDPR_DATA) as GdprData
        assertEquals(listOf("terms", "health-data", "news"), accepted.consents.filter { it.isAccepted }.map { it.id })
        assertTrue(next.getIntExtra(ConsentsActivity.EXTRA_ACCEPT_CONSENTS_TIMESTAMP, -1) > 0)
        // The account was made by the accept, and the app is signed in as it.
        val user = backend.user("consents-new-user")!!
        // The account exists only after accept, so the backend's token for it must match the one
        // the app saved.
        assertEquals(user.get("jwt").asString, Settings().authToken)
        assertEquals(user.get("consentVersion").asInt, accepted.version)
    }

    @Test
    fun acceptingANewVersionFromTheSplashSendsTheAcceptanceAndLeadsToMain() {
        signIn("consents-new-version")
        // Bumping the version on the backend makes the fetched document newer than the one the
        // user accepted.
        backend.newConsentVersion()
        val consents = consentsScreen(consentDocument()) {
            putExtra(ConsentsActivity.EXTRA_HAS_ACCOUNT, true)
            putExtra(ConsentsActivity.EXTRA_IS_FROM_SPLASH, true)
        }
        // The required consents come ticked, as the user accepted them before.
        consents.tick(2)
        consents.click(R.id.acceptButton)
        idleUntil { consents.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(consents).nextStartedActivity.component!!.className)
        assertEquals(listOf("terms", "health-data", "news"), consentIds("consents-new-version"))
        assertEquals(consentDocument().version, backend.user("consents-new-version")!!.get("consentVersion").asInt)
    }

    @Test
    fun decliningWithAnAccountOffersDeletionAndDeleteRemovesTheAccount() {
        signIn("consents-decline")
        val consents = consentsScreen(consentDocument()) { putExtra(ConsentsActivity.EXTRA_HAS_ACCOUNT, true) }
        consents.click(R.id.declineButton)

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(consents.getString(R.string.gdpr_decline_terms_dialog_message), dialog.contentView!!.text.toString())
        val delete = dialog.getActionButton(DialogAction.NEGATIVE)
        assertEquals(consents.getString(R.string.gdpr_delete_button_title), delete.text.toString())
        delete.performClick()
        idleUntil { consents.isFinishing }

        assertEquals(LoginActivity::class.java.name, shadowOf(consents).nextStartedActivity.component!!.className)
        assertNull(backend.user("consents-decline"))
    }

    @Test
    fun aDeletionThatFailsKeepsTheAccountAndShowsTheError() {
        signIn("consents-delete-fails")
        val consents = consentsScreen(consentDocument()) { putExtra(ConsentsActivity.EXTRA_HAS_ACCOUNT, true) }
        // The backend stops answering for this user before the decline, so the delete request
        // fails.
        backend.unreachableFor("consents-delete-fails")
        consents.click(R.id.declineButton)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        // Waits for either outcome, the network-error dialog or the screen finishing, so a wrong
        // outcome fails the asserts below instead of timing out.
        idleUntil { (ShadowDialog.getLatestDialog() as MaterialDialog).contentView?.text?.toString() == consents.getString(R.string.general_network_error_text) || consents.isFinishing }

        assertFalse(consents.isFinishing)
        assertNotNull(backend.user("consents-delete-fails"))
    }

    @Test
    fun modifyingAnOptionalConsentReachesTheBackend() {
        signIn("consents-modify")
        val consents = consentsScreen(consentDocument()) { putExtra(ConsentsActivity.EXTRA_IS_MODIFY, true) }
        // Row 3, after the three consents, holds the buttons, and in modify mode the accept button
        // there is hidden.
        assertEquals(View.GONE, consents.row(3).findViewById<View>(R.id.acceptButton).visibility)
        consents.tick(2)
        consents.click(R.id.saveButton)
        idleUntil { consents.isFinishing }

        assertEquals(listOf("terms", "health-data", "news"), consentIds("consents-modify"))
    }

    @Test
    fun savingADocumentOfOnlyOptionalConsentsReachesTheBackend() {
        signIn("consents-optional-only")
        // Every consent is made optional. The first two still come ticked from the signed-in
        // user's document, so ticking row 2 is expected to send all three ids.
        val document = consentDocument().apply { consents.forEach { it.isOptional = true } }
        val consents = consentsScreen(document) { putExtra(ConsentsActivity.EXTRA_IS_MODIFY, true) }
        consents.tick(2)
        consents.click(R.id.saveButton)
        idleUntil { consents.isFinishing }

        assertEquals(listOf("terms", "health-data", "news"), consentIds("consents-optional-only"))
    }
}
