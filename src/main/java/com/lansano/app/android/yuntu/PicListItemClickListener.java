/*
 * Opens the screen for a tapped picture-list entry after recording its id in GlobalApp. Entries
 * are routed by the list's typeId. The string 13 leads to NavShowActivity with star, address,
 * link, title and cover extras. Every other type leads to PicDetailActivity with id, cid and the
 * list's type name.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansano.app.android.yuntu.pla.OnItemClickListener;
import com.lansano.app.android.yuntu.pla.PLA_AdapterView;

/**
 * 显示点击的图片详情
 */
class PicListItemClickListener implements OnItemClickListener{

	PicListItemClickListener(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position,
			long id) {
		try {
			// Positions count one header row, so position 1 maps to index 0; tapping the header
			// gives index -1, which throws and lands in the catch below.
			NewsItem item = (NewsItem) activity.pictureList.get(position - 1); // 实际的数据位置需要根据header的数量进行调整
			GlobalApp app = (GlobalApp) activity.getApplicationContext(); 
			final String newsid = item.getId();
			app.setGnewspos(newsid);
			// typeId is compared as a string, so it must be non-null.
			if(activity.typeId.equals("13")){
				//类型13进入导航页面
				//带入下一个activity的参数
				Bundle bundle = new Bundle();
				bundle.putString("newsid", item.getId());
				bundle.putString("yuanstar", item.getStar());
				bundle.putString("addr", item.getAddAddrs());
				bundle.putString("gotourl", item.getComeUrl());
				bundle.putString("newstitle", item.getTitle());
				bundle.putString("imgurl", item.getCover());
			    Intent intent = new Intent(activity, NavShowActivity.class);
			    intent.putExtras(bundle);
			    activity.startActivity(intent);	 		
			} else {
			//其他类型进入图片详情页面
			//带入下一个activity的参数
			Bundle bundle = new Bundle();
			bundle.putString("id", item.getId());	            
			bundle.putString("cid", item.getCid());
			// The bundle keys are the names under which the next activity finds these values.
			bundle.putString("pictypename", activity.typeName);			
			Intent intent = new Intent(activity, PicDetailActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final PicListActivity activity;
}
