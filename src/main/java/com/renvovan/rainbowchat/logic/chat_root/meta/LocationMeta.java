/*
 * Payload for location messages, holding title, address, coordinates and the preview image's file
 * name as JSON message text. Unlike ContactMeta and FileMeta, this class has no field constructor;
 * every field has a setter, so it is built one field at a time before sending.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 位置消息（类型8）的内容：标题、地址、经纬度和预览图文件名，以JSON作为消息文本传输。
 */
public class LocationMeta implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String locationTitle = null;
	private String locationContent = null;
	/**
	 * Both coordinates default to 0, so a payload that lacks them parses as the point 0,0 rather
	 * than failing.
	 */
	private double longitude = 0;
	private double latitude = 0;
	private String prewviewImgFileName = null;

	/** 解析位置JSON，解析失败时返回null */
	public static LocationMeta fromJSON(String json)
	{
		try
		{
			// Returns null on malformed JSON. A type mismatch, such as text in a coordinate field,
			// also lands in the catch.
			return new Gson().fromJson(json, LocationMeta.class);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getLocationTitle() { return locationTitle; }
	public void setLocationTitle(String locationTitle) { this.locationTitle = locationTitle; }
	public String getLocationContent() { return locationContent; }
	public void setLocationContent(String locationContent) { this.locationContent = locationContent; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public String getPrewviewImgFileName() { return prewviewImgFileName; }
	public void setPrewviewImgFileName(String prewviewImgFileName) { this.prewviewImgFileName = prewviewImgFileName; }
}
