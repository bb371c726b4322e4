/*
 * Applies the results of the detail screen's background work on the handler's thread, chosen by
 * msg.what. Message 0 carries a NewsItem, 1 a list of PicInfo, 2 and 3 reply strings that raise a
 * toast when they match a fixed value, and 4 means the record was not found. Cases 0 and 1 both
 * clear tagList, pictures and relatedPictures, so the list message has to arrive after the detail
 * message or the pictures are lost. Exceptions inside cases 0 to 3 are caught and leave the screen
 * partly filled.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

class DetailHandler extends Handler {
	final PicDetailActivity activity;
	
	DetailHandler(PicDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		// 填充新闻详细内容
		case 0:
			if (msg.obj != null){
				
				try {
					
					NewsItem news;
					
					activity.tagList.clear();
					activity.pictures.clear();
					activity.relatedPictures.clear();
					
					news = (NewsItem) msg.obj;
					
					activity.picCid				= news.getCid();
					activity.picTitle			= news.getTitle();
					activity.picCover 			= news.getCover();
					activity.picCoverWidth 		= news.getCoverWidth();
					activity.picCoverHeight 	= news.getCoverHeight();
					activity.picAuthor 			= news.getAuthor();
					activity.picUname 			= news.getUname();
					activity.picUphone 			= news.getUphone();
					activity.picComeUrl 		= news.getComeUrl();
					activity.picHits 			= news.getHits();
					activity.picStar 			= news.getStar();
					activity.picStatus 			= news.getStatus();
					activity.picAddTime 		= news.getAddTime();
					activity.picAddAddrs 		= news.getAddAddrs();
					activity.picIsUserUpload 	= news.getIsUserUpload();
					activity.picPassTag 		= news.getPassTag();
					activity.picRemark 			= news.getRemark();
					activity.pictureLink 		= news.getContent();
					activity.picAttrId     		= news.getAttrId();
					
					//填充画面
					activity.dateView.setText(activity.picTitle);
					activity.sourceView.setText(activity.picHits);
					activity.contentView.setText(activity.picRemark+"\r"+activity.pictureLink);
					// Keeps only the first ten characters, so a 19-character time is cut to its
					// first 10; shorter values are shown whole.
					if (activity.picAddTime.length() > 10){
						activity.picAddTime = activity.picAddTime.substring(0,10);
					}
					activity.commentCountView.setText(activity.picAddTime);
					activity.favCountView.setText(activity.picAddAddrs);
					
					//设置评分值
					activity.currentStar = activity.picStar;
					// parseFloat throws for a non-numeric or null star. That exception is
					// swallowed here, yet onDetailLoaded below still runs because it sits outside
					// the try.
					activity.ratingBar.setRating(Float.parseFloat(activity.picStar));
				
				}catch(Exception e){
					
				}


			} else {
				activity.tagList.clear();
			}
			
			// Runs for every message 0, including a null payload or a fill that failed part way.
			activity.onDetailLoaded();
			
			break;
		// 填充图片列表
		case 1:
			if (msg.obj != null){
				
				try {
					
					activity.tagList.clear();
					activity.pictures.clear();
					activity.relatedPictures.clear();
					
					ArrayList<PicInfo> picList;
					
					picList = (ArrayList<PicInfo>)msg.obj;
					
					Iterator<PicInfo> i = picList.iterator();
					
					// An empty list leaves the counter and the pager untouched, even though the
					// three lists were already cleared above.
					if(picList.size()>0){
						// The counter starts on the first page, so 3 pictures show "1/3";
						// DetailPageChangeListener updates it as pages change.
						activity.countView.setText("1" + "/" +String.valueOf(picList.size()));
						while(i.hasNext()){
							PicInfo pic = i.next();
					    
							//将图片信息保存到集合中
							activity.tagList.add(pic);
					    
							//图片地址处理
							StringBuilder sLoadUrl = new StringBuilder();
					    
							// Each URL is serverurl/requesturi/attachuri/file, and pictures and
							// relatedPictures stay index-aligned with tagList.
							sLoadUrl.append(activity.getBaseContext().getString(R.string.serverurl));
							sLoadUrl.append(activity.slash);
							sLoadUrl.append(activity.getBaseContext().getString(R.string.requesturi));
							sLoadUrl.append(activity.slash);
							sLoadUrl.append(activity.getBaseContext().getString(R.string.attachuri));
							sLoadUrl.append(activity.slash);
							sLoadUrl.append(pic.getFile());
				    
							//给图片集合赋值
							activity.pictures.add(sLoadUrl.toString());
							//相关图片集合
							activity.relatedPictures.add(pic.getId());
						
						}
					
						//初始桌面设置显示第一幅图片介绍
						PicInfo pimg = (PicInfo) activity.tagList.get(0);
						// Address and caption now come from the first picture and replace what
						// case 0 set, while the pictureLink from case 0 is still appended.
						activity.favCountView.setText(pimg.getPicAddr());
						activity.contentView.setText(pimg.getRemark() + "\r" + activity.pictureLink);
						//界面第一次显示时刷新adpter
						activity.pagerAdapter.notifyDataSetChanged();

					}
					
				}catch(Exception e){
					e.printStackTrace();
					
				}
					
		    } else {
		    	activity.tagList.clear();
		    }
			break;
		//上传评价值
		case 2:
			if (msg.obj != null){
				
				String retmessage = (String)msg.obj;
				try {
					// The rating bar is hidden only on the exact reply "pingjiaok"; any other text
					// leaves it visible.
					if (retmessage.equals("pingjiaok")){
						//评分条隐藏
						activity.ratingLayout.setVisibility(View.GONE);
						
						Toast msgAlt = Toast.makeText(activity.getBaseContext(),"评价已提交！",Toast.LENGTH_SHORT);
				    	msgAlt.show();
					}
					
				}catch(Exception e){
					
				}
			}
			
			break;
			
		/* 申购通知　*/
		case 3:
			
			if (msg.obj != null){
				
				String retmessage = (String)msg.obj;
				try {
					if (retmessage.equals("tradereqok")){
						
						Toast msgAlt = Toast.makeText(activity.getBaseContext(),"申购已提交！",Toast.LENGTH_SHORT);
				    	msgAlt.show();
					}
					
				}catch(Exception e){
					
				}
			}
			
			break;
			
		case 4:
			// DetailLoader sends this when totalCount is "0"; the screen closes right after the
			// toast.
			Toast msgAlt = Toast.makeText(activity.getBaseContext(),"抱歉，该云图没有发布！",Toast.LENGTH_SHORT);
	    	msgAlt.show();
			activity.finish();
			break;
		}
		super.handleMessage(msg);

	}
	
}
