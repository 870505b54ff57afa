/*
 * Turns an error item into the SOAP request text from mycode._getdataserver and POSTs it as UTF-8
 * XML to mycode._url on a new thread. The method returns an empty string at once, so the caller
 * never waits on the network. The HTTP status, or any failure, is only logged.
 */
package com.solvirel.sms;

import anywheresoftware.b4a.keywords.Common;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends the app's error reports to the SMS web service. */
public class getmessege {
public static Object getObject() {
return getmessege.class;
}
public static String  _senderror(mycode._adapterandroidlog _item) throws Exception{
// Body and URL are read before the thread starts, so a later change to mycode._url does not
// redirect this report.
final byte[] _body = mycode._getdataserver(null,_item.toString()).getBytes(StandardCharsets.UTF_8);
final String _url = mycode._url;
new Thread(() -> {
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_url).openConnection();
_con.setRequestMethod("POST");
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","text/xml; charset=utf-8");
try (OutputStream _out = _con.getOutputStream()) {
_out.write(_body);
}
Common.LogImpl("1","SendError: HTTP "+_con.getResponseCode(),0);
_con.disconnect();
} 
       catch (Exception e) {
Common.LogImpl("1","SendError failed: "+e,0);
}
}).start();
return "";
}
}
