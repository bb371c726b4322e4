/*
 * PullDownListener whose onRefresh and onLoadMore do nothing, so calls through it have no effect.
 */
package com.lansano.app.android.yuntu;

class PullDownCallbackAdapter implements PullDownListener {
    final PullDownView view;

    PullDownCallbackAdapter(PullDownView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
