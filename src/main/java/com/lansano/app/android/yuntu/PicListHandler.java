/*
 * Applies, on the handler's thread, the picture-list results that the loader runnables post to
 * PicListActivity. Message 0 comes from PicListFirstPageLoader and message 1 from
 * PicListRefresher; both replace pictureList and end the pull-to-refresh state. Message 2 comes
 * from PicListPageLoader; it appends to pictureList and ends the load-more state. Each obj is an
 * ArrayList of NewsItem, or null when the loader failed. The adapter is notified only when rows
 * arrived.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

class PicListHandler extends Handler {
    final PicListActivity activity;

        PicListHandler(PicListActivity picListActivity) {
        this.activity = picListActivity;
    }

        @Override
        public void handleMessage(Message msg) { switch (msg.what) {
        // The first-page result replaces the current contents; for example, 20 new rows clear the
        // 40 shown and leave 20. stopRefresh runs after success, empty and null results alike.
        case 0:
                //如果消息不为空根据JSON的内容来解析结果
                if (msg.obj != null) {
                        try {
                                // Clearing before the copy means an empty but non-null list also
                                // empties the data before the toast appears.
                                activity.pictureList.clear();
                                //获取返回的数据信息
                                @SuppressWarnings("unchecked")
                                ArrayList<NewsItem> list = (ArrayList<NewsItem>) msg.obj;
                                // 创建一个Iterator的实例
                                Iterator<NewsItem> it = list.iterator();
                                // 检查是否有可用元素
                                if (list.size() > 0) {
                                        // 循环读取每一个值
                                        while (it.hasNext()) {
                                                NewsItem item = it.next();
                                                //保存图片资料数据
                                                activity.pictureList.add(item);
                                        }
                                        //刷新图片列表
                                        activity.pictureAdapter.notifyDataSetChanged();
                                } else {
                                        // This branch is reached when the server returned a rows
                                        // array with no entries.
                                        Log.v("piclist:","暂无更多内容");
                                        Toast.makeText(activity, "暂无更多内容！", Toast.LENGTH_SHORT).show();
                                }
                        } catch (Exception e) {
                        }
                } else {
                        // Null means the loader failed, and the list data is emptied.
                        activity.pictureList.clear();
                }
                //结束刷新状态
                activity.listView.stopRefresh();
        break;
        // The refresh result from PicListRefresher, handled the same way as message 0.
        case 1:
                //如果消息不为空根据JSON的内容来解析结果
                if (msg.obj != null) {
                        try {
                                activity.pictureList.clear();
                                //获取返回的数据信息
                                @SuppressWarnings("unchecked")
                                ArrayList<NewsItem> list = (ArrayList<NewsItem>) msg.obj;
                                // 创建一个Iterator的实例
                                Iterator<NewsItem> it = list.iterator();
                                // 检查是否有可用元素
                                if (list.size() > 0) {
                                        // 循环读取每一个值
                                        while (it.hasNext()) {
                                                NewsItem item = it.next();
                                                //保存图片资料数据
                                                activity.pictureList.add(item);
                                        }
                                        //刷新图片列表
                                        activity.pictureAdapter.notifyDataSetChanged();
                                } else {
                                        Log.v("newslist:","暂无更多内容");
                                        Toast.makeText(activity, "暂无更多内容！", Toast.LENGTH_SHORT).show();
                                }
                        } catch (Exception e) {
                        }
                } else {
                        activity.pictureList.clear();
                }
                //结束刷新状态
                activity.listView.stopRefresh();
        break;
        // The next-page result is appended after the existing rows, for example 20 shown plus 20
        // new gives 40. PicListPageLoader then uses that count to choose the following page.
        case 2:
                //如果消息不为空根据JSON的内容来解析结果
                if (msg.obj != null) {
                        // A null list skips this block and leaves the current rows untouched,
                        // unlike messages 0 and 1; stopLoadMore still runs below.
                        try {
                                @SuppressWarnings("unchecked")
                                ArrayList<NewsItem> list = (ArrayList<NewsItem>) msg.obj;
                                // 创建一个Iterator的实例
                                Iterator<NewsItem> it = list.iterator();
                                // 检查是否有可用元素
                                if (list.size() > 0) {
                                        // 循环读取每一个值
                                        while (it.hasNext()) {
                                                NewsItem item = it.next();
                                                // 追加到已有的列表数据之后
                                                activity.pictureList.add(item);
                                        }
                                        activity.pictureAdapter.notifyDataSetChanged();
                                } else {
                                        Log.v("hosplist:","暂无更多内容");
                                        Toast.makeText(activity, "暂无更多内容！", Toast.LENGTH_SHORT).show();
                                }
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
                //结束加载更多状态
                activity.listView.stopLoadMore();
        break;
        }
        // Reached for every message, including codes other than 0, 1 and 2, which do nothing else
        // here.
        super.handleMessage(msg);
        }
}
