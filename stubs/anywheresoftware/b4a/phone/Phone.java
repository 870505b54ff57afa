// Stand-in for the B4A Phone library: data state from TelephonyManager, settings from
// Settings.Secure, and shell commands run as real processes.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class Phone {
    private static TelephonyManager telephony() {
        return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String GetDataState() {
        switch (telephony().getDataState()) {
            case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
            default: return "DISCONNECTED";
        }
    }

    /** The setting's value, or "" when it is not set. */
    public static String GetSettings(String key) {
        String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), key);
        return value == null ? "" : value;
    }

    /** Runs the command (split on spaces) with args; returns its exit code. */
    public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws IOException, InterruptedException {
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList(command.trim().split(" +")));
        if (args != null) cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        if (stdErr == null) pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (stdOut != null) stdOut.append(out);
        if (stdErr != null) stdErr.append(new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
        return p.waitFor();
    }

    public static class PhoneId {
        public String GetDeviceId() {
            return telephony().getDeviceId();
        }
    }
}
