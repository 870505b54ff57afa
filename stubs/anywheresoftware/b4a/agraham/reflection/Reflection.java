// Stand-in for the B4A Reflection library, handing on to java.lang.reflect. Type names such as
// "java.lang.int" name the primitive types.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        if (names == null) return new Class<?>[0];
        Class<?>[] types = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            switch (names[i]) {
                case "java.lang.int": types[i] = int.class; break;
                case "java.lang.long": types[i] = long.class; break;
                case "java.lang.float": types[i] = float.class; break;
                case "java.lang.double": types[i] = double.class; break;
                case "java.lang.boolean": types[i] = boolean.class; break;
                default: types[i] = Class.forName(names[i]);
            }
        }
        return types;
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return Class.forName(className).getMethod(method, types(types)).invoke(null, args);
    }

    public Object RunMethod2(String method, Object arg, String type) throws Exception {
        return RunMethod4(method, new Object[]{arg}, new String[]{type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return Target.getClass().getMethod(method, types(types)).invoke(Target, args);
    }

    public Activity GetActivity(BA ba) {
        return (Activity) ba.eventsTarget;
    }
}
