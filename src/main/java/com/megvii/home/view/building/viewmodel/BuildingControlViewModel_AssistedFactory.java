package com.megvii.home.view.building.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.building.model.BuildingControlModel;

import javax.inject.Provider;

/**
 * Creates BuildingControlViewModel instances for Hilt's ViewModel support, taking the Application
 * and BuildingControlModel from injected providers. The SavedStateHandle passed to create is
 * ignored because the view model's constructor takes no such argument.
 */
public final class BuildingControlViewModel_AssistedFactory
    implements ViewModelAssistedFactory<BuildingControlViewModel> {
  private final Provider<Application> application;

  private final Provider<BuildingControlModel> model;

  public BuildingControlViewModel_AssistedFactory(Provider<Application> application,
      Provider<BuildingControlModel> model) {
    this.application = application;
    this.model = model;
  }

  @NonNull
  @Override
  public BuildingControlViewModel create(SavedStateHandle handle) {
    // The providers are asked again on each call, so whether view models share one model depends
    // on how the model is provided.
    return new BuildingControlViewModel(application.get(), model.get());
  }
}
