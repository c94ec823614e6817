/*
 * Base fragment that inflates a layout from getLayoutId, finds views inside that root, and fills
 * in shared pieces such as the title bar, the right-hand icon or text, and an empty-state view for
 * lists. Setup runs in onActivityCreated in a fixed order: it stores the host activity in
 * mContext, sets TAG, calls initBase (initView, then status-bar padding of the title bar) and
 * finally initData. Most helpers read the root view from onCreateView and mContext from
 * onActivityCreated, so they must only be called after both callbacks have run.
 */
package com.megvii.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.dialog2.MessageDialog;
import app.presenter.view.PresenterView;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.text.TextHelper;

import com.megvii.common.R;
import com.megvii.common.data.PageData;

import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends Fragment  implements PresenterView {
  /**
   * Simple class name of the concrete subclass, assigned in onActivityCreated; null before that.
   */
  public String TAG;
  /**
   * Root of the inflated layout, set in onCreateView; every view lookup here searches inside it.
   */
  private View mRootView;
  /**
   * Host activity, cast from getActivity() in onActivityCreated; the intent helpers, finish and
   * isFinished dereference it, so that callback must already have run.
   */
  public AppCompatActivity mContext;

  public BaseFragment() {
  }

  public abstract void initView();

  /**
   * Searches only within mRootView, so it cannot be used before onCreateView has inflated the
   * layout.
   */
  public View findViewById(int id) {
    return this.mRootView.findViewById(id);
  }

  public void setText(int id, String text) {
    View view = this.findViewById(id);
    if (view != null && view instanceof TextView) {
      ((TextView)view).setText(text);
    }

  }

  public String getText(TextView tv) {
    return tv != null ? TextHelper.textViewValue(tv) : "";
  }

  public void setTitle(String text) {
    View view = this.findViewById(R.id.tv_title);
    if (view != null && view instanceof TextView) {
      ((TextView)view).setText(text);
    }

  }

  public void setRightImage(int id) {
    View view = this.findViewById(R.id.iv_right);
    if (view != null && view instanceof ImageView) {
      ((ImageView)view).setImageResource(id);
      view.setVisibility(View.VISIBLE);
    }

  }

  public void setRightText(String text) {
    View view = this.findViewById(R.id.tv_right);
    if (view != null && view instanceof TextView) {
      ((TextView)view).setText(text);
      view.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Reuses the view's existing layout params, so the view must already have them, as it does when
   * inflated under a parent.
   */
  public void setViewHeight(int id, int height) {
    View view = this.findViewById(id);
    if (view != null) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      params.height = height;
      view.setLayoutParams(params);
    }

  }

  public void finish() {
    this.mContext.finish();
  }

  /**
   * Reads the host activity's launch intent, not fragment arguments; returns "" only when there is
   * no intent, and getStringExtra yields null for a missing key.
   */
  public String getString(String name) {
    Intent it = this.mContext.getIntent();
    return it != null ? it.getStringExtra(name) : "";
  }

  /**
   * Requires arguments set through setArguments before use.
   */
  public String getArgString(String key) {
    return this.getArguments().getString(key);
  }

  public int getArgInt(String key) {
    return this.getArguments().getInt(key);
  }

  public boolean getBoolean(String name) {
    Intent it = this.mContext.getIntent();
    return it != null ? it.getBooleanExtra(name, false) : false;
  }

  public int getInt(String name) {
    Intent it = this.mContext.getIntent();
    return it != null ? it.getIntExtra(name, 0) : 0;
  }

  /**
   * True once the host is finishing or destroyed; runOnUiThread uses it to drop work for a dying
   * activity.
   */
  public boolean isFinished() {
    return this.mContext.isDestroyed() || this.mContext.isFinishing();
  }

  /**
   * Silently skips the runnable if mContext is not yet set or the activity is going away.
   */
  public void runOnUiThread(Runnable run) {
    if (this.mContext != null && !this.isFinished()) {
      this.mContext.runOnUiThread(run);
    }

  }

  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    this.mRootView = inflater.inflate(this.getLayoutId(), container, false);
    this.log("onCreateView");
    return this.mRootView;
  }

  public abstract int getLayoutId();

  public void initBase() {
    // Subclass views are bound first, then the title bar gets its top padding.
    this.initView();
    this.checkNochScreen();
  }

  /**
   * Pads the top of the titleBar view by the platform's status_bar_height dimension so its content
   * sits below the status bar; layouts without a titleBar are left as they are.
   */
  private void checkNochScreen() {
    View view = this.findViewById(R.id.titleBar);
    if (view != null) {
      int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
      int height = this.getResources().getDimensionPixelSize(resourceId);
      Logger2.log("statusBar height:" + height, 2);
      view.setPadding(0, height, 0, 0);
    }

  }

  public abstract void initData();

  public void onAttach(Context context) {
    super.onAttach(context);
    this.log("onAttach");
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // mContext and TAG are set before initBase and initData so subclass implementations of those
    // can use them.
    this.mContext = (AppCompatActivity)this.getActivity();
    this.log("onActivityCreated");
    this.TAG = this.getClass().getSimpleName();
    this.initBase();
    this.initData();
  }

  public void onDetach() {
    super.onDetach();
    this.log("onDetach");
  }

  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    this.log("onAttachFragment  childFragment" + childFragment);
  }

  public void onStart() {
    super.onStart();
    this.log("onStart");
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.log("onCreate");
  }

  @Override
  public void onPause() {
    super.onPause();
    this.log("onPause");
  }

  public void onResume() {
    super.onResume();
    this.log("onResume");
  }

  public void onStop() {
    super.onStop();
    this.log("onStop");
  }

  public void onDestroyView() {
    super.onDestroyView();
    this.log("onDestroyView");
  }

  public void onDestroy() {
    super.onDestroy();
    this.log("onDestroy");
  }

  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result intent carrying a "needRefresh" extra triggers the refresh hook; the result
    // code is not checked.
    if (data != null && data.hasExtra("needRefresh")) {
      this.onActivityResultToRefreshData();
    }

  }

  /**
   * Empty hook that subclasses override to reload after such a result.
   */
  public void onActivityResultToRefreshData() {
  }

  /**
   * The host activity must be a BaseActivity, otherwise the cast throws ClassCastException.
   */
  public void registRxBus(String flag, Class clz, Consumer action1) {
    ((BaseActivity)this.mContext).registRxBus(flag, clz, action1);
  }

  private void log(String message) {
  }

  public void checkShowEmptyView(PageData data, View viewStub) {
    if (data != null && viewStub != null) {
      // Reduces the page to a size flag, 1 if it has records and 0 if empty; e.g. current 1 with
      // no records shows the empty view, current 1 with records hides it.
      this.checkShowEmptyView(data.current, !data.isEmpty() ? 1 : 0, viewStub);
    }

  }

  public void checkShowEmptyView(int cur, int size, View viewStub) {
    if (viewStub != null) {
      // Pages after the first leave the empty view as it is, so an empty later page never replaces
      // a list already shown.
      if (cur > 1) {
      } else if (cur == 1 && size == 0) {
        this.showEmptyView(viewStub);
      } else {
        this.hideEmptyView(viewStub);
      }
    }
  }

  /**
   * Subclasses return custom empty-state text; null keeps the text from the layout.
   */
  public String getEmptyText() {
    return null;
  }

  public void showEmptyView(View listview) {
    // Swaps the given list for the view with id viewStub; the list is hidden only when that view
    // exists.
    View viewStub = this.findViewById(R.id.viewStub);
    if (viewStub != null) {
      viewStub.setVisibility(View.VISIBLE);
      listview.setVisibility(View.GONE);
      if (viewStub instanceof ViewGroup) {
        ViewGroup vp = (ViewGroup)viewStub;
        // The second child of the empty view is taken as its message TextView.
        if (vp.getChildCount() >= 2) {
          TextView emptyTextView = (TextView)vp.getChildAt(1);
          String text = this.getEmptyText();
          if (text != null) {
            emptyTextView.setText(text);
          }
        }
      }
    }

  }

  public void hideEmptyView(View listview) {
    View viewStub = this.findViewById(R.id.viewStub);
    if (viewStub != null) {
      viewStub.setVisibility(View.GONE);
    }

    // The list is made visible even when the layout has no viewStub.
    listview.setVisibility(View.VISIBLE);
  }

  public void hideTitleBar() {
    View view = this.findViewById(R.id.titleBar);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

  }

  public void showTitleBar() {
    View view = this.findViewById(R.id.titleBar);
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void showToast(String message) {
    CommonUtils.showToast(getContext(), message);
  }

  @Override
  public MessageDialog getDialog() {
    // No dialog by default; subclasses return one if they need it.
    return null;
  }
}
