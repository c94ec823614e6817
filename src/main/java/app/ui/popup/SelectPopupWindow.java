/*
 * Titled selection popup that lists adapter items vertically, with a close icon, over a tinted
 * background. The base constructor runs first, so the title and adapter are stored before this
 * constructor calls initView itself.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;

public class SelectPopupWindow extends BasePopupWindow {

    private ImageView img_close;
    private RecyclerView recyclerView;
    private BaseAdapter1 adapter;
    private TextView mTitleTv;
    private String title;

    public SelectPopupWindow(final Activity context, BaseAdapter1 adapter) {
        // Passes an empty title, so the layout's own title text stays.
        this(context, "", adapter);
    }

    public SelectPopupWindow(final Activity context, String title, BaseAdapter1 adapter) {
        super(context);
        this.title = title;
        this.adapter = adapter;
        // Called here rather than by the base constructor, because it needs the title and adapter
        // just stored.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_main;
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        img_close = (ImageView) findViewById(R.id.img_close);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        // A null or empty title leaves the layout's title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    @Override
    public Drawable getWindowBackground() {
        // Called from the base constructor before subclass fields are set, so it must not read
        // instance state.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        return dw;
    }
}
