/*
 * A base screen that fixes the startup order and runs one background query per load. Subclasses
 * supply queryData, which runs on an AsyncTask thread, and refreshToView, which receives the
 * server's return value on the main thread. refreshToView is called only when the response is
 * non-null, reports success, and the activity is not finishing. Title changes are mirrored into an
 * optional custom title bar found by id.
 */
package com.selsatec.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.megvii.common.base.activity.BaseMVVMActivity;
import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;

import app.presenter.base.BasePresenter;

/**
 * 可加载数据的Activity基类。onCreate依次调用：initDataFromIntent()、（父类的布局与presenter初始化）、
 * initViews(Bundle)、initListeners()，之后若loadDataOnCreate为true（默认）则loadData()：
 * 在后台线程执行queryData(...)，成功时在主线程把返回值交给refreshToView(Object)，失败时提示用户。
 * customeTitleBarResId为布局中{@link CustomeTitleBar}的id，setTitle会同时设置它的标题。
 */
public abstract class DataLoadableActivity<VM extends BasePresenter> extends BaseMVVMActivity<VM>
{
	/** 布局中标题栏（{@link CustomeTitleBar}）的id，-1表示没有 */
	public int customeTitleBarResId = -1;
	/** 为true时按返回键回到系统桌面，而不是关闭本界面 */
	public boolean goHomeOnBackPressed = false;
	/** 为true时界面创建后立即执行一次loadData() */
	private boolean loadDataOnCreate = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so that intent extras are ready when the parent and initViews
		// build the UI.
		initDataFromIntent();
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
		initListeners();
		// Checked after initViews, so a subclass can turn off the automatic load from within
		// initViews, as ImageViewActivity does.
		if(loadDataOnCreate)
			loadData();
	}

	/** 读取启动本界面的Intent中的参数，在布局初始化之前调用 */
	public void initDataFromIntent()
	{
	}

	public abstract void initViews(Bundle savedInstanceState);

	public void initListeners()
	{
	}

	/** 在后台线程中执行，返回null表示没有数据要刷新 */
	public abstract DataFromServer queryData(String... params);

	/** 在主线程中执行，参数为queryData成功时的返回值 */
	public abstract void refreshToView(Object dataToView);

	public void setLoadDataOnCreate(boolean loadDataOnCreate)
	{
		this.loadDataOnCreate = loadDataOnCreate;
	}

	/** 异步加载数据：后台queryData(params)，主线程refreshToView */
	public void loadData(String... params)
	{
		// Each call starts a new task, and params reach queryData unchanged.
		new DataLoadingTask().execute(params);
	}

	public CustomeTitleBar getCustomeTitleBar()
	{
		// -1 means there is no bar, so title updates then affect only the window title.
		return customeTitleBarResId == -1 ? null : (CustomeTitleBar) findViewById(customeTitleBarResId);
	}

	@Override
	public void setTitle(String title)
	{
		super.setTitle(title);
		// The cast selects Activity.setTitle(CharSequence), which calls onTitleChanged, where the
		// custom bar receives the text.
		setTitle((CharSequence) title);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		CustomeTitleBar titleBar = getCustomeTitleBar();
		if(titleBar != null)
			titleBar.setTitle(title);
	}

	@Override
	public void onBackPressed()
	{
		// With the flag set, Back sends the user to the launcher instead of closing this screen,
		// so finish() is not called.
		if(goHomeOnBackPressed)
		{
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
		}
		else
			super.onBackPressed();
	}

	private class DataLoadingTask extends AsyncTask<String, Void, DataFromServer>
	{
		@Override
		protected DataFromServer doInBackground(String... params)
		{
			return queryData(params);
		}

		@Override
		protected void onPostExecute(DataFromServer dfs)
		{
			// Stops silently on a null result or once the screen is closing, so refreshToView
			// never touches views that are being torn down.
			if(dfs == null || isFinishing())
				return;
			// On success the return value goes to refreshToView. Otherwise a toast shows the
			// return value as text, or nothing when it is null.
			if(dfs.isSuccess())
				refreshToView(dfs.getReturnValue());
			else
				WidgetUtils.showShortToast(DataLoadableActivity.this, "数据加载失败："
						+ (dfs.getReturnValue() == null ? "" : dfs.getReturnValue()), WidgetUtils.ToastType.WARN);
		}
	}
}
