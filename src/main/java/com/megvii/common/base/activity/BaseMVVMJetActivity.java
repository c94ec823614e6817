/*
 * Activity base that obtains an MBaseViewModel subclass from ViewModelProvider, registers it as an
 * observer of the activity lifecycle, and turns its loading event into a loading dialog. The view
 * model class is the first generic argument assignable to MBaseViewModel found while walking up
 * the class hierarchy. initBase fixes the order: view model first, then the superclass setup, then
 * createObserver, so subclass observers can use mViewModel.
 */
package com.megvii.common.base.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog2.LoadingDialog;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMVVMJetActivity<VM extends MBaseViewModel> extends BaseCameraActivity {
  public VM mViewModel;
  /**
   * Loading dialog currently held, or null; showLoading closes any earlier one before opening a
   * new one.
   */
  private LoadingDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initBase() {
    initViewModel();
    super.initBase();
    createObserver();
  }

  @Override
  public void onDestroy() {
    // Dismissed before super.onDestroy so no dialog outlives the activity window.
    hideLoading();
    super.onDestroy();
    if (mViewModel != null) {
      getLifecycle().removeObserver(mViewModel);
      mViewModel = null;
    }
  }

  private Class getVMClass(Class clz) {
    Type genType = clz.getGenericSuperclass();
    if (genType instanceof ParameterizedType) {
      Type[] types = ((ParameterizedType) genType).getActualTypeArguments();
      for (Type type : types) {
        if (type instanceof Class) {
          Class<?> classType = (Class) type;
          if (MBaseViewModel.class.isAssignableFrom(classType)) {
            return classType;
          }
        } else if (type instanceof ParameterizedType) {
          type = ((ParameterizedType) type).getRawType();
          if (type instanceof Class) {
            Class<?> classType = (Class) type;
            if (MBaseViewModel.class.isAssignableFrom(classType)) {
              return classType;
            }
          }
        }
      }
    }
    return null;
  }


  private void initViewModel() {
    mViewModel = createViewModel();
    if (mViewModel != null) {
      getLifecycle().addObserver(mViewModel);
      registerLoadingEvent();
    }
  }

  public VM createViewModel() {
    VM vm = null;
    Class<VM> clazz;
    clazz = getVMClass();

    // Scoped to this activity, so the same instance comes back across configuration changes.
    vm = (VM) new ViewModelProvider(this).get(clazz);
    return vm;
  }

  public VM getViewModel() {
    return mViewModel;
  }

  private Class<VM> getVMClass() {
    Class clz = getClass();
    Class<VM> vmClz = null;
    // 遍历所有父类
    while (vmClz == null && clz != null) {
      vmClz = getVMClass(clz);
      clz = clz.getSuperclass();
    }
    if (vmClz == null) {
      vmClz = (Class<VM>) MBaseViewModel.class;
    }
    return vmClz;
  }

  //设置观察者
  public abstract void createObserver();

  public void registerLoadingEvent() {
    // The event is cast to Boolean: true shows the dialog, false hides it; it is observed with
    // this activity as owner.
    mViewModel.getLoadingEvent().observe(this, event -> onLoadingChanged((Boolean) event));
  }

  public void showLoading() {
    // Closes any earlier dialog first so repeated true events do not stack dialogs.
    hideLoading();
    loadingDialog = LoadingDialog.show(getContext());
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private void onLoadingChanged(Boolean event) {
    if (event) {
      showLoading();
    } else {
      hideLoading();
    }
  }

}
