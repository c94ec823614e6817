/*
 * Fragment base that instantiates its presenter by reflection just before the superclass's
 * onActivityCreated, so the presenter exists during the setup that runs there.
 */
package com.megvii.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 需要MVVM使用该
 */

public abstract class BaseMVVMFragment<VM extends BasePresenter> extends BaseRefreshFragment {
  public VM mViewModel;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    initViewModel();
    super.onActivityCreated(savedInstanceState);
  }

  @SuppressWarnings("unchecked")
  private void initViewModel() {
    // Only the immediate generic superclass's first type argument is read, so the presenter type
    // must be declared on the class that directly extends this one.
    Type type = getClass().getGenericSuperclass();
    Class<VM> clazz;
    if (type instanceof ParameterizedType) {
      clazz = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
    } else {
      clazz = (Class<VM>) BasePresenter.class;
    }
    try {
      //直接创建需要泛型修饰
      mViewModel = clazz.getConstructor(PresenterView.class).newInstance(this);
    } catch (Exception e) {
      // On failure mViewModel stays null and only the stack trace is printed.
      e.printStackTrace();
    }
  }
}
