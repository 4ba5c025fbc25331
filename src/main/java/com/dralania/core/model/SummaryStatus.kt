/*
 * Lists five summary statuses under the JSON names Gson maps, compares pairs of them, and parses a
 * status from its name.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

enum class SummaryStatus {
  @SerializedName("NORMAL")
  NORMAL,
  @SerializedName("TEMPORARY")
  TEMPORARY,
  @SerializedName("ABNORMAL")
  ABNORMAL,
  @SerializedName("ATRIAL_FIBRILLATION")
  ATRIAL_FIBRILLATION,
  @SerializedName("FREQUENT_EXTRA_BEATS")
  FREQUENT_EXTRA_BEATS;

  /**
   * ABNORMAL and FREQUENT_EXTRA_BEATS return true for any argument; the others return true unless
   * the argument is one their branch excludes, e.g. TEMPORARY against ATRIAL_FIBRILLATION gives
   * true.
   */
  fun isWorseThan(summaryStatus: SummaryStatus): Boolean {
    return when (this) {
      NORMAL -> summaryStatus == NORMAL
      TEMPORARY -> summaryStatus != ABNORMAL && summaryStatus != FREQUENT_EXTRA_BEATS
      ABNORMAL -> true
      ATRIAL_FIBRILLATION -> summaryStatus != FREQUENT_EXTRA_BEATS && summaryStatus != ABNORMAL
      FREQUENT_EXTRA_BEATS -> true
    }
  }

  companion object {
    /**
     * Case-sensitive match on the enum name; null or unknown text gives null.
     */
    fun fromString(value: String?): SummaryStatus? {
      for (status in values()) {
        if (status.name == value) {
          return status
        }
      }
      return null
    }
  }

}
