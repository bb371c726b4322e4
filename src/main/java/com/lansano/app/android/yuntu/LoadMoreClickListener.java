/*
 * On click, starts a load-more request: it shows the footer spinner and calls listener.onLoadMore.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PullDownView view;

    LoadMoreClickListener(PullDownView view) {
        this.view = view;
    }

    public void onClick(View v) {
        // isLoadingMore blocks repeated taps until PullDownHandler message 5 clears it.
        if (!view.isLoadingMore) {
            view.isLoadingMore = true;
            view.moreProgress.setVisibility(View.VISIBLE);
            view.listener.onLoadMore();
        }
    }
}
