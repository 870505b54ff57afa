/*
 * Scales views at rate 0.3, then centers lv1 and p1 horizontally and sets lv1's and p1's vertical
 * sizes and btnsend's top as fractions of the screen height.
 */
package com.solvirel.sms.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lnosend {

public static void LS_general (BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> cvs, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(cvs);
// Center lv1 and p1 horizontally; vertical sizes are fractions of the height
cvs.get("lv1").vw.setLeft((int)(0.5d*width-(cvs.get("lv1").vw.getWidth()/2)));
// With a height of 2000, lv1 runs from 100 to 1300, well above btnsend's top at 1800.
cvs.get("lv1").vw.setTop((int)(0.05d*height));
cvs.get("lv1").vw.setHeight((int)(0.6d*height));
cvs.get("p1").vw.setLeft((int)(0.5d*width-(cvs.get("p1").vw.getWidth()/2)));
// p1 keeps its scaled top; only its height is changed here.
cvs.get("p1").vw.setHeight((int)(0.7d*height));
cvs.get("btnsend").vw.setTop((int)(0.9d*height));
}
}
