/*
 * A circular custom button view that draws an optional drop shadow, a filled disc, an optional
 * ring border, and either an icon or a text label, and can show a rotating progress arc instead of
 * the border. Each constructor runs init, which reads the XML attributes and builds the paints;
 * onDraw then renders from the fields according to currentState. That state moves between NORMAL,
 * PRESSED and PROGRESS through touch events, setEnabled and startProgress/stopProgress. While in
 * PROGRESS, onDraw calls invalidate itself, so the arc keeps animating until stopProgress is
 * called.
 */
package com.dralania.dralania.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import com.dralania.dralania.R

class DralaniaButton : View {

    private var buttonBackgroundColor: Int = 0
    private var tintColor: Int = 0
    private var shadowColor: Int = 0
    private var shadowRadius: Int = 0
    private var borderWidth: Float = 0.toFloat()
    private var icon: Drawable? = null
    private var iconTint = Color.WHITE
    private var text: String? = null
    private var paint: Paint? = null
    private var textPaint: Paint? = null
    /**
     * Chooses how onDraw renders the button: PRESSED shifts the disc and darkens it, and PROGRESS
     * swaps the border for the spinning arc and blocks touches.
     */
    private var currentState = DralaniaButtonStates.NORMAL
    private var progressStartTime: Long = 0
    private var progressWidth: Float = 0.toFloat()
    private var lastClickTimestamp: Long = 0
    private val textBounds = Rect()
    private var oval: RectF? = null
    private lateinit var progressInterpolator: Interpolator
    private var iconScale = 1f
    private var textSize: Float = 0.toFloat()
    private var enabled = true

    /**
     * The arc's start angle comes from the time since startProgress, wrapped to one rotation
     * period and passed through the interpolator. With a linear interpolator, 1250 ms gives ratio
     * 250/1000 = 0.25, so the angle is 90 degrees.
     */
    private val currentProgressAngle: Float
        get() {
            val ratio = ((System.currentTimeMillis() - progressStartTime) % PROGRESS_ROTATION_DURATION).toFloat() / PROGRESS_ROTATION_DURATION
            return 360 * progressInterpolator.getInterpolation(ratio)
        }

    private enum class DralaniaButtonStates {
        NORMAL,
        PRESSED,
        PROGRESS
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val metrics = resources.displayMetrics
        // These companion values are shared by every instance and are recomputed from the display
        // density each time any button is constructed.
        BORDER_PADDING = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics).toInt()
        DEFAULT_PROGRESS_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics)
        SHADOW_OFFSET = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).toInt()

        val a = context.obtainStyledAttributes(attrs, R.styleable.DralaniaButton)

        buttonBackgroundColor = a.getColor(R.styleable.DralaniaButton_buttonBackgroundColor,
                Color.WHITE)

        tintColor = a.getColor(R.styleable.DralaniaButton_tintColor,
                ContextCompat.getColor(context, R.color.colorAccent))

        shadowColor = a.getColor(R.styleable.DralaniaButton_shadowColor,
                tintColor)

        shadowRadius = a.getDimension(R.styleable.DralaniaButton_shadowRadius, 0f).toInt()

        borderWidth = a.getDimension(R.styleable.DralaniaButton_border, 0f)

        val textString = a.getText(R.styleable.DralaniaButton_text)
        if (textString != null) {
            text = textString.toString()
        }

        val drawable = a.getDrawable(R.styleable.DralaniaButton_icon)
        if (drawable != null) {
            // mutate() gives this view its own drawable state, so the colour filter applied in
            // onDraw does not change other users of the same resource.
            icon = drawable.mutate()
        }
        // Zero means no tint; onDraw applies a colour filter only when this is non-zero.
        iconTint = a.getColor(R.styleable.DralaniaButton_iconTint, 0)

        iconScale = a.getFloat(R.styleable.DralaniaButton_iconScale, 1f)

        progressInterpolator = AnimationUtils.loadInterpolator(context,
                a.getResourceId(R.styleable.DralaniaButton_progressInterpolator,
                        android.R.anim.linear_interpolator))

        textSize = a.getDimension(R.styleable.DralaniaButton_textSize, 48f)

        val enableProgress = a.getBoolean(R.styleable.DralaniaButton_enableProgress, false)

        a.recycle()

        paint = Paint()
        paint!!.isAntiAlias = true

        textPaint = Paint()
        textPaint!!.isAntiAlias = true
        textPaint!!.textAlign = Paint.Align.LEFT
        textPaint!!.color = tintColor
        textPaint!!.textSize = textSize

        val typeface = ResourcesCompat.getFont(context, R.font.titilliumweb_bold)
        textPaint!!.typeface = typeface


        oval = RectF()
        // The arc reuses the border thickness, or falls back to 3 dp when there is no border.
        progressWidth = if (borderWidth != 0f) borderWidth else DEFAULT_PROGRESS_WIDTH
        if (enableProgress)
            currentState = DralaniaButtonStates.PROGRESS
    }

    @SuppressWarnings("unused")
    fun startProgress() {
        currentState = DralaniaButtonStates.PROGRESS
        // Restarts the clock that currentProgressAngle measures from, so the arc always begins at
        // the interpolator's starting angle.
        progressStartTime = System.currentTimeMillis()
        invalidate()
    }

    @SuppressWarnings("unused")
    fun stopProgress() {
        currentState = DralaniaButtonStates.NORMAL
        invalidate()
    }

    @SuppressWarnings("unused")
    fun setBorder(borderWidth: Float) {
        if (borderWidth > 0) {
            // The argument is treated as dp and converted to pixels, while the XML border
            // attribute is read as a dimension that is already in pixels.
            this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, resources.displayMetrics)
            progressWidth = this.borderWidth
        } else {
            this.borderWidth = 0f
            progressWidth = DEFAULT_PROGRESS_WIDTH
        }

        invalidate()
    }

    fun setIcon(resourceId: Int) {
        val drawable = ContextCompat.getDrawable(context, resourceId)
        if (drawable != null) {
            icon = drawable.mutate()
        } else icon = null

        invalidate()
    }

    @SuppressWarnings("unused")
    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
        invalidate()
    }

    @SuppressWarnings("unused")
    fun setIconTint(iconTint: Int) {
        this.iconTint = iconTint
        invalidate()
    }

    @SuppressWarnings("unused")
    fun setTextColor(textColor: Int) {
        textPaint?.color = textColor
        invalidate()
    }

    @SuppressWarnings("unused")
    fun setText(text: String) {
        this.text = text
        // The icon is cleared because onDraw shows text only when there is no icon.
        icon = null
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        // A disabled button is drawn like a pressed one, with the dark overlay; one showing
        // progress keeps its spinner.
        if (currentState != DralaniaButtonStates.PROGRESS)
            currentState = if (enabled) DralaniaButtonStates.NORMAL else DralaniaButtonStates.PRESSED
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The disc radius leaves room for padding, shadow and ring. For example, with width 200,
        // padding 4 px, no shadow, no border and a 6 px progress width, the radius is 100 - 8 - 0
        // - 6 = 86.
        var radius = width / 2 - BORDER_PADDING * 2 - shadowRadius
        radius = if (borderWidth != 0f) {
            radius - Math.round(borderWidth)
        } else {
            radius - Math.round(progressWidth)
        }

        if (paint != null) {

            if (shadowRadius != 0) {
                paint!!.color = shadowColor
                // The shadow is drawn shifted down and right by shadowRadius. Its y coordinate is
                // also based on width, so the view is expected to be square.
                canvas.drawCircle((width / 2 + shadowRadius).toFloat(), (width / 2 + shadowRadius).toFloat(), radius.toFloat(), paint!!)
            }

            // When not in the normal state the button is moved towards its shadow
            val x = if (shadowRadius != 0) width / 2 - (if (currentState == DralaniaButtonStates.NORMAL) shadowRadius else SHADOW_OFFSET - shadowRadius) else width / 2
            // Example with width 200, shadowRadius 6 and SHADOW_OFFSET 2: the shadow is centred at
            // 106. The disc sits at 94 when NORMAL and at 200/2 - (2 - 6) = 104 otherwise, which
            // leaves it 2 px from the shadow.
            val y = if (shadowRadius != 0) height / 2 - (if (currentState == DralaniaButtonStates.NORMAL) shadowRadius else SHADOW_OFFSET - shadowRadius) else height / 2

            paint!!.color = buttonBackgroundColor
            canvas.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), paint!!)

            // The ring is hidden during progress, because the arc is drawn in its place.
            if (borderWidth != 0f && currentState != DralaniaButtonStates.PROGRESS) {
                paint!!.style = Paint.Style.STROKE
                paint!!.strokeWidth = borderWidth
                canvas.drawCircle(x.toFloat(),
                        y.toFloat(),
                        (radius + Math.round(borderWidth) + BORDER_PADDING).toFloat(),
                        paint!!)
                // The paint is shared by every shape here, so its style and stroke are restored
                // for the fill calls that follow.
                paint!!.style = Paint.Style.FILL_AND_STROKE
                paint!!.strokeWidth = 0f
            }

            val d = icon
            val currentText = text

            if (d != null) {
                var targetImageWidth = Math.round(d.intrinsicWidth * iconScale)
                var targetImageHeight = Math.round(d.intrinsicHeight * iconScale)

                val originalDrawableRatio = targetImageWidth.toFloat() / targetImageHeight
                if (originalDrawableRatio != 1f) {
                    //is not square
                    if (targetImageHeight > targetImageWidth) {
                        // This works out to roughly y, since integer division makes 3y/2 - y/2
                        // come close to y. A tall icon is shrunk to that height and its width is
                        // scaled by the same ratio. For example, with y = 100 a 50x200 icon has
                        // ratio 0.25 and extra -100, so its width becomes 50 - 25 = 25 and its
                        // height 100. Square icons keep their scaled size.
                        val availableHeight = 3 * y / 2 - y / 2
                        val extraRequiredHeight = availableHeight - targetImageHeight
                        if (extraRequiredHeight < 0) {
                            targetImageWidth += Math.round(extraRequiredHeight * originalDrawableRatio)
                            targetImageHeight = availableHeight
                        }
                    } else {
                        val availableWidth = 3 * x / 2 - x / 2
                        val extraRequiredWidth = availableWidth - targetImageWidth
                        if (extraRequiredWidth < 0) {
                            targetImageHeight += Math.round(extraRequiredWidth / originalDrawableRatio)
                            targetImageWidth = availableWidth
                        }
                    }
                }

                // The bounds are centred on the disc, which already includes any pressed shift.
                d.setBounds(x - targetImageWidth / 2,
                        y - targetImageHeight / 2,
                        x + targetImageWidth / 2,
                        y + targetImageHeight / 2)

                if (iconTint != 0) {
                    d.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
                }
                d.draw(canvas)
            } else if (currentText != null && currentText != "") {
                textPaint?.getTextBounds(currentText, 0, currentText.length, textBounds)

                val borderWidth = if (this.borderWidth > 0) {
                    this.borderWidth
                } else {
                    DEFAULT_PROGRESS_WIDTH
                }

                // When pressed, the label moves by twice the shadow radius so it follows the
                // shifted disc.
                val shadowOffset = if (currentState == DralaniaButtonStates.PRESSED) shadowRadius * 2 else 0
                // The text bounds are used to centre the glyphs: half the width and the left
                // bearing are subtracted horizontally, and half the height is added and the
                // descent subtracted vertically.
                canvas.drawText(
                        currentText,
                        (radius.toFloat()
                                - textBounds.width() / 2.0f
                                - textBounds.left + BORDER_PADDING.toFloat() * 2
                                + borderWidth
                                + shadowOffset.toFloat()),
                        (radius.toFloat()
                                + textBounds.height() / 2.0f
                                - textBounds.bottom + BORDER_PADDING.toFloat() * 2
                                + borderWidth
                                + shadowOffset.toFloat()),
                        textPaint!!
                )
            }

            if (currentState == DralaniaButtonStates.PRESSED) {
                paint!!.color = Color.BLACK
                // A black overlay at alpha 50/255 darkens the pressed or disabled disc. The alpha
                // is then reset because the paint is reused.
                paint!!.alpha = 50
                canvas.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), paint!!)
                paint!!.alpha = 255
            }

            if (currentState == DralaniaButtonStates.PROGRESS) {
                // The arc is centred on the ring line. With the numbers used above (radius 86,
                // width 6, padding 4) that is 96 px, so the 6 px stroke covers 93 to 99 and stays
                // inside the 100 px half-width.
                val padding = radius + Math.round(progressWidth) + BORDER_PADDING
                oval?.set((x - padding).toFloat(), (y - padding).toFloat(), (x + padding).toFloat(), (y + padding).toFloat())

                val angle = currentProgressAngle
                paint!!.style = Paint.Style.STROKE
                paint!!.strokeWidth = progressWidth
                paint!!.color = buttonBackgroundColor
                canvas.drawArc(oval!!, angle, PROGRESS_SWEEP_ANGLE, false, paint!!)
                paint!!.style = Paint.Style.FILL_AND_STROKE
                paint!!.strokeWidth = 0f

                // Requesting another frame from inside onDraw keeps the arc spinning for as long
                // as the state is PROGRESS.
                invalidate()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false during progress or while disabled leaves the event unconsumed, so it can
        // go to other handlers.
        if (currentState != DralaniaButtonStates.PROGRESS && enabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press that starts within one second of the last accepted click is
                    // swallowed, and no pressed state is shown.
                    if (System.currentTimeMillis() - lastClickTimestamp < 1000) return true
                    currentState = DralaniaButtonStates.PRESSED
                    invalidate()
                }

                MotionEvent.ACTION_UP -> {
                    currentState = DralaniaButtonStates.NORMAL
                    invalidate()
                    val currentTimestamp = System.currentTimeMillis()
                    // The debounce is checked again on release, and lastClickTimestamp is updated
                    // only when performClick actually runs.
                    if (currentTimestamp - lastClickTimestamp < 1000) return true
                    performClick()
                    lastClickTimestamp = currentTimestamp
                }

                MotionEvent.ACTION_CANCEL -> {
                    currentState = DralaniaButtonStates.NORMAL
                    invalidate()
                }

            }
        } else return false

        return true
    }

    companion object {
        private var BORDER_PADDING: Int = 0
        private var DEFAULT_PROGRESS_WIDTH: Float = 0.toFloat()
        private var SHADOW_OFFSET: Int = 0
        /**
         * One full rotation of the progress arc takes this many milliseconds. The arc itself
         * covers this many degrees of the circle.
         */
        private var PROGRESS_ROTATION_DURATION = 1000
        private var PROGRESS_SWEEP_ANGLE = 270f
    }
}
