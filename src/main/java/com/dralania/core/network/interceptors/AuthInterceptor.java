/*
 * Adds the stored auth token to outgoing OkHttp requests as a bearer Authorization header,
 * together with an en-US Accept-Language header; when no token is stored, the request goes on
 * unchanged.
 */
package com.dralania.core.network.interceptors;

import android.support.annotation.NonNull;

import com.dralania.core.settings.Settings;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class AuthInterceptor implements Interceptor {

    @NonNull
    private final Settings settings;

    @Inject
    public AuthInterceptor(@NonNull Settings settings) {
        this.settings = settings;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request newRequest;
        Request request = chain.request();

        String authToken = settings.getAuthToken();
        // Null and empty tokens both skip the rewrite, so Accept-Language is also absent then; a
        // token abc is sent as Bearer abc.
        if (authToken != null && !authToken.equals("")) {
            authToken = "Bearer " + authToken;
            Timber.i("Set auth token");

            newRequest = request.newBuilder()
                    .addHeader("Authorization", authToken)
                    .addHeader("Accept-Language", "en-US")
                    .build();
        } else {
            newRequest = request;
        }

        return chain.proceed(newRequest);
    }
}
