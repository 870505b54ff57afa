// Stand-in for the HttpUtils2 library's service module: only its type is used.
package com.solvirel.sms;

public class httputils2service {
}
