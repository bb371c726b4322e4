// Stand-in for the Baidu map SDK's Overlay: anything kept in MapView.getOverlays().
package com.baidu.mapapi.map;

public class Overlay {
}
