/*
 * Serializable holder of an id, consents, two URL strings and a version.
 */
package com.dralania.core.model

import java.io.Serializable

data class GdprData(
  var id: String = "",
  var consents: List<Consent> = listOf(),
  var termsUrl: String = "",
  var policyUrl: String = "",
  var version: Int = 0
) : Serializable
