/*
 * Binds EnterpriseInfo records to rows of the adapter_company_auth layout, each row showing the
 * enterprise name, its status text and a marker for the default enterprise. The ViewHolder looks
 * up the three text views once in its constructor, and showData refreshes them for whichever
 * record it is handed.
 */
package com.megvii.personal.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import personal.enterprise.model.EnterpriseInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.personal.R;

public class CompanyAuthAdapter extends BaseAdapter1<CompanyAuthAdapter.ViewHolder, EnterpriseInfo> {


    public CompanyAuthAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_company_auth;
    }

    public class ViewHolder extends BaseViewHolder<EnterpriseInfo> {

        private TextView nameTv;
        private TextView statusTv;
        private TextView tv_default;

        public ViewHolder(View itemView) {
            super(CompanyAuthAdapter.this, itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
        }

        @Override
        public void showData(EnterpriseInfo info) {
            nameTv.setText(info.enterpriseName);
            statusTv.setText(info.getStatusName());
            // GONE rather than INVISIBLE, so rows for non-default records keep no blank space
            // where the marker would sit.
            tv_default.setVisibility(info.isDefault() ? View.VISIBLE : View.GONE);
        }

    }
}
