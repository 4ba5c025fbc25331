package com.dralania.wearcommunication

import com.google.gson.reflect.TypeToken

/**
 * Declares the same List<String> type token as StringListTypeToken, as its own class.
 */
class StringListTypeToken2 : TypeToken<List<String>>()
