/*
 * Shows a local HTML file from the app's assets in a WebView, with a title bar and bottom tab
 * images that each get their own listener. The asset path and title arrive as the "url" and
 * "title" intent extras, so the starting intent must carry extras. The file is read whole into a
 * string and loaded with the asset folder as its base URL, and the page's scripts can call this
 * activity under the name "detailui".
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class LocalWebActivity extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_web);
        
        GlobalApp.getInstance().addActivity(this);
        
        TextView tv = (TextView) findViewById(R.id.home_news_return);
        tv.setOnClickListener(new FinishClickListener2(this));
        
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        ImageView imgPicMap = (ImageView) findViewById(R.id.imgPicsMap);
        ImageView imgYunPai = (ImageView) findViewById(R.id.imgYunpai);
        ImageView imgNews = (ImageView) findViewById(R.id.imgNews);
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        
        imgHome.setOnClickListener(new LocalWebHomeClick(this));
        imgPicMap.setOnClickListener(new LocalWebPicMapClick(this));
        imgYunPai.setOnClickListener(new LocalWebYunpaiClick(this));
        imgNews.setOnClickListener(new LocalWebNewsClick(this));
        imgMore.setOnClickListener(new LocalWebMoreClick(this));
        
        final WebView webView = (WebView)findViewById(R.id.homeWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "detailui");
        webView.requestFocus();

        Intent i = this.getIntent();
		Bundle b = i.getExtras();
		String filePath = b.getString("url");
		String filetitle = b.getString("title");
        TextView tvTitle = (TextView) findViewById(R.id.home_news_title);
		tvTitle.setText(filetitle);
		
    	String content = "";

		AssetManager am = getApplicationContext().getResources().getAssets();
		try {
	        InputStream file = am.open(filePath);
	        // available() is taken as the full file size for a single read; the bytes are then
	        // decoded with the platform default charset.
	        byte[] bytes = new byte[file.available()];
	        file.read(bytes);
	        content = new String(bytes);
	        file.close();
	        
	    } catch (IOException e) {
	        // On failure content stays empty, so an empty page is loaded below.
	        Log.e("load html", "Couldn't open news_template.html", e);
	        
	    }

        webView.setWebViewClient(new LocalWebViewClient(this));

        
        // The asset base URL lets relative links and images in the page resolve against files
        // under assets.
        webView.loadDataWithBaseURL("file:///android_asset/",content,"text/html","utf-8",null);
        
    }
	
	@Override 
    public void onPause(){
        super.onPause();
        
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        // The more tab stays highlighted both on pause and on resume.
        imgMore.setSelected(true);
        
        MobclickAgent.onPause(this);
    }
    
    @Override 
    public void onResume(){
        super.onResume();
        
        ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
        imgMore.setSelected(true);
        
        MobclickAgent.onResume(this);
    }
}
