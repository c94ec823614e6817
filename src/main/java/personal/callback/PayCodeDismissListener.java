/*
 * When the dialog it is attached to is dismissed, hands control back to the pay-code activity by
 * calling its listenerPayResult method.
 */
package personal.callback;

import android.content.DialogInterface;

import com.megvii.personal.view.MyPayCodeActivity;

public class PayCodeDismissListener implements DialogInterface.OnDismissListener {
    public final MyPayCodeActivity owner;

    public PayCodeDismissListener(MyPayCodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.listenerPayResult();
    }
}
