/*
 * Click handler that opens MoreActivity with the string extra "ismodal" set to "0", then finishes
 * the current NewsActivity so it leaves the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final NewsActivity activity;

    MoreClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ismodal","0");
        Intent intent = new Intent(activity, MoreActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
