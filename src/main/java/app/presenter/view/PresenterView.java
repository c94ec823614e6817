/*
 * Contract a presenter uses to reach its screen: a message dialog, the Context for dialogs and
 * navigation, and toast display.
 */
package app.presenter.view;

import android.content.Context;

import app.ui.dialog2.MessageDialog;

public interface PresenterView {

    MessageDialog getDialog();

    Context getContext();

    void showToast(String msg);
}
