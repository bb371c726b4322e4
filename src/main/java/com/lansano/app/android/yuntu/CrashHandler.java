/*
 * Installed as an uncaught-exception handler, it logs the exception message and passes the
 * exception on to whatever default handler existed when it was constructed. It then kills the
 * current process, even if that handler throws.
 */
package com.lansano.app.android.yuntu;

import android.os.Process;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * 获取缺省的UncaughtExceptionHandler
	 */
	CrashHandler() {
		super();
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * 捕获异常，未处理异常事件
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			Log.i("askdoc crash exception:", "ppppppppppppp=" + ex.getMessage());
			if (null != defaultHandler) {
				// 处理默认处理
				defaultHandler.uncaughtException(thread, ex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Process.killProcess(Process.myPid());
	}
}
