/*
 * Background job that reloads the first page of the news list: it requests page 1 with 10 items
 * for the current newsType and keyword. It parses the JSON rows into NewsItem objects and posts
 * them to the activity's handler as message code 0. The handler then replaces newsList and calls
 * notifyDidLoad. A null list in the message stands for a failed request or an unparseable body.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshNewsRunnable implements Runnable {
    final NewsActivity activity;

    RefreshNewsRunnable(NewsActivity activity) {
        this.activity = activity;
    }

    public void run()

    {
        ArrayList<NewsItem> newsItemList = new ArrayList<NewsItem>();

        // Path segments come from string resources in the order slash, getlistPathl, slash, then
        // getlistPathl2 to getlistPathl4 with nothing between them.
        String function = activity.slash + activity.getString(R.string.getlistPathl)
                + activity.slash + activity.getString(R.string.getlistPathl2)
                + activity.getString(R.string.getlistPathl3)
                + activity.getString(R.string.getlistPathl4);
        // The device id comes from the application object, so getApplicationContext must return a
        // GlobalApp or this cast fails.
        GlobalApp appState = (GlobalApp) activity.getApplicationContext();
        String devid = appState.getDeviceid();
        String keyword = "";
        // Calling equals on activity.keyword requires it to be non-null; an empty keyword leaves
        // the keyword parameter blank.
        if (activity.keyword.equals("")) {
            keyword = "";
        } else {
            keyword = URLEncoder.encode(activity.keyword);
        }
        // The query order is device id, page (always "1"), page size 10, cid set to newsType, then
        // keyword.
        String searchUrl = activity
                .getString(R.string.request)
                + activity.slash
                + activity.getString(R.string.appcontext)
                + function
                + activity.questionMark
                + activity.getString(R.string.deviceidParl)
                + devid
                + activity.ampersand
                + activity.getString(R.string.pageParl)
                + "1"
                + activity.ampersand
                + activity.getString(R.string.pageSizeParl)
                + Integer
                .toString(10)
                + activity.ampersand
                + activity.getString(R.string.cidParl)
                + activity.newsType + activity.ampersand
                + activity.getString(R.string.keywordParl) + keyword;

        String searchResString = null;
        try {
            // keeps the InterruptedException handler below reachable for the compiler
            if (false) {
                throw (InterruptedException) null;
            }
            searchResString = activity.fetch(searchUrl);
            // 去掉由于UTF－8编码问题造成的BOM乱码问题
            if (searchResString != null && searchResString.startsWith("\ufeff")) {
                searchResString = searchResString.substring(1);
            }
            // new JSONObject throws JSONException for text that is not a single JSON object.
            JSONObject jsonObject = new JSONObject(searchResString);
            JSONArray rows = jsonObject.getJSONArray("rows");

            for (int i = 0; i < rows.length(); i++) {
                JSONObject rowsData = (JSONObject) rows.opt(i);
                NewsItem newsItem = new NewsItem(rowsData.getString("id"),
                        rowsData.getString("cid"), rowsData
                        .getString("title"), rowsData.getString("cover"),
                        rowsData.getString("coverwidth"), rowsData
                        .getString("coverheight"), rowsData
                        .getString("author"), rowsData.getString("uname"),
                        rowsData.getString("uphone"), rowsData
                        .getString("comeurl"), rowsData.getString("hits"),
                        rowsData.getString("star"), rowsData.getString("status"),
                        rowsData.getString("addtime"), rowsData
                        .getString("addaddrs"), rowsData
                        .getString("isuserupload"), rowsData
                        .getString("passtag"), rowsData
                        .getString("attrid"));
                newsItemList.add(newsItem);
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // Both network exceptions null the list after printing the trace, while JSON errors
            // null it silently.
            newsItemList = null;
        } catch (IOException e) {
            e.printStackTrace();
            newsItemList = null;
        } catch (JSONException e) {

            newsItemList = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Code 0 makes the handler clear and refill newsList and finish with notifyDidLoad.
        Message msg = activity.handler.obtainMessage(0);
        msg.obj = newsItemList;
        activity.handler.sendMessage(msg);

    }
}
