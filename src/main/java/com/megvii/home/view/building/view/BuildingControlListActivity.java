/*
 * Hosts two tabs of BuildingControlListFragment (lighting and air conditioner) and an area picker.
 * The picker is a horizontal breadcrumb of visited area nodes and a vertical popup list of the
 * current node's children. getArea on the ViewModel feeds the vertical list. Choosing a node walks
 * down until a node with no children is picked; that node becomes areaBean and is pushed to every
 * tab through setCurAreaBean. The group on/off buttons read the current tab's device list and send
 * one batch command for it.
 */
package com.megvii.home.view.building.view;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.common.OnViewItemClickListener;
import app.model.control.AttrValue;
import app.model.control.DevicePropertyBody;
import app.model.device2.AreaNode;
import app.model.device2.DeviceDetail;
import app.building.control.presenter.BuildingControlBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.building.view.adapter.AreaAdapter;
import com.megvii.home.view.building.view.adapter.AreaRecordAdapter;
import com.megvii.home.view.building.viewmodel.BuildingControlViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/BuildingControlListActivity")
public class BuildingControlListActivity extends BuildingControlBaseActivity<BuildingControlViewModel> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private MyTabView myTabView;

    private AreaRecordAdapter horizontalAdapter;//横向
    private RecyclerView horizontalRecyclerView;

    private TextView tv_title; //标题
    private LinearLayout pop_layout;
    private AreaAdapter verticalAdapter;//竖向
    private RecyclerView verticalRecyclerView;
    /**
     * The node last passed to changeTitle. The submit button and leaf clicks hand this node to the
     * fragments.
     */
    private AreaNode areaBean;
    /**
     * Stays true until the first load reaches a leaf. Until then, the area observer keeps drilling
     * into the first child automatically.
     */
    private boolean isFirstInit = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_building_control_list;
    }

    @Override
    public void initData() {
        setTitle("园区");

        ArrayList<String> tabTitleList = new ArrayList<>();
        tabTitleList.add(getString(R.string.illumination));
        tabTitleList.add(getString(R.string.air_conditioner));

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(getFragment(0));//照明
        fragmentArrayList.add(getFragment(1));//空调
        // Tab order sets the indexes used later: 0 for lighting and 1 for air conditioner. These
        // match each fragment's control_type and the tabIndex checks in groupControl.
        myTabView.setUpTabs(getSupportFragmentManager(), tabTitleList, tabTitleList.size(), fragmentArrayList);

        ((BuildingControlViewModel) getViewModel()).getArea("");
        // Seeds the breadcrumb with a single root node while the top-level areas load.
        initReclod();
    }

    @Override
    public void initView() {
        myTabView = findViewById(R.id.myTabView);
        myTabView.setOnPageChangeListener(this);
        tv_title = findViewById(R.id.tv_title);
        pop_layout = findViewById(R.id.pop_layout);
        horizontalRecyclerView = findViewById(R.id.horizontalRecyclerView);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        horizontalAdapter = new AreaRecordAdapter(this);
        horizontalRecyclerView.setAdapter(horizontalAdapter);

        // The vertical list uses the common module's recyclerView id, not an id from this module's
        // R.
        verticalRecyclerView = findViewById(com.megvii.common.R.id.recyclerView);
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        verticalAdapter = new AreaAdapter(this);
        verticalRecyclerView.setAdapter(verticalAdapter);

        // Must run after both adapters are created above, because it attaches listeners to them.
        initPopClick();

    }

    private void initPopClick() {
        horizontalAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AreaNode node = horizontalAdapter.getItem(position);
                // Matches the root node that initReclod seeds. Clicking the root reloads the top
                // level and resets the breadcrumb to that one node.
                if (node.getName().equals("园区")) {
                    ((BuildingControlViewModel) getViewModel()).getArea("");
                    initReclod();
                } else {
                    // Only when isLastChild() is true is the breadcrumb trimmed after this
                    // position and that node's children reloaded.
                    if (node.isLastChild()) {
                        horizontalAdapter.removeAfter(position);
                        ((BuildingControlViewModel) getViewModel()).getArea("" + node.getId());
                    }
                }
                // The title and areaBean follow the clicked crumb in every branch.
                changeTitle(node);
            }
        });

        verticalAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AreaNode node = (AreaNode) verticalAdapter.getItem(position);
                clickToSearchArea(node);
                // A node with children is drilled into by clickToSearchArea. A node without
                // children is a final choice: the popup closes and every tab loads that area's
                // devices.
                if (!node.hasNextChild()) {
                    pop_layout.setVisibility(View.GONE);
                    setCurAreaBean(areaBean);
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_fullopen) {//全开全开
            groupControl(true, myTabView.getSelectIndex());
        } else if (id == R.id.btn_alloff) {
            groupControl(false, myTabView.getSelectIndex());
        } else if (id == R.id.ll_title) {
            showMainPop(view);
        } else if (id == R.id.v_other) {
            pop_layout.setVisibility(View.GONE);
        } else if (id == R.id.btn_submit) {//选择切换园区
            // Submitting with nothing chosen yet leaves the popup open.
            if (areaBean != null) {
                pop_layout.setVisibility(View.GONE);
                setCurAreaBean(areaBean);
            }
        }
    }

    private void showMainPop(View view) {
        pop_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 全开全关
     */
    private void groupControl(Boolean isOpen, int tabIndex) {
        // Assumes every tab fragment is a BuildingControlListFragment. getData picks its adapter
        // by index, so the index must equal the fragment's control type.
        BuildingControlListFragment fragment = (BuildingControlListFragment) (myTabView.getCurFragment());
        List<DeviceDetail> deviceDetails = fragment.getData(myTabView.getSelectIndex());
        ArrayList<AttrValue> deviceList = new ArrayList<>();
        if (tabIndex == 0) { //照明
            for (int i = 0; i < deviceDetails.size(); i++) {
                DeviceDetail deviceDetail = deviceDetails.get(i);
                AttrValue attrValue = new AttrValue();
                // Each lamp gets one "sw" attribute set to 1 or 0. For example, three lamps and
                // "all on" give three AttrValues with attrVal 1.
                attrValue.attrName = "sw";
                attrValue.attrVal = isOpen ? 1 : 0;
                attrValue.deviceCode = deviceDetail.getDeviceCode();
                deviceList.add(attrValue);
            }
            Log.i("dev-deviceList=", "" + deviceList.size());
            ((BuildingControlViewModel) getViewModel()).deviceControlUpdate(deviceList);
        } else if (tabIndex == 1) {//空调
            ArrayList<DevicePropertyBody> list = new ArrayList<>();
            for (int i = 0; i < deviceDetails.size(); i++) {
                DeviceDetail deviceDetail = deviceDetails.get(i);
                DevicePropertyBody devicePropertyBody = new DevicePropertyBody();
                devicePropertyBody.deviceToken = deviceDetail.getDeviceToken();
                devicePropertyBody.properties = new DevicePropertyBody.DeviceProperties();
                devicePropertyBody.properties.windspeed = deviceDetail.getFs();
                devicePropertyBody.properties.Module = deviceDetail.getMs();
                // Air conditioner: only Switch follows the button. The other properties are filled
                // from each device's current fs, ms and wd readings.
                devicePropertyBody.properties.Switch = isOpen ? 1:0;
                devicePropertyBody.properties.Temperature = deviceDetail.getWd();
                list.add(devicePropertyBody);
            }

            Log.i("dev-deviceList=", "" + list.size());
            ((BuildingControlViewModel) getViewModel()).airConditionerDeviceControl("control",list);
        }

    }

    private void initReclod() {
        ArrayList<AreaNode> areaNodes = new ArrayList<>();
        AreaNode areaNode = new AreaNode();
        areaNode.setName("园区");
        areaNode.setId(1);
        areaNode.setLastChild(true);
        areaNodes.add(areaNode);
        horizontalAdapter.setDataList(areaNodes);
    }

    @Override
    public void createObserver() {
        ((BuildingControlViewModel) getViewModel()).getAreaLiveData().observe(this, response -> {
            verticalAdapter.setDataList(response.getData());
            // On first load, a first child that has children is fetched through clickToSearchArea.
            // Its response re-enters this observer, so the walk repeats until the first child is a
            // leaf. An empty list leaves isFirstInit true.
            if (isFirstInit && verticalAdapter.getItemCount() > 0) {
                AreaNode areaNode = verticalAdapter.getItem(0);
                if (areaNode.hasNextChild()) {
                    clickToSearchArea(areaNode);
                } else {
                    isFirstInit = false;
                    changeTitle(areaNode);
                    // changeTitle has just set areaBean to this leaf, so the tabs receive the area
                    // that was reached.
                    setCurAreaBean(areaBean);
                }
            }
        });
    }

    private void changeTitle(AreaNode node) {
        tv_title.setText(node.getName());
        // Every title change also updates the current selection.
        areaBean = node;
    }

    private void clickToSearchArea(AreaNode node) {
        // Only nodes with children are fetched and added to the breadcrumb. A leaf just becomes
        // the selection.
        if (node.hasNextChild()) {
            ((BuildingControlViewModel) getViewModel()).getArea("" + node.getId());
            horizontalAdapter.addData(node);
        }
        changeTitle(node);
    }

    @Override
    public void onActivityResultToRefreshData() {
        super.onActivityResultToRefreshData();
        ((BuildingControlViewModel) getViewModel()).setRefreshLiveData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Re-checks the new tab so the group buttons show only when that tab has devices.
        checkData();
    }

    /**
     * Hides the ll_control bar when the current fragment's adapter is empty. Fragments also call
     * this after each list response.
     */
    public void checkData() {
        BuildingControlListFragment fragment = (BuildingControlListFragment) (myTabView.getCurFragment());
        boolean hasData = fragment.hasData();
        if (hasData) {
            findViewById(R.id.ll_control).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.ll_control).setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The fragment is created through ARouter, with the type passed as the control_type argument
     * that the fragment reads in initView.
     */
    private Fragment getFragment(int type) {
        return (Fragment) ARouter.getInstance()
                .build("/home/BuildingControlListFragment")
                .withInt("control_type", type)
                .navigation();
    }

    private void setCurAreaBean(AreaNode areaNode) {
        List<Fragment> fragmentList = myTabView.getFragments();
        // Every tab gets the same area. Each loads at once if attached; otherwise it loads later
        // in its initData.
        for (Fragment fragment : fragmentList) {
            BuildingControlListFragment fragment1 = (BuildingControlListFragment) fragment;
            fragment1.setIlluminationData(areaNode);
        }
    }
}
