/*
 * The fragment counterpart of DataLoadableActivity. After the parent's onActivityCreated, it
 * builds views, attaches listeners and, unless turned off, starts a background query. A successful
 * return value from that query goes to refreshToView on the main thread.
 */
package com.selsatec.android;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.megvii.common.base.activity.BaseMVVMFragment;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;

import app.presenter.base.BasePresenter;

/**
 * 可加载数据的Fragment基类，与{@link DataLoadableActivity}相同：onActivityCreated中父类初始化
 * （presenter、initView、initData）之后调用initViews(Bundle)、initListeners()，
 * loadDataOnCreate为true（默认）时再loadData()。
 */
public abstract class DataLoadableFragment<VM extends BasePresenter> extends BaseMVVMFragment<VM>
{
	private boolean loadDataOnCreate = true;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		// Runs first so the parent's setup is complete before initViews looks up views.
		super.onActivityCreated(savedInstanceState);
		initViews(savedInstanceState);
		initListeners();
		// setLoadDataOnCreate only takes effect if it is called before this check, for example
		// from initViews.
		if(loadDataOnCreate)
			loadData();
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

	public void loadData(String... params)
	{
		new AsyncTask<String, Void, DataFromServer>()
		{
			@Override
			protected DataFromServer doInBackground(String... p)
			{
				return queryData(p);
			}

			@Override
			protected void onPostExecute(DataFromServer dfs)
			{
				// isAdded stops the result being applied to a fragment that was detached while the
				// query ran, when getActivity would be null.
				if(dfs == null || !isAdded())
					return;
				if(dfs.isSuccess())
					refreshToView(dfs.getReturnValue());
				else
					WidgetUtils.showShortToast(getActivity(), "数据加载失败："
							+ (dfs.getReturnValue() == null ? "" : dfs.getReturnValue()), WidgetUtils.ToastType.WARN);
			}
		}.execute(params);
	}
}
