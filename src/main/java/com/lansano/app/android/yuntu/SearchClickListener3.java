/*
 * On click, copies the trimmed search box text into activity.keyword before calling
 * activity.reload.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.EditText;

class SearchClickListener3 implements View.OnClickListener {
    final PicListActivity activity;

    SearchClickListener3(PicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditText keywordEdit = (EditText) activity.findViewById(R.id.searchkeywordedit);
        activity.keyword = keywordEdit.getText().toString().trim();
        activity.reload();
    }
}
