/*
 * Click listener that finishes the activity it was built with, closing that screen.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final Activity activity;

    FinishClickListener2(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
