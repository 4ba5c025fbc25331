/*
 * Carries one boolean flag that defaults to false if unset.
 */
package com.dralania.core.model

data class HasCurrentTrainingPlanResponse(
  var hasCurrentTrainingPlan: Boolean = false
)
