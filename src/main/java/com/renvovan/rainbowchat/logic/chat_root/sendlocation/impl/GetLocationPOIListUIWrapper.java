/*
 * Drives the location picker's list area, which switches among three views found in the given
 * activity: a RecyclerView of PoiItem results, a spinning loading image and a "no results" panel.
 * The constructor creates the poiItems list and passes that same list to the adapter.
 * setContentType shows one of the three views and hides the other two. The progress and noData
 * states also empty the list and drop the selection, and showNoData sets the hint text before
 * switching to noData.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.location.amap.PoiSelectAdapter;

import com.amap.api.services.core.PoiItem;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择列表的UI控制对象（含数据列表、正在加载提示和"无结果"的UI）.
 */
public abstract class GetLocationPOIListUIWrapper
{
	/**
	 * 数据展示的方向（及可见性）：真实数据展示、无结果展示、正在加载中展示.
	 */
	public enum ContentType
	{
		// 显示可交互数据
		data,
		// 显示无结果信息
		noData,
		// 显示正在加载中信息
		progress
		;
	}
	
	// 数据源
	public List<PoiItem> poiItems;

	// 数据列表控件
	public RecyclerView recyclerView;

	/**
	 * Assigned a PoiSelectAdapter in the constructor, so PoiSelectAdapter must extend
	 * GetLocationPOIListAdapter; it is given this wrapper, the activity and poiItems.
	 */
	public GetLocationPOIListAdapter adapter ;

	public Activity activity;
	
	// 正在加载时的动画
	public Animation loadingAnimation;
	// 用于显示加载等待的图像（将播放above动画）
	public ImageView progressView;
	// 数据为空时的容器视图
	public View noDataView;
	//（noDataView的二级）：“没数据”提示文本
	public TextView noDataHintView;

	// 构造方法
	public GetLocationPOIListUIWrapper(Activity activity)
	{
		this.activity = activity;
		
		// Built before the adapter so the adapter receives this instance; later states clear it in
		// place rather than replacing it.
		this.poiItems = new ArrayList<PoiItem>();
		
		// The activity must already have its content view set, or these lookups return null and
		// later visibility calls fail.
		this.recyclerView = (RecyclerView)this.activity.findViewById(R.id.chatting_get_location_activity_data_recyclerview);

		// 初始化正在加载的动画数据
		loadingAnimation = AnimationUtils.loadAnimation(this.activity,R.anim.widget_loading_big1);
		this.progressView = (ImageView)this.activity.findViewById(R.id.chatting_get_location_activity_progress_view);
		
		this.noDataView = this.activity.findViewById(R.id.chatting_get_location_activity_nodata_LL);
		this.noDataHintView = this.activity.findViewById(R.id.chatting_get_location_activity_nodata_hintView);
		// 列表控件：数据适配器
		this.adapter = new PoiSelectAdapter(this, activity, poiItems);
		//列表显示
		recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

		recyclerView.setAdapter(this.adapter);

	}
	
	/**
	 * 控制该显示“数据”、“无结果”还是“加载中提示”.
	 * <p>
	 * “无结果”和“加载中提示”时会清空数据源并取消选择记录.
	 *
	 * @param contentType 所要显示的目标内容的核心数据视图
	 */
	public GetLocationPOIListUIWrapper setContentType(ContentType contentType)
	{
		switch (contentType) {
		case data:
			// 数据列表：显示
			recyclerView.setVisibility(View.VISIBLE);
			// 正在加载中的动画：隐藏
			progressView.setVisibility(View.GONE);
			progressView.clearAnimation();
			// “无结果提示”控件：隐藏
			noDataView.setVisibility(View.GONE);
			break;
		case progress:
			// 数据列表：隐藏
			recyclerView.setVisibility(View.GONE);

			// 正在加载中的动画：显示
			progressView.setVisibility(View.VISIBLE);
			// The data and noData cases call clearAnimation to stop this loop when the image is
			// hidden.
			progressView.startAnimation(loadingAnimation);
			// “无结果提示”控件：隐藏
			noDataView.setVisibility(View.GONE);

			// 取消选择记录
			poiItems.clear();
			// Clearing poiItems first means the refresh inside setSelectPosition shows zero rows
			// rather than stale results.
			adapter.setSelectPosition(-1);
			break;
		case noData:
			// 数据列表：隐藏
			recyclerView.setVisibility(View.GONE);

			// 正在加载中的动画：隐藏
			progressView.setVisibility(View.GONE);
			progressView.clearAnimation();
			// “无结果提示”控件：显示
			noDataView.setVisibility(View.VISIBLE);

			// 取消选择记录
			poiItems.clear();
			adapter.setSelectPosition(-1);
			break;
		default:
			break;
		}
		
		// Returns this so a caller can chain further calls on the wrapper.
		return this;
	}
	/**
	 * 显示“无数据”，并设置提示文本.
	 *
	 * @param noDataLable 空要显示的文本提示语句
	 */
	public void showNoData(String noDataLable)
	{
		// The text is set before the switch, so the panel appears already showing the new hint.
		noDataHintView.setText(noDataLable);
		// 显示必要的UI控标
		setContentType(ContentType.noData);
	}
}
