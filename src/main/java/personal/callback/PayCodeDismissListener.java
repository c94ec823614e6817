package personal.callback;

import android.content.DialogInterface;

import com.megvii.personal.view.MyPayCodeActivity.PayCodeActivityHandler;

public class PayCodeDismissListener implements DialogInterface.OnDismissListener {
    public final PayCodeActivityHandler host;

    public PayCodeDismissListener(PayCodeActivityHandler host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, cancel included, and hands control back to the owning
        // activity's listenerPayResult.
        host.owner.listenerPayResult();
    }
}
