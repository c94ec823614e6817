/*
 * Builds ReserveHistoryViewModel instances for Hilt's ViewModel support, taking an Application and
 * a ReserveHistoryModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ReserveHistoryModel;

import javax.inject.Provider;

public final class ReserveHistoryViewModel_AssistedFactory implements ViewModelAssistedFactory<ReserveHistoryViewModel> {
  /**
   * Providers are kept instead of instances, so the dependencies are resolved only at creation
   * time.
   */
  private final Provider<Application> application;

  private final Provider<ReserveHistoryModel> model;

  public ReserveHistoryViewModel_AssistedFactory(Provider<Application> application,
      Provider<ReserveHistoryModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public ReserveHistoryViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored, so the view model starts without saved state.
    return new ReserveHistoryViewModel(application.get(), model.get());
  }
}
