/*
 * Handler that applies pull-down list state changes to the view. Timer tasks and other callers
 * post numbered messages here, so the widgets change on the handler's thread. Messages 1 and 3
 * reset the header to its collapsed idle look with a fresh update time. Message 2 starts a
 * refresh, 4 applies headerHeight, and 5 ends a load-more.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

class PullDownHandler extends Handler {
    final PullDownView view;

    PullDownHandler(PullDownView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.headerLayoutParams.height = 0;
                view.headerProgress.setVisibility(View.GONE);
                view.tipsText.setText("下拉可以刷新");
                view.updateTimeText = ((TextView)view.headerView.findViewById(R.id.pulldown_header_updatetime));
                view.updateTimeText.setVisibility(View.VISIBLE);
                view.updateTimeText.setText("更新于："+ PullDownView.dateFormat.format(new Date(System.currentTimeMillis())));
                view.arrowView.setVisibility(View.VISIBLE);
                view.updateHeaderView();
                break;
            case 2:
                // The arrow's animation is cleared before the arrow is hidden so the spinner can
                // take its place; listener.onRefresh then does the actual reload.
                view.arrowView.clearAnimation();
                view.arrowView.setVisibility(View.INVISIBLE);
                view.headerProgress.setVisibility(View.VISIBLE);
                view.listener.onRefresh();
                break;
            case 3:
                // Clearing isRefreshing lets RefreshScrollTask send message 2 again on the next
                // pull.
                view.isRefreshing = false;
                view.pullState = 0;
                view.arrowView.setVisibility(View.VISIBLE);
                view.headerProgress.setVisibility(View.GONE);
                view.updateTimeText.setText("更新于："+PullDownView.dateFormat.format(new Date(System.currentTimeMillis())));
                view.setHeaderHeight(0);
                view.updateHeaderView();
                break;
            case 4:
                view.setHeaderHeight(view.headerHeight);
                break;
            case 5:
                // Resetting isLoadingMore reopens the guard in LoadMoreClickListener.
                view.isLoadingMore = false;
                view.moreText.setText("更多");
                view.moreProgress.setVisibility(View.GONE);
                break;
        }
    }
}
