/*
 * Fills each ListView row from a NewsItem. Row views are recycled through a ListItemHolder, and
 * the photo is sized to the screen width less 24 px, keeping the cover's aspect ratio. A
 * placeholder shows until NewsListImageCallback finds the view by its thumbnail URL tag and sets
 * the loaded image.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A ListAdapter that manages a ListView backed by an array of NewsItem
 * instances.
 */
public class NewsListAdapter extends ArrayAdapter {

	// ~ Instance variables
	// ------------------------------------------------------------------------------------------

	private String			queryPrefix		= "?";
	private String			pathSeparator	= "/";
	private String			paramSeparator	= "&";

	/** 图片加载器 **/
	private DrawableLoader	imageLoader;
	/** 显示列表的ListView **/
	ListView				listView;

	// ~ Constructors
	// ---------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public NewsListAdapter(Activity activity, List items, ListView listView) {
		// Resource id 0 is never inflated by ArrayAdapter, because getView is overridden and
		// inflates list_item_news itself.
		super(activity, 0, items);
		this.listView = listView;
		imageLoader = new DrawableLoader();

	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------

	/**
	 * The layout for a ListView row is defined in the layout file
	 * list_item_news.xml. This method simply builds the view for each row by
	 * filling in the layout with current data.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Activity activity = ((Activity) getContext());
		GlobalApp appState = (GlobalApp) getContext().getApplicationContext();
		String gnewspos = appState.getGnewspos();
		ListItemHolder itemHolder;

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_news, null);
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
		// The tag must be reset on every bind so the load callback, searching listView by URL,
		// finds only this row's view.
		photoView.setTag(thumbnailUrl);

		// 设置ImageView的大小
		try {
			// 得到屏幕的宽度
			Integer screenWidth = appState.getGscreenwidth();

			// A 720 px screen gives 696, so an 800x600 cover gets height 600 * 696/800 = 522. A
			// cover width of 0 keeps 150, and any exception leaves the view's previous size.
			Double targetWidth = (double) (screenWidth - 24);
			Double imageWidth = Double.valueOf(item.getCoverWidth());
			Double imageHeight = Double.valueOf(item.getCoverHeight());
			Double targetHeight = 150d;
			if (imageWidth > 0) {
				targetHeight = imageHeight * (targetWidth / imageWidth);
			}
			// The params type must match the photo's parent layout in list_item_news, because the
			// parent casts its children's params when laying them out.
			photoView.setLayoutParams(new RelativeLayout.LayoutParams((int) Math.floor(targetWidth),
					(int) Math.floor(targetHeight)));
			photoView.setAdjustViewBounds(false);
		} catch (Exception e) {

		}

		// A null result shows the muji placeholder, which also replaces a recycled row's old
		// picture until the callback sets the loaded one.
		Drawable cachedImage = imageLoader.loadDrawable(thumbnailUrl, new NewsListImageCallback(this));
		if (cachedImage == null) {
			photoView.setImageResource(R.drawable.muji);
		} else {
			photoView.setImageDrawable(cachedImage);
		}
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		itemHolder.getTitleView().setText(item.getTitle());
		itemHolder.getNameView().setText(item.getAuthor());
		itemHolder.getSubtitleView().setText(item.getAddAddrs());
		// Looked up on each bind rather than cached in the holder.
		LinearLayout itemBg = (LinearLayout) convertView.findViewById(R.id.list_item_news);
		// getTitle must be non-null here, since equals is called on it.
		if (item.getTitle().equals(gnewspos)) {
			itemBg.setBackgroundColor(this.getContext().getResources().getColor(R.color.newslight_darklight));
		} else {
			itemBg.setBackgroundColor(this.getContext().getResources().getColor(R.color.newslight_darklight));
		}

		return convertView;
	}

}
