/*
 * Acts as an entry screen that resets the shared GlobalApp state to defaults and then hands
 * straight over to the Update activity. It records the screen size, clears place, address and
 * location fields to empty strings or 0.0, sets every list position to "0" and the device id to
 * "", then starts Update. It finishes itself right away, so the back key does not return here.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        GlobalApp.getInstance().addActivity(this);  //用来控制activity的退出
        
        //保存默认值
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            GlobalApp globalapp = (GlobalApp)getApplicationContext();
            globalapp.setGscreenwidth(dm.widthPixels);
            globalapp.setGscreenheight(dm.heightPixels);
            globalapp.setGcity("");
            globalapp.setGprovince("");             
            globalapp.setGhospname("");
            globalapp.setGkeshi("");
            globalapp.setGcelladdr("");
            globalapp.setGgpsaddr("");
            globalapp.setLatitude(0.0); 
            globalapp.setLongitude(0.0);
            globalapp.setAccuracy(0.0);
            globalapp.setGlocalprovince("");
            globalapp.setGlocalcity("");
            globalapp.setGlocaladdr("");
            globalapp.setDeviceid("");
            globalapp.setHomerefreshtag(0);
            globalapp.setGposition("0");
            globalapp.setGfavposition("0");
            globalapp.setGzixunposition("0");
            globalapp.setGneardrugposition("0");
            globalapp.setGnearhospposition("0");
            globalapp.setGhospkeshipos("0");
            globalapp.setGhospexpertpos("0");
            globalapp.setGframename("");
            globalapp.setGdingcids("");
            globalapp.setWxisadded(0);

            // Logs the stored size as width*height, e.g. 720*1280.
            Log.i("screen pixels:", globalapp.getGscreenwidth()+"*"+globalapp.getGscreenheight());
        } catch (Exception e) {
            // A failure here is only logged; Update is still started below.
            Log.e("get screen pixels error:", e.toString());
        }
        
        Intent intent = new Intent(MainActivity.this, Update.class);
        startActivity(intent);
        // Calling finish() right after startActivity removes this screen from the back stack.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override 
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override 
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
