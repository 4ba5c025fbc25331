/*
 * Supplies shared Gson instances set up with two custom adapters: one writes dates as yyyy-MM-dd
 * strings, the other writes ActivityEcgData as a nested object of four phase arrays. Both instance
 * and networkModuleInstance are built lazily on first access from the same builder, so they
 * convert identically but are separate objects. ActivityEcgData conversion goes through private
 * extensions that map each phase's EcgRecord list to and from arrays of offset/val objects.
 */
package com.dralania.core.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.bluetooth.model.measurementfiles.EcgRecord
import com.dralania.core.bluetooth.model.measurementfiles.PhaseEcgRecords
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object GsonSingleton {
    private fun getDefaultGsonBuilder(): GsonBuilder =
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(ActivityEcgData::class.java, ActivityEcgDataTypeAdapter())

    private var gson: Gson? = null

    /**
     * Created on first read and cached in gson, so later reads return the same object.
     */
    val instance: Gson
        get() {
            if (gson == null) {
                gson = getDefaultGsonBuilder()
                    .create()
            }
            return gson!!
        }

    private var networkGson: Gson? = null

    val networkModuleInstance: Gson
        get() {
            if (networkGson == null) {
                networkGson = getDefaultGsonBuilder().create()
            }
            return networkGson!!
        }


     /**
      * Writes only the calendar date, so time of day is lost on a round trip. A Date at any hour
      * of one day serializes to the same string and reads back as midnight of that day in the
      * default time zone.
      */
     class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
        override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(SimpleDateFormat("yyyy-MM-dd").format(src))
        }
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Date? {
            if (json == null) return null

            // A new formatter is made per call, so no SimpleDateFormat instance is shared between
            // calls. An unparseable string is printed and yields null instead of throwing.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            return try {
                dateFormat.parse(json.asString)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

    }

    class ActivityEcgDataTypeAdapter : JsonSerializer<ActivityEcgData>, JsonDeserializer<ActivityEcgData> {
        /**
         * The output is one top-level object holding a KEY_130 object. Its relax, warmup, training
         * and recovery keys each map to an array of offset/val objects.
         */
        override fun serialize(src: ActivityEcgData, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonObject().apply {
                add(KEY_130, JsonObject().apply {
                    add(KEY_RELAX, src.relaxPhaseEcgRecords.toJsonArray())
                    add(KEY_WARMUP, src.warmUpPhaseEcgRecords.toJsonArray())
                    add(KEY_TRAINING, src.trainingPhaseEcgRecords.toJsonArray())
                    add(KEY_RECOVERY, src.recoveryPhaseEcgRecords.toJsonArray())
                })
            }
        }

        /**
         * Reads one level deeper than serialize writes, expecting the KEY_130 object inside a
         * top-level data object. A missing key or an element of the wrong JSON type makes the
         * lookup or the as-accessors throw, while a null json gives null.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActivityEcgData? =
            json?.asJsonObject?.let { root ->
                val ecgDataJson = root[KEY_DATA].asJsonObject[KEY_130].asJsonObject
                ActivityEcgData(
                    relaxPhaseEcgRecords = ecgDataJson[KEY_RELAX].asJsonArray.toPhaseEcgRecords(),
                    warmUpPhaseEcgRecords = ecgDataJson[KEY_WARMUP].asJsonArray.toPhaseEcgRecords(),
                    trainingPhaseEcgRecords = ecgDataJson[KEY_TRAINING].asJsonArray.toPhaseEcgRecords(),
                    recoveryPhaseEcgRecords = ecgDataJson[KEY_RECOVERY].asJsonArray.toPhaseEcgRecords()
                )
            }

        /**
         * Each array element must be an object with numeric offset and val, and offset becomes
         * EcgRecord.time. An empty array gives a PhaseEcgRecords with an empty list.
         */
        private fun JsonArray.toPhaseEcgRecords(): PhaseEcgRecords =
            map { jsonElement ->
                jsonElement.asJsonObject.let { jsonObject ->
                    EcgRecord(
                        time = jsonObject[KEY_OFFSET].asDouble,
                        value = jsonObject[KEY_VAL].asDouble
                    )
                }
            }.let(::PhaseEcgRecords)

        private fun PhaseEcgRecords.toJsonArray(): JsonArray =
            ecgRecords.map { record ->
                JsonObject().apply {
                    addProperty(KEY_OFFSET, record.time)
                    addProperty(KEY_VAL, record.value)
                }
            }.fold(JsonArray()) { acc, jsonObject ->
                acc.add(jsonObject)
                // JsonArray.add returns nothing, so the accumulator is returned explicitly to
                // carry the same array through every fold step.
                acc
            }

        /**
         * Key names shared by serialize and deserialize, so the names written and the names read
         * stay the same.
         */
        companion object {
            private const val KEY_DATA = "data"
            private const val KEY_130 = "130"
            private const val KEY_RELAX = "relax"
            private const val KEY_WARMUP = "warmup"
            private const val KEY_TRAINING = "training"
            private const val KEY_RECOVERY = "recovery"
            private const val KEY_OFFSET = "offset"
            private const val KEY_VAL = "val"
        }
    }
}
