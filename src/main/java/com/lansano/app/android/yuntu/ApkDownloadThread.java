/*
 * Background thread that fetches an APK with an HTTP GET, streams it into a fixed file on external
 * storage and then hands control back to Update. On success it calls update.postUiTask(). On a
 * protocol or I/O failure it cancels update.progressDialog and posts AbortUpdateTask, so the user
 * lands on HomeActivity instead.
 */
package com.lansano.app.android.yuntu;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
    final Update update;
    private final String url;

    ApkDownloadThread(Update update, String url) {
        this.update = update;
        this.url = url;
    }

    public void run() {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        HttpResponse response;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            response = client.execute(get);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            if (is != null) {
                // The same file name is used on every run, so a new download overwrites the
                // previous one.
                File file = new File(Environment.getExternalStorageDirectory(),"tempyuntu.apk");
                fileOutputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024]; // 设置一个，每次 装载信息的容器
                int ch = -1;
                // read returns the number of bytes it actually filled, so only buf[0..ch) is
                // written; -1 marks the end of the stream.
                while ((ch = is.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, ch);
                }
            }
            fileOutputStream.flush();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            //done.
            update.postUiTask();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            update.progressDialog.cancel();
            update.runOnUiThread(new AbortUpdateTask(update));
        } catch (IOException e) {
            e.printStackTrace();
            update.progressDialog.cancel();
            update.runOnUiThread(new AbortUpdateTask(update));
        } finally {
            // Closing again here covers the error paths, and any close errors are ignored.
            try {
                if (is != null) is.close();
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
