/*
 * Copies the attribute rows that AttrLoader posts as message 0 into activity.attrs on the
 * handler's thread, then tells the adapter to redraw. A null payload, which AttrLoader sends after
 * a failed fetch or parse, leaves the list empty.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class AttrHandler extends Handler {
	final PicAttrActivity activity;
	AttrHandler(PicAttrActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: if(msg.obj != null){
			try {
				//クリア
				activity.attrs.clear();
				
				ArrayList alist = (ArrayList)msg.obj;
				Iterator i = alist.iterator();
				if (alist.size() > 0 ){
					while(i.hasNext()){
						// The list is cleared before copying, so if a cast fails part way the
						// exception is swallowed and only the rows copied so far stay.
						HashMap<String,String> item = (HashMap<String,String>)i.next();
						activity.attrs.add(item);
						
					}
				}
			} catch (Exception e){
				
			}
		} else {
			//クリア
			activity.attrs.clear();
		}
			//アダプタのデータ更新
			activity.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
