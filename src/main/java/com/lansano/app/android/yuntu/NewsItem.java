/*
 * Immutable value object for one news or picture entry. Every field is kept as a String exactly as
 * given, including counts, sizes and times such as hits and coverWidth, and getters return it
 * unchanged, null included.
 */
package com.lansano.app.android.yuntu;

/**
 * 资讯/图片条目，字段与服务器JSON一致。
 */
public class NewsItem {
	/**
	 * Only the constructors assign these fields, so an item never changes after it is created.
	 */
	private String id, cid, title, cover, coverWidth, coverHeight, author, uname, uphone, comeUrl;
	private String hits, star, status, addTime, addAddrs, isUserUpload, passTag, remark, content, attrId;

	/**
	 * For entries without body text: delegates to the full constructor with remark and content set
	 * to null, so getRemark and getContent return null.
	 */
	public NewsItem(String id, String cid, String title, String cover, String coverWidth, String coverHeight,
			String author, String uname, String uphone, String comeUrl, String hits, String star, String status,
			String addTime, String addAddrs, String isUserUpload, String passTag, String attrId) {
		this(id, cid, title, cover, coverWidth, coverHeight, author, uname, uphone, comeUrl, hits, star, status,
				addTime, addAddrs, isUserUpload, passTag, null, null, attrId);
	}

	/**
	 * All twenty parameters are Strings, so the argument order matters: swapping two, such as
	 * passing title where cid is expected, still compiles.
	 */
	public NewsItem(String id, String cid, String title, String cover, String coverWidth, String coverHeight,
			String author, String uname, String uphone, String comeUrl, String hits, String star, String status,
			String addTime, String addAddrs, String isUserUpload, String passTag, String remark, String content,
			String attrId) {
		this.id = id;
		this.cid = cid;
		this.title = title;
		this.cover = cover;
		this.coverWidth = coverWidth;
		this.coverHeight = coverHeight;
		this.author = author;
		this.uname = uname;
		this.uphone = uphone;
		this.comeUrl = comeUrl;
		this.hits = hits;
		this.star = star;
		this.status = status;
		this.addTime = addTime;
		this.addAddrs = addAddrs;
		this.isUserUpload = isUserUpload;
		this.passTag = passTag;
		this.remark = remark;
		this.content = content;
		this.attrId = attrId;
	}

	public String getId() { return id; }
	public String getCid() { return cid; }
	public String getTitle() { return title; }
	public String getCover() { return cover; }
	/**
	 * Width and height are stored as text. Callers must parse them before using them as numbers,
	 * and a null or non-numeric value fails at that parse.
	 */
	public String getCoverWidth() { return coverWidth; }
	public String getCoverHeight() { return coverHeight; }
	public String getAuthor() { return author; }
	public String getUname() { return uname; }
	public String getUphone() { return uphone; }
	public String getComeUrl() { return comeUrl; }
	public String getHits() { return hits; }
	public String getStar() { return star; }
	public String getStatus() { return status; }
	public String getAddTime() { return addTime; }
	public String getAddAddrs() { return addAddrs; }
	public String getIsUserUpload() { return isUserUpload; }
	public String getPassTag() { return passTag; }
	public String getRemark() { return remark; }
	public String getContent() { return content; }
	public String getAttrId() { return attrId; }
}
