/*
 * Reads and writes piecework records in the app's local SQLite file user_record.db: shifts in
 * t_piecework_classes, unit prices in t_piecework_unitprice, and work entries in t_piecework, each
 * of which points at one shift and one price through classes_id and unitprice_id. Every method
 * opens its own connection through a fresh MyDatabaseHelper and runs one SQL statement. It maps
 * the cursor rows into Classes, Unitprice or Piecework objects, then closes the cursor and the
 * database on its normal path before returning. No state is shared except the logEnabled flag, so
 * calls need no particular order. The work-entry readers use the same left-joined query, which
 * rebuilds each entry with its shift and price inside it. The save methods insert when the
 * object's id is 0 and update otherwise.
 */
package com.meldedex.battextgen.utils.sqlite.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldedex.battextgen.model.piecework.Classes;
import com.meldedex.battextgen.model.piecework.Piecework;
import com.meldedex.battextgen.model.piecework.Unitprice;
import com.meldedex.battextgen.utils.MyUtil;
import com.meldedex.battextgen.utils.sqlite.MyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, and the class keeps no connection, cursor or cache between calls, so
 * each call sees the database as it is at that moment.
 */
public class PieceworkDbUtil {

    /**
     * Public static switch for the debug lines in the single-entry reader and the four list
     * readers; setting it anywhere affects every later call in the process, and the lines are
     * written with Log.e, so they show at error level.
     */
    public static Boolean logEnabled = false;

    /**
     * 根据根据班次id获取班次数据
     */
    @SuppressLint("Range")
    public static Classes getClassesById(Context context, int id) {
        // Stays null when no shift has the given id, so callers must check for null before using
        // the result.
        Classes classes = null;
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        // The helper gets the file name user_record.db, a null cursor factory and version 1, and
        // every method in this class passes the same values, so they all address the same
        // database.
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库
        String sql = "select * from t_piecework_classes where id= " + id;
        // The id is an int, so the concatenated condition is always a plain number; only the first
        // row is read below, which is the single row when ids are unique.
        Cursor cursor = db.rawQuery(sql, null);
        //准备这个班次对象
        if (cursor.moveToFirst()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("id"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("name"));
            //班次对象
            classes = new Classes(returned_cid, returned_cname);
        }
        // The cursor is closed before the database it was read from.
        cursor.close();
        db.close();
        //返回
        return classes;
    }

    /**
     * 根据ID获取计件工作数据
     */
    @SuppressLint("Range")
    public static Piecework getPieceworkById(Context context, int id) {
        // Stays null when no work entry has this id.
        Piecework dbPiecework = null;
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库

        String sql = "select p.*,c.id cid,c.name cname,u.id uid,u.name uname,u.unitprice from t_piecework p "
                + " left join t_piecework_unitprice u on p.unitprice_id = u.id"
                + " left join t_piecework_classes c on p.classes_id = c.id";
        // The joined ids are aliased cid and uid, so the only result column named id is the
        // entry's own from p.*; the id lookup below relies on this and would become ambiguous if
        // the aliases were dropped.
        sql += " where p.id = " + id;
        // Left joins keep an entry even when its shift or price row is missing; the cid, cname,
        // uid, uname and unitprice columns then come back as NULL for that row.
        Cursor cursor = db.rawQuery(sql, null);
        //准备这个计件工作对象
        if (cursor.moveToFirst()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("cid"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("cname"));
            //classes
            Classes classes = new Classes(returned_cid, returned_cname);
            //uid
            int returned_uid = cursor.getInt(cursor.getColumnIndex("uid"));
            //uname
            String returned_uname = cursor.getString(cursor.getColumnIndex("uname"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //unitprice
            Unitprice unitprice = new Unitprice(returned_uid, returned_uname, returned_unitprice);
            //piecework
            //d_p_id
            int returned_d_p_id = cursor.getInt(cursor.getColumnIndex("id"));
            //d_num
            String returned_d_num = cursor.getString(cursor.getColumnIndex("d_num"));
            //d_day_add_money
            String returned_d_day_add_money = cursor.getString(cursor.getColumnIndex("d_day_add_money"));
            //d_day_del_money
            String returned_d_day_del_money = cursor.getString(cursor.getColumnIndex("d_day_del_money"));
            //d_timemillis
            Long returned_d_timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));
            //d_year
            int returned_d_year = cursor.getInt(cursor.getColumnIndex("d_year"));
            //d_month
            int returned_d_month = cursor.getInt(cursor.getColumnIndex("d_month"));
            //d_day
            int returned_d_day = cursor.getInt(cursor.getColumnIndex("d_day"));
            //备注
            String d_bei_zhu = cursor.getString(cursor.getColumnIndex("d_bei_zhu"));
            //计件工作对象
            dbPiecework = new Piecework(returned_d_p_id, unitprice, classes,
                    returned_d_num, returned_d_day_add_money, returned_d_day_del_money,
                    returned_d_timemillis, returned_d_year, returned_d_month,
                    returned_d_day, d_bei_zhu);
            // The toString output is only built when logEnabled is on.
            if(logEnabled){
                Log.e("PieceworkDbUtil", "getOnePieceworkFromDb()->piecework:"+ dbPiecework.toString());
            }
        }
        cursor.close();
        db.close();
        // Returns the entry with its shift and price objects already filled from the same row, so
        // callers need no further lookup.
        return dbPiecework;
    }

    /**
     * 根据计件单价id获取计件单价数据
     */
    @SuppressLint("Range")
    public static Unitprice getUnitpriceById(Context context, int id) {
        // Stays null when no unit price has the given id.
        Unitprice unitprice = null;
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库
        String sql = "select * from t_piecework_unitprice where id= " + id;
        // Only the first matching row is read; the price is kept as the stored string, not parsed
        // to a number.
        Cursor cursor = db.rawQuery(sql, null);
        //准备这个计件单价对象
        if (cursor.moveToFirst()) {
            //id
            int returned_id = cursor.getInt(cursor.getColumnIndex("id"));
            //name
            String returned_name = cursor.getString(cursor.getColumnIndex("name"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //计件单价对象
            unitprice = new Unitprice(returned_id, returned_name, returned_unitprice);
        }
        cursor.close();
        db.close();
        //返回
        return unitprice;
    }

    /**
     * 获取计件工作数据列表
     */
    @SuppressLint("Range")
    public static List<Piecework> getPieceworkListByArgs(Context context, String startDate, String endDate, int unitpriceId, int classesId) {
        // The start date is widened to its first second and the end date to its last, so both days
        // are included; with startDate and endDate on the same day, the range runs from 00:00:00
        // to 23:59:59 of that day, as converted by MyUtil.dateTimeToMillis.
        Long startTimemillis = MyUtil.dateTimeToMillis(startDate, "00:00:00");
        Long endTimemillis = MyUtil.dateTimeToMillis(endDate, "23:59:59");
        // An empty list, never null, is returned when nothing matches.
        List<Piecework> pieceworkList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库

        String sql = "select p.*,c.id cid,c.name cname,u.id uid,u.name uname,u.unitprice from t_piecework p "
                + " left join t_piecework_unitprice u on p.unitprice_id = u.id"
                + " left join t_piecework_classes c on p.classes_id = c.id";
        // Both bounds use >= and <=, so an entry stamped exactly at 00:00:00 of startDate or
        // 23:59:59 of endDate is kept.
        sql += " where p.d_timemillis >= " + startTimemillis;
        sql += " and p.d_timemillis <= " + endTimemillis;
        // An id of 0 means no filter on unit price; any other value also drops entries whose price
        // row is missing, since u.id is then NULL and never equals a number.
        if (unitpriceId != 0) {
            sql += " and u.id = " + unitpriceId;
        }
        // Same rule for the shift: 0 leaves shifts unfiltered, any other value keeps only entries
        // joined to that shift.
        if (classesId != 0) {
            sql += " and c.id = " + classesId;
        }
        // Sorted by the stored year, month and day fields rather than by d_timemillis; entries on
        // the same day follow ascending id.
        sql += " order by p.d_year asc,p.d_month asc,p.d_day asc,p.id asc";
        // moveToNext starts before the first row, so the loop below visits every row, and none
        // when the result is empty.
        Cursor cursor = db.rawQuery(sql, null);
        //准备计件工作列表
        while (cursor.moveToNext()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("cid"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("cname"));
            //classes
            Classes classes = new Classes(returned_cid, returned_cname);
            //uid
            int returned_uid = cursor.getInt(cursor.getColumnIndex("uid"));
            //uname
            String returned_uname = cursor.getString(cursor.getColumnIndex("uname"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //unitprice
            Unitprice unitprice = new Unitprice(returned_uid, returned_uname, returned_unitprice);
            //piecework
            //d_p_id
            int returned_d_p_id = cursor.getInt(cursor.getColumnIndex("id"));
            //d_num
            String returned_d_num = cursor.getString(cursor.getColumnIndex("d_num"));
            //d_day_add_money
            String returned_d_day_add_money = cursor.getString(cursor.getColumnIndex("d_day_add_money"));
            //d_day_del_money
            String returned_d_day_del_money = cursor.getString(cursor.getColumnIndex("d_day_del_money"));
            //d_timemillis
            Long returned_d_timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));
            //d_year
            int returned_d_year = cursor.getInt(cursor.getColumnIndex("d_year"));
            //d_month
            int returned_d_month = cursor.getInt(cursor.getColumnIndex("d_month"));
            //d_day
            int returned_d_day = cursor.getInt(cursor.getColumnIndex("d_day"));
            //备注
            String d_bei_zhu = cursor.getString(cursor.getColumnIndex("d_bei_zhu"));
            //列表存放器
            Piecework piecework = new Piecework(returned_d_p_id, unitprice, classes, returned_d_num, returned_d_day_add_money, returned_d_day_del_money,
                    returned_d_timemillis, returned_d_year, returned_d_month, returned_d_day, d_bei_zhu);
            // Each row builds its own Classes and Unitprice objects, so two entries sharing a
            // shift hold separate objects with the same values.
            pieceworkList.add(piecework);
        }
        // Only the number of rows is logged, not their contents.
        if(logEnabled){
            Log.e("PieceworkDbUtil", "getPieceworkListByTheArgsFromDb()->pieceworkList.size():"+pieceworkList.size());
        }
        cursor.close();
        db.close();
        //返回
        return pieceworkList;
    }

    /**
     * 根据起始结束日期时间戳获取计件工作数据列表
     */
    @SuppressLint("Range")
    public static List<Piecework> getPieceworkListByDate(Context context, String startDate, String endDate) {
        // Runs the same query as getPieceworkListByArgs called with both ids 0: the whole start
        // day through the whole end day, with no price or shift filter.
        Long startTimemillis = MyUtil.dateTimeToMillis(startDate, "00:00:00");
        Long endTimemillis = MyUtil.dateTimeToMillis(endDate, "23:59:59");
        List<Piecework> pieceworkList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库

        String sql = "select p.*,c.id cid,c.name cname,u.id uid,u.name uname,u.unitprice from t_piecework p "
                + " left join t_piecework_unitprice u on p.unitprice_id = u.id"
                + " left join t_piecework_classes c on p.classes_id = c.id";
        // Both bounds are inclusive here as well, since the end bound is the last second of
        // endDate.
        sql += " where p.d_timemillis >= " + startTimemillis;
        sql += " and p.d_timemillis <= " + endTimemillis;
        // The order matches getPieceworkListByArgs: year, month, day, then id.
        sql += " order by p.d_year asc,p.d_month asc,p.d_day asc,p.id asc";
        Cursor cursor = db.rawQuery(sql, null);
        //准备计件工作列表
        while (cursor.moveToNext()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("cid"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("cname"));
            //classes
            Classes classes = new Classes(returned_cid, returned_cname);
            //uid
            int returned_uid = cursor.getInt(cursor.getColumnIndex("uid"));
            //uname
            String returned_uname = cursor.getString(cursor.getColumnIndex("uname"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //unitprice
            Unitprice unitprice = new Unitprice(returned_uid, returned_uname, returned_unitprice);
            //piecework
            //d_p_id
            int returned_d_p_id = cursor.getInt(cursor.getColumnIndex("id"));
            //d_num
            String returned_d_num = cursor.getString(cursor.getColumnIndex("d_num"));
            //d_day_add_money
            String returned_d_day_add_money = cursor.getString(cursor.getColumnIndex("d_day_add_money"));
            //d_day_del_money
            String returned_d_day_del_money = cursor.getString(cursor.getColumnIndex("d_day_del_money"));
            //d_timemillis
            Long returned_d_timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));
            //d_year
            int returned_d_year = cursor.getInt(cursor.getColumnIndex("d_year"));
            //d_month
            int returned_d_month = cursor.getInt(cursor.getColumnIndex("d_month"));
            //d_day
            int returned_d_day = cursor.getInt(cursor.getColumnIndex("d_day"));
            //备注
            String d_bei_zhu = cursor.getString(cursor.getColumnIndex("d_bei_zhu"));
            //列表存放器
            Piecework piecework = new Piecework(returned_d_p_id, unitprice, classes, returned_d_num, returned_d_day_add_money, returned_d_day_del_money,
                    returned_d_timemillis, returned_d_year, returned_d_month, returned_d_day, d_bei_zhu);
            pieceworkList.add(piecework);
        }
        if(logEnabled){
            Log.e("PieceworkDbUtil", "getPieceworkListByTheDateFromDb()->pieceworkList.size():"+pieceworkList.size());
        }
        cursor.close();
        db.close();
        //返回
        return pieceworkList;
    }

    /**
     * 根据年份获取计件工作数据列表
     */
    @SuppressLint("Range")
    public static List<Piecework> getPieceworkListByYear(Context context, int year) {
        // Filters on the stored d_year column instead of a timestamp range, so the result depends
        // on the year that was written when each entry was saved.
        List<Piecework> pieceworkList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库

        String sql = "select p.*,c.id cid,c.name cname,u.id uid,u.name uname,u.unitprice from t_piecework p "
                + " left join t_piecework_unitprice u on p.unitprice_id = u.id"
                + " left join t_piecework_classes c on p.classes_id = c.id";
        sql += " where p.d_year = " + year;
        // The year is fixed by the filter, so ordering starts at month, then day, with id breaking
        // ties.
        sql += " order by p.d_month asc,p.d_day asc,p.id asc";
        Cursor cursor = db.rawQuery(sql, null);
        //准备计件工作列表
        while (cursor.moveToNext()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("cid"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("cname"));
            //classes
            Classes classes = new Classes(returned_cid, returned_cname);
            //uid
            int returned_uid = cursor.getInt(cursor.getColumnIndex("uid"));
            //uname
            String returned_uname = cursor.getString(cursor.getColumnIndex("uname"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //unitprice
            Unitprice unitprice = new Unitprice(returned_uid, returned_uname, returned_unitprice);
            //piecework
            //d_p_id
            int returned_d_p_id = cursor.getInt(cursor.getColumnIndex("id"));
            //d_num
            String returned_d_num = cursor.getString(cursor.getColumnIndex("d_num"));
            //d_day_add_money
            String returned_d_day_add_money = cursor.getString(cursor.getColumnIndex("d_day_add_money"));
            //d_day_del_money
            String returned_d_day_del_money = cursor.getString(cursor.getColumnIndex("d_day_del_money"));
            //d_timemillis
            Long returned_d_timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));
            //d_year
            int returned_d_year = cursor.getInt(cursor.getColumnIndex("d_year"));
            //d_month
            int returned_d_month = cursor.getInt(cursor.getColumnIndex("d_month"));
            //d_day
            int returned_d_day = cursor.getInt(cursor.getColumnIndex("d_day"));
            //备注
            String d_bei_zhu = cursor.getString(cursor.getColumnIndex("d_bei_zhu"));
            //列表存放器
            Piecework piecework = new Piecework(returned_d_p_id, unitprice, classes, returned_d_num, returned_d_day_add_money, returned_d_day_del_money,
                    returned_d_timemillis, returned_d_year, returned_d_month, returned_d_day, d_bei_zhu);
            pieceworkList.add(piecework);
        }
        if(logEnabled){
            Log.e("PieceworkDbUtil", "getPieceworkListByYearFromDb()->pieceworkList.size():"+pieceworkList.size());
        }
        cursor.close();
        db.close();
        //返回
        return pieceworkList;
    }

    /**
     * 根据年份月份天数获取计件工作数据列表
     */
    @SuppressLint("Range")
    public static List<Piecework> getPieceworkListByYearMonthDay(Context context, int year, int month, int day) {
        // Returns an empty list when the date has no entries.
        List<Piecework> pieceworkList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库

        String sql = "select p.*,c.id cid,c.name cname,u.id uid,u.name uname,u.unitprice from t_piecework p "
                + " left join t_piecework_unitprice u on p.unitprice_id = u.id"
                + " left join t_piecework_classes c on p.classes_id = c.id";
        // All three fields must match exactly, so month and day must use the same numbering that
        // savePiecework stored from getMonth and getDay.
        sql += " where p.d_year = " + year;
        sql += " and p.d_month = " + month;
        sql += " and p.d_day = " + day;
        // Every row shares one date, so id alone fixes the order.
        sql += " order by p.id asc";
        Cursor cursor = db.rawQuery(sql, null);
        //准备计件工作列表
        while (cursor.moveToNext()) {
            //cid
            int returned_cid = cursor.getInt(cursor.getColumnIndex("cid"));
            //cname
            String returned_cname = cursor.getString(cursor.getColumnIndex("cname"));
            //classes
            Classes classes = new Classes(returned_cid, returned_cname);
            //uid
            int returned_uid = cursor.getInt(cursor.getColumnIndex("uid"));
            //uname
            String returned_uname = cursor.getString(cursor.getColumnIndex("uname"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //unitprice
            Unitprice unitprice = new Unitprice(returned_uid, returned_uname, returned_unitprice);
            //piecework
            //d_p_id
            int returned_d_p_id = cursor.getInt(cursor.getColumnIndex("id"));
            //d_num
            String returned_d_num = cursor.getString(cursor.getColumnIndex("d_num"));
            //d_day_add_money
            String returned_d_day_add_money = cursor.getString(cursor.getColumnIndex("d_day_add_money"));
            //d_day_del_money
            String returned_d_day_del_money = cursor.getString(cursor.getColumnIndex("d_day_del_money"));
            //d_timemillis
            Long returned_d_timemillis = cursor.getLong(cursor.getColumnIndex("d_timemillis"));
            //d_year
            int returned_d_year = cursor.getInt(cursor.getColumnIndex("d_year"));
            //d_month
            int returned_d_month = cursor.getInt(cursor.getColumnIndex("d_month"));
            //d_day
            int returned_d_day = cursor.getInt(cursor.getColumnIndex("d_day"));
            //备注
            String d_bei_zhu = cursor.getString(cursor.getColumnIndex("d_bei_zhu"));
            //列表存放器
            Piecework piecework = new Piecework(returned_d_p_id, unitprice, classes, returned_d_num, returned_d_day_add_money, returned_d_day_del_money,
                    returned_d_timemillis, returned_d_year, returned_d_month, returned_d_day, d_bei_zhu);
            pieceworkList.add(piecework);
        }
        if(logEnabled){
            Log.e("PieceworkDbUtil", "getPieceworkListByYearMonthDayFromDb()->pieceworkList.size():"+pieceworkList.size());
        }
        cursor.close();
        db.close();
        //返回
        return pieceworkList;
    }

    /**
     * 获取所有班次数据
     */
    @SuppressLint("Range")
    public static List<Classes> getAllClasses(Context context) {
        // Returns an empty list when no shift exists.
        List<Classes> myClassesList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库
        String sql = "select * from t_piecework_classes where 1=1 ";
        sql += " order by id asc";
        Cursor cursor = db.rawQuery(sql, null);
        //准备列表
        while (cursor.moveToNext()) {
            //id
            int returned_id = cursor.getInt(cursor.getColumnIndex("id"));
            //name
            String returned_name = cursor.getString(cursor.getColumnIndex("name"));
            //列表存放器
            Classes classes = new Classes(returned_id, returned_name);
            myClassesList.add(classes);
        }
        cursor.close();
        db.close();
        //返回
        return myClassesList;
    }

    /**
     * 获取所有计件单价数据
     */
    @SuppressLint("Range")
    public static List<Unitprice> getAllUnitprices(Context context) {
        List<Unitprice> myUnitpriceList = new ArrayList<>();
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        //查询数据库
        String sql = "select * from t_piecework_unitprice where 1=1 ";
        sql += " order by id asc";
        Cursor cursor = db.rawQuery(sql, null);
        //准备列表
        while (cursor.moveToNext()) {
            //id
            int returned_id = cursor.getInt(cursor.getColumnIndex("id"));
            //name
            String returned_name = cursor.getString(cursor.getColumnIndex("name"));
            //unitprice
            String returned_unitprice = cursor.getString(cursor.getColumnIndex("unitprice"));
            //列表存放器
            Unitprice unitprice = new Unitprice(returned_id, returned_name, returned_unitprice);
            myUnitpriceList.add(unitprice);
        }
        cursor.close();
        db.close();
        //返回
        return myUnitpriceList;
    }

    /**
     * 根据班次id删除班次数据
     */
    public static boolean deleteClassesById(Context context, int id) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        // A writable connection is needed for the delete; it is closed in the finally block on
        // both the success and the failure path.
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //删除数据库
        String sql = "delete from t_piecework_classes where id = " + id;
        //异常捕获
        try {
            // Returns true even when no row had this id. Only an SQLException makes the method
            // return false, as when work entries still point at this shift (foreign key).
            db.execSQL(sql);
        } catch (SQLException e) {
            // The SQLite message is logged, and false is returned after the finally block has
            // closed the database.
            Log.e("PieceworkDbUtil", "错误：删除班次数据失败：" + e.getMessage());
            return false;
        } finally {
            db.close();
        }
        //返回
        return true;
    }

    /**
     * 根据计件id删除计件数据
     */
    public static boolean deletePieceworkById(Context context, int id) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //删除数据库
        String sql = "delete from t_piecework where id = " + id;
        //异常捕获
        try {
            // True comes back even when no entry had this id; only an SQLException turns the
            // result into false.
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e("PieceworkDbUtil", "错误：删除计件工作数据失败：" + e.getMessage());
            return false;
        } finally {
            // Runs before either return value reaches the caller.
            db.close();
        }
        //返回
        return true;
    }

    /**
     * 根据计件单价id删除计件单价数据
     */
    public static boolean deleteUnitpriceById(Context context, int id) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        // Opened writable, like the other deletes, and closed in finally whatever the outcome.
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //删除数据库
        String sql = "delete from t_piecework_unitprice where id = " + id;
        //异常捕获
        try {
            // Returns true even when no row had this id. Work entries that still use this unit
            // price make the delete fail (foreign key), and false is returned.
            db.execSQL(sql);
        } catch (SQLException e) {
            // Logged at error level, with the message from SQLite, before false is returned.
            Log.e("PieceworkDbUtil", "错误：删除计件单价数据失败：" + e.getMessage());
            return false;
        } finally {
            db.close();
        }
        //返回
        return true;
    }

    /**
     * 保存班次对象至数据库
     */
    public static boolean saveClasses(Context context, Classes classes) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //数据库数据更新
        ContentValues values = new ContentValues();
        //设置key=>value
        values.put("name", classes.getName());
        // Id 0 marks a new shift that is inserted so the database assigns its id; that id is not
        // written back into the passed object, so saving the same object again inserts another
        // row.
        if (classes.getId() == 0) {
            //插入表内
            if (-1 == db.insert("t_piecework_classes", null, values)) {
                // There is no finally block here, so the database is closed by hand on each early
                // return as well as at the end.
                db.close();
                Log.e("PieceworkDbUtil", "错误：数据插入表t_piecework_classes失败");
                return false;
            }
        } else {
            //更新表内
            if (db.update("t_piecework_classes", values, "id = ?", new String[]{String.valueOf(classes.getId())}) <= 0) {
                // update returns the count of changed rows, so 0 means no shift has this id; the
                // save then reports false instead of inserting.
                db.close();
                Log.e("PieceworkDbUtil", "错误：更新表t_piecework_classes失败");
                return false;
            }
        }
        db.close();
        return true;
    }

    /**
     * 保存计件工作对象至数据库
     */
    public static boolean savePiecework(Context context, Piecework piecework) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //数据库数据更新
        ContentValues values = new ContentValues();
        //设置key=>value
        values.put("unitprice_id", piecework.getUnitprice().getId());
        values.put("classes_id", piecework.getClasses().getId());
        values.put("d_num", piecework.getNum());
        values.put("d_day_add_money", piecework.getDayAddMoney());
        values.put("d_day_del_money", piecework.getDayDelMoney());
        // The date-range readers filter on d_timemillis, while the year and day readers and every
        // sort order use d_year, d_month and d_day, so the caller must keep these four values
        // describing the same day.
        values.put("d_timemillis", piecework.getTimemillis());
        values.put("d_year", piecework.getYear());
        values.put("d_month", piecework.getMonth());
        values.put("d_day", piecework.getDay());
        // The remark is stored as given; together with the fields above it, this fills every
        // column the readers load from p.*.
        values.put("d_bei_zhu", piecework.getBeiZhu());
        // Id 0 inserts a new entry; any other id updates the matching row and fails if there is
        // none.
        if (piecework.getId() == 0) {
            //插入表内
            if (-1 == db.insert("t_piecework", null, values)) {
                db.close();
                Log.e("PieceworkDbUtil", "错误：数据插入表t_piecework失败");
                return false;
            }
        } else {
            //更新表内
            if (db.update("t_piecework", values, "id = ?", new String[]{String.valueOf(piecework.getId())}) <= 0) {
                // 0 changed rows means no entry has this id, so nothing is saved and false is
                // returned.
                db.close();
                Log.e("PieceworkDbUtil", "错误：更新表t_piecework失败");
                return false;
            }
        }
        db.close();
        return true;
    }

    /**
     * 保存计件单价对象至数据库
     */
    public static boolean saveUnitprice(Context context, Unitprice unitprice) {
        //获得sqlite数据库连接
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, "user_record.db", null, 1);
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        //数据库数据更新
        ContentValues values = new ContentValues();
        //设置key=>value
        values.put("name", unitprice.getName());
        // The price goes into column unitprice, the same column the joined readers load back into
        // Unitprice.
        values.put("unitprice", unitprice.getPrice());
        // Id 0 inserts a new price, whose assigned id is not copied back into the object; any
        // other id updates that row.
        if (unitprice.getId() == 0) {
            //插入表内
            if (-1 == db.insert("t_piecework_unitprice", null, values)) {
                db.close();
                Log.e("PieceworkDbUtil", "错误：数据插入表t_piecework_unitprice失败");
                return false;
            }
        } else {
            //更新表内
            if (db.update("t_piecework_unitprice", values, "id = ?", new String[]{String.valueOf(unitprice.getId())}) <= 0) {
                // 0 changed rows means no price has this id, so false is returned and no row is
                // inserted in its place.
                db.close();
                Log.e("PieceworkDbUtil", "错误：更新表t_piecework_unitprice失败");
                return false;
            }
        }
        db.close();
        return true;
    }


}
