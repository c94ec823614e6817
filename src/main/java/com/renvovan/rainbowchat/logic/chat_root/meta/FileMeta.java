/*
 * Payload for file and short-video messages: name, MD5, length and a local path, serialized as the
 * message text.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 文件消息（类型5）和短视频消息（类型6）的内容，以JSON作为消息文本传输。
 * filePath只对发送方有意义（本地文件的路径，用于重发）。
 */
public class FileMeta implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fileName = null;
	private String fileMd5 = null;
	/**
	 * A long, so lengths above the int range fit. A payload missing this field parses as 0.
	 */
	private long fileLength = 0;
	/**
	 * The only field with a setter, so the sender can attach the local path after building or
	 * parsing the object.
	 */
	private String filePath = null;

	public FileMeta()
	{
	}

	public FileMeta(String fileName, String fileMd5, long fileLength, String filePath)
	{
		this.fileName = fileName;
		this.fileMd5 = fileMd5;
		this.fileLength = fileLength;
		this.filePath = filePath;
	}

	/** 解析文件消息JSON，解析失败时返回null */
	public static FileMeta fromJSON(String json)
	{
		try
		{
			// Malformed JSON yields null instead of an exception, so check the result before use.
			return new Gson().fromJson(json, FileMeta.class);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getFileName() { return fileName; }
	public String getFileMd5() { return fileMd5; }
	public long getFileLength() { return fileLength; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }
}
