/*
 * Click handler that launches YunpaiActivity with the string extra "ismodal" set to "0" and
 * finishes the current NewsActivity, removing it from the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class YunpaiClickListener implements View.OnClickListener {
    final NewsActivity activity;

    YunpaiClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ismodal","0");
        Intent intent = new Intent(activity, YunpaiActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
