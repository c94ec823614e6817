/*
 * Holds the state of a custom alert dialog and dispatches its button clicks. setButton records
 * each button's text and listener. When no listener is given, it wraps a Message in a listener
 * that sends a copy of it. buttonHandler recognizes a click only when the clicked view is the same
 * object stored in positiveButton, negativeButton or neutralButton, so those fields must hold the
 * views it is attached to. It calls the matching listener with the DialogInterface constant and
 * then dismisses the dialog. AlertParams is a plain holder; cancelable defaults to true and iconId
 * to -1.
 */
package com.selsatec.android.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 自定义提示对话框（app.ui.dialog.CustomAlertDialog）的状态与按钮处理：对话框在onCreate中按本类的
 * 字段构建界面；三个按钮的点击经buttonHandler交给各自的DialogInterface.OnClickListener，然后关闭对话框。
 */
public class AlertController
{
	public final Context context;
	public final DialogInterface dialog;
	public final Window window;

	public CharSequence title;
	public CharSequence message;
	public int iconId = -1;
	public Drawable icon;
	public ImageView iconView;
	public TextView titleView;
	public TextView messageView;
	public View customTitleView;
	public View customView;
	public boolean viewSpacingSpecified = false;
	public int viewSpacingLeft;
	public int viewSpacingTop;
	public int viewSpacingRight;
	public int viewSpacingBottom;
	public ListView listView;
	public ListAdapter adapter;
	public int checkedItem = -1;
	public ScrollView scrollView;

	public Button positiveButton;
	public CharSequence positiveButtonText;
	public DialogInterface.OnClickListener positiveButtonListener;
	public Button negativeButton;
	public CharSequence negativeButtonText;
	public DialogInterface.OnClickListener negativeButtonListener;
	public Button neutralButton;
	public CharSequence neutralButtonText;
	public DialogInterface.OnClickListener neutralButtonListener;

	/** 三个按钮共用的点击处理：回调对应按钮的监听器，然后关闭对话框 */
	public final View.OnClickListener buttonHandler = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// If the view is none of the three buttons, l stays null and which stays 0. No
			// listener runs, but the dialog is still dismissed.
			DialogInterface.OnClickListener l = null;
			int which = 0;
			if(v == positiveButton)
			{
				l = positiveButtonListener;
				which = DialogInterface.BUTTON_POSITIVE;
			}
			else if(v == negativeButton)
			{
				l = negativeButtonListener;
				which = DialogInterface.BUTTON_NEGATIVE;
			}
			else if(v == neutralButton)
			{
				l = neutralButtonListener;
				which = DialogInterface.BUTTON_NEUTRAL;
			}
			// A button set up with neither a listener nor a Message only closes the dialog.
			if(l != null)
				l.onClick(dialog, which);
			// Runs after the listener in every case, so a listener cannot keep the dialog open.
			dialog.dismiss();
		}
	};

	public AlertController(Context context, DialogInterface dialog, Window window)
	{
		this.context = context;
		this.dialog = dialog;
		this.window = window;
	}

	/**
	 * 设置按钮的文字和监听器。
	 *
	 * @param whichButton DialogInterface.BUTTON_POSITIVE、BUTTON_NEGATIVE或BUTTON_NEUTRAL
	 * @param msg 为null时使用listener；不为null时点击按钮会发送该消息
	 */
	public void setButton(int whichButton, CharSequence text, final DialogInterface.OnClickListener listener, final Message msg)
	{
		// An explicit listener always wins, and msg is used only when listener is null. If both
		// are null, the button ends up with no listener.
		DialogInterface.OnClickListener l = listener;
		if(l == null && msg != null)
		{
			l = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface d, int which)
				{
					// Copies the template on each click, so msg itself is never sent and every
					// later click can send it again.
					Message.obtain(msg).sendToTarget();
				}
			};
		}
		// Each call replaces the text and listener of exactly one button. An unknown constant
		// throws before anything is stored.
		switch(whichButton)
		{
			case DialogInterface.BUTTON_POSITIVE:
				positiveButtonText = text;
				positiveButtonListener = l;
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				negativeButtonText = text;
				negativeButtonListener = l;
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				neutralButtonText = text;
				neutralButtonListener = l;
				break;
			default:
				throw new IllegalArgumentException("Button does not exist");
		}
	}

	/** 只有一个按钮时让它居中并占半行宽 */
	public void centerButton(Button button)
	{
		// Unchecked cast: the button must sit in a LinearLayout, or this throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.weight = 0.5f;
		// Setting the params back makes the changed gravity and weight take effect on the next
		// layout.
		button.setLayoutParams(params);
	}

	/** 视图或其子视图中是否有可输入文字的控件（有则对话框需要软键盘） */
	public static boolean canTextInput(View v)
	{
		// The view itself is checked before its children. Children are walked from last to first,
		// and the search stops at the first editor found. A non-group view that is not an editor
		// ends the branch with false.
		if(v.onCheckIsTextEditor())
			return true;
		if(!(v instanceof ViewGroup))
			return false;
		ViewGroup vg = (ViewGroup) v;
		for(int i = vg.getChildCount() - 1; i >= 0; i--)
		{
			if(canTextInput(vg.getChildAt(i)))
				return true;
		}
		return false;
	}

	/** 对话框构建参数（由CustomAlertDialog.Builder填写，create()时交给AlertController） */
	public static class AlertParams
	{
		public final Context context;
		public CharSequence title;
		public CharSequence message;
		/**
		 * Same unset value of -1 as AlertController.iconId.
		 */
		public int iconId = -1;
		public CharSequence positiveButtonText;
		public DialogInterface.OnClickListener positiveButtonListener;
		public CharSequence negativeButtonText;
		public DialogInterface.OnClickListener negativeButtonListener;
		public CharSequence neutralButtonText;
		public DialogInterface.OnClickListener neutralButtonListener;
		public View view;
		/**
		 * Starts true, so a dialog is cancelable unless the builder turns it off.
		 */
		public boolean cancelable = true;

		public AlertParams(Context context)
		{
			this.context = context;
		}
	}
}
