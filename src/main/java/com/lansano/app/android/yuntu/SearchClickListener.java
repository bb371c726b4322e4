/*
 * Handles the home search button: it reads the keyword box at click time and starts
 * PicListActivity with the list type, its display name and the keyword in one Bundle.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picture list (type 11, "云图") for the typed keyword; an empty keyword lists all.
     */
    public void onClick(View v) {
        EditText keywordEdit = (EditText) activity.findViewById(R.id.searchkeywordedit);
        Bundle bundle = new Bundle();
        bundle.putString("newstype", "11");
        bundle.putString("newstypename", "云图");
        // Surrounding spaces are trimmed, so a keyword made only of spaces is sent as an empty
        // string.
        bundle.putString("newstitle", keywordEdit.getText().toString().trim());
        Intent intent = new Intent(activity, PicListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
