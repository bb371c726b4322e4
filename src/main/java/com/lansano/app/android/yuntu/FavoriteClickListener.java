/*
 * Saves the item shown in NavShowActivity as a favourite in the local SQLite table favorite, keyed
 * by the activity's newsId. It first queries for a row with that oid and inserts only when none
 * exists, so repeated taps do not add duplicates. objectType and favoriteName are fixed literals,
 * and the remaining columns come from the activity's fields. The success toast appears whether a
 * row was inserted or already existed; it is skipped only when an exception is caught.
 */
package com.lansano.app.android.yuntu;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class FavoriteClickListener implements View.OnClickListener {
    final NavShowActivity activity;

    FavoriteClickListener(NavShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Cursor cur;
        SQLiteDatabase db;
        // DatabaseHelper is given a fixed absolute path inside the app's private data directory,
        // and the writable handle is closed on both the normal and the exception path.
        DatabaseHelper dbHelper = new DatabaseHelper(activity,
                "/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
        db = dbHelper.getWritableDatabase();
        try {
            cur = db.rawQuery("SELECT objectname FROM favorite WHERE oid= ? ",
                    new String[]{activity.newsId});
            SimpleDateFormat timestampFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // The creation time is always rendered in GMT+8 with second precision, independent of
            // the device's own time zone.
            timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String now = timestampFormat.format(new Date());
            if (cur.getCount() == 0) {
                db
                        .execSQL("INSERT INTO favorite(oid,objectname,objectType,favoriteName,createTime,addr,imgurl,comurl,param1) VALUES(?,?,'13','云影',?,?,?,?,?)",
                                new Object[]{
                                        activity.newsId,
                                        activity.newsTitle,
                                        now,
                                        activity.address,
                                        activity.imageUrl,
                                        activity.gotoUrl,
                                        activity.originalStar});
            }
            cur.close();
            db.close();
            Toast.makeText(activity.getBaseContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
        } catch (Exception err) {
            db.close();
        }
    }
}
