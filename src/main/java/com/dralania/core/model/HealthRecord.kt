/*
 * Groups a nullable id and three nullable summaries, defaulting null.
 */
package com.dralania.core.model

data class HealthRecord(
  var id: String? = null,
  var sectionedSummary: SectionedSummary? = null,
  var ecgSummary: SummaryStatus? = null,
  var hrSummary: SummaryStatus? = null
)
