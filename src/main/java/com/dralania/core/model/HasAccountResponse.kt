/*
 * Carries one nullable user id, null unless a value is set.
 */
package com.dralania.core.model

data class HasAccountResponse(
  var userId: String? = null
)
