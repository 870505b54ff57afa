/*
 * Fixes the scale rate at 0.3 and scales the views in cvs, with no further positioning for this
 * layout.
 */
package com.solvirel.sms.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_l_bankitem {

public static void LS_general (BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> cvs, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// The rate must be set first, because scaleAll runs with whatever rate is current.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(cvs);
}
}
