/*
 * Full-screen prompt with a close icon and a confirm button. Either one dismisses the dialog, and
 * only confirm calls the stored callback, passing null.
 */
package patrol.task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.callback.SuccessCallback;

import com.megvii.home.R;

public class StrongCameraDialog extends Dialog implements View.OnClickListener {
    public SuccessCallback callback;

    public StrongCameraDialog(@NonNull Context context, SuccessCallback callback) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_patrol_strong_camera);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so it is already closed when confirm's
        // action starts.
        this.dismiss();
        if (v.getId() == R.id.tv_confirm) {
            callback.onSuccess(null);
        }
    }
}
