// Stand-in for the Umeng share SDK's UMServiceFactory: the share panel is a plain chooser (an
// AlertDialog of the configured entries); a chosen custom platform gets its clickListener run with the
// text. The built-in entries do nothing here.
package com.umeng.socialize.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}

	public static void shareTo(Context context, String text, final UMediaObject media) {
		final String shareText = text != null ? text : UMSocialService.shareContent;
		SocializeConfig config = UMSocialService.config;
		List<String> names = new ArrayList<String>();
		final List<CustomPlatform> entries = new ArrayList<CustomPlatform>();
		for (SHARE_MEDIA m : config.platforms) {
			names.add(m.name());
			entries.add(null);
		}
		if (config.shareSms) {
			names.add("SMS");
			entries.add(null);
		}
		if (config.shareMail) {
			names.add("EMAIL");
			entries.add(null);
		}
		for (CustomPlatform p : config.customPlatforms) {
			names.add(p.showWord);
			entries.add(p);
		}
		new AlertDialog.Builder(context).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CustomPlatform p = entries.get(which);
				if (p != null && p.clickListener != null) {
					p.clickListener.onClick(p, shareText, media);
				}
			}
		}).show();
	}
}
