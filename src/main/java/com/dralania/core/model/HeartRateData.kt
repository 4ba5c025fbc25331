/*
 * Heart-rate value with int time and long timestamp, all nullable.
 */
package com.dralania.core.model

data class HeartRateData(
  var heartRate: Int? = null,
  var time: Int? = null,
  var timestamp: Long? = null
)
