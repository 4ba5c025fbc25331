/*
 * Table of the path strings that label each kind of wear message. The values are compile-time
 * constants, so Kotlin inlines them where they are used, and a change takes effect only after
 * dependent code is recompiled.
 */
package com.dralania.wearcommunication

object WearCommunicationPaths {
    /**
     * Request and response paths come in pairs whose literals differ only in the -request or
     * -response suffix.
     */
    const val PATH_REQUEST_SETTINGS = "/path-settings-request"
    const val PATH_RESPONSE_SETTINGS = "/path-settings-response"

    const val PATH_REQUEST_DELETABLE_ACTIVITIES = "/path-deletable-activities-request"
    const val PATH_RESPONSE_DELETABLE_ACTIVITIES = "/path-deletable-activities-response"

    // 트레이닝 플랜
    const val PATH_REQUEST_TRAINING_PLAN = "/path-training-plan-request"
    const val PATH_RESPONSE_TRAINING_PLAN = "/path-training-plan-response"

    // 트레이닝 플랜 생성
    const val PATH_CREATE_TRAINING_PLAN_REQUEST = "/path-create-training-plan-request"

    // Activity Log
    const val PATH_ACTIVITY_LOG = "/path-activity-log"

    // Activity Run Data
    const val PATH_ACTIVITY_RUN_DATA = "/path-activity-run-data"

    // 트레이닝 플랜 유무
    const val PATH_REQUEST_HAS_TRAINING_PLAN = "/path-has-training-plan-request"
    const val PATH_RESPONSE_HAS_TRAINING_PLAN = "/path-has-training-plan-response"

    /**
     * These three paths have no paired request or response constant.
     */
    const val PATH_TRAINING_PHASE_PRESENTATION_MODEL = "/path-training-phase-presentation-model"
    const val PATH_COMMON_PHASE_PRESENTATION_MODEL = "/path-common-phase-presentation-model"
    const val PATH_DRALANIA_ACTIVITY = "/path-dralania-activity"

    // Display Only
    const val PATH_WEAR_DISPLAY_ONLY_CONTROL = "/path-display-only-control"
}
