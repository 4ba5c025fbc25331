/*
 * Builds a gauge: the constructors inflate a layout into this ConstraintLayout, bind its child
 * views, then read optional XML attributes for three labels, a bottom margin on the fill, a
 * background drawable and an animation duration. Callers color the fill with setGradientColor and
 * drive it through gradientFillPercent, whose setter animates the fill view's horizontal scale.
 * One stored animator is shared between assignments, so a new value cancels the animation still
 * running.
 */
package com.dralania.dralania.ui.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R

import kotlin.math.roundToInt

/** A view with three labels and an animated gradient fill. */
class GradientView : ConstraintLayout
{
  @BindView(R.id.oneThirdLabel) lateinit var oneThirdLabel: TextView
  @BindView(R.id.twoThirdLabel) lateinit var twoThirdLabel: TextView
  @BindView(R.id.threeThirdLabel) lateinit var threeThirdLabel: TextView
  @BindView(R.id.lowerBoundTextView) lateinit var lowerBoundTextView: TextView
  @BindView(R.id.upperBoundTextView) lateinit var upperBoundTextView: TextView
  @BindView(R.id.upperBoundDividerView) lateinit var upperBoundDividerView: View
  @BindView(R.id.lowerBoundDividerView) lateinit var lowerBoundDividerView: View
  @BindView(R.id.gradientFillView) lateinit var gradientFillView: View
  @BindView(R.id.gradientBackgroundView) lateinit var gradientBackgroundView: View
  // Held so the next gradientFillPercent assignment can cancel an animation that is still running.
  private var animator: ValueAnimator? = null
  // Milliseconds per fill animation, which loadAttrs may replace with the animationDuration
  // attribute.
  private var animationDuration = 950

  constructor(context: Context): super(context)
  {
    this.init(context, null)
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)
  {
    this.init(context, attributeSet)
  }

  constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)
  {
    this.init(context, attributeSet)
  }

  private fun init(context: Context, attributeSet: AttributeSet?)
  {
    // Inflation attaches the layout's children directly to this view. Binding must follow it and
    // come before loadAttrs, which writes to the bound lateinit views.
    LayoutInflater.from(context).inflate(R.layout.view_gradient, this, true)
    ButterKnife.bind(this)
    if (attributeSet != null) {
      this.loadAttrs(attributeSet)
    }
  }

  private fun loadAttrs(attributeSet: AttributeSet)
  {
    val typedArray = this.context.obtainStyledAttributes(attributeSet, R.styleable.GradientView)
    try {
      val oneThird = typedArray.getText(R.styleable.GradientView_oneThirdLabel)
      val twoThird = typedArray.getText(R.styleable.GradientView_twoThirdLabel)
      val threeThird = typedArray.getText(R.styleable.GradientView_threeThirdLabel)
      // The dimension is in pixels and rounded, so 12.6 px becomes 13. An absent attribute gives
      // 0, which leaves the layout's own margin untouched.
      val bottomMargin = typedArray.getDimension(R.styleable.GradientView_gradientViewBottomMargin, 0F).roundToInt()
      // -1 marks an absent background attribute and hides the background view below.
      val backgroundResourceId = typedArray.getResourceId(R.styleable.GradientView_gradientViewBackground, -1)
      this.animationDuration = typedArray.getInt(R.styleable.GradientView_animationDuration, 950)
      // Assign data
      this.oneThirdLabel.text = oneThird
      this.twoThirdLabel.text = twoThird
      this.threeThirdLabel.text = threeThird
      if (bottomMargin != 0) {
        // Apply the configured bottom margin to the gradient fill
        val params = this.gradientFillView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        // Reassigning the params requests a new layout so the changed margin takes effect.
        this.gradientFillView.layoutParams = params
      }

      if (backgroundResourceId != -1) {
        this.gradientBackgroundView.visibility = View.VISIBLE
        this.gradientBackgroundView.background = this.context.getDrawable(backgroundResourceId)
      } else
      {
        this.gradientBackgroundView.visibility = View.GONE
      }
    } finally {
      // Recycled in finally so the typed array is released even if reading or applying an
      // attribute throws.
      typedArray.recycle()
    }
  }

  fun setGradientColor(color: Int)
  {
    // The fill fades from fully transparent white on the left to the given color on the right.
    val startColorInt = Color.argb(0, 255, 255, 255)
    this.gradientFillView.background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(startColorInt, color))
  }

  /** Animates the horizontal scale of the fill view to the new value. */
  var gradientFillPercent: Float = 0F
    set(percent)
    {
      // Assigning the current target again leaves any running animation alone.
      if (field == percent) return

      this.animator?.cancel()
      // Starts from the previously assigned target, not from the displayed scaleX. For example,
      // going from 0.5 to 0.8 scales the fill from half to 0.8 of its width over the duration.
      val valueAnimator = ValueAnimator.ofFloat(field, percent)
      valueAnimator.interpolator = FastOutSlowInInterpolator()
      valueAnimator.duration = this.animationDuration.toLong()
      valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
          val animatedValue = animation!!.animatedValue as Float
          gradientFillView.scaleX = animatedValue
        }
      })
      valueAnimator.start()
      this.animator = valueAnimator
      // The field takes the target at once, so reads return it while the animation is still
      // running.
      field = percent
    }
}
