/*
 * Dialog that shows a paid amount with a currency sign and a booth name with a payee label, and
 * closes when the return view is tapped; both texts are set only once, in the constructor.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.megvii.personal.R;

public class PaySuccessDialog extends Dialog implements View.OnClickListener{
    /**
     * The layout must be set before the lookups below, because findViewById returns null for views
     * that are not in the content view yet.
     */
    public PaySuccessDialog(@NonNull Context context,String payMoney,String boothName) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_pay_success);
        findViewById(R.id.tv_return).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_pay_money)).setText("￥"+payMoney);
        ((TextView)findViewById(R.id.tv_booth_name)).setText("收款人："+boothName);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
