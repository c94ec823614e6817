/*
 * Holds the row index and check item shared by every check-row view, and styles an optional repair
 * button from item.isRepair. Subclasses inflate their own layout, assign repairButton and divider,
 * and supply an emptiness test, the record id and a prompt.
 */
package com.megvii.home.view.devicecheck.view.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.megvii.home.R;
import com.megvii.home.model.bean.realty.CheckItemBase;

/**
 * Subclasses must assign repairButton before calling refresh, or refresh skips the repair styling.
 */
public abstract class CheckItemBaseView extends LinearLayout {

	public int index;
	public CheckItemBase item;
	public TextView repairButton;
	public View divider;

	public CheckItemBaseView(int index, CheckItemBase item, Context context) {
		super(context);

		this.index = index;
		this.item = item;
	}

	/**
	 * When isRepair is 0, the button shows the first label in color_C50101. Any other value shows
	 * the second label in color_999999. Only a value of exactly 1 also disables the button and
	 * removes its click listener, so a value such as 2 stays clickable.
	 */
	public void refresh() {
		if (item != null && repairButton != null) {
			repairButton.setText(item.isRepair == 0 ? "立即报修" : "已报修");
			int colorButton = item.isRepair == 0 ? R.color.color_C50101 : R.color.color_999999;
			repairButton.setTextColor(getContext().getResources().getColor(colorButton));
			if (item.isRepair == 1) {
				repairButton.setEnabled(false);
				repairButton.setOnClickListener(null);
			}
		}

	}

	public abstract boolean isEmpty();

	public abstract String getTaskItemRecordId();

	public abstract String getTip();

}
