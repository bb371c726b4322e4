// Stand-in for the Baidu map SDK's MapPoi: a point of interest on the map; never reported here.
package com.baidu.mapapi.map;

public class MapPoi {
}
