/*
 * Shows a map centred on the location stored in the application object, with a my-location
 * overlay, a PicOverlay of pictures, and image buttons whose click listeners each get this
 * activity. onCreate sets up the app-wide map manager if needed, wires the buttons, then centres
 * and animates the map. It then registers a MapMoveListener and calls loadData, which runs
 * PicListLoader2 on a background thread. onPause and onResume stop and restart the location
 * client, compass and map view in pairs. onResume also reloads when the app's home-refresh flag is
 * 1, and fills in defaults for app-wide fields that are still null.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PicMapActivity extends Activity   {
   
    /**
     * Message codes for mUIHandler; the only one this file obtains is WHAT_LOC_UPDATE, handed to
     * animateTo as its message.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;
    private static final int WHAT_LOC_UPDATE = 3;
    private static final int disspan = 5000;
    /**
     * Radius in kilometres, so GetDistance returns kilometres.
     */
    private static double EARTH_RADIUS = 6378.137;
    MapView mMapView=null;
    String attrid ;
	String level ;
	String maptypestr ;
    String wenhao="?";
	String xiegang="/";
	String andhao="&";
	private int  curpage=1;
    private static final int PAGE_SIZE = 40;
    private int iflag=0;
	 BMapManager     mBMapMan = null;  
	 LocationClient mLocClient = null;  
	 private MapController mMapController = null ;  
	 public MKMapViewListener mMapListener = null; 
	 LocationData locData=null;
	 public List mGeoList=new ArrayList<>();  
	
	 public List res=new ArrayList<>();
	 LocationListener mLocationListener = null;  
	 MyLocationOverlay mLocationOverlay=null;
    String mStrKey = "YOUR_BAIDU_MAP_KEY";
    PicOverlay overitem=null;
    /**
     * Both centre pairs start equal to the app's stored location in onCreate; they hold plain
     * degrees, not the integer microdegrees GeoPoint takes.
     */
    double  nowcenterlng =0.0;
    double nowcenterlat =0.0;
    double yuancenterlng =0.0;
    double yuancenterlat =0.0;

    /**
     * Converts both points to radians, takes the arcsine of the square root of the haversine sum
     * and scales it by EARTH_RADIUS. It then rounds to four decimals: 1.23456789 becomes
     * 12345.6789, rounds to 12346 and divides back to 1.2346.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2)  {  
    	double radLat1 = rad(lat1);  
    	double radLat2 = rad(lat2);  
    	double a = radLat1 - radLat2;  
    	double b = rad(lng1) - rad(lng2);  
    	double s = Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + 
    	 	    Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));  
    	 	    s = s * EARTH_RADIUS;  
    	 	    s = Math.round(s * 10000) / 10000.0;  
    	 	    return s;  
    	}
    
    public ArrayList mData=new ArrayList<>(); 
    
    private void initMapView(){  
    	 mMapView.setLongClickable(true);  
    	}
    Handler mUIHandler = new MapDataHandler(this);
	/**
	 * Each call starts a new thread running PicListLoader2 with this activity and returns at once;
	 * nothing here waits for or cancels it.
	 */
	final void loadData() {
		Runnable task = new PicListLoader2(this);
		Thread thread = new Thread(task);
		thread.start();
	}

    /**
     * Degrees to radians; 180 gives about 3.14159.
     */
    private static double rad(double d){  
    	return d * 3.1415926535897932384 / 180.0;  
    	}

	
	/**
	 * Degrees are multiplied by 1E6 and truncated to int microdegrees for GeoPoint, so 39.9151234
	 * becomes 39915123.
	 */
	final void tonowloc(){
		GlobalApp app = (GlobalApp) this.getApplicationContext();

		int lat_n=(int) (app.getLatitude()*1E6 );
		int lon_n=(int) (app.getLongitude()*1E6 );
			
        GeoPoint center = new GeoPoint(lat_n, lon_n);
        Message m = mUIHandler.obtainMessage(WHAT_LOC_UPDATE);
        mMapController.animateTo(center, m);   	
				 		
}

    /**
     * Reads the body of strurl into memory in 512-byte chunks, with 20-second connect and read
     * timeouts. MalformedURLException, a subclass of IOException, is caught first and rethrown
     * without a stack trace. The finally block closes the stream and disconnects before any
     * decoding.
     */
    public String getHttpContent(String strurl) throws IOException {  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		int length = 0;  
		HttpURLConnection urlConnection = null;
		InputStream is = null;

		try {  
		    URL url = new URL(strurl);  		  

		    urlConnection = (HttpURLConnection) url  
		    .openConnection();  
		    urlConnection.setConnectTimeout(20 * 1000);
			urlConnection.setReadTimeout(20 * 1000);

		 
		    is = urlConnection.getInputStream();  
		    byte[] buff = new byte[512];  

		    while ((length = is.read(buff)) != -1) {  
		    	baos.write(buff, 0, length);  
		    }  

		} catch (MalformedURLException e) {  
		   throw e;
		} catch (IOException e) 
		{ 
			e.printStackTrace(); 
		throw e; 
		} finally {
			if (is != null) is.close();
			if (urlConnection != null) urlConnection.disconnect();
		}
		 // Decoding the whole buffer at once keeps multibyte UTF-8 characters intact even when
		 // they were split across two 512-byte reads.
		 String string=new String(baos.toByteArray(),"utf-8"); 
    	
		return string;
}
    
	protected boolean isRouteDisplayed() {
		return false;
	}

	
	@Override
    protected void onCreate(Bundle savedInstanceState)   
    {   
    
        super.onCreate(savedInstanceState);
       
	    // The map manager lives on the application object, so only the first activity that finds
	    // it null creates, initialises and starts it; later instances reuse it.
	    GlobalApp app = (GlobalApp) this.getApplication();
	    if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this); 
			app.mBMapManager.init(mStrKey,new MapGeneralListener());
			app.mBMapManager.start();  	
		}
	   
        setContentView(R.layout.picmap);  
        GlobalApp.getInstance().addActivity(this);
        iflag=0;
        // The shared location client may be null, so every use in this class checks it first.
        mLocClient = ((GlobalApp)this.getApplication()).mLocationClient;

        if (mLocClient != null && !mLocClient.isStarted()) 
        	mLocClient.start();

		((ImageView) findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));
		((ImageView) findViewById(R.id.zoomin)).setOnClickListener(new ZoomInClickListener(this));
		((ImageView) findViewById(R.id.zoomout)).setOnClickListener(new ZoomOutClickListener(this));
		((ImageView) findViewById(R.id.imageview_nowloc)).setOnClickListener(new LocateClickListener(this));
		((ImageView) findViewById(R.id.img_refresh)).setOnClickListener(new RefreshClickListener(this));
		((ImageView) findViewById(R.id.img_more)).setOnClickListener(new OpenMoreFromMapClickListener(this));
		((ImageView) findViewById(R.id.img_home)).setOnClickListener(new OpenHomeClickListener(this));
		((ImageView) findViewById(R.id.img_topic)).setOnClickListener(new OpenTopicClickListener(this));
		((ImageView) findViewById(R.id.img_yunpai)).setOnClickListener(new OpenYunpaiClickListener(this));
		((ImageView) findViewById(R.id.img_attr)).setOnClickListener(new OpenPicAttrClickListener(this));
		
	        
		mMapView = (MapView) findViewById(R.id.bmapView); 
		mMapController = mMapView.getController();    
		initMapView();  
		mMapView.getController().setZoom(14); 
		mMapView.getController().enableClick(true);

		// Built-in zoom controls are turned on only when GlobalApp.isSupportMultiTouch returns
		// false.
		if (!GlobalApp.isSupportMultiTouch(this)) {
			mMapView.setBuiltInZoomControls(true);
		}
		
		// Clearing first means the map starts with no overlays before this method adds the
		// location overlay and the picture overlay.
		mMapView.getOverlays().clear();   
		mLocationOverlay=new MyLocationOverlay(mMapView);
		locData=new LocationData();
		
		// Bounds are set to the drawable's intrinsic size before it is handed to PicOverlay as its
		// marker.
		Drawable mark = getResources().getDrawable(R.drawable.userpos);
        mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());
        
		// Any exception here is swallowed and leaves the map uncentred and without the location
		// overlay, but the picture overlay, map listener and first load below still run.
		try{
	        GeoPoint center = new GeoPoint((int) (app.getLatitude() * 1E6), (int) (app.getLongitude() * 1E6));
			mMapView.getController().setCenter(center);

        	// LocationData takes plain degrees, while the GeoPoint built from it below needs them
        	// times 1E6.
        	locData.latitude= app.getLatitude();
        	locData.longitude=app.getLongitude();
        	mLocationOverlay.setData(locData);
        	mMapView.getOverlays().add(mLocationOverlay);
        	mLocationOverlay.enableCompass();
        	mMapView.refresh();
		    Message m = mUIHandler.obtainMessage(WHAT_LOC_UPDATE);
	        mMapController.animateTo(new GeoPoint((int) (locData.latitude* 1E6),(int) (locData.longitude * 1E6)), m);
	      
			}catch(Exception e)
			{
				
			}
		
		
    	overitem =new PicOverlay(mark, this,mMapView);
    	mMapView.getOverlays().add(overitem);

	     mMapListener = new MapMoveListener(this);
		 mMapView.regMapViewListener(app.mBMapManager, mMapListener);
	  
		 yuancenterlat = app.getLatitude();
	     yuancenterlng = app.getLongitude();
	     nowcenterlat= app.getLatitude();
	     nowcenterlng = app.getLongitude();
	     
	     mData=new ArrayList<>(); 

         // These are set before loadData starts the loader thread; onResume may later replace
         // attrid with the app's near-hospital position and load again.
         attrid="0";
	     level="3";
	     
	 	 loadData();
				
	
	}
	
  
    @Override  
    protected void onDestroy()   
    {    
        // The location client and map view are released before super.onDestroy.
        if (mLocClient != null)  
            mLocClient.stop();  
        mMapView.destroy();  
        super.onDestroy();  
    }  
    @Override  
    protected void onPause()   
    {  
    	(( ImageView)findViewById(R.id.img_mapmode)).setSelected(false);
    	MobclickAgent.onPause(this);

         // Location updates and the compass are stopped while paused, and onResume starts them
         // again.
         if (mLocClient != null && mLocClient.isStarted()) 
        	 mLocClient.stop();
         
         mLocationOverlay.disableCompass();
         mMapView.onPause();  
        super.onPause();  
    }  
       
    
    /**
     * The map view saves and restores its own state in the same bundle as the activity.
     */
    @Override 
    protected void onRestoreInstanceState(Bundle savedInstanceState){  
        super.onRestoreInstanceState(savedInstanceState);  
        mMapView.onRestoreInstanceState(savedInstanceState);  
    }  
       
    @Override  
    protected void onResume()   
    {    
    
    	(( ImageView)findViewById(R.id.img_mapmode)).setSelected(true);
      	MobclickAgent.onResume(this);

    	 if (mLocClient != null && !mLocClient.isStarted()) 
         	mLocClient.start();
         // requestLocation is called only once the client is started, so each resume asks for a
         // fresh fix.
         if (mLocClient != null && mLocClient.isStarted()) mLocClient.requestLocation();	
 	     mLocationOverlay.enableCompass();
 	     mMapView.onResume();  
         
 		    GlobalApp app = (GlobalApp)  this.getApplicationContext();

 		    // The flag is reset to 0 before reloading, so a later resume reloads only if something
 		    // sets it back to 1.
 		    if (app.getHomerefreshtag()==1){
 			   app.setHomerefreshtag(0);
 		  
 			   attrid=app.getGnearhospposition();
 			  loadData();
 		   
 		   }
 		    
 		    
 	 		// Any exception in this block is swallowed, so super.onResume still runs.
 	 		try{
 	 			
 	 			 // While the city is null, this records the screen size in pixels and sets the
 	 			 // city to "", so the branch is skipped on later resumes.
 	 			 if (app.getGcity()==null)
	   	        	 {
	   	        		DisplayMetrics dm = new DisplayMetrics();
	   	        		getWindowManager().getDefaultDisplay().getMetrics(dm);
	   	        		app.setGscreenwidth(dm.widthPixels);
	   	        		app.setGscreenheight(dm.heightPixels);
	   	        		app.setGcity("");
	   	       
	   	        	 }
 				
 				
 	 
 	 		if(app.getGprovince()==null)
 	 		{
 	 			
 	 			app.setGprovince("");
 	 		}
 	        if(app.getGhospname()==null)
 	        {
 	        	app.setGhospname("");
 	        }
 	        
 	        // A null keshi triggers setting app-wide defaults: empty strings, "0" positions, and a
 	        // stored location of 0.0, 0.0. It also stores the installation id without dashes or
 	        // spaces, so "ab-12 cd" becomes "ab12cd".
 	        if(app.getGkeshi()==null)
 	        {
 	        	app.setGkeshi("");
 	         	
 	         	String  deviceinfo= InstallationId.getInstallationId(this);
 	         	deviceinfo=deviceinfo.replaceAll("-","");
 	         	deviceinfo=deviceinfo.replaceAll(" ","");

 	         	app.setLatitude(0.0);
 	         	app.setLongitude(0.0);
   	        	app.setDeviceid(deviceinfo);
   	     	    app.setHomerefreshtag(0);
   	     	    app.setGposition("0") ;
 	        	app.setGfavposition("0");
 	     	    app.setGzixunposition("0");
	     	    app.setGneardrugposition("0") ;
	     	   app.setGnearhospposition("0");	 
 	        
 	        }
 	        
 	        
 	 		}catch(Exception e)
 	 			
 	 			{
 	 				
 	 			}
         
    	
        super.onResume();  
    }  
   
    @Override 
    protected void onSaveInstanceState(Bundle outState){  
       super.onSaveInstanceState(outState);  
       mMapView.onSaveInstanceState(outState);  
    }  
    
}
