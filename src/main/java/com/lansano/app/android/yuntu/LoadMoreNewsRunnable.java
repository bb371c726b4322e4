/*
 * Background job that fetches the next page of the news list and posts it to NewsActivity's
 * handler so it can be appended. The page number comes from how many items activity.newsList
 * already holds, with a page size of 10. Apart from the page, the request URL has the same parts
 * as the first-page query. The parsed rows go out as message code 2. A null list marks a network
 * or JSON failure; the handler then appends nothing but still ends the pull view's more-loading
 * state.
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

class LoadMoreNewsRunnable implements Runnable {
    final NewsActivity activity;

    LoadMoreNewsRunnable(NewsActivity activity) {
        this.activity = activity;
    }

    public void run()

    {
        int newsListSize = activity.newsList.size();
        int page = 1;
        // A full last page leads straight to the following page, and a partial one adds one more:
        // 0 items gives page 1, 10 gives 2 and 20 gives 3, while 15 gives 15/10+2 = 3.
        if (newsListSize % 10 > 0) {
            page = newsListSize
                    / 10 + 2;
        } else if (newsListSize
                % 10 == 0) {
            page = newsListSize
                    / 10 + 1;
        }
        ArrayList<NewsItem> newsItemList = new ArrayList<NewsItem>();

        String function = activity.slash + activity.getString(R.string.getlistPathl)
                + activity.slash + activity.getString(R.string.getlistPathl2)
                + activity.getString(R.string.getlistPathl3)
                + activity.getString(R.string.getlistPathl4);
        GlobalApp appState = (GlobalApp) activity.getApplicationContext();
        String devid = appState.getDeviceid();
        String keyword = "";
        if (activity.keyword.equals("")) {
            keyword = "";
        } else {
            keyword = URLEncoder.encode(activity.keyword);
        }
        // Only the page parameter differs from the first-page request; the page size stays 10, and
        // the keyword is URL-encoded when it is not empty.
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
                + Integer.toString(page)
                + activity.ampersand
                + activity.getString(R.string.pageSizeParl)
                + Integer
                .toString(10)
                + activity.ampersand + activity.getString(R.string.cidParl)
                + activity.newsType + activity.ampersand
                + activity.getString(R.string.keywordParl) + keyword;

        String searchResString = null;
        try {
            // keeps the InterruptedException handler below reachable for the compiler
            if (false) {
                throw (InterruptedException) null;
            }
            // fetch returns the body directly, so this worker thread waits for the response before
            // parsing.
            searchResString = activity.fetch(searchUrl);
            // 去掉由于UTF－8编码问题造成的BOM乱码问题
            if (searchResString != null && searchResString.startsWith("\ufeff")) {
                searchResString = searchResString.substring(1);
            }
            JSONObject jsonObject = new JSONObject(searchResString);
            // A body without a "rows" array, or any row lacking one of the eighteen fields, ends
            // in JSONException and a null result.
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
            // Failures set the list to null so the handler can tell a failed load from an empty
            // page, which arrives as an empty list.
            newsItemList = null;
        } catch (IOException e) {
            e.printStackTrace();
            newsItemList = null;
        } catch (JSONException e) {

            newsItemList = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Code 2 selects the handler branch that appends to newsList without clearing it first.
        Message msg = activity.handler
                .obtainMessage(2);
        msg.obj = newsItemList;
        activity.handler.sendMessage(msg);
    }
}
