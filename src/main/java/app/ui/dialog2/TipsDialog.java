/*
 * Short tip dialog that shows an icon and a label and then closes itself. show displays it and
 * starts a Timer that dismisses it after two seconds, then cancels the timer. The icon is given as
 * a drawable resource id.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.megvii.common.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提示对话框—轻提示
 */
public class TipsDialog extends Dialog {

    private ImageView imageView;
    private TextView nameTv;

    public TipsDialog(@NonNull Context context, String name, int resourceId) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_tips);
        imageView = (ImageView) findViewById(R.id.imageView);
        nameTv = (TextView) findViewById(R.id.nameTv);

        imageView.setImageResource(resourceId);
        nameTv.setText(name);
    }

    public static TipsDialog show(@NonNull Context context, String name, int resourceId) {
        final TipsDialog tipsDialog = new TipsDialog(context, name, resourceId);

        // An outside touch can close it before the timer fires.
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.show();

        // The Timer runs its task on its own background thread, not on the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the dismiss if the user already closed it by touching outside.
                if (tipsDialog.isShowing())
                    tipsDialog.dismiss();
                // Cancelling ends the Timer's thread; each show call makes its own timer.
                timer.cancel();
            }
        }, 2000);
        return tipsDialog;
    }


}
