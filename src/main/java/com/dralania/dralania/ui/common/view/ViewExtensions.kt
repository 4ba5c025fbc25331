package com.dralania.dralania.ui.common.view

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.CompletableDeferred

/**
 * Алиас для анимации альфы вью.
 *
 * @param duration продолжительность анимации в мс.
 * @param start начальное значение прозрачности.
 * @param end конечное значение прозрачности.
 */
fun View.animateAlpha(
    duration: Long = DEFAULT_ALPHA_ANIMATION_DURATION,
    start: Float,
    end: Float
) {
    // Alpha is set first, so the animation starts from start rather than from the current alpha.
    alpha = start
    animate().setDuration(duration).alpha(end).start()
}

/**
 * Анимация появления вью.
 *
 * @param duration продолжительность анимации в мс.
 */
fun View.show(duration: Long = DEFAULT_ALPHA_ANIMATION_DURATION) {
    // Skips only when alpha is exactly 1. Any other value, e.g. 0.5, is first reset to 0 and then
    // faded in to 1.
    if (alpha != ALPHA_TO_MAX) {
        animateAlpha(
            duration = duration,
            start = ALPHA_FULL_TRANSPARENT,
            end = ALPHA_TO_MAX
        )
    }
}

/**
 * Анимация скрытия вью.
 *
 * @param duration продолжительность анимации в мс.
 */
fun View.hide(duration: Long = DEFAULT_ALPHA_ANIMATION_DURATION) {
    // Skips only when alpha is exactly 0. A view at 0.3 first jumps to 1 and then fades out to 0.
    if (alpha != ALPHA_FULL_TRANSPARENT) {
        animateAlpha(
            duration = duration,
            start = ALPHA_TO_MAX,
            end = ALPHA_FULL_TRANSPARENT
        )
    }
}

/**
 * Анимация появления с поддержкой корутин.
 *
 * @param duration продолжительность анимации в мс.
 */
suspend fun View.showSuspending(duration: Long = DEFAULT_ALPHA_ANIMATION_DURATION) {
    if (alpha != ALPHA_TO_MAX) {
        animateAlphaSuspending(
            duration = duration,
            start = ALPHA_FULL_TRANSPARENT,
            end = ALPHA_TO_MAX
        )
    }
}

/**
 * Анимация скрытия с поддержкой корутин.
 *
 * @param duration продолжительность анимации в мс.
 */
suspend fun View.hideSuspending(duration: Long = DEFAULT_ALPHA_ANIMATION_DURATION) {
    if (alpha != ALPHA_FULL_TRANSPARENT) {
        animateAlphaSuspending(
            duration = duration,
            start = ALPHA_TO_MAX,
            end = ALPHA_FULL_TRANSPARENT
        )
    }
}

/**
 * Анимация для альфы вью с поддержкой корутин.
 *
 * @param duration продолжительность анимации в мс.
 * @param start начальное значение прозрачности.
 * @param end конечное значение прозрачности.
 */
suspend fun View.animateAlphaSuspending(
    duration: Long,
    start: Float,
    end: Float
) {
    alpha = start
    animate().setDuration(duration).alpha(end).startSuspending()
}

/**
 * Анимация для скейла вью с поддержкой корутин.
 *
 * @param duration продолжительность анимации в мс.
 * @param scale скейл вью.
 */
suspend fun View.animateScaleSuspending(
    duration: Long,
    scale: Float
) {
    // Animates both axes from their current scale to the same target.
    animate()
        .setDuration(duration)
        .scaleX(scale)
        .scaleY(scale)
        .startSuspending()
}

/**
 * Запускает анимацию и приостанавливает корутину до её завершения.
 */
suspend fun ViewPropertyAnimator.startSuspending() {
    val deferredValue = CompletableDeferred<Unit>()

    // Only onAnimationEnd completes the deferred, so the caller resumes when the animator reports
    // an end and the other callbacks do nothing. The listener is set before start() so that event
    // cannot be missed.
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {}
        override fun onAnimationEnd(p0: Animator?) {
            deferredValue.complete(Unit)
        }
        override fun onAnimationCancel(p0: Animator?) {}
        override fun onAnimationStart(p0: Animator?) {}
    })
    start()

    return deferredValue.await()
}

private const val ALPHA_TO_MAX = 1f
private const val ALPHA_FULL_TRANSPARENT = 0f

/**
 * Default duration for the show and hide helpers, 250 ms.
 */
private val View.DEFAULT_ALPHA_ANIMATION_DURATION: Long
    get() = 250L
