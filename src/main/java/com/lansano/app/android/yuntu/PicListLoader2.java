/*
 * Runnable that fetches the first page of picture rows around the current map centre and sends
 * them to activity.mUIHandler as message 0. It builds the request URL from string resources, the
 * device id from GlobalApp, activity.attrid, activity.level and activity.nowcenterlat/lng. It
 * downloads with getHttpContent and copies twenty named fields of each JSON row into a string map.
 * On an HTTP, I/O or JSON failure obj is null; an empty rows array gives an empty list.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PicListLoader2 implements Runnable {
    final PicMapActivity activity;

    PicListLoader2(PicMapActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ArrayList<HashMap<String, String>> picList = new ArrayList<HashMap<String, String>>();
        JSONArray jsonArray=null;

        // The path is the base URL, app context, picture path and map path joined by
        // activity.xiegang, followed directly by the class and list suffixes.
        String loadPicListUrl = activity.getString(R.string.mobilebaseurl) + activity.xiegang + activity.getString(R.string.appcontext)
                + activity.xiegang + activity.getString(R.string.picMobileUrl)
                + activity.xiegang + activity.getString(R.string.mapurl)
                +activity.getString(R.string.picclassurl)+ activity.getString(R.string.piclisturl2);

        String deviceId=((GlobalApp)activity.getApplicationContext()).getDeviceid();

        // wenhao starts the query and andhao separates the pairs. The page is always "1", and
        // lng/lat come from nowcenterlng/nowcenterlat, which MapMoveListener updates before each
        // distance check.
        loadPicListUrl += activity.wenhao + activity.getString(R.string.deviceidkey) + deviceId
                + activity.andhao + activity.getString(R.string.pagekey) + "1"
                + activity.andhao + activity.getString(R.string.maprowsparam)
                + activity.andhao + activity.getString(R.string.attridkey) + activity.attrid
                + activity.andhao + activity.getString(R.string.levelkey) + activity.level
                + activity.andhao + activity.getString(R.string.keywordkey)
                + activity.andhao + activity.getString(R.string.lngkey) + activity.nowcenterlng
                + activity.andhao + activity.getString(R.string.latkey) + activity.nowcenterlat;

        try{
            if (false) {
                throw (InterruptedException) null;
            }
            String result = activity.getHttpContent(loadPicListUrl);
            // A leading byte-order mark would make JSONObject reject the text, so it is cut off
            // first.
            if (result!=null && result.startsWith("\ufeff")) {
                result = result.substring(1);
            }
            JSONObject jsonObject = new JSONObject(result);
            jsonArray=jsonObject.getJSONArray("rows");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject picobject=(JSONObject)jsonArray.opt(i);
                HashMap<String, String> hashMap=new HashMap<String, String>();
                // getString throws JSONException when a field is missing, so one incomplete row
                // turns the whole result into null rather than a partial list.
                hashMap.put("id", picobject.getString("id"));
                hashMap.put("article_id", picobject.getString("article_id"));
                hashMap.put("name", picobject.getString("name"));
                hashMap.put("remark", picobject.getString("remark"));
                hashMap.put("size", picobject.getString("size"));
                hashMap.put("ssize", picobject.getString("ssize"));
                hashMap.put("file", picobject.getString("file"));
                hashMap.put("ext", picobject.getString("ext"));
                hashMap.put("upload_time", picobject.getString("upload_time"));
                hashMap.put("picwidth", picobject.getString("picwidth"));
                hashMap.put("picheight", picobject.getString("picheight"));
                hashMap.put("spicwidth", picobject.getString("spicwidth"));
                hashMap.put("spicheight", picobject.getString("spicheight"));
                hashMap.put("picaddr", picobject.getString("picaddr"));
                hashMap.put("lng", picobject.getString("lng"));
                hashMap.put("lat", picobject.getString("lat"));
                hashMap.put("title", picobject.getString("title"));
                hashMap.put("cid", picobject.getString("cid"));
                hashMap.put("star", picobject.getString("star"));
                hashMap.put("comeurl", picobject.getString("comeurl"));
                picList.add(hashMap);
            }
        }catch (ClientProtocolException e){
            e.printStackTrace();
            picList=null;
        }catch(IOException e){
            e.printStackTrace();
            picList=null;
        }catch (JSONException e) {
            picList=null;
        } catch (InterruptedException e) {e.printStackTrace();}

        // The message is sent in every case, so the receiver always learns the outcome: obj holds
        // the list, which may be empty, or null after a protocol, I/O or JSON failure.
        Message msg;
        msg = activity.mUIHandler.obtainMessage(0);
        msg.obj=picList;
        activity.mUIHandler.sendMessage(msg);
    }
}
