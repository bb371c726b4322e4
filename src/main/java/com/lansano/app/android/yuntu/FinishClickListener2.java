package com.lansano.app.android.yuntu;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final PicListActivity activity;

    FinishClickListener2(PicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
