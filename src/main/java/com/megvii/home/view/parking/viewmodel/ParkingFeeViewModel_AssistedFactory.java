/*
 * Builds ParkingFeeViewModel instances for Hilt's ViewModel support, taking an Application and a
 * ParkingFeeModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ParkingFeeModel;

import javax.inject.Provider;

public final class ParkingFeeViewModel_AssistedFactory implements ViewModelAssistedFactory<ParkingFeeViewModel> {
  /**
   * Providers are kept instead of instances, so both dependencies are resolved only when create
   * runs.
   */
  private final Provider<Application> application;

  private final Provider<ParkingFeeModel> model;

  public ParkingFeeViewModel_AssistedFactory(Provider<Application> application,
      Provider<ParkingFeeModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public ParkingFeeViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored; the view model gets no saved state.
    return new ParkingFeeViewModel(application.get(), model.get());
  }
}
