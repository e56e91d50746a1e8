package com.syvalio.app.presentation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd", bills "yyyy-MM-dd HH:mm:ss") and as the screens
 * show them ("dd/MM/yyyy", hours "HH:mm").
 */
public class DateUtils {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SCREEN_DATE = "dd/MM/yyyy";

    public static String formatToDateServer(Calendar calendar) {
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(calendar.getTime());
    }

    /**
     * Reads a server or a screen date; text in neither form gives today.
     */
    public static Calendar toCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        for (String pattern : new String[]{SERVER_DATE, SCREEN_DATE}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                calendar.setTime(format.parse(date));
                return calendar;
            } catch (ParseException e) {
                // tries the next form
            }
        }
        return calendar;
    }

    /**
     * Today at the given "HH:mm".
     */
    public static Calendar hhMMtoCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        String[] parts = time.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        return calendar;
    }

    public static String formatToDateScreen(int year, int month, int day) {
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }

    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * The day of a server date or date and time, as the screens show it.
     */
    public static String formatToDayMonthYear(String dateTime) {
        if (dateTime == null || dateTime.length() < SERVER_DATE.length()) {
            return "";
        }
        Calendar calendar = toCalendar(dateTime.substring(0, SERVER_DATE.length()));
        return new SimpleDateFormat(SCREEN_DATE, Locale.US).format(calendar.getTime());
    }
}
