package com.dralania.core.util

/**
 * The id of the activity being recorded and the counts of activities and ECG files not yet
 * synced, kept in the Store. Init of the Store must come first.
 */
object DralaniaActivitiesUtil {

    private const val KEY_CURRENT_ACTIVITY_ID = "activities.currentActivityId"
    private const val KEY_NOT_SYNCED_ACTIVITY_COUNT = "activities.notSyncedActivityCount"
    private const val KEY_NOT_SYNCED_ECG_DATA_COUNT = "activities.notSyncedEcgDataCount"

    /**
     * Whether the home screen still has to point at data waiting for sync; for this run of the
     * app only.
     */
    var shouldShowSyncNotification = false

    @JvmStatic
    fun getCurrentActivityId(): String? = Store.get<String>(KEY_CURRENT_ACTIVITY_ID, String::class.java)

    @JvmStatic
    fun setCurrentActivityId(activityId: String?) {
        if (activityId == null) Store.remove(KEY_CURRENT_ACTIVITY_ID) else Store.put(KEY_CURRENT_ACTIVITY_ID, activityId)
    }

    @JvmStatic
    fun getNotSyncedActivityCount(): Int = Store.get<Int>(KEY_NOT_SYNCED_ACTIVITY_COUNT, Int::class.javaObjectType) ?: 0

    @JvmStatic
    fun setNotSyncedActivityCount(count: Int) = Store.put(KEY_NOT_SYNCED_ACTIVITY_COUNT, count)

    @JvmStatic
    fun getNotSyncedEcgDataCount(): Int = Store.get<Int>(KEY_NOT_SYNCED_ECG_DATA_COUNT, Int::class.javaObjectType) ?: 0

    @JvmStatic
    fun setNotSyncedEcgDataCount(count: Int) = Store.put(KEY_NOT_SYNCED_ECG_DATA_COUNT, count)
}
