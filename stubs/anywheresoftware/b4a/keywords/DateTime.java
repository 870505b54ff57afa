// Stand-in for the B4A runtime's DateTime keyword, with B4A's default time format.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(ticks);
    }
}
