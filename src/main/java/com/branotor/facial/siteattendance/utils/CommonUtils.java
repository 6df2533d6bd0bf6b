package com.branotor.facial.siteattendance.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers shared by the screens: status bar colour, stored preferences and the date and time
 * texts of the rows, made from the server's ISO date-time strings.
 */
public class CommonUtils {

    /**
     * Rows per page asked for by the notification lists. PaginationScrollListener loads the next
     * page only once 50 rows are shown, so a page must hold at least that many.
     */
    public static final Integer pageSize = 50;

    private static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static void setPrefEmployee(Context context, String value, String key) {
        context.getSharedPreferences(SystemConstants.PREF_EMP_DETAILS, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences(SystemConstants.PREF_EMP_DETAILS, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    /**
     * Stores the picked site in "myPrefs", where ApiClient's token refresh reads the id as tenant.
     */
    public static void setLocationSelected(Context context, String id, String name) {
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("currentLocationId", id)
                .putString("currentLocationName", name)
                .apply();
    }

    /**
     * "2024-03-05T09:07:00" gives "09:07".
     */
    public static String convertDateToHM(String dateTime) {
        return convert(dateTime, ISO_DATE_TIME, "HH:mm");
    }

    /**
     * "2024-03-05T00:00:00" gives "05 Mar".
     */
    public static String convertDataMonthFormat(String dateTime) {
        return convert(dateTime, ISO_DATE_TIME, "dd MMM");
    }

    /**
     * Hours "08:30:00" give "08:30".
     */
    public static String converHHMM(String hours) {
        return convert(hours, "HH:mm:ss", "HH:mm");
    }

    /**
     * "2024-03-05T00:00:00" gives "05-03-2024".
     */
    public static String convertDate(String dateTime) {
        return convert(dateTime, ISO_DATE_TIME, "dd-MM-yyyy");
    }

    /**
     * "2024-03-05T00:00:00" gives "05 Mar 2024".
     */
    public static String convertDateTimeFormat(String dateTime) {
        return convert(dateTime, ISO_DATE_TIME, "dd MMM yyyy");
    }

    /**
     * Text that does not match the input pattern is returned unchanged.
     */
    private static String convert(String value, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH)
                    .format(new SimpleDateFormat(from, Locale.ENGLISH).parse(value));
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }
}
