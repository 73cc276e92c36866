/*
 * Bottom-anchored dialog for renaming a recognized face. onViewCreated reads the FaceInfo from the
 * arguments, fills the edit box with its name, loads a circular thumbnail, and observes the
 * named-face list of the AlbumViewModel shared through the root fragment. Each list delivery goes
 * through updateAdapterData into a horizontal row of suggestions, and tapping one copies its face
 * name into the edit box. The two buttons report to caller-set callbacks and close the dialog
 * themselves only when no callback is set.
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
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.camera.utils.CameraUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import imageoptions.GlideRequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class AlbumFaceRenameDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Serves both buttons; on cancel newName is an empty string.
     */
    public interface FaceRenameCallback {
        void onRename(AlbumFaceRenameDialogFragment dialogFragment, FaceInfo faceInfo, String newName);
    }


    public RecyclerView recyclerView;
    public ClearableEditText editText;

    public AlbumVideoCarFaceListAdapter adapter;
    public FaceInfo faceInfo;
    public FaceRenameCallback cancelListener;
    public FaceRenameCallback confirmListener;
    public List<FaceInfo> faceList;

    /**
     * LiveData observer; replaces the list and rebuilds the row.
     */
    private void onFaceListChanged(List<FaceInfo> faceInfoList) {
        faceList = faceInfoList;
        updateAdapterData();
    }

    /**
     * No listener means the dialog closes without validating. Zero-length text shows a toast and
     * leaves the dialog open, but whitespace-only text passes.
     */
    private void submitRename() {
        if (confirmListener == null) {
            dismiss();
            return;
        }

        String text = editText.getText().toString();

        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), R.string.other_name_can_not_null, Toast.LENGTH_LONG).show();
            return;
        }

        confirmListener.onRename(AlbumFaceRenameDialogFragment.this, faceInfo, text);
    }

    /**
     * Horizontal row whose item taps feed updateItemName; each call creates and installs a new
     * adapter.
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlbumVideoCarFaceListAdapter();
        adapter.setItemClickListener((type, faceInfo) -> updateItemName(type , faceInfo));
        adapter.setTextColor2(getResources().getColor(R.color.public_color_333333));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only a FaceInfo payload changes the text; any other object is ignored, and so is type.
     */
    public final void updateItemName(int type, Object o) {
        if (o instanceof FaceInfo) {
            editText.setText(((FaceInfo) o).getFaceName());
        }
    }

    public void setCancelListener(FaceRenameCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(FaceRenameCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getResLayout() {
        return R.layout.lm_camera_dialog_album_face_rename;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Without a cancel listener the dialog closes; with one, closing is left to the callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (cancelListener == null) {
                dismiss();
                return;
            }
            cancelListener.onRename(AlbumFaceRenameDialogFragment.this, faceInfo, "");
        } else if (id == R.id.btn_confirm) {
            submitRename();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Obtained from the root fragment, so all fragments beneath it see the same ViewModel and
        // lists.
        AlbumViewModel viewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(AlbumViewModel.class);
        if (bundle != null) {
            // The argument key "face_name" holds the whole FaceInfo (serialized).
            faceInfo = (FaceInfo) bundle.getSerializable("face_name");
        }
        editText = view.findViewById(R.id.edt_rename);
        // Requires arguments carrying a FaceInfo, whose name and URL are read directly.
        editText.setText(faceInfo.getFaceName());
        recyclerView = view.findViewById(R.id.rv_face_list);

        if (faceList == null) {
            faceList = new ArrayList<>();
        }

        // The reload and observation run unconditionally. LiveData delivers only after the view
        // lifecycle starts, by which time initRecycleView has created the adapter.
        viewModel.updateHasNameFaceInfoList();
        viewModel.getHasNameFaceInfoListLiveData().observe(getViewLifecycleOwner(), this::onFaceListChanged);
        initRecycleView();


        ImageView icon = view.findViewById(R.id.iv_face);

        // An empty URL loads a bundled placeholder drawable; either image is cropped to a circle.
        if (TextUtils.isEmpty(faceInfo.getFaceUrl())) {
            Glide.with(AlbumFaceRenameDialogFragment.this)
                    .load(R.drawable.lm_camera_gesture_detect_guide_2)
                    .apply(GlideRequestOptions.ofTransformation(new CircleCrop()))
                    .into(icon);
        } else {
            Glide.with(AlbumFaceRenameDialogFragment.this)
                    .load(faceInfo.getFaceUrl())
                    .apply(GlideRequestOptions.ofTransformation(new CircleCrop()))
                    .into(icon);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Filters to type 1 and orders the suggestions: entries sharing the current face id come
     * first, in list order, then one entry per new name, skipping the current face's own name.
     * With current face 7 "Ann", the list [3 "Bo", 7 "Ann", 9 "Bo", 8 "Cy"] becomes [7 "Ann", 3
     * "Bo", 8 "Cy"].
     */
    public final void updateAdapterData() {
        LinkedList<FaceInfo> data = new LinkedList<>();
        Set set = new HashSet();
        int currIndex = 0;
        for (int i = 0; i < faceList.size(); i ++) {
            FaceInfo currInfo = faceList.get(i);
            if (currInfo.getType() != 1) {
                continue;
            }

            if (faceInfo.getFaceId() == currInfo.getFaceId()) {
                set.add(currInfo.getFaceName());
                data.add(currIndex, currInfo);
                currIndex += 1;
            } else {
                // A null current name blocks every entry with a different id.
                if (
                        faceInfo.getFaceName() != null &&
                        !faceInfo.getFaceName().equals(currInfo.getFaceName()) &&
                        !set.contains(currInfo.getFaceName())
                ) {
                    set.add(currInfo.getFaceName());
                    data.add(currInfo);
                }
            }
        }
        adapter.setData(data);
        adapter.notifyItemRangeChanged(0, data.size());
    }
}
