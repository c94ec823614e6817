package com.megvii.modcom.scan;

/*
 * Stand-in for the app's QR code scanner screen, which needs a camera. It has no camera: the
 * code comes from the "code" extra of the Intent that starts it, or is typed into its text
 * field and confirmed. The code goes to the callback given to go(), as the scanner's result.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callback.SuccessCallback;

public class ScanActivity extends Activity {
    /** Intent extra holding the code to return at once. */
    public static final String EXTRA_CODE = "code";

    /** The callback of the scan in progress; one scan runs at a time. */
    private static SuccessCallback pendingCallback;

    public EditText codeInput;

    /** Opens the scanner; the scanned code is passed to callback. */
    public static void go(Activity activity, SuccessCallback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code != null) {
            deliver(code);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(typed)) {
                    deliver(typed);
                }
            }
        });
        layout.addView(codeInput);
        layout.addView(confirm);
        setContentView(layout);
    }

    private void deliver(String code) {
        SuccessCallback callback = pendingCallback;
        pendingCallback = null;
        finish();
        if (callback != null) {
            callback.onSuccess(code);
        }
    }
}
