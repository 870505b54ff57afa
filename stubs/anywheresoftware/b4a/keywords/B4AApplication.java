// Stand-in for the B4A runtime's Application keyword: the version from the manifest.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    private static PackageInfo info() throws PackageManager.NameNotFoundException {
        return BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0);
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return info().versionName;
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        return info().versionCode;
    }
}
