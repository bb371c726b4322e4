/*
 * Opens a screen for the picture behind the clicked popup. It ignores the index passed in and
 * reads the dataList entry at the overlay's selectedIndex. For cid 13 it starts NavShowActivity
 * with the article's fields; for any other cid it starts PicDetailActivity with the article id,
 * the cid and a channel name.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.PopupClickListener;

import java.util.HashMap;

class PicPopupClickListener implements PopupClickListener {
	final PicOverlay owner;
	
	PicPopupClickListener(PicOverlay owner){
		this.owner = owner;
	}

	public void onClickedPopup(int index) {
		HashMap<String, Object> map;
		
		map = (HashMap<String, Object>)owner.dataList.get(owner.selectedIndex);
		
		//获取频道ＩＤ
		String pictype = map.get("cid").toString();
		//获取频道名称
		int ptype = Integer.parseInt(map.get("cid").toString());
		// Default label for any cid not listed below; cid 10, for example, keeps this value.
		String picTypeName = "云图";
		switch(ptype){
			case 6: picTypeName = "风情";
					break;
			case 7: picTypeName = "专题";
					break;
			case 8: picTypeName = "图画";
					break;
			case 9: picTypeName = "老照片";
					break;
			case 11: picTypeName = "风光";
					break;
			case 12: picTypeName = "新闻";
					break;
			case 13: picTypeName = "云影";
					break;
		}
		
		//如果频道ID为13,则点击后进入NavShowActivity，否则，进入图片详情
		if(pictype.equals("13")){
			//传递参数
			Bundle b = new Bundle();
			// Every key read here must be present in the map, or toString is called on null.
			b.putString("newsid", map.get("article_id").toString());
			b.putString("yuanstar", map.get("star").toString());
			b.putString("addr", map.get("picaddr").toString());
			b.putString("gotourl", map.get("comeurl").toString());
			b.putString("newstitle", map.get("title").toString());
			b.putString("imgurl", map.get("file").toString());
			
			//创建跳转窗口对象
			Intent viewnavshow = new Intent(owner.context,NavShowActivity.class);
			//将数据传递到窗口
			viewnavshow.putExtras(b);
			
			//启动窗口对象
			owner.context.startActivity(viewnavshow);
		} else {
	        Bundle b = new Bundle();
			//取文章ID
	        b.putString("id", map.get("article_id").toString());
			b.putString("cid", map.get("cid").toString());
			b.putString("pictypename", picTypeName);
			
			//创建图片详情显示窗口对象
			Intent viewpicdetail = new Intent(owner.context,PicDetailActivity.class);
			//将数据传递至详情窗口
			viewpicdetail.putExtras(b);
			
			//启动详情窗口
			owner.context.startActivity(viewpicdetail);
		}
	}

}
