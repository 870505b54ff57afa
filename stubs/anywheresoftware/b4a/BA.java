// Stand-in for the B4A runtime's BA (B4A's own runtime is served by no registry): holds a module's
// subs and raises its events by reflection; hands on to Android for the rest.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
    public static String packageName;
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public final BA processBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Exception lastException;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.processBA = parent == null ? null : parent.processBA != null ? parent.processBA : parent;
        this.eventsTarget = target;
        this.htSubs = htSubs;
        if (target instanceof Context) {
            applicationContext = ((Context) target).getApplicationContext();
            packageName = applicationContext.getPackageName();
        }
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(), m);
    }

    /** The sub _name (lower-cased) with paramCount parameters of a module Class or an object's class, or null. */
    public static Method findSub(Object target, String sub, int paramCount) {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods())
            if (m.getName().equals("_" + sub.toLowerCase()) && m.getParameterCount() == paramCount) return m;
        return null;
    }

    /**
     * allowDuringPause is ignored in this stub, so the sub runs even while the activity is paused.
     * B4A itself skips such events to a paused activity unless they are allowed.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method m = htSubs.get("_" + event.toLowerCase());
        if (m == null) {
            if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    /** True only under B4A's rapid debugger, which this build never runs in. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getDeclaredFields()) {
                if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) continue;
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append(']').toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
