package com.meldedex.battextgen;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.battextgen.model.MyPage;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void batTextTableStoresARow() {
        SQLiteDatabase db = new MyDatabaseHelper(RuntimeEnvironment.getApplication(),
                "user_record.db", null, 1).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("d_timemillis", 1234L);
        values.put("d_template", "第#条");
        values.put("d_result", "第1条\n第2条");
        long id = db.insert("t_bat_text", null, values);
        try (Cursor c = db.rawQuery("select d_timemillis, d_template, d_result from t_bat_text where id=?",
                new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            assertEquals(1234L, c.getLong(0));
            assertEquals("第#条", c.getString(1));
            assertEquals("第1条\n第2条", c.getString(2));
        }
    }

    @Test
    public void pageArithmetic() {
        // middle of many pages: the window is centred on the current page
        MyPage middle = new MyPage(5, 10L, 95L, 4L);
        assertEquals(10L, (long) middle.getTotalPages());
        assertEquals(6L, (long) middle.getNextPage());
        // last page: the next page stays on the last one
        MyPage last = new MyPage(3, 20L, 45L, 4L);
        assertEquals(3L, (long) last.getTotalPages());
        assertEquals(3L, (long) last.getNextPage());
        last.setCurrentPage(1L);
        last.computePages();
        assertEquals(2L, (long) last.getNextPage());
    }
}
