/*
 * Handles the update prompt's buttons. The positive button prepares a spinner progress dialog and
 * starts the download. The negative button goes to HomeActivity and finishes Update.
 */
package com.lansano.app.android.yuntu;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

class UpdateDialogListener implements DialogInterface.OnClickListener {
	final Update update;

	UpdateDialogListener(Update update) {
		this.update = update;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// 更新vesion
				update.progressDialog = new ProgressDialog(update);
				update.progressDialog.setTitle("正在下载");
				update.progressDialog.setMessage("请稍候...");
				update.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				update.showProgressAndDownload("http://downloads.example/apkdown/apk/app.apk"); //下载更新最新版本
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// 进入应用程序
				Intent intent = new Intent(update, HomeActivity.class);
				update.startActivity(intent);
				update.finish();
				break;
		}
	}
}
