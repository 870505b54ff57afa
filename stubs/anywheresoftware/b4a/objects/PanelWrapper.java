// Stand-in for the B4A runtime's Panel wrapper: a ViewGroup's children.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class PanelWrapper extends AbsObjectWrapper<ViewGroup> {
    public int getSize() {
        return getObject().getChildCount();
    }

    public View Get(int index) {
        return getObject().getChildAt(index);
    }
}
