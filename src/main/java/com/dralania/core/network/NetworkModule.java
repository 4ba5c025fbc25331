/*
 * Supplies the app's network objects to Dagger as singletons. One OkHttpClient carries the auth
 * interceptor, the timeouts, a disk cache and retry. One Retrofit is bound to the service endpoint
 * over that client, and from it comes one implementation per service API interface. The elevation
 * API is built apart, with its own client that has no auth interceptor or cache and longer
 * timeouts, a default Gson converter and a separate endpoint.
 */
package com.dralania.core.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dralania.core.network.api.AchievementsApi;
import com.dralania.core.network.api.ActivityApi;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.network.api.ElevationApi;
import com.dralania.core.network.api.MessagesApi;
import com.dralania.core.network.api.SocialApi;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.network.api.TrackingApi;
import com.dralania.core.network.api.TrainingPlanApi;
import com.dralania.core.network.api.UserApi;
import com.dralania.core.network.interceptors.AuthInterceptor;
import com.dralania.core.settings.Settings;
import com.dralania.core.util.GsonSingleton;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * Singleton OkHttpClient that will be injected wherever needed.
     *
     * @param context The context for creating the cache
     * @return The OkHttpClient
     */
    @Provides
    @Singleton
    /* package */ OkHttpClient provideOkHttpClient(@NonNull Context context, @NonNull Settings settings) {

        // Starts from a fresh client's builder, so none of the settings below leak into other
        // clients.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Authorization interceptor
        builder.interceptors().add(0, new AuthInterceptor(settings));

        // All three timeouts are 35 seconds, taken from NetworkConfig.
        builder.connectTimeout(NetworkConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(NetworkConfig.READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(NetworkConfig.WRITE_TIMEOUT, TimeUnit.SECONDS);

        // The http cache is stored in the application's cacheDir
        builder.cache(new Cache(context.getCacheDir(), NetworkConfig.CACHE_SIZE));

        // OkHttp then silently retries requests that fail on connection problems.
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit requires a base URL ending in "/", which the default endpoint does. Its Gson
        // instance comes from the shared singleton, so every service API uses the same
        // serialisation rules.
        return new Retrofit.Builder()
                .baseUrl(NetworkConfig.SERVICE_ENDPOINT)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonSingleton.INSTANCE.getNetworkModuleInstance()))
                .build();
    }

    @Provides
    @Singleton
    public UserApi provideLoginApi(Retrofit retrofit) {
        // This and every provider below take the shared Retrofit, so all these APIs reuse one
        // client, auth interceptor and cache.
        return retrofit.create(UserApi.class);
    }

    @Provides
    @Singleton
    public ActivityApi provideActivityApi(Retrofit retrofit) {
        return retrofit.create(ActivityApi.class);
    }

    @Provides
    @Singleton
    public AchievementsApi provideAchievementsApi(Retrofit retrofit) {
        return retrofit.create(AchievementsApi.class);
    }

    @Provides
    @Singleton
    public SocialApi provideSocialApi(Retrofit retrofit) {
        return retrofit.create(SocialApi.class);
    }

    @Provides
    @Singleton
    public MessagesApi provideMessagesApi(Retrofit retrofit) {
        return retrofit.create(MessagesApi.class);
    }

    @Provides
    @Singleton
    public DeviceApi provideDeviceApi(Retrofit retrofit) {
        return retrofit.create(DeviceApi.class);
    }

    @Provides
    @Singleton
    public TrackingApi provideTrackingApi(Retrofit retrofit) {
        return retrofit.create(TrackingApi.class);
    }

    @Provides
    @Singleton
    public SyncApi provideSyncApi(Retrofit retrofit) {
        return retrofit.create(SyncApi.class);
    }

    @Provides
    @Singleton
    public TrainingPlanApi provideTrainingPlanApi(Retrofit retrofit) {
        return retrofit.create(TrainingPlanApi.class);
    }

    @Provides
    @Singleton
    public ElevationApi provideElevationApi() {
        // This client waits up to 45 seconds per phase, longer than the 35 used for the main
        // service.
        OkHttpClient elevationClient = new OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();

        // The endpoint and "api/v1/" prefix are joined into one base URL, keeping the trailing "/"
        // that Retrofit requires.
        return new Retrofit.Builder()
                .baseUrl(NetworkConfig.ELEVATION_SERVICE_ENDPOINT
                        + NetworkConfig.ELEVATION_ENDPOINT_PREFIX)
                .client(elevationClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ElevationApi.class);
    }
}
