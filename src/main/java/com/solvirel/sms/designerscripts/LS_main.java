/*
 * Scales views at rate 0.3, then centers pnljoziatsms and pnlsharhsms on both axes and centers
 * pnlactive horizontally with its midpoint at 30% of the height.
 */
package com.solvirel.sms.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_main {

public static void LS_general (BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> cvs, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(cvs);
// Center pnljoziatsms and pnlsharhsms on the screen
cvs.get("pnljoziatsms").vw.setLeft((int)(0.5d*width-(cvs.get("pnljoziatsms").vw.getWidth()/2)));
cvs.get("pnljoziatsms").vw.setTop((int)(0.5d*height-(cvs.get("pnljoziatsms").vw.getHeight()/2)));
cvs.get("pnlsharhsms").vw.setLeft((int)(0.5d*width-(cvs.get("pnlsharhsms").vw.getWidth()/2)));
cvs.get("pnlsharhsms").vw.setTop((int)(0.5d*height-(cvs.get("pnlsharhsms").vw.getHeight()/2)));
// Center pnlactive horizontally, centered vertically at 30% of the height
cvs.get("pnlactive").vw.setLeft((int)(0.5d*width-(cvs.get("pnlactive").vw.getWidth()/2)));
// A height of 2000 and a pnlactive 400 tall give top 600 - 200 = 400; any panel taller than 1200
// gets a negative top.
cvs.get("pnlactive").vw.setTop((int)(0.3d*height-(cvs.get("pnlactive").vw.getHeight()/2)));
}
}
