// Stand-in for the B4A runtime's File: files under Android's folders; DirAssets reads the APK's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static boolean Exists(String dir, String name) {
        return new java.io.File(dir, name).exists();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    private static InputStream open(String dir, String name) throws IOException {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = open(dirSource, fileSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            in.transferTo(out);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
