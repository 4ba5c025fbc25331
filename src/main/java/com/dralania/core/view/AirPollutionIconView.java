/*
 * Image view that shows an icon for an AirPollution value. setAirPollution makes the view visible
 * and then chooses a drawable. A null value, or any value other than GOOD or POLLUTED, leaves the
 * view invisible, which still keeps its layout space.
 */
package com.dralania.core.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dralania.core.R;
import com.dralania.core.model.AirPollution;

public class AirPollutionIconView extends AppCompatImageView {

    public AirPollutionIconView(Context context) {
        super(context);
    }

    public AirPollutionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AirPollutionIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAirPollution(@Nullable AirPollution pollution) {
        if (pollution == null) {
            setVisibility(INVISIBLE);
            return;
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        switch (pollution) {
            case GOOD:
                setImageResource(R.drawable.ic_air_pollution_good);
                break;
            case POLLUTED:
                setImageResource(R.drawable.ic_air_pollution_polluted);
                break;
            // Other values hide the view again after it was made visible above. The previous image
            // stays set.
            default:
                setVisibility(INVISIBLE);
                break;
        }
    }
}
