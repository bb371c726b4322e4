/*
 * List adapter that draws one row for each map in the activity's favorites list, reading every
 * field by key (objid, imgurl, objectname, addr, createTime). Rows of favoriteType "0" get a
 * thumbnail from DrawableLoader, and FavoriteImageCallback later finds the image view by its URL
 * tag. Other types decode a local image file directly. The activity's editMode shows or hides each
 * delete button, and the selected id held by GlobalApp highlights one row.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 收藏适配器
 *
 */
public class FavoriteAdapter extends BaseAdapter {

    ListView listView;
    private LayoutInflater inflater;//动态布局映射
    /**
     * One loader serves every row; loadDrawable returns a drawable to show at once or null, and in
     * the null case the callback sets the image when it arrives.
     */
    private DrawableLoader imageCache;
    final FavoriteActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 界面引用
     * @param c 界面类
     * @param listView 列表
     */
    public FavoriteAdapter(FavoriteActivity activity,Context c, ListView listView){
    	this.activity= activity;
        inflater = LayoutInflater.from(c);//初始化动态布局
        this.listView = listView;
        imageCache = new DrawableLoader();//新建图像加载器
    }
    
    /**
     * 加载位图
     * 
     * @param path 本地文件路径
     * @return 位图
     */
    public Bitmap loadBitmap(String path) {
		// Stays null when the file cannot be opened or read; decodeStream also returns null for
		// data it cannot decode.
		Bitmap bmp = null;
		try {
			FileInputStream fis = new FileInputStream(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false; // 如果设置为true仅解码图片的边界
			// Android rounds a sample size down to a power of two, so 6 acts as 4: a 4000x3000
			// photo is decoded at 1000x750.
			opts.inSampleSize = 6;
			// RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;

			opts.inPurgeable = true;// 同时设置才会有效
			opts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
			bmp = BitmapFactory.decodeStream(fis, null, opts);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
    
	/**
	 * 收藏条目数量
	 * 
	 * @return 收藏条目数量
	 */
	public int getCount() {
        // Row count follows the activity's list, so that list must be updated before
        // notifyDataSetChanged is called.
        return activity.favorites.size();
    }

	/**
	 * 获取项目
	 * 
	 * @return 项目
	 */
    public Object getItem(int position) {
        // Rows are read straight from activity.favorites in getView, not through getItem or
        // getItemId.
        return null;
    }

    /**
     * 获取项目ID
     * 
     * @return 项目ID
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 获取视图
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Id of the globally selected favorite; each row's objid is compared with it to choose the
    	// colors.
    	String gfavposition=((GlobalApp)activity.getApplicationContext()).getGfavposition();
    	
    	// A recycled row keeps its old state, so every view below is reset on each call, including
    	// colors and delete button visibility.
    	if (convertView == null) {//如果未指定视图
            //初始化视图
            convertView = inflater.inflate(R.layout.favoriteitem, null);
        }
        Map<String, Object> map;
        map = activity.favorites.get(position);//获取关键字项

        String objid= map.get("objid").toString();
        
       // Image base is baseurl, basefolder and picchannel joined by the activity's slash, with a
       // trailing slash.
       String dispimgstr=activity.getString(R.string.baseurl)+activity.slash+activity.getString(R.string.basefolder)
       			+activity.slash+activity.getString(R.string.picchannel)+activity.slash;
       
       String attchimgstr=dispimgstr+map.get("imgurl").toString();
       
       // Inserts _s before the last dot to form the thumbnail URL, so a/p1.jpg becomes a/p1_s.jpg.
       String smallImageUrlExp = attchimgstr.substring(0,attchimgstr.lastIndexOf("."))
  	   			                 +"_s"+attchimgstr.substring(attchimgstr.lastIndexOf("."),attchimgstr.length());
       
       final TextView titleView = (TextView) convertView.findViewById(R.id.projectTitle);
       TextView timeView = (TextView) convertView.findViewById(R.id.updateDetail);
       TextView addrView = (TextView) convertView.findViewById(R.id.projectRemark);
       
       ImageView deleteBtn =(ImageView)convertView.findViewById(R.id.deleteBtn);
       
       ImageView imageView=(ImageView)convertView.findViewById(R.id.teamPoster);
       
       // The tag lets FavoriteImageCallback find this view by URL; a recycled row gets the new
       // tag, so a late image for its old URL no longer matches it.
       imageView.setTag(smallImageUrlExp);
       
       // Type "0" treats imgurl as a server path; any other type treats it as a local file path
       // and decodes it on this thread.
       if(this.activity.favoriteType.equals("0")){
	       	Drawable cachedImage = imageCache.loadDrawable(smallImageUrlExp, new FavoriteImageCallback(this));
	        if(cachedImage==null)
	        {
	        	imageView.setImageResource(R.drawable.nohead);
	        }
	        else
	        {
        		imageView.setImageDrawable(cachedImage);
	        }
        }
       else
       {
    	   try{
    		   // The catch covers runtime failures such as a missing imgurl key; a null bitmap
    		   // from loadBitmap clears the image.
    		   imageView.setImageBitmap(this.loadBitmap(map.get("imgurl").toString()));
    	   }
    	   catch(Exception e){
    		   e.printStackTrace();
    	   }
       }
       imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
       
       RelativeLayout bgview = (RelativeLayout) convertView.findViewById(R.id.favoriteItem);
       
       titleView.setText(map.get("objectname").toString());
       
       addrView.setText(map.get("addr").toString());
       
       String createtime=map.get("createTime").toString();
       // Keeps at most the first 19 characters: a 21-character value loses its last two.
       if(createtime.length()>19){
    	   createtime=map.get("createTime").toString().substring(0, 19);
       }
       timeView.setText(createtime);
        
      // The selected row gets the itemselected background with whitesmoke text, and other rows get
      // the reverse; both branches set every color because rows are recycled.
      if(gfavposition.equals(objid))
      {
    	  bgview.setBackgroundColor(activity.getResources().getColor(R.color.itemselected));
    	  titleView.setTextColor(activity.getResources().getColor(R.color.whitesmoke));
    	  timeView.setTextColor(activity.getResources().getColor(R.color.whitesmoke));
    	  addrView.setTextColor(activity.getResources().getColor(R.color.whitesmoke));
      }
      else
      {
    	  bgview.setBackgroundColor(activity.getResources().getColor(R.color.whitesmoke));
    	  titleView.setTextColor(activity.getResources().getColor(R.color.darkgreen));
    	  timeView.setTextColor(activity.getResources().getColor(R.color.darkgreen));
    	  addrView.setTextColor(activity.getResources().getColor(R.color.darkgreen));
      }
      
      // FavoriteToggleListener switches editMode between "0" and "1"; a value ending in "0" hides
      // the button.
      if(this.activity.editMode.endsWith("0"))
      {
    	  deleteBtn.setVisibility(View.GONE);
      }
      else
      {
    	  deleteBtn.setVisibility(View.VISIBLE);
      }
      
      // A new listener on every bind captures this row's objid, so a recycled view deletes the
      // item it currently shows.
      deleteBtn.setOnClickListener(new FavoriteDeleteListener(this,objid));
        
        //返回转置好的布局
        return convertView;
    }
}
