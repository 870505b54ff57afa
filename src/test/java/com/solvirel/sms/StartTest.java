/*
 * Checks the first screen. Starting main must create the SQLite file with its three bank tables,
 * and the layout script must centre the panels. The test also prints the placements and settings
 * as a start-up report.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start: main opens, the database is made ready and LS_main places the panels. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainOpensWithDatabaseAndPanels() {
        main activity = Robolectric.setupActivity(main.class);
        File db = new File(Environment.getExternalStorageDirectory(), "ParsikSms/data.db");
        assertTrue(db.exists());
        try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // Each table name must appear exactly once in sqlite_master.
            for (String table : new String[]{"TblBankSms", "TblStatusBankSms", "TblRizeBankSms"})
                assertEquals(table, 1, sql.rawQuery("SELECT name FROM sqlite_master WHERE name=?", new String[]{table}).getCount());
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        System.out.println("main shows (screen " + dm.widthPixels + "x" + dm.heightPixels + "):");
        for (int id : new int[]{R.id.pnljoziatsms, R.id.pnlsharhsms, R.id.pnlactive}) {
            View v = activity.findViewById(id);
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
            System.out.println("  " + activity.getResources().getResourceEntryName(id) + " at " + p.x + "," + p.y + " size " + p.width + "x" + p.height);
            // Panels are centred horizontally, and vertically at 50% of the height, except
            // pnlactive at 30%. On a 400x800 screen a 230x115 pnlactive gives x = 200 - 115 = 85
            // and y = 240 - 57 = 183, with integer halving.
            assertEquals(dm.widthPixels / 2 - p.width / 2, p.x);
            assertEquals((int) ((id == R.id.pnlactive ? 0.3 : 0.5) * dm.heightPixels - p.height / 2), p.y);
        }
        System.out.println("settings: timersms=" + mycode._timersms + " vaziat=" + mycode._vaziat + " version=" + mycode._version + " (" + mycode._numberversion + ")");
    }
}
