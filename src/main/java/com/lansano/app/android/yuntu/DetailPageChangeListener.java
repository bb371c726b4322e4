/*
 * Keeps the page counter, address and caption in step with the ViewPager. On each selection it
 * reads the PicInfo at that position in tagList, so the pages must match tagList one to one. For
 * example, selecting position 2 of 5 shows "3/5".
 */
package com.lansano.app.android.yuntu;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final PicDetailActivity activity;
	
	
	DetailPageChangeListener(PicDetailActivity activity){
		this.activity = activity;
	}
	
	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


	}

	
	public void onPageSelected(int position) {
		
			
		PicInfo pic = (PicInfo) activity.tagList.get(position);

			activity.countView.setText(String.valueOf(position+1)+"/"+String.valueOf(activity.tagList.size()));
			activity.favCountView.setText(pic.getPicAddr());
			activity.contentView.setText(pic.getRemark() + "\r" + activity.pictureLink);
			
	}


}
