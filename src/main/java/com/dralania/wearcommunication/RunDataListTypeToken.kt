package com.dralania.wearcommunication

import com.google.gson.reflect.TypeToken
import com.dralania.core.model.MqttRunData

/**
 * The subclass keeps the generic list type so Gson can parse MqttRunData lists.
 */
class RunDataListTypeToken : TypeToken<List<MqttRunData>>()
