// Stand-in for the B4A runtime's Label wrapper: text size in sp, as TextView.setTextSize takes it.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LabelWrapper extends AbsObjectWrapper<TextView> {
    public float getTextSize() {
        TextView v = getObject();
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, v.getTextSize(), v.getResources().getDisplayMetrics());
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }
}
