/*
 * Handles the outcome of a YunpaiActivity submission. On message 0 with a non-null id in obj, it
 * records the entry in a local SQLite table, shows a confirmation toast and closes the screen. A
 * null obj leaves the activity open and gives no feedback.
 */
package com.lansano.app.android.yuntu;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class SubmitResultHandler extends Handler {
    final YunpaiActivity activity;

    SubmitResultHandler(YunpaiActivity activity) {
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj!=null) {
                    try {
                        String snapid=(String)msg.obj;
                        // The database is opened at a fixed absolute path inside the app's data
                        // directory.
                        DatabaseHelper dbHelper = new DatabaseHelper(activity, "/data/data/com.lansano.app.android.yuntu/data/yuntu.db");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The timestamp is formatted in GMT+8, whatever the device's own time
                            // zone.
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                            String strtime = sdf.format(new Date());
                            EditText snaptitleedit = (EditText) activity.findViewById(R.id.titleedit);
                            String snaptitle = snaptitleedit.getText().toString().trim();
                            // The title text fills both snaptitle and snapneirong, the description
                            // box fills snapaddr, and imgurl takes activity.savedPath.
                            db.execSQL("INSERT INTO snapinfo(leibie,snaptime,snapid,snaptitle,imgurl,snapneirong,snapaddr) " +
                                    "VALUES(?,?,?,?,?,?,?)",
                                    new Object[] { "11", strtime, snapid, snaptitle,
                                            activity.savedPath, snaptitle, activity.descriptionEdit.getText().toString().trim() });
                            db.close();
                        } catch (Exception e) {
                            // A failed insert only closes the database; the toast and finish below
                            // still run.
                            db.close();
                        }
                        Toast.makeText(activity, "提交成功，正在审核处理，谢谢！", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } catch (Exception e) {}
                }
                break;
        }
        super.handleMessage(msg);
    }
}
