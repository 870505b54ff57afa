/*
 * Starts the app by binding a BA to this activity and giving it an empty AbsoluteLayout as the
 * content root. Only after both exist does it run mycode's set-up and build the screen.
 */
package com.solvirel.sms;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The launcher activity: makes the app's BA, runs mycode's globals and set-up, and loads layout "main". */
public class main extends Activity {
    public BA activityBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBA = new BA(null, this, null, "com.solvirel.sms.main");
        AbsoluteLayout root = new AbsoluteLayout(this);
        setContentView(root);
        try {
            // The order is fixed: globals, then initialisation, then the layout. A checked failure
            // is rethrown unchecked, so onCreate crashes instead of showing a half-built screen.
            mycode._process_globals();
            mycode._initialize(activityBA);
            LayoutBuilder.loadLayout(activityBA, root, "main");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
