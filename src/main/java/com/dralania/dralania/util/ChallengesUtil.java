/*
 * Turns challenge data into display text. A type string ("distance", "time" or "pace") selects a
 * strategy that supplies a title resource, a unit label and a value formatter. Each public method
 * looks up the type in a fixed map and falls back when the type is unknown. getChallengeName reads
 * the code as a month number and puts that month's name into the type's title.
 */
package com.dralania.dralania.util;

import android.content.Context;

import com.dralania.core.util.UnitFormatter;
import com.dralania.core.util.UnitManager;
import com.dralania.dralania.R;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class ChallengesUtil {

    /**
     * Value is in meters: it is rounded to an int, converted to the user's distance unit, then
     * formatted. For example, 1234.6 becomes 1235 meters before conversion.
     */
    private static ChallengeType distanceChallengeType = new ChallengeType() {
        @Override
        public int resId() {
            return R.string.social_hall_of_fame_distance_challenge_title;
        }

        @Override
        public String unit() {
            return UnitManager.distanceUnitString();
        }

        @Override
        public String formattedValue(Double value) {
            return UnitFormatter.INSTANCE.formatDistance(UnitManager.convertMetersToDistanceUnit((int) Math.round(value)));
        }
    };

    /**
     * Time has no unit label; the value is rounded to an int before formatTime.
     */
    private static ChallengeType timeChallengeType = new ChallengeType() {
        @Override
        public int resId() {
            return R.string.social_hall_of_fame_time_challenge_title;
        }

        @Override
        public String unit() {
            return "";
        }

        @Override
        public String formattedValue(Double value) {
            return UnitFormatter.INSTANCE.formatTime((int) Math.round(value));
        }
    };

    /**
     * The value is a speed: it is first turned into a pace, then shown in the user's current unit.
     */
    private static ChallengeType paceChallengeType = new ChallengeType() {
        @Override
        public int resId() {
            return R.string.social_hall_of_fame_pace_challenge_title;
        }

        @Override
        public String unit() {
            return UnitManager.paceUnit1LineString();
        }

        @Override
        public String formattedValue(Double value) {
            int pace =  UnitManager.convertSpeedToPace(value);
            return UnitFormatter.INSTANCE.formatPace(UnitManager.getMetricPaceInCurrentUnit(pace));
        }
    };

    /**
     * Built once when the class loads; the three strategy fields are declared above it, so they
     * are already set when the map is filled.
     */
    private static final Map<String, ChallengeType> challengeTypeMap = createChallengeTypeMap();

    private ChallengesUtil(){}

    private static Map<String, ChallengeType> createChallengeTypeMap() {
        Map<String, ChallengeType> result = new HashMap<>();
        result.put("distance", distanceChallengeType);
        result.put("time", timeChallengeType);
        result.put("pace", paceChallengeType);
        return result;
    }

    public static String getChallengeName(Context context, String code, String type) {
        ChallengeType challengeType = challengeTypeMap.get(type);
        // The code must be numeric: a null or non-numeric code throws NumberFormatException here,
        // before the type is checked.
        Integer month = Integer.valueOf(code);

        // For example, code "3" with type "pace" yields the pace title with the third month's
        // name; "0", "13" or an unknown type returns the code unchanged.
        if (challengeType == null || month <= 0 || month > 12)
            return code;

        return context.getString(challengeType.resId(), getMonth(month));
    }

    public static String getChallengeUnit(String challengeType) {
        ChallengeType type = challengeTypeMap.get(challengeType);

        // An unknown or null type gives an empty unit.
        return type != null ? type.unit() : "";
    }

    public static String getChallengeFormattedValue(String challengeType, Double value) {
        ChallengeType type = challengeTypeMap.get(challengeType);

        // Falls back to String.valueOf when the type is unknown or the value is null, so a null
        // value shows as the text "null".
        return type != null && value != null ? type.formattedValue(value) : String.valueOf(value);
    }

    private interface ChallengeType {
        int resId();
        String unit();
        String formattedValue(Double value);
    }

    /**
     * Returns the full month name with its first letter capitalized, for a month number from 1 to 12.
     */
    private static String getMonth(int month) {
        // Uses the default locale's month names; index month - 1 is safe because getChallengeName
        // only passes 1 to 12.
        String[] monthNames = new DateFormatSymbols().getMonths();
        String monthString = monthNames[month - 1];
        // Upper-cases only the first character, for example "march" becomes "March" in locales
        // that write month names in lower case.
        return monthString.substring(0, 1).toUpperCase() + monthString.substring(1);
    }
}
