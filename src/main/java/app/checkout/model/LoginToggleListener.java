/*
 * Hands each click to LoginActivity.onLoginMethodToggle with the clicked view; the activity given
 * to the constructor is its only state.
 */
package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.LoginActivity;

/**
 * Click listener that toggles the login method in LoginActivity.
 */
public final class LoginToggleListener implements View.OnClickListener {
    public LoginActivity activity;

    public LoginToggleListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLoginMethodToggle(view);
    }
}
