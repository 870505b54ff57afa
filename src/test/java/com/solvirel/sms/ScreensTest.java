/*
 * Loads each of the app's layouts into a fresh AbsoluteLayout on a 400x800 dp mdpi screen and
 * compares every named view's final position and size with fixed text. Layouts expected as "{}"
 * must still load, but return no named views.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;

import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.TreeMap;

/** Each layout opens and its designer script places its views, on a 400x800 mdpi screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class ScreensTest {
    /** Each view as "left,top width x height". */
    private static String placements(Map<String, ViewWrapperAndAnchor> views) {
        // A TreeMap sorts by view name, so the text does not depend on the layout's own map order.
        Map<String, String> out = new TreeMap<>();
        views.forEach((name, a) -> {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) a.vw.getObject().getLayoutParams();
            out.put(name, p.x + "," + p.y + " " + p.width + "x" + p.height);
        });
        return out.toString();
    }

    @Test
    public void everyLayoutOpensAndIsPlaced() throws Exception {
        main activity = Robolectric.setupActivity(main.class);
        // auto-scale 1 + 0.3 * ((400 + 800) / 800 - 1) = 1.15 on the layouts' sizes, then the scripts' own rules
        String[][] expected = {
                {"main", "{pnlactive=85,183 230x115, pnljoziatsms=39,228 322x345, pnlsharhsms=51,285 299x230}"},
                {"lmessege", "{p1=39,12 322x138, p2=0,240 400x560}"},
                {"lnosend", "{btnsend=12,720 138x55, lv1=28,40 345x480, p1=39,23 322x560}"},
                {"lpassmessege", "{}"}, {"l2", "{}"}, {"l_bankitem", "{}"}, {"l_listsmsbank", "{}"}, {"l_smsbankitem", "{}"}, {"searchtemplate", "{}"}};
        for (String[] layout : expected) {
            AbsoluteLayout panel = new AbsoluteLayout(activity);
            // The layout name is the assertion message, so a failure names the layout.
            assertEquals(layout[0], layout[1], placements(LayoutBuilder.loadLayout(activity.activityBA, panel, layout[0])));
        }
    }
}
