// Stand-in for the PersianDate library: the Persian (solar hijri) date of a Gregorian day, handing
// on to ICU's Persian calendar.
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.GregorianCalendar;

public class PersianDate {
    /**
     * "y/m/d" (with the given separator) of the Gregorian year, month and day; today when all are 0,
     * by System.currentTimeMillis as DateTime.getNow reads it.
     */
    public String getDate(int year, int month, int day, String separator) {
        Calendar persian = Calendar.getInstance(new ULocale("en@calendar=persian"));
        persian.setTimeInMillis(year == 0 && month == 0 && day == 0 ? System.currentTimeMillis()
                : new GregorianCalendar(year, month - 1, day).getTimeInMillis());
        return persian.get(Calendar.YEAR) + separator + (persian.get(Calendar.MONTH) + 1) + separator + persian.get(Calendar.DAY_OF_MONTH);
    }
}
