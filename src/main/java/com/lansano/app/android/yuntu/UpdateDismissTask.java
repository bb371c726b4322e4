/*
 * Runnable that closes the download progress dialog and then calls update.installApk().
 */
package com.lansano.app.android.yuntu;

class UpdateDismissTask implements Runnable {
	final Update update;

	UpdateDismissTask(Update update) {
		this.update = update;
	}

	public void run() {
		update.progressDialog.cancel();
		update.installApk();
	}
}
