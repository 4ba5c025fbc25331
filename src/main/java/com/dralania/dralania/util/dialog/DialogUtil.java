/*
 * Integer button codes and a source-only IntDef, so lint accepts only POSITIVE, NEUTRAL or
 * NEGATIVE values.
 */
package com.dralania.dralania.util.dialog;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogUtil {

    public static final int POSITIVE = 0;
    public static final int NEUTRAL = 1;
    public static final int NEGATIVE = 2;

    @IntDef({POSITIVE, NEUTRAL, NEGATIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogButtonAction {}

}
