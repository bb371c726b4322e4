/*
 * Holds process-wide state. onCreate sets the static instance, so getInstance() returns null
 * before then; after that, every screen reads and writes the same fields through it. Screens
 * register with addActivity, and exit() finishes each one in turn, so a single call closes them
 * all. onCreate also installs CrashHandler as the default handler for uncaught exceptions on any
 * thread, and creates the location client with GlobalLocationListener attached but does not start
 * it.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用：保存各界面共享的状态，登记打开的界面以便统一退出，并持有定位客户端。
 */
public class GlobalApp extends Application {

	/**
	 * Assigned once in onCreate; it is static so code without a Context can reach the shared
	 * state.
	 */
	private static GlobalApp instance;

	/**
	 * Holds a strong reference to every registered screen; exit() walks the list but does not
	 * remove entries.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Created in onCreate with GlobalLocationListener registered; nothing here calls start(), so
	 * updates begin only when some other code starts the client.
	 */
	public LocationClient mLocationClient = null;
	public BMapManager mBMapManager = null;

	/**
	 * Plain fields with no synchronization. The ints default to 0 and the strings below to null
	 * until a setter runs, so readers must handle unset values.
	 */
	private int Gscreenwidth, Gscreenheight, Homerefreshtag, Wxisadded;
	/**
	 * The coordinates stay 0.0 until their setters are called, so 0.0 cannot be told apart from a
	 * position that was never set.
	 */
	private double Latitude, Longitude, Accuracy;
	private String Gcity, Gprovince, Ghospname, Gkeshi, Gcelladdr, Ggpsaddr, Glocalprovince, Glocalcity, Glocaladdr;
	private String Deviceid, Gposition, Gfavposition, Gzixunposition, Gneardrugposition, Gnearhospposition;
	private String Ghospkeshipos, Ghospexpertpos, Gframename, Gdingcids, Gnewspos;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Installed before any other work, so exceptions thrown later on any thread reach
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new GlobalLocationListener(this));
	}

	public static GlobalApp getInstance() {
		return instance;
	}

	// 加入Activity列表
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 结束所有登记的Activity
	public void exit() {
		// Activities are finished in the order they registered. finish() only requests the close,
		// so each screen still runs its own onPause and onDestroy.
		for (Activity activity : activityList) {
			activity.finish();
		}
	}

	public static boolean isSupportMultiTouch(Context context) {
		// True only when the device declares the multitouch touchscreen feature; the context is
		// used only to get its PackageManager.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	public int getGscreenwidth() { return Gscreenwidth; }
	public void setGscreenwidth(int gscreenwidth) { Gscreenwidth = gscreenwidth; }
	public int getGscreenheight() { return Gscreenheight; }
	public void setGscreenheight(int gscreenheight) { Gscreenheight = gscreenheight; }
	public int getHomerefreshtag() { return Homerefreshtag; }
	public void setHomerefreshtag(int homerefreshtag) { Homerefreshtag = homerefreshtag; }
	public int getWxisadded() { return Wxisadded; }
	public void setWxisadded(int wxisadded) { Wxisadded = wxisadded; }

	public double getLatitude() { return Latitude; }
	public void setLatitude(double latitude) { Latitude = latitude; }
	public double getLongitude() { return Longitude; }
	public void setLongitude(double longitude) { Longitude = longitude; }
	public double getAccuracy() { return Accuracy; }
	public void setAccuracy(double accuracy) { Accuracy = accuracy; }

	public String getGcity() { return Gcity; }
	public void setGcity(String gcity) { Gcity = gcity; }
	public String getGprovince() { return Gprovince; }
	public void setGprovince(String gprovince) { Gprovince = gprovince; }
	public String getGhospname() { return Ghospname; }
	public void setGhospname(String ghospname) { Ghospname = ghospname; }
	public String getGkeshi() { return Gkeshi; }
	public void setGkeshi(String gkeshi) { Gkeshi = gkeshi; }
	public String getGcelladdr() { return Gcelladdr; }
	public void setGcelladdr(String gcelladdr) { Gcelladdr = gcelladdr; }
	public String getGgpsaddr() { return Ggpsaddr; }
	public void setGgpsaddr(String ggpsaddr) { Ggpsaddr = ggpsaddr; }
	public String getGlocalprovince() { return Glocalprovince; }
	public void setGlocalprovince(String glocalprovince) { Glocalprovince = glocalprovince; }
	public String getGlocalcity() { return Glocalcity; }
	public void setGlocalcity(String glocalcity) { Glocalcity = glocalcity; }
	public String getGlocaladdr() { return Glocaladdr; }
	public void setGlocaladdr(String glocaladdr) { Glocaladdr = glocaladdr; }
	public String getDeviceid() { return Deviceid; }
	public void setDeviceid(String deviceid) { Deviceid = deviceid; }
	public String getGposition() { return Gposition; }
	public void setGposition(String gposition) { Gposition = gposition; }
	public String getGfavposition() { return Gfavposition; }
	public void setGfavposition(String gfavposition) { Gfavposition = gfavposition; }
	public String getGzixunposition() { return Gzixunposition; }
	public void setGzixunposition(String gzixunposition) { Gzixunposition = gzixunposition; }
	public String getGneardrugposition() { return Gneardrugposition; }
	public void setGneardrugposition(String gneardrugposition) { Gneardrugposition = gneardrugposition; }
	public String getGnearhospposition() { return Gnearhospposition; }
	public void setGnearhospposition(String gnearhospposition) { Gnearhospposition = gnearhospposition; }
	public String getGhospkeshipos() { return Ghospkeshipos; }
	public void setGhospkeshipos(String ghospkeshipos) { Ghospkeshipos = ghospkeshipos; }
	public String getGhospexpertpos() { return Ghospexpertpos; }
	public void setGhospexpertpos(String ghospexpertpos) { Ghospexpertpos = ghospexpertpos; }
	public String getGframename() { return Gframename; }
	public void setGframename(String gframename) { Gframename = gframename; }
	public String getGdingcids() { return Gdingcids; }
	public void setGdingcids(String gdingcids) { Gdingcids = gdingcids; }
	public String getGnewspos() { return Gnewspos; }
	public void setGnewspos(String gnewspos) { Gnewspos = gnewspos; }
}
