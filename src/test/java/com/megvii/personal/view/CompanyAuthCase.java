package com.megvii.personal.view;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.personal.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/** Two parks with their companies, and the steps of the authentication form (CompanyAuthApplyTest, CompanyAuthReviewTest). */
public abstract class CompanyAuthCase extends MeTabCase {

    @Before
    public void parks() {
        backend.enterprises.addPark("p1", "一号园区", "c1", "星河科技", "xinghe.com", "c2", "云帆网络", "yunfan.com");
        backend.enterprises.addPark("p2", "二号园区", "c3", "远山数据", "yuanshan.com");
    }

    /** Applies for a company of the first park through the form, back on the list. */
    void apply(Activity list, String company) {
        host.pause();
        Activity form = open(list.findViewById(R.id.btn_add));
        pick(form, R.id.ll_choose_park, "一号园区");
        pick(form, R.id.ll_choose_company, company);
        host.pause();
        host.tap(form.findViewById(R.id.btn_submit));
        host.waitUntil(form::isFinishing);
        back(list, form);
    }

    /** Opens a picker from the form and taps the row of that name. */
    void pick(Activity form, int row, String name) {
        host.pause();
        host.tap(form.findViewById(row));
        Activity picker = host.next();
        RecyclerView rows = picker.findViewById(R.id.rv_company);
        host.waitUntil(() -> names(rows).contains(name));
        host.tap(rows.getChildAt(names(rows).indexOf(name)));
        back(form, picker);
    }

    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.tv_name));
        }
        return names;
    }
}
