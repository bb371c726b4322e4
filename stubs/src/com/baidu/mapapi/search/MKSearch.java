// Stand-in for the Baidu map SDK's MKSearch: only named as a field type.
package com.baidu.mapapi.search;

public class MKSearch {
}
