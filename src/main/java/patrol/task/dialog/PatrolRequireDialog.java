/*
 * Shows a list of check items in a full-screen dialog. The items are fed through
 * PatrolCheckItemAdapter into a vertically scrolling RecyclerView, and tapping the close icon
 * dismisses the dialog.
 */
package patrol.task.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.CheckItem;
import com.megvii.home.view.patrol.view.adapter.PatrolCheckItemAdapter;

import java.util.List;

public class PatrolRequireDialog extends Dialog implements View.OnClickListener{
    public PatrolRequireDialog(@NonNull Context context, List<CheckItem> itemArray) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_patrol_require);
        findViewById(R.id.iv_close).setOnClickListener(this);

        BaseAdapter<PatrolCheckItemAdapter.ViewHolder, CheckItem> adapter = new PatrolCheckItemAdapter(context);
        RecyclerView recyclerView = findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(itemArray);

    }

    /**
     * Only the close icon is registered with this listener, so every click that reaches this
     * method closes the dialog.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }
}
