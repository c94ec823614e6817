/*
 * Alarm adapter with no empty-state views to toggle, whose getItems returns null instead of the
 * alarm list.
 */
package app.ui.list;

import android.app.Activity;

import java.util.ArrayList;

import app.alarm.AlarmMessage;

public class EmptyAlarmListAdapter extends AlarmListAdapter {

	public EmptyAlarmListAdapter(Activity context) {
		super(context, null, null);
	}

	@Override
	public ArrayList<AlarmMessage> getItems() {
		return null;
	}
}
