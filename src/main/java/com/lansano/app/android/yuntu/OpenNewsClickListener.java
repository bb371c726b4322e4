/*
 * Opens NewsActivity from PicListActivity, passing ismodal "0" in a Bundle, then finishes the list
 * screen so Back does not return to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenNewsClickListener implements View.OnClickListener {
    final PicListActivity activity;

    OpenNewsClickListener(PicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("ismodal", "0");
        Intent newsintent = new Intent(activity, NewsActivity.class);
        newsintent.putExtras(bundle);
        activity.startActivity(newsintent);
        activity.finish();
    }
}
