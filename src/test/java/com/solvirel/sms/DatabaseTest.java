/*
 * Robolectric tests of mycode's SQLite handling against the database file that starting main
 * creates in external storage. Each test starts main in start(), which runs mycode's set-up. It
 * then opens the same file directly to seed rows or read table shapes, and checks mycode's static
 * fields and query helpers against what it wrote.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Database set-up and migration, settings, queries and setting files, after main has started. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private BA ba;
    private SQLiteDatabase db;

    @Before
    public void start() {
        ba = Robolectric.setupActivity(main.class).activityBA;
        // Opened only after the activity starts, because mycode's set-up must have created the
        // file first. The path must match the one mycode uses.
        db = SQLiteDatabase.openDatabase(Environment.getExternalStorageDirectory() + "/ParsikSms/data.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Reads names from a query over the whole table, so it works on an empty table too.
     * Try-with-resources closes the cursor.
     */
    private String columns(String table) {
        try (Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
            return Arrays.toString(c.getColumnNames());
        }
    }

    @Test
    public void migrationAddsColumnsOnceOnly() throws Exception {
        // Start-up has already migrated both tables, so the full column lists show before the test
        // runs the migration again.
        assertEquals("[ID, fldCodeBank, fldNameBank, fldShomareSms, fldCodeBankWindows, FldBankID]", columns("TblBankSms"));
        String rize = "[ID, fldBody, fldCodeBank, fldNameBank, fldShomareSms, fldCodeBankWindows, fldVaziat, FldBankID, FldDate, FldTime, fldUniqueId, fldSharh]";
        assertEquals(rize, columns("TblRizeBankSms"));
        // A second migration must leave the list unchanged, so it must not add columns that
        // already exist.
        mycode._updatedatabase(ba);
        assertEquals(rize, columns("TblRizeBankSms"));
    }

    @Test
    public void settingsComeFromTblSettingAndManifest() throws Exception {
        // Relies on TblSetting already holding a row, since an UPDATE on an empty table changes
        // nothing.
        db.execSQL("UPDATE TblSetting SET fldCodeMoshtari=?, fldNameCompany=?, fldShomare=?, fldVaziat=?, TimerSms=?", new Object[]{"C12", "Bank Co", "0912", "1", 7});
        mycode._updatesetting(ba);
        // The last two values, version "1.0" and number "1", are not in TblSetting; per the test's
        // name they come from the manifest.
        assertEquals("C12|Bank Co|0912|1|7|1.0|1", String.join("|", mycode._codemoshtari, mycode._namecompany, mycode._shomare,
                "" + mycode._vaziat, "" + mycode._timersms, mycode._version, mycode._numberversion));
    }

    @Test
    public void queries() throws Exception {
        // On an empty table _getlastsms returns an item with an empty body, not null.
        assertEquals("", mycode._getlastsms(ba).fldBody);
        db.execSQL("INSERT INTO TblRizeBankSms (ID, fldBody, fldCodeBank, fldNameBank, fldShomareSms, fldVaziat, FldBankID) VALUES (1, 'old', 'a', 'b', 'c', 'new', 5), (2, 'deposit 500', '017', 'Melli', '9830', 'new', 7)");
        // Of the rows with ID 1 and 2, the one with ID 2 comes back, field for field.
        mycode._adapterlistsmsbank last = mycode._getlastsms(ba);
        assertEquals("deposit 500|017|Melli|9830|new|7", String.join("|", last.fldBody, last.fldCodeBank, last.fldNameBank, last.fldShomareSms, last.fldVaziat, last.FldBankID));
        // count(*) comes back as the text "2", so _singleresult returns a string.
        assertEquals("2", mycode._singleresult(ba, "SELECT count(*) FROM TblRizeBankSms"));
        assertEquals(2, mycode._result(ba, "SELECT * FROM TblRizeBankSms").getRowCount());

        db.execSQL("INSERT INTO tblRizeSms (ID, fldVaziat) VALUES (1, 'new'), (2, 'new')");
        assertEquals(2, mycode._countrowdata(ba));
        // _updatedata(ba, 2) marks only row 2 as "sent"; row 1 stays "new".
        mycode._updatedata(ba, 2);
        assertEquals("new", mycode._singleresult(ba, "SELECT fldVaziat FROM tblRizeSms WHERE ID=1"));
        assertEquals("sent", mycode._singleresult(ba, "SELECT fldVaziat FROM tblRizeSms WHERE ID=2"));
        // After _cleardata, _countrowdata reports 0 where it reported 2.
        mycode._cleardata(ba);
        assertEquals(0, mycode._countrowdata(ba));
    }

    @Test
    public void badQueryIsCaughtAndLogged() throws Exception {
        // A query on a missing table does not throw. _result returns a wrapper holding no object,
        // and the SQLite error is logged under tag B4A.
        assertNull(mycode._result(ba, "SELECT * FROM NoSuchTable").getObjectOrNull());
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("no such table: NoSuchTable")));
    }

    @Test
    public void settingFilesWrittenWhenAbsentAndReadWhenPresent() throws Exception {
        String dir = File.getDirInternal();
        mycode._enablenoti = true;
        mycode._autosend = false;
        // No setting file exists yet, so _contolfiles writes Alarm.txt and IsSend.txt from the
        // fields as "True"/"False". It writes no AutoSend.txt while _autosend is false.
        mycode._contolfiles(ba);
        assertEquals("True", File.ReadString(dir, "Alarm.txt"));
        assertEquals("False", File.ReadString(dir, "IsSend.txt"));
        assertFalse(File.Exists(dir, "AutoSend.txt"));

        // With the files present the direction reverses: their contents are read into the fields
        // and override _enablenoti = true. AutoSend.txt, still absent, is now written because
        // _autosend is true.
        File.WriteString(dir, "Alarm.txt", "False");
        File.WriteString(dir, "IsSend.txt", "True");
        mycode._autosend = true;
        mycode._contolfiles(ba);
        assertFalse(mycode._enablenoti);
        assertTrue(mycode._issend);
        assertEquals("True", File.ReadString(dir, "AutoSend.txt"));

        // Once AutoSend.txt exists, its "False" overrides the field set to true.
        File.WriteString(dir, "AutoSend.txt", "False");
        mycode._contolfiles(ba);
        assertFalse(mycode._autosend);
    }
}
