/*
 * Holds a nullable map nesting down to lists of string maps.
 */
package com.dralania.core.model

data class HallOfFame(
  var hallOfFame: Map<String, Map<String, List<Map<String, String>>>>? = null
) {

  data class ChallengeItem(
    var name: String = "",
    var performanceValue: Double? = null
  )
}
