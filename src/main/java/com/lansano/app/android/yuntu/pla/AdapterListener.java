package com.lansano.app.android.yuntu.pla;

/** 列表适配器的监听者，没有回调方法 */
public interface AdapterListener {
}
