/*
 * The first call writes a random UUID to a file named INSTALLATION in the app's private files
 * directory. Every call returns that file's contents, so the id survives restarts.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装标识：首次调用时生成随机UUID写入应用文件目录，以后读回同一个值。
 */
public class InstallationId {
	private static final String INSTALLATION = "INSTALLATION";

	/**
	 * Synchronized so that two first calls cannot both create the file; an IOException is rethrown
	 * as a RuntimeException.
	 */
	public synchronized static String getInstallationId(Context context) {
		File file = new File(context.getFilesDir(), INSTALLATION);
		try {
			if (!file.exists()) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(UUID.randomUUID().toString().getBytes());
				out.close();
			}
			RandomAccessFile f = new RandomAccessFile(file, "r");
			byte[] bytes = new byte[(int) f.length()];
			f.readFully(bytes);
			f.close();
			return new String(bytes);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
