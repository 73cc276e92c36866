/*
 * Fragment base that hosts a vertical list of RecycleActionItem rows using SimpleRvAdapter and
 * CommonItemDecoration. onCreate builds the list, adapter and decoration; onViewCreated finds the
 * RecyclerView by id and wires them in once; setItems later hands a new list to the adapter.
 */
package com.evririo.melnovik.common.ui.simplelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.pad.base.BaseActFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.action.RecycleActionItem;

public class BaseSimpleListActFragment extends BaseActFragment {

    public ArrayList<RecycleActionItem> items;
    public RecyclerView recyclerView;
    public SimpleRvAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * True until the first onViewCreated; after that this class does not wire a RecyclerView
     * again.
     */
    public boolean needsInit = true;

    public SimpleRvAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the adapter's list and refreshes it; the items field keeps pointing at the list
     * made in onCreate.
     */
    public void setItems(ArrayList<RecycleActionItem> items) {
        adapter.setData(items);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.items = new ArrayList<>();
        // Without an attached activity the adapter and decoration stay null. The adapter gets the
        // same list object as items, so changes to items show once the adapter is notified.
        if (getActivity() != null) {
            adapter = new SimpleRvAdapter(getActivity(), items);
            itemDecoration = new CommonItemDecoration(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(com.evririo.melnovik.R.id.recycler_view);
        // A subclass layout must contain a view with id recycler_view; otherwise this fails with
        // RuntimeException.
        if (recyclerView == null) {
            throw new RuntimeException(
                    "Your content must have a RecyclerView whose id attribute is " +
                            "'R.id.recycler_view'");
        }
        if (needsInit) {
            initRecyclerView();
        }
        needsInit = false;
    }

    private void initRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(itemDecoration);
    }

}
