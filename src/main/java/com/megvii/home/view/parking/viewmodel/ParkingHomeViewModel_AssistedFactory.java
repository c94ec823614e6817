/*
 * Builds ParkingHomeViewModel instances for Hilt's ViewModel support, taking an Application and a
 * ParkingHomeModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ParkingHomeModel;

import javax.inject.Provider;

public final class ParkingHomeViewModel_AssistedFactory implements ViewModelAssistedFactory<ParkingHomeViewModel> {
  /**
   * Providers are kept instead of instances, so each dependency is resolved only at creation time.
   */
  private final Provider<Application> application;

  private final Provider<ParkingHomeModel> model;

  public ParkingHomeViewModel_AssistedFactory(Provider<Application> application,
      Provider<ParkingHomeModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public ParkingHomeViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored; the view model starts without any saved state.
    return new ParkingHomeViewModel(application.get(), model.get());
  }
}
