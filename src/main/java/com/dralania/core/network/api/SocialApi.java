/*
 * Retrofit endpoints for the social features: the hall of fame, friend lists and details, and the
 * friend-request lifecycle of sending requests, listing pending and sent ones, and accepting or
 * declining one. Actions that change state return Call<Void>, so only the HTTP status tells the
 * caller whether they worked.
 */
package com.dralania.core.network.api;

import com.dralania.core.model.ConnectableFriend;
import com.dralania.core.model.ConnectedFriend;
import com.dralania.core.model.ConnectedFriendDetails;
import com.dralania.core.model.FriendRequest;
import com.dralania.core.model.HallOfFame;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SocialApi {

    @GET("social/hallOfFame")
    Call<HallOfFame> getHallOfFame();

    /**
     * Accept and decline take the request id in the path and send no body.
     */
    @PUT("social/request/accept/{requestId}")
    Call<Void> acceptFriendRequest(@Path("requestId") String requestId);

    @PUT("social/request/decline/{requestId}")
    Call<Void> declineFriendRequest(@Path("requestId") String requestId);

    @POST("social/request")
    Call<Void> connectFriend(@Body ConnectableFriend connectableFriend);

    @GET("social/pending")
    Call<List<FriendRequest>> getPendingFriendRequests();

    @GET("social/sentRequests")
    Call<List<FriendRequest>> getSentFriendRequests();

    @GET("social/friends")
    Call<List<ConnectedFriend>> getConnectedFriends();

    @GET("social/friends/{id}")
    Call<ConnectedFriendDetails> getConnectedFriendDetails(@Path("id") String id);
}
