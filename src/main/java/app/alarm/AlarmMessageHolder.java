/*
 * Pairs one alarm message with the observer tied to it.
 */
package app.alarm;

import java.util.Observer;

public class AlarmMessageHolder
{
	public AlarmMessage alarmMessage = null;
	public Observer observer = null; // 与该消息关联的观察者
}
