/*
 * Row that shows a page of suggested items in a nested two-column grid, with a "change" control to
 * request another page. Both kinds of taps are debounced through CommonUtils.isFastClick and
 * turned into EventManager posts rather than handled here. The "customer_change" event carries the
 * outer message. The "customer_guess_you_want" event carries the tapped inner item. showData hands
 * the message's datas to the inner adapter and toggles the change control from the page count.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.util.event.EventManager;
import app.chat.message.PagedMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.MessageLinksItemAdapter;

public class MessageLinksVH extends BaseMessageVH<PagedMessage> implements OnViewItemClickListener, View.OnClickListener {
    private PagedMessage data;
    private RecyclerView recyclerView;
    private LinearLayout ll_change;
    private MessageLinksItemAdapter linkDataAdapter;

    public MessageLinksVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        ll_change.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The inner grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every inner item gets a dp_6 inset on all four sides, so the gap between
                // neighbouring items is twice that size.
                int px = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
                outRect.set(px, px, px, px);
            }
        });
        // The inner adapter is built once per holder from the outer adapter's context and reused
        // across binds.
        linkDataAdapter = new MessageLinksItemAdapter(adapter.mContext);
        linkDataAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(linkDataAdapter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any event is posted.
        if (CommonUtils.isFastClick())
            return;
        // The item is looked up in the outer adapter at this holder's current layout position, not
        // taken from the stored data field.
        EventManager.getInstance().post("customer_change", adapter.getItem(getLayoutPosition()));
    }

    @Override
    public void onItemClick(View v, int position) {
        if (CommonUtils.isFastClick())
            return;
        // position indexes the inner adapter's list.
        EventManager.getInstance().post("customer_guess_you_want", linkDataAdapter.getItem(position));
    }

    @Override
    public void showData(PagedMessage data) {
        super.showData(data);
        this.data = data;

        linkDataAdapter.setDataList(data.datas);
        // The change control shows only when pages is not exactly 1, which includes 0.
        if (data.pages == 1) {
            ll_change.setVisibility(View.GONE);
        } else {
            ll_change.setVisibility(View.VISIBLE);
        }
    }

}
