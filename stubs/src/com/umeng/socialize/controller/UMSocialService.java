// Stand-in for the Umeng share SDK's UMSocialService: the share text and the panel's config, which is
// one for the whole app (the app adds its WeChat entry once, app-wide).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	static SocializeConfig config = new SocializeConfig();
	static String shareContent;

	public void setShareContent(String text) {
		shareContent = text;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setConfig(SocializeConfig newConfig) {
		config = newConfig;
	}
}
