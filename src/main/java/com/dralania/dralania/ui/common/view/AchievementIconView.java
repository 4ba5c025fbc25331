/*
 * Image view that shows an achievement icon picked by a code string. The code is lowercased,
 * joined into a drawable name and looked up through DrawableUtil. One setter loads the color or
 * grey image with Glide, and the other tints the grey image with a color filter. A null code hides
 * the view, and a non-null code shows it again. showAnimation plays a pulse made of two chained
 * scale animations.
 */
package com.dralania.dralania.ui.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.bumptech.glide.Glide;
import com.dralania.core.util.DrawableUtil;

/**
 * Class for displaying a user's achievement icon.
 */
public class AchievementIconView extends AppCompatImageView {
    private static final float ICON_BASE_SCALE = 0.23f;
    private static final String ICON_PREFIX = "ic_achievement_";
    private static final String GREY_POSTFIX = "_grey";
    /**
     * Length of each half of the pulse in milliseconds, so a full grow-and-shrink takes 500 ms.
     */
    private static final long ANIMATION_HALF_LENGTH = 250;
    private static final float ANIMATION_SCALE = 1.5f;


    /**
     * Context saved at construction. The tint setter uses it to load drawables.
     */
    private Context context;

    public AchievementIconView(Context context) {
        super(context);
        init(context);
    }

    public AchievementIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AchievementIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setAchievementIconCode(@Nullable String achievementCode, @Nullable Boolean colored) {
        if (achievementCode == null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            setVisibility(INVISIBLE);
            return;
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        // A null flag counts as uncolored, so the grey image is chosen.
        if (colored == null) {
            colored = false;
        }

        String code = achievementCode.toLowerCase();
        // For example, code "First" with colored false gives the name "ic_achievement_first_grey".
        String drawableName = ICON_PREFIX + code + (colored ? "" : GREY_POSTFIX);
        if (colored) {
            // Colored icons are drawn 20 percent larger. The else branch resets the scale to 1 so
            // an icon switched back to grey does not keep the enlarged size.
            setScaleX(1.2f);
            setScaleY(1.2f);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }

        Integer drawableId = DrawableUtil.getDrawableIdByName(drawableName);
        // If no drawable matches the name, the view keeps whatever image it showed before.
        if (drawableId != null) {
            Glide.with(this)
                    .load(drawableId)
                    .into(this);
        }
    }

    public void setAchievementIconCode(@Nullable String achievementCode, int color) {
        if (achievementCode == null) {
            setVisibility(INVISIBLE);
            return;
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        String code = achievementCode.toLowerCase();
        String drawableName = ICON_PREFIX + code + GREY_POSTFIX;

        Integer drawableId = DrawableUtil.getDrawableIdByName(drawableName);
        if (drawableId != null) {
            // The cast expects a bitmap resource. Any other drawable type throws
            // ClassCastException here.
            BitmapDrawable bmDrawable = (BitmapDrawable)context.getDrawable(drawableId);
            if (bmDrawable != null) {
                setImageDrawable(bmDrawable);
            }
        }
        // The tint is applied even when no drawable was found, so it then colors the image already
        // shown.
        setColorFilter(color);
    }

    public void showAnimation() {
        // Grows both axes from 1 to 1.5 times around the view's center, with both pivots at 0.5
        // relative to the view itself.
        final ScaleAnimation scaleUpAnimation = new ScaleAnimation(
                1f, ANIMATION_SCALE, 1f, ANIMATION_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setInterpolator(new AccelerateInterpolator());
        scaleUpAnimation.setDuration(ANIMATION_HALF_LENGTH);

        final ScaleAnimation scaleDownAnimation = new ScaleAnimation(
                ANIMATION_SCALE, 1f, ANIMATION_SCALE, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setInterpolator(new DecelerateInterpolator());
        scaleDownAnimation.setDuration(ANIMATION_HALF_LENGTH);

        scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the shrink only when the grow ends makes the two halves run in sequence
                // and return the icon to normal size.
                startAnimation(scaleDownAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(scaleUpAnimation);
    }
}
