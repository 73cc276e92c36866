package com.drabevan.module.camera;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.position.ISupportPosition;
import com.drabevan.external.base.ui.fragment.BaseFragment;

/**
 * The camera page as other modules get it (the camera service's getMelnovikCameraFragment): holds
 * the live page (CameraFragment) as its root child, with the same arguments ("config", the camera),
 * which callers also copy into the activity that hosts it.
 */
public class MelnovikCameraContainerFragment extends BaseFragment implements RootCheckable {

    public static MelnovikCameraContainerFragment newInstance(CameraEntity cameraEntity) {
        MelnovikCameraContainerFragment instance = new MelnovikCameraContainerFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", cameraEntity);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_container_fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child manager restores the live page itself.
        if (savedInstanceState == null) {
            CameraFragment cameraFragment = new CameraFragment();
            cameraFragment.setArguments(getArguments());
            loadRootFragment(R.id.fl_container, cameraFragment);
        }
    }

    /** The live page's device cards (and its all cameras) are those of the home it is shown in: the current one. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISupportPosition position = (ISupportPosition) ARouter.getInstance().build("/position/PositionSupportService").navigation();
        if (position != null) {
            position.getCurrentHomeId().observe(getViewLifecycleOwner(), homeId -> {
                CameraFragment cameraFragment = findChildFragment(CameraFragment.class);
                if (cameraFragment != null) cameraFragment.initDeviceCard(homeId);
            });
        }
    }
}
