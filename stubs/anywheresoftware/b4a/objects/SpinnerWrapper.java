// Stand-in for the B4A runtime's Spinner wrapper: the spinner keeps its items' text size in sp.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SpinnerWrapper extends AbsObjectWrapper<SpinnerWrapper.B4ASpinner> {
    public float getTextSize() {
        return getObject().textSize;
    }

    public void setTextSize(float size) {
        getObject().textSize = size;
    }

    public static class B4ASpinner extends Spinner {
        public float textSize = 16;

        public B4ASpinner(Context context) {
            super(context);
        }
    }
}
