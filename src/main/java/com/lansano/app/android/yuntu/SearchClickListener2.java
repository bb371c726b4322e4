/*
 * Reads the search box and stores the trimmed text in activity.keyword (so "  rain " becomes
 * "rain"), which the fetch jobs read when they build their URLs, then calls reload.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.EditText;

class SearchClickListener2 implements View.OnClickListener {
    final NewsActivity activity;

    SearchClickListener2(NewsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditText keywordEdit = (EditText) activity.findViewById(R.id.keyword_edittext);
        activity.keyword = keywordEdit.getText().toString().trim();
        activity.reload();
    }
}
