/*
 * Displays one image from a file path, an http address or a content uri, and can save the shown
 * bitmap to the system gallery. The source and extra data are read from the intent before the
 * views are built. initViews starts the display at once and turns off the base class's automatic
 * load, since there is no server query. mBitmap holds whatever was last decoded or loaded, and
 * saving uses it, so a save made before loading finishes reports failure. The bottom function bar
 * and button stay hidden unless a subclass shows them, and a click on the button calls fireOpr.
 */
package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.renvovan.rainbowchat.R;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;

import java.io.InputStream;

import app.base.ui.ImageLoader;
import app.location.chat.LocationHelper;
import personal.enterprise.api.ViewModelFactories;

/**
 * 查看一张图片的界面，可把图片保存到系统相册。Intent参数（见ViewModelFactories.buildPreviewIntent）：
 * __imageDataType__ 图片来源类型（0 文件路径或http地址，1 uri）、__imageDataSrc__ 图片来源、
 * __exData1__、__exData2__ 供子类使用的附加数据。子类可显示底部的功能按钮，点击时调用{@link #fireOpr()}。
 */
public class ImageViewActivity extends DataLoadableActivity
{
	private static final String TAG = ImageViewActivity.class.getSimpleName();

	/** 图片来源类型：0 文件路径（或http地址），1 uri */
	public int mImageDataType = 0;
	public String mImageDataSrc = null;
	public String mExData1 = null;
	public String mExData2 = null;

	public ImageView mImageView = null;
	public Button mBtnSavePicToGalery = null;
	private ViewGroup mFunctionBarLayout = null;
	private Button mFunctionButton1 = null;

	/** 当前显示的图片 */
	private Bitmap mBitmap = null;

	@Override
	public void initDataFromIntent()
	{
		// The type defaults to 0, so a missing extra is treated as a path or address.
		mImageDataType = getIntent().getIntExtra(ViewModelFactories.EXTRA_IMAGE_DATA_TYPE, 0);
		mImageDataSrc = getIntent().getStringExtra(ViewModelFactories.EXTRA_IMAGE_DATA_SRC);
		mExData1 = getIntent().getStringExtra(ViewModelFactories.EXTRA_EX_DATA1);
		mExData2 = getIntent().getStringExtra(ViewModelFactories.EXTRA_EX_DATA2);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.common_image_view_titleBar;
		setContentView(R.layout.common_image_view_activity);

		mImageView = (ImageView) findViewById(R.id.common_image_view_imageView);
		mBtnSavePicToGalery = (Button) findViewById(R.id.common_image_view_saveBtn);
		mFunctionBarLayout = (ViewGroup) findViewById(R.id.common_image_view_functionBarLL);
		mFunctionButton1 = (Button) findViewById(R.id.common_image_view_functionBtn1);
		mFunctionBarLayout.setVisibility(View.GONE);
		mFunctionButton1.setVisibility(View.GONE);

		showImage();
		// This takes effect because onCreate checks loadDataOnCreate only after initViews returns.
		setLoadDataOnCreate(false);
	}

	@Override
	public void initListeners()
	{
		mBtnSavePicToGalery.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				saveToGallery();
			}
		});
		mFunctionButton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fireOpr();
			}
		});
	}

	public ViewGroup getFunctionBarLayout()
	{
		return mFunctionBarLayout;
	}

	public Button getFunctionButton1()
	{
		return mFunctionButton1;
	}

	/** 功能按钮1被点击 */
	public void fireOpr()
	{
	}

	private void showImage()
	{
		if(mImageDataSrc == null)
		{
			// With no source, the failed icon shows straight away and mBitmap stays null.
			mImageView.setImageResource(R.drawable.common_image_view_image_loadfaild_ico_2019);
			return;
		}
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = getResources().getDisplayMetrics().heightPixels;
		// Type 1 decodes the uri's content synchronously on the main thread. Any error leaves
		// mBitmap null, so the failed icon appears.
		if(mImageDataType == 1)
		{
			try
			{
				InputStream in = getContentResolver().openInputStream(Uri.parse(mImageDataSrc));
				mBitmap = android.graphics.BitmapFactory.decodeStream(in);
				in.close();
			}
			catch(Exception e)
			{
				Log.w(TAG, "无法读取图片：" + mImageDataSrc, e);
			}
			showBitmap(mBitmap);
			return;
		}
		// A placeholder shows until the loader reports back.
		mImageView.setImageResource(R.drawable.common_image_view_image_unload_ico_2019);
		// The screen size in pixels is passed with the request. A non-null return is shown at
		// once; otherwise the listener later delivers the bitmap or the failure.
		mBitmap = new ImageLoader(LocationHelper.getImageCachePath()).load(mImageView, mImageDataSrc, null, new ImageLoader.LoadListener()
		{
			@Override
			public void onLoaded(ImageView imageView, Bitmap bitmap)
			{
				mBitmap = bitmap;
				showBitmap(bitmap);
			}

			@Override
			public void onFailed(ImageView imageView)
			{
				showBitmap(null);
			}
		}, w, h);
		if(mBitmap != null)
			showBitmap(mBitmap);
	}

	private void showBitmap(Bitmap bitmap)
	{
		if(bitmap != null)
			mImageView.setImageBitmap(bitmap);
		else
			mImageView.setImageResource(R.drawable.common_image_view_image_loadfaild_ico_2019);
	}

	private void saveToGallery()
	{
		String url = null;
		if(mBitmap != null)
		{
			try
			{
				// insertImage returns the new item's uri string, or null when the insert fails.
				// The title "IMG_" plus the current milliseconds keeps the names distinct.
				url = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "IMG_" + System.currentTimeMillis(), null);
			}
			catch(Exception e)
			{
				Log.w(TAG, "保存图片到相册失败", e);
			}
		}
		// A null url covers three cases: no bitmap yet, an exception, or a failed insert.
		if(url != null)
			WidgetUtils.showShortToast(this, "图片已保存到系统相册", WidgetUtils.ToastType.OK);
		else
			WidgetUtils.showShortToast(this, "图片保存失败", WidgetUtils.ToastType.WARN);
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		return null;
	}

	@Override
	public void refreshToView(Object dataToView)
	{
	}
}
