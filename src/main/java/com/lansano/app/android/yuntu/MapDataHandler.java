/*
 * Handler that turns a list of row maps into map markers. For message 0 it rebuilds
 * activity.mData, activity.mGeoList and the overlay from msg.obj, then refreshes mMapView. A null
 * obj clears all of them. Each non-null result also copies nowcenter into yuancenter, which gives
 * MapMoveListener its reference point for deciding when to reload.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class MapDataHandler extends Handler {
    final PicMapActivity activity;

    MapDataHandler(PicMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj!=null) {
                    try {
                        // Old rows, markers and overlay items are removed first, so a new result
                        // replaces the old one instead of adding to it.
                        activity.mData.clear();
                        activity.mGeoList.clear();
                        activity.overitem.removeAll();
                        activity.overitem.clearItems();
                        activity.yuancenterlat=activity.nowcenterlat;
                        activity.yuancenterlng=activity.nowcenterlng;
                        ArrayList<HashMap<String, String>> rows = (ArrayList<HashMap<String, String>>)msg.obj;
                        Iterator<HashMap<String, String>> it = rows.iterator();
                        // An empty list still clears the old markers, but it skips setDataList,
                        // addItem and the refresh.
                        if (rows.size()>0) {
                            while (it.hasNext()) {
                                HashMap<String, String> map = it.next();
                                activity.mData.add(map);

                                // Coordinates become integer microdegrees: a lat of "31.2304"
                                // times 1E6 gives 31230400.
                                GeoPoint point = new GeoPoint((int) (Double.parseDouble(map.get("lat").toString()) * 1E6),(int) (Double.parseDouble(map.get("lng").toString())* 1E6));
                                OverlayItem item = new OverlayItem(point, map.get("title").toString(), map.get("picaddr").toString());
                                item.setMarker(activity.getResources().getDrawable(R.drawable.icon_conversationlist));
                                activity.mGeoList.add(item);
                            }
                            activity.overitem.setDataList(activity.mData);
                            activity.overitem.addItem(activity.mGeoList);
                            activity.mMapView.refresh();
                        }
                    } catch (Exception e) {}
                } else {
                    activity.mData.clear();
                    activity.mGeoList.clear();
                    activity.overitem.removeAll();
                    activity.overitem.clearItems();
                    activity.mMapView.refresh();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
