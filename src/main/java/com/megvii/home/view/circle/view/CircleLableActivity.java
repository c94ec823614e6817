/*
 * Lets the user pick a label for a post of the given postType and returns the choice to the caller
 * as an activity result. initData reads postType and curLableId, then loads hot and custom labels
 * into two tag containers. Each text change in the search box starts a search, and the result list
 * replaces the tag area until the box is empty again. Picking a tag, or a search result with an
 * id, calls checkLable, which sets the result and finishes. Creating a label clears the box and
 * reloads the tags, and callers start the screen through go with request code 100.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.callback.SuccessCallback;
import circle.model.LabelItem;
import circle.model.LabelGroup;
import app.circle.presenter.CircleTopicPresenter;
import app.ui.tag.TagData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.view.tagview.TagContainerLayout;
import com.megvii.common.view.tagview.TagView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleSearchLabelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择标签
 */
@Route(path = "/home/CircleLableActivity")
public class CircleLableActivity extends BaseMVVMActivity<CircleTopicPresenter>
        implements View.OnClickListener, TextWatcher, OnViewItemClickListener {
    private TagContainerLayout lableView;
    private TagContainerLayout customLableView;
    private CircleSearchLabelAdapter adapter;
    private TextView tv_customer_tip;
    private EditText et_search;
    private LinearLayout ll_lable;
    private RecyclerView rv_list;
    private String postType;
    private String curLableId;

    /**
     * Each instance is bound to one container, so the clicked position is resolved against that
     * container's own tag views; one instance serves the hot labels and one serves the custom
     * labels.
     */
    public class TagClickListener implements TagView.OnTagClickListener {
        public TagContainerLayout tagContainer;

        public TagClickListener(TagContainerLayout tagContainer) {
            this.tagContainer = tagContainer;
        }

        @Override
        public void onTagClick(int position, TagData tagData) {
            TagView tagView = tagContainer.getTagView(position);
            if (!tagView.isChecked()) {//未使用的标签
                // LabelItem.convert keeps the id in label and the name in value.
                checkLable(tagData.value, tagData.label);
            }
        }


    }

    /**
     * 选中标签
     */
    public final void checkLable(String label, String labelId) {
        // The name goes under "lable" and the id under "lableId", and RESULT_OK is set before
        // finish so the caller started through go receives both extras for request code 100.
        Intent intent = new Intent();
        intent.putExtra("lable", label);
        intent.putExtra("lableId", labelId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 搜索标签
     */
    private void searchLable() {
        String lable = TextHelper.editTextValue(et_search);
        // An empty box brings back the tag area and clears the result list without sending a
        // request, so deleting the last character shows the hot and custom labels again.
        if (TextUtils.isEmpty(lable)) {
            rv_list.setVisibility(View.GONE);
            ll_lable.setVisibility(View.VISIBLE);
            adapter.setDataList(null);
            return;
        }
        mViewModel.searchLable(lable, postType, new SuccessCallback<List<LabelItem>>() {
            @Override
            public void onSuccess(List<LabelItem> labelItems) {
                // A null or empty answer becomes a one-item list built from an empty string and
                // the typed text, so the list still shows a row for what was typed; onItemClick
                // does not pick rows whose id is empty.
                if (labelItems == null || labelItems.size() == 0) {
                    if (labelItems == null) {
                        labelItems = new ArrayList<>();
                    }
                    //没有搜索结果时提供创建该标签的选项
                    labelItems.add(new LabelItem("", lable));
                }
                // The list is only shown once an answer arrives, so the tag area stays visible
                // while a search is pending.
                adapter.setDataList(labelItems);
                rv_list.setVisibility(View.VISIBLE);
                ll_lable.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_topic_lable;
    }

    @Override
    public void initData() {
        // deleteLable later compares curLableId with a removed tag to tell whether the current
        // choice was deleted.
        postType = getString("postType");
        curLableId = getString("curLableId");
        loadLable();
    }

    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint("\u8bf7\u8f93\u5165\u6807\u7b7e\uff08\u6700\u591a6\u4e2a\u5b57\uff09");
        // The length filter caps input at 6 characters, and every accepted change reaches
        // afterTextChanged, which calls searchLable.
        et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_search.addTextChangedListener(this);
        ll_lable = findViewById(R.id.ll_lable);
        lableView = findViewById(R.id.lable_view);
        customLableView = findViewById(R.id.lable_custom_view);
        lableView.setOnTagClickListener(new TagClickListener(lableView));
        customLableView.setOnTagClickListener(new TagClickListener(customLableView));
        tv_customer_tip = findViewById(R.id.tv_customer_tip);
        // Hidden until loadLable finds at least one custom tag.
        tv_customer_tip.setVisibility(View.GONE);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CircleSearchLabelAdapter(mContext);
        rv_list.setAdapter(adapter);
        adapter.setOnCreateClick(new SuccessCallback<LabelItem>() {
            @Override
            public void onSuccess(LabelItem item) {
                // Clearing the box first fires afterTextChanged with empty text, which hides the
                // result list and shows the tag area that loadLable refills after creation.
                et_search.setText("");
                createTag(item);
            }
        });
        adapter.setOnItemClickListener(this);
        setOnClick(R.id.tv_cancel, this);

    }

    /**
     * 创建标签
     */
    private void createTag(final LabelItem item) {
        // Only the item's name is sent, and the returned list is ignored; the labels are fetched
        // again through loadLable instead.
        mViewModel.addLable(item.name, postType, new SuccessCallback<List<LabelItem>>() {
            @Override
            public void onSuccess(List<LabelItem> result) {
                loadLable();//重新加载列表
            }
        });
    }

    private void loadLable() {
        // Runs at start and after each successful creation, and each call replaces the tags in
        // both containers rather than adding to them.
        mViewModel.loadLableList(postType, new SuccessCallback<LabelGroup>() {
            @Override
            public void onSuccess(LabelGroup labelGroup) {
                lableView.setTags(labelGroup.getHotLable());
                customLableView.setTags(labelGroup.getCustomLable());
                tv_customer_tip.setVisibility(customLableView.getTagCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchLable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        LabelItem item = adapter.getItem(position);
        // Rows with an empty id, such as the row added when a search finds nothing, are not
        // picked.
        if (!TextUtils.isEmpty(item.id)) {
            checkLable(item.name, item.id);
        }
    }

    /**
     * Removes the custom tag at position once the view model confirms deletion, which is requested
     * with the tag's label value; curLableId is compared with that same value.
     */
    public final void deleteLable(int position) {
        final TagData tag = customLableView.getTagData(position);
        if (tag == null) {
            return;
        }
        mViewModel.deleteLable(tag.label, new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //从自定义标签中移除，并更新后续标签的位置
                int i = position;
                // position was captured before the request, so it is checked against the tag list
                // as it stands when the answer arrives, and an out-of-range value throws.
                if (i < 0 || i >= customLableView.tagViews.size()) {
                    throw new RuntimeException("Illegal position!");
                }
                customLableView.tagViews.remove(i);
                customLableView.removeViewAt(i);
                // Each later view's tag is reset to its new index so that tags keep matching
                // positions; deleting position 1 of four tags turns the former tags 2 and 3 into 1
                // and 2.
                for (; i < customLableView.tagViews.size(); i++) {
                    customLableView.tagViews.get(i).setTag(Integer.valueOf(i));
                }
                customLableView.postInvalidate();
                // When the removed label was the current choice, an empty name and id are set as
                // the result without finishing. Leaving later through cancel therefore still
                // reports the cleared choice, unless another label is picked first.
                if (curLableId != null && curLableId.equals(tag.label)) {//当前选择的标签被删除
                    Intent intent = new Intent();
                    intent.putExtra("lable", "");
                    intent.putExtra("lableId", "");
                    setResult(RESULT_OK, intent);
                }
            }
        });
    }

    public static void go(Activity activity, String postType, String curLableId) {
        Intent intent = new Intent(activity, CircleLableActivity.class);
        intent.putExtra("postType", postType);
        // curLableId is only added when it is non-empty, so a null or empty id is left out of the
        // intent.
        if (!TextUtils.isEmpty(curLableId)) {
            intent.putExtra("curLableId", curLableId);
        }
        activity.startActivityForResult(intent, 100);
    }

}
