/*
 * Holds one symptom by name, defaulting to an empty string.
 */
package com.dralania.core.model

data class Symptom(
  var name: String = ""
)
