/*
 * Builds a collapsible panel: init inflates a title and a content layout named in XML attributes
 * into a fixed shell, measures both later, and switches the view's own layout height between the
 * title height and title plus content height when the title is tapped. Both heights start at -1
 * and are filled by separate callbacks. Until both are known, setExpandedWithoutAnimation only
 * records the wanted state in shouldExpand, and whichever callback finishes second applies it.
 * setExpanded animates the height through a reused ValueAnimator and rotates the chevron.
 * setContentHeight and recalculateContentHeight let callers refresh the content height after its
 * children change.
 */
package com.dralania.dralania.ui.common.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.dralania.dralania.R;

/**
 * A view with expandable content.
 */
public class ExpandableView extends ConstraintLayout implements View.OnClickListener {

    private boolean isExpanded = false;
    /**
     * Loaded once in init and reused for every toggle, so their listeners are cleared before each
     * run.
     */
    private ValueAnimator expandAnimator, collapseAnimator;

    private ConstraintLayout titleLayout, contentLayout;
    private ImageView chevronIcon;
    /**
     * -1 means not yet measured, and no instant resize happens until both values are set.
     */
    private int titleHeight = -1, contentHeight = -1;
    /**
     * Holds an expand request made while a height was still unknown, for the measurement callbacks
     * to apply.
     */
    private boolean shouldExpand = false;
    /**
     * Gates only taps on the title; setExpanded can still be called directly.
     */
    private boolean isExpandable = true;

    public ExpandableView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the shell first, then reads the attributes, where -1 or null means an attribute is
     * not set.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the view stays empty and every view field stays null.
        if (layoutInflater == null) return;

        layoutInflater.inflate(R.layout.view_expandable, this, true);

        titleLayout = (ConstraintLayout) findViewById(R.id.titleLayout);
        contentLayout = (ConstraintLayout) findViewById(R.id.contentLayout);
        chevronIcon = (ImageView) findViewById(R.id.rightChevronIcon);
        expandAnimator = (ValueAnimator) AnimatorInflater.loadAnimator(context, R.animator.expand_value_animator);
        collapseAnimator = (ValueAnimator) AnimatorInflater.loadAnimator(context, R.animator.collapse_value_animator);

        // Without attributes nothing is inflated into the title or content, no click listener is
        // attached, and both heights stay -1.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView);
        int titleLayoutResId = ta.getResourceId(R.styleable.ExpandableView_titleLayout, -1);
        int contentLayoutResId = ta.getResourceId(R.styleable.ExpandableView_contentLayout, -1);
        // -1 marks an absent tint, so an opaque white tint, whose ARGB int is also -1, is treated
        // as unset.
        int chevronTintColor = ta.getColor(R.styleable.ExpandableView_chevronIconTint, -1);
        boolean showChevron = ta.getBoolean(R.styleable.ExpandableView_chevronEnabled, true);
        Drawable chevron = ta.getDrawable(R.styleable.ExpandableView_chevronIcon);
        float marginEnd = ta.getDimension(R.styleable.ExpandableView_chevronMarginEnd, -1);
        ta.recycle();

        if (titleLayoutResId != -1) {
            layoutInflater.inflate(titleLayoutResId, titleLayout, true);
            // Waits for the first layout pass to read the title's measured height; the listener
            // removes itself so it runs only once.
            titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            titleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            titleHeight = titleLayout.getMeasuredHeight();
                            // If an expand was requested before measuring and the content is
                            // already measured, the view opens at once; otherwise it starts
                            // collapsed at the title height alone.
                            if (shouldExpand && contentHeight != -1 && titleHeight != -1)
                                setExpandedWithoutAnimation(true);
                            else {
                                layoutParams.height = titleHeight;
                                setLayoutParams(layoutParams);
                            }

                            // Content that is still GONE here is made visible only after the
                            // view's height has been set.
                            if (contentLayout != null && contentLayout.getVisibility() == View.GONE)
                                contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
            );
            // Moves the chevron to the end of its parent's drawing order so the newly inflated
            // title views do not cover it.
            chevronIcon.bringToFront();
        }

        if (contentLayoutResId != -1) {
            layoutInflater.inflate(contentLayoutResId, contentLayout, true);
            // Posting defers the measure so getWidth() is read after construction, when it is no
            // longer zero.
            contentLayout.post(() -> {
                int measureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
                // A height spec of 0 is UNSPECIFIED with size 0, so the content reports its full
                // natural height for the given width.
                contentLayout.measure(measureSpec, 0);
                contentHeight = contentLayout.getMeasuredHeight();
                // Same pending-expand check as in the title callback, because either callback may
                // finish first.
                if (shouldExpand && contentHeight != -1 && titleHeight != -1) setExpandedWithoutAnimation(true);
            });
        } else {
            // With no content there is nothing to expand, so the chevron is hidden, and
            // chevronEnabled set to true does not bring it back here.
            chevronIcon.setVisibility(View.GONE);
        }

        if (!showChevron) chevronIcon.setVisibility(View.GONE);
        // A custom drawable starts at rotation 0, whereas toggling later sets 90 or 270 degrees.
        if (chevron != null) {
            chevronIcon.setImageDrawable(chevron);
            chevronIcon.setRotation(0);
        }
        if (chevronTintColor != -1) chevronIcon.setColorFilter(chevronTintColor);
        if (marginEnd != -1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chevronIcon.getLayoutParams();
            // The dimension is in pixels and is rounded, so 12.6 becomes 13.
            layoutParams.setMarginEnd(Math.round(marginEnd));
            chevronIcon.setLayoutParams(layoutParams);
        }

        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (isExpandable) setExpanded(!isExpanded);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Returns early if already in the requested state; otherwise isExpanded flips at once, before
     * the animation has run.
     */
    public void setExpanded(boolean expand) {
        if (isExpanded == expand) return;

        // Blocks taps on the title until the animation ends, so a second tap cannot start the
        // opposite animator mid-run.
        titleLayout.setClickable(false);
        isExpanded = expand;

        ValueAnimator valueAnimator = expand ? expandAnimator : collapseAnimator;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Both animators are reused, so earlier listeners are removed first; otherwise each toggle
        // would add another height updater and end listener.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.removeAllListeners();
        valueAnimator.addUpdateListener((valueAnimator1) -> {
            float val = (float) valueAnimator1.getAnimatedValue();
            // Height is the title plus a fraction of the content: with titleHeight 100,
            // contentHeight 240 and an animated value of 0.5 the height becomes 100 + 120 = 220.
            // The same LayoutParams object is changed on every frame.
            layoutParams.height = titleHeight + Math.round(contentHeight * val);
            setLayoutParams(layoutParams);
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                titleLayout.setClickable(true);
            }
        });

        // 270 degrees marks expanded and 90 collapsed; the chevron turns over 300 ms, whatever the
        // height animator's duration is.
        float endRotation = expand ? 270 : 90;
        chevronIcon.animate()
                .rotation(endRotation)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Applies the state at once when both heights are known; otherwise it stores it in
     * shouldExpand for the measurement callbacks in init.
     */
    public void setExpandedWithoutAnimation(boolean expand) {
        if (titleHeight == -1 || contentHeight == -1) {
            this.shouldExpand = expand;
            return;
        }
        if (isExpanded == expand) return;

        isExpanded = expand;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (expand) layoutParams.height = titleHeight + contentHeight;
        else layoutParams.height = titleHeight;
        setLayoutParams(layoutParams);

        chevronIcon.setRotation(expand ? 270 : 90);
    }

    /**
     * Only stores the value; the view's height changes at the next expand or collapse, or at
     * setContentHeight while expanded.
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * While expanded, the view is resized at once to the title plus the new content height; while
     * collapsed, the value is kept for the next expansion.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        if (isExpanded) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = titleHeight + contentHeight;
            setLayoutParams(layoutParams);
        }
    }

    public ConstraintLayout getTitleLayout() {
        return titleLayout;
    }

    public ConstraintLayout getContentLayout() {
        return contentLayout;
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
    }

    public void setChevronEnabled(boolean chevronEnabled) {
        if (!chevronEnabled) {
            chevronIcon.setVisibility(GONE);
        } else {
            chevronIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Re-measures the content at the current width on a later pass and stores the result. It
     * neither resizes the view nor changes the isExpanded field, which the parameter shadows, and
     * the argument only sets the chevron to 270 for true or 90 for false.
     */
    public void recalculateContentHeight(boolean isExpanded) {
        contentLayout.post(() -> {
            int measureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            contentLayout.measure(measureSpec, 0);
            int cHeight = contentLayout.getMeasuredHeight();
            if (cHeight != contentHeight) {
                contentHeight = cHeight;
            }
            chevronIcon.setRotation(isExpanded ? 270 : 90);
        });
    }
}
