/*
 * Provides static helpers shared by the app's activities and services. They open and migrate a
 * SQLite database kept in a ParsikSms folder on external storage, load its settings into static
 * fields, and keep three on/off flags in small text files. Other helpers turn Persian digits and
 * calendar dates into ASCII strings, build a SOAP request around a query and the device
 * identifier, encrypt and decrypt with AES, send multipart SMS, and animate views or undo font
 * scaling. _initialize copies the bundled data.db if needed, then _updatedatabase adds missing
 * tables and columns and _updatesetting loads TblSetting; _result and _singleresult call
 * _initialize themselves when the shared _sql connection is not initialized. _senderror timestamps
 * a message and queues it to the getmessege module's SendError sub.
 */
package com.solvirel.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.student.PersianDate;

import b4a.example.aesencryption;
import b4a.example.dateutils;

public class mycode {
/**
 * Single instance kept for the module; every helper is static and takes the caller's BA instead.
 */
private static mycode mostCurrent = new mycode();
		
	/**
	 * Row of TblRizeBankSms as returned by _getlastsms. Initialize sets every field to an empty
	 * string, so columns that _getlastsms never reads (id, fldCodeBankWindows, fldSharh) stay
	 * empty rather than null.
	 */
	public static class _adapterlistsmsbank{
public boolean IsInitialized;
public String id;
public String FldBankID;
public String fldBody;
public String fldCodeBank;
public String fldNameBank;
public String fldShomareSms;
public String fldCodeBankWindows;
public String fldSharh;
public String fldVaziat;

public void Initialize() {
IsInitialized = true;
id = "";
FldBankID = "";
fldBody = "";
fldCodeBank = "";
fldNameBank = "";
fldShomareSms = "";
fldCodeBankWindows = "";
fldSharh = "";
fldVaziat = "";
}

@Override
	 public String toString() {return BA.TypeToString(this, false);}}
/**
 * Holds a text, a bank code and an id as strings; all three are empty after Initialize.
 */
public static class _propsendtoserver{
public boolean IsInitialized;
public String matn;
public String codeBank;
public String id;

public void Initialize() {
IsInitialized = true;
matn = "";
codeBank = "";
id = "";
}

@Override
	 public String toString() {return BA.TypeToString(this, false);}}
/**
 * Sender address and body of a message, both empty after Initialize.
 */
public static class _recivemessage{
public boolean IsInitialized;
public String Address;
public String Body;

public void Initialize() {
IsInitialized = true;
Address = "";
Body = "";
}

@Override
	 public String toString() {return BA.TypeToString(this, false);}}
public static TypefaceWrapper _fontkol = null;
/**
 * Shared connection to ParsikSms/data.db on external storage; several helpers call Initialize on
 * it again, and _countrowdata replaces it with a new object.
 */
public static SQL _sql = null;
public static List _l1 = null;
public static Phone.PhoneId _id = null;
public static Phone _phone = null;
/**
 * _stralarm and _strautosend hold the raw text last read from the flag files; _strautosend is
 * reused for both IsSend.txt and AutoSend.txt.
 */
public static String _stralarm = "";
public static String _strautosend = "";
/**
 * Flags mirrored by _contolfiles: written to AutoSend.txt and Alarm.txt when those files are
 * missing, read back from them otherwise.
 */
public static boolean _autosend = false;
public static boolean _enablenoti = false;
/**
 * Set by _contolfiles to 1 when the matching flag file (Alarm, AutoSend, IsSend) was created and
 * to 2 when it was read; _process_globals starts _am at 1 and the others at 0.
 */
public static int _al = 0;
public static int _au = 0;
public static int _am = 0;
/**
 * Only ever read from IsSend.txt; when that file is missing, _contolfiles writes the value of
 * _autosend into it instead.
 */
public static boolean _issend = false;
/**
 * Loaded from the TimerSms column by _updatesetting; holds 3 until then.
 */
public static int _timersms = 0;
/**
 * Sent as the Imei element of every SOAP envelope, so it must be assigned before _getdataserver
 * runs or the element is empty.
 */
public static String _deviceid = "";
/**
 * _codemoshtari, _namecompany, _shomare and _vaziat are filled from the first TblSetting row by
 * _updatesetting.
 */
public static String _codemoshtari = "";
public static String _namecompany = "";
public static String _linkdownload = "";
public static String _newversion = "";
/**
 * _version and _numberversion are filled from the installed app's version name and code in
 * _updatesetting.
 */
public static String _version = "";
public static String _numberversion = "";
public static int _vaziat = 0;
public static String _shomare = "";
public static String _url = "";
public static String _dateupdate = "";
public static boolean _allpermissionok = false;
public static JSONParser _json = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public passmessege _passmessege = null;
public getmessege _getmessege = null;
public starter _starter = null;
public myreceiver _myreceiver = null;
public alarmservice _alarmservice = null;
public listsms _listsms = null;
public listsmsbank _listsmsbank = null;
public lsmscontent _lsmscontent = null;
public newinst2 _newinst2 = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Log entry built by ResumableSub_SendError: Date is yyyyMMdd and time is digits only, both in
 * ASCII digits.
 */
public static class _adapterandroidlog{
public boolean IsInitialized;
public String message;
public String Date;
public String time;
public String Action;

public void Initialize() {
IsInitialized = true;
message = "";
Date = "";
time = "";
Action = "";
}

@Override
	 public String toString() {return BA.TypeToString(this, false);}}
/**
 * Row shape for bank records with the TblBankSms columns; all fields are empty after Initialize.
 */
public static class _adapterlistbank{
public boolean IsInitialized;
public String fldIdBank;
public String fldCodeBank;
public String fldNameBank;
public String fldShomareSms;
public String fldCodeBankWindows;

public void Initialize() {
IsInitialized = true;
fldIdBank = "";
fldCodeBank = "";
fldNameBank = "";
fldShomareSms = "";
fldCodeBankWindows = "";
}

@Override
	 public String toString() {return BA.TypeToString(this, false);}}
/**
 * Code modules have no instance, so asking for one always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Scales the view from full size down to zero around its centre over 300 ms, the reverse of
 * _animationopen.
 */
public static String  _animationclose(BA ba,Object _view) throws Exception{
AnimationWrapper _animation = null;
_animation = new AnimationWrapper();
_animation.InitializeScaleCenter(ba,"",(float) (1),(float) (1),(float) (0),(float) (0),(View)(_view));
_animation.setDuration((long) (300));
_animation.Start((View)(_view));
return "";
}
/**
 * Scales the view from zero up to full size around its centre over 300 ms.
 */
public static String  _animationopen(BA ba,Object _view) throws Exception{
AnimationWrapper _animation = null;
_animation = new AnimationWrapper();
_animation.InitializeScaleCenter(ba,"",(float) (0),(float) (0),(float) (1),(float) (1),(View)(_view));
_animation.setDuration((long) (300));
_animation.Start((View)(_view));
return "";
}
/**
 * Treats null, the literal text "null", the empty string and "0" as empty; any other text,
 * including " " or "00", returns false.
 */
public static boolean  _check_is_null(BA ba,String _str_test) throws Exception{
if (_str_test== null || _str_test.equals("null") || _str_test.equals("") || _str_test.equals("0")) { 
if (true) return Common.True;
}else {
if (true) return Common.False;
};
return false;
}
/**
 * Tests are checked in order: mobile data reported as CONNECTED returns true first, then Wi-Fi
 * switched on with a non-loopback Wi-Fi address. Every other state, including CONNECTING and
 * SUSPENDED, ends in false.
 */
public static boolean  _checkconnection(BA ba) throws Exception{
if ((Phone.GetDataState()).equals("CONNECTED")) {
if (true) return Common.True;
};
if ((Phone.GetSettings("wifi_on")).equals(BA.NumberToString(1)) && !(new SocketWrapper.ServerSocketWrapper().GetMyWifiIP()).equals("127.0.0.1")) { 
if (true) return Common.True;
};
if ((Phone.GetSettings("mobile_data")).equals(BA.NumberToString(1)) && (Phone.GetDataState()).equals("CONNECTED")) { 
if (true) return Common.True;
};
if ((Phone.GetDataState()).equals("CONNECTING")) {
if (true) return Common.False;
};
if ((Phone.GetDataState()).equals("DISCONNECTED")) {
if (true) return Common.False;
};
if ((Phone.GetDataState()).equals("SUSPENDED")) {
if (true) return Common.False;
};
if (true) return Common.False;
return false;
}
/**
 * Reopens the shared connection before deleting, so it works even after _updatedata has closed it;
 * every row of tblRizeSms is removed.
 */
public static String  _cleardata(BA ba) throws Exception{
_sql.Initialize(File.getDirRootExternal()+"/ParsikSms","data.db",Common.False);
_sql.ExecNonQuery("Delete FROM tblRizeSms");
return "";
}
/**
 * Keeps three flags in step with text files in the internal directory. A missing file is created
 * from the current in-memory flag, and an existing file overrides the flag. Only the exact text
 * "True" reads as true, so "true" or an empty file gives false.
 */
public static String  _contolfiles(BA ba) throws Exception{
if (File.Exists(File.getDirInternal(),"Alarm.txt")==Common.False) { 
_al = (int) (1);
if (_enablenoti) { 
File.WriteString(File.getDirInternal(),"Alarm.txt","True");
}else {
File.WriteString(File.getDirInternal(),"Alarm.txt","False");
};
}else {
_stralarm = File.ReadString(File.getDirInternal(),"Alarm.txt");
_al = (int) (2);
if ((_stralarm).equals("True")) { 
_enablenoti = Common.True;
}else {
_enablenoti = Common.False;
};
};
// IsSend.txt is created from _autosend, but when it already exists its content sets _issend.
if (File.Exists(File.getDirInternal(),"IsSend.txt")==Common.False) { 
_am = (int) (1);
if (_autosend) { 
File.WriteString(File.getDirInternal(),"IsSend.txt","True");
}else {
File.WriteString(File.getDirInternal(),"IsSend.txt","False");
};
}else {
_strautosend = File.ReadString(File.getDirInternal(),"IsSend.txt");
_am = (int) (2);
if ((_strautosend).equals("True")) { 
_issend = Common.True;
}else {
_issend = Common.False;
};
// AutoSend.txt is only checked once IsSend.txt exists
if (File.Exists(File.getDirInternal(),"AutoSend.txt")==Common.False) { 
_au = (int) (1);
if (_autosend) { 
File.WriteString(File.getDirInternal(),"AutoSend.txt","True");
}else {
File.WriteString(File.getDirInternal(),"AutoSend.txt","False");
};
}else {
_strautosend = File.ReadString(File.getDirInternal(),"AutoSend.txt");
_au = (int) (2);
if ((_strautosend).equals("True")) { 
_autosend = Common.True;
}else {
_autosend = Common.False;
};
};
};
return "";
}
/**
 * Keeps only digits. Each character is compared with the ten Persian and ten ASCII digits, and on
 * a match the ASCII digit is appended; anything else is dropped. For example "12:3۰" becomes
 * "1230". An empty input returns an empty string, and a null input throws on length().
 */
public static String  _convertnumberspersian2english(BA ba,String _str_input) throws Exception{
int _i = 0;
int _j = 0;
String _rezult_str = "";
String[] _str_number_p = null;
String[] _str_number_en = null;
_rezult_str = "";
_str_number_p = new String[(int) (10)];
java.util.Arrays.fill(_str_number_p,"");
_str_number_en = new String[(int) (10)];
java.util.Arrays.fill(_str_number_en,"");
_str_number_p[(int) (0)] = "\u06f0";
_str_number_p[(int) (1)] = "\u06f1";
_str_number_p[(int) (2)] = "\u06f2";
_str_number_p[(int) (3)] = "\u06f3";
_str_number_p[(int) (4)] = "\u06f4";
_str_number_p[(int) (5)] = "\u06f5";
_str_number_p[(int) (6)] = "\u06f6";
_str_number_p[(int) (7)] = "\u06f7";
_str_number_p[(int) (8)] = "\u06f8";
_str_number_p[(int) (9)] = "\u06f9";
_str_number_en[(int) (0)] = "0";
_str_number_en[(int) (1)] = "1";
_str_number_en[(int) (2)] = "2";
_str_number_en[(int) (3)] = "3";
_str_number_en[(int) (4)] = "4";
_str_number_en[(int) (5)] = "5";
_str_number_en[(int) (6)] = "6";
_str_number_en[(int) (7)] = "7";
_str_number_en[(int) (8)] = "8";
_str_number_en[(int) (9)] = "9";
{
final int step15 = 1;
final int limit15 = (int) (_str_input.length()-1);
// The outer loop visits each character, and the inner loop tries all ten digit pairs against it.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
{
final int step16 = 1;
final int limit16 = 9;
for (_j = (int) (0) ; (step16 > 0 && _j <= limit16) || (step16 < 0 && _j >= limit16); _j = ((int)(0 + _j + step16)) ) {
if ((_str_input.substring(_i,(int) (_i+1))).equals(_str_number_p[_j])) {
_rezult_str = _rezult_str+_str_number_en[_j];
}else if((_str_input.substring(_i,(int) (_i+1))).equals(_str_number_en[_j])) {
_rezult_str = _rezult_str+_str_number_en[_j];
};
}
};
}
};
if (true) return _rezult_str;
return "";
}
/**
 * Replaces the shared _sql with a new object and opens it. The count comes back as text and is
 * parsed through double, e.g. "42" becomes 42.
 */
public static int  _countrowdata(BA ba) throws Exception{
String _countrow = "";
int _countdata = 0;
_sql = new SQL();
_sql.Initialize(File.getDirRootExternal()+"/ParsikSms","data.db",Common.False);
_countrow = BA.ObjectToString(_sql.ExecQuerySingleResult("SELECT Count(*) FROM tblRizeSms"));
_countdata = (int) (Double.parseDouble(_countrow));
if (true) return _countdata;
return 0;
}
/**
 * Returns today's Persian date as yyyyMMdd. The text from getDate(0,0,0,"/") is split on slashes,
 * month and day are zero-padded, and the parts are joined, e.g. parts Y, 3, 7 give Y0307.
 * _senderror still passes the result through the digit converter.
 */
public static String  _datepersian(BA ba) throws Exception{
PersianDate _datetemp = null;
String[] _parts = null;
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_datetemp = new PersianDate();
_parts = Regex.Split("/",_datetemp.getDate((int) (0),(int) (0),(int) (0),"/"));
if (_parts[(int) (1)].length()==1) { 
_parts[(int) (1)] = "0"+_parts[(int) (1)];
};
if (_parts[(int) (2)].length()==1) { 
_parts[(int) (2)] = "0"+_parts[(int) (2)];
};
_parts[(int) (0)] = _parts[(int) (0)]+_parts[(int) (1)]+_parts[(int) (2)];
if (true) return _parts[(int) (0)];
return "";
}
/**
 * Same split and padding as _datepersian but returns only month and day, e.g. parts Y, 3, 7 give
 * 0307.
 */
public static String  _datepersian2(BA ba) throws Exception{
PersianDate _datetemp = null;
String[] _parts = null;
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_datetemp = new PersianDate();
_parts = Regex.Split("/",_datetemp.getDate((int) (0),(int) (0),(int) (0),"/"));
if (_parts[(int) (1)].length()==1) { 
_parts[(int) (1)] = "0"+_parts[(int) (1)];
};
if (_parts[(int) (2)].length()==1) { 
_parts[(int) (2)] = "0"+_parts[(int) (2)];
};
_parts[(int) (0)] = _parts[(int) (1)]+_parts[(int) (2)];
if (true) return _parts[(int) (0)];
return "";
}
/**
 * Copies the bundled data.db into the internal directory, whereas the database that _initialize
 * opens lives under external storage.
 */
public static String  _dbcopy(BA ba) throws Exception{
File.Copy(File.getDirAssets(),"data.db",File.getDirInternal(),"data.db");
return "";
}
/**
 * The IV and key must be set on the aesencryption object before _decrypt is called; only the
 * length of the plaintext is logged, never its content.
 */
public static String  _decrypted(BA ba,String _matn) throws Exception{
aesencryption _aes = null;
String _rply = "";
_aes = new aesencryption();
_rply = "";
_aes._iv = "AES_IV_PLACEHOLDER";
_aes._key = "AES_KEY_PLACEHOLDER";
_rply = _aes._decrypt(_matn);
Common.LogImpl("135782663","DecryptedLength = "+Common.SmartStringFormatter("",(Object)(_rply.length())),0);
if (true) return _rply;
return "";
}
/**
 * Uses the same IV and key as _decrypted, so text encrypted here decrypts there.
 */
public static String  _encrypted(BA ba,String _matn) throws Exception{
aesencryption _aes = null;
_aes = new aesencryption();
_aes._iv = "AES_IV_PLACEHOLDER";
_aes._key = "AES_KEY_PLACEHOLDER";
if (true) return _aes._encrypt(_matn);
return "";
}
/**
 * Reads Build.VERSION.SDK_INT through reflection.
 */
public static int  _getapiversion(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _api = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_api = (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
if (true) return _api;
return 0;
}
/**
 * Wraps the query in a SOAP 1.1 SendSms request. The query and _deviceid both go through the xml
 * formatter, which escapes markup characters so the text cannot break the envelope. _deviceid is
 * read from the static field, so it must be set first.
 */
public static String  _getdataserver(BA ba,String _requestsoup) throws Exception{
String _envelope = "";
_envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+"\t<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"+"\t<soap:Body>\n"+"\t<SendSms xmlns=\"https://sms-service.example/\">\n"+"\t<Query>"+Common.SmartStringFormatter("xml",(Object)(_requestsoup))+"</Query>\n"+"\t <Imei>"+Common.SmartStringFormatter("xml",(Object)(_deviceid))+"</Imei>\n"+"\t</SendSms>\n"+"\t</soap:Body>\n"+"\t</soap:Envelope>";
if (true) return _envelope;
return "";
}
/**
 * Below API 28 the telephony device id is used. From 28 on, Build.SERIAL is used unless it reads
 * "unknown", in which case the android_id setting replaces it; a second check also replaces one
 * fixed identifier value with android_id.
 */
public static String  _getdeviceid(BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.phone.Phone.PhoneId _id = null;
String _tempid = "";
int _api = 0;
String _serial = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = new anywheresoftware.b4a.phone.Phone.PhoneId();
_tempid = "";
_api = 0;
_serial = "";
_api = (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
Common.LogImpl("134930700","api: "+BA.NumberToString(_api),0);
if (_api<28) { 
_tempid = _id.GetDeviceId();
}else {
_serial = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
_tempid = _serial;
if (_serial.toLowerCase().equals("unknown")) { 
_tempid = _phone.GetSettings("android_id");};
if (_tempid.toLowerCase().equals("9774d56d682e549c") || _tempid== null) { 
_tempid = _phone.GetSettings("android_id");
};
};
if (true) return _tempid;
return "";
}
/**
 * Tries the telephony device id first on any API level and falls back only when it is null:
 * android_id below 28, otherwise Build.SERIAL with the same "unknown" and fixed-value fallbacks as
 * _getdeviceid.
 */
public static String  _getdeviceidold(BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.phone.Phone.PhoneId _id = null;
String _tempid = "";
int _api = 0;
String _serial = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = new anywheresoftware.b4a.phone.Phone.PhoneId();
_tempid = "";
_api = 0;
_serial = "";
_tempid = _id.GetDeviceId();
_api = (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
if (_tempid== null) { 
if (_api<28) { 
_tempid = _phone.GetSettings("android_id");
}else {
_serial = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
if (_serial.toLowerCase().equals("unknown")) { 
_tempid = _phone.GetSettings("android_id");}else {
_tempid = _serial;};
if (_tempid.toLowerCase().equals("9774d56d682e549c") || _tempid== null) { 
_tempid = _phone.GetSettings("android_id");
};
};
};
if (true) return _tempid;
return "";
}
/**
 * Returns the TblRizeBankSms row with the highest ID; with an empty table the item comes back with
 * every field empty.
 */
public static _adapterlistsmsbank  _getlastsms(BA ba) throws Exception{
_adapterlistsmsbank _item = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_item = new _adapterlistsmsbank();
_item.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sorting by ID descending and reading position 0 picks the newest row without a LIMIT clause.
_cursor = _result(ba,"Select * from TblRizeBankSms order by ID desc");
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_item.FldBankID = _cursor.GetString("FldBankID");
_item.fldBody = _cursor.GetString("fldBody");
_item.fldCodeBank = _cursor.GetString("fldCodeBank");
_item.fldNameBank = _cursor.GetString("fldNameBank");
_item.fldShomareSms = _cursor.GetString("fldShomareSms");
_item.fldVaziat = _cursor.GetString("fldVaziat");
};
_cursor.Close();
if (true) return _item;
return null;
}
/**
 * Creates ParsikSms under external storage and copies the bundled data.db into it only when the
 * folder or the file is missing, so an existing database is never replaced. It then opens the
 * shared connection, migrates the schema and loads settings. _updatedatabase calls back into this
 * method after each change, so the whole sequence runs again nested inside it.
 */
public static String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
if (Common.Not(File.Exists(File.getDirRootExternal(),"ParsikSms"))) { 
File.MakeDir(File.getDirRootExternal(),"ParsikSms");
File.Copy(File.getDirAssets(),"data.db",File.getDirRootExternal()+"/ParsikSms","data.db");
}else if(File.Exists(File.getDirRootExternal(),"ParsikSms")==Common.True) { 
if (Common.Not(File.Exists(File.getDirRootExternal()+"/ParsikSms","data.db"))) { 
File.Copy(File.getDirAssets(),"data.db",File.getDirRootExternal()+"/ParsikSms","data.db");
};
};
_sql.Initialize(File.getDirRootExternal()+"/ParsikSms","data.db",Common.False);
_updatedatabase(ba);
_updatesetting(ba);
return "";
}
/**
 * Returns the input unchanged unless it is null or the text "null", both of which become ""; an
 * empty input stays empty.
 */
public static String  _is_null(BA ba,String _str_test) throws Exception{
try {
if (_str_test!= null) { 
if ((_str_test).equals("null") == false) { 
if (true) return _str_test;
}else {
if (true) return "";
};
}else {
if (true) return "";
};
} 
       catch (Exception e10) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e10);
if (true) return "";
};
return "";
}
/**
 * Returns the input only when it is non-empty, not "null" and numeric according to
 * Common.IsNumber; otherwise returns "0". For example "15" stays "15" and "1a" becomes "0".
 */
public static String  _is_null_adad(BA ba,String _str_test) throws Exception{
try {
if (_str_test!= null && _str_test.equals("null") == false && _str_test.equals("") == false && Common.IsNumber(_str_test)) { 
if (true) return _str_test;
}else {
if (true) return BA.NumberToString(0);
};
} 
       catch (Exception e8) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e8);
if (true) return BA.NumberToString(0);
};
return "";
}
/**
 * Opens a server socket on port 0 only to read the local addresses. A loopback main address gives
 * false; otherwise mobile data reported as connected (any case) or a non-loopback Wi-Fi address
 * gives true. Any exception gives false.
 */
public static boolean  _isconnected(BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
SocketWrapper.ServerSocketWrapper _ss = null;
boolean _result = false;
_phone = new anywheresoftware.b4a.phone.Phone();
_ss = new SocketWrapper.ServerSocketWrapper();
_result = false;
try {
_ss.Initialize(ba.processBA == null ? ba : ba.processBA,(int) (0),"");
Common.LogImpl("135323909","mobile data state: "+_phone.GetDataState()+" wifi_on: "+_phone.GetSettings("wifi_on")+" server ip: "+_ss.GetMyIP()+"\nwifi ip: "+_ss.GetMyWifiIP(),0);
if ((_ss.GetMyIP()).equals("127.0.0.1")) { 
if (true) return Common.False;
}else {
// Comparing with Common.Not(false) is the same as testing for true.
_result = ((_phone.GetDataState().equalsIgnoreCase("CONNECTED"))==Common.Not(false) || !(_ss.GetMyWifiIP()).equals("127.0.0.1"));
if (true) return _result;
};
} 
       catch (Exception e17) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e17);
if (true) return Common.False;
};
return false;
}
/**
 * Expects at least eight characters in yyyyMMdd form and inserts slashes, e.g. "12345678" becomes
 * "1234/56/78"; shorter input throws from substring.
 */
public static String  _persiandatedash(BA ba,String _date) throws Exception{
String _y = "";
String _m = "";
String _d = "";
Common.LogImpl("135520514",BA.NumberToString(_date.length()),0);
_y = _date.substring((int) (0),(int) (4));
_m = _date.substring((int) (4),(int) (6));
_d = _date.substring((int) (6),(int) (8));
if (_m.length()==1) { 
_m = "0"+_m;
};
if (_d.length()==1) { 
_d = "0"+_d;
};
if (true) return _y+"/"+_m+"/"+_d;
return "";
}
/**
 * Sets the module defaults before other helpers run: flags off, _am at 1, _timersms at 3, and new
 * SQL, Phone, List and JSONParser objects.
 */
public static String  _process_globals() throws Exception{
_fontkol = new TypefaceWrapper();
_sql = new SQL();
_l1 = new List();
_id = new Phone.PhoneId();
_phone = new Phone();
_stralarm = "";
_strautosend = "";
_autosend = false;
_enablenoti = false;
_al = (int) (0);
_au = (int) (0);
_am = (int) (1);
_issend = Common.False;
_timersms = (int) (3);
_deviceid = "";
_codemoshtari = "";
_namecompany = "";
_linkdownload = "";
_newversion = "";
_version = "";
_numberversion = "";
_vaziat = 0;
_shomare = "";
_url = "https://sms-service.example";
_dateupdate = "1405/01/23";
_allpermissionok = Common.False;
_json = new JSONParser();
return "";
}
/**
 * Walks the panel's children recursively and divides each text size by the user's font scale to
 * cancel the system scaling, e.g. 18 at scale 1.5 becomes 12. Running it twice on the same views
 * divides twice.
 */
public static String  _resetuserfontscale(BA ba,anywheresoftware.b4a.objects.PanelWrapper _pv) throws Exception{
Accessibility.Accessibility2 _a11y = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.EditTextWrapper _ed = null;
int _n = 0;
_a11y = new Accessibility.Accessibility2();
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_pv.getSize()-1);
for (_n = (int) (0) ; (step4 > 0 && _n <= limit4) || (step4 < 0 && _n >= limit4); _n = ((int)(0 + _n + step4)) ) {
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pv.Get(_n))));
// Containers are tested first, so nested panels are walked before the leaf types are checked.
if (_vw.getObjectOrNull() instanceof ViewGroup) { 
_resetuserfontscale(ba,(anywheresoftware.b4a.objects.PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_vw.getObject()))));
}else 
if (_vw.getObjectOrNull() instanceof TextView) { 
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = (anywheresoftware.b4a.objects.LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_vw.getObject())));
_lb.setTextSize((float) (_lb.getTextSize()/(double)_a11y.GetUserFontScale()));
}else 
if (_vw.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp = (anywheresoftware.b4a.objects.SpinnerWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_vw.getObject())));
_sp.setTextSize((float) (_sp.getTextSize()/(double)_a11y.GetUserFontScale()));
}else 
if (_vw.getObjectOrNull() instanceof EditText) { 
_ed = new anywheresoftware.b4a.objects.EditTextWrapper();
_ed = (anywheresoftware.b4a.objects.EditTextWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_vw.getObject())));
_ed.setTextSize((float) (_ed.getTextSize()/(double)_a11y.GetUserFontScale()));
};
}
};
return "";
}
/**
 * Runs _initialize first when the shared connection is not initialized. If the query fails, the
 * exception is recorded and logged, and the empty wrapper created at the top is returned without
 * an underlying cursor.
 */
public static SQL.CursorWrapper  _result(BA ba,String _qry) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
if (_sql.IsInitialized()==Common.False) { 
_initialize(ba);
};
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery(_qry)));
} 
       catch (Exception e9) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e9);
Common.LogImpl("134275337",BA.ObjectToString(Common.LastException(ba)),0);
};
if (true) return _cursor;
return null;
}
/**
 * The resumable sub runs until its Sleep and the caller returns at once. The parent is null
 * because code modules have no instance.
 */
public static void  _senderror(BA ba,String _message,String _action) throws Exception{
ResumableSub_SendError rsub = new ResumableSub_SendError(null,ba,_message,_action);
rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
}
/**
 * State machine behind _senderror: states 0, 1 and 3 do the work, 7 is where it resumes after
 * Sleep, 6 ends the run and 5 handles exceptions.
 */
public static class ResumableSub_SendError extends BA.ResumableSub {
public ResumableSub_SendError(mycode parent,BA ba,String _message,String _action) {
this.parent = parent;
this._ba = ba;
this._message = _message;
this._action = _action;
}
mycode parent;
BA _ba;
String _message;
String _action;
/**
 * Holds DateTime.Time of the current moment before digit conversion.
 */
String _time = "";
mycode._adapterandroidlog _item = null;

// state 3 builds the log item and hands it to getmessege; state 5 is the catch block
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_time = DateTime.Time(DateTime.getNow());
_item = new mycode._adapterandroidlog();
_item.Initialize();
_item.Date = mycode._convertnumberspersian2english(_ba,mycode._datepersian(_ba));
// The time is reduced to digits only, e.g. 14:05:09 becomes 140509.
_item.time = mycode._convertnumberspersian2english(_ba,_time);
_item.message = _message;
_item.Action = _action;
// CallSubDelayed2 queues the SendError call rather than running it inline; the 200 ms Sleep then
// yields before the sub finishes.
Common.CallSubDelayed2((_ba.processBA == null ? _ba : _ba.processBA),getmessege.getObject(),"SendError",(Object)(_item));
Common.Sleep(_ba,this,(int) (200));
this.state = 7;
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("135651598",BA.ObjectToString(Common.LastException(_ba)),0);
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

case 7:
this.state = 6;
if (true) break;
            }
        } 
       catch (Exception e) {
			// With catchState 0 there is no handler, so the exception propagates; otherwise
			// control jumps to the handler state and the loop continues.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); }
    }
}
}
/**
 * Splits the text with divideMessage and sends all parts in one sendMultipartTextMessage call,
 * with no service centre and no sent or delivery intents. A true result only means the call did
 * not throw; delivery is not tracked.
 */
public static boolean  _sendlsms(BA ba,String _phoneno,String _msg) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _prts = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
// Every step goes through reflection on the default SmsManager obtained from getDefault.
_r.Target = _r.RunStaticMethod("android.telephony.SmsManager","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
_prts = _r.RunMethod2("divideMessage",_msg,"java.lang.String");
_r.RunMethod4("sendMultipartTextMessage",new Object[]{(Object)(_phoneno),Common.Null,_prts,Common.Null,Common.Null},new String[]{"java.lang.String","java.lang.String","java.util.ArrayList","java.util.ArrayList","java.util.ArrayList"});
if (true) return Common.True;
} 
       catch (Exception e9) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e9);
if (true) return Common.False;
};
return false;
}
/**
 * Looks up the two animation resource ids by name in the app's generated R.anim class and applies
 * them with overridePendingTransition on the current activity; an unknown name throws from
 * GetStaticField.
 */
public static String  _setanimation(BA ba,String _animationenter,String _animationexit) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _an1 = 0;
int _an2 = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_an1 = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationenter)));
_an2 = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationexit)));
_r.Target = _r.GetActivity((ba.processBA!= null) ? ba.processBA : ba);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_an1),(Object)(_an2)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Runs _initialize first in the same way as _result. If the query fails, the exception is logged
 * and a plain new Object is returned instead of a query value.
 */
public static Object  _singleresult(BA ba,String _qry) throws Exception{
Object _obj = null;
_obj = new Object();
try {
if (_sql.IsInitialized()==Common.False) { 
_initialize(ba);};
_obj = _sql.ExecQuerySingleResult(_qry);
} 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
Common.LogImpl("134340873",BA.ObjectToString(Common.LastException(ba)),0);
};
if (true) return _obj;
return null;
}
/**
 * Marks one tblRizeSms row as 'sent' by ID, then closes the shared connection.
 */
public static String  _updatedata(BA ba,int _id) throws Exception{
_sql.Initialize(File.getDirRootExternal()+"/ParsikSms","data.db",Common.False);
_sql.ExecNonQuery("update tblRizeSms set fldVaziat='sent'  where ID="+BA.NumberToString(_id));
_sql.Close();
return "";
}
/**
 * Schema migration that runs on every _initialize: missing tables are created and missing columns
 * are added one at a time. After each change it closes the connection and calls _initialize, which
 * reopens it and runs this method again from the start. The recursion ends because the nested pass
 * finds the table or column that was just added.
 */
public static String  _updatedatabase(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
boolean _bankidfound = false;
int _i = 0;
boolean _datefound = false;
boolean _timefound = false;
boolean _uniqueidfound = false;
boolean _sharhfound = false;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// sqlite_master lists the existing tables, so zero rows means TblBankSms must be created.
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='TblBankSms'")));
if (_cr.getRowCount()==0) { 
_sql.ExecNonQuery("Create Table TblBankSms (ID integer NOT NULL PRIMARY KEY ,fldCodeBank Text,fldNameBank Text,fldShomareSms Text,fldCodeBankWindows Text)");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='TblStatusBankSms'")));
if (_cr.getRowCount()==0) { 
_sql.ExecNonQuery("Create Table TblStatusBankSms (ID integer NOT NULL PRIMARY KEY ,fldIdBank Text,fldVaziat Text)");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='TblRizeBankSms'")));
if (_cr.getRowCount()==0) { 
_sql.ExecNonQuery("Create Table TblRizeBankSms (ID integer NOT NULL PRIMARY KEY,fldBody Text,fldCodeBank Text,fldNameBank Text,fldShomareSms Text,fldCodeBankWindows Text,fldVaziat Text)");
_sql.Close();
_initialize(ba);
};
// A column's presence is tested by querying all rows and scanning the cursor's column names, which
// works even when the table is empty.
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblBankSms")));
_bankidfound = false;
{
final int step49 = 1;
final int limit49 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49)) ) {
if ((_cr.GetColumnName(_i)).equals("FldBankID")) { 
_bankidfound = Common.True;
if (true) break;
};
}
};
if (_bankidfound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblBankSms ADD FldBankID integer");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblRizeBankSms")));
_bankidfound = false;
{
final int step69 = 1;
final int limit69 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step69 > 0 && _i <= limit69) || (step69 < 0 && _i >= limit69); _i = ((int)(0 + _i + step69)) ) {
if ((_cr.GetColumnName(_i)).equals("FldBankID")) { 
_bankidfound = Common.True;
if (true) break;
};
}
};
if (_bankidfound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblRizeBankSms ADD FldBankID integer");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblRizeBankSms")));
_datefound = false;
{
final int step82 = 1;
final int limit82 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82); _i = ((int)(0 + _i + step82)) ) {
if ((_cr.GetColumnName(_i)).equals("FldDate")) { 
_datefound = Common.True;
if (true) break;
};
}
};
if (_datefound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblRizeBankSms ADD FldDate Text");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblRizeBankSms")));
_timefound = false;
{
final int step94 = 1;
final int limit94 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step94 > 0 && _i <= limit94) || (step94 < 0 && _i >= limit94); _i = ((int)(0 + _i + step94)) ) {
if ((_cr.GetColumnName(_i)).equals("FldTime")) { 
_timefound = Common.True;
if (true) break;
};
}
};
if (_timefound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblRizeBankSms ADD FldTime Text");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblRizeBankSms")));
_uniqueidfound = false;
{
final int step106 = 1;
final int limit106 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step106 > 0 && _i <= limit106) || (step106 < 0 && _i >= limit106); _i = ((int)(0 + _i + step106)) ) {
if ((_cr.GetColumnName(_i)).equals("fldUniqueId")) { 
_uniqueidfound = Common.True;
if (true) break;
};
}
};
if (_uniqueidfound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblRizeBankSms ADD fldUniqueId Text");
_sql.Close();
_initialize(ba);
};
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery("Select * From TblRizeBankSms")));
_sharhfound = false;
{
final int step118 = 1;
final int limit118 = (int) (_cr.getColumnCount()-1);
for (_i = (int) (0) ; (step118 > 0 && _i <= limit118) || (step118 < 0 && _i >= limit118); _i = ((int)(0 + _i + step118)) ) {
if ((_cr.GetColumnName(_i)).equals("fldSharh")) { 
_sharhfound = Common.True;
if (true) break;
};
}
};
if (_sharhfound==Common.False) { 
_sql.ExecNonQuery("Alter Table TblRizeBankSms ADD fldSharh Text");
_sql.Close();
_initialize(ba);
};
return "";
}
/**
 * Reads the first TblSetting row into the static fields, so the table must hold at least one row.
 * fldVaziat is text parsed through double, e.g. "2" becomes 2, and non-numeric text throws.
 */
public static String  _updatesetting(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = _result(ba,"Select * From TblSetting");
_cur.setPosition((int) (0));
_codemoshtari = _cur.GetString("fldCodeMoshtari");
_namecompany = _cur.GetString("fldNameCompany");
_shomare = _cur.GetString("fldShomare");
_vaziat = (int) (Double.parseDouble(_cur.GetString("fldVaziat")));
_timersms = _cur.GetInt("TimerSms");
_cur.Close();
_version = B4AApplication.getVersionName();
_numberversion = BA.NumberToString(B4AApplication.getVersionCode());
Common.LogImpl("133751050",_codemoshtari,0);
return "";
}
public static String  _notif(BA ba) throws Exception{
return "";
}
}
