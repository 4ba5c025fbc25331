/*
 * Fetches social data by running SocialApi calls through executeCall, and merges the backend
 * friend-request lists with the user's Facebook friends to build a connectable list.
 * getConnectableFriends needs a current Facebook access token. It makes two backend calls and then
 * a blocking Graph request, so it must run off the main thread. getInvitableFriends reads device
 * contacts through the content resolver and pairs each contact with its first email address.
 * Facebook errors and JSON failures are raised as TaskException with codes from TaskErrorCodes.
 */
package com.dralania.dralania.worker

import android.content.Context
import android.os.Bundle
import android.provider.ContactsContract
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.dralania.core.model.ConnectableFriend
import com.dralania.core.model.ConnectedFriend
import com.dralania.core.model.ConnectedFriendDetails
import com.dralania.core.model.FriendRequest
import com.dralania.core.model.HallOfFame
import com.dralania.core.model.InvitableFriend
import com.dralania.core.network.api.SocialApi
import hu.axolotl.tasklib.exception.TaskException
import javax.inject.Inject
import org.json.JSONException

class SocialWorker @Inject constructor(
    private val socialApi: SocialApi
) : NetworkWorker() {

    fun getConnectedFriendsFromBacked(): List<ConnectedFriend> {
        val call = socialApi.getConnectedFriends()
        return executeCall(call)
    }

    fun getPendingFriendRequestsFromBacked(): List<FriendRequest> {
        val call = socialApi.getPendingFriendRequests()
        return executeCall(call)
    }

    /**
     * Requests whose otherUser is null are dropped, so the result can be shorter than the backend
     * list.
     */
    fun getSentFriendRequestsFromBacked(): List<ConnectedFriend> {
        val call = socialApi.getSentFriendRequests()
        return executeCall(call).mapNotNull { it.otherUser }
    }

    fun getHallOfFame(): HallOfFame {
        val call = socialApi.getHallOfFame()
        return executeCall(call)
    }

    fun getConnectableFriends(): List<ConnectableFriend> {
        // Both backend lists are fetched first, so a failure in either throws before Facebook is
        // ever queried.
        val sentFriendRequestsFromBacked = getSentFriendRequestsFromBacked()
        val pendingFriendRequestsFromBacked = getPendingFriendRequestsFromBacked()

        val connectableFriends = mutableListOf<ConnectableFriend>()
        val params = Bundle()
        params.putString("fields", "id,name")
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        val currentAccessTokenSafe = AccessToken.getCurrentAccessToken()

        // The Graph path is "<userId>/friends", asking only for id and name. executeAndWait blocks
        // until the response arrives.
        val response = GraphRequest(
            currentAccessToken, String.format(
                "%s/friends",
                currentAccessTokenSafe.userId
            ), params, HttpMethod.GET
        ).executeAndWait()

        if (response.error != null) {
            throw TaskException(TaskErrorCodes.FACEBOOK_ERROR, response.error)
        } else {
            try {
                val array = response.jsonObject.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    val providerUserId = jsonObject.getString("id")
                    val name = jsonObject.getString("name")
                    if (providerUserId != null && name != null) {
                        // Matching is by providerId. For example, if the sent list holds a friend
                        // with providerId "42", Facebook friend "42" stays in the list with
                        // alreadySent true.
                        val alreadySent =
                            sentFriendRequestsFromBacked.any { it.providerId == providerUserId }
                        val connectableFriend = ConnectableFriend(providerUserId, name, alreadySent)

                        // Do not add if there is a pending request!
                        val havePendingRequest =
                            pendingFriendRequestsFromBacked.any { it.otherUser?.providerId == providerUserId }
                        // Friends who already sent the user a pending request are left out
                        // entirely, unlike friends the user has already asked.
                        if (!havePendingRequest) {
                            connectableFriends.add(connectableFriend)
                        }
                    }
                }
            } catch (e: JSONException) {
                // A missing "data", "id" or "name" key throws and aborts the whole list, rather
                // than skipping one entry.
                throw TaskException(TaskErrorCodes.JSON_PARSE_ERROR)
            }
        }

        return connectableFriends
    }

    fun connectFriends(connectableFriends: List<ConnectableFriend>) {
        // There is one backend call per friend, in list order. A failing call stops the loop, and
        // the earlier friends stay connected.
        for (connectableFriend in connectableFriends) {
            val call = socialApi.connectFriend(connectableFriend)
            executeCall(call)
        }
    }

    fun acceptFriendRequest(requestId: String) {
        val call = socialApi.acceptFriendRequest(requestId)
        executeCall(call)
    }

    fun declineFriendRequest(requestId: String) {
        val call = socialApi.declineFriendRequest(requestId)
        executeCall(call)
    }

    fun getConnectedFriendDetailsFromBacked(id: String): ConnectedFriendDetails {
        val call = socialApi.getConnectedFriendDetails(id)
        return executeCall(call)
    }

    fun getInvitableFriends(context: Context): List<InvitableFriend> {
        val invitableFriends = mutableListOf<InvitableFriend>()
        val uriContact = ContactsContract.Contacts.CONTENT_URI
        val uriEmail = ContactsContract.CommonDataKinds.Email.CONTENT_URI
        val contentResolver = context.contentResolver
        // A null cursor or an empty contact table yields an empty list.
        contentResolver.query(uriContact, null, null, null, null)?.use { cursorContact ->
            if (cursorContact.count > 0) {
                while (cursorContact.moveToNext()) {
                    val id =
                        cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts._ID))
                    val name =
                        cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    // Runs one email query per contact. Only the first matching email row is used,
                    // and contacts with no email are skipped.
                    val email = contentResolver.query(
                        uriEmail,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    if (email != null && email.moveToNext()) {
                        val emailId =
                            email.getString(email.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        email.close()
                        val invitableFriend = InvitableFriend(name, emailId)
                        invitableFriends.add(invitableFriend)
                    } else {
                        email?.close()
                    }
                }
            }
        }
        return invitableFriends.sortedBy { it.name }
    }
}
