/*
 * Lists the gallery tabs for one device, each with a preview image, and opens the matching album
 * page when a ready tab is tapped. onViewCreated reads the arguments and initView fills tabMap
 * from a per-model map, handing its values to the MultiTypeAdapter; both hold the same GalleryTab
 * objects, so changing a tab and calling notifyItemChanged redraws its row. On every onStart,
 * image permission is requested and then queryData runs: the local tab takes the newest stored
 * file, the finger tab is marked ready, and each other tab requests the remote list for its first
 * video type. A non-empty result downloads that list's first snapshot, with progress updating the
 * ring and completion going through updateTabSnapshot or refreshTab.
 */
package com.drabevan.module.camera.melnovik.settingpage;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.Callback;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.melnovik.album.AlbumFragment;
import com.drabevan.module.camera.melnovik.album.entity.TabEntity;
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository;
import com.drabevan.module.camera.base.ui.BaseBackStackFragment;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.config.AlbumStartUtils;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.AwsSpec;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.GalleryDownloader;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.OperationCallback;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.permission.utils.PermissionUtils;
import com.drabevan.module.position.model.manager.PositionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

import autodispose.AutoDisposeHelper;

public class GalleryManageFragment extends BaseBackStackFragment implements TitleBar.OnLeftClickListener,
    EasyPermissions.PermissionCallbacks {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    /**
     * did and model come from the arguments and key the per-model tab map, the local file listing,
     * every remote query and the album launch.
     */
    public String did;
    public String model;

    public boolean isShared;
    public boolean isOrientation;
    public CustomAlertDialog permissionDialog;
    public MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Keyed by tab type; LinkedHashMap keeps insertion order, which becomes the row order because
     * initView passes values() to the adapter in that order.
     */
    public Map<Integer, GalleryTab> tabMap = new LinkedHashMap<>();
    /**
     * Shared singleton downloader; onDestroy cancels all its work.
     */
    public GalleryDownloader downloadManager = GalleryDownloader.getInstance();
    public CameraAlbumRepository albumRepository = new CameraAlbumRepository();

    /**
     * Mutable state for one row, shared by tabMap and the adapter. While dismissLoading is false
     * the row shows the progress ring and clicks on it are ignored.
     */
    public static class GalleryTab {

        public int type;
        public String iconUrl;
        public String name;
        public int progress = 0;
        public boolean dismissLoading = false;
        /**
         * Order matters: queryData requests only the first entry, an empty response moves on to
         * the following entry, and findTabByType matches a tab by any entry's type-id set.
         */
        public ArrayList<TabEntity> videoTypeList = new ArrayList<>();

        public GalleryTab(int type, String name, String iconUrl) {
            this.type = type;
            this.iconUrl = iconUrl;
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }

        public ArrayList<TabEntity> getVideoTypeList() {
            return videoTypeList;
        }

        public int getType() {
            return type;
        }

        public boolean isDismissLoading() {
            return dismissLoading;
        }

        public void setDismissLoading(boolean dismissLoading) {
            this.dismissLoading = dismissLoading;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setVideoTypeList(ArrayList<TabEntity> videoTypeList) {
            this.videoTypeList = videoTypeList;
        }
    }

    /**
     * The values go into the argument Bundle, and onViewCreated reads them back from there.
     */
    public static GalleryManageFragment newInstance(String did,String model, boolean isShared, boolean isOrientation) {
        GalleryManageFragment fragment = new GalleryManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putBoolean("isShared", isShared);
        bundle.putBoolean("isOrientation", isOrientation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        did = getArguments().getString("did");
        model = getArguments().getString("model");
        isShared = getArguments().getBoolean("isShared");
        isOrientation = getArguments().getBoolean("isOrientation");
        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.rv_gallery);
        initView();
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public boolean isContainerFragment() {
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_gallery_manage;
    }

    @Override
    public void onLeftClick() {
    }

    private void goBack() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Runs on every start, so data is re-queried each time the fragment becomes started. The
     * lambdas return null to satisfy the Kotlin function type, and the denied branch does nothing
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        PermissionsManagerKt.requestImagePermissionsKt(_mActivity, types -> {
            queryData();
            return null;
        }, types -> null, true);
    }

    /**
     * The dialog is built once and reused; the isShowing check keeps repeated denials from
     * stacking shows. Both buttons close it, and the right one first opens the permission settings
     * page.
     */
    private void showPermissionDialog() {
        if (!isAdded()) {
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.common_save_failed))
                .content(getString(R.string.camera_common_unauthorized_text))
                .addLeftListener(getString(R.string.common_cancel), (view, dialog) -> {
                    permissionDialog.dismiss();
                })
                .addRightListener(getString(R.string.common_go_set), (view) -> {
                    PermissionUtils.showPermissionSettingPage(getContext());
                    permissionDialog.dismiss();
                })
                .build();
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public final void queryData() {
        loadLocalSnapshots();
        // The finger tab needs no remote request, so it is marked ready at once; no notify happens
        // here, so its row picks the flag up on its next bind.
        GalleryTab galleryTab = tabMap.get(FINGER_ITEM_TYPE);
        if (galleryTab != null) {
            galleryTab.setDismissLoading(true);
        }
        for (Map.Entry<Integer, GalleryTab> entry : tabMap.entrySet()) {
            GalleryTab value = entry.getValue();
            // Local and finger tabs are served without the network; every other tab costs one
            // request per pass.
            if (value.type != LOCAL_ITEM_TYPE && value.type != FINGER_ITEM_TYPE) {
                // 只请求第一个视频类型
                TabEntity videoJobTypeEntity;
                if (value.videoTypeList.isEmpty()) {
                    videoJobTypeEntity = null;
                } else {
                    videoJobTypeEntity = value.videoTypeList.get(0);
                }
                if (videoJobTypeEntity != null) {
                    requestRemoteVideoList(videoJobTypeEntity.getTypeIds());
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        queryData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        showPermissionDialog();
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sets dismissLoading to true on the matching tab, which hides its ring and lets clicks
     * through; it changes no view, so callers notify the adapter afterwards.
     */
    public final void showTabLoading(Set<Integer> typeIds) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        GalleryTab target = findTabByType(typeIds);
        if (target != null) {
            target.setDismissLoading(true);
        }
    }

    /**
     * Looks the tab up again because showTabLoading does not return it; indexOf works because the
     * adapter list holds the same tab objects as tabMap.
     */
    public final void refreshTab(Set<Integer> typeIds) {
        showTabLoading(typeIds);
        GalleryTab target = findTabByType(typeIds);
        if (target != null) {
            adapter.notifyItemChanged(adapter.getItems().indexOf(target));
        }
    }

    private void initView() {
        titleBar.setOnLeftClickListener(() -> goBack());
        Map<Integer, GalleryTab> typeMap =
                AlbumStartUtils.Companion.getGalleryManagerTypeMap(model);
        tabMap.putAll(typeMap);
        GalleryManageAdapter galleryAdapter = new GalleryManageAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are ignored unless tagged with a tab and finished loading, so a tab cannot
                // be opened while its snapshot is still downloading.
                if (!(v.getTag() instanceof GalleryTab)) {
                    return;
                }
                GalleryTab galleryTab = (GalleryTab) v.getTag();
                if (!galleryTab.isDismissLoading()) {
                    return;
                }
                ArrayList<TabEntity> videoJobTypeEntities = galleryTab.getVideoTypeList();
                // The album page receives {-1} as its default selected tab id set, along with all
                // of this tab's video types.
                Set<Integer> defaultSelectedTabId = Collections.singleton(-1);
                if (galleryTab.getType() == FINGER_ITEM_TYPE) {
                    // The finger tab opens its page only when a current position id is available;
                    // with none, the tap does nothing.
                    String positionId = (String) PositionManager.getInstance().getPositionIdLiveData().getValue();
                    if (positionId == null) {
                        return;
                    }
                    JumpToPageUtil.Companion.jumpToCameraAllFragment(did,positionId);
                } else {
                    AlbumConfigEntity entity = new AlbumConfigEntity(did,
                        model, videoJobTypeEntities, defaultSelectedTabId,isShared,isOrientation);
                    AlbumFragment.Companion.launch(GalleryManageFragment.this, entity);
                }
            }
        });
        // Zero durations and no change animations let the frequent progress notifications redraw a
        // row in place instead of cross-fading it.
        configureItemAnimator();
        recyclerView.setAdapter(adapter);
        adapter.register(GalleryTab.class, galleryAdapter);
        // The list is built from the map's values at this moment; tabs later put into tabMap would
        // not appear.
        adapter.setItems(Arrays.asList(tabMap.values().toArray()));
    }

    private void configureItemAnimator() {
        //设置添加item时候的动画时长
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Uses only the first file of the set; requestRemoteVideoList calls this only when the list is
     * non-empty.
     */
    public final void loadSnapshot(GallerySetData setData, Set<Integer> typeId) {
        if (getActivity() == null) {
            return;
        }
        GalleryData data = setData.getCameraFileList().get(0);
        GalleryTab target = findTabByType(typeId);
        // A file without its own AWS spec falls back to the set-level credentials, region, bucket
        // and endpoint.
        AwsSpec awsSpec = data.getAwsSpec();
        if (awsSpec == null) {
            awsSpec = new AwsSpec(setData.getAwsAccessKey(), setData.getAwsSecretKey(),
                setData.getSessionToken(), setData.getRegion(), setData.getBucketName(),
                setData.getEndpoint());
        }
        // A return of -2 takes the same path as a finished download and calls updateTabSnapshot at
        // once; any other value marks the tab as loading so its ring shows until a callback ends
        // it.
        int downloadStatus = downloadManager.downloadAwsFile(
            getActivity().getApplicationContext(), awsSpec, data.getPath(),
            data.getSnapshotName(), data.getKey(), new OperationCallback() {
                @Override
                public void onError(int sessionId, Exception e) {
                    refreshTab(typeId);
                }

                @Override
                public void onSuccess(int sessionId) {
                    updateTabSnapshot(typeId, data);
                }
            }, new Callback<Pair<String, Integer>>() {
                @Override
                public void onSuccess(Pair<String, Integer> t) {
                    // Progress is applied on the UI thread and only while attached. Reports for
                    // another file name or an unmatched tab are dropped, so one tab's ring never
                    // shows another file's progress.
                    ThreadUtils.runOnUiThread(() -> {
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        if (t.first == null) {
                            return;
                        }
                        if (!t.first.equals(data.getSnapshotName())) {
                            return;
                        }

                        if (target == null) {
                            return;
                        }

                        target.setProgress(t.second);
                        adapter.notifyItemChanged(adapter.getItems().indexOf(target));
                    });
                }

                @Override
                public void onFailed(int errorCode, @NotNull String errorMsg) {

                }
            });
        if (downloadStatus == -2) {
            updateTabSnapshot(typeId, data);
        } else {
            if (target != null) {
                target.setDismissLoading(false);
            }
        }
    }

    public final void resetTabs() {
    }

    public final void queryDefaultTab() {
        // Requests the remote list for the fixed type-id set {6}.
        Set<Integer> frameTypeIds = Collections.singleton(6);
        requestRemoteVideoList(frameTypeIds);
    }

    /**
     * Compares sets by content with equals, so {3} matches a tab holding an entry with {3}; tabs
     * are scanned in map order, the first match wins, and null comes back when nothing matches or
     * the fragment is detached.
     */
    public final GalleryTab findTabByType(Set<Integer> typeIds) {
        if (getActivity() == null||!isAdded()) {
            return null;
        }
        for (Map.Entry<Integer, GalleryTab> entry : tabMap.entrySet()) {
            GalleryTab value = entry.getValue();
            List<TabEntity> videoJobTypeEntityList = value.videoTypeList;
            for (TabEntity jobTypeEntity : videoJobTypeEntityList) {
                if (jobTypeEntity.getTypeIds().equals(typeIds)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Points the tab at the local cache path built from the file's path and snapshot name, then
     * marks it ready and redraws it so the adapter loads that path. Callers that find no tab still
     * reach refreshTab, which then does nothing.
     */
    public final synchronized void updateTabSnapshot(Set<Integer> typeIds, GalleryData data) {
        if (tabMap.size() == 0) {
            return;
        }
        if (getActivity() == null||!isAdded()) {
            return;
        }
        GalleryTab target = findTabByType(typeIds);
        if (target != null) {
            // 指纹头像默认icon不替换
            if (target.type!=FINGER_ITEM_TYPE) {
                String url = downloadManager.buildCachePath(getActivity(),data.getPath(),
                    data.getSnapshotName());
                target.iconUrl = url;
            }
        }
        refreshTab(typeIds);
    }

    @Override
    public void onDestroy() {
        // Cancels pending downloads before teardown so their callbacks stop reaching this
        // fragment.
        downloadManager.cancelAll();
        super.onDestroy();
    }

    public final void handleTabType(int type) {

    }

    /**
     * Type 0 is the local tab and type 1 the finger tab; every other key in tabMap is treated as a
     * remote tab.
     */
    final static int LOCAL_ITEM_TYPE = 0;

    final static int FINGER_ITEM_TYPE = 1;

    public final void loadLocalSnapshots() {
        GalleryTab localTab = tabMap.get(LOCAL_ITEM_TYPE);
        if (localTab == null) {
            return;
        }
        // Cleared first so an empty file list leaves a null URL, which the adapter shows as the
        // retry background.
        localTab.iconUrl = null;
        File newestFile = null;
        List<File> cameraFiles = CameraLocalStoreUtil.listCameraFiles(did);
        if (cameraFiles.size() > 0) {
            for (File file : cameraFiles) {
                // Keeps the file with the greatest lastModified, and the earlier file on ties; for
                // times 100, 300, 200 the one at 300 wins.
                if (newestFile == null || newestFile.lastModified() < file.lastModified()) {
                    newestFile = file;
                }
            }
            localTab.iconUrl = newestFile.getAbsolutePath();
        }
        // Redraws whichever tab holds a type entry equal to {999}; if none does, nothing is
        // notified.
        refreshTab(Collections.singleton(999));
    }

    public final void requestRemoteVideoList(Set<Integer> typeIds) {
        // The subscription is bound to the fragment's scope provider through AutoDispose, so it is
        // disposed with that scope. Loading emissions are skipped; a success or empty result with
        // files starts loadSnapshot, one without files tries the next type, and any failure or
        // error ends the tab's loading with its current icon.
        albumRepository.getRemoteVideoList(did, model,typeIds, 0)
            .as(AutoDisposeHelper.bindScope(getMScopeProvider()))
            .subscribe(apiResponse -> {
                if (apiResponse.isLoading()) {
                    return;
                }
                if (apiResponse.isSuccess() || apiResponse.isEmpty()) {
                    GallerySetData setData = (GallerySetData)apiResponse.data;
                    if (setData != null && setData.getCameraFileList().size() > 0) {
                        loadSnapshot(setData, typeIds);
                    } else {
                        GalleryTab tab = findTabByType(typeIds);
                        if (tab != null) {
                            // 取当前类型之后的下一个视频类型继续请求
                            Iterator<TabEntity> iterator = tab.videoTypeList.iterator();
                            TabEntity next=null;
                            TabEntity previous=null;
                            while (iterator.hasNext()) {
                                TabEntity jobTypeEntity = iterator.next();
                                // Walks the list keeping the previous entry and takes the entry
                                // after the one whose type-id set is the same object as the
                                // request. For entries A, B, C and A's set, B is requested next;
                                // for C's set the loop ends with next null and the tab is marked
                                // ready, which also ends the recursion.
                                if (previous!=null&&previous.getTypeIds() == typeIds) {
                                    next = jobTypeEntity;
                                    break;
                                }
                                previous = jobTypeEntity;
                            }
                            if (next == null) {
                                refreshTab(typeIds);
                            } else {
                                requestRemoteVideoList(next.getTypeIds());
                            }
                        }
                    }
                } else {
                    refreshTab(typeIds);
                }
            }, throwable -> {
                refreshTab(typeIds);
            });
    }

}
