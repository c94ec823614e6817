/*
 * Fragment base that pulls its MBaseViewModel from the host activity's ViewModelProvider, attaches
 * it to the fragment lifecycle, and shows or hides a loading dialog from the view model's loading
 * event. initBase runs view model creation, then the superclass setup, then createObserver, so
 * observers see a ready mViewModel.
 */
package com.megvii.common.base.activity;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog2.LoadingDialog;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 需要MVVM使用该
 */

public abstract class BaseMVVMJetFragment<VM extends MBaseViewModel> extends BaseRefreshFragment {
  public VM mViewModel;
  private LoadingDialog loadingDialog;

  @Override
  public void initBase() {
    initViewModel();
    super.initBase();
    createObserver();
  }

  public VM createViewModel() {
    // Scoped to mContext, the host activity, so fragments of one activity asking for the same
    // class share one instance; mContext must already be set when initBase runs.
    return (VM) new ViewModelProvider(mContext).get(getVMClass());
  }

  public VM getViewModel() {
    return mViewModel;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    hideLoading();
    if (mViewModel != null) {
      // Only this fragment's lifecycle observer is removed; the view model itself stays in the
      // activity's store.
      getLifecycle().removeObserver(mViewModel);
      mViewModel = null;
    }
  }

  /**
   * Walks from the concrete class up the superclasses and takes the first generic argument
   * assignable to MBaseViewModel, falling back to MBaseViewModel itself.
   */
  private Class getVMClass() {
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

  //设置观察者
  public abstract void createObserver();

  public void registerLoadingEvent() {
    // Bound to the view lifecycle owner, so the observer stops when the fragment's view is
    // destroyed; getViewLifecycleOwner needs the view to exist when this runs.
    mViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), isSHow -> onLoadingChanged((Boolean) isSHow));
  }

  public void showLoading() {
    hideLoading();
    loadingDialog = LoadingDialog.show(getContext());
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private void onLoadingChanged(Boolean isSHow) {
    if (isSHow) {
      showLoading();
    } else {
      hideLoading();
    }
  }
}
