/*
 * Wraps a native library whose external functions load an update file, trade byte buffers for the
 * update and report a raw status and percent. getStatusWithPercent reads the status, maps it to
 * the Status enum and pairs it with a percent only while a download is waiting, running or
 * finished.
 */
package com.dralania.dralania.service.firmwareupgrade

class HexDeviceUpdater {

    external fun init()

    external private fun getPercent(): Int
    external private fun getStatus(): Int
    external fun setInputDataForUpdate(data: ByteArray)
    external fun getDataForUpdate(): ByteArray?
    external fun loadFile(filename: String, serialnumber: Int): Boolean



    enum class Status (val intValue: Int) {
        NO_FILE_LOADED(0),
        WAITING_TO_DOWNLOAD(1),
        DOWNLOAD_IN_PROGRESS(2),
        DOWNLOAD_FINISHED(3),
        ERROR_INVALID_FILE(4),
        ERROR_WRONG_HW(5),
        ERROR_DEVICE_ERROR(6),
        ERROR_DEVICE_NEWER_PROT(7),
        ERROR_INVALID_RESPONSE(8),
        ERROR_TIMEOUT(9);

        companion object {
            /**
             * Returns null for any integer without a matching constant, so callers must choose a
             * fallback.
             */
            fun fromInt(value: Int) = values().find { it.intValue == value }
        }
    }

    class StatusWithPercent(val status: Status, val percent: Int?)

    fun getStatusWithPercent(): StatusWithPercent {
        /**
         * An unknown raw status falls back to ERROR_INVALID_RESPONSE; a raw 12, for example,
         * yields that status with a null percent.
         */
        val status = Status.fromInt(getStatus()) ?: Status.ERROR_INVALID_RESPONSE

        /**
         * The native percent is read only for the three download states; every error state and
         * NO_FILE_LOADED give null.
         */
        val percent = when (status) {
            Status.WAITING_TO_DOWNLOAD -> getPercent()
            Status.DOWNLOAD_IN_PROGRESS -> getPercent()
            Status.DOWNLOAD_FINISHED -> getPercent()
            else -> null
        }

        return StatusWithPercent(status, percent)
    }


    /**
     * Runs on every construction, before any external method can be called on the new instance;
     * loadLibrary throws UnsatisfiedLinkError if the library cannot be found.
     */
    init {
        System.loadLibrary("hexdownloadSharedLib")
    }
}
