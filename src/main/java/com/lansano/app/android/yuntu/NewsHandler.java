/*
 * Applies the news lists posted by the three fetch jobs to NewsActivity's newsList and adapter on
 * the handler's thread. Codes 0 and 1 replace the list and differ only in the pull-view callback
 * they fire, notifyDidLoad or notifyDidRefresh. Code 2 appends a further page and fires
 * notifyDidMore. A null obj, sent after a network or JSON error, clears the list for codes 0 and 1
 * and leaves it untouched for code 2. Each of the three branches calls its pull-view callback even
 * on failure, so the loading state always ends.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

class NewsHandler extends Handler {
    final NewsActivity activity;

    NewsHandler(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                if (msg.obj != null)
                    try {
                        // The list is cleared before the cast, so an exception swallowed below
                        // leaves it empty.
                        activity.newsList.clear();
                        ArrayList<NewsItem> newsItemList = (ArrayList<NewsItem>) msg.obj;
                        Iterator it = newsItemList.iterator();
                        // notifyDataSetChanged runs only when at least one item arrived; an empty
                        // result shows a toast instead.
                        if (newsItemList.size() > 0) {
                            while (it.hasNext()) {
                                NewsItem newsItem = (NewsItem) it.next();
                                activity.newsList.add(newsItem);
                            }
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            Log.v("newslist:", "暂无更多内容");
                            Toast.makeText(activity, "暂无更多内容！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception err) {
                    }
                else {
                    activity.newsList.clear();
                }
                activity.pullDownView.notifyDidLoad();
                break;
            case 1:
                if (msg.obj != null)
                    try {
                        activity.newsList.clear();
                        ArrayList<NewsItem> newsItemList = (ArrayList<NewsItem>) msg.obj;
                        Iterator it = newsItemList.iterator();
                        if (newsItemList.size() > 0) {
                            while (it.hasNext()) {
                                NewsItem newsItem = (NewsItem) it.next();
                                activity.newsList.add(newsItem);
                            }
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            Log.v("newslist:", "暂无更多内容");
                            Toast.makeText(activity, "暂无更多内容！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception err) {
                    }
                else {
                    activity.newsList.clear();
                }
                activity.pullDownView.notifyDidRefresh();
                break;
            case 2:
                if (msg.obj != null)
                    try {
                        // There is no clear here, so the new rows follow the ones already shown.
                        ArrayList<NewsItem> newsItemList = (ArrayList<NewsItem>) msg.obj;
                        Iterator it = newsItemList.iterator();
                        if (newsItemList.size() > 0) {
                            while (it.hasNext()) {
                                NewsItem newsItem = (NewsItem) it.next();
                                activity.newsList.add(newsItem);
                            }
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            Log.v("hosplist:", "暂无更多内容");
                            Toast.makeText(activity, "暂无更多内容！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception err) {
                    }
                activity.pullDownView.notifyDidMore();
                break;
        }
        // Unrecognised codes match no case and reach only the base handler.
        super.handleMessage(msg);
    }
}
