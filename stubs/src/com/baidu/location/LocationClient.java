// Stand-in for the Baidu location SDK's LocationClient: reports the platform's last known location
// (LocationManager, network then GPS) as a network fix, with the Geocoder's address where there is one.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Geocoder geocoder;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public Geocoder getGeocoder() {
		return geocoder;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** The fix reaches the listeners on the main looper, as long as the client is still started then. */
	public int requestLocation() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				deliver();
			}
		});
		return 0;
	}

	private void deliver() {
		if (!started) {
			return;
		}
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (loc == null) {
			loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (loc == null) {
			return;
		}
		String addr = null, city = null, province = null;
		try {
			List<Address> found = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				addr = found.get(0).getAddressLine(0);
				city = found.get(0).getLocality();
				province = found.get(0).getAdminArea();
			}
		} catch (IOException e) {
		}
		BDLocation location = new BDLocation(loc.getLatitude(), loc.getLongitude(),
				BDLocation.TypeNetWorkLocation, addr, city, province);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
