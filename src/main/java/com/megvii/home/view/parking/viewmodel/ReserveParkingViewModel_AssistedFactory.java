/*
 * Lets Hilt build ReserveParkingViewModel through the ViewModelAssistedFactory interface. The
 * factory holds providers for the Application and the model rather than instances. Each create
 * call asks both providers again and passes the results to the view model constructor.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.parking.model.ReserveParkingModel;

import javax.inject.Provider;

public final class ReserveParkingViewModel_AssistedFactory implements ViewModelAssistedFactory<ReserveParkingViewModel> {
  private final Provider<Application> application;

  private final Provider<ReserveParkingModel> model;

  public ReserveParkingViewModel_AssistedFactory(Provider<Application> application,
      Provider<ReserveParkingModel> model) {
    this.application = application;
    this.model = model;
  }

  @NonNull
  @Override
  public ReserveParkingViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not forwarded, because the view model constructor accepts
    // only the application and the model.
    return new ReserveParkingViewModel(application.get(), model.get());
  }
}
