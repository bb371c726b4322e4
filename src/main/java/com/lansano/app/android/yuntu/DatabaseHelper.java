/*
 * Opens a local SQLite database through SQLiteOpenHelper and creates three tables when the file is
 * first made: member info, favorites and snaps. Callers pass a file name and may also pass a
 * version and a cursor factory. The shorter constructors default the version to 1 and the factory
 * to null.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name) {
		// Version 1 is the first schema version, so onUpgrade runs only when a caller passes a
		// higher number.
		this(context, name, 1);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("create a database");

		// Each statement uses if not exists, so it leaves a table that already exists untouched.
		db.execSQL("create table if not EXISTS memberinfo(mid text  , muid text ,mtoken text, mname text , mpassword text,phonenum text, email text,xingbie text,age int,createtime text,lasttime text,param1 text,param2 text,beizhu text )");
		db.execSQL("create table if not EXISTS favorite(objectID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL   ,oid text,objectname text, objectType text , favoriteName text , createTime text,addr text,imgurl text,comurl text,remark text,param1 text )");
		db.execSQL("create table if not EXISTS snapinfo(itemid INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  ,leibie TEXT, snaptime TEXT,snapid text,snaptitle TEXT,imgurl TEXT,snapneirong text,snapaddr text,remark text )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs; no schema change is applied, so raising the version keeps the existing tables
		// as they are.
		System.out.println("upgrade a database");

	}

}
