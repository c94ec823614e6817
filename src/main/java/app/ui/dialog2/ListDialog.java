/*
 * Dialog that shows a caller's adapter in a vertical RecyclerView. The static show builds it,
 * binds the adapter, lets an outside touch cancel it and displays it in one call.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;

/**
 * 列表项对话框
 */
public class ListDialog extends Dialog {

    private RecyclerView recyclerView;

    public ListDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
        // The layout must be set before findViewById, or the lookup returns null.
        setContentView(R.layout.dialog_list_radius);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static ListDialog show(Context context, BaseAdapter1 adapter) {
        ListDialog dialog = new ListDialog(context);
        // The adapter is bound before show(), so the list is filled when the dialog first appears.
        dialog.setAdapter(adapter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Returns this for chaining, and can be called after show() to swap the list contents.
     */
    public ListDialog setAdapter(BaseAdapter1 adapter) {
        recyclerView.setAdapter(adapter);
        return this;
    }
}
