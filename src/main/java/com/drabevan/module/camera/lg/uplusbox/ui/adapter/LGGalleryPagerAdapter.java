/*
 * Feeds a list of player fragments to a pager as its pages, one fragment per position. The list
 * can be swapped as a whole with replaceFragments. The old fragments are removed from the fragment
 * manager first, and getItemPosition makes the pager rebuild every page after
 * notifyDataSetChanged.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class LGGalleryPagerAdapter extends FragmentPagerAdapter {
    public List<LGLocalPlayerFragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    public ViewGroup.LayoutParams layoutParams;

    /**
     * Copies the caller's list into the adapter's own list, so later adds or removes on datas do
     * not change the pages.
     */
    public LGGalleryPagerAdapter(FragmentManager fm, List<LGLocalPlayerFragment> datas) {
        super(fm);
        this.fragmentManager = fm;
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragments.clear();
        fragments.addAll(datas);
    }

    public void replaceFragments(List<LGLocalPlayerFragment> newFragments) {
        // Without a fragment manager the call does nothing, and the old list stays in place.
        if(fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for(Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        // The removal is committed and run at once, before notifyDataSetChanged. Otherwise
        // FragmentPagerAdapter would find the old fragment under its position tag and reattach it
        // instead of asking getItem for the new one.
        transaction.commit();
        fragmentManager.executePendingTransactions();
        fragments.clear();
        fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so each notifyDataSetChanged destroys and
        // re-creates all pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
