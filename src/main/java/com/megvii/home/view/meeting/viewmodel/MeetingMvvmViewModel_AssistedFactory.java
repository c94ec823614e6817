/*
 * Builds MeetingMvvmViewModel instances for Hilt from an injected Application and model.
 */
package com.megvii.home.view.meeting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.megvii.home.view.meeting.model.MeetingMvvmModel;

import javax.inject.Provider;

public final class MeetingMvvmViewModel_AssistedFactory implements ViewModelAssistedFactory<MeetingMvvmViewModel> {
  private final Provider<Application> application;
  private final Provider<MeetingMvvmModel> model;

  public MeetingMvvmViewModel_AssistedFactory(Provider<Application> application,
      Provider<MeetingMvvmModel> model) {this.application = application;
    this.model = model;
  }

  @NonNull
  @Override
  public MeetingMvvmViewModel create(SavedStateHandle handle) {
    // Each create call pulls fresh values from both providers. The SavedStateHandle is not passed
    // on.
    return new MeetingMvvmViewModel(application.get(), model.get());
  }
}
