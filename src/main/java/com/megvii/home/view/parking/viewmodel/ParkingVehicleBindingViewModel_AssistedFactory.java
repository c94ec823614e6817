/*
 * Builds ParkingVehicleBindingViewModel instances for Hilt's ViewModel support, taking an
 * Application and a ParkingVehicleBindingModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ParkingVehicleBindingModel;

import javax.inject.Provider;

public final class ParkingVehicleBindingViewModel_AssistedFactory implements ViewModelAssistedFactory<ParkingVehicleBindingViewModel> {
  /**
   * Providers are kept instead of instances, so each dependency is resolved only when create is
   * called.
   */
  private final Provider<Application> application;

  private final Provider<ParkingVehicleBindingModel> model;

  public ParkingVehicleBindingViewModel_AssistedFactory(Provider<Application> application,
      Provider<ParkingVehicleBindingModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public ParkingVehicleBindingViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored; the view model gets no saved state.
    return new ParkingVehicleBindingViewModel(application.get(), model.get());
  }
}
