/*
 * Binds the phone and password fields of the password-login form inside a given root view. Each
 * field gets a PasswordFieldHelper tied to its delete icon, and the password helper also gets the
 * eye icon. The holder registers itself as both helpers' text listener and reports each change to
 * an optional InputChangeListener as the current phone and password pair. Form validity is
 * delegated to LoginActivity.isNull.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.input.InputChangeListener;
import app.input.PasswordFieldHelper;

import com.megvii.login.R;
import com.megvii.login.view.LoginActivity;

public class LoginFieldsHolder implements PasswordFieldHelper.TextChangeListener {
    public LoginActivity loginActivity;
    public View rootView;
    public TextView countryCodeView;
    public EditText phoneInput;
    public ImageView phoneDeleteView;
    public PasswordFieldHelper phoneWatcher;
    public EditText passwordInput;
    public ImageView passwordDeleteView;
    public ImageView passwordEyeView;
    public PasswordFieldHelper passwordWatcher;
    /**
     * Assigned after construction; while it is null, text changes are simply dropped.
     */
    public InputChangeListener listener;

    public LoginFieldsHolder(View root, LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        this.rootView = root;
        countryCodeView = root.findViewById(R.id.tv_country_code);
        phoneDeleteView = root.findViewById(R.id.iv_phone_delete);
        phoneInput = root.findViewById(R.id.et_phone);
        // The phone field has no eye icon, so null is passed for it.
        phoneWatcher = new PasswordFieldHelper(phoneInput, phoneDeleteView, null);
        phoneWatcher.textChangeListener = this;
        passwordInput = root.findViewById(R.id.et_password);
        passwordDeleteView = root.findViewById(R.id.iv_password_delete);
        passwordEyeView = root.findViewById(R.id.iv_password_eye);
        passwordWatcher = new PasswordFieldHelper(passwordInput, passwordDeleteView, passwordEyeView);
        passwordWatcher.textChangeListener = this;
    }

    public boolean isPhoneVisible() {
        // Checks the whole root, not the phone field alone; both INVISIBLE and GONE give false.
        return rootView.getVisibility() == View.VISIBLE;
    }

    public boolean isFormValid() {
        // The phone is checked first; the password is only checked when the phone passes.
        if (loginActivity.isNull(phoneInput, false)) return false;
        return !loginActivity.isNull(passwordInput, false);
    }


    @Override
    public void onTextChanged(String text) {
        // The changed text is ignored; both helpers are re-read so the listener always receives
        // both current values, whichever field changed.
        if (listener != null)
            listener.onInputChange(phoneWatcher.getText(), passwordWatcher.getText());
    }
}
