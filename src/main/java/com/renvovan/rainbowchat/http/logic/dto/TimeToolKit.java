/*
 * Formats times for display. getTimeStringAutoShort2 picks a short label by comparing the date's
 * day and year with now, using the device time zone. convertTimstampToDefaultTimeZone turns a
 * server time, given as epoch milliseconds or as East-Eight wall-clock text, into the device's
 * zone. Formatters are created on each call rather than shared.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间显示用的工具方法。
 */
public class TimeToolKit
{
	/** 服务端记录时间所用的时区（东八区） */
	public static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

	public static Date getDateTime(long timestamp)
	{
		return new Date(timestamp);
	}

	/**
	 * 把时间变成尽量短的显示文字：今天的只显示时间，昨天的显示“昨天”，今年的显示“M月d日”，更早的显示
	 * “yyyy年M月d日”。
	 *
	 * @param mustIncludeTime 今天以外的日期后面是否也加上时间
	 * @param timeWithSegmentStr 时间是否用“上午/下午 h:mm”的形式，否则为“HH:mm”
	 */
	public static String getTimeStringAutoShort2(Date date, boolean mustIncludeTime, boolean timeWithSegmentStr)
	{
		if(date == null)
			return "";
		// Both calendars use the device's default zone, so "today" and "yesterday" follow local
		// days.
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		String time;
		if(timeWithSegmentStr)
		{
			int hour = c.get(Calendar.HOUR_OF_DAY);
			// Hour bands are 0–5 凌晨, 6–11 上午, 12 中午, 13–17 下午 and 18–23 晚上. For example, 14:05
			// becomes 下午 2:05.
			String seg = hour < 6 ? "凌晨" : hour < 12 ? "上午" : hour < 13 ? "中午" : hour < 18 ? "下午" : "晚上";
			// Maps hours 0 and 12 to 12, so 00:30 shows as 凌晨 12:30 and 12:10 as 中午 12:10.
			int h12 = hour % 12 == 0 ? 12 : hour % 12;
			time = seg + " " + h12 + new SimpleDateFormat(":mm", Locale.getDefault()).format(date);
		}
		else
			time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);

		String day;
		// A time from today returns the time alone, whatever mustIncludeTime says.
		if(isSameDay(c, now))
			return time;
		Calendar yesterday = Calendar.getInstance();
		// Calendar arithmetic steps back across month and year boundaries, so the first day of a
		// month finds the previous month's last day.
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		if(isSameDay(c, yesterday))
			day = "昨天";
		else if(c.get(Calendar.YEAR) == now.get(Calendar.YEAR))
			day = new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
		else
			day = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(date);
		return mustIncludeTime ? day + " " + time : day;
	}

	/**
	 * 把服务端给出的时间（毫秒时间戳，或东八区的“yyyy-MM-dd HH:mm:ss”文字，可带毫秒）换成本机时区下
	 * 指定格式的文字。无法解析时原样返回。
	 */
	public static String convertTimstampToDefaultTimeZone(String timestamp, String pattern)
	{
		if(timestamp == null || timestamp.trim().length() == 0)
			return timestamp;
		String ts = timestamp.trim();
		Date d = null;
		try
		{
			// Digits-only input is read as epoch milliseconds; anything else falls through to text
			// parsing.
			d = new Date(Long.parseLong(ts));
		}
		catch (NumberFormatException e)
		{
			try
			{
				SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				in.setTimeZone(SERVER_TIME_ZONE);
				// Only the first 19 characters are parsed, which drops a trailing fraction such as
				// ".123" after the seconds.
				d = in.parse(ts.length() > 19 ? ts.substring(0, 19) : ts);
			}
			catch (Exception e2)
			{
				// The untrimmed input is returned, so the caller gets back exactly what it passed.
				return timestamp;
			}
		}
		SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
		// For example, server text reading 08:00 in East-Eight shows as 00:00 on a device set to
		// UTC.
		out.setTimeZone(TimeZone.getDefault());
		return out.format(d);
	}

	private static boolean isSameDay(Calendar a, Calendar b)
	{
		// Year plus day of year identifies a day. This works because both calendars share the
		// default zone.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
