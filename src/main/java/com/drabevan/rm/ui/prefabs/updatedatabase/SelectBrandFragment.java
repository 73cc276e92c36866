/*
 * Shows a list of brands grouped under letter headers, lets the user pick one, and hands the pick
 * back as a fragment result. initData parses the argument JSON (brand name to int value), groups
 * the names by first letter with FirstLetterUtils and fills one adapter with header and item rows.
 * The side IndexPickerView scrolls the list to a letter, and the scroll listener moves the
 * picker's highlight to the letter of the first visible row. A search bar filters item rows into a
 * second adapter. Tapping any item row in either list sets a result bundle with the brand's name
 * and value and pops the fragment.
 */
package com.drabevan.rm.ui.prefabs.updatedatabase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.commonui.indexpicker.IndexPickerView;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.ClearAbleEditText;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectBrandFragment extends LumiRMPrefabBaseFragment {

    private static final String TAG = "SelectBrandFragment";
    /**
     * Argument key for a JSON object whose keys are brand names and whose values are read as ints.
     */
    static final String KEY_BRAND_LIST_DATA = "KEY_BRAND_DATA";
    /**
     * KEY_BRAND_NAME and KEY_BRAND_VALUE are the keys of the result bundle set when an item row is
     * tapped.
     */
    static final String KEY_BRAND_NAME = "KEY_BRAND_NAME";
    static final String KEY_BRAND_VALUE = "KEY_BRAND_VALUE";

    private ClearAbleEditText etSearchText;
    private IndexPickerView indexPickerView;
    private LinearLayout laySearchBar;
    private LinearLayout laySearchResult;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rvBrandList;
    private RecyclerView rvSearchResultList;
    private TextView tvSearchCancel;
    private TextView tvSearchEmpty;
    private TextView tvSearchTip;
    private View viewSearchCover;

    /**
     * Brand names taken from the keys of the argument JSON object, in that object's key order.
     */
    private final List<String> originBrandList = new ArrayList<>();
    /**
     * Full list with header rows; its layout manager and row list drive both index scrolling and
     * search.
     */
    private final BrandListAdapter brandListAdapter = new BrandListAdapter(this);
    /**
     * Holds only the item rows that match the current search text; it shares the same click
     * handling.
     */
    private final BrandListAdapter brandSearchListAdapter = new BrandListAdapter(this);

    /**
     * Adapter position of the header that was last searched for by letter, or -1 when no row
     * matched.
     */
    private int brandListTopIndex = 0;
    /**
     * Set when the target row was below the visible range; the next onScrolled call clears it and
     * aligns that row to the top.
     */
    private boolean needScrollToTopIndex = false;

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including when the text is cleared, so an empty box resets the
            // result pane.
            startSearchBrandByKey(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Scrolls the full list so the first row whose title equals the letter sits at the top,
     * choosing among three cases. Header rows use the letter as title and come first in their
     * group. For example, with rows 10..20 visible and the header at 14, child 4 is taken and the
     * list scrolls by its top edge. A target at or above the first visible row jumps there
     * directly. A target below the visible range is jumped to and then aligned later in
     * onScrolled.
     */
    private void brandListMove2TargetCharPosition(String targetChar) {
        // 1.查找到所要匹配的字母的位置,targetChar
        int topIndex = -1;
        for (int i = 0; i < brandListAdapter.brandInfoList.size(); i++) {
            BrandInfo item = brandListAdapter.brandInfoList.get(i);
            if (TextUtils.equals(item.title, targetChar)) {
                topIndex = i;
                break;
            }
        }
        // Stored even when no match is found (-1), which leaves the list where it is.
        brandListTopIndex = topIndex;
        if (topIndex != -1) {
            // 2.目标item 没有被展示
            //      1.跳转到目标项 置顶
            // 3.目标item已经被展示了
            //      1.跳转到目标项置顶
            //          1.目标item 置顶 偏移量为 scroll.indexOfChild(child);
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (topIndex <= firstCompletelyVisibleItemPosition) {
                linearLayoutManager.scrollToPositionWithOffset(topIndex, 0);
            } else if (topIndex <= lastCompletelyVisibleItemPosition) {
                // Children are attached in adapter order starting at the first visible position,
                // so the difference is the child index.
                int indexOfChild = topIndex - firstCompletelyVisibleItemPosition;
                View child = rvBrandList.getChildAt(indexOfChild);
                int top = child.getTop();
                // Scrolling by the child's top pixel offset brings that row's top edge to the
                // list's top.
                rvBrandList.scrollBy(0, top);
            } else {
                // Unable to get view for desired position, because it's not being displayed on screen.
                // 会在scrollListener 回调中监听
                linearLayoutManager.scrollToPositionWithOffset(topIndex, 0);
                // The row is not yet laid out at this point, so the alignment is left to the
                // scroll listener.
                needScrollToTopIndex = true;
            }
        }
    }

    /**
     * Leaves the search text and search adapter untouched; showSearchLayout resets the result pane
     * the next time it opens.
     */
    private void hideSearchLayout() {
        laySearchBar.setVisibility(View.GONE);
        laySearchResult.setVisibility(View.GONE);
        indexPickerView.setVisibility(View.VISIBLE);
        hideSoftInputView();
    }

    private void hideSoftInputView() {
        // requireContext throws if the fragment is no longer attached.
        InputMethodManager imm = (InputMethodManager) requireContext().getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Does nothing without arguments, leaving both lists empty. Each letter with names adds one
     * header row (value -1, no bottom line), then its brands, and all but the last brand get a
     * bottom line. For example, letter A with [Alpha, Axis] gives: header A, Alpha (line), Axis
     * (no line). Letters follow the iteration order of the map from FirstLetterUtils, and the
     * index list follows the same order, so picker letters match header titles.
     */
    private void initData() {
        if (getArguments() != null) {
            String brandListJson = getArguments().getString(KEY_BRAND_LIST_DATA);
            JSONObject brandDataMap = JSON.parseObject(brandListJson);
            // Only the names are kept here; each brand's value is looked up again by name when its
            // row is built.
            originBrandList.addAll(brandDataMap.keySet());
            Map<Character, List<String>> characterListMap = FirstLetterUtils.generateBrandCharacterMap(
                    originBrandList);
            List<BrandInfo> brandInfoList = new ArrayList<>();
            List<String> indexList = new ArrayList<>();
            for (Character character : characterListMap.keySet()) {
                List<String> strings = characterListMap.get(character);
                if (strings != null && !strings.isEmpty()) {
                    BrandInfo headerBrandInfo = new BrandInfo(character.toString(), character.toString(), -1, BrandInfo.TYPE_HEADER, false);
                    brandInfoList.add(headerBrandInfo);
                    indexList.add(character.toString());
                    for (int i = 0; i < strings.size(); i++) {
                        String brandName = strings.get(i);
                        BrandInfo brandInfo;
                        if (i != strings.size() - 1) {
                             brandInfo = new BrandInfo(brandName, character.toString(), brandDataMap.getIntValue(brandName), BrandInfo.TYPE_ITEM, true);
                        } else {
                            brandInfo = new BrandInfo(brandName, character.toString(), brandDataMap.getIntValue(brandName), BrandInfo.TYPE_ITEM, false);
                        }
                        brandInfoList.add(brandInfo);

                    }
                }

            }
            brandListAdapter.addBrandList(brandInfoList);
            // 初始化右侧相索引栏
            indexPickerView.updateIndexList(indexList);
            // Highlights the first letter at start so the picker is not blank before any scroll.
            if (!indexList.isEmpty()) {
                indexPickerView.setTouchIndex(indexList.get(0));
            }
            indexPickerView.setIndexListener(new IndexPickerView.IndexListener() {
                @Override
                public void onIndexSelect(@NonNull String target) {
                    brandListMove2TargetCharPosition(target);
                }
            });
        }
    }

    /**
     * Must run before initData, which uses indexPickerView and the adapters wired up here. The
     * title bar's left action pops or finishes, and its right action opens the search bar.
     */
    private void initView(View view) {
        final LumiRMTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::popOrFinish);
        titleBar.setOnRightClickListener(() -> showSearchLayout());

        rvBrandList = view.findViewById(R.id.rv_items);
        rvSearchResultList = view.findViewById(R.id.rv_search_result);
        laySearchBar = view.findViewById(R.id.lay_search_bar);
        etSearchText = view.findViewById(R.id.et_search);
        tvSearchCancel = view.findViewById(R.id.tv_cancel_search);
        laySearchResult = view.findViewById(R.id.lay_search_result);
        viewSearchCover = view.findViewById(R.id.view_cover);
        tvSearchTip = view.findViewById(R.id.tv_search_result_tip);
        tvSearchEmpty = view.findViewById(R.id.tv_empty_search);

        tvSearchCancel.setOnClickListener(v -> hideSearchLayout());

        indexPickerView = view.findViewById(R.id.index_pick_view);
        indexPickerView.setTextSize(RMUIPixelUtil.sp2px(18.0F));

        etSearchText.addTextChangedListener(searchTextWatcher);

        // The search list gets its own layout manager; only the main list's manager is kept in a
        // field for the position queries.
        rvSearchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearchResultList.setAdapter(brandSearchListAdapter);
        rvBrandList.setAdapter(brandListAdapter);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvBrandList.setLayoutManager(linearLayoutManager);
        // Each scroll does one of two things. If an alignment is pending, it applies it once.
        // Otherwise it moves the picker highlight to the first visible row's letter, and header
        // rows carry their own letter in firstLetter for this.
        rvBrandList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (needScrollToTopIndex) {
                    needScrollToTopIndex = false;
                    // The pending alignment is skipped if the target row is still not among the
                    // attached children.
                    int indexOfChild = brandListTopIndex - firstCompletelyVisibleItemPosition;
                    if (indexOfChild >= 0 && indexOfChild < rvBrandList.getChildCount()) {
                        View child = rvBrandList.getChildAt(indexOfChild);
                        int top = child.getTop();
                        rvBrandList.scrollBy(0, top);
                    }
                } else {
                    String touchText = indexPickerView.getTouchText();
                    // Bounds check before reading the row at the first visible position.
                    if (firstCompletelyVisibleItemPosition < brandListAdapter.brandInfoList.size()) {
                        BrandInfo brandInfo = brandListAdapter.brandInfoList.get(firstCompletelyVisibleItemPosition);
                        if (!TextUtils.equals(brandInfo.firstLetter, touchText)) {
                            indexPickerView.setTouchIndex(brandInfo.firstLetter);
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the letter index while searching and starts with the cover shown and no results,
     * whatever the box contains.
     */
    private void showSearchLayout() {
        laySearchBar.setVisibility(View.VISIBLE);
        indexPickerView.setVisibility(View.GONE);
        etSearchText.requestFocus();
        showSoftInputView();
        showSearchResultLayout(false, false);
    }

    /**
     * With show false, only the cover is visible. With show true and a match, the tip and result
     * list are made visible. With show true and no match, only the empty-result text is made
     * visible.
     */
    private void showSearchResultLayout(boolean show, boolean isSearchSuccess) {
        laySearchResult.setVisibility(View.VISIBLE);
        if (show) {
            viewSearchCover.setVisibility(View.GONE);
            if (isSearchSuccess) {
                tvSearchEmpty.setVisibility(View.GONE);
                tvSearchTip.setVisibility(View.VISIBLE);
                rvSearchResultList.setVisibility(View.VISIBLE);
            } else {
                tvSearchEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            tvSearchTip.setVisibility(View.GONE);
            rvSearchResultList.setVisibility(View.GONE);
            tvSearchEmpty.setVisibility(View.GONE);
            viewSearchCover.setVisibility(View.VISIBLE);
        }
    }

    private void showSoftInputView() {
        InputMethodManager imm = (InputMethodManager) requireContext().getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchText, 0);
    }

    /**
     * Matching is a plain substring test on item titles against the text as typed, in all
     * lowercase, and in all uppercase. For example, "Ab" matches titles containing "Ab", "ab" or
     * "AB", but not "aB". Matched rows keep the bottom-line flag they had in the full list.
     */
    private void startSearchBrandByKey(String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            showSearchResultLayout(false, false);
            return;
        }
        List<BrandInfo> result = new ArrayList<>();
        for (BrandInfo brandInfo : brandListAdapter.brandInfoList) {
            if (brandInfo.viewType == BrandInfo.TYPE_HEADER || TextUtils.isEmpty(
                    brandInfo.title)) {
                continue;
            }
            if (brandInfo.title.contains(searchWord) || brandInfo.title.contains(
                    searchWord.toLowerCase(Locale.ROOT)) || brandInfo.title.contains(searchWord.toUpperCase(Locale.ROOT))) {
                result.add(brandInfo);
            }
        }
        if (result.isEmpty()) {
            showSearchResultLayout(true, false);
        } else {
            showSearchResultLayout(true, true);
            brandSearchListAdapter.addBrandList(result);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_select_brand;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * initView comes before initData because initData uses views and listeners set there.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * One row of either list: header rows use the letter as both title and firstLetter with value
     * -1, and item rows hold the brand name, its letter and its value from the argument JSON.
     */
    public static class BrandInfo {
        static final int TYPE_HEADER = 0;
        static final int TYPE_ITEM = 1;
        String title;
        String firstLetter;
        int value;
        int viewType;
        boolean showBottomLine;

        public BrandInfo(String title, String firstLetter, int value, int viewType, boolean showBottomLine) {
            this.title = title;
            this.firstLetter = firstLetter;
            this.value = value;
            this.viewType = viewType;
            this.showBottomLine = showBottomLine;
        }
    }

    /**
     * One item layout serves both header and brand rows; they differ only in how they are bound.
     */
    public final static class BrandNameHolderView extends RecyclerView.ViewHolder {

        TextView tvBrandName;
        View viewBottomLine;

        public BrandNameHolderView(@NonNull View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }

    /**
     * Uses a single view type, so holders are recycled between header and item rows, and each bind
     * fully resets size, background and click listener.
     */
    public final static class BrandListAdapter extends RecyclerView.Adapter<BrandNameHolderView> {

        private final List<BrandInfo> brandInfoList = new ArrayList<>();

        /**
         * Weak so the adapter does not keep the fragment alive; clicks after it is collected do
         * nothing.
         */
        private WeakReference<SelectBrandFragment> fragmentWeakReference;

        public BrandListAdapter(SelectBrandFragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        /**
         * Replaces the whole contents; a null list just empties the adapter.
         */
        private void addBrandList(List<BrandInfo> brandInfo) {
            brandInfoList.clear();
            if (brandInfo != null) {
                brandInfoList.addAll(brandInfo);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BrandNameHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_item_brand, parent, false);
            return new BrandNameHolderView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BrandNameHolderView holder, int position) {
            BrandInfo brandInfo = brandInfoList.get(position);
            if (brandInfo.viewType == BrandInfo.TYPE_HEADER) {
                holder.tvBrandName.setTextSize(12);
                holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
                // Clears any listener left from a recycled item row, so headers are not clickable.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.tvBrandName.setTextSize(16);
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment is read through the weak reference at click time, not at
                        // bind time.
                        if (fragmentWeakReference.get() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(KEY_BRAND_NAME, brandInfo.title);
                            bundle.putInt(KEY_BRAND_VALUE, brandInfo.value);
                            // The tapped row's name and value go back as the fragment result
                            // before it pops.
                            fragmentWeakReference.get().setFragmentResult(Activity.RESULT_OK, bundle);
                            fragmentWeakReference.get().pop();
                        }
                    }
                });
            }
            holder.tvBrandName.setText(brandInfo.title);
            // Controls the divider under each row; the last brand of each letter group has none.
            holder.viewBottomLine.setVisibility(brandInfo.showBottomLine ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return brandInfoList.size();
        }
    }
}
