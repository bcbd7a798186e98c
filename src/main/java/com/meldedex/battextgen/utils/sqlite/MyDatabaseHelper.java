/*
 * Defines the SQLite schema for every record table the app keeps, in whichever database file and
 * version callers pass in. onConfigure runs whenever a connection opens, before onCreate, and
 * turns on foreign key enforcement, so the references from t_piecework to its unit price and shift
 * tables are checked. onCreate builds all nine tables in one pass when the file is first created,
 * each with an autoincrement integer id. The "if not exists" clauses make rerunning the statements
 * on an existing schema harmless.
 */
package com.meldedex.battextgen.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name, factory and version go straight to SQLiteOpenHelper, so every caller must use the same
     * name and version to reach the same file without triggering onUpgrade.
     */
    public MyDatabaseHelper(@Nullable Context context, @Nullable String name,
                            @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //每次连接数据库的时候会调用
    @Override
    public void onConfigure(SQLiteDatabase db) {
        //外键生效
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * 每次调用onCreate之前都会先判断是否有指定数据库和版本如果有就不调用OnCreate方法只有在创建一个数据库之后调用
     * 数据库被创建前调用,创建表，存储过程，存储过程包可以在此执行
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Columns match what BatTextDbUtil reads and writes, so a rename here needs the same
        // change there.
        db.execSQL("create table if not exists t_bat_text(id integer primary key autoincrement,d_timemillis integer,d_template text,d_result text)");
        db.execSQL("create table if not exists t_chart(id integer primary key autoincrement,d_name text,d_item_unit text,d_time integer)");
        // d_chart_id points at t_chart rows, but without a references clause nothing enforces the
        // link.
        db.execSQL("create table if not exists t_chart_item(id integer primary key autoincrement,d_chart_id integer,d_name text,d_num_str text)");
        // 随机数字记录
        db.execSQL("create table if not exists t_number(id integer primary key autoincrement,d_min_num integer,d_max_num integer,d_number_num integer,d_moshi_index integer,d_sort_type_index integer,d_time integer,d_result text)");
        // 随机抽签记录
        db.execSQL("create table if not exists t_chouqian(id integer primary key autoincrement,d_mingdan_index integer,d_moshi_index integer,d_total_num integer,d_below_num integer,d_round_num integer,d_chou_qian_num integer,d_time integer,d_result text)");
        // 体重记录
        db.execSQL("create table if not exists t_weight(id integer primary key autoincrement,type_index integer,type_name text,weight text,write_time integer,bei_zhu text)");
        // 计件：班次、小时工资与记账；记账引用的班次或小时工资不能删除
        db.execSQL("create table if not exists t_piecework_classes(id integer primary key autoincrement,name text)");
        db.execSQL("create table if not exists t_piecework_unitprice(id integer primary key autoincrement,name text,unitprice text)");
        // With foreign keys on, a unitprice_id or classes_id must be null or match an existing
        // row. Deleting a unit price or shift that a record still uses is rejected.
        db.execSQL("create table if not exists t_piecework(id integer primary key autoincrement,"
                + "unitprice_id integer references t_piecework_unitprice(id),classes_id integer references t_piecework_classes(id),"
                + "d_num text,d_day_add_money text,d_day_del_money text,d_timemillis integer,d_year integer,d_month integer,d_day integer,d_bei_zhu text)");

    }

    /**
     * 表结构有修改的，可以在此方法中去处理增加表字段等等,数据库版本号更新后调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 此处不考虑自定义版本升级的需求
     */
}
