package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks each child view up on first request and caches it. The holder itself lives in the row's
 * tag.
 */
public class ListItemHolder {

	/**
	 * 
	 * Holder of various views for a list item. It prevents the need repeatedly
	 * to call findViewById() of an item
	 */

	private TextView		nameView;
	private TextView		subtitleView;
	private ImageView		photoView;
	private TextView		titleView;

	private View			itemView;

	/**
	 * Constructor
	 * 
	 * @param itemView
	 */
	public ListItemHolder(View itemView) {
		this.itemView = itemView;
	}

	/**
	 * Returns name's text view from the item
	 * 
	 * @return
	 */
	public TextView getNameView() {
		// A missing id leaves the field null, so the lookup is repeated on every call.
		if (nameView == null) {
			nameView = (TextView) itemView.findViewById(R.id.item_news_name);
		}
		return nameView;
	}

	/**
	 * Returns subtitle's text view from the item
	 * 
	 * @return
	 */
	public TextView getSubtitleView() {
		if (subtitleView == null) {
			subtitleView = (TextView) itemView.findViewById(R.id.item_news_overview);
		}
		return subtitleView;
	}

	/**
	 * Returns photo's image view instance from the item
	 * 
	 * @return
	 */
	public ImageView getPhotoView() {
		if (photoView == null) {
			photoView = (ImageView) itemView.findViewById(R.id.item_news_photo);
		}
		return photoView;
	}

	/**
	 * Returns title's text view from the item
	 * 
	 * @return
	 */
	public TextView getTitleView() {
		if (titleView == null) {
			titleView = (TextView) itemView.findViewById(R.id.item_title);
		}
		return titleView;
	}

}
