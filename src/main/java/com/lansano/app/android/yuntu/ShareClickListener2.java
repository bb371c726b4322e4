/*
 * Builds share text from the app URL resource and the activity's newsTitle. It then configures the
 * Umeng social service named "navshow" for the Sina and Tencent platforms plus SMS and mail.
 * Finally it opens the share panel with that text and no media. A custom WeChat entry, with its
 * own click listener, is attached through the same config.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

class ShareClickListener2 implements View.OnClickListener {
    final NavShowActivity activity;

    ShareClickListener2(NavShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String shareText = "嗨，我通过\"云图\"APP " + activity.getString(R.string.url)
                + " 关注了：云影  " + activity.newsTitle;
        final UMSocialService mController = UMServiceFactory
                .getUMSocialService("navshow",
                        RequestType.SOCIAL);
        mController.setShareContent(shareText);

        SocializeConfig config = mController.getConfig();
        config.setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        config.setShareSms(true);
        config.setShareMail(true);
        // The custom entry gets its label and icon below and passes taps to WeixinShareListener2.
        CustomPlatform myCustomPlatform = new CustomPlatform(
                "sns_weixin_tag", 1011);
        myCustomPlatform.showWord = "微信";
        myCustomPlatform.icon = R.drawable.sns_sharepage_pyq_icon;
        myCustomPlatform.clickListener = new WeixinShareListener2(this, shareText);
        GlobalApp appState = (GlobalApp) activity.getApplicationContext();
        // The GlobalApp flag lets only the click that finds it at 0 add the WeChat entry; the panel
        // hands that entry the text of each share.
        if (appState.getWxisadded() == 0) {
            config.addCustomPlatform(myCustomPlatform);
            appState.setWxisadded(1);
        }

        // The config is set back on the controller before shareTo so the panel shows the chosen
        // platforms.
        mController.setConfig(config);
        UMServiceFactory.shareTo(activity, shareText, null);
    }
}
