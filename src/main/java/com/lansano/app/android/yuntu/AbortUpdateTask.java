/*
 * Runnable that leaves the update screen for HomeActivity; ApkDownloadThread posts it to the UI
 * thread when the download fails.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;

class AbortUpdateTask implements Runnable {
    final Update update;

    AbortUpdateTask(Update update) {
        this.update = update;
    }

    @Override
    public void run() {
        // 跳转
        Intent mIntent = new Intent(update, HomeActivity.class);
        update.startActivity(mIntent);
        update.finish();
    }
}
