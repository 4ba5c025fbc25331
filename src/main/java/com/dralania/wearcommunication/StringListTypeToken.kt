/*
 * The subclass keeps the List<String> type so Gson can parse string lists.
 */
package com.dralania.wearcommunication

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
