/*
 * Creates MBaseViewModel through its Application-only constructor, using the injected Application
 * provider; the SavedStateHandle is ignored and the view model gets no model.
 */
package com.megvii.common.base.activity_jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MBaseViewModel_AssistedFactory implements ViewModelAssistedFactory<MBaseViewModel> {
  private final Provider<Application> application;

  public MBaseViewModel_AssistedFactory(Provider<Application> application) {
    this.application = application;
  }

  @NonNull
  @Override
  public MBaseViewModel create(SavedStateHandle handle) {
    return new MBaseViewModel(application.get());
  }

}
