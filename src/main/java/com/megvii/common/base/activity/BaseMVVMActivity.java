/*
 * Activity base that creates a BasePresenter-derived presenter by reflection and forwards create,
 * pause, resume and destroy to it. The presenter class is the first generic type argument
 * assignable to BasePresenter found while walking up from the concrete class through its
 * superclasses. It is built through a constructor taking a PresenterView, passing this activity,
 * and getViewModel() is the fallback when that fails.
 */
package com.megvii.common.base.activity;

import android.os.Bundle;

import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMVVMActivity<VM extends BasePresenter> extends BaseCameraActivity {
  public VM mViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Created before super.onCreate so the presenter already exists during the superclass's create
    // logic; its own onCreate is called afterward.
    initViewModel();
    super.onCreate(savedInstanceState);
    if (mViewModel != null) {
      mViewModel.onCreate();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mViewModel != null) {
      mViewModel.onDestory();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mViewModel != null) {
      mViewModel.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mViewModel != null) {
      mViewModel.onResume();
    }
  }

  /**
   * Checks one class's generic superclass; a parameterized argument such as Foo<Bar> is reduced to
   * its raw class Foo before the check; returns null when nothing matches.
   */
  private Class getVMClass(Class clz) {
    Type genType = clz.getGenericSuperclass();
    if (genType instanceof ParameterizedType) {
      Type[] types = ((ParameterizedType) genType).getActualTypeArguments();
      for (Type type : types) {
        if (type instanceof Class) {
          Class<?> classType = (Class) type;
          if (BasePresenter.class.isAssignableFrom(classType)) {
            return classType;
          }
        } else if (type instanceof ParameterizedType) {
          type = ((ParameterizedType) type).getRawType();
          if (type instanceof Class) {
            Class<?> classType = (Class) type;
            if (BasePresenter.class.isAssignableFrom(classType)) {
              return classType;
            }
          }
        }
      }
    }
    return null;
  }

  @SuppressWarnings("TryWithIdenticalCatches")
  private void initViewModel() {
    Class<VM> clazz;
    clazz = getVMClass();
    try {
      mViewModel = clazz.getConstructor(PresenterView.class).newInstance(this);
    } catch (Exception e) {
      // Any reflection failure, such as no matching constructor or an abstract class, falls back
      // to getViewModel(), which yields null unless overridden, and then every lifecycle call is
      // skipped.
      mViewModel = getViewModel();
    }
  }

  public VM getViewModel() {
    return null;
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
      // With no match anywhere in the hierarchy, BasePresenter itself is used.
      vmClz = (Class<VM>) BasePresenter.class;
    }
    return vmClz;
  }
}
