// Stand-in for KalmanRx's createFrom1D (a small working replacement, written from the project's callers).
package net.kibotu.kalmanrx

import rx.Observable

/** Kalman filters over RxJava 1 streams. */
object KalmanRx {
    private const val PROCESS_NOISE = 0.01f
    private const val MEASUREMENT_NOISE = 1f

    /**
     * Each value of the stream becomes the estimate of a one-dimensional Kalman filter with a constant model: the
     * first value starts the estimate, later ones move it by the Kalman gain. Each subscription has its own filter.
     */
    @JvmStatic
    fun createFrom1D(values: Observable<Float>): Observable<Float> = Observable.defer {
        var estimate = 0f
        var errorCovariance = -1f
        values.map { measurement ->
            if (errorCovariance < 0f) {
                estimate = measurement
                errorCovariance = MEASUREMENT_NOISE
            } else {
                val predictedCovariance = errorCovariance + PROCESS_NOISE
                val gain = predictedCovariance / (predictedCovariance + MEASUREMENT_NOISE)
                estimate += gain * (measurement - estimate)
                errorCovariance = (1f - gain) * predictedCovariance
            }
            estimate
        }
    }
}
