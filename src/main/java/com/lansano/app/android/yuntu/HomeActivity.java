/*
 * Serves as the home screen: it binds click listeners to the bottom tab images and the search
 * controls, keeps the application's shared LocationClient running while the screen is alive, and
 * turns the back key into an exit-confirmation dialog. On each resume it highlights the home tab,
 * reports the resume to MobclickAgent and asks for a fresh location. When GlobalApp holds no
 * device id, it also fills GlobalApp with the screen size, empty place fields, position counters
 * of "0" and a device id. onDestroy stops the location client that onCreate and onResume started.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends Activity {
	
	private static final String TAG = HomeActivity.class.getSimpleName();
	
	String appKey = "YOUR_BAIDU_MAP_KEY";
	BMapManager mapManager = null;
	LocationClient locationClient = null;
	LocationListener locationListener = null;
	MKSearch search = null;
	
	private String questionMark = "?"; //问号
	private String slash = "/";        //斜线
	private String ampersand = "&";  //与符号
	
	/**
	 * One listener instance is shared by all six tab images bound in onCreate.
	 */
	View.OnClickListener clickListener = new HomeClickListener(this);
	
	private Handler handler = new HomeMessageHandler(this);
	
    private DialogInterface.OnClickListener dialogClickListener = new ExitDialogClickListener(this);
    
    @Override  
    public void onBackPressed(){//返回键
    	// Back never closes the screen directly; it shows the managed dialog with id 0, which
    	// Activity builds once through onCreateDialog and reuses on later presses.
    	showDialog(0);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home);
        
        GlobalApp.getInstance().addActivity(this);//用来控制activity的退出
        
        // Reuses the client held by the application instead of making a new one; it may be null,
        // so each use below checks first.
        locationClient = ((GlobalApp)getApplication()).mLocationClient;
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
        
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        ImageView imgPicMap = (ImageView) findViewById(R.id.imgPicsMap);
        ImageView imgYunPai = (ImageView) findViewById(R.id.imgYunpai);
        ImageView imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
        ImageView imgNews = (ImageView) findViewById(R.id.imgNews);
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        
        imgHome.setOnClickListener(clickListener);
        imgPicMap.setOnClickListener(clickListener);
        imgYunPai.setOnClickListener(clickListener);
        imgRefresh.setOnClickListener(clickListener);
        imgNews.setOnClickListener(clickListener);
        imgMore.setOnClickListener(clickListener);
        
        // A view keeps only one click listener, so this call replaces the shared listener given to
        // imgPicsMap above; the same holds for imgYunpai, imgNews and imgMore in the next lines.
        ImageView picMap = (ImageView) findViewById(R.id.imgPicsMap);
        picMap.setOnClickListener(new PicMapClickListener(this));
        
        ImageView yunPai = (ImageView) findViewById(R.id.imgYunpai);
        yunPai.setOnClickListener(new OpenYunpaiClickListener(this));
        
        ImageView imgTopic = (ImageView) findViewById(R.id.imgNews);
        imgTopic.setOnClickListener(new OpenTopicClickListener(this));
        
        ImageView imgMoreMenu = (ImageView) findViewById(R.id.imgMore);
        imgMoreMenu.setOnClickListener(new OpenMoreFromMapClickListener(this));
         
        
        ImageView imgSearchNav = (ImageView) findViewById(R.id.btnSearchNav);
        RelativeLayout searchPanel = (RelativeLayout) findViewById(R.id.homeSearch);
        // The search panel starts hidden but still takes its layout space; the nav button toggles
        // it.
        searchPanel.setVisibility(View.INVISIBLE);
        imgSearchNav.setOnClickListener(new ToggleVisibilityClickListener(this,searchPanel));
        
        ImageView homeSearchClick = (ImageView) findViewById(R.id.ivSearch);
        homeSearchClick.setOnClickListener(new SearchClickListener(this));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	// The id is not checked: every id gets the same logout dialog with confirm and cancel
    	// images.
    	final Dialog dialog = new Dialog(this, R.style.MyDialog);  
        LayoutInflater inflater = LayoutInflater.from(this);  
        // Inflated with no parent, so the WRAP_CONTENT params passed to addContentView below
        // decide its size.
        final View dialogView = inflater.inflate(R.layout.dialog_logout,  
                null);  
        
        ImageView logoutConfirm = (ImageView) dialogView.findViewById(R.id.home_logout_confirm);
        logoutConfirm.setOnClickListener(new ExitConfirmListener(this));
        
        ImageView logoutCancel = (ImageView) dialogView.findViewById(R.id.home_logout_cancel);
        logoutCancel.setOnClickListener(new ExitCancelListener(this));
          
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(  
                ViewGroup.LayoutParams.WRAP_CONTENT,  
                ViewGroup.LayoutParams.WRAP_CONTENT));  
        return dialog;  
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public void onDestroy(){
        // The client is stopped before super.onDestroy so location updates end with this screen.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
    
    @Override 
    public void onPause(){
        super.onPause();
        
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        // Clears the home tab highlight, so it only shows while this screen is in front.
        imgHome.setSelected(false);
        
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();
        
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        imgHome.setSelected(true);
        
        MobclickAgent.onResume(this);
        
        // start() is tried first, and requestLocation() only runs if the client then reports that
        // it has started.
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
            
            if (locationClient.isStarted()) {
                locationClient.requestLocation();
            }
        }
        

        GlobalApp globalapp = (GlobalApp)getApplicationContext();
        //获取并存储屏幕像素和设备号
        try {
            // Only runs when no device id is stored, so values set elsewhere are not overwritten
            // on every resume.
            if (globalapp.getDeviceid() == null) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                globalapp.setGscreenwidth(dm.widthPixels);
                globalapp.setGscreenheight(dm.heightPixels);
                globalapp.setGcity("");
                globalapp.setGprovince("");             
                globalapp.setGhospname("");
                globalapp.setGkeshi("");
                globalapp.setGdingcids("");
                // Hyphens and spaces are stripped from the installation id, e.g. "ab-12 c" becomes
                // "ab12c".
                globalapp.setDeviceid(InstallationId.getInstallationId(HomeActivity.this).replaceAll("-", "").replaceAll(" ", ""));
                globalapp.setHomerefreshtag(0);
                globalapp.setGposition("0");
                globalapp.setGfavposition("0");
                globalapp.setGzixunposition("0");
                globalapp.setGhospkeshipos("0");
                globalapp.setGhospexpertpos("0");            
            }
        } catch (Exception e) {

        }

    }
    
    @Override 
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        // Returning true marks every touch that reaches the activity as handled, whatever super
        // returns.
        return true;
    }

}
