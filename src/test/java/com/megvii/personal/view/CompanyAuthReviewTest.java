/*
 * Submits applications for both companies of the first park, and the backend reviews the first
 * with status 1 and the second with status 3. The list, reopened, shows their labels, with the
 * later application first. The timed-out one is re-applied from its detail, approved, and made the
 * default company; clearing that default afterwards is refused. Returning to the Me tab refetches
 * the user, whose company now shows the work card as generated.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Enterprises;
import com.megvii.personal.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Me tab → 企业认证: reviewed applications, one re-applied after its email timed out, another made the default company. */
public class CompanyAuthReviewTest extends CompanyAuthCase {

    @Test
    public void reviewedApplicationsAreReappliedOrMadeTheDefault() {
        openMeTab();
        Activity list = open(main.findViewById(R.id.ll_business));
        apply(list, "星河科技");
        apply(list, "云帆网络");
        List<Enterprises.Application> sent = backend.enterprises.applications();
        backend.enterprises.review(sent.get(0).id, 1);
        // Status 3 is shown below as 邮件超时 and status 1 as 认证通过.
        backend.enterprises.review(sent.get(1).id, 3);
        list.finish();
        list = open(main.findViewById(R.id.ll_business));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("邮件超时", text(rows.getChildAt(0), R.id.tv_status));
        assertEquals("认证通过", text(rows.getChildAt(1), R.id.tv_status));
        // The only approved application is flagged as the default on its row.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_default).getVisibility());

        Activity timedOut = open(rows.getChildAt(0));
        host.waitUntil(() -> timedOut.findViewById(R.id.btn_reauth).getVisibility() == View.VISIBLE);
        host.tap(timedOut.findViewById(R.id.btn_reauth));
        host.waitUntil(timedOut::isFinishing);
        back(list, timedOut);
        host.waitUntil(() -> text(rows.getChildAt(0), R.id.tv_status).equals("认证中"));

        backend.enterprises.review(sent.get(1).id, 1);
        // Before the switch, the user's first enterprise is c1, the one approved first.
        assertEquals("c1", user.enterprises.get(0).get("id"));
        Activity second = open(rows.getChildAt(0));
        host.waitUntil(() -> second.findViewById(R.id.ll_default_set).getVisibility() == View.VISIBLE);
        host.tap(second.findViewById(R.id.iv_default_set));
        // The toggle's tag turns "1" once the default is saved; the user's enterprises then list
        // c2 first.
        host.waitUntil(() -> "1".equals(second.findViewById(R.id.iv_default_set).getTag()));
        assertEquals("c2", user.enterprises.get(0).get("id"));
        host.tap(second.findViewById(R.id.iv_default_set));
        // Tapping again would leave no default company, so it is refused with a toast.
        assertEquals("必须保留一个默认企业", ShadowToast.getTextOfLatestToast());

        // the Me tab fetches the user again: a company now, so the work card is there
        second.finish();
        list.finish();
        host.resume(main);
        host.waitUntil(() -> text(main, R.id.tv_card).equals("已生成"));
    }
}
