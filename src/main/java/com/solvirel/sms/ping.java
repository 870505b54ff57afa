/*
 * Runs the system ping command for one destination through a shell, parses its text output into a
 * _tpeping result and reports to a caller through named event subs. _initialize must run first: it
 * sets up the framework context, stores the callback object and event prefix, and sets defaults
 * the caller may change before calling _start. _start blocks on the shell command, fills
 * _pingresult from the output and raises <prefix>_PingFinished at the end of every call; problems
 * go to <prefix>_PingError with one message argument.
 */
package com.solvirel.sms;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

public class ping extends B4AClass.ImplB4AClass  implements BA.SubDelegator { 
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs; 
    /**
     * Creates the framework context once per instance; the first instance loads the reflected sub
     * table into the static htSubs so later instances reuse it. It then runs _class_globals, by
     * reflection in shell mode or as an event otherwise, so every field gets its starting value
     * before _initialize assigns defaults.
     */
    private void innerInitialize(BA ba) throws Exception { 
        if (this.ba == null){
            this.ba = new BA(ba, this, htSubs, "com.solvirel.sms.ping");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", com.solvirel.sms.ping.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper.XUI _xui = null;
    public _tpeping _pingresult = null;
    public anywheresoftware.b4a.objects.collections.Map _mapseq = null;
    public anywheresoftware.b4a.objects.collections.Map _icmp_seq = null;
    public String _destination = "";
    public byte _attempts = 0;
    public int _timeout = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public passmessege _passmessege = null;
    public mycode _mycode = null;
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
     * Runs from innerInitialize on every _initialize call, so re-initializing discards the
     * previous result and maps.
     */
    public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_xui = new B4XViewWrapper.XUI();
_pingresult = new _tpeping();
_mapseq = new anywheresoftware.b4a.objects.collections.Map();
_icmp_seq = new anywheresoftware.b4a.objects.collections.Map();
_destination = "";
_attempts = 0;
_timeout = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_pingresult.Initialize();
_mcallback = _callback;
_meventname = _eventname;
 // Default ping target, attempt count and timeout
_destination = "google.com";
_attempts = (byte) (1);
_timeout = (int) (200);
// These maps must be initialized before _start, which calls Clear and Put on them.
_pingresult.mapResponse.Initialize();
_pingresult.mapStatistics.Initialize();
_icmp_seq.Initialize();
_mapseq.Initialize();
return "";
}
public String  _start() throws Exception{
_mapseq.Clear();
_icmp_seq.Clear();
// Nothing from an earlier run stands until this run gives it again
_pingresult.Success = __c.False;
_pingresult.mapStatistics.Clear();
// Zero attempts is rejected without running the command, but control still reaches the
// PingFinished event at the end.
if (_attempts==0) { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_PingError",(int) (1))) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"_PingError","Attempts must be greater than or equal to 1");
 };
 }else {
if (_xui.SubExists(ba,_mcallback,_meventname+"_PingStarted",(int) (0))) { 
__c.CallSubNew(ba,_mcallback,_meventname+"_PingStarted");
 };
StringBuilderWrapper _output = new StringBuilderWrapper();
_output.Initialize();
Phone _p = new Phone();
// _timeout is in milliseconds and -W takes whole seconds, so with the defaults this runs
// "ping -c1 -W1 -v google.com"; only standard output is captured, error output is dropped.
// ping exits with 0 only when a reply came back.
_pingresult.Success = _p.Shell("ping "+BA.ObjectToString(_attempts>0 ? "-c"+BA.NumberToString(_attempts) : "")+" -W"+BA.NumberToString((int) Math.ceil(_timeout/1000.0))+" -v "+_destination,(String[])(__c.Null),(StringBuilder)(_output.getObject()),(StringBuilder)(__c.Null))==0;
 // No output means the host could not be reached
if (_output.getLength()==0) { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_PingError",(int) (1))) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"_PingError","Host unreachable");
 };
 }else {
String[] _lines = __c.Regex.Split(__c.CRLF,_output.ToString());
Regex.MatcherWrapper _m;
 // Output is parsed in three phases: header line, per-reply lines, then statistics lines
boolean _hostclaimed = __c.False;
boolean _reportspresent = __c.False;
byte _reportline = (byte) (0);
for (String _line : _lines){
// The first line ends the header phase even when it does not match. _start does not reset toHost,
// toIP or fromDest, so a run whose header does not match keeps the values from an earlier run.
if (__c.Not(_hostclaimed)) { 
_m = __c.Regex.Matcher("PING ([^ ]+) \\(([^)]+)\\) ",_line);
if (_m.Find()) { 
_pingresult.toHost = _m.Group((int) (1));
_pingresult.toIP = _m.Group((int) (2));
 };
_hostclaimed = __c.True;
 }else if (__c.Not(_reportspresent)) { 
if ((_line).equals("") == false && _line.indexOf("ping statistics")==-1) { 
_m = __c.Regex.Matcher(".* from ([^ ]+) \\(([^)]+)\\): icmp_seq=([0-9]+) ttl=([0-9]+) time=([0-9.]+) ms",_line);
if (_m.Find()) { 
// A new inner map is needed for each reply because each one is stored by reference in _icmp_seq;
// reusing one map would make every entry show the last reply.
_mapseq = new anywheresoftware.b4a.objects.collections.Map();
_mapseq.Initialize();
_mapseq.Put((Object)("ttl"),(Object)(_m.Group((int) (4))));
_mapseq.Put((Object)("time"),(Object)(_m.Group((int) (5))));
// The sequence number is cast to byte, so values above 127 wrap to negative keys; a repeated
// number replaces the earlier entry.
_icmp_seq.Put((Object)((byte) (int) Double.parseDouble(_m.Group((int) (3)))),(Object)(_mapseq.getObject()));
// fromDest comes from the reply that makes the map size 1, normally the first one.
if (_icmp_seq.getSize()==1) { 
_pingresult.fromDest = _m.Group((int) (1));
 };
 };
 };
 }else { 
// Counts lines after the statistics header: 0 is the packet summary and 1 the round-trip line; any
// further lines are ignored.
switch (_reportline) {
case 0: {
// Example: "4 packets transmitted, 4 received, 0% packet loss, time 3004ms" stores "4", "4", "0"
// and "3004" under the four keys.
_m = __c.Regex.Matcher("([0-9]+) packets transmitted, ([0-9]+) received, ([0-9]+)% packet loss, time ([0-9]+)ms",_line);
if (_m.Find()) { 
_pingresult.mapStatistics.Put((Object)("packets transmitted"),(Object)(_m.Group((int) (1))));
_pingresult.mapStatistics.Put((Object)("received"),(Object)(_m.Group((int) (2))));
_pingresult.mapStatistics.Put((Object)("packet loss"),(Object)(_m.Group((int) (3))));
_pingresult.mapStatistics.Put((Object)("time"),(Object)(_m.Group((int) (4))));
 };
 break; }
case 1: {
// Callers must read the average under the key "rtt agv", spelled exactly as it is here.
_m = __c.Regex.Matcher("rtt min/avg/max/mdev = ([\\d\\.]+)/([\\d\\.]+)/([\\d\\.]+)/([\\d\\.]+) ms",_line);
if (_m.Find()) { 
_pingresult.mapStatistics.Put((Object)("rtt min"),(Object)(_m.Group((int) (1))));
_pingresult.mapStatistics.Put((Object)("rtt agv"),(Object)(_m.Group((int) (2))));
_pingresult.mapStatistics.Put((Object)("rtt max"),(Object)(_m.Group((int) (3))));
_pingresult.mapStatistics.Put((Object)("rtt mdev"),(Object)(_m.Group((int) (4))));
 };
 break; }
}
;
_reportline = (byte) (_reportline+1);
 };
// This check runs after the branch above for the same line, so the statistics header is skipped as
// a reply and only the lines after it reach the switch. indexOf must return above 0, so the phrase
// cannot be at the very start of the line.
if (__c.Not(_reportspresent) && _line.indexOf("ping statistics")>0) { 
// mapResponse becomes the same map object as _icmp_seq, so the Clear at the top of the next _start
// also empties the previous result's reply map.
_pingresult.mapResponse = _icmp_seq;
_reportspresent = __c.True;
 };
};
 };
 }
// Raised after errors too, so callers get PingFinished once for each _start call.
if (_xui.SubExists(ba,_mcallback,_meventname+"_PingFinished",(int) (0))) { 
__c.CallSubNew(ba,_mcallback,_meventname+"_PingFinished");
 };
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Result record filled by _start. Success holds the exit-code check, mapResponse maps each reply's
 * sequence number to its ttl and time, and mapStatistics holds the summary strings.
 */
public static class _tpeping {
public boolean IsInitialized;
public boolean Success;
public String fromDest;
public Map mapResponse;
public Map mapStatistics;
public String toHost;
public String toIP;
public void Initialize() {
IsInitialized = true;
Success = false;
toHost = "";
toIP = "";
fromDest = "";
mapResponse = new Map();
mapStatistics = new Map();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
