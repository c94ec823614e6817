/*
 * Lets the user search places by keyword and returns the tapped result to the caller. Each edit of
 * the search box starts an asynchronous AMap POI search for the first page of 20 results. The
 * search is limited to the city of the last known location and a 10000 m radius around it, when
 * one is available. The listener refills mList, which is the same list the adapter shows. mQuery
 * always holds the latest query, and any result whose query does not equal it is dropped, so late
 * replies to earlier keystrokes cannot overwrite newer results. showContent switches between the
 * list, an empty-state hint and a loading spinner. A tapped PoiItem goes back under the extra
 * "searchInfo" with RESULT_OK.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.chat.LocationHelper;
import app.location.chat.ResultCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.SearchLocationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationActivity extends DataLoadableActivity {
    /**
     * The three display states that showContent makes mutually exclusive.
     */
    public enum ContentType {
        data, noData, progress
    }

    private final String TAG = SearchLocationActivity.class.getSimpleName();

    /**
     * Supplies the city and coordinates that narrow each search. When null, onResume tries to
     * restore it from saved JSON, and searches run unbounded if that fails.
     */
    public AMapLocation location;   // 为空时从SharedPreferences中恢复
    private Gson gson;

    private Button mIvBack;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;

    private View mLayoutOfNoData;
    private TextView mHintViewOfNoData;

    private ImageView mProgressView;
    private Animation mProgressViewAnimation;

    //当前页面所需数据
    private List<PoiItem> mList;

    /**
     * Both are replaced on every search. mQuery is also the token that decides whether an arriving
     * result is still current.
     */
    private PoiSearch mPoiSearch;
    private PoiSearch.Query mQuery;

    // 列表适配器
    private SearchLocationListAdapter mSearchAddressAdapter;


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.chatting_get_location_search_activity);

        mIvBack = (Button) findViewById(R.id.chatting_location_search_activity_iv_back);
        mEtSearch = (EditText) findViewById(R.id.chatting_location_search_activity_et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.chatting_location_search_activity_recyclerview);

        mProgressViewAnimation = AnimationUtils.loadAnimation(this, R.anim.widget_loading_big1);
        mProgressView = (ImageView) findViewById(R.id.chatting_location_search_activity_progress_view);
        mLayoutOfNoData = findViewById(R.id.chatting_location_search_activity_nodata_LL);
        mHintViewOfNoData = (TextView) findViewById(R.id.chatting_location_search_activity_nodata_hintView);

        // This one list instance is shared with the adapter. It is only cleared and refilled in
        // place, then passed back through setList.
        mList = new ArrayList<>();
        mSearchAddressAdapter = new SearchLocationListAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSearchAddressAdapter);

        gson = new Gson();

        // 键盘自动弹出
        try {
            // Focuses the box and keeps the soft keyboard showing; a failure here is only logged
            // and the screen still works.
            mEtSearch.requestFocus();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    @Override
    public void initListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.chatting_location_search_activity_iv_back) {
                    finish();
                }
            }
        });

        // 输入框内容改变
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so each keystroke starts a new search; earlier searches are
            // not cancelled but are ignored through mQuery.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() == 0) {
                        // Nulling mQuery makes any search still in flight fail the equals check in
                        // the listener, so the cleared list stays empty.
                        mQuery = null;
                        mList.clear();
                        mSearchAddressAdapter.setList(mList, "");
                        showContent(ContentType.data);
                    } else {
                        // With a location, the search uses its city and a bound around its
                        // coordinates; without one, it uses an empty city and no bound.
                        if (location != null) {
                            // 根据关键字搜索
                            doGetAddressListBySearchQuery(s.toString(), location.getCity(), new LatLonPoint(location.getLatitude(), location.getLongitude()));
                        } else {
                            // 根据关键字搜索
                            doGetAddressListBySearchQuery(s.toString(), "", null);
                        }
                    }
                }
            }
        });

        // 列表条目点击监听
        mSearchAddressAdapter.setOnItemClickLisenter(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // The position comes from the adapter and indexes mList, which the adapter
                // displays.
                PoiItem searchInfo = mList.get(position);
                if (searchInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("searchInfo", searchInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    private PoiSearch.OnPoiSearchListener mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int code) {
            // 1000 is the success code of the AMap search API; other codes are turned into a hint
            // text by LocationHelper.
            if (code == 1000) {
                if (result != null && result.getQuery() != null) {
                    // Results for any query other than the current one are silently dropped and
                    // leave the screen as it is.
                    if (result.getQuery().equals(mQuery)) {
                        showContent(ContentType.data);
                        if (mList != null) {
                            mList.clear();
                        }
                        // The spinner has already been replaced by the list state above; an empty
                        // result then switches to the hint instead.
                        if (result.getPois().size() > 0) {
                            mList.addAll(result.getPois());
                            if (mSearchAddressAdapter != null) {
                                // The adapter receives the current trimmed box text along with the
                                // refilled list.
                                mSearchAddressAdapter.setList(mList, mEtSearch.getText().toString().trim());
                                // 滚动到顶部
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        } else {
                            showHintContent("没有找到您想要的位置");
                        }
                    }
                } else {
                    showHintContent("没有返回正确的结果");
                }
            } else {
                showHintContent(LocationHelper.getSearchErrorMessage(code));
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int code) {
        }
    };

    // 根据关键字搜索地址列表
    public void doGetAddressListBySearchQuery(String keyword, String city, LatLonPoint latlng) {
        mQuery = new PoiSearch.Query(keyword, "", city);
        mQuery.setPageSize(20);
        mQuery.setPageNum(0);
        // If the constructor throws, the error text is shown and no search starts, but mQuery
        // already refers to the abandoned query.
        try {
            mPoiSearch = new PoiSearch(this, mQuery);
        } catch (AMapException e) {
            e.printStackTrace();
            showHintContent(e.getErrorMessage());
            return;
        }
        mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
        if (latlng != null) {
            // The bound is a circle of radius 10000 m around the given point.
            mPoiSearch.setBound(new PoiSearch.SearchBound(latlng, 10000, true));
        }
        // The search is asynchronous, so the spinner shown next stays until the listener switches
        // to the list or a hint.
        mPoiSearch.searchPOIAsyn();
        showContent(ContentType.progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the listener stays set on the search object.
        if (mPoiSearch != null) {
            mPoiSearch = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public DataFromServer queryData(String... args) {
        return null;
    }

    @Override
    public void refreshToView(Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the location only once; a location set from outside or already restored is
        // kept.
        if (location == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("efun_data", MODE_PRIVATE);
            String locationJson = sharedPreferences.getString("locationInfo", "");
            if (!TextUtils.isEmpty(locationJson)) {
                try {
                    // A parse failure is only logged and leaves location null, so later searches
                    // run without a city or bound.
                    location = gson.fromJson(locationJson, AMapLocation.class);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            }
        }
    }

    public void setNoDataHint(String text) {
        mHintViewOfNoData.setText(text);
    }

    /**
     * Exactly one of list, spinner or hint is visible after each call. The spinner animation runs
     * only in the progress state and is cleared in the others.
     */
    public void showContent(ContentType type) {
        switch (type) {
            case data: {
                mRecyclerView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
                mProgressView.clearAnimation();
                mLayoutOfNoData.setVisibility(View.GONE);
                break;
            }
            case noData: {
                mRecyclerView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.GONE);
                mProgressView.clearAnimation();
                mLayoutOfNoData.setVisibility(View.VISIBLE);
                break;
            }
            case progress: {
                mRecyclerView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                mProgressView.startAnimation(mProgressViewAnimation);
                mLayoutOfNoData.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Sets the hint text before switching to the no-data state, so the hint never shows stale
     * text.
     */
    public void showHintContent(String msg) {
        setNoDataHint(msg);
        showContent(ContentType.noData);
    }
}
