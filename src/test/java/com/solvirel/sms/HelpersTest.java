/*
 * Tests of mycode's text, date, cipher and SOAP helpers, run after main has started so mycode is
 * initialised. Each test feeds edge values such as null, the text "null", empty text, Persian
 * digits and markup characters, and checks the exact output.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.student.PersianDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/** Text helpers, Persian date, encryption and the SOAP request, as the started app calls them. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private BA ba;

    @Before
    public void start() {
        ba = Robolectric.setupActivity(main.class).activityBA;
    }

    @Test
    public void textHelpers() throws Exception {
        // The four Persian digits become ASCII, and every non-digit, including '/', '-', 'x' and
        // the space, is dropped, leaving 14050923.
        assertEquals("14050923", mycode._convertnumberspersian2english(ba, "\u06f1\u06f4\u06f0\u06f5/09-2x3 "));
        // null, "null", empty and "0" all count as null, but "00" does not, so the check is on the
        // exact text, not the numeric value.
        for (String s : new String[]{null, "null", "", "0"}) assertTrue(mycode._check_is_null(ba, s));
        assertFalse(mycode._check_is_null(ba, "00"));
        // _is_null turns null and "null" into empty text and passes other text through unchanged.
        assertEquals("", mycode._is_null(ba, null));
        assertEquals("", mycode._is_null(ba, "null"));
        assertEquals("abc", mycode._is_null(ba, "abc"));
        // _is_null_adad keeps a valid decimal and turns null, "null", empty or non-numeric text
        // into "0".
        assertEquals("12.5", mycode._is_null_adad(ba, "12.5"));
        for (String s : new String[]{null, "null", "", "12a"}) assertEquals("0", mycode._is_null_adad(ba, s));
        // Eight digits in yyyymmdd order become yyyy/mm/dd.
        assertEquals("1405/09/23", mycode._persiandatedash(ba, "14050923"));
    }

    @Test
    public void persianDate() throws Exception {
        // Gregorian 2026-03-21 is Persian 1405/1/1, and this form leaves month and day unpadded.
        assertEquals("1405/1/1", new PersianDate().getDate(2026, 3, 21, "/"));
        // The expected value is today in ICU's Persian calendar as yyyyMMdd; ICU counts months
        // from 0, hence the +1. _datepersian2 is the same without the four-digit year.
        Calendar today = Calendar.getInstance(new ULocale("en@calendar=persian"));
        today.setTimeInMillis(System.currentTimeMillis());
        String expected = String.format("%d%02d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(expected, mycode._datepersian(ba));
        assertEquals(expected.substring(4), mycode._datepersian2(ba));
    }

    @Test
    public void encryptionRoundTrip() throws Exception {
        // Latin text, Persian text with digits, and empty text must each encrypt to something
        // different and decrypt back; even empty input must not stay empty.
        for (String plain : new String[]{"Hello", "\u0633\u0644\u0627\u0645 \u06f1\u06f2\u06f3", ""}) {
            String cipher = mycode._encrypted(ba, plain);
            assertNotEquals(plain, cipher);
            assertEquals(plain, mycode._decrypted(ba, cipher));
        }
    }

    @Test
    public void soapEnvelopeIsEscaped() throws Exception {
        mycode._deviceid = "id<7>";
        // The query and device id contain <, >, & and ', which must become entities so the
        // envelope stays well-formed. Parsing it back returns the raw text.
        String xml = mycode._getdataserver(ba, "SELECT * FROM t WHERE a<1 & b>'x'");
        assertTrue(xml.contains("<Query>SELECT * FROM t WHERE a&lt;1 &amp; b&gt;&#39;x&#39;</Query>"));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("SELECT * FROM t WHERE a<1 & b>'x'", doc.getElementsByTagName("Query").item(0).getTextContent());
        assertEquals("id<7>", doc.getElementsByTagName("Imei").item(0).getTextContent());
    }
}
