// Stand-in for the Umeng share SDK's SocializeConfig: which entries the share panel offers.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	public boolean shareSms;
	public boolean shareMail;
	public final List<CustomPlatform> customPlatforms = new ArrayList<CustomPlatform>();

	public void setPlatforms(SHARE_MEDIA... media) {
		platforms.clear();
		platforms.addAll(Arrays.asList(media));
	}

	public void setShareSms(boolean on) {
		shareSms = on;
	}

	public void setShareMail(boolean on) {
		shareMail = on;
	}

	public void addCustomPlatform(CustomPlatform platform) {
		customPlatforms.add(platform);
	}
}
