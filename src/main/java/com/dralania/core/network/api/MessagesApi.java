/*
 * Retrofit calls to list messages and to mark one read by id via PATCH, whose raw ResponseBody the
 * caller must close.
 */
package com.dralania.core.network.api;

import com.dralania.core.model.DralaniaMessage;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface MessagesApi {

    @GET("messages")
    Call<List<DralaniaMessage>> getMessages();

    @PATCH("messages/read/{id}")
    Call<ResponseBody> readMessage(@Path("id") String id);
}
