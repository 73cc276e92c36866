/*
 * Shows a selectable list of IR remote brands for one device category and hands the chosen brand
 * to MatchStepFragment. A static factory stores the arguments, initData reads them, and
 * loadBrandsByCategory fetches JSON, either by category or, when launchType is 2, through the IPTV
 * brand query. The JSON is parsed into BrandsItem, sorted by name and grouped by initial.
 * updateList then rebuilds one shared item list: headed letter groups with an index picker when no
 * keyword is given, or a flat filtered list while searching. Picker touches jump to a header
 * through scrollToIndex, which uses targetPosition, scrollRunnable and needsScroll. A second
 * scroll listener moves the picker highlight to follow manual scrolling.
 */
package com.drabevan.ir.meldador.match;

import app.util.IrStatusHelper;
import app.util.InitialHelper;
import app.util.MainThreadHandler;
import app.util.StatusBarUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.picker.LumiIrIndexPickerView;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.BrandsItem;
import com.drabevan.ir.meldador.match.binder.MatchBrandsBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog3.CustomAlertDialog2;

import layout.ViewParams;
import app.remote.IrRemoteApi;
import app.remote.ResultCallback;

/**
 * Search-key presses reach onEditorAction because initView registers this fragment on the search
 * field. onClick reads the selection held by brandsBinder, which is built with this fragment as
 * its argument.
 */
public class MatchSelectBrandFragment extends LumiIrBaseFragmentV2 implements TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * Filled by initData from the arguments and passed unchanged to MatchStepFragment in onClick.
     */
    public int categoryId;
    public String deviceId;
    public String deviceName;
    public String positionId;

    /**
     * 是否来自空调伴侣
     */
    public boolean fromACPartner = false;
    /**
     * 空调模式
     */
    public int acMode;

    /**
     * The default of 1 holds only when there are no arguments. Otherwise initData overwrites it
     * with getInt("launchType"), which gives 0 for every factory except newInstanceForDevice. Only
     * the value 2 changes behaviour: it selects loadAllBrands and
     * MatchStepFragment.newInstanceForLaunch.
     */
    public int launchType = 1;
    /**
     * initData replaces this with getString("model"), which is null for the two device factories
     * that never store a model.
     */
    public String model = "";

    public LumiIrTitleBar titleBar;

    public static final int MODE_DEFAULT = 1;
    public static final int MODE_ALTERNATE = 2;

    public RecyclerView recyclerView;
    /**
     * Full sorted brand list from the server and the source for keyword filtering. It stays null
     * until a load succeeds, so filterBrands does nothing before then.
     */
    public List<BrandsItem> brands;

    /**
     * Together with the two fields below, this is state used only by scrollListener to keep the
     * index picker in step with manual scrolling.
     */
    public String currentIndexLetter = "A";
    public int indexOffset = 0; //索引偏移量
    public boolean pendingScrollFlag = true; //控制是否继续上滑索引

    public LinearLayoutManager layoutManager;
    /**
     * One list instance is cleared, refilled and handed to the adapter on every rebuild.
     * scrollListener indexes it by adapter position, so it must always match what the adapter
     * shows.
     */
    public me.drakeet.multitype.Items multiTypeItems = new me.drakeet.multitype.Items();
    public LumiIrIndexPickerView indexPickerView;
    public RelativeLayout searchBarLayout;

    public EditText searchEdit;

    public TextView cancelButton;

    public BaseMultiTypeAdapter adapter;


    public InputMethodManager inputMethodManager; //输入法管理



    public TextView emptyView;

    /**
     * Built by IrStatusHelper.groupBrandsByInitial from the sorted brands. The grouped view reads
     * it in InitialHelper.initials order and ignores the list passed to updateList.
     */
    public Map<Character, List<BrandsItem>> brandsByInitial; //品牌首字母分块索引

    public CustomAlertDialog2 brandDataSource;
    public MatchBrandsBinder brandsBinder;
    public BrandsItem selectedBrand;

    /**
     * 列表平滑移动的目标位置
     */
    public volatile int targetPosition; //目标位置
    /**
     * Set only when scrollToIndex's target lies below the last visible row. The anonymous listener
     * from setListener clears it on the next scroll and nudges the target row to the top.
     */
    public boolean needsScroll = false; //是否需要在滚动监听中校正到目标位置

    /**
     * Each factory writes only some keys. initData reads all of them, so a missing key becomes 0,
     * false or null. This factory is the only one that stores launchType.
     */
    public static MatchSelectBrandFragment newInstanceForDevice(String did, String name, String positionId, int categoryId, int launchType) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("name", name);
        bundle.putString("positionId", positionId);
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("launchType", launchType);
        MatchSelectBrandFragment fragment = new MatchSelectBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No launchType is stored, so launchType ends up 0 and the category query and
     * newInstanceWithPosition path are used.
     */
    public static MatchSelectBrandFragment newInstanceForDeviceFromAcPartner(String did, String name, String positionId, int categoryId, boolean fromACPartner, int acMode) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("name", name);
        bundle.putString("positionId", positionId);
        bundle.putInt("categoryId", categoryId);
        bundle.putBoolean("fromACPartner", fromACPartner);
        bundle.putInt("ac_mode", acMode);
        MatchSelectBrandFragment fragment = new MatchSelectBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static MatchSelectBrandFragment newInstanceForModel(String did, String model, String name, String positionId, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("name", name);
        bundle.putString("positionId", positionId);
        bundle.putInt("categoryId", categoryId);
        MatchSelectBrandFragment fragment = new MatchSelectBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No "name" key is stored, so deviceName is null when it reaches MatchStepFragment.
     */
    public static MatchSelectBrandFragment newInstanceForModelFromAcPartner(String did, String model, String positionId, int categoryId, boolean fromACPartner, int acMode) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("positionId", positionId);
        bundle.putInt("categoryId", categoryId);
        bundle.putBoolean("fromACPartner", fromACPartner);
        bundle.putInt("ac_mode", acMode);
        MatchSelectBrandFragment fragment = new MatchSelectBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_activity_common_search_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must exist before initData, because a finished load ends in updateList, which
        // touches the adapter, picker and empty view.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Places the search field and its background area so they overlap the title bar below the
     * status bar.
     */
    public final void adjustSearchBarLayout(View rootView) {
        RelativeLayout.LayoutParams layoutParams;
        int topMargin;
        int status;
        int title_bar_height = getResources().getDimensionPixelSize(R.dimen.lumi_ir_title_bar_height);
        status = StatusBarUtils.getStatusBarHeight(getActivity());
        // Centres a box of height px30 inside the title bar. For example, a 60 status bar, a 120
        // title bar and a px30 of 30 give 60 + (120 − 30) / 2 = 105.
        topMargin = status + (title_bar_height - getResources().getDimensionPixelSize(R.dimen.px30)) / 2;
        layoutParams = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        layoutParams.topMargin = topMargin;
        // The same params object was changed in place. Passing it back through setLayoutParams
        // makes the view apply the new margin.
        searchEdit.setLayoutParams(searchEdit.getLayoutParams());
        View view = rootView.findViewById(R.id.search_area);
        layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = status + title_bar_height;
        view.setLayoutParams(view.getLayoutParams());
    }

    /**
     * Without arguments nothing is loaded and no loading indicator is shown. With arguments,
     * loading stays visible until refreshList, showError or updateList dismisses it.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showLoading();
            if (getArguments() != null) {
                categoryId = getArguments().getInt("categoryId");
                deviceId = getArguments().getString("did");
                deviceName = getArguments().getString("name");
                positionId = getArguments().getString("positionId");

                fromACPartner = getArguments().getBoolean("fromACPartner");
                acMode = getArguments().getInt("ac_mode");
                model = getArguments().getString("model");
                launchType = getArguments().getInt("launchType");
            }
            loadBrandsByCategory(categoryId);
        }
    }

    /**
     * Views are found first, and adjustSearchBarLayout runs only after searchEdit is set because
     * it reads that field's params.
     */
    private void initView(View view) {
        emptyView = view.findViewById(R.id.tv_no_result);
        recyclerView = view.findViewById(R.id.recyclerview);
        // setListener later also calls setOnScrollListener. RecyclerView keeps that single
        // listener apart from the added ones, so both this listener and the alignment listener
        // receive every scroll.
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        indexPickerView = view.findViewById(R.id.index_pick_view);

        searchBarLayout = view.findViewById(R.id.rl_search_bar_layout);
        cancelButton = view.findViewById(R.id.cancel_but);
        searchEdit = view.findViewById(R.id.et_search_edit);
        //点击输入框时弹出键盘
        searchEdit.setOnClickListener(view1 -> ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED));
        adjustSearchBarLayout(view);

        inputMethodManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.device_select_brand));

        // BrandsItem rows are drawn by MatchBrandsBinder. ViewParams rows are the letter headers,
        // the search title and the trailing spacer that updateList inserts.
        adapter = new BaseMultiTypeAdapter(false);
        brandsBinder = new MatchBrandsBinder(this);
        adapter.register(BrandsItem.class, brandsBinder);
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //存在搜索关键字时保持搜索栏可见
        if (searchEdit.getText().length() > 0) {
            searchBarLayout.setVisibility(View.VISIBLE);
        }
        setListener();
    }

    /**
     * Lambdas call back into the fragment's own handlers so that back press and the title bar
     * share the same code paths.
     */
    private void setListener() {
        titleBar.setOnLeftClickListener(() -> onLeftClick());
        titleBar.setOnRightClickListener(() -> onRightClick());

        cancelButton.setOnClickListener(view -> onCancelClick(view));

        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke. An empty string rebuilds the full grouped list.
                filterBrands(charSequence.toString());
                // The bar is clickable only while the field is empty, so tapping outside the field
                // can close search only when no keyword is typed.
                if (charSequence.length() <= 0) {
                    searchBarLayout.setClickable(true);
                } else {
                    searchBarLayout.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchBarLayout.setOnClickListener(view -> onSearchBarClick(view));

        /**
         * 滚动监听 主要处理平滑滚动
         */
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                /**
                 * 目标位置进入可见范围后 将其滚动到顶部 并复位标记
                 */
                if (needsScroll) {
                    // One-shot: the flag is cleared before aligning, so later scrolls are not
                    // pulled back to the target.
                    needsScroll = false;
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // Converts the adapter position to a child index. For example, target 40 with
                    // first visible 35 gives child 5, whose top offset is then scrolled away so
                    // that row sits at the top.
                    int top = targetPosition - firstVisiblePosition;
                    if (top >= 0 && top < recyclerView.getChildCount()) {
                        View childView = recyclerView.getChildAt(top);
                        int moveX = 0;
                        int moveY = childView.getTop();
                        recyclerView.scrollBy(moveX, moveY);
                    }
                }
            }
        });
        /**
         * 索引视图监听
         */
        indexPickerView.setIndexListener(index -> onIndexTouched(index));
    }

    /**
     * Uses String.compareTo, which is case-sensitive, so every upper-case initial sorts before any
     * lower-case one. A brand with a null name makes the sort throw.
     */
    public static class BrandNameComparator implements Comparator<BrandsItem> {
        @Override
        public int compare(BrandsItem setTopBoxTypeItem, BrandsItem ele) {
            return setTopBoxTypeItem.getName().compareTo(ele.getName());
        }
    }

    public BrandNameComparator brandComparator = new BrandNameComparator();

    /**
     * Sorts in place and returns the same list. It is used on filtered results, so those results
     * are reordered rather than copied.
     */
    public final List<BrandsItem> sortBrands(List<BrandsItem> brands) {
        Collections.sort(brands, brandComparator);
        return brands;
    }
    public final void onLeftClick() {
        popOrFinish();
    }

    public final void onRightClick() {
        searchBarLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        inputMethodManager.showSoftInput(searchEdit, 0);
    }

    /**
     * Passing null takes filterBrands' empty branch and restores the grouped list. The typed text
     * itself is left in the field.
     */
    public final void onCancelClick(View view) {
        searchBarLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        filterBrands(null);
    }

    /**
     * Clicks reach here only while the field is empty, because of the clickable toggle in the text
     * watcher.
     */
    public final void onSearchBarClick(View view) {
        if(searchEdit.getText().length() <= 0) {
            searchBarLayout.setVisibility(View.GONE);
            hideKeyboard();
        }
    }




    /**
     * initialPositions maps a letter to its header's adapter position. A letter with no brands has
     * no entry, so the touch is ignored.
     */
    public final void onIndexTouched(char ch) {
        if (adapter.getItems() == null || initialPositions.get(ch) == null) {
            return;
        }
        int firstVisibleItemPosition = initialPositions.get(ch);
        scrollToIndex(firstVisibleItemPosition);
    }


    /**
     * brandsBinder receives the keyword before the rebuild so that rows bound during it use the
     * new keyword.
     */
    public final void filterBrands(String filterString) {
        if (brands == null) {
            return;
        }
        brandsBinder.setKeyword(filterString);
        // The empty-keyword branch resets the picker highlight to -1. updateList then highlights
        // the first letter present.
        if (TextUtils.isEmpty(filterString)) {
            indexPickerView.setTouchIndex(-1);
            List<BrandsItem> brands = IrStatusHelper.filterBrands(this.brands, filterString);
            updateList(brands, false);
        } else {
            List<BrandsItem> brands = IrStatusHelper.filterBrands(this.brands, filterString);
            updateList(brands, true);
        }
        // Each filter change returns the list to its first row.
        recyclerView.scrollToPosition(0);
    }



    /**
     * When ac is false, the grouped view is built from brandsByInitial and list is ignored. When
     * ac is true, list is shown flat as search results.
     */
    public void updateList(List<BrandsItem> list, boolean ac) {
        String tips;
        /**
         * 品牌名称前加入特征字符 用于滑动到索引位置
         */
        if (!ac) {
            // Positions are rebuilt from scratch so that they match the new multiTypeItems layout.
            initialPositions.clear();
            adapter.setHasStickyHeader(true);
            emptyView.setVisibility(View.GONE);
            List<String> indexFeed = new ArrayList<String>();
            searchBarLayout.setBackgroundColor(0x40000000);
            multiTypeItems.clear();
            boolean initialAdded = false;
            // Example: groups A with 3 brands and B with 2 produce header A at 0, its items at
            // 1–3, header B at 4, its items at 5–6 and the spacer at 7, giving {A=0, B=4}.
            for (Character ch : InitialHelper.initials) {
                List<BrandsItem> children = brandsByInitial.get(ch);
                if (children == null || children.size() <= 0) {
                    continue;
                }

                tips = ch + "";
                indexFeed.add(tips);
                // initialAdded is false only for the first header, so the first header alone gets
                // a different first flag.
                multiTypeItems.add(new ViewParams(initialAdded, true, ch + ""));
                initialPositions.put(ch, multiTypeItems.size() - 1);
                multiTypeItems.addAll(children);
                initialAdded = true;
            }
            // Adds exactly one trailing ViewParams, on the last pass; nothing is added when
            // initials is empty.
            for (int index = 0; index < InitialHelper.initials.size(); index++) {
                if (index == InitialHelper.initials.size() - 1) {
                    multiTypeItems.add(new ViewParams(initialAdded, false));
                }
            }
            adapter.setItems(multiTypeItems);
            indexPickerView.setItems(indexFeed);
            // Guards get(0) when no initial has any brand.
            if(indexFeed.size() > 0){
                indexPickerView.setTouchIndex(indexFeed.get(0));
            }
            indexPickerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            // Search results use no sticky headers and a transparent bar background. The picker is
            // hidden with INVISIBLE, so it keeps its layout space.
            adapter.setHasStickyHeader(false);
            searchBarLayout.setBackgroundColor(Color.TRANSPARENT);
            multiTypeItems.clear();
            // An empty result shows only the empty view, with no header or spacer rows.
            if (list.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                multiTypeItems.add(new ViewParams(false, true, getString(R.string.device_ac_brand_list_tilte_search)));
                multiTypeItems.addAll(sortBrands(list));
                multiTypeItems.add(new ViewParams(true, false));
            }
            adapter.setItems(multiTypeItems);
            adapter.notifyDataSetChanged();
            indexPickerView.setVisibility(View.INVISIBLE);
        }
        dismissLoading();
    }

    /**
     * A launchType of 2 uses the IPTV brand query instead of the category query.
     */
    public final void loadBrandsByCategory(int categoryId) {
        if (launchType == 2) {
            loadAllBrands(categoryId);
            return;
        }
        IrRemoteApi.queryBrandsByCategory(categoryId, new ResultCallback<String>() {

            @Override
            public void onSuccess(String dataSource) {
                // A result that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Parsing, sorting and grouping happen on the callback's thread. Only the list
                // rebuild is posted to the main thread.
                brands = JSON.parseArray(dataSource, BrandsItem.class);
                Collections.sort(brands, new BrandNameComparator());
                brandsByInitial = IrStatusHelper.groupBrandsByInitial(brands);
                // The attach check is repeated inside refreshList because the fragment can detach
                // between posting and running.
                MainThreadHandler.post2(() -> {
                    refreshList();
                });
            }

            @Override
            public void onFailed(int i, String s) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                MainThreadHandler.post2(() -> {
                    showError(i, s);
                });
            }

            // updateList also dismisses loading, so the call here is only an early dismissal.
            public final void refreshList() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                updateList(brands, false);
            }

            public final void showError(int errorCode, String description) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                showErrorInfo(errorCode, description);
            }

        });
    }

    /**
     * Follows the same parse, sort, group and post sequence as loadBrandsByCategory, but uses the
     * IPTV brand list.
     */
    public final void loadAllBrands(int categoryId) {
        IrRemoteApi.queryIptvBrands(new ResultCallback<String>() {

            @Override
            public void onSuccess(String dataSource) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                brands = JSON.parseArray(dataSource, BrandsItem.class);
                Collections.sort(brands, new BrandNameComparator());
                brandsByInitial = IrStatusHelper.groupBrandsByInitial(brands);
                MainThreadHandler.post2(() -> {
                    refreshList();
                });
            }

            @Override
            public void onFailed(int i, String s) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                MainThreadHandler.post2(() -> {
                    showError(i, s);
                });
            }

            private void refreshList() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                updateList(brands, false);
            }

            private void showError(int errorCode, String description) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                showErrorInfo(errorCode, description);
            }

        });
    }

    /**
     * Any pending jump is cancelled first, so only the newest target is applied. The target is
     * stored in a field so that scrollRunnable and the alignment listener read the current value
     * when they run.
     */
    public final void scrollToIndex(int targetPosition) {
        MainThreadHandler.getInstance().getHandler().removeCallbacks(scrollRunnable); //移除尚未执行的滚动任务
        /**
         * 第一步 设置目标 topPosition
         */
        this.targetPosition = targetPosition;
        /**
         * 第二步 判断目标 topPosition是否在显示范围内
         */
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        System.out.println(firstVisibleItemPosition + "  " + lastVisibleItemPosition);

        // Example: with rows 10–20 visible, target 5 is jumped to, target 15 is scrolled by the
        // top of child 5, and target 40 is jumped to and then aligned by the listener through
        // needsScroll.
        if (targetPosition <= firstVisibleItemPosition) {
            /**
             * 第三步
             */
            //当要置顶的项在当前显示的第一个项的前面时
            MainThreadHandler.post2(scrollRunnable);
        } else if (targetPosition <= lastVisibleItemPosition) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(targetPosition - firstVisibleItemPosition).getTop();
            // The target row is already laid out, so scrolling by its top offset puts it exactly
            // at the top.
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            MainThreadHandler.post2(scrollRunnable);
            //这里这个变量是用在RecyclerView滚动监听里面的
            needsScroll = true;
        }
    }

    /**
     * Reads targetPosition when it runs, not when it is posted.
     */
    public Runnable scrollRunnable = () -> layoutManager.scrollToPositionWithOffset(targetPosition, 0);


    /**
     * Filled only by the grouped branch of updateList. Maps each letter to its header position.
     */
    public Map<Character, Integer> initialPositions = new HashMap<Character, Integer>();

    /**
     * Moves the picker highlight to the letter of the bottom-most visible header, but only while
     * the scroll state is not idle.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public boolean flingable = false;


        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
            // A scroll state of 0 is idle. Any other state, such as dragging or settling, enables
            // tracking.
            if (state != 0) {
                flingable = true;
            } else {
                flingable = false;
            }
            super.onScrollStateChanged(recyclerView, state);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!flingable) {
                return;
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // recyclerView 最底部 item view 的 position
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Walks from the bottom visible row up to the top one and stops at the first
            // ViewParams found. NO_POSITION on either end skips the loop.
            for (int i = lastVisibleItem; i >= firstVisibleItem && firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION; i--) {

                // 从底部向上查找最近的索引标题项
                if (dy >= 0) {
                    if (multiTypeItems.get(i) instanceof ViewParams) {
                        ViewParams childViewParams = (ViewParams) multiTypeItems.get(i);
                        currentIndexLetter = childViewParams.getText().toString();
                        indexPickerView.setTouchIndex(currentIndexLetter);

                        indexOffset = indexPickerView.getTouchIndex(); //保存索引偏移量 准备上滑查看索引

                        return;
                    }
                } else {
                    if (multiTypeItems.get(i) instanceof ViewParams) {
                        ViewParams childViewParams = (ViewParams) multiTypeItems.get(i);
                        currentIndexLetter = childViewParams.getText().toString();
                        indexPickerView.setTouchIndex(currentIndexLetter);

                        indexOffset = indexPickerView.getTouchIndex(); //保存索引偏移量 准备上滑查看索引

                        pendingScrollFlag = true;

                        return;
                    }
                }
            }

            // No header is visible. If the previous upward frame saw a header, the view has now
            // moved above it, so the picker steps back one letter. For example, a saved
            // indexOffset of 2 moves the highlight to 1.
            if (dy < 0) {//上滑索引递减
                if (pendingScrollFlag) {
                    pendingScrollFlag = false;
                    indexPickerView.setTouchIndex(indexOffset - 1);
                }
            }
            // This is cleared on every header-less frame, so the step back happens at most once
            // per header that is passed.
            pendingScrollFlag = false;
        }

    };
    /**
     * Back always counts as handled. An open search bar is closed through the cancel path, which
     * also restores the full list.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (searchBarLayout.getVisibility() == View.VISIBLE) {
            cancelButton.callOnClick();
            return true;
        } else {
            popOrFinish();
            return true;
        }

    }

    @Override
    public void onClick(View view) {
        // Does nothing when no brand is selected.
        BrandsItem brandsItem = brandsBinder.getSelectedItem();
        if (brandsItem != null) {
            // The launch type only picks which MatchStepFragment factory receives the same values.
            if (launchType == 2) {
                start(MatchStepFragment.newInstanceForLaunch(deviceId, deviceName, model, positionId, categoryId, brandsItem.getBrandId(), fromACPartner, acMode, brandsItem.getName()));
            } else {
                start(MatchStepFragment.newInstanceWithPosition(deviceId, deviceName, model, positionId, categoryId, brandsItem.getBrandId(), fromACPartner, acMode, brandsItem.getName()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Empties each group list, the map, the brand list and the adapter's item list before
        // destruction.
        if (brandsByInitial != null) {
            for (Map.Entry<Character, List<BrandsItem>> entry : brandsByInitial.entrySet()) {
                List<BrandsItem> items = entry.getValue();
                if (items == null) {
                    continue;
                }
                items.clear();
            }
            brandsByInitial.clear();
        }

        if (brands != null) {
            brands.clear();
        }

        if (multiTypeItems != null) {
            multiTypeItems.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Stops a queued scrollToPositionWithOffset from running against a detached fragment.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(scrollRunnable);
        hideKeyboard();
        super.onDetach();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed, and it only hides the keyboard, because filtering
        // already happens as the user types. Other actions return false so that default handling
        // runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            hideKeyboard();
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reopens the search bar when text is still in the field.
        if (searchEdit.getText().length() > 0) {
            searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideKeyboard() {
        // The token comes from whichever view holds focus. With no activity or no focused view,
        // nothing is hidden.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        Context context = searchEdit.getContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow((getActivity().getCurrentFocus().getWindowToken()),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
