/*
 * Callback for a tap on a list cell, given the cell, its header-inclusive position and its adapter
 * id.
 */
package com.lansano.app.android.yuntu.pla;

import android.view.View;

/** 多列列表的单项点击；position 把头部算作 0 */
public interface OnItemClickListener {
	void onItemClick(PLA_AdapterView parent, View view, int position, long id);
}
