/*
 * Hosts a title bar above a RecyclerView with swipe-to-refresh, configured from a
 * LifeHelperViewBean passed in the launching intent. start4 puts the bean under EXTRA_VIEW_BEAN.
 * onCreate sets the layout, then initView looks up the views and reads the bean back to set the
 * centre title. initView also registers binders for RecycleItemBean rows and TitleBarItem entries
 * on a MultiTypeAdapter over items. The list starts empty, and initData, onRefresh and the two
 * click callbacks do nothing here.
 */
package com.evririo.melnovik.common.ui.lifehelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.titlebar.TitleBarItem;

import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Des:生活助手的列表之类的页面，上：标题，下：列表
 */
public class LifeHelperListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MultiTypeAdapter typeAdapter;
    public Items items;
    public LifeHelperViewBean viewBean;
    public static final String EXTRA_VIEW_BEAN = "view_bean";

    /**
     * The bean must be Parcelable, since initView reads it back with getParcelableExtra.
     */
    public static void start4(Context context, LifeHelperViewBean viewBean) {
        Intent intent = new Intent(context, LifeHelperListActivity.class);
        intent.putExtra(EXTRA_VIEW_BEAN, viewBean);
        PageSkipUtils.startIntent(context, intent);
    }

    public void initData() {

    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv_items);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        viewBean = getIntent().getParcelableExtra(EXTRA_VIEW_BEAN);
        // Without a bean, the title keeps whatever the layout gives it.
        if (viewBean != null) {
            titleBar.setTextCenter(viewBean.getTitle());
        }
        items = new Items();
        typeAdapter = new MultiTypeAdapter(items);
        // Both row click kinds are routed to this activity's own methods through method
        // references.
        LifeHelperItemBinder itemBinder = new LifeHelperItemBinder(this::onItemClick);
        itemBinder.setRightClickListener(this::onItemRightClick);
        typeAdapter.register(RecycleItemBean.class, itemBinder);
        typeAdapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(typeAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycle_view);
        // initView must come after setContentView, since it looks up views, and before initData,
        // since it creates items and typeAdapter.
        initView();
        initData();
    }

    @Override
    public void onRefresh() {

    }

    public void onItemClick(View view) {

    }

    public void onItemRightClick(View view) {

    }

    @Override
    public void onDestroy() {
        // Empties the shared row list before the base teardown; the null check covers a teardown
        // before initView has created it.
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }
}
