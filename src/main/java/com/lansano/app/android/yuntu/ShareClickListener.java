/*
 * On click, builds a share text that includes the app URL. It configures the social service keyed
 * "more" for two SNS platforms plus SMS and mail, adds a custom WeChat entry guarded by a flag in
 * GlobalApp, and opens the share panel with that text.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

class ShareClickListener implements View.OnClickListener {

	final MoreActivity	activity;

	ShareClickListener(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		String shareTxt = "我正在使用[云图],浏览美图，即时分享，你也装一个吧！地址：" + activity.getString(R.string.appurl) + "";
		// The same key "more" is passed on every click, and the config below is written back to
		// this controller.
		UMSocialService mController = UMServiceFactory.getUMSocialService("more", RequestType.SOCIAL);
		mController.setShareContent(shareTxt);
		SocializeConfig config = mController.getConfig();
		config.setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);// 定义自己要分享到的平台
		config.setShareSms(true);// 支持纯文本短信分享
		config.setShareMail(true);// 支持纯文本邮件分享

		// 添加本地自定义平台
		final CustomPlatform platform1 = new CustomPlatform("sns_weixin_tag", 1011);
		// 设置显示名称
		platform1.showWord = "微信";
		// 设置平台图标id
		platform1.icon = R.drawable.wechat;
		// 设置点击监听
		platform1.clickListener = new WeixinShareListener(this, shareTxt);
		GlobalApp appState = (GlobalApp) activity.getApplicationContext();
		// 微信平台的点击事件一定要记着加标识位，否则每次进来都会添加一次，最终你会看到你添加的平台重复出现了
		if (appState.getWxisadded() == 0) {
			config.addCustomPlatform(platform1);
			// On later clicks platform1 is still built, but it is never added, so only the first
			// instance is registered.
			appState.setWxisadded(1);
		}
		mController.setConfig(config);

		UMServiceFactory.shareTo(activity, shareTxt, null);
	}
}
