/*
 * Fills each cell of a MultiColumnListView from a NewsItem. Row views are recycled through a
 * ListItemHolder. The photo is sized to half the screen width, keeping the cover's aspect ratio,
 * and fetched through a DrawableLoader under a thumbnail URL that is also the view's tag, so
 * GridImageCallback can find the view through gridView.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansano.app.android.yuntu.pla.MultiColumnListView;

import java.util.List;

/**
 * A ListAdapter that manages a MultiColumnListView backed by an array of
 * NewsItem instances.
 */
public class GridListAdapter extends ArrayAdapter {

	// ~ Instance variables
	// ------------------------------------------------------------------------------------------

	private String					queryPrefix		= "?";
	private String					pathSeparator	= "/";
	private String					paramSeparator	= "&";

	/** 图片加载器 **/
	private DrawableLoader			imageLoader;
	/** 显示列表的MultiColumnListView **/
	MultiColumnListView				gridView;

	// ~ Constructors
	// ---------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public GridListAdapter(Activity activity, List items, MultiColumnListView gridView) {
		// Resource id 0 is never inflated by ArrayAdapter, because getView is overridden and
		// inflates list_item_grid itself.
		super(activity, 0, items);
		this.gridView = gridView;
		imageLoader = new DrawableLoader();

	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------

	/**
	 * The layout for a MultiColumnListView row is defined in the layout file
	 * list_item_grid.xml. This method simply builds the view for each row by
	 * filling in the layout with current data.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Activity activity = ((Activity) getContext());
		GlobalApp appState = (GlobalApp) getContext().getApplicationContext();
		ListItemHolder itemHolder;

		// Only fresh views get a new holder; recycled ones reuse the holder kept in their tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_grid, null);
			itemHolder = new ListItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ListItemHolder) convertView.getTag();
		}
		NewsItem item = (NewsItem) getItem(position);

		String imgPrefix = getContext().getString(R.string.appdomain) + pathSeparator + getContext().getString(R.string.appname)
				+ pathSeparator + getContext().getString(R.string.appimagepathslide) + pathSeparator;
		String dataUrl = imgPrefix + item.getCover();
		// Inserts "_s" before the last dot, so ".../a.jpg" becomes ".../a_s.jpg"; a URL with no
		// dot makes substring throw.
		String thumbnailUrl = dataUrl.substring(0, dataUrl.lastIndexOf(".")) + "_s"
				+ dataUrl.substring(dataUrl.lastIndexOf("."), dataUrl.length());
		ImageView photoView = itemHolder.getPhotoView();
		// Retagging on every bind lets the load callback find this view by URL, and keeps a
		// recycled view from matching its old row's image.
		photoView.setTag(thumbnailUrl);

		try {
			// 得到屏幕的宽度
			Integer screenWidth = appState.getGscreenwidth();

			// Integer division happens before widening: a 720 px screen gives 360, and an 800x600
			// cover then gets height 600 * 360/800 = 270. A cover width of 0 keeps 150, and any
			// exception leaves the old size.
			Double targetWidth = (double) (screenWidth / 2);
			Double imageWidth = Double.valueOf(item.getCoverWidth());
			Double imageHeight = Double.valueOf(item.getCoverHeight());
			Double targetHeight = 150d;
			if (imageWidth > 0) {
				targetHeight = imageHeight * (targetWidth / imageWidth);
			}
			photoView.setLayoutParams(new LinearLayout.LayoutParams((int) Math.floor(targetWidth),
					(int) Math.floor(targetHeight)));
			photoView.setAdjustViewBounds(false);
		} catch (Exception e) {

		}

		// Cleared first so a recycled view does not show the previous row's picture while this one
		// loads.
		photoView.setImageBitmap(null);
		Drawable cachedImage = imageLoader.loadDrawable(thumbnailUrl, new GridImageCallback(this));
		if (cachedImage != null) {
			photoView.setImageDrawable(cachedImage);
		}
		photoView.setScaleType(ImageView.ScaleType.FIT_XY);

		itemHolder.getTitleView().setText(item.getTitle());
		itemHolder.getNameView().setText(item.getAuthor());

		return convertView;
	}

}
