/*
 * Reads and writes t_bat_text rows, each mapped to a BatText of id, time, template and result.
 * Every method builds its own MyDatabaseHelper on user_record.db at version 1, opens a database,
 * runs one statement and closes it before returning, so no connection is held between calls.
 * getCount gives the total row count and queryPage fetches one page at a time, newest first. save
 * inserts when the id is 0 and updates otherwise. The delete methods and save log what they detect
 * and return false.
 */
package com.meldedex.battextgen.utils.sqlite.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldedex.battextgen.model.MyPage;
import com.meldedex.battextgen.model.battext.BatText;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库工具类
 */
public class BatTextDbUtil {

    private static final String TAG = "BatTextDbUtil";


    //*****************数据查询************************

    /**
     * @param page 查询页条件
     * @return 返回当前页数据列表
     */
    public static List<BatText> queryPage(Context context, MyPage page) {
        //需要返回的记录集合
        List<BatText> batTextList = new ArrayList<>();

        //创建sql工具类对象，并从工具类中拿sql数据库读写对象
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        // The first open of a missing file runs MyDatabaseHelper.onCreate, so the table exists
        // before the query.
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getReadableDatabase();

        //sql查询语句拼装
        String sql = "select * from t_bat_text where 1=1 ";

        // Autoincrement ids only grow, so descending id lists the latest saved rows first.
        sql += " order by id desc"; //id降序

        //分页器拼装
        sql += " LIMIT ";
        // LIMIT caps the rows at one page, e.g. at most 20 for a page size of 20.
        sql += page.getPageSize();
        sql += " OFFSET (";
        // The current page starts after the rows of the pages before it, which may have had
        // another size: with a first page of 30 and then pages of 20, page 2 has a loaded count
        // of 50 and starts at OFFSET (50 - 20) = 30.
        sql += page.getLoadedCount();
        sql += " - ";
        sql += page.getPageSize();
        sql += ")";

        //sql语句执行取出数据，并保存在集合中
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        // An empty table or a page past the end leaves the loop unentered and returns an empty
        // list, not null.
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the column order of select * does not matter.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String template = cursor.getString(cursor.getColumnIndex("d_template"));
            String result = cursor.getString(cursor.getColumnIndex("d_result"));
            Long timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));

            BatText batText = new BatText(id, timemillis, template, result);
            //把这个表对象加进集合
            batTextList.add(batText);
        }

        //关闭连接
        cursor.close();
        // Closing here is safe because the cursor was already read into the list.
        sqLiteDatabase.close();

        return batTextList;
    }


    //获取总行数
    public static int getCount(Context context) {
        // count(*) always yields one row, so an empty table gives 0.
        int count = 0;

        //创建sql工具类对象，并从工具类中拿sql数据库读写对象
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getReadableDatabase();

        //sql查询语句拼装
        String sql = "select count(*) from t_bat_text where 1=1 ";


        //sql语句执行取出数据
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        //count(*)返回了一行，那么默认就是第一行
        if (cursor.moveToFirst()) {
            // Column 0 is the only column, the count(*) value.
            count = cursor.getInt(0);
        }
        //关闭连接
        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * 根据id查询单个
     * @return 查到的数据，没有则为null
     */
    public static BatText queryById(Context context, int id) {

        // Stays null when no row has this id.
        BatText batText = null;


        //创建sql工具类对象，并从工具类中拿sql数据库读写对象
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getReadableDatabase();

        //sql查询语句拼装
        String sql = "select * from t_bat_text where id= " + id;

        //sql语句执行取出数据
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        //只取第一行
        if (cursor.moveToFirst()) {
            // id is the primary key, so at most one row matches and the first row is the whole
            // result.
            int id1 = cursor.getInt(cursor.getColumnIndex("id"));
            String template = cursor.getString(cursor.getColumnIndex("d_template"));
            String result = cursor.getString(cursor.getColumnIndex("d_result"));
            Long timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));

            batText = new BatText(id1, timemillis, template, result);
        }
        //关闭连接
        cursor.close();
        sqLiteDatabase.close();

        return batText;

    }


    //*****************数据删除************************

    /**
     * 删除全部表数据
     * @return 成功true(返回包括没有数据也可以成功)
     */
    public static boolean deleteAll(Context context){
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        // Deletes need a writable database, unlike the queries above.
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getWritableDatabase();
        try {
            String sql = "delete from t_bat_text ";
            // With no where clause every row goes. AUTOINCREMENT keeps its highest id, so later
            // inserts do not reuse old ids.
            sqLiteDatabase.execSQL(sql);
        } catch (SQLException e) {
            // The finally block still closes the database before this false is returned.
            Log.e(TAG, "\u9519\u8bef\uff1a\u5220\u9664\u5168\u90e8\u6570\u636e\u5931\u8d25\uff1a" + e.getMessage());
            return false;
        }finally {
            sqLiteDatabase.close();
        }

        return true;
    }

    /**
     * Returns true even when no row had this id, since execSQL reports no affected-row count.
     */
    public static boolean deleteById(Context context, int id){
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getWritableDatabase();
        try {
            String sql = "delete from t_bat_text where id = " + id;
            sqLiteDatabase.execSQL(sql);
        } catch (SQLException e) {
            Log.e(TAG, "\u9519\u8bef\uff1a\u5220\u9664\u4e00\u4e2a\u6570\u636e\u5931\u8d25\uff1a" + e.getMessage());
            return false;
        }finally {
            sqLiteDatabase.close();
        }

        return true;
    }



    //*****************数据增改************************


    /**
     * 数据插入或更新
     *
     * @param batText 待保存的数据
     * @return 成功true
     */
    public static boolean save(Context context, BatText batText) {
        MyDatabaseHelper myDatabaseHelper
                = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase sqLiteDatabase = myDatabaseHelper.getWritableDatabase();
        //ContentValues是一个键值对的存储类,存入的是表中的数据,将要添加的数据存储到ContentValues中,键对应的字段名
        ContentValues values = new ContentValues();
        values.put("d_template", batText.getTemplate());
        values.put("d_result", batText.getResult());


        values.put("d_timemillis", Long.valueOf(batText.getTimemillis()));

        // Autoincrement ids start at 1, so an id of 0 marks an unsaved object. For example, id 0
        // inserts a new row, while id 5 updates the row with id 5.
        if (batText.getId() == 0) {
            //insert的第二个参数意义为：插入一行前,把将要插入的行中没有指定列的列名存放到这个参数中,如果插入记录没有指定某列的值时,防止出现空行(空行插入失败
            long count = sqLiteDatabase.insert("t_bat_text", null, values);
            // insert reports failure as -1 instead of throwing.
            if (-1L == count) {
                // Without a finally block, each early return must close the database itself.
                sqLiteDatabase.close();
                Log.e(TAG, "\u9519\u8bef\uff1a\u6570\u636e\u63d2\u5165\u8868t_bat_text\u5931\u8d25");
                return false;
            }
        } else {//已经有id，那么是更新数据
            int count = sqLiteDatabase.update("t_bat_text", values, "id = ?", new String[]{String.valueOf(batText.getId())});
            // update returns the number of changed rows, so 0 means no row had that id, and that
            // counts as failure.
            if (0 >= count) {
                sqLiteDatabase.close();
                Log.e(TAG, "\u9519\u8bef\uff1a\u66f4\u65b0\u8868t_bat_text\u5931\u8d25");
                return false;
            }
        }
        sqLiteDatabase.close();
        return true;

    }


}
