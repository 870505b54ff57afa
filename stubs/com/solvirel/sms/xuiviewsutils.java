// Stand-in for the XUI Views library's utility module: only its type is used.
package com.solvirel.sms;

public class xuiviewsutils {
}
