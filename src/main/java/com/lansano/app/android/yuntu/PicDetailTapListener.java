/*
 * Toggles the detail screen's overlays when the photo is tapped, using the toolbar's visibility as
 * the only state.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

import com.lansano.app.android.yuntu.photoview.OnViewTapListener;

class PicDetailTapListener implements OnViewTapListener
{

	PicDetailTapListener(PicDetailActivity picDetailActivity){
		activity=picDetailActivity;
	}
	
    /**
     * 单击图片事件
     * @param view
     * @param x
     * @param y
     */
	@Override
    public void onViewTap(View view, float x, float y) {
			// Hiding uses INVISIBLE for the toolbar and comment bar, which keeps their space, but
			// GONE for the rating layout. removeDialog(0) also drops the dialog opened by
			// ShowDialogClickListener2.
			if(activity.toolbarLayout.getVisibility()==View.VISIBLE) {
					//隐藏工具条、评论栏和评分布局
					activity.toolbarLayout.setVisibility(View.INVISIBLE);
					activity.commentLayout.setVisibility(View.INVISIBLE);
					activity.ratingLayout.setVisibility(View.GONE);
					activity.removeDialog(0);
			}else{
					//显示工具条和评论栏
					activity.toolbarLayout.setVisibility(View.VISIBLE);
					// The rating layout is not restored here; ToggleBottomBarClickListener brings
					// it back.
					activity.commentLayout.setVisibility(View.VISIBLE);					
			}
    }
    
    final PicDetailActivity activity;
}
