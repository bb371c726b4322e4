/*
 * Scroll view base for the column lists. It holds a single item-click listener and forwards cell
 * clicks to it through performItemClick.
 */
package com.lansano.app.android.yuntu.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** 可滚动的适配器视图：保存单项点击监听并转发点击 */
public class PLA_AdapterView extends ScrollView {
	private OnItemClickListener itemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnListItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Returns false when no listener is set, and true once the listener has run.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (itemClickListener == null) {
			return false;
		}
		itemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
