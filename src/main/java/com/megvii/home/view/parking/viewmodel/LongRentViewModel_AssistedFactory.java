/*
 * Builds LongRentViewModel instances for Hilt's ViewModel support, taking an Application and a
 * LongRentModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.LongRentModel;

import javax.inject.Provider;

public final class LongRentViewModel_AssistedFactory implements ViewModelAssistedFactory<LongRentViewModel> {
  /**
   * Providers are kept instead of instances, so both dependencies are resolved only when a view
   * model is created.
   */
  private final Provider<Application> application;

  private final Provider<LongRentModel> model;

  public LongRentViewModel_AssistedFactory(Provider<Application> application,
      Provider<LongRentModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public LongRentViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored, so the view model starts without saved state.
    return new LongRentViewModel(application.get(), model.get());
  }
}
