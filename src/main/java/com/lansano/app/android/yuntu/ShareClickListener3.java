/*
 * Opens the Umeng share panel for the current picture, with text built from a share-link string,
 * the type name and the title. The SINA and TENCENT platforms, SMS and mail are enabled. A custom
 * WeChat entry is added too, and its click goes to WeChatShareListener. The custom entry is
 * registered only while GlobalApp's wxisadded flag is 0. The flag is then set to 1, so later
 * clicks do not add the entry again.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

class ShareClickListener3 implements View.OnClickListener
{
	ShareClickListener3(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	/**
	 * 分享本条图片链接
	 */
	@Override
	public void onClick(View view)
	{
		String shareText = "嗨，我通过\"云图\"APP "+ activity.getString(R.string.share_pic_link) +" 关注了："  + activity.picTypeName+ " " +   activity.picTitle ; 
		
		final UMSocialService mController = UMServiceFactory.getUMSocialService("picdetail", RequestType.SOCIAL);
		mController.setShareContent(shareText);
		SocializeConfig config = mController.getConfig(); 		
        CustomPlatform wxPlatform = new CustomPlatform("sns_weixin_tag", 1011);  //自定义的微信平台
        wxPlatform.showWord = "微信"; //在微信图标下方文字 
        wxPlatform.icon = R.drawable.weichat_share_icon; //设置微信图标 
        wxPlatform.clickListener = new WeChatShareListener(this,shareText);
        GlobalApp app = (GlobalApp) activity.getApplicationContext(); 
		// The flag lives in the application object, so it holds for the whole process. The entry
		// added on the first click keeps that click's listener and share text.
		if(app.getWxisadded()==0){
	        config.addCustomPlatform(wxPlatform); //添加自定义微信平台 
	        app.setWxisadded(1);
		}
        
		//自定义分享平台
        config.setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);			
		//设置短信分享
		config.setShareSms(true);
		//邮件分享
		config.setShareMail(true);
		
		mController.setConfig(config);			
		UMServiceFactory.shareTo(activity, shareText, null);
	}

	final PicDetailActivity activity;
}
