/*
 * Lists saved items from a local SQLite database. onCreate picks the mode from the infotag extra,
 * binds FavoriteAdapter to the favorites list and fills it with refresh(), which re-reads the
 * whole table each time. The title text and the source table both follow the same mode, and each
 * bottom navigation icon gets its own listener.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表：infotag "0" 为收藏的图片（favorite 表），"1" 为自己上传的云拍（snapinfo 表）
 */
public class FavoriteActivity extends Activity {

	String slash = "/";
	String favoriteType;
	String editMode = "0";
	/**
	 * refresh() clears and refills this list in place rather than assigning a new one.
	 */
	List<Map<String, Object>> favorites = new ArrayList<Map<String, Object>>();
	FavoriteAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);

		GlobalApp.getInstance().addActivity(this); //用来控制activity的退出

		// The extra is required because equals is called on it; any value other than "0" is
		// treated as the snapinfo view.
		favoriteType = getIntent().getStringExtra("infotag");
		((TextView) findViewById(R.id.textView_title)).setText(favoriteType.equals("0") ? "我的收藏" : "我的云拍");

		ListView listView = (ListView) findViewById(R.id.favoritelist);
		adapter = new FavoriteAdapter(this, this, listView);
		listView.setAdapter(adapter);
		// Runs only after the adapter exists, because refresh() ends by notifying it.
		refresh();

		findViewById(R.id.toggleBtn).setOnClickListener(new FavoriteToggleListener(this));
		findViewById(R.id.textView_back).setOnClickListener(new FavoriteFinishListener(this));
		findViewById(R.id.imageView_home).setOnClickListener(new FavoriteHomeListener(this));
		findViewById(R.id.imageView_picmap).setOnClickListener(new FavoritePicMapListener(this));
		findViewById(R.id.imageView_yunpai).setOnClickListener(new FavoriteYunpaiListener(this));
		findViewById(R.id.imageView_news).setOnClickListener(new FavoriteNewsListener(this));
		findViewById(R.id.imageView_more).setOnClickListener(new FavoriteMoreListener(this));
	}

	/**
	 * 从数据库重新读取列表（新的在前），每行的键为 objid、objectname、createTime、addr、imgurl
	 */
	void refresh() {
		favorites.clear();
		DatabaseHelper dh = new DatabaseHelper(this, "/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
		SQLiteDatabase db = dh.getWritableDatabase();
		// Both queries alias their columns to the same five names, so one adapter can show either
		// table; for example, snapinfo's snaptitle is read under objectname.
		Cursor cur = db.rawQuery(favoriteType.equals("0")
				? "SELECT objectID AS objid,objectname,createTime,addr,imgurl FROM favorite ORDER BY objectID DESC"
				: "SELECT itemid AS objid,snaptitle AS objectname,snaptime AS createTime,snapaddr AS addr,imgurl FROM snapinfo ORDER BY itemid DESC", null);
		while (cur.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < cur.getColumnCount(); i++)
				map.put(cur.getColumnName(i), cur.isNull(i) ? "" : cur.getString(i));
			favorites.add(map);
		}
		cur.close();
		db.close();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
