/*
 * Tests mycode's view helpers on views of the started main activity. It covers the open and close
 * scale animations, resetting text sizes enlarged by the system font scale, and setting the
 * activity's enter and exit transitions by animation name.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Animations, font-scale reset and activity transitions on the app's own views. */
@RunWith(RobolectricTestRunner.class)
public class UiTest {
    private main activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(main.class);
    }

    /**
     * ScaleAnimation keeps its settings in private fields, so they are read by reflection. Both
     * axes must scale equally about the view's centre over 300 ms.
     */
    private static void assertScale(View view, float from, float to) {
        ScaleAnimation a = (ScaleAnimation) view.getAnimation();
        assertEquals(300, a.getDuration());
        for (String f : new String[]{"mFromX", "mFromY"}) assertEquals(from, (float) ReflectionHelpers.getField(a, f), 0);
        for (String f : new String[]{"mToX", "mToY"}) assertEquals(to, (float) ReflectionHelpers.getField(a, f), 0);
        for (String f : new String[]{"mPivotXType", "mPivotYType"}) assertEquals(Animation.RELATIVE_TO_SELF, (int) ReflectionHelpers.getField(a, f));
        for (String f : new String[]{"mPivotXValue", "mPivotYValue"}) assertEquals(0.5f, (float) ReflectionHelpers.getField(a, f), 0);
    }

    @Test
    public void openAndCloseAnimations() throws Exception {
        View panel = activity.findViewById(R.id.pnlactive);
        // Opening grows the panel from 0 to full size; closing shrinks it back to 0.
        mycode._animationopen(activity.activityBA, panel);
        assertScale(panel, 0, 1);
        mycode._animationclose(activity.activityBA, panel);
        assertScale(panel, 1, 0);
    }

    @Test
    @Config(fontScale = 1.3f)
    public void fontScaleResetWalksInnerPanels() throws Exception {
        // The layout goes into an inner panel inside an outer one, so the reset must walk nested
        // panels to reach the button.
        AbsoluteLayout outer = new AbsoluteLayout(activity), inner = new AbsoluteLayout(activity);
        outer.addView(inner);
        LayoutBuilder.loadLayout(activity.activityBA, inner, "lnosend");
        TextView button = inner.findViewById(R.id.btnsend);
        button.setTextSize(13); // in code, as B4A sets it: XML rounds 13 sp to whole pixels
        mycode._resetuserfontscale(activity.activityBA, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), outer));
        // At font scale 1.3 the button's 13 sp must drop to 10 sp, since 13 / 1.3 = 10. The reset
        // size is then computed from 10 sp at the current metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics()), button.getTextSize(), 0.01);
    }

    @Test
    public void activityTransitions() throws Exception {
        // Names resolve to R.anim fields; an unknown name throws NoSuchFieldException rather than
        // falling back.
        mycode._setanimation(activity.activityBA, "enter", "exit");
        assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertThrows(NoSuchFieldException.class, () -> mycode._setanimation(activity.activityBA, "slide", "exit"));
    }
}
