/*
 * A drill-down region picker for set-top box matching. Each level is a new instance of this
 * fragment whose arguments carry a level code, an accumulated area name and a parent area id. The
 * fragment fetches that level's areas, groups them by initial letter and lists them under letter
 * headers, with an index strip and a live search bar kept in step by scroll listeners. Tapping an
 * area either pushes the next level or, at the last level, hands the combined name to
 * SetTopBoxOperatorFragment and pops back to it. The fields shared between the loader, the list
 * builder and the listeners are `items`, `groupedLocations`, `indexKeys`, `position` and
 * `pendingScroll`.
 */
package com.drabevan.ir.meldador.match.settopbox;

import app.util.InitialHelper;
import app.util.IrStatusHelper;
import app.util.MainThreadHandler;
import app.util.StatusBarUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.IrRemoteApi;
import app.remote.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.picker.LumiIrIndexPickerView;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.LocationInfo;
import com.drabevan.ir.meldador.match.binder.LocationBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layout.ViewParams;
import me.drakeet.multitype.Items;

public class SelectLocationFragment extends LumiIrBaseFragmentV2 implements TextView.OnEditorActionListener, View.OnClickListener {
    public String areaId;

    /**
     * Acts only when the binder holds a selection. The level code in `type` picks the next step:
     * "0" opens level "1", "1" opens level "2", any other unknown code opens level "0", and "2"
     * ends the chain. The child receives the selected id as its parent. The selected name is
     * appended to the inherited name unless it equals it, so "Hubei" then "Wuhan" gives
     * "HubeiWuhan". At level "2" the combined name is reported with this level's `areaId`, not the
     * selected item's id.
     */
    @Override
    public void onClick(View v) {
        LocationInfo selectedItem = this.locationBinder.getSelectedItem();
        if (selectedItem != null) {
            String fullName = this.areaName;
            if (selectedItem.getName() != null && !selectedItem.getName().equals(this.areaName)) {
                fullName = this.areaName + selectedItem.getName();
            }
            SelectLocationFragment f;
            String id = selectedItem.getId();
            String tp = this.type;

            switch(type){
                case "0":
                    tp = "1";
                    f = newInstance(tp, fullName, id);
                    start(f);
                    break;
                case "1":
                    tp = "2";
                    f = newInstance(tp, fullName, id);
                    start(f);
                    break;
                case "2":
                    setSelectedArea(fullName, this.areaId);
                    popTo(SetTopBoxOperatorFragment.class, false);
                    break;
                default:
                    tp = "0";
                    f = newInstance(tp, fullName, id);
                    start(f);
                    break;
            }
        }
    }

    /**
     * Orders index letters so that '#' sorts after every other character, while all other
     * characters keep natural order; for example ['#','B','A'] sorts to A, B, #.
     */
    public class CharacterComparator implements Comparator<Character> {
        @Override
        public int compare(Character obj, Character other) {
            if (obj.charValue() == '#' || other.charValue() == '#') {
                return obj.charValue() == '#' ? 1 : -1;
            } else {
                return obj.compareTo(other);
            }
        }
    }

    /**
     * Orders areas by `String.compareTo` on their names, which is case-sensitive lexicographic
     * order by UTF-16 code unit.
     */
    public static class NameComparator implements Comparator<LocationInfo> {
        @Override
        public int compare(LocationInfo r1, LocationInfo r2) {
            return r1.getName().compareTo(r2.getName());
        }
    }

    /**
     * An empty or null keyword resets the index highlight and rebuilds the full grouped list; the
     * filtered list is ignored in that mode. Any other keyword shows only the filtered matches.
     * Either way the list jumps back to the top, because old offsets do not match the new rows.
     */
    private void applySearch(String str) {
        this.locationBinder.setKeyword(str);
        if (TextUtils.isEmpty(str)) {
            this.indexPickerView.setTouchIndex(-1);
            showLocations(IrStatusHelper.filterLocations(this.locations, str), false);
        } else {
            showLocations(IrStatusHelper.filterLocations(this.locations, str), true);
        }
        this.recyclerView.scrollToPosition(0);
    }

    private void goBack() {
        popOrFinish();
    }

    /**
     * Shows the search bar, focuses the edit box and asks for the keyboard.
     */
    private void showSearchBar() {
        this.searchBarLayout.setVisibility(View.VISIBLE);
        this.searchEdit.requestFocus();
        this.inputMethodManager.showSoftInput(this.searchEdit, 0);
    }

    /**
     * Shared with `scrollToPosition` and both scroll listeners to read which rows are currently
     * visible.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Runs only when arguments exist, so a fragment built without `newInstance` shows an empty
     * list. The loading indicator goes up before the request and is taken down by `showLocations`
     * or the failure path.
     */
    private void initData() {
        if (getArguments() != null) {
            showLoading();
            if (getArguments() != null) {
                this.type = getArguments().getString("type");
                this.areaId = getArguments().getString("areaId");
                this.areaName = getArguments().getString("areaName");
            }
            loadLocations(this.areaId);
        }
    }

    public RecyclerView recyclerView;

    /**
     * Binds views and wires the adapter, then loads data and attaches listeners.
     */
    private void initView(View view) {
        this.noResultView = view.findViewById(com.drabevan.ir.R.id.tv_no_result);
        this.recyclerView = view.findViewById(com.drabevan.ir.R.id.recyclerview);
        // This listener keeps the index strip on the visible header. The one set in `setListener`
        // handles pending letter jumps, and RecyclerView calls both.
        this.recyclerView.addOnScrollListener(scrollListener);
        this.layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        this.indexPickerView = view.findViewById(com.drabevan.ir.R.id.index_pick_view);
        this.searchBarLayout = view.findViewById(com.drabevan.ir.R.id.rl_search_bar_layout);
        this.cancelButton = view.findViewById(com.drabevan.ir.R.id.cancel_but);
        this.searchEdit = view.findViewById(com.drabevan.ir.R.id.et_search_edit);
        // Flag 2 is `InputMethodManager.SHOW_FORCED`, so a tap on the box raises the keyboard even
        // after it was dismissed.
        this.searchEdit.setOnClickListener(v -> ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(SelectLocationFragment.this.searchEdit, 2));
        adjustSearchLayout(view);
        this.inputMethodManager = (InputMethodManager) this.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.titleBar = view.findViewById(com.drabevan.ir.R.id.title_bar);
        this.titleBar.setTextCenter(getString(com.drabevan.ir.R.string.other_select_region));
        // Areas and header/spacer rows (`ViewParams`) each get their own binder. The binder is
        // created here before `initData`, because `onClick` and `applySearch` read it.
        this.adapter = new BaseMultiTypeAdapter(false);
        this.locationBinder = new LocationBinder(this);
        this.adapter.register(LocationInfo.class,locationBinder);
        this.adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        this.recyclerView.setAdapter(this.adapter);
        // `initData` comes after the adapter is set, so the asynchronous load always finds the
        // adapter and views ready.
        initData();
        setListener();
    }

    /**
     * Hides the bar (8 is `View.GONE`) and the keyboard, then restores the full grouped list
     * through `applySearch(null)`.
     */
    private void onCancelClick(View view) {
        this.searchBarLayout.setVisibility(8);
        hideKeyboard();
        applySearch(null);
    }

    /**
     * A tap on the bar's background dismisses it only while the box is empty; the text watcher
     * also makes the bar unclickable once text is typed.
     */
    private void onSearchBarClick(View view) {
        if (this.searchEdit.getText().length() <= 0) {
            this.searchBarLayout.setVisibility(8);
            hideKeyboard();
        }
    }

    /**
     * Letters from the index strip are matched against each header's upper-cased text, and a
     * matching header's adapter position is passed to `scrollToPosition`.
     */
    private void scrollToLetter(char str) {
        if (adapter.getItems() != null) {
            for (Object obj : adapter.getItems()) {
                if ((obj instanceof ViewParams)) {
                    if (((ViewParams) obj).getText().toString().toUpperCase().equals(str + "")) {
                        scrollToPosition(adapter.getItems().indexOf(obj));
                    }
                }
            }
        }
    }

    /**
     * The target is saved in `position` so that a deferred alignment can finish it later.
     */
    private void scrollToPosition(int i) {
        this.position = i;
        int firstItem = this.layoutManager.findFirstVisibleItemPosition();
        int lastItem = this.layoutManager.findLastVisibleItemPosition();
        System.out.println(firstItem + "  " + lastItem);
        // A target at or above the first visible row is brought to the top by `scrollToPosition`
        // alone.
        if (i <= firstItem) {
            this.recyclerView.scrollToPosition(i);
        } else if (i <= lastItem) {
            this.recyclerView.scrollBy(0, this.recyclerView.getChildAt(i - firstItem).getTop());
        } else {
            this.recyclerView.scrollToPosition(i);
            this.pendingScroll = true;
        }
    }

    @Override
    public int getResLayoutId() {
        return com.drabevan.ir.R.layout.lumi_ir_activity_common_search_list;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }


    /**
     * Requests the areas for the current level code under parent `cid`. The result is parsed as
     * JSON into `LocationInfo` objects and fills `locations`, `groupedLocations` and `indexKeys`.
     */
    public final void loadLocations(String cid) {
        IrRemoteApi.queryAreas(this.type, cid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Results that arrive after the fragment is detached are dropped, which avoids
                // touching views or resources that no longer exist.
                if (getActivity() != null && isAdded()) {
                    List<LocationInfo> list = JSON.parseArray(data, LocationInfo.class);
                    SelectLocationFragment.this.locations.clear();
                    SelectLocationFragment.this.locations.addAll(list);
                    // `locations` is the name-sorted master copy used for search filtering. The
                    // grouping below is built from the parsed list in its received order.
                    Collections.sort(SelectLocationFragment.this.locations, nameComparator);
                    try {
                        // If grouping throws, an empty map is used, so the list shows no sections
                        // instead of crashing.
                        SelectLocationFragment.this.groupedLocations = InitialHelper.groupByInitial(list);
                    } catch (Exception unused) {
                        SelectLocationFragment.this.groupedLocations = new HashMap<>();
                    }
                    SelectLocationFragment.this.indexKeys.clear();
                    SelectLocationFragment.this.indexKeys.addAll(SelectLocationFragment.this.groupedLocations.keySet());
                    // Index letters follow `CharacterComparator`, so a '#' group comes last in
                    // both the list and the strip.
                    Collections.sort(SelectLocationFragment.this.indexKeys, new CharacterComparator());
                    // Rendering is posted to the main thread 200 ms later, where it hides the
                    // loading indicator and builds the grouped list.
                    MainThreadHandler.postDelayed2(() -> notifyLocations(list), 200L);
                }
            }

            public final void notifyLocations(List<LocationInfo> list) {
                SelectLocationFragment.this.dismissLoading();
                SelectLocationFragment.this.showLocations(list, false);
            }

            // Failures are also posted to the main thread, because views may only be touched
            // there.
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (getActivity() != null && isAdded()) {
                    MainThreadHandler.post2(() -> notifyFailure(errCode, errMsg));
                }
            }

            private void notifyFailure(int errCode, String errMsg) {
                SelectLocationFragment.this.dismissLoading();
                SelectLocationFragment.this.showErrorInfo(errCode, errMsg);
            }
        });
    }


    /**
     * Always consumes back. An open search bar is closed through the cancel button's own handler
     * (0 is `View.VISIBLE`), and otherwise the fragment pops or finishes.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (this.searchBarLayout.getVisibility() == 0) {
            this.cancelButton.callOnClick();
            return true;
        }
        popOrFinish();
        return true;
    }

    /**
     * Empties every group list and shared collection before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (this.groupedLocations != null) {
            for (Map.Entry<Character, List<LocationInfo>> entry : this.groupedLocations.entrySet()) {
                List<LocationInfo> value = entry.getValue();
                if (value != null) {
                    value.clear();
                }
            }

            this.groupedLocations.clear();
        }
        if (this.items != null) {
            this.items.clear();
        }
        if (this.locations != null) {
            this.locations.clear();
        }
        super.onDestroy();
    }

    /**
     * Action code 3 is `EditorInfo.IME_ACTION_SEARCH`. Search already runs on every keystroke, so
     * this action only hides the keyboard.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 3) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
    }

    /**
     * Flag 2 is `HIDE_NOT_ALWAYS`. The call is skipped when no view has focus, because there is
     * then no window token to pass.
     */
    private void hideKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) this.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Wires the title bar, the search bar, live filtering, the deferred-scroll listener and the
     * index strip.
     */
    private void setListener() {
        this.titleBar.setOnLeftClickListener(() -> goBack());
        this.titleBar.setOnRightClickListener(() -> showSearchBar());
        this.cancelButton.setOnClickListener(v -> onCancelClick(v));
        this.searchEdit.setOnEditorActionListener(this);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Filters on every change. The bar stays clickable, so a tap outside the box dismisses
            // it, only while the box is empty.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SelectLocationFragment.this.applySearch(charSequence.toString());
                if (charSequence.length() <= 0) {
                    SelectLocationFragment.this.searchBarLayout.setClickable(true);
                } else {
                    SelectLocationFragment.this.searchBarLayout.setClickable(false);
                }
            }
        });
        this.searchBarLayout.setOnClickListener(v -> onSearchBarClick(v));
        // Finishes a jump started by `scrollToPosition`. After the list settles, the target's
        // child offset is recomputed and scrolled to the top, provided that child is still
        // attached.
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                if (SelectLocationFragment.this.pendingScroll) {
                    SelectLocationFragment.this.pendingScroll = false;
                    int firstItem = SelectLocationFragment.this.position - SelectLocationFragment.this.layoutManager.findFirstVisibleItemPosition();
                    if (firstItem >= 0 && firstItem < SelectLocationFragment.this.recyclerView.getChildCount()) {
                        SelectLocationFragment.this.recyclerView.scrollBy(0, SelectLocationFragment.this.recyclerView.getChildAt(firstItem).getTop());
                    }
                }
            }
        });

        this.indexPickerView.setIndexListener(str -> scrollToLetter(str));
    }

    /**
     * Finds the operator screen by its class-name tag, first in the parent fragment's child
     * manager and otherwise in the activity's manager. If no such fragment is found, the selection
     * is not delivered.
     */
    public final void setSelectedArea(String str, String str2) {
        if (getParentFragment() != null) {
            SetTopBoxOperatorFragment dataFragment = (SetTopBoxOperatorFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(SetTopBoxOperatorFragment.class.getName());
            if (dataFragment != null) {
                dataFragment.selectLocation(str, str2);
            }
        } else if (getActivity() != null) {
            SetTopBoxOperatorFragment dataFragment = (SetTopBoxOperatorFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SetTopBoxOperatorFragment.class.getName());
            if (dataFragment != null) {
                dataFragment.selectLocation(str, str2);
            }
        }
    }


    /**
     * Argument order is type, name, id, while the bundle keys are stored in a different order, so
     * callers must pass the name before the id.
     */
    public static SelectLocationFragment newInstance(String type, String areaName, String areaId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        SelectLocationFragment fragment = new SelectLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * In grouped mode the `locationInfos` argument is unused and rows come from `groupedLocations`
     * in `indexKeys` order. In search mode the given list is shown under a single search header.
     */
    public void showLocations(List<LocationInfo> locationInfos, boolean isSearch) {
        if (!isSearch) {
            adapter.setHasStickyHeader(true);
            this.noResultView.setVisibility(View.GONE);
            boolean first = false;
            List<String> keys = new ArrayList<>();
            searchBarLayout.setBackgroundColor(0x40000000);
            items.clear();
            int i = 0;
            // Each non-empty group adds a header and then its areas. The header's first flag is
            // false only for the first header added. With keys [A, B, #] and A empty, the list
            // holds B(false), its areas, #(true), its areas and a trailing spacer.
            for (char key : indexKeys) {
                List<LocationInfo> locations = groupedLocations.get(key);
                if (locations != null) {
                    if (locations.size() > 0) {
                        keys.add("" + key);
                        items.add(new ViewParams(first, true, key + ""));
                        if (!first) {
                            first = true;
                        }
                        items.addAll(locations);
                    }
                }
                // A closing spacer row is appended after the last key, whether or not that key's
                // group had items.
                if (i == indexKeys.size() - 1) {
                    items.add(new ViewParams(first, false));
                }
                i++;
            }

            adapter.setItems(items);
            indexPickerView.setItems(keys);
            // The strip highlights the first letter that has areas.
            if (keys.size() > 0) {
                indexPickerView.setTouchIndex(keys.get(0));
            }
            indexPickerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setHasStickyHeader(false);
            searchBarLayout.setBackgroundColor(0);
            items.clear();
            // An empty result shows the no-result text and leaves the list blank.
            if (locationInfos.size() <= 0) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
                // Matches are framed by a titled header and a closing spacer, matching the grouped
                // layout's shape.
                items.add(new ViewParams(false, true, getString(com.drabevan.ir.R.string.device_ac_brand_list_tilte_search)));
                items.addAll(sortLocations(locationInfos));
                items.add(new ViewParams(true, false));
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            this.indexPickerView.setVisibility(View.INVISIBLE);
        }
        dismissLoading();
    }

    /**
     * Sorts the given list in place by name and returns that same list.
     */
    private List<LocationInfo> sortLocations(List<LocationInfo> locations) {
        Collections.sort(locations, nameComparator);
        return locations;
    }

    public InputMethodManager inputMethodManager;

    public String type;

    public String areaName;

    public LocationBinder locationBinder;

    /**
     * Syncs the index strip with scrolling by scanning visible rows from bottom to top and taking
     * the first header found, which is the lowest visible one. An upward scroll that finds a
     * header sets `indexChanged`, so a later upward scroll with no header on screen moves the
     * highlight to the previous letter.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // The loop stops at once if either visible position is -1, which happens when no row
            // is laid out.
            for (int a = last; a >= first; a--) {
                if (first == -1 || last == -1) {
                    break;
                }
                if (dy >= 0) {
                    if (items.get(a) instanceof ViewParams) {
                        ViewParams viewParams = (ViewParams) items.get(a);
                        currentIndex = viewParams.getText().toString();
                        indexPickerView.setTouchIndex(currentIndex);
                        currentIndexPosition = indexPickerView.getTouchIndex();
                        return;
                    }
                } else if (items.get(a) instanceof ViewParams) {
                    ViewParams viewParams = (ViewParams) items.get(a);
                    currentIndex = viewParams.getText().toString();
                    indexPickerView.setTouchIndex(currentIndex);
                    currentIndexPosition = indexPickerView.getTouchIndex();
                    indexChanged = true;
                    return;
                }
            }
            // Stepping back by one assumes the headers above the screen belong to the preceding
            // letter in the strip.
            if (dy < 0) {
                if (indexChanged) {
                    indexChanged = false;
                    indexPickerView.setTouchIndex(currentIndexPosition - 1);
                }
            }
            indexChanged = false;
        }
    };

    /**
     * Maps each initial letter to its areas, built by `InitialHelper` on each load.
     */
    public Map<Character, List<LocationInfo>> groupedLocations;

    public List<LocationInfo> locations = new ArrayList<>();

    public TextView cancelButton;

    public NameComparator nameComparator = new NameComparator();

    public EditText searchEdit;

    /**
     * The adapter position of the last letter jump, read by the deferred-scroll listener.
     */
    public int position;

    /**
     * Set only when a jump target was below the screen, and cleared by the next `onScrolled`.
     */
    public boolean pendingScroll = false;

    public TextView noResultView;

    public LumiIrTitleBar titleBar;

    public RelativeLayout searchBarLayout;

    public LumiIrIndexPickerView indexPickerView;

    public BaseMultiTypeAdapter adapter;

    /**
     * Distinct initial letters in display order, with '#' last.
     */
    public List<Character> indexKeys = new ArrayList<>();

    public Items items = new Items();

    public String currentIndex = "A";

    /**
     * The strip's index for `currentIndex`, used to step back one letter on upward scrolls.
     */
    public int currentIndexPosition = 0;

    /**
     * Set only by an upward scroll that finds a header. It is cleared by any scroll that ends the
     * scan without finding one.
     */
    public boolean indexChanged = true;

    /**
     * Aligns the search box with the title bar under a transparent status bar. The box's top
     * margin centres a `px30`-tall field in the title bar, offset by the status bar height. If the
     * title bar is 120 px, `px30` resolves to 60 px and the status bar is 50 px, the margin is
     * (120-60)/2+50 = 80. The search area's height is the sum of the two bars, here 170.
     */
    private void adjustSearchLayout(View view) {
        int topBarSize = getResources().getDimensionPixelSize(com.drabevan.ir.R.dimen.lumi_ir_title_bar_height);
        int statusBarSize = StatusBarUtils.getStatusBarHeight(getActivity());
        int editTopMargin = (topBarSize - getResources().getDimensionPixelSize(com.drabevan.ir.R.dimen.px30)) / 2 + statusBarSize;
        ((RelativeLayout.LayoutParams) this.searchEdit.getLayoutParams()).topMargin = editTopMargin;
        this.searchEdit.setLayoutParams(this.searchEdit.getLayoutParams());
        View searchArea = view.findViewById(com.drabevan.ir.R.id.search_area);
        ((RelativeLayout.LayoutParams) searchArea.getLayoutParams()).height = statusBarSize + topBarSize;
        searchArea.setLayoutParams(searchArea.getLayoutParams());
    }
}
