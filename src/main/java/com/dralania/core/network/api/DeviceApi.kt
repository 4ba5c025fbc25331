/*
 * Declares the Retrofit calls for registering a device and downloading firmware. Each method
 * returns an unexecuted Call, which the caller must execute or enqueue.
 */
package com.dralania.core.network.api

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters
import com.dralania.core.model.MqttRegistrationData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceApi {

    /**
     * Sends the sensor parameters as the request body. The reply is parsed into
     * MqttRegistrationData.
     */
    @POST("devices")
    fun registerDevice(@Body globalSensorParameters: GlobalSensorParameters): Call<MqttRegistrationData>

    /**
     * Returns a raw ResponseBody, so the firmware file is kept as bytes rather than converted to a
     * model.
     */
    @GET("devices/firmwareUpdate")
    fun downloadFirmwareFile(): Call<ResponseBody>

}
