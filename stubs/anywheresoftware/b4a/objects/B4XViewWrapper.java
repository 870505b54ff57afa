// Stand-in for the B4A XUI library: whether a target has a sub with the given parameter count.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class B4XViewWrapper {
    public static class XUI {
        public boolean SubExists(BA ba, Object target, String sub, int paramCount) {
            return BA.findSub(target, sub, paramCount) != null;
        }
    }
}
