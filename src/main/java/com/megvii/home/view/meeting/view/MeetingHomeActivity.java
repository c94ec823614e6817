/*
 * Shows a two-column grid of four meeting-room entries and routes each tap by its position:
 * booking, my bookings, scan to book and scan to sign in. initData fills the adapter that initView
 * creates, so initView has to run first. Screen results come back through onActivityResult. A 102
 * result with RESULT_OK reopens booking with the returned time and room, and any other result
 * carrying saveRet opens my bookings. Sign-in parses the scanned JSON, sends its id to the view
 * model, shows the outcome in a dialog and closes the activity once it is confirmed.
 */
package com.megvii.home.view.meeting.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.meeting.presenter.MeetingReservePresenter;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.MessageDialog;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.api.AppUtils;
import c.l.c.b.k.context.model.ContentTypeItem;
import c.l.c.b.k.context.model.IconItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.meeting.view.adapter.MeetingReserveHomeAdapter;

import java.util.ArrayList;

@Route(path = "/home/MeetingHomeActivity")
public class MeetingHomeActivity extends BaseMVVMActivity<MeetingReservePresenter> implements View.OnClickListener{
    private RecyclerView rv_list;
    /**
     * Created in initView and filled in initData; calling initData before initView would find it
     * still null.
     */
    private MeetingReserveHomeAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_home;
    }

    @Override
    public void initData() {
        ArrayList<IconItem> menuList = new ArrayList<>();

        menuList.add(new IconItem(getString(R.string.meeting_reserve_home_item1), R.mipmap.bg_meeting_hyyy));
        menuList.add(new IconItem(getString(R.string.meeting_reserve_home_item2), R.mipmap.bg_meeting_wdyd));
        menuList.add(new IconItem(getString(R.string.meeting_reserve_home_item3), R.mipmap.bg_meeting_smyd));
        menuList.add(new IconItem(getString(R.string.meeting_reserve_home_item4), R.mipmap.bg_meeting_smqd));
        mAdapter.setDataList(menuList);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.meeting_room_reserve_title));
        rv_list=findViewById(R.id.rv_list);
        // Two columns, so the four entries form a 2x2 grid.
        rv_list.setLayoutManager(new GridLayoutManager(mContext,2));
        CommonUtils.addItemSpace(rv_list, R.dimen.dp_10);
        mAdapter = new MeetingReserveHomeAdapter(this);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions follow the order in which initData builds menuList: 0 book, 1 my
                // bookings, 2 scan to book, 3 scan to sign in. Changing one order means changing
                // the other.
                switch (position){
                    case 0:
                        // Started with request code 101, so its result reaches onActivityResult.
                        // 101 skips the 102 branch there and only has an effect if the result
                        // carries saveRet.
                        ARouter.getInstance().build("/home/MeetingReserveActivity").navigation(mContext,101);
                        break;
                    case 1:
                        ARouter.getInstance().build("/home/MyMeetingRoomActivity").navigation();
                        break;
                    case 2:
                        // 扫描预定
                        scanReserveMeeting();
                        break;
                    case 3:
                        // Sign-in path: the scan result arrives as an Object and is cast to
                        // String, the scanned text, before handScanSign parses it.
                        AppUtils.requestCamera(mContext, null, new SuccessCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                String codeBean = (String) o;
                                handScanSign(codeBean);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored; this check also keeps the getStringExtra and
        // hasExtra calls below from running on null.
        if (data == null) {
            return;
        }
        // Reopens booking with the returned start, end, room id and room name plus ext_go_type 1.
        // It uses request 101 again, so a later save comes back through the saveRet check.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            ARouter.getInstance().build("/home/MeetingReserveActivity").withString("ext_startTime",data.getStringExtra("ext_startTime"))
                    .withString("ext_endTime",data.getStringExtra("ext_endTime")).withString("ext_id",data.getStringExtra("ext_id")).withString("ext_meetingRoomName",data.getStringExtra("ext_meetingRoomName")).
                    withInt("ext_go_type",1)
                    .navigation(mContext,101);
            // Returning here stops the saveRet check from also running on the 102 result.
            return;
        }
        // 保存成功后打开我的会议室
        if(data.hasExtra("saveRet")){
            ARouter.getInstance().build("/home/MyMeetingRoomActivity").navigation();
        }
    }
    /**
     * 签到，扫码获取id
     */
    private void handScanSign(String codeBean) {

        // The scanned text is parsed as JSON into ContentTypeItem, and its id identifies the
        // meeting to sign in to.
        ContentTypeItem data = CommonUtils.fromJson(codeBean,ContentTypeItem.class);
        // Exceptions thrown while the request is issued, for example from getId if parsing
        // produced null, are logged instead of propagated.
        try {
            mViewModel.meetingReserveSign(data.getId(), new SuccessCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    String title;
                    // Any non-null result counts as a completed sign-in; null gets the message
                    // that the sign-in time was missed.
                    if (o != null) {
                        title="恭喜你，完成签到";
                    } else {
                        title="签到失败，您已错过签到时间。";
                    }
                    // Both outcomes show a single-button dialog, and confirming it closes this
                    // activity.
                    MessageDialog.show(getContext(),
                            "",
                           title,
                            "确定",
                            "",
                            new SuccessCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    MeetingHomeActivity.this.finish();
                                }
                            }
                    );

                }
            });

        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
    /**
     * 扫码预定
     */
    public final void scanReserveMeeting() {
        // ScanCodeCallback receives this activity so it can reach mViewModel once the scan
        // finishes.
        AppUtils.requestCamera(mContext, null, new ScanCodeCallback(this));
    }

}
