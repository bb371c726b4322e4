/*
 * Keeps only four of the nineteen constructor arguments, id, remark, file and picAddr, and ignores
 * the rest, so values such as lat and lng cannot be read back.
 */
package com.lansano.app.android.yuntu;

/**
 * 图片信息：构造参数与服务器JSON字段顺序一致，只保留界面读取的字段。
 */
public class PicInfo {
	private String id, remark, file, picAddr;

	public PicInfo(String id, String articleId, String uname, String uphone, String name, String remark,
			String size, String ssize, String file, String ext, String status, String uploadTime,
			String picWidth, String picHeight, String spicWidth, String spicHeight, String picAddr,
			String lng, String lat) {
		this.id = id;
		this.remark = remark;
		this.file = file;
		this.picAddr = picAddr;
	}

	public String getId() { return id; }
	public String getFile() { return file; }
	public String getPicAddr() { return picAddr; }
	public String getRemark() { return remark; }
}
