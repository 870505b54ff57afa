// Stand-in for the B4A runtime's Common keywords: constants, logging, string formatting and sub
// calls, which run by reflection and post to Android's main looper.
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final Regex Regex = new Regex();

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static String SmartStringFormatter(String format, Object value) {
        String s = BA.ObjectToString(value);
        if (!format.equals("xml")) return s;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    public static Exception LastException(BA ba) {
        return (ba.processBA != null ? ba.processBA : ba).lastException;
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return callSub(target, sub, arg);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> callSub(target, sub, arg));
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, ms);
    }

    /** Calls the sub _name (lower-cased) of a module Class (static) or of an object; nothing when it has none. */
    private static Object callSub(Object target, String sub, Object... args) {
        Method m = BA.findSub(target, sub, args.length);
        try {
            return m == null ? null : m.invoke(target instanceof Class ? null : target, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
