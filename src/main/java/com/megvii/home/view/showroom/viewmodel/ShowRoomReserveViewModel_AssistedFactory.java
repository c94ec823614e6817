/*
 * Builds ShowRoomReserveViewModel instances for Hilt's assisted view-model factory. It keeps
 * providers for the Application and the model, and create pulls a current instance from each to
 * construct the view model.
 */
package com.megvii.home.view.showroom.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.showroom.model.ShowRoomReserveModel;

import javax.inject.Provider;

public final class ShowRoomReserveViewModel_AssistedFactory
    implements ViewModelAssistedFactory<ShowRoomReserveViewModel> {
  private final Provider<Application> application;

  private final Provider<ShowRoomReserveModel> model;

  public ShowRoomReserveViewModel_AssistedFactory(Provider<Application> application,
      Provider<ShowRoomReserveModel> model) {
    this.application = application;
    this.model = model;
  }

  @NonNull
  @Override
  public ShowRoomReserveViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument is not passed on, because the view model's constructor takes
    // only the application and the model.
    return new ShowRoomReserveViewModel(application.get(), model.get());
  }
}
