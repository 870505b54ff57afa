/*
 * Sets the designer scale rate to 0.3 and scales the views in cvs; this layout gets no per-view
 * placement.
 */
package com.solvirel.sms.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_l2 {

public static void LS_general (BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> cvs, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Called after setScaleRate, so the scaling runs with the 0.3 rate in place.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(cvs);
}
}
