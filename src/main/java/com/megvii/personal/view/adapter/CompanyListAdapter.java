/*
 * Shows Company records as a plain list of names, one row per company, using the
 * adapter_company_list layout. The holder finds the tv_name view once in its constructor, and
 * showData only sets that view's text to the company name, so a row carries no other data.
 */
package com.megvii.personal.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.personal.R;
import com.megvii.personal.model.bean.Company;

public class CompanyListAdapter extends BaseAdapter1<CompanyListAdapter.ViewHolder, Company> {


    public CompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_company_list;
    }

    public class ViewHolder extends BaseViewHolder<Company> {
        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(CompanyListAdapter.this, itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void showData(Company company) {
            nameTv.setText(company.name);
        }
    }
}
