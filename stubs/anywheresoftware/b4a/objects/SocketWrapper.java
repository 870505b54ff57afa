// Stand-in for the B4A Network library's ServerSocket: a java.net.ServerSocket and the device's
// IPv4 addresses ("127.0.0.1" when it has none).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private ServerSocket socket;

        public void Initialize(BA ba, int port, String eventName) throws IOException {
            socket = new ServerSocket(port);
        }

        public String GetMyIP() throws IOException {
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(n.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
            return "127.0.0.1";
        }

        public String GetMyWifiIP() {
            WifiManager wifi = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
            int ip = wifi.getConnectionInfo().getIpAddress();
            if (ip == 0) return "127.0.0.1";
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
    }
}
