/*
 * Translucent dialog that runs the recording animation from construction until dismiss, where the
 * animation is stopped after the dialog closes.
 */
package app.chat.ui.recording;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.megvii.modcom.R;

/**
 * 功能：录音中弹窗
 */
public class RecordingDialog extends Dialog {
    private ImageView imageView;

    public RecordingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog_Translucent);
        setContentView(R.layout.dialog_recording);
        this.imageView = (ImageView) findViewById(R.id.imageView);
        this.imageView.setImageResource(R.drawable.animation_recording);
        ((AnimationDrawable) this.imageView.getDrawable()).start();
    }

    @Override
    public void dismiss() {
        // If the dialog is shown again after dismiss, it shows a stopped animation, because
        // nothing restarts it.
        super.dismiss();
        ((AnimationDrawable) this.imageView.getDrawable()).stop();
    }
}
