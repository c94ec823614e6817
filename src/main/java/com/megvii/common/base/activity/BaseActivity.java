/*
 * Base screen that other screens extend. onCreate fixes the setup order: no title, stack push,
 * transparent status bar, optional layout from getLayoutId, swipe-back layout, title-bar padding,
 * then initBase and initData. onDestroy undoes the stack entry, keyboard listener and event
 * subscriptions. Subclasses override hooks such as initView, initData, onKeyboardShowed/Hide and
 * onActivityResultToRefreshData rather than lifecycle methods. onSaveInstanceState writes two
 * flags that checkAppKilled reads on recreation to route back to the launch screen, and
 * "needRefresh" result extras pass refresh requests between screens.
 */
package com.megvii.common.base.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.prefs.PrefsHelper;
import app.ui.dialog2.MessageDialog;
import app.ui.popup.AlertListPopupWindow;
import app.ui.popup.SelectPopupWindow;
import app.presenter.view.PresenterView;
import app.lib.core.ui.stack.ActivityStack;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.util.event.EventManager;
import app.util.log.Logger2;
import app.lib.core.util.permission.PermissionUtils;
import app.lib.core.util.swipeback.DragHelper;
import app.lib.core.util.swipeback.SwipeBackHelper;
import app.lib.core.util.swipeback.SwipeBackListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.data.PageData;
import com.megvii.common.utils.SwipeBack.SwipeBackLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements PresenterView {
	
	/**
	 * Set to this in onCreate so anonymous inner classes, such as the toast runnable, can reach
	 * the activity.
	 */
	public BaseActivity mContext;
	/**
	 * 打印界面Log用的
	 */
	public String TAG;
	
	/**
	 * Tags and disposables are added in pairs by registRxBus and read only in unRegisterRxBus
	 * during onDestroy; the tag list may hold the same tag more than once.
	 */
	private List<String> observableTagList = new ArrayList<String>();
	private List<Disposable> observableList = new ArrayList<Disposable>();

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Offset carried between layout passes of the keyboard listener and recomputed each time the
     * keyboard is judged hidden.
     */
    private int difHeight = 0;
	/**
	 * Set from the restored bundle by checkAppKilled; stays false on a fresh start.
	 */
	public boolean appSaveData;
    /**
     * Created in onCreate, and getSwipeBackLayout dereferences it, so setSwipeBackEnable and
     * scrollToFinishActivity need onCreate to have run first.
     */
    private SwipeBackHelper mHelper;

    /**
     * Looks up the platform's status_bar_height dimension by name and uses it as top padding for
     * the view with id titleBar; setPadding also sets left, right and bottom to zero. A layout
     * without titleBar is left alone. It runs from both setContentView and onCreate, which sets
     * the same value twice.
     */
    private void checkNochScreen(){
    	View view = findViewById(R.id.titleBar);
    	if(view!=null){
			int statusBarHeightId = getResources().getIdentifier("status_bar_height","dimen","android");
			int height = getResources().getDimensionPixelSize(statusBarHeightId);
			Logger2.log("statusBar height:"+height,2);
			view.setPadding(0,height,0,0);
    	}
	}

    /**
     * Compares the screen height with the visible window frame to judge whether the soft keyboard
     * covers content, and pads the content view's bottom by the covered height. Example: screen
     * 2000 and frame 2050 with the keyboard closed gives -50, so difHeight becomes 50; when the
     * frame shrinks to 1250, the difference is 750 + 50 = 800, and the bottom padding becomes 800.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int heightDifference = screenHeight - r.height();
                heightDifference = heightDifference + difHeight;
                if (heightDifference > 0) {
                    // Checking the current padding first means onKeyboardShowed fires only when
                    // the covered height changes, not on every layout pass.
                    if (contentView.getPaddingBottom() != heightDifference) {
                        contentView.setPadding(0, 0, 0, heightDifference);
                        onKeyboardShowed();//监听到键盘出现
                    }
                } else {
                    difHeight = r.height() - screenHeight;     //键盘收起，记录可见区域高度和屏幕高度的差值
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                        onKeyboardHide();
                    }
                }
            }
        };
    }

    /**
     * Empty hooks for subclasses; they fire only after initKeyboardListener has been called.
     */
    public void onKeyboardHide() {
    }

    public void onKeyboardShowed() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back layout is inflated in onCreate but attached here, after the subclass's
        // content view exists.
        if (mHelper != null) {
            mHelper.layout.attachToActivity(mHelper.activity);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.layout;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        log("onCreate", true);
        // Window features must be requested before setContentView below, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        // Pushed here and popped in onDestroy, so the stack holds each live screen built on this
        // class.
        ActivityStack.getInstance().push(this);
        TAG = getClass().getSimpleName();
        UiUtils.setTransparentStatusBar(this);
        // This calls the setContentView override below, so initBack and checkNochScreen already
        // run once before initBase repeats initBack. A subclass returning 0 or less sets its own
        // content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // The helper's layout is inflated without a parent and attached in onPostCreate; its
        // listener list is created only if absent before the swipe listener is added.
        mHelper = new SwipeBackHelper(this);
        // Color 0 is fully transparent in ARGB, so the window itself draws no background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mHelper.layout = (SwipeBackLayout) LayoutInflater.from(mHelper.activity).inflate(R.layout.swipeback_layout, null);
        SwipeBackListener swipeBackListener = new SwipeBackListener(mHelper);
        if (mHelper.layout.swipeListeners == null) {
            mHelper.layout.swipeListeners = new ArrayList<>();
        }
        mHelper.layout.swipeListeners.add(swipeBackListener);
        checkNochScreen();
        initBase();
        initData();

        // Runs after initBase and initData, so subclass setup has already happened even when the
        // app is rerouted to the launch screen.
        if (checkAppKilled(savedInstanceState)) return;
	}
    
    /**
     * Returns true only when a bundle exists, no install is flagged in preferences, and both
     * "appSaveData" and "inBackground" were saved as true; it then opens the launch route with
     * CLEAR_TOP. Example: a recreated screen whose saved state had both flags true is rerouted,
     * while one saved in the foreground has inBackground false and continues.
     */
    public boolean checkAppKilled(Bundle savedInstanceState){
		
    	if(null == savedInstanceState){
    		return false;
    	}
		
		//app在升级安装
		if(PrefsHelper.getInstance(mContext).prefs.getBoolean("is_installing", false)){
			Logger2.log("version app is installing restart stop...", 2);
			return false;
		}
		
		//重启整个app
    	appSaveData = savedInstanceState.getBoolean("appSaveData");
    	boolean inBackground = savedInstanceState.getBoolean("inBackground");
		
		//仅在app在后台时才需要重启
		if(appSaveData && inBackground){
			Logger2.log("-------------checkAppKilled app is Killed-------------", 2);
			ARouter.getInstance().build("/guide/LaunchActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
			return true;
		} else {
			Logger2.log("-------------checkAppKilled app is Alive-------------", 2);
		}
		
		return false;
	}
    
    /**
     * 检查并显示界面上的EmptyView
     * @param pageData
     */
    public void checkShowEmptyView(PageData pageData, View vEmpty){
    	// A null page or view does nothing; an empty page maps to showReqirement 0, any other page
    	// to 1.
    	if(pageData != null && vEmpty != null){
    		checkShowEmptyView(pageData.current, pageData.isEmpty() ? 0 : 1, vEmpty);
    	}
    }

    @Override
    public void onResume() {
    	super.onResume();
        log("onResume");
    }

    @Override
    public void onPause() {
    	super.onPause();
        log("onPause");
    }

    @Override
    public void onRestart() {
    	super.onRestart();
        log("onRestart");
    }

    @Override
    public void onStart() {
    	super.onStart();
        log("onStart");
    }

    @Override
    public void onStop() {
    	super.onStop();
        log("onStop");
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
        log("onDestory", true);
        // Pop, keyboard listener removal and subscription disposal all run after super.onDestroy.
        ActivityStack.getInstance().pop(this);
        deInitKeyboardListener();
        unRegisterRxBus();
    }
    
    /**
     * 移除RxBus订阅者
     */
    private void unRegisterRxBus() {
    	if(observableList != null){
    		//取消所有监听者
			for (Disposable subscription : observableList) {
				// Only undisposed subscriptions are disposed, and the list is then cleared, so a
				// second call finds nothing to dispose.
				if (!subscription.isDisposed()) {
					subscription.dispose();
				}
			}
			observableList.clear();
			
			//移除所有observable列表
			for(String observableTag : observableTagList){
				EventManager rxBus = EventManager.getInstance();
				// This screen's subjects, whose observers were disposed above, leave the tag's
				// list; other screens' stay. An emptied tag's entry is removed.
				List<io.reactivex.subjects.Subject> observableList = rxBus.observableMap.get(observableTag);
				if(observableList != null){
					observableList.removeIf(subject -> !subject.hasObservers());
                    if (observableList.isEmpty()) {
                        rxBus.observableMap.remove(observableTag);
                    }
				}
			}
		}
	}

	/**
	 * Subscribes action1 to the bus stream for observeTag and records both the disposable and the
	 * tag so onDestroy can release them.
	 */
	public void registRxBus(String observeTag, Class eventType, Consumer action1) {
		EventManager rxBus = EventManager.getInstance();
		Disposable subscription = rxBus.observe(observeTag).subscribe(action1);
		observableList.add(subscription);
		observableTagList.add(observeTag);
    }

    public void log(String s) {
		// Passes printName false, and the two-argument log writes only when printName is true, so
		// these lifecycle calls produce no output; only onCreate and onDestroy log.
		log(s, false);
	}

	public void log(String s, boolean printName) {
		if (printName) {
			Logger2.log(new StringBuilder("-----------------").append(getClass().getSimpleName()).append("   ").append(s).append("-----------------").toString(), 2);
		}
	}

	/**
	 * Called from onCreate after the content view is set, so initView can find views from
	 * getLayoutId.
	 */
	public void initBase(){
		initBack();
		initView();
	}
    
    /**
     * 提供view、数据初始化方法
     */
    public void initView() {}
    
	/**
	 * 扩展初始化数据功能
	 */
	public void initData() {
		
	}

	/**
	 * The default 0 makes onCreate skip setContentView.
	 */
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Rebinds the back button and title-bar padding for whichever layout is set, including
		// layouts a subclass sets later.
		initBack();
        checkNochScreen();
	}

    @Override
    public void showToast(final String txt) {
        // Posted to the UI thread so callers on worker threads can show a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(mContext, txt);
            }
        });
    }

	public String $$(int strRes){
		return getResources().getString(strRes);
	}

	/**
	 * A view with id ll_back goes through onBackPressed, so subclass overrides of onBackPressed
	 * apply.
	 */
	private void initBack() {
		View back = findViewById(R.id.ll_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	/**
	 * 通过id 设置点击事件
	 * 
	 * @param id
	 * @param listener
	 */
	public void setOnClick(int id, View.OnClickListener listener) {
		// A missing view makes setOnClickListener throw, which is caught, so nothing is set and no
		// error surfaces.
		try {
			View v = findViewById(id);
			v.setOnClickListener(listener);
		} catch (Exception e) {
			return;
		}

	}

	/**
	 * 通过id设置文字
	 * @param id
	 * @param txt
	 */
	public void setText(int id, String txt) {
		View v = findViewById(id);
		if (v != null && v instanceof TextView) {
			((TextView)v).setText(txt);
		}
	}

	

	public void setImage(int id, int resId) {
		// The id must name an ImageView or be absent; an absent view is skipped, and a found one
		// is also made visible whatever its prior visibility.
		ImageView iv = ((ImageView) findViewById(id));
		if (iv != null) {
			iv.setImageResource(resId);
			iv.setVisibility(View.VISIBLE);
		}
	}

	public void setRightImage(int resId) {
		ImageView iv = ((ImageView) findViewById(R.id.iv_right));
		if (iv != null) {
			iv.setImageResource(resId);
			iv.setVisibility(View.VISIBLE);
		}
	}

	public void setRightText(String txt) {
		TextView tv = ((TextView) findViewById(R.id.tv_right));
		if (tv != null) {
			tv.setText(txt);
			tv.setVisibility(View.VISIBLE);
		}

	}
	
	public void showTitleBar() {
		View title = findViewById(R.id.titleBar);
		if (title != null) {
			title.setVisibility(View.VISIBLE);
		}
	}

	public void hideTitleBar() {
		View title = findViewById(R.id.titleBar);
		if (title != null) {
			title.setVisibility(View.GONE);
		}
	}

	public void setTitle(String title) {
		TextView tv = ((TextView) findViewById(R.id.tv_title));
		if (tv != null) {
			tv.setText(title);
		}
	}
	
	@Override
	public void setTitleColor(int color){
		TextView tv = ((TextView) findViewById(R.id.tv_title));
		if (tv != null) {
			tv.setTextColor(color);
		}
	}

	/** 检查数据是否为空,如果为则显示emptyView,不是则隐藏emptyView */
	public void checkShowEmptyView(int current, int showReqirement,	View vEmpty) {
		if(vEmpty == null){
			return;
		}
		
		if(current > 1){
			return;
		}
		
		if(current == 1 && showReqirement == 0){
			showEmptyView(vEmpty);	//第一页请求到无数据，则显示emptyView
		} else {
			hideEmptyView(vEmpty);	//显示数据前，先隐藏emptyView
		}
	}

	/** 显示空页面 */
	public void showEmptyView(View vEmpty) {
		// Works through the view with id viewStub in this screen's layout; a layout without it is
		// left unchanged.
		View viewStub = findViewById(R.id.viewStub);
		if(viewStub != null){
			viewStub.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏空页面 */
	public void hideEmptyView(View vEmpty) {
		View viewStub = findViewById(R.id.viewStub);
		if(viewStub != null){
			viewStub.setVisibility(View.GONE);
		}
		vEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public MessageDialog getDialog() {
		return null;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onTouchEvent and dispatchTouchEvent both run the keyboard check.
		hideSolftKeyboard(event);
		return super.onTouchEvent(event);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Running before super hides the keyboard on a press outside the focused view even when a
		// child view consumes the touch.
		hideSolftKeyboard(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void hideSolftKeyboard(MotionEvent event) {
		try {
			// Only ACTION_DOWN is checked, and only when a focused view is attached to a window;
			// touches inside it keep the keyboard open. Exceptions are printed, never thrown into
			// touch dispatch.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				View v = getCurrentFocus();
			 if (v != null &&
			 v.getWindowToken() != null) {
				 if (!CommonUtils.isTouchInsideView(event, v)) {
				 CommonUtils.hideKeyboard(this);
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying "needRefresh" triggers a refresh hook regardless of resultCode, and
        // "extraData" selects the String overload. These extras come from notifyRefreshPrePage and
        // the finishRefreshPrePage methods.
        if (data != null) {
            if (data.hasExtra("needRefresh")) {
                if (data.hasExtra("extraData")) {
                    onActivityResultToRefreshData(data.getStringExtra("extraData"));
                } else {
                    onActivityResultToRefreshData();
                }
            }
        }
    }


	/**
	 * 设置回退刷新标志位
	 */
	public void notifyRefreshPrePage(){
		// Sets the result without finishing, so the caller's refresh hook runs whenever this
		// screen later closes.
		Intent data = new Intent();
		data.putExtra("needRefresh", true);
		setResult(RESULT_OK, data);
	}
	
	/**
	 * 带extraData的标志位
	 */
	public void finishRefreshPrePage(String extraStr){
		Intent data = new Intent();
		data.putExtra("needRefresh", true);
		data.putExtra("extraData", extraStr);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * 回退刷新，重写并在方法中做刷新操作
	 */
	public void onActivityResultToRefreshData(){
		
	}
	
	/**
	 * 带extraData的标志位，回退刷新，重写并在方法中做刷新操作
	 */
	public void onActivityResultToRefreshData(String extraStr){
		
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public void finishRefreshPrePage(){
		Intent data = new Intent();
		data.putExtra("needRefresh", true);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * Slides the content view past a screen edge with the drag helper after prepareSwipeBack runs;
	 * the edge is the first enabled one in the order left, right, bottom. Example: width 1080 with
	 * a left shadow of intrinsic width 20 gives finalX 1080 + 20 + 10 = 1110, just beyond the
	 * right side.
	 */
	public void scrollToFinishActivity() {
	    CommonUtils.prepareSwipeBack(this);
	    SwipeBackLayout layout = getSwipeBackLayout();
	    int finalX = 0;
	    int finalY = 0;

	    final int childWidth = layout.contentView.getWidth();
	    final int childHeight = layout.contentView.getHeight();

	    // 边缘标志: 1 左侧, 2 右侧, 8 底部
	    final int edgeFlag = layout.edgeFlags;
	    if ((edgeFlag & 1) != 0) {
	      finalX = childWidth + layout.leftShadow.getIntrinsicWidth() + 10;
	      layout.currentEdge = 1;
	    } else if ((edgeFlag & 2) != 0) {
	      finalX = -childWidth - layout.rightShadow.getIntrinsicWidth() - 10;
	      layout.currentEdge = 2;
	    } else if ((edgeFlag & 8) != 0) {
	      finalY = -childHeight - layout.bottomShadow.getIntrinsicHeight() - 10;
	      layout.currentEdge = 8;
	    }

	    DragHelper dragHelper = layout.dragHelper;
	    dragHelper.capturedView = layout.contentView;
	    dragHelper.activePointerId = -1;
	    dragHelper.smoothSlideTo(finalX, finalY, 0, 0);
	    layout.invalidate();
	  }
	
	public boolean isNull(TextView textView) {
		return isNull(textView, true);
	}

	public String getText(TextView textView){
		return textView!=null?textView.getText().toString().trim():"";
	}
	
	/**
	 * Treats text that is empty after trimming as null. A non-empty hint becomes the toast when
	 * isShowToast is true. Example: text "  " with hint "Enter phone" returns true and toasts
	 * "Enter phone". Unlike getText, textView must be non-null.
	 */
	public boolean isNull(TextView textView, boolean isShowToast) {
		String text = textView.getText().toString().trim();
		String hint = textView.getHint() != null ? textView.getHint().toString().trim() : "";

		if (TextUtils.isEmpty(text)) {
			if (!TextUtils.isEmpty(hint) && isShowToast) {
				showToast(hint);
			}
			return true;
		}
		return false;
	}

	public boolean isNull(TextView... views) {

		// Stops at the first empty view, so only that view's hint is toasted.
		for (TextView view : views) {
			if (isNull(view)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null when the extra is absent; "" only when there is no intent.
	 */
	public String getString(String key) {
		Intent intent = getIntent();
		if (intent != null) {
			return intent.getStringExtra(key);
		}

		return "";
	}

	public int getInt(String key, int defaultValue) {
		Intent intent = getIntent();
		if (intent != null) {
			return intent.getIntExtra(key, defaultValue);
		}

		return defaultValue;
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}
	
	public boolean getBoolean(String key){
		Intent intent = getIntent();
		if (intent != null) {
			return intent.getBooleanExtra(key, false);
		}

		return false;
	}

	public boolean isFinished() {
		// True once the screen is finishing or destroyed, so callbacks can skip UI work.
		return isDestroyed() || isFinishing();
    }

    /**
     * Builds a new popup on each call and shows it at the bottom of the window that view belongs
     * to; the returned window lets callers dismiss it.
     */
    public AlertListPopupWindow showListPopWindow(View view, boolean isList, int columnCount, BaseAdapter1 adapter) {
        AlertListPopupWindow inviteCopyListWindow = new AlertListPopupWindow(this, isList, columnCount, adapter);
        if (!inviteCopyListWindow.isShowing()) {
			inviteCopyListWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        return inviteCopyListWindow;
    }

    public AlertListPopupWindow showListPopWindow(View view, boolean isList, BaseAdapter1 adapter) {
        AlertListPopupWindow inviteCopyListWindow = new AlertListPopupWindow(this, isList, adapter);
        if (!inviteCopyListWindow.isShowing()) {
			inviteCopyListWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        return inviteCopyListWindow;
    }

	public SelectPopupWindow showListPopWindow(View view, String title, BaseAdapter1 adapter) {
		SelectPopupWindow inviteCopyListWindow = new SelectPopupWindow(this, title, adapter);
		if (!inviteCopyListWindow.isShowing()) {
			inviteCopyListWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}

		return inviteCopyListWindow;
	}

    /***
     * 移除键盘弹出/收起的监听
     */
    public void deInitKeyboardListener() {
        // Only the listener from the latest initKeyboardListener call is removed, and the field
        // keeps its reference afterwards.
        if (globalLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Subclasses call this to receive keyboard callbacks; the padding goes on
     * android.R.id.content, this screen's content root.
     */
    public void initKeyboardListener() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        globalLayoutListener = getGlobalLayoutListener(decorView, findViewById(android.R.id.content));
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
		if (null != outState) {
			outState.putBoolean("appSaveData", true);
			PrefsHelper helper = PrefsHelper.getInstance(this);
			boolean inBackground = true;
			if(helper.prefs.getBoolean("is_agreen_privacy", false)){
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
				if (running != null) {
					String pkgName = this.getPackageName();
					Iterator k = running.iterator();
					while (k.hasNext()) {
						ActivityManager.RunningAppProcessInfo all = (ActivityManager.RunningAppProcessInfo) k.next();
						if (all.importance == 100 && all.processName.equals(pkgName)) {
							inBackground = false;
							break;
						}
					}
				}
			} else {
				Logger2.logError("未同意隐私政策, isAppRunningForeground 264", 2);
				inBackground = false;
			}
			outState.putBoolean("inBackground", inBackground);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		log("onRestoreInstanceState");
		if (null != savedInstanceState) {
			boolean appStatus = savedInstanceState.getBoolean("appSaveData");
			log("被恢复 appSaveData:" + appStatus);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int count = PermissionUtils.grantCount;
		Logger2.log("PermissionUtils  onRequestPermissionsResult ", 2);
		// Only request code 1000 is handled, and only the first permission and first result are
		// examined.
		if(requestCode == 1000){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				Logger2.log("PermissionUtils  onRequestPermissionsResult 权限被同意了:" + permissions[0], 2);
				PermissionUtils.grantCount++;

			}else if (permissions != null && permissions.length > 0){
				PermissionUtils.refuseCount++;
				//如果用户不再询问返回false,
				boolean shouldShowDialog = ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]);
				Logger2.log("PermissionUtils  onRequestPermissionsResult 权限被拒绝了:"+permissions[0], 2);
				Logger2.log("PermissionUtils  onRequestPermissionsResult shouldShowDialog:"+shouldShowDialog, 2);

				//记录被拒绝的次数
				String permission = permissions[0];
				int num = PrefsHelper.getInstance(this).getInt("permission_refuse_count_"+permission);
				PrefsHelper.getInstance(this).putInt("permission_refuse_count_"+permission,++num);
			}
			// Runs after either outcome, including when both arrays are empty.
			PermissionUtils.checkPermissions(this);
		}
	}
}
