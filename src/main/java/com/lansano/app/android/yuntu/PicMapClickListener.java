/*
 * Click handler that opens PicMapActivity with the extra "ismodal" set to the string "0" and
 * finishes whichever activity it was built with, so Back from the map skips that screen.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PicMapClickListener implements View.OnClickListener {
    final Activity activity;

    PicMapClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ismodal","0");
        Intent intent = new Intent(activity, PicMapActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
