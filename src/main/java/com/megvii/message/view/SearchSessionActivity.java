/*
 * Searches the chat sessions that the IM client already holds in memory. Nothing is loaded up
 * front. Instead, each text change reads the alarm manager's current session list, keeps entries
 * whose title or content contains the query ignoring case, and replaces the ListView adapter's
 * items with them. Tapping a row passes the adapter, the position and the presenter to
 * NavigationUtils.onSessionItemClick.
 */
package com.megvii.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.presenter.ContactNotificationPresenter;
import app.alarm.AlarmMessage;
import app.util2.NavigationUtils;
import app.text.TextHelper;
import app.ui.list.EmptyAlarmListAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;
import com.renvovan.rainbowchat.IMApplication;

import java.util.ArrayList;

@Route(path = "/message/SearchSessionActivity")
public class SearchSessionActivity extends BaseMVVMActivity<ContactNotificationPresenter> implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {


    private EditText et_search;
    private ListView listView;

    /**
     * Its items field is overwritten by each search, so positions in onItemClick refer to the
     * filtered list.
     */
    private EmptyAlarmListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_search_session_new;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint("搜索");

        et_search.addTextChangedListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        listView = findViewById(R.id.main_alarms_list_listView);
        listAdapter = new EmptyAlarmListAdapter(mContext);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after the Editable holds the new text; the other TextWatcher callbacks are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchSession();
    }

    private void searchSession() {
        String value = TextHelper.editTextValue(et_search);
        // Read fresh on every keystroke rather than cached, so sessions added while this screen is
        // open are also searched.
        ArrayList<AlarmMessage> sessions = IMApplication.getInstance(mContext).getIMClientManager().alarmManager.alarms.dataList;
        ArrayList<AlarmMessage> result = new ArrayList<>();
        // For example, query "meet" matches a session titled "Team" whose content is "Meeting at
        // 3", because the content is checked when the title fails. An empty query gives no rows.
        if (sessions != null && !TextUtils.isEmpty(value)) {
            for (AlarmMessage item : sessions) {
                if (item.title.toUpperCase().contains(value.toUpperCase())
                        || item.alarmContent.toUpperCase().contains(value.toUpperCase())) {
                    result.add(item);
                }
            }
        }
        // Items are assigned directly, so notifyDataSetChanged is required to redraw the list.
        listAdapter.items = result;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looking up the session and navigating to it are left to NavigationUtils, which is given
        // the adapter holding the filtered rows.
        NavigationUtils.onSessionItemClick(listAdapter, position, mViewModel);
    }
}
