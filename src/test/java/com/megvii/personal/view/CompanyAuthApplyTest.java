/*
 * Fills the company authentication form from the Me tab's list. The real name comes pre-filled
 * from the profile, and park and company are picked in separate screens. The e-mail suffix follows
 * the chosen company, the certificate type comes from a popup, and a face photo is picked from the
 * album and uploaded. The sent application must carry the typed values, the joined e-mail and the
 * upload's URL. The list then shows one pending row whose detail cancels it, emptying both the
 * list and the backend.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertListPopupWindow;
import backend.Enterprises;
import com.megvii.personal.R;
import device.MediaStoreProvider;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Me tab → 企业认证 → 申请认证: the form with its park and company pickers, rules and face photo,
 * the list with the status, the detail, cancel.
 */
public class CompanyAuthApplyTest extends CompanyAuthCase {

    @Test
    public void anApplicationFromTheFormIsListedUntilCancelled() throws Exception {
        String face = MediaStoreProvider.addImage(host.app, "Camera", "face.jpg", 60, 40);
        openMeTab();
        Activity list = open(main.findViewById(R.id.ll_business));
        Activity form = open(list.findViewById(R.id.btn_add));
        assertEquals("Lily", text(form, R.id.et_real_name));
        pick(form, R.id.ll_choose_park, "二号园区");
        pick(form, R.id.ll_choose_company, "远山数据");
        // Changing the park after choosing 远山数据 clears the company, which belongs to 二号园区; the
        // next line checks the blank field.
        pick(form, R.id.ll_choose_park, "一号园区");
        assertEquals("", text(form, R.id.tv_company));       // another park's companies
        host.pause();
        host.tap(form.findViewById(R.id.ll_choose_company));
        Activity companies = host.next();
        // The first park has two companies (see CompanyAuthCase), so the picker lists both before
        // the search narrows them to one.
        host.waitUntil(() -> names(companies.findViewById(R.id.rv_company)).size() == 2);
        type(companies, R.id.et_search, "云帆");
        host.waitUntil(() -> names(companies.findViewById(R.id.rv_company)).equals(List.of("云帆网络")));
        host.tap(((RecyclerView) companies.findViewById(R.id.rv_company)).getChildAt(0));
        // back delivers the picker's result to the form and resumes it, which fills the company
        // and its e-mail suffix.
        back(form, companies);
        assertEquals("云帆网络", text(form, R.id.tv_company));
        assertEquals("@yunfan.com", text(form, R.id.et_email_suffix));

        type(form, R.id.et_real_name, "李丽");
        type(form, R.id.et_partment, "研发部");
        type(form, R.id.et_email, "lili");
        host.pause();
        host.tap(form.findViewById(R.id.ll_choose_cer));
        RecyclerView types = (RecyclerView) ((AlertListPopupWindow) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.recyclerView);
        // The popup's first entry is 中国居民身份证, sent below as identityType 0.
        host.tap(types.getChildAt(0));
        assertEquals("中国居民身份证", text(form, R.id.tv_cer_type));
        host.pause();
        host.tap(form.findViewById(R.id.btn_submit));
        // Without an ID number the submit is refused by a toast and the form stays.
        assertEquals("请填写证件号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_id_number, "330100199001011234");
        host.pause();
        pickFromAlbum(form, form.findViewById(R.id.iv_face), face);
        // Waits until exactly one upload is recorded and its loading dialog has closed before
        // submitting, so that faceUrl can be compared with that upload.
        host.waitUntil(() -> backend.content.uploads().size() == 1 && !host.dialog().isShowing());    // the upload's loading dialog
        host.pause();
        host.tap(form.findViewById(R.id.btn_submit));
        host.waitUntil(form::isFinishing);
        back(list, form);

        Enterprises.Application sent = backend.enterprises.applications().get(0);
        assertEquals("李丽", sent.realName);
        assertEquals("研发部", sent.orgName);
        // The sent e-mail joins the typed prefix to the company's suffix: lili + @yunfan.com.
        assertEquals("lili@yunfan.com", sent.email);
        assertEquals(0, sent.identityType);
        assertEquals(backend.content.uploads().get(0), sent.faceUrl);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("认证中", text(rows.getChildAt(0), R.id.tv_status));

        Activity detail = open(rows.getChildAt(0));
        host.waitUntil(() -> text(detail, R.id.tv_company).equals("云帆网络"));
        assertEquals("一号园区", text(detail, R.id.tv_park));
        // A pending application shows cancel but hides re-authentication.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_reauth).getVisibility());
        host.tap(detail.findViewById(R.id.btn_cancel));
        host.waitUntil(detail::isFinishing);
        back(list, detail);
        host.waitUntil(() -> rows.getChildCount() == 0);
        assertTrue(backend.enterprises.applications().isEmpty());
    }
}
