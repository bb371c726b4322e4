/*
 * Listens to map gestures and reloads data when the centre has moved far enough; the other three
 * callbacks do nothing.
 */
package com.lansano.app.android.yuntu;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class MapMoveListener implements MKMapViewListener {
    final PicMapActivity activity;

    MapMoveListener(PicMapActivity activity) {
        this.activity = activity;
    }

    public void onMapMoveFinish() {
        GeoPoint center = activity.mMapView.getMapCenter();
        // Stores the new centre in degrees, so microdegrees 31230400 become 31.2304.
        activity.nowcenterlat=center.getLatitudeE6()/1E6;
        activity.nowcenterlng=center.getLongitudeE6()/1E6;
        double distance = DistanceUtil.getDistance(center, new GeoPoint((int)(activity.yuancenterlat*1E6), (int)(activity.yuancenterlng*1E6)));
        // The reference point is yuancenter, which is updated only when MapDataHandler gets a
        // non-null result. After a failed load, every later move more than 5000 away tries again.
        if (distance>5000) {
            activity.loadData();
        }
    }


    @Override
    public void onClickMapPoi(MapPoi poi) {
    }


    @Override
    public void onGetCurrentMap(Bitmap bitmap) {
    }


    @Override
    public void onMapAnimationFinish() {
    }
}
