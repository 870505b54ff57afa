/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvirel.sms;

public class starter {
}
