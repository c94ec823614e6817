/*
 * Shows one web page, given by intent extras, in a plain WebView with a progress bar, an error
 * panel and a more menu. onCreate reads the extras before building views, because the title comes
 * from them. It wires listeners once the views exist and only then loads the URL, so the first
 * load already reports to the progress and error clients. CommonWebViewClient keeps each
 * navigation inside the WebView, hides the error panel when a page starts and shows it on load
 * errors, and tapping the panel reloads. The more menu offers reload, copy link and open-with, and
 * refuses the last two when the safe flag is set.
 */
package com.renvovan.rainbowchat.logic.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import app.ui.ContextUtils;
import app.ui.BasePopupWindow;
import app.ui.DismissOnClickListener;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示网页的界面，使用纯WebView显示网页。
 * <p>
 * “更多”菜单提供重新加载、复制链接和用其它应用打开；安全模式下后两项不可用。
 *
 */
public class CommonWebActivity2 extends ActivityRoot
{
	private final static String TAG = CommonWebActivity2.class.getSimpleName();
	
	public ProgressBar progressView;
	public WebView webView;
	private View layoutForError;
	
	private Button btnMore;

	private MoreMenuWindow menuWindowForMore = null;
	
	private String titleFromIntent;
	public String urlFromIntent;
	private boolean forSafeFromIntent;
	
	/**
	 * Reads back the three extras that AboutActivity.startWebAcvitity writes. All three must be
	 * present: a missing safe flag comes back null, and unboxing it to boolean throws.
	 */
	public void initDataFromIntent()
	{
		Intent i = this.getIntent();
		List<Serializable> p = new ArrayList<>();
		p.add(i.getSerializableExtra("__url__"));
		p.add(i.getSerializableExtra("__title__"));
		p.add(i.getSerializableExtra("__for_safe__"));

		this.urlFromIntent = (String) p.get(0);
		this.titleFromIntent = (String) p.get(1);
		this.forSafeFromIntent = (Boolean) p.get(2);
	}
	
	private void initDatas()
	{
        // Runs after initViews has installed the clients, so this first load drives the progress
        // bar and the error hint.
        webView.loadUrl(this.urlFromIntent);
	}
	
	private void initListeners()
	{
		btnMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showMoreMenu();
			}
		});

		// The error panel doubles as a retry button; the reload's onPageStarted hides it again.
		layoutForError.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				reloadPage();
			}
		});
	}

	private void initViews()
    {
		this.customeTitleBarResId = R.id.common_web_view_activity_titleBar;
    	setContentView(R.layout.common_web_view_activity);
    	
        // titleFromIntent must already be set, which is why initDataFromIntent runs first in
        // onCreate.
        setTitle(titleFromIntent);
        
        btnMore = getCustomeTitleBar().getRightGeneralButton();
        btnMore.setVisibility(View.VISIBLE);
        btnMore.setText("");
        btnMore.setBackgroundResource(R.drawable.common_title_btn_more);

        webView = (WebView)findViewById(R.id.common_web_view2_webview);
		progressView = (ProgressBar)findViewById(R.id.common_web_view_activity_progressbar);
		layoutForError = findViewById(R.id.common_web_view_activity_errorLL);
        
        // 启用js。
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);

        // 支持放大、缩小。
        webSettings.setSupportZoom(true);
        
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.setWebViewClient(new CommonWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown at that value, e.g. 40 sets its progress to 40; at
                // 100 it is hidden until the next load reports less.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

	private void reloadPage()
	{
		webView.reload();
	}

	private void showErrorHint(boolean show)
	{
		if (show)
		{
			// Setting visibility only when it differs makes repeated show requests for one failed
			// load no-ops.
			if (layoutForError.getVisibility() != View.VISIBLE)
			{
				layoutForError.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			layoutForError.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示“更多”按扭上的菜单。
	 */
	private void showMoreMenu()
	{
		// The window is built once and reused, and its listener reads forSafeFromIntent and
		// urlFromIntent at click time.
		if(menuWindowForMore == null)
		{
			menuWindowForMore = new MoreMenuWindow(this, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The popup is dismissed before the action runs, so it is gone even if the
					// action throws.
					menuWindowForMore.dismiss();
					try
					{
						int id = v.getId();
						if(id == R.id.common_web_activity_more_choice_dialog_btn_reload)
						{
							reloadPage();
						}
						else if(id == R.id.common_web_activity_more_dialog_btn_pick_copy)
						{
							if (forSafeFromIntent) {
								WidgetUtils.showAlertDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.common_web_activity_more_choice_safe_hint));
							} else {
								ContextUtils.copyText(CommonWebActivity2.this, urlFromIntent);
					 			WidgetUtils.showShortToast(CommonWebActivity2.this, $$(R.string.common_web_activity_more_choice_copy_ok_hint), WidgetUtils.ToastType.OK);
							}
						}
						else if(id == R.id.common_web_activity_more_dialog_btn_pick_openwith)
						{
							if (forSafeFromIntent) {
								WidgetUtils.showAlertDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.common_web_activity_more_choice_safe_hint));
							} else {
								// 用其它应用打开当前网址。
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(urlFromIntent));
								// If no installed app can handle the URL this throws, and the
								// catch below shows the generic error dialog instead.
								startActivity(intent);
							}
						}
					}
					catch (Exception e)
					{
						Log.w(TAG, e);
						WidgetUtils.showAlertDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.general_error));
					}
				}
			});
		}
		
		menuWindowForMore.showAtLocation(btnMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
	}
	
	public static class MoreMenuWindow extends BasePopupWindow
	{
		public Button copyBtn;
		public Button openWithBtn;
		public Button reloadBtn;
		// 取消按钮
		public Button cancelBtn;

		public MoreMenuWindow(Activity activity, View.OnClickListener itemsOnClick)
		{
			super(activity, itemsOnClick, R.layout.common_web_activity_more_choice_dialog, R.id.common_web_activity_more_choice_dialog_pop_layout);

			this.setInputMethodMode(INPUT_METHOD_NEEDED);
			this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		@Override
		public void initContentViewComponents(View mMenuView)
		{
			reloadBtn = mMenuView.findViewById(R.id.common_web_activity_more_choice_dialog_btn_reload);
			copyBtn = mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_pick_copy);
			openWithBtn = mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_pick_openwith);
			cancelBtn = mMenuView.findViewById(R.id.common_web_activity_more_dialog_btn_cancel);

			// Cancel only dismisses. The other three buttons share clickListener and are told
			// apart by view id, so their ids must match the ones tested in showMoreMenu.
			cancelBtn.setOnClickListener(new DismissOnClickListener(this));

			reloadBtn.setOnClickListener(clickListener);
			copyBtn.setOnClickListener(clickListener);
			openWithBtn.setOnClickListener(clickListener);
		}
	}

    @Override
    public void onBackPressed()
    {
    	// Back steps through the WebView history first and leaves the screen only when no earlier
    	// page remains.
    	if(webView.canGoBack())
    	{
    		webView.goBack();
    	}
    	else
    	{
    		super.onBackPressed();
    	}
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		initDataFromIntent();

    	initViews();
    	initListeners();
    	initDatas();
    }

	/**
	 * WebView的客户端：在WebView内部打开链接，并在加载出错时显示错误提示。
	 */
	public class CommonWebViewClient extends WebViewClient
	{
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
	        // 返回值是true的时候，控制该连接在WebView内部打开。
	        view.loadUrl(url);
	        // Loading the URL here and returning true keeps link clicks inside this WebView rather
	        // than handing them to another app.
	        return true;
	    }
	    
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			Log.e(TAG, "WEB【onPageStarted】");

			// Clears the error panel from any previous attempt at the start of every load,
			// including reloads from the menu or the panel.
			showErrorHint(false);
	    }

	    @Override
	    public void onPageFinished(WebView view, String url)
	    {
	        super.onPageFinished(view, url);

	    	Log.e(TAG, "WEB【onPageFinished】");
	    }

		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView p_WebView, WebResourceRequest p_WebResourceRequest, WebResourceError p_WebResourceError)
		{
			Log.e(TAG, "WEB【onReceivedError2】getErrorCode=" + p_WebResourceError.getErrorCode());

			// Only a failed main-frame request shows the hint; failed subresources are just logged.
			// The base call may pass main-frame errors on to the older overload, so the hint can be
			// requested twice.
			if (p_WebResourceRequest.isForMainFrame())
			{
				showErrorHint(true);
			}

			super.onReceivedError(p_WebView, p_WebResourceRequest, p_WebResourceError);
		}

		@Override
		public void onReceivedError(WebView p_WebView, int p_iErrorCode, String p_sErrorDescription, String p_sFailingUrl)
		{
			Log.e(TAG, "WEB【onReceivedError1】errorCode=" + p_iErrorCode + "， description=" + p_sErrorDescription);

			// This older callback carries no frame information, so every error it reports shows
			// the panel.
			showErrorHint(true);

			super.onReceivedError(p_WebView, p_iErrorCode, p_sErrorDescription, p_sFailingUrl);
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView p_WebView, WebResourceRequest p_WebResourceRequest, WebResourceResponse p_errorResponse)
		{
			// HTTP status errors such as 404 are only logged and never show the error panel.
			Log.e(TAG, "WEB【onReceivedHttpError】getStatusCode=" + p_errorResponse.getStatusCode());

			super.onReceivedHttpError(p_WebView, p_WebResourceRequest, p_errorResponse);
		}

	}
}
