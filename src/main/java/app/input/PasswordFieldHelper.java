/*
 * Ties an EditText to a clear button and an optional eye button that switches the field between
 * two password input types. The constructor registers this object as the field's text watcher and
 * as click listener on both buttons, so it must be built after the views exist. Each text change
 * hides the clear button when the field is empty and forwards the text to the optional
 * textChangeListener. Clicking the clear button empties the field, which runs the same text-change
 * path again. Any other click toggles the input type, transformation, typeface, eye icon and
 * cursor position together.
 */
package app.input;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.text.TextHelper;

import com.megvii.modcom.R;

/**
 *
 * 输入框密码（+清除+小眼睛）
 *
 */

public class PasswordFieldHelper implements TextWatcher, View.OnClickListener {

    public EditText editText;
    public View clearButton;
    public ImageView eyeButton;
    /**
     * Only the eye button may be null; the clear button always gets a listener.
     */
    public PasswordFieldHelper(EditText etInput, View btnClean, ImageView ivEye) {
        this.editText=etInput;
        this.clearButton=btnClean;
        this.eyeButton=ivEye;

        etInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        if (ivEye != null) {
            ivEye.setOnClickListener(this);
            ivEye.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional receiver for the field's text after every edit.
     */
    public interface TextChangeListener {

        void onTextChanged(String text);
    }
    public TextChangeListener textChangeListener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {

        // The value comes from TextHelper, while getText and isEmpty below trim the raw text
        // themselves.
        String text = TextHelper.editTextValue(editText);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift as it empties or fills.
        int visibility = TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE;
        clearButton.setVisibility(visibility);

        // Read into a local once, so a listener replaced mid-call is neither skipped nor called
        // twice.
        TextChangeListener listener = textChangeListener;
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            // Setting empty text fires afterTextChanged, which hides the clear button and sends an
            // empty string to the listener.
            editText.setText("");
        } else {
            // The current state comes from an exact input-type match, so the first click on a
            // field with any other type takes the else branch.
            if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The typeface is reset in both branches so the font stays the same after the
                // input type changes.
                editText.setTypeface(Typeface.DEFAULT);
                eyeButton.setImageResource(R.mipmap.icon_eye);
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setTypeface(Typeface.DEFAULT);
                eyeButton.setImageResource(R.mipmap.icon_eye_open);
            }

            // Puts the cursor back at the end of the text after the toggle.
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
