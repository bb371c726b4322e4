/*
 * Saves the picture shown in PicDetailActivity into the local favorite table. It takes the id,
 * title, cid, type name, address, cover and source link from the activity's fields. A row is added
 * only when no row with the same oid exists, so repeated clicks keep a single entry per picture.
 */
package com.lansano.app.android.yuntu;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class FavoriteClickListener2 implements View.OnClickListener
{
	FavoriteClickListener2(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	/**
	 * 收藏当前图片
	 */
	@Override
	public void onClick(View view)
	{
		DatabaseHelper dbHelper = new DatabaseHelper(activity, "/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			  // The lookup by oid decides below whether to insert; a count of 1 means the picture
			  // was saved earlier.
			  Cursor cursor = db.rawQuery("SELECT objectname FROM favorite WHERE oid= ? ", new String[]{activity.picId});
			  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  // The timestamp is fixed to GMT+8 whatever the device zone, so a clock reading of
			  // 02:00 UTC is stored as 10:00:00.
			  format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			  String createTime = format.format(new Date());
			  String sql = "";
			  if(cursor.getCount()==0){
				  sql="INSERT INTO favorite(oid,objectname,objectType,favoriteName,createTime,addr,imgurl,comurl)" +
						  " VALUES(?,?,?,?,?,?,?,?)";
				  db.execSQL(sql, new Object[]{activity.picId, activity.picTitle, activity.picCid, activity.picTypeName,
						  createTime, activity.picAddAddrs, activity.picCover, activity.picComeUrl}); 
			  }
			  cursor.close();
			  db.close();
			  // The success toast is shown whether or not a row was inserted; only an exception
			  // skips it.
			  activity.showToast("添加收藏成功！");
		} catch (Exception e) {
			  db.close();
		}
	}

	final PicDetailActivity activity;
}
