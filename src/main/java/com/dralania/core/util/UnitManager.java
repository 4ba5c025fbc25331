/*
 * Converts stored metric values into the display system chosen through setSystemOfMeasurement, and
 * back, and returns localized unit labels for that system. The chosen system is static state read
 * by every switch below. It defaults to METRIC, and any value other than IMPERIAL falls back to
 * metric. Label methods return strings loaded by initStrings, so that must run with a Context
 * before any label is read.
 */
package com.dralania.core.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.dralania.core.R;
import com.dralania.core.model.UserSettings;

public class UnitManager {

    // Master const
    private static final int SENSOR_BATTERY_FULL_TIME_IN_SECONDS = 10 * 60 * 60; // 10hrs

    // Distance
    public static final double KM_IN_METERS = 1000;
    /**
     * Meters per mile, used as a divisor when converting from meters and as the distance in pace
     * and speed conversions.
     */
    public static final double MILES_IN_METERS = 1609.344;
    // Pace & Speed
    private static final double KMPH_IN_MPS = 3.6;
    private static final double MPH_IN_MPS = 2.23693629;
    // Others
    private static final int MINUTE_IN_SECONDS = 60;
    // Calories
    private static final double KCAL_IN_CAL = 1000;
    // Altitude
    private static final double FEET_IN_METERS = 0.3048;
    // Weight
    private static final double POUNDS_IN_KG = 0.45359237;
    // Height
    private static final double INCH_IN_CENTIMETERS = 2.54;

    // Units strings
    private static String KM_STRING;
    private static String MILES_STRING;
    private static String M_STRING;
    private static String FT_STRING;
    private static String MIN_STRING;
    private static String CM_STRING;
    private static String IN_STRING;
    private static String KG_STRING;
    private static String LB_STRING;
    private static String CELSIUS_STRING;
    private static String FAHRENHEIT_STRING;

    /**
     * Shared by all conversion and label methods. It takes effect on the next call, since nothing
     * is cached per system.
     */
    private static UserSettings.SystemOfMeasurement systemOfMeasurement = UserSettings.SystemOfMeasurement.METRIC;

    public static void setSystemOfMeasurement(UserSettings.SystemOfMeasurement systemOfMeasurement) {
        UnitManager.systemOfMeasurement = systemOfMeasurement;
    }

    /**
     * Fills the unit labels from string resources. Until this runs, they are null.
     */
    public static void initStrings(@NonNull Context context) {

        MIN_STRING = context.getString(R.string.units_minutes_short);
        KM_STRING = context.getString(R.string.units_kilometers);
        MILES_STRING = context.getString(R.string.units_miles);
        M_STRING = context.getString(R.string.units_meters);
        FT_STRING = context.getString(R.string.units_feet);
        CM_STRING = context.getString(R.string.units_centimeters);
        IN_STRING = context.getString(R.string.units_inch);
        KG_STRING = context.getString(R.string.units_kilograms);
        LB_STRING = context.getString(R.string.units_pounds);
        CELSIUS_STRING = context.getString(R.string.units_celsius);
        FAHRENHEIT_STRING = context.getString(R.string.units_fahrenheit);
    }

    @NonNull
    public static String paceUnit2LineString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // Two-line label: the minutes label on the first line, then a slash and the miles
                // label on the second.
                result = String.format("%s\n/%s", MIN_STRING, MILES_STRING);
                break;
            case METRIC:
            default:
                result = String.format("%s\n/%s", MIN_STRING, KM_STRING);
                break;
        }
        return result;
    }

    @NonNull
    public static String paceUnit1LineString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = String.format("/%s", MILES_STRING);
                break;
            case METRIC:
            default:
                result = String.format("/%s", KM_STRING);
                break;
        }
        return result;
    }

    @NonNull
    public static String distanceUnitString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = MILES_STRING;
                break;
            case METRIC:
            default:
                result = KM_STRING;
                break;
        }
        return result;
    }

    @NonNull
    public static String altitudeUnitString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = FT_STRING;
                break;
            case METRIC:
            default:
                result = M_STRING;
                break;
        }
        return result;
    }

    @NonNull
    public static String temperatureUnitString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = FAHRENHEIT_STRING;
                break;
            case METRIC:
            default:
                result = CELSIUS_STRING;
                break;
        }
        return result;
    }

    @NonNull
    public static String weightUnitString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = LB_STRING;
                break;
            case METRIC:
            default:
                result = KG_STRING;
                break;
        }
        return result;
    }

    @NonNull
    public static String stepLengthUnitString() {
        @NonNull String result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = IN_STRING;
                break;
            case METRIC:
            default:
                result = CM_STRING;
                break;
        }
        return result;
    }

    // Distance
    public static double convertMetersToDistanceUnit(int meters) {
        // Example: 5000 meters gives 5.0 in metric and about 3.107 in imperial (5000 / 1609.344).
        double result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = meters / MILES_IN_METERS;
                break;
            case METRIC:
                result = meters / KM_IN_METERS;
                break;
            default:
                result = meters / KM_IN_METERS;
                break;
        }
        return result;
    }

    // Distance
    public static int convertDistanceToMeters(double distance) {
        // Rounds to the nearest whole meter. Example: 3.1 miles is 4988.97 m, which becomes 4989.
        int result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                result = (int) Math.round(distance * MILES_IN_METERS);
                break;
            case METRIC:
                result = (int) Math.round(distance * KM_IN_METERS);
                break;
            default:
                result = (int) Math.round(distance * KM_IN_METERS);
                break;
        }
        return result;
    }

    // Pace & Speed
    public static int convertSpeedToPace(double speed) {
        // A speed of zero returns 0 rather than an infinite pace. With speed in meters per second,
        // the result is seconds per km or per mile: 4 m/s gives 250 in metric and 402 in imperial
        // (1609.344 / 4 = 402.34).
        if (speed == 0) return 0; // don't return Infinity
        int pace;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                pace = (int) Math.round(MILES_IN_METERS / speed);
                break;
            case METRIC:
                pace = (int) Math.round(KM_IN_METERS / speed);
                break;
            default:
                pace = (int) Math.round(KM_IN_METERS / speed);
                break;
        }
        return pace;
    }

    // Pace & Speed
    public static double convertPaceToSpeed(int pace) {
        // This is the inverse of convertSpeedToPace, and a pace of zero returns 0.0. Example: 250
        // seconds per km gives 4.0 in metric.
        if (pace == 0) return 0.0; // don't return Infinity
        double speed;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                speed = MILES_IN_METERS / pace;
                break;
            case METRIC:
                speed = KM_IN_METERS / pace;
                break;
            default:
                speed = KM_IN_METERS / pace;
                break;
        }
        return speed;
    }

    // Others
    @NonNull
    public static Pair<Integer, Integer> convertSecondsToMinutesAndSeconds(int seconds) {
        // Uses integer division and remainder. Example: 125 gives (2, 5). A negative input gives
        // negative parts, for example -65 gives (-1, -5).
        int minutes = seconds / MINUTE_IN_SECONDS;
        int resultSeconds = seconds % MINUTE_IN_SECONDS;
        return new Pair<>(minutes, resultSeconds);
    }

    @NonNull
    public static Pair<Integer, Double> convertCmToFeetAndInch(double cm) {

        // Rounds to the nearest half inch before splitting. Example: 180 cm is 70.87 in, which
        // doubles to 141.73, rounds to 142, and halves to 71.0. That gives 5 feet and 11.0 inches.
        double inches = Math.round((cm / INCH_IN_CENTIMETERS) * 2) / 2.0;
        Integer feet = ((int) inches) / 12;
        Double inch = inches % 12;
        return new Pair<>(feet, inch);
    }

    public static double convertCmToInches(double cm) {
        // Uses the same half-inch rounding as above without splitting, so 180 cm gives 71.0.
        return Math.round((cm / INCH_IN_CENTIMETERS) * 2) / 2.0;
    }

    /**
     * Takes seconds per km and scales it by kilometers per mile. Example: 300 s/km becomes 482.8,
     * rounded to 483 s/mile.
     */
    public static int getMetricPaceInCurrentUnit(int pace) {
        if (pace == 0) return 0;
        int result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // seconds per km -> seconds per mile
                result = (int) Math.round(pace * 1.609344);
                break;
            case METRIC:
                result = pace;
                break;
            default:
                result = pace;
                break;
        }
        return result;
    }

    public static int getMetricTemperatureInCurrentUnit(int temperature) {
        int result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // Converts Celsius to Fahrenheit and rounds. Examples: 20 gives 68, and -3 gives
                // 26.6, which rounds to 27.
                result = (int) Math.round(temperature * 1.8 + 32);
                break;
            case METRIC:
                result = temperature;
                break;
            default:
                result = temperature;
                break;
        }
        return result;
    }

    public static int getMetricAltitudeInCurrentUnit(int altitude) {
        int result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // Meters to feet, rounded. Example: 100 m gives 328.08, which becomes 328.
                result = (int) Math.round(altitude / FEET_IN_METERS);
                break;
            case METRIC:
                result = altitude;
                break;
            default:
                result = altitude;
                break;
        }
        return result;
    }

    public static double getMetricHeightInCurrentUnit(double height) {
        double result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // Centimeters to inches without the half-inch rounding of convertCmToInches, so
                // 180 gives about 70.87.
                result = height / INCH_IN_CENTIMETERS;
                break;
            case METRIC:
                result = height;
                break;
            default:
                result = height;
                break;
        }
        return result;
    }

    public static double getMetricWeightInCurrentUnit(double weight) {
        double result;
        switch (systemOfMeasurement) {
            case IMPERIAL:
                // Kilograms to pounds. Example: 70 kg gives about 154.32.
                result = weight / POUNDS_IN_KG;
                break;
            case METRIC:
                result = weight;
                break;
            default:
                result = weight;
                break;
        }
        return result;
    }

    public static int getSensorRemainingTimeFromBatteryLevel(int batteryLevel) {
        // Scales a percentage of the 10-hour full-charge time. The float division keeps fractions
        // before rounding. Example: 50 gives 18000 seconds.
        return Math.round((batteryLevel / 100.f) * SENSOR_BATTERY_FULL_TIME_IN_SECONDS);
    }

    public static double convertCaloriesToKiloCalories(int calories) {
        // Example: 2500 gives 2.5.
        return calories / KCAL_IN_CAL;
    }

    public static double convertFeetAndInchToCm(double feet, double inch) {
        // Example: 5 feet 11 inches is 71 inches, which gives 180.34 cm.
        return (feet * 12 + inch) * INCH_IN_CENTIMETERS;
    }

    public static double convertLbsToKg(double lbs) {
        // Example: 150 lb gives about 68.04 kg.
        return lbs * POUNDS_IN_KG;
    }
}
