/*
 * Builds ParkingVehicleBindingAddViewModel instances for Hilt's ViewModel support, taking an
 * Application and a ParkingVehicleBindingAddModel from their providers on each create call.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ParkingVehicleBindingAddModel;

import javax.inject.Provider;

public final class ParkingVehicleBindingAddViewModel_AssistedFactory implements ViewModelAssistedFactory<ParkingVehicleBindingAddViewModel> {
  /**
   * Providers are kept instead of instances, so the dependencies are resolved only when a view
   * model is created.
   */
  private final Provider<Application> application;

  private final Provider<ParkingVehicleBindingAddModel> model;

  public ParkingVehicleBindingAddViewModel_AssistedFactory(Provider<Application> application,
      Provider<ParkingVehicleBindingAddModel> model) {
    this.application = application;
    this.model = model;
  }

  @Override
  @NonNull
  public ParkingVehicleBindingAddViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored; no saved state reaches the view model.
    return new ParkingVehicleBindingAddViewModel(application.get(), model.get());
  }
}
