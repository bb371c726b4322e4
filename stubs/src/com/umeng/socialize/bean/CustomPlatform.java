// Stand-in for the Umeng share SDK's CustomPlatform: an entry the app adds to the share panel.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;

public class CustomPlatform {
	public String showWord;
	public int icon;
	public OnCustomPlatformClickListener clickListener;

	public CustomPlatform(String keyWord, int id) {
	}
}
