// Stand-in for the B4A runtime's LayoutBuilder: inflates res/layout/NAME.xml into an AbsoluteLayout
// parent, then runs the designer script LS_NAME on its views (B4A's layout loading and auto-scale).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;
    private static float density;

    public static Map<String, ViewWrapperAndAnchor> loadLayout(BA ba, AbsoluteLayout parent, String name) throws Exception {
        Context c = parent.getContext();
        int first = parent.getChildCount();
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), parent, true);
        Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            views.put(c.getResources().getResourceEntryName(v.getId()), new ViewWrapperAndAnchor(v));
        }
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        width = parent.getWidth() > 0 ? parent.getWidth() : dm.widthPixels;
        height = parent.getHeight() > 0 ? parent.getHeight() : dm.heightPixels;
        density = dm.density;
        Class.forName("com.solvirel.sms.designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, new LayoutValues(), new HashMap<>(), views, width, height, density);
        return views;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** B4A's auto-scale: every view's left, top, width and height times the screen's factor. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((width + height) / ((320 + 480) * density) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) a.vw.getObject().getLayoutParams();
            a.vw.setLeft((int) Math.round(p.x * f));
            a.vw.setTop((int) Math.round(p.y * f));
            a.vw.setWidth((int) Math.round(p.width * f));
            a.vw.setHeight((int) Math.round(p.height * f));
        }
    }

    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw;

        ViewWrapperAndAnchor(View v) {
            vw = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
        }
    }
}
