/*
 * Robolectric tests of mycode's device-id, connectivity and SMS helpers, steering the simulated
 * phone through shadows and reflection. start() opens main, grants READ_PHONE_STATE and sets
 * ANDROID_ID, so every test has a fallback id and permission to read the phone's own id. Static
 * Build fields changed here are shared with other tests, so they are put back where a test changes
 * them.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import com.android.internal.telephony.ISms;
import anywheresoftware.b4a.objects.SocketWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.List;

/** Device id, connectivity and sending an SMS, on Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private main activity;
    private BA ba;
    private TelephonyManager telephony;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(main.class);
        ba = activity.activityBA;
        telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    @Test
    public void deviceIdByApiLevel() throws Exception {
        // The tests run at API 35, as _getapiversion reports.
        assertEquals(35, mycode._getapiversion(ba));
        // With the serial "unknown", both id helpers fall back to ANDROID_ID. With a real serial,
        // both return it.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
        assertEquals("a1b2c3d4", mycode._getdeviceid(ba));
        assertEquals("a1b2c3d4", mycode._getdeviceidold(ba));
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SER42");
        assertEquals("SER42", mycode._getdeviceid(ba));
        assertEquals("SER42", mycode._getdeviceidold(ba));

        // Once the phone reports an IMEI, _getdeviceidold prefers it, while _getdeviceid at API 35
        // keeps the serial. Only when SDK_INT is forced to 27 does _getdeviceid switch to the
        // IMEI.
        shadowOf(telephony).setDeviceId("356938035643809");
        assertEquals("356938035643809", mycode._getdeviceidold(ba));
        assertEquals("SER42", mycode._getdeviceid(ba));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            assertEquals("356938035643809", mycode._getdeviceid(ba));
        } finally {
            // SDK_INT is a static field, so it is restored even when the assertion fails, or later
            // tests would see API 27.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void connectivity() throws Exception {
        // With wifi_on set but no Wi-Fi connection info, mobile data alone decides, and
        // _checkconnection is true only for DATA_CONNECTED.
        Settings.Secure.putInt(activity.getContentResolver(), "wifi_on", 1);
        int[] states = {TelephonyManager.DATA_CONNECTED, TelephonyManager.DATA_CONNECTING, TelephonyManager.DATA_DISCONNECTED, TelephonyManager.DATA_SUSPENDED};
        for (int state : states) {
            shadowOf(telephony).setDataState(state);
            assertEquals(state == TelephonyManager.DATA_CONNECTED, mycode._checkconnection(ba));
        }
        // _isconnected's expected value depends on the host machine: it is true only if B4A's
        // GetMyIP finds an address other than loopback.
        boolean online = !new SocketWrapper.ServerSocketWrapper().GetMyIP().equals("127.0.0.1");
        // The data state is still DATA_SUSPENDED from the loop, and _isconnected is false whatever
        // the host.
        assertFalse(mycode._isconnected(ba));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertTrue(mycode._checkconnection(ba));
        assertEquals(online, mycode._isconnected(ba));
        shadowOf(wifi).setInetAddress(InetAddress.getByName("0.0.0.0"));
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        assertEquals(online, mycode._isconnected(ba));
    }

    @Test
    public void sendSmsInParts() throws Exception {
        // Five copies of a 44-character sentence make 220 characters, more than the 160 of one
        // GSM-7 SMS, so the text must be split.
        String message = "Deposit of 1,500,000 Rials to account 0101. ".repeat(5);
        // the device's SMS service, which Robolectric does not register: it answers subscription 0
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createNullProxy(ISms.class));
        // Drops cached service handles so the binder just added is looked up.
        TelephonyManager.disableServiceHandleCaching();
        // The shadow records a multipart send to the number, and the parts joined back give the
        // original text exactly.
        assertTrue(mycode._sendlsms(ba, "+989121234567", message));
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("+989121234567", sent.getDestinationAddress());
        List<String> parts = sent.getParts();
        assertTrue(parts.size() > 1);
        assertEquals(message, String.join("", parts));
        // An empty number is refused with false rather than an exception.
        assertFalse(mycode._sendlsms(ba, "", message));
    }
}
