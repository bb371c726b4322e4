/*
 * Click listener that flips the favorites screen's editMode between "0" and "1", swaps the toggle
 * image between done and edit, and redraws the list.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.ImageView;

/**
 * 切换编辑模式
 *
 */
class FavoriteToggleListener implements View.OnClickListener {
	final FavoriteActivity activity;

	FavoriteToggleListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行操作
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		ImageView imageView = null;
		// Any value other than "0" counts as edit mode and switches back to "0".
		if (this.activity.editMode.equals("0")) {
			imageView = (ImageView) activity.findViewById(R.id.toggleBtn);
			imageView.setImageResource(R.drawable.done);
			activity.editMode = "1";
			// Redraws the rows so FavoriteAdapter shows or hides each delete button for the new
			// mode.
			this.activity.adapter.notifyDataSetChanged();
		} else {
			imageView = (ImageView) activity.findViewById(R.id.toggleBtn);
			imageView.setImageResource(R.drawable.edit);
			activity.editMode = "0";
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
