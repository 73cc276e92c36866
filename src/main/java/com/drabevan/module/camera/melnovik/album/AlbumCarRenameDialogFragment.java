/*
 * Bottom-anchored dialog for renaming a recognized car. onViewCreated takes the car from the
 * fragment arguments, shows its name and thumbnail, and observes the named-car list of the
 * AlbumViewModel shared through the root fragment. Each update goes through refreshCarList into a
 * horizontal row of suggestions, and tapping one copies its name into the edit box. Confirm and
 * cancel pass the outcome to caller-set callbacks, and the dialog dismisses itself only when the
 * matching callback is absent.
 */
package com.drabevan.module.camera.melnovik.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.camera.utils.CameraUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import imageoptions.GlideRequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AlbumCarRenameDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ClearableEditText editText;

    public CarInfo carInfo;

    public AlbumVideoCarListAdapter adapter;
    public CarRenameCallback cancelListener;
    public CarRenameCallback confirmListener;
    public List<CarInfo> carList;

    /**
     * Ignores type and overwrites whatever the user had typed with the tapped car's name.
     */
    public final void updateItemName(int type, CarInfo carInfo1) {
        editText.setText(carInfo1.getCarName());
    }

    /**
     * LiveData observer: swaps in the new list and rebuilds the suggestions.
     */
    public final void onCarListChanged(List<CarInfo> carInfoList) {
        carList = carInfoList;
        refreshCarList();
    }

    /**
     * Without a confirm listener the dialog closes with no check. An empty field shows a toast and
     * keeps the dialog open, but text of only spaces still passes, since TextUtils.isEmpty tests
     * length alone.
     */
    public final void submitRename() {
        if (confirmListener == null) {
            dismiss();
            return;
        }

        String text = editText.getText().toString();

        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), R.string.other_name_can_not_null, Toast.LENGTH_LONG).show();
            return;
        }

        confirmListener.onRename(AlbumCarRenameDialogFragment.this, carInfo, text);
    }

    public void setCancelListener(CarRenameCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(CarRenameCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Keeps only type 1 entries. Those with the current car's id come first, in original order;
     * others appear once per distinct name and never with the current car's name. For current car
     * 5 "A" and list [2 "B", 5 "A", 3 "B", 4 "A"], the result is [5 "A", 2 "B"]. A null current
     * name leaves only the same-id entries.
     */
    public final void refreshCarList() {
        LinkedList<CarInfo> data = new LinkedList<>();
        Set set = new HashSet();
        int currIndex = 0;
        for (int i = 0; i < carList.size(); i ++) {
            CarInfo currInfo = carList.get(i);
            if (currInfo.getType() != 1) {
                continue;
            }

            if (carInfo.getCarId() == currInfo.getCarId()) {
                set.add(currInfo.getCarName());
                data.add(currIndex, currInfo);
                currIndex += 1;
            } else {
                if (
                        carInfo.getCarName() != null &&
                        !carInfo.getCarName().equals(currInfo.getCarName()) &&
                        !set.contains(currInfo.getCarName())
                ) {
                    set.add(currInfo.getCarName());
                    data.add(currInfo);
                }
            }
        }
        adapter.setData(data);
        adapter.notifyItemRangeChanged(0, data.size());
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getResLayout() {
        return R.layout.lm_camera_dialog_album_car_rename;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public final void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlbumVideoCarListAdapter();
        adapter.setItemClickListener((type, carInfo) -> updateItemName(type, carInfo));

        adapter.setTextColor3(getResources().getColor(R.color.public_color_333333));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (cancelListener == null) {
                dismiss();
                return;
            }
            cancelListener.onRename(AlbumCarRenameDialogFragment.this, carInfo, "");
        } else if (id == R.id.btn_confirm) {
            submitRename();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Scoped to the root fragment, so every fragment under it shares this ViewModel instance
        // and its lists.
        AlbumViewModel viewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(AlbumViewModel.class);
        if (bundle != null) {
            // The argument key "car_name" holds the whole CarInfo (serialized), not just a name.
            carInfo = (CarInfo) bundle.getSerializable("car_name");
        }
        editText = view.findViewById(R.id.edt_rename);
        // The arguments must carry a CarInfo, since its name and image URL are read here directly.
        editText.setText(carInfo.getCarName());
        recyclerView = view.findViewById(R.id.rv_face_list);

        // Keeps a list set before the view was created; otherwise starts empty until the first
        // delivery.
        if (carList == null) {
            carList = new ArrayList<>();
        }

        if (carInfo != null) {
            // Asks the ViewModel to reload named cars, then observes the result for the view's
            // lifetime.
            viewModel.updateHasNameCarInfoList();
            viewModel.getHasNameCarInfoListLiveData().observe(getViewLifecycleOwner(), this::onCarListChanged);
        }

        // The adapter is created after observe is called. LiveData dispatches only once the view
        // lifecycle has started, so refreshCarList finds the adapter in place.
        initRecycleView();


        ImageView icon = view.findViewById(R.id.iv_car);

        // An empty URL falls back to a bundled drawable; both paths round the corners by the px12
        // dimension.
        if (TextUtils.isEmpty(carInfo.getCarUrl())) {
            Glide.with(AlbumCarRenameDialogFragment.this)
                    .load(R.drawable.lm_camera_gesture_detect_guide_2)
                    .apply(GlideRequestOptions.ofTransformation(new RoundedCorners((int)getResources().getDimension(R.dimen.px12))))
                    .into(icon);
        } else {
            Glide.with(AlbumCarRenameDialogFragment.this)
                    .load(carInfo.getCarUrl())
                    .apply(GlideRequestOptions.ofTransformation(new RoundedCorners((int)getResources().getDimension(R.dimen.px12))))
                    .into(icon);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Shared by confirm and cancel; newName is empty on cancel.
     */
    public interface CarRenameCallback {
        void onRename(AlbumCarRenameDialogFragment dialogFragment, CarInfo carInfo, String newName);
    }
}
