/*
 * A Baidu map overlay whose markers pair by index with the maps in dataList. Tapping a marker
 * fills the popview layout with that map's title, address and a small image downloaded on the
 * calling thread. It then renders the layout into a bitmap and shows it in a popup, and a tap
 * elsewhere on the map hides the popup. selectedIndex records the last tapped marker, so
 * PicPopupClickListener can find the matching entry when the popup itself is clicked.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class PicOverlay extends ItemizedOverlay {
	/**
	 * Static, so each new overlay replaces the popup shared by all instances, and the map-tap
	 * handler hides whichever popup was created last.
	 */
	static PopupOverlay popupOverlay = null;
	public List items = new ArrayList();
	
	Context context = null;
	ArrayList dataList = new ArrayList();
	
	private String questionMark ="?";
	private String slash ="/";
	private String ampersand = "&";
	
	Toast toast = null;
	
	/**
	 * Index into dataList of the last tapped marker; it stays 0 until a marker is tapped.
	 */
	int selectedIndex = 0;
	
	public PicOverlay(Drawable marker,Context context,MapView mapView) {
		super(marker,mapView);
		this.context = context;
		//在图层初始化时，即构造pop
        popupOverlay = new PopupOverlay(mapView,new PicPopupClickListener(this));
	}
	
	//将View绘制为Bitmap对象
	public static Bitmap getViewBitmap(View addViewContent) {

	    // Measuring with UNSPECIFIED lets the view take its natural size, which layout then
	    // applies so the drawing cache gets real dimensions.
	    addViewContent.measure(
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

	    addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
	            addViewContent.getMeasuredHeight());

	    addViewContent.buildDrawingCache();
	    Bitmap cacheBitmap = addViewContent.getDrawingCache();

	    return cacheBitmap;
	}
	
	/**
	 * Downloads and decodes the image at url synchronously, returning null when an IOException
	 * occurs or the stream cannot be decoded.
	 */
	public Bitmap loadBitmap(String url) {

		URL myFileUrl = null;
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = false;
	        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and has no transparency.
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        options.inPurgeable = true;
	        options.inInputShareable = true;
	        bitmap = BitmapFactory.decodeStream(is,null,options);
			is.close();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			// The connection is released whether or not the read succeeded.
			if (conn != null) conn.disconnect();
		}
		return bitmap;
	}
	
	public void clearItems(){
		this.dataList.clear();
	}
	
	/**
	 * Keeps the caller's list itself, so changes the caller makes later show up in onTap; its
	 * order must match the overlay's items.
	 */
	public void setDataList(ArrayList dataList){
		this.dataList = dataList;
	}
	
	protected boolean onTap(int i) {
		
		System.out.println("item onTap: " + i);
		
		HashMap<String, Object> map;
		
		// The marker index is used directly as a dataList index, and each map must hold title,
		// picaddr and file.
		map = (HashMap<String, Object>)this.dataList.get(i);
    	
		LayoutInflater inflater = LayoutInflater.from(this.context);
        View popView = inflater.inflate(R.layout.popview, null);
        
        TextView titleView = (TextView)popView.findViewById(R.id.viewtitle);
        TextView picAddrView = (TextView)popView.findViewById(R.id.viewaddress);
        ImageView imageView = (ImageView)popView.findViewById(R.id.viewimage);
        
        //画面布局赋值
        titleView.setText(map.get("title").toString());
        picAddrView.setText(map.get("picaddr").toString());
        
        //拼接图片服务器地址
		StringBuilder picUrl = new StringBuilder();
		picUrl.append(this.context.getString(R.string.serverurl));
		picUrl.append(this.slash);
		picUrl.append(this.context.getString(R.string.requesturi));
		picUrl.append(this.slash);
		picUrl.append(this.context.getString(R.string.attachuri));
		picUrl.append(this.slash);
		picUrl.append(map.get("file").toString());
		
		//获取小尺寸图片
		String smallImageUrl = picUrl.toString().substring(0,picUrl.toString().lastIndexOf("."));
		smallImageUrl = smallImageUrl + "_s";
		smallImageUrl = smallImageUrl + picUrl.toString().substring(picUrl.toString().lastIndexOf("."),picUrl.toString().length());
		
		imageView.setTag(smallImageUrl);
		imageView.setImageBitmap(loadBitmap(smallImageUrl));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
        //将布局View转换为图片Bitmap
		Bitmap popupBitmap = getViewBitmap(popView);
		
		//转换后显示View
		selectedIndex = i;
		// selectedIndex is set before the popup appears, so a click on the popup resolves to this
		// marker.
		popupOverlay.showPopup(popupBitmap, getItem(i).getPoint(), 40);
        		
		return true;
	}
	
	//点击地图时隐藏弹出窗口
	public boolean onTap(GeoPoint pt, MapView mapView){
        if (popupOverlay != null){
            popupOverlay.hidePop();
        }
        // super.onTap still runs after the popup is hidden, but its result is discarded and false
        // is returned.
        super.onTap(pt,mapView);
		
        return false;
	}
}
