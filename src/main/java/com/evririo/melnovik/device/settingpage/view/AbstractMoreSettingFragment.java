/*
 * Base class for fragments that show a "more settings" page. onCreateView inflates the subclass
 * layout and reads did, model and the device parcelable from the arguments. It then calls
 * initView, initProps and loadData in that order, so subclasses can rely on mView and those fields
 * being set before their own setup runs. initArgs builds the argument Bundle but only adds did and
 * model, so mBaseDevice is null unless the caller also puts "device_info". updateItemShadow walks
 * mCellItems so the visible cells form one block with a rounded top and bottom.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.common.ui.cell.CommonCell;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMoreSettingFragment extends BaseFragment {
    protected String mDid;
    protected String mModel;
    protected View mView;
    protected List<String> mProps = new ArrayList<>();
    protected List<CommonCell> mCellItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(getInflaterViewId(), container, false);
        // Requires arguments to be set before the fragment is created, for example with the Bundle
        // from initArgs.
        mDid = getArguments().getString("did");
        mModel = getArguments().getString("model");
        mBaseDevice = getArguments().getParcelable("device_info");
        // The order matters: views exist before props are chosen, and props exist before loadData
        // uses them.
        initView();
        initProps();
        loadData();
        return mView;
    }

    public static Bundle initArgs(String did, String model) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        return bundle;
    }

    public abstract int getInflaterViewId();

    public abstract void initView();

    public abstract void initProps();

    public abstract void loadData();

    @Override
    public void onDestroy() {
        // Clears the property list when the fragment is destroyed.
        if (mProps != null) {
            mProps.clear();
        }
        super.onDestroy();
    }

    /**
     * 根据条目可见性 设置两端圆角
     */
    public void updateItemShadow() {
        // Only visible cells count; commonCell always holds the previous visible cell, so dividers
        // and shadows are set relative to it.
        boolean isFirstSetTopShadow = false;
        CommonCell commonCell = null, commonCellNext = null;
        for (int i = 0; i < mCellItems.size(); i++) {
            commonCellNext = mCellItems.get(i);
            if (commonCellNext.getVisibility() == View.VISIBLE) {
                // Every visible cell first loses its bottom shadow; only the last visible cell
                // gets it back, either in the early return or after the loop.
                commonCellNext.setShadowBottomVisible(false);
                if (!isFirstSetTopShadow) {
                    isFirstSetTopShadow = true;
                    commonCellNext.setShadowTopVisible(true);
                } else {
                    // commonCell is non-null here because a previous visible cell was stored at
                    // the end of the earlier pass; it gets a divider since another visible cell
                    // follows it.
                    commonCell.setLineBottomVisible(true);
                    commonCellNext.setShadowTopVisible(false);
                }
                // When the final list item is itself visible it closes the block and returns.
                // Example: visibilities A visible, B gone, C visible, D gone: A gets the top
                // shadow and a divider, and C gets the bottom shadow after the loop.
                if (i == mCellItems.size() - 1) {
                    commonCellNext.setLineBottomVisible(false);
                    commonCellNext.setShadowBottomVisible(true);
                    return;
                }
                commonCell = commonCellNext;
            }
        }

        // Null here means no cell is visible, and nothing is changed.
        if (commonCell != null) {
            commonCell.setLineBottomVisible(false);
            commonCell.setShadowBottomVisible(true);
        }
    }
}
