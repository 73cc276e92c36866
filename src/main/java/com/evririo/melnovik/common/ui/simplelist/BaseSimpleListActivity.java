/*
 * Activity base for the same list setup as the fragment: onCreate creates the shared item list,
 * SimpleRvAdapter and CommonItemDecoration, and onContentChanged, which runs when the content view
 * is set, finds recycler_view and wires in the adapter, a vertical LinearLayoutManager and the
 * decoration once.
 */
package com.evririo.melnovik.common.ui.simplelist;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.application.base.BaseActivity;

import java.util.ArrayList;

import ui.action.RecycleActionItem;

public class BaseSimpleListActivity extends BaseActivity {

    public ArrayList<RecycleActionItem> items;
    public RecyclerView recyclerView;
    public SimpleRvAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    public boolean needsInit = true;

    public SimpleRvAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItems(ArrayList<RecycleActionItem> items) {
        adapter.setData(items);
    }

    public final void initRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(itemDecoration);
    }



    @Override
    public void onContentChanged() {
        super.onContentChanged();
        recyclerView = findViewById(com.evririo.melnovik.R.id.recycler_view);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.items = new ArrayList<>();
        // adapter holds the same list object as items until setItems swaps it.
        adapter = new SimpleRvAdapter(this, items);
        itemDecoration = new CommonItemDecoration(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list created in onCreate, which the adapter also uses until setItems replaces
        // it.
        if (items != null) {
            items.clear();
        }
    }

}
