// Stand-in for the B4A XUI library: whether a target has a sub with the given parameter count.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class B4XViewWrapper {
    public static class XUI {
        public boolean SubExists(BA ba, Object target, String sub, int paramCount) {
            Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
            for (Method m : c.getMethods())
                if (m.getName().equals("_" + sub.toLowerCase()) && m.getParameterCount() == paramCount) return true;
            return false;
        }
    }
}
