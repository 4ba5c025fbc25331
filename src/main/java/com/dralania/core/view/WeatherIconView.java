/*
 * Image view that displays a drawable chosen by a weather icon code, starting with a default icon.
 * Without the fallback flag, setWeatherIconCode hides the view for null, "na" or "44". With the
 * flag, the view stays visible and null is treated as "44". Any other code is turned into a
 * drawable name and looked up at runtime.
 */
package com.dralania.core.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dralania.core.R;

public class WeatherIconView extends AppCompatImageView {

    private static final int DEFAULT_WEATHER_ICON = R.drawable.ic_weather_30;
    private static final String ICON_PREFIX = "ic_weather_";
    private static final String DRAWABLE_DEF_TYPE = "drawable";
    private Context context;

    public WeatherIconView(Context context) {
        super(context);
        init(context);
    }

    public WeatherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setImageResource(DEFAULT_WEATHER_ICON);
    }

    public void setWeatherIconCode(@Nullable String weatherIconCode, boolean showFallbackIcon) {
        // Codes other than null, "na" and "44" make the view visible and continue to the lookup
        // below.
        if (!showFallbackIcon) {
            if (weatherIconCode == null || weatherIconCode.equals("na")
                    || weatherIconCode.equals("44")) {
                setVisibility(INVISIBLE);
                return;
            } else if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }

            // With the fallback flag, only null is replaced, so "na" is passed through to the
            // lookup unchanged.
            if (weatherIconCode == null) {
                weatherIconCode = "44";
            }
        }
        // Builds the resource name from the prefix. Example: code "12" looks up drawable
        // "ic_weather_12" in this app's package. getIdentifier returns 0 when no drawable has that
        // name.
        int resourceId = context.getResources().getIdentifier(ICON_PREFIX + weatherIconCode, DRAWABLE_DEF_TYPE, context.getPackageName());

        setImageResource(resourceId);
    }
}
