/*
 * Alert-style dialog whose layout is put together in onCreate from values held by an
 * AlertController. Those values come from the nested Builder's create() or from setters such as
 * setTitle. onCreate shows or hides the title, message or list, custom view and button areas
 * depending on which values are present. show() also inflates an overlay layout into the host
 * activity's decor view, and cancel() and dismiss() take it out again while the dialog is showing.
 * The controller's context is cast to Activity in show().
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsatec.android.widget.alert.AlertController;
import com.renvovan.rainbowchat.R;

public class CustomAlertDialog extends Dialog implements
		DialogInterface {
	/**
	 * Shared by Builder.create, onCreate, setTitle and the key handlers: it carries the content
	 * values and, once onCreate has run, the views found in the layout.
	 */
	public AlertController controller;
	/**
	 * Set only in show(), so it stays null until the dialog is first shown.
	 */
	public FrameLayout contentFrame;// 窗口的根容器
	/**
	 * Replaced by a newly inflated view on every show().
	 */
	public View overlayView;// 当前项目窗口最上层遮罩视图

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
		controller = new AlertController(context, this,
				getWindow());
	}

	/**
	 * The overlay is removed only while the dialog is showing and both views exist, so a cancel
	 * before any show() just falls through to Dialog.cancel.
	 */
	public void cancel() {
		if (isShowing() && overlayView != null
				&& contentFrame != null) {
			contentFrame.removeView(overlayView);
		}
		super.cancel();
	}

	/**
	 * Same guard as cancel(): the overlay is detached first, then Dialog handles the dismissal.
	 */
	public void dismiss() {
		if (isShowing() && overlayView != null
				&& contentFrame != null) {
			contentFrame.removeView(overlayView);
		}
		super.dismiss();
	}

	/**
	 * Reads the controller fields at the moment the dialog is first created, so anything set
	 * before the first show is used. A later change reaches the screen only through a stored view,
	 * as setTitle does with titleView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The feature must be requested before setContentView below, because the window rejects
		// feature requests once content has been set.
		controller.window.requestFeature(Window.FEATURE_NO_TITLE);
		View customView = controller.customView;
		// Windows without a text-input view, as judged by canTextInput, get FLAG_ALT_FOCUSABLE_IM
		// so they do not interact with the soft keyboard. A custom view with text fields keeps
		// normal keyboard behaviour.
		if (customView == null || !AlertController.canTextInput(customView)) {
			controller.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
		controller.window.setContentView(R.layout.custom_alert_dialog);

		// 标题区域
		LinearLayout topPanel = (LinearLayout) controller.window.findViewById(R.id.topPanel);
		boolean hasTitle;
		// A custom title view takes the place of the built-in title template, which is hidden.
		if (controller.customTitleView != null) {
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			topPanel.addView(controller.customTitleView, titleParams);
			controller.window.findViewById(R.id.title_template).setVisibility(View.GONE);
			hasTitle = true;
		} else {
			boolean hasTextTitle = !TextUtils.isEmpty(controller.title);
			controller.iconView = (ImageView) controller.window.findViewById(R.id.icon);
			// With neither a custom title nor title text, the whole top panel and the icon are
			// hidden, and hasTitle stays false so no divider is shown later.
			if (!hasTextTitle) {
				topPanel.setVisibility(View.GONE);
				controller.window.findViewById(R.id.title_template).setVisibility(View.GONE);
				controller.iconView.setVisibility(View.GONE);
				hasTitle = false;
			} else {
				controller.titleView = (TextView) controller.window.findViewById(R.id.alertTitle);
				controller.titleView.setText(controller.title);
				int iconId = controller.iconId;
				// Icon priority: a positive resource id wins, then a drawable. If neither applies
				// and the id is exactly 0, the icon is hidden and its padding is moved to the
				// title text. A negative id with no drawable leaves the icon as the layout has it.
				if (iconId > 0) {
					controller.iconView.setImageResource(iconId);
					controller.iconView.setVisibility(View.VISIBLE);
				} else {
					Drawable icon = controller.icon;
					if (icon != null) {
						controller.iconView.setImageDrawable(icon);
						controller.iconView.setVisibility(View.VISIBLE);
					} else if (iconId == 0) {
						controller.titleView.setPadding(controller.iconView.getPaddingLeft(),
								controller.iconView.getPaddingTop(), controller.iconView.getPaddingRight(),
								controller.iconView.getPaddingBottom());
						controller.iconView.setVisibility(View.GONE);
					}
				}
				hasTitle = true;
			}
		}

		// 消息内容区域
		LinearLayout contentPanel = (LinearLayout) controller.window.findViewById(R.id.contentPanel);
		controller.scrollView = (ScrollView) controller.window.findViewById(R.id.scrollView);
		// The scroll view is kept out of focus, and key events reach it directly through onKeyDown
		// and onKeyUp instead.
		controller.scrollView.setFocusable(false);
		TextView messageView = (TextView) controller.window.findViewById(R.id.message);
		controller.messageView = messageView;
		if (messageView != null) {
			CharSequence message = controller.message;
			if (message != null) {
				messageView.setText(message);
			} else {
				messageView.setVisibility(View.GONE);
				controller.scrollView.removeView(controller.messageView);
				if (controller.listView != null) {
					contentPanel.removeView(controller.window.findViewById(R.id.scrollView));
					contentPanel.addView(controller.listView, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					contentPanel.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
				} else {
					contentPanel.setVisibility(View.GONE);
				}
			}
		}

		// 自定义View区域
		if (controller.customView != null) {
			FrameLayout customPanel = (FrameLayout) controller.window.findViewById(R.id.customPanel);
			FrameLayout custom = (FrameLayout) controller.window.findViewById(R.id.custom);
			custom.addView(controller.customView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Padding is applied only when spacing was specified; Builder.create clears that flag,
			// so built dialogs keep the layout's own padding.
			if (controller.viewSpacingSpecified) {
				custom.setPadding(controller.viewSpacingLeft, controller.viewSpacingTop,
						controller.viewSpacingRight, controller.viewSpacingBottom);
			}
			// When a list is also present, the custom panel's weight drops to 0 so the list takes
			// the spare height. The cast assumes customPanel's parent is a LinearLayout.
			if (controller.listView != null) {
				((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
			}
		} else {
			controller.window.findViewById(R.id.customPanel).setVisibility(View.GONE);
		}

		// 按钮区域：whichButtons 的各位分别表示正向、反向、中性按钮是否显示
		controller.positiveButton = (Button) controller.window.findViewById(R.id.button1);
		// All three buttons route their clicks through the controller's single buttonHandler.
		controller.positiveButton.setOnClickListener(controller.buttonHandler);
		int whichButtons;
		// An empty or null text hides the button, so a Builder given "" registers the button but
		// it never appears.
		if (TextUtils.isEmpty(controller.positiveButtonText)) {
			controller.positiveButton.setVisibility(View.GONE);
			whichButtons = 0;
		} else {
			controller.positiveButton.setText(controller.positiveButtonText);
			controller.positiveButton.setVisibility(View.VISIBLE);
			whichButtons = 1;
		}
		controller.negativeButton = (Button) controller.window.findViewById(R.id.button2);
		controller.negativeButton.setOnClickListener(controller.buttonHandler);
		if (TextUtils.isEmpty(controller.negativeButtonText)) {
			controller.negativeButton.setVisibility(View.GONE);
		} else {
			controller.negativeButton.setText(controller.negativeButtonText);
			controller.negativeButton.setVisibility(View.VISIBLE);
			whichButtons |= 2;
		}
		controller.neutralButton = (Button) controller.window.findViewById(R.id.button3);
		controller.neutralButton.setOnClickListener(controller.buttonHandler);
		if (TextUtils.isEmpty(controller.neutralButtonText)) {
			controller.neutralButton.setVisibility(View.GONE);
		} else {
			controller.neutralButton.setText(controller.neutralButtonText);
			controller.neutralButton.setVisibility(View.VISIBLE);
			whichButtons |= 4;
		}
		// Only a lone visible button is centred. For example, only negative gives whichButtons 2
		// and that button is centred; positive plus neutral gives 5 and nothing is centred.
		if (whichButtons == 1) {
			controller.centerButton(controller.positiveButton);
		} else if (whichButtons == 2) {
			controller.centerButton(controller.negativeButton);
		} else if (whichButtons == 4) {
			controller.centerButton(controller.neutralButton);
		}
		View buttonPanel = controller.window.findViewById(R.id.buttonPanel);
		// With no buttons at all, the whole button bar is hidden.
		if (whichButtons == 0) {
			buttonPanel.setVisibility(View.GONE);
		}

		// The divider appears only when a title sits above a message or custom view; a title with
		// only a list gets no divider.
		if (hasTitle && (controller.message != null || controller.customView != null)) {
			controller.window.findViewById(R.id.titleDivider).setVisibility(View.VISIBLE);
		}

		// 列表内容
		ListView listView = controller.listView;
		if (listView != null) {
			ListAdapter adapter = controller.adapter;
			if (adapter != null) {
				listView.setAdapter(adapter);
				int checkedItem = controller.checkedItem;
				// Values of -1 and below skip the preselection. Otherwise the item is checked and
				// scrolled into view.
				if (checkedItem > -1) {
					controller.listView.setItemChecked(checkedItem, true);
					controller.listView.setSelection(controller.checkedItem);
				}
			}
		}
	}

	/**
	 * Keys go to the scroll view first so it can scroll long messages; only events it does not
	 * handle reach Dialog, for example back.
	 */
	public boolean onKeyDown(int keyCode,
			KeyEvent event) {
		ScrollView scrollView = controller.scrollView;
		if (scrollView != null && scrollView.executeKeyEvent(event))
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Mirrors onKeyDown so the scroll view sees both halves of each key event it handles.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		ScrollView scrollView = controller.scrollView;
		if (scrollView != null && scrollView.executeKeyEvent(event))
			return true;

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Adds nothing to Dialog's own touch handling.
	 */
	public boolean onTouchEvent(
			MotionEvent motionevent) {
		return super.onTouchEvent(motionevent);
	}

	/**
	 * Stores the title so a later onCreate uses it, and updates the text at once if onCreate has
	 * already found the title view.
	 */
	public void setTitle(CharSequence ch) {
		super.setTitle(ch);

		controller.title = ch;
		if (controller.titleView != null) {
			controller.titleView.setText(ch);
		}
	}

	@Override
	public void show() {
		// super.show() runs first; on the first call it triggers onCreate, so the dialog window
		// exists before the overlay is added.
		super.show();

		if (getContext() != null) {
			overlayView = LayoutInflater.from(getContext())
					.inflate(R.layout.m00_coverlayer, null);
			// Precondition: the dialog must be built with an Activity context, otherwise this cast
			// throws after the dialog is already on screen.
			Activity activity = (Activity) controller.context;
			contentFrame = (FrameLayout) activity
					.getWindow().getDecorView();
			// The overlay uses full-size params, so it covers the activity's whole decor view
			// while the dialog window sits above it.
			contentFrame.addView(overlayView,
					new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
							WindowManager.LayoutParams.FILL_PARENT));
		}
	}

	/**
	 * Collects values in an AlertParams and copies them into a new dialog's controller in
	 * create(). The setters return this so calls can be chained in any order before create() or
	 * show().
	 */
	public static class Builder {
		public final AlertController.AlertParams params;
		public int themeResId;

		/**
		 * 使用给定的context创建本Builder，所创建的{@link CustomAlertDialog}
		 * 使用主题 R.style.m00_dialog。
		 */
		public Builder(Context context) {
			this.themeResId = R.style.m00_dialog;
			params = new AlertController.AlertParams(
					context);
		}

		/**
		 * 创建{@link CustomAlertDialog}具体实现。
		 *
		 * @return A AlertDialog created from the builder.
		 */
		public CustomAlertDialog create() {
			// 创建CustomAlertDialog实例
			final CustomAlertDialog dialog = new CustomAlertDialog(
					params.context, themeResId);

			// 把本Builder的参数应用到CustomAlertDialog实例
			AlertController controller = dialog.controller;
			// The view updates in create() take effect only if the controller already holds
			// titleView, iconView or messageView. Otherwise onCreate applies the stored values
			// when the dialog is first shown.
			CharSequence title = params.title;
			if (title != null) {
				controller.title = title;
				if (controller.titleView != null) {
					controller.titleView.setText(title);
				}
			}
			int iconId = params.iconId;
			// Only non-negative ids are copied. An id of 0 hides an existing icon view, matching
			// onCreate's rule for 0.
			if (iconId >= 0) {
				controller.iconId = iconId;
				ImageView iconView = controller.iconView;
				if (iconView != null) {
					if (iconId > 0) {
						iconView.setImageResource(iconId);
					} else if (iconId == 0) {
						iconView.setVisibility(View.GONE);
					}
				}
			}
			CharSequence message = params.message;
			if (message != null) {
				controller.message = message;
				if (controller.messageView != null) {
					controller.messageView.setText(message);
				}
			}
			// Each button is registered only when its text is non-null, together with its
			// listener; the last argument passed is null.
			if (params.positiveButtonText != null) {
				controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText,
						params.positiveButtonListener, null);
			}
			if (params.negativeButtonText != null) {
				controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText,
						params.negativeButtonListener, null);
			}
			if (params.neutralButtonText != null) {
				controller.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText,
						params.neutralButtonListener, null);
			}
			// Clearing the spacing flag makes onCreate leave the custom frame's padding unchanged.
			if (params.view != null) {
				controller.customView = params.view;
				controller.viewSpacingSpecified = false;
			}

			// 设置本CustomAlertDialog是否可被取消
			dialog.setCancelable(params.cancelable);
			// 不设置cancel()时的回调监听器
			dialog.setOnCancelListener(null);

			return dialog;
		}

		/**
		 * 设置对话框中主话图的“标题”文本。
		 *
		 * @param titleResId
		 *            The resource id of the title to display in the dialog.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setTitle2(int titleResId) {
			// The text is resolved from resources immediately, so an unknown id throws
			// Resources.NotFoundException here rather than at show time.
			params.title = params.context.getText(titleResId);
			return this;
		}

		/**
		 * 设置对话框中主话图的“消息”文本。
		 *
		 * @param messageId
		 *            The resource id of the message to display in the dialog.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setMessage(int messageId) {
			params.message = params.context.getText(messageId);
			return this;
		}

		/**
		 * 为对话框设置“正向”（即：“确定”、“保存”等......）按钮。
		 *
		 * @param textId
		 *            The resource id of the text to display in the positive
		 *            button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setPositiveButton(int textId,
				OnClickListener listener) {
			// Resolved right away like the title; a later call replaces both the text and the
			// listener.
			params.positiveButtonText = params.context.getText(textId);
			params.positiveButtonListener = listener;
			return this;
		}

		/**
		 * 为对话框设置“正向”文本及监听器。
		 *
		 * @param text
		 *            The text to display in the positive button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 *
		 * @return This Builder object to allow for chaining of calls to set methods
		 */
		public Builder setPositiveButtonText(CharSequence text,
				OnClickListener listener) {
			params.positiveButtonText = text;
			params.positiveButtonListener = listener;
			return this;
		}

		/**
		 * Sets a negative button to be associated with this dialog.
		 *
		 * @param textId
		 *            The resource id of the text to display in the negative
		 *            button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setNegativeButton(int textId,
				OnClickListener listener) {
			params.negativeButtonText = params.context.getText(textId);
			params.negativeButtonListener = listener;
			return this;
		}

		/**
		 * 设置“反向”按钮。
		 *
		 * @param text
		 *            The text to display in the negative button
		 * @param listener
		 *            The {@link DialogInterface.OnClickListener} to use.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setNegativeButtonText(
				CharSequence text, OnClickListener listener) {
			params.negativeButtonText = text;
			params.negativeButtonListener = listener;
			return this;
		}

		/**
		 * 
		 * 设置自定义Layout到固定界面的布局。
		 *
		 * @param view
		 *            The view to use as the contents of the dialog.
		 *
		 * @return This Builder object to allow for chaining of calls to set
		 *         methods
		 */
		public Builder setCustomView(View view) {
			params.view = view;
			return this;
		}

		/** 同{@link #show2()}。 */
		public CustomAlertDialog show() {
			// Delegates to show2, so the dialog is created and shown on every call.
			return show2();
		}

		/** 设置标题文本，null表示没有标题。 */
		public Builder setTitle(CharSequence title) {
			params.title = title;
			return this;
		}

		/** 设置标题文本（资源id）。 */
		public Builder setTitle(int titleResId) {
			return setTitle2(titleResId);
		}

		/** 设置消息文本。 */
		public Builder setMessage1(CharSequence message) {
			params.message = message;
			return this;
		}

		/** 同{@link #setCustomView(View)}。 */
		public Builder setContentView(View view) {
			return setCustomView(view);
		}

		/** 同{@link #setPositiveButtonText(CharSequence, OnClickListener)}。 */
		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			return setPositiveButtonText(text, listener);
		}

		/** 同{@link #setNegativeButtonText(CharSequence, OnClickListener)}。 */
		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			return setNegativeButtonText(text, listener);
		}

		/**
		 * 显示设置的CustomAlertDialog。
		 * <p>
		 * 包装了：{@link #create()}方式。
		 * </p>
		 *
		 * @return The {@link CustomAlertDialog} 表示将被创建和显示的CustomAlertDialog实例。
		 */
		public CustomAlertDialog show2() {
			// Each call builds a new dialog from the current params, so calling it twice gives two
			// separate dialogs, each with its own overlay.
			CustomAlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
