/*
 * Hosts the camera fence setting pages as child fragments in fl_container, starting with a
 * FenceAreaFragment that receives this container's own arguments Bundle. A back press pops the top
 * child page while the child back stack holds more than one entry. Any Boolean posted on the
 * "LIVE_KEY_FENCE_BACK" bus key, observed from onViewCreated, clears the child back stack and
 * loads a new FenceAreaFragment as root. The other lifecycle callbacks only log.
 */
package com.drabevan.module.camera.setting.fence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.RootCheckable;

@Route(
        path = "/lm_camera/CAMERA_MELNOVIK_FENCE_CONTAINER_FRAGMENT"
)
public class MelnovikFenceContainerFragment extends BaseFragment implements RootCheckable {

    /**
     * The entity is stored as a Parcelable under "camera_entity"; every root FenceAreaFragment
     * created here receives this same Bundle.
     */
    public static MelnovikFenceContainerFragment newInstance(CameraEntity cameraEntity){
        MelnovikFenceContainerFragment instance = new MelnovikFenceContainerFragment();
        Bundle args = new Bundle();
        args.putParcelable("camera_entity",cameraEntity);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_container_fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // With one entry or none, false lets the host handle back; with two or more, the top child
        // is popped and the event consumed.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the child fragment manager restores its own pages, so the root is only
        // created on a first creation.
        if (savedInstanceState == null) {
            final FenceAreaFragment fenceAreaFragment = new FenceAreaFragment();
            Bundle bundle = getArguments();
            fenceAreaFragment.setArguments(bundle);
            loadRootFragment(R.id.fl_container,fenceAreaFragment);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.INSTANCE.d(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "onCreateView =");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AppLog.INSTANCE.d(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "onDestroy =");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.INSTANCE.d(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "onDestroyView =");
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.INSTANCE.d(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "onViewCreated =");
        // Bound to the fragment as lifecycle owner, so the observer is removed when the fragment,
        // not its view, is destroyed.
        LiveEventBus.get("LIVE_KEY_FENCE_BACK", Boolean.class).observe(this, fenceBackObserver);
    }

    /**
     * The Boolean value is ignored; every event triggers the rebuild.
     */
    public Observer<Boolean> fenceBackObserver = this::showFenceAreaRoot;

    // Clears the child back stack and shows a fresh fence area page as root.
    private void showFenceAreaRoot(Boolean value) {
        int count = getChildFragmentManager().getBackStackEntryCount();
        AppLog.INSTANCE.d(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "count =" + count);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE removes every entry; this pop is queued
            // rather than run at once.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        AppLog.INSTANCE.logE(MelnovikFenceContainerFragment.class, "GROUP_CAMERA", "observer =");
        final FenceAreaFragment fenceAreaFragment = new FenceAreaFragment();
        Bundle bundle = getArguments();
        fenceAreaFragment.setArguments(bundle);
        loadRootFragment(R.id.fl_container, fenceAreaFragment);
    }
}
