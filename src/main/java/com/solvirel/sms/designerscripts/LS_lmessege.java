/*
 * Scales views at rate 0.3, then centers p1 horizontally and places p2 at full width over the
 * lower 70% of the screen.
 */
package com.solvirel.sms.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lmessege {

public static void LS_general (BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> cvs, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(cvs);
// Center p1 horizontally
cvs.get("p1").vw.setLeft((int)(0.5d*width-(cvs.get("p1").vw.getWidth()/2)));
// p2 fills the full width and the screen below 30% of the height
cvs.get("p2").vw.setTop((int)(0.3d*height));
cvs.get("p2").vw.setHeight((int)((1d*height)-(0.3d*height)));
cvs.get("p2").vw.setLeft((int)(0d*width));
cvs.get("p2").vw.setWidth((int)((1d*width)-(0d*width)));
}
}
