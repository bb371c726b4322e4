/*
 * Click listener bound to one row's id that deletes the matching record from the local database
 * and then asks the favorites screen to reload.
 */
package com.lansano.app.android.yuntu;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

/**
 * 删除收藏条目
 *
 */
class FavoriteDeleteListener implements View.OnClickListener {
	final FavoriteAdapter adapter;

	private final String objectId;
	
	/**
	 * 构造函数
	 * 
	 * @param adapter 适配器
	 * @param objectId 要删除的收藏条目
	 */
	FavoriteDeleteListener(FavoriteAdapter adapter, String objectId) {
		this.adapter = adapter;
		this.objectId = objectId;
	}

	/**
	 * 具体删除的操作
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		try {
			// Type "0" deletes from favorite by objectID and type "1" from snapinfo by itemid; any
			// other type deletes nothing but still refreshes.
			if(this.adapter.activity.favoriteType.equals("0")){
				 // Opens the database at this absolute path with version 1, so DatabaseHelper
				 // creates the tables if the file is new.
				 DatabaseHelper dh = new DatabaseHelper(
					this.adapter.activity,"/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
				 SQLiteDatabase db= dh.getWritableDatabase();
				 db.execSQL("delete from favorite where objectID=?", new Object[] { this.objectId });
				 db.close();
			}
			else if (this.adapter.activity.favoriteType.equals("1"))
			{
				 DatabaseHelper dh = new DatabaseHelper(
							this.adapter.activity,"/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
				 SQLiteDatabase db= dh.getWritableDatabase();
				 db.execSQL("delete from snapinfo where itemid=?", new Object[] { this.objectId });
				 db.close();
			}
			
			// Any exception, including one thrown by refresh, is swallowed and the list stays as
			// it was.
			this.adapter.activity.refresh();
		} catch (Exception e) {
			
		}
	}
	
}
