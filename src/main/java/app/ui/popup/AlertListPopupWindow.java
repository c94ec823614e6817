/*
 * Popup that lists adapter items in a RecyclerView, with an optional cancel button over a tinted
 * background. The base constructor runs first and calls getWindowBackground before this class's
 * fields are set. Each constructor here then stores the flag, adapter and orientation before it
 * calls initView, so initView sees them.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;

public class AlertListPopupWindow extends BasePopupWindow {
    private RecyclerView recyclerView;
    private BaseAdapter1 adapter;
    private boolean showCancelBtn;
    /**
     * Default used by the first constructor; the second overrides it before initView runs.
     */
    private int orientation=RecyclerView.VERTICAL;

    public AlertListPopupWindow(final Activity context, boolean showCancelBtn, BaseAdapter1 adapter) {
        super(context);
        this.showCancelBtn=showCancelBtn;
        this.adapter = adapter;
        // initView runs here, not in the base constructor, because it reads the fields just
        // assigned.
        initView();
    }

    public AlertListPopupWindow(final Activity context, boolean showCancelBtn, int orientation, BaseAdapter1 adapter) {
        super(context);
        this.showCancelBtn = showCancelBtn;
        this.adapter = adapter;
        this.orientation=orientation;
        initView();
        // Only the constructor that takes an orientation shows the split line.
        findViewById(R.id.split_line).setVisibility(View.VISIBLE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.alert_list_dialog;
    }

    @Override
    public void initView() {
        View btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // LinearLayoutManager rejects any value other than RecyclerView.HORIZONTAL or VERTICAL
        // with IllegalArgumentException.
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Drawable getWindowBackground() {
        // Called from the base constructor before subclass fields are set, so it must not read
        // instance state.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        return dw;
    }
}
