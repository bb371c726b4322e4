// Stand-in for the Umeng share SDK's SHARE_MEDIA: the built-in share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT
}
