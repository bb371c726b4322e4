/*
 * Runnable that opens HomeActivity and finishes Update, the same steps as AbortUpdateTask.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;

class SkipUpdateTask implements Runnable {
	final Update update;

	SkipUpdateTask(Update update) {
		this.update = update;
	}

	public void run() {
		// 跳转
		Intent mIntent = new Intent(update, HomeActivity.class);
		update.startActivity(mIntent);
		update.finish();
	}
}
