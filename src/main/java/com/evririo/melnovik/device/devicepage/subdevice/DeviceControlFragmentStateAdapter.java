/*
 * Supplies a ViewPager2 with one device control fragment per entry of fragmentList, where each
 * entry pairs a device with its widget list. setFragmentList replaces the whole list and tells the
 * pager to rebuild, and createFragment builds the fragment for a position from the pair at that
 * index. removeFragments looks up fragments in the fragment manager captured at construction by
 * the "android:switcher" tag pattern and removes every one it finds in a single transaction.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlFragment;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.DeviceWidgetEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceControlFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * Either the activity's support manager or the fragment's child manager, matching the host
     * passed to the superclass constructor.
     */
    public FragmentManager fragmentManager;
    /**
     * Created on the first removeFragments call and kept in this field afterwards.
     */
    public FragmentTransaction transaction;
    public List<Pair<BaseDeviceEntity, ArrayList<DeviceWidgetEntity>>> fragmentList = new ArrayList<>();

    public DeviceControlFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public DeviceControlFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * For example, viewId 5 and id 3 give "android:switcher:5:3".
     */
    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void removeFragments(ViewGroup container) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            // FragmentStateAdapter's default item id is the position, so the ids run from 0 to
            // size minus one unless a subclass overrides it.
            long itemId = getItemId(i);
            String tag = makeFragmentTag(container.getId(), itemId);
            Fragment found = fragmentManager.findFragmentByTag(tag);
            // Positions with no fragment under the tag are skipped.
            if (found != null) {
                transaction.remove(found);
            }
        }

        // Runs the removals at once and does not throw if the host has already saved its state.
        transaction.commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Pair<BaseDeviceEntity, ArrayList<DeviceWidgetEntity>> deviceEntityArrayListPair = fragmentList.get(position);
        // The position, as a string, is the second argument of the fragment factory.
        return RMExtraDeviceControlFragment.Companion.getInstance(deviceEntityArrayListPair.first, String.valueOf(position), deviceEntityArrayListPair.second);
    }

    public void setFragmentList(ArrayList<Pair<BaseDeviceEntity, ArrayList<DeviceWidgetEntity>>> list) {
        fragmentList.clear();
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach the pager.
        fragmentList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
