/*
 * Shows the camera files stored locally for one device as a list of day headers, each followed by
 * rows of at most two files, and lets the user pick days or single files for deletion. initData
 * wires the views, loads files through loadLocalFiles and starts a FileObserver whose delete
 * events only set needRefresh, which onResume later turns into a reload. Loading, event-driven
 * removal and deletion all rebuild gallerySetData and pass it to applyData, which refills the
 * shared items list and dayItemMap used by the calendar jump and by selection. Deletion is guarded
 * by isDeleting and copies the chosen entries into deleteList, which records what to drop from the
 * list once deletion completes.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.commonui.dialog.CalendarDialogFragment;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.widget.RecordCalendarDialog;

import schedulers.IoScheduler;

import org.greenrobot.eventbus.Subscribe;

import eventbus.EventHub;

import events.GalleryFileEvent;

import camera.gallery.GallerySetViewBinder;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import autodispose.AutoDisposeHelper;

import schedulers.AppSchedulers;

import app.media2.MediaStoreUtils;

public class LGLocalGalleryListActivity extends BaseActivity {
  public static final String EXTRA_DID = "did";

  /**
   * One day in milliseconds; formatDayTitle labels a timestamp as yesterday if it is up to this
   * far before today's midnight.
   */
  public static long DAY_MILLIS = 86400000; // 24 * 60 * 60 * 1000

  /**
   * Number of files placed in each DayGroup row by applyData; 5 files on one day give ceil(5 / 2)
   * = 3 rows.
   */
  public static final int ITEM_SPAN = 2;

  public TitleBar titleBar;
  public View tabBarView;
  public RecyclerView recyclerView; // 内容列表
  public FrameLayout editLayoutView; // 编辑布局
  public TextView deleteAllView; // 全部删除
  public TextView deleteSelectionView; // 删除
  public SwipeRefreshLayout swipeRefreshLayout;

  public BaseMultiTypeAdapter adapter; // 数据列表适配器
  public GallerySetViewBinder gallerySetBinder;
  public LocalGalleryTitleBinder titleBinder;
  public LocalGallerySetData gallerySetData = null; // 数据列表
  public Items items = new Items(); // 列表数据

  public RecordCalendarDialog recordCalendarDialog;
  public CalendarDialogFragment calendarDialogFragment; // 日历选择

  /**
   * Watches the device's local directory; its callback only flags needRefresh and does not touch
   * views.
   */
  public FileObserver fileObserver; // 文件监听

  public String did; // 设备ID
  public CustomAlertDialog alertDialog; // 涉及到删除的，取消确定

  /**
   * 日期 - 日期项 的映射
   */
  public Map<Long, LocalGalleryItem> dayItemMap = new TreeMap<>();
  /**
   * When true, taps on files and day headers change the selection instead of opening the player,
   * and back leaves this mode.
   */
  public boolean isEditMode = false; // 编辑模式
  /**
   * Set by the file observer on each delete event and cleared in onResume just before the list is
   * reloaded.
   */
  public boolean needRefresh = false; // 刷新模式
  // 临时储存的数据
  public List<LocalGalleryData> selectedList = new ArrayList<>();
  /**
   * Copy of the entries handed to the last delete request, so removeFilesAndRefresh still knows
   * what to drop even if selectedList changes or the result arrives later through
   * onActivityResult.
   */
  public List<LocalGalleryData> deleteList = new ArrayList<>();
  /**
   * Drives the "editLayout" property from -1 to 0 when edit mode is entered with animation; it is
   * cancelled on exit and on destroy.
   */
  public ObjectAnimator editAnimator = null;
  /**
   * Blocks a second delete request while one is in progress; it is cleared by exitEditMode,
   * onSaveError and the 4147 result.
   */
  public boolean isDeleting = false; // 是否删除中
  public boolean hasLoaded = false;


  /**
   * Opens the list for one device; initData and exitEditMode later reapply the "title" extra to
   * the title bar.
   */
  public static void launch(Context context, String did, String title) {
    Intent intent = new Intent(context, LGLocalGalleryListActivity.class);
    intent.putExtra("title", title);
    intent.putExtra(EXTRA_DID, did);
    PageSkipUtils.startActivity(context, intent);
  }

  

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.lm_camera_acitivty_lg_local_gallery_list_video;
  }

  /**
   * Registers for EventHub events once, binds the views, hides the tab bar and the title bar icons
   * until loadLocalFiles shows whether files exist, and wires the header and item binders to the
   * click handlers. Both row types are registered before data is set, so applyData can fill items
   * later.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    if (!EventHub.getDefault().isRegistered(this)) {
      EventHub.getDefault().register(this);
    }

    titleBar = findViewById(R.id.title_bar);


    swipeRefreshLayout = findViewById(R.id.swiperefresh_layout);
    editLayoutView = findViewById(R.id.edit_layout);
    recyclerView = findViewById(R.id.rv_video_list);
    tabBarView = findViewById(R.id.tab_bar_view);
    deleteAllView = findViewById(R.id.delete_all);
    deleteSelectionView = findViewById(R.id.delete_selection);
    deleteAllView.setOnClickListener(this::onClick);
    deleteSelectionView.setOnClickListener(this::onClick);
    did = getIntent().getStringExtra(EXTRA_DID);

    // Pull-to-refresh is turned off; reloads come from onResume after a file deletion.
    swipeRefreshLayout.setEnabled(false);

    tabBarView.setVisibility(View.GONE);

    titleBar.setImageViewSecondRight(R.drawable.lm_camera_ubox_nav_delete);
    titleBar.setImageViewRight(R.drawable.lm_camera_ubox_nav_calendar_icon);
    titleBar.getTvCenter().setTextSize(14f);

    titleBar.setIvSecondRightVisibility(View.GONE);
    titleBar.setImageViewRightVisible(false);
    titleBar.getTvLeft().setTextColor(Color.parseColor("#FF777777"));

    titleBar.setTextCenter(getIntent().getStringExtra("title"));

    // 日期标题项
    titleBinder = new LocalGalleryTitleBinder(this::onDateHeaderClick);
    // 普通内容项
    gallerySetBinder = new GallerySetViewBinder(this::onItemClick);

    // 设置日历
    titleBar.setOnRightClickListener(this::onCalendarClick);

    // 退出编辑模式
    titleBar.getTvLeft().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        exitEditMode();
      }
    });
    // 进入编辑模式
    titleBar.setOnSecondRightClickListener(this::onDeleteIconClick);

    // Each day header row (a LocalGalleryItem) stays pinned at the top while its file rows scroll
    // under it.
    adapter = new BaseMultiTypeAdapter(true) {
      @Override
      public boolean isStickyHeader(int position) {
        return getItems().get(position) instanceof LocalGalleryItem;
      }
    };
    adapter.setBackgroundColorRes(R.color.lm_camera_white);
    recyclerView.setAdapter(adapter);
    adapter.register(LocalGalleryItem.class, titleBinder);
    adapter.register(LocalGallerySetData.DayGroup.class,gallerySetBinder);

    recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(this));

    // The adapter keeps this same Items instance, so applyData only clears and refills it and then
    // notifies.
    adapter.setItems(items);

    disableItemAnimations();

    loadLocalFiles();


    String dirPath = CameraLocalStoreUtil.getLocalDir(did);
    // Only deletions are watched, of a file inside the directory or of the directory itself.
    // FileObserver calls onEvent on its own thread, so the callback just sets the flag for
    // onResume.
    fileObserver = new FileObserver(dirPath, FileObserver.DELETE | FileObserver.DELETE_SELF) {
      @Override
      public void onEvent(int event, @androidx.annotation.Nullable String path) {
        switch (event) {
          case FileObserver.DELETE:
          case FileObserver.DELETE_SELF:
            setNeedRefresh(LGLocalGalleryListActivity.this, true);
            break;
        }
      }
    };
    fileObserver.startWatching();
  }

  /**
   * 取消动画、注销事件、清空数据并停止文件监听
   */
  @Override
  public void onDestroy() {
    cancelAnimator();
    if (EventHub.getDefault().isRegistered(this)) {
      EventHub.getDefault().unregister(this);
    }
    if (items != null) {
      items.clear();
    }
    if (selectedList != null) {
      selectedList.clear();
    }
    fileObserver.stopWatching();
    super.onDestroy();
  }

  /**
   * Orders gallery entries newest first: compare returns 1 when o1 is older, so for times 100 and
   * 200 the entry at 200 sorts ahead.
   */
  public static class TimeDescComparator implements Comparator<LocalGalleryData> {

    @Override
    public int compare(LocalGalleryData o1, LocalGalleryData o2) {
      return (o1.getTime() - o2.getTime()) < 0 ? 1 : -1;
    }
  }

  /**
   * Static helper used from the FileObserver callback to set the flag on the activity it captured.
   */
  public static void setNeedRefresh(LGLocalGalleryListActivity act, boolean needRefresh) {
    act.needRefresh = needRefresh;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only this request code is handled. The busy flag is released whatever the result, but the
      // entries in deleteList are removed from the list only on RESULT_OK. On Android R and newer
      // this is the only path that removes deleted entries, since the delete pipelines skip their
      // own removal there.
      case 4147: {
        if (isDeleting) {
          isDeleting = false;
        }
        if (resultCode == Activity.RESULT_OK) {
          removeFilesAndRefresh(deleteList);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Back first leaves edit mode; only outside edit mode does it close the activity.
    if (!isEditMode) {
      super.onBackPressed();
    } else {
      exitEditMode();
    }
  }

  /**
   * Shared handler for the two buttons of the edit panel; each opens a confirmation dialog before
   * anything is deleted.
   */
  public void onClick(View v) {
    int id = v.getId();

    if (id ==R.id.delete_all) {
      showDeleteAllDialog();

    } else if (id == R.id.delete_selection) {
      showDeleteSelectedDialog();
    }
  }

  /**
   * Removes one file named by an EventHub event, delivered on the main thread. Only the first
   * entry whose path equals the event's path is dropped, and the media scanner is asked to rescan
   * that path. The copied list is then set back on gallerySetData; with no scheduler set, the
   * chain runs at once on the main thread and ends in applyData.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GalleryFileEvent event) {
    if (event.getData() != null) {

      Iterator<LocalGalleryData> iterator = gallerySetData.getCameraFileList().listIterator();
      while (iterator.hasNext()) {
        LocalGalleryData galleryData = iterator.next();
        if (galleryData.getPath().equals(event.getData().getPath())) {
          MediaScannerConnection.scanFile(this, new String[]{galleryData.getPath()}, null, null);
          iterator.remove();
          break;
        }
      }
      Single.just(new ArrayList<>(gallerySetData.getCameraFileList()))
          .map(cameraFileList -> {
            gallerySetData.setCameraFileList(cameraFileList);
            return cameraFileList;
          })
          .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
          .subscribe(result -> onCameraFilesUpdated(result));
    }
  }

  public void onRefresh() {
    loadLocalFiles();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is cleared before loading, so several deletes while the screen was paused lead to a
    // single reload.
    if (needRefresh) {
      needRefresh = false;
      onRefresh();
    }
  }

  /**
   * Opens the calendar dialog with the ascending day keys; picking a day scrolls that day's header
   * to the top of the list.
   */
  public final void showDatePicker(List<Long> millSecondList) {
    calendarDialogFragment = new CalendarDialogFragment();

    calendarDialogFragment.setOnDateSelectedListener(new CalendarDialogFragment.OnDateSelectedListener() {
      @Override
      public void onDateSelected(@NotNull MaterialCalendarView widget, @NotNull CalendarDay date,
                                 boolean isSelected) {
        // Clearing the time fields first and then setting only year, month and day gives local
        // midnight of the picked date, the same form of key that onItemClick looks up in
        // dayItemMap. The CalendarDay month is reduced by one to fit Calendar's zero-based months,
        // so a pick of 2/14 becomes February 14 at 00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        long dayTime = calendar.getTimeInMillis();
        LocalGalleryItem dayItem = dayItemMap.get(dayTime);
        // A day with no header gives a null item and an index of -1, so nothing scrolls.
        int index = items.indexOf(dayItem);
        if (index > -1) {
          recyclerView.scrollToPosition(index);
          // scrollToPosition only brings the row into view; the offset call then places the header
          // at the very top.
          LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
          if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(index, 0);
          }
        }
      }

      @Override
      public void onDialogDateLive() {
      }
    });
    calendarDialogFragment.show(getSupportFragmentManager(), millSecondList, -1L);
  }

  /**
   * 显示数据
   */
  public final void showData(LocalGallerySetData data) {
    // A missing or empty set clears the rows and shows the adapter's empty tip instead of headers.
    if (data == null || data.size() <= 0) {
      // 显示暂无录制
      items.clear();
      adapter.showDeviceTips(getString(R.string.camera_lg_local_gallery_list_empty_page), null, null);

    } else {
      applyData(data);
    }
  }

  /**
   * 退出编辑模式
   */
  public final void exitEditMode() {
    isEditMode = false;
    // isDeleting is reset here, so a delete that finishes through onCameraFilesSaved also frees
    // the guard.
    isDeleting = false;

    // 取消编辑布局动画
    cancelAnimator();
    editLayoutView.setVisibility(View.GONE);
    // Because setEditLayout makes the view visible when it is not, the panel ends up visible again
    // but moved down by its full height through a bottom margin of -height.
    setEditLayout(-1.0f);
    gallerySetBinder.setEditMode(isEditMode);
    titleBinder.setEditMode(isEditMode);

    adapter.notifyDataSetChanged();

    // The calendar and delete icons come back only if the set's fileList still has entries.
    if (gallerySetData != null && gallerySetData.fileList.size() > 0) {
      titleBar.setImageViewRightVisible(true);
      titleBar.setIvSecondRightVisibility(View.VISIBLE);
    } else {
      titleBar.setImageViewRightVisible(false);
      titleBar.setIvSecondRightVisibility(View.GONE);
    }
    // Swaps the Cancel text back for the normal back icon and restores the original title.
    titleBar.getTvLeft().setVisibility(View.GONE);
    titleBar.getIvLeft().setVisibility(View.VISIBLE);
    titleBar.setTextCenter(getIntent().getStringExtra("title"));
  }

  /**
   * 按编辑布局高度的比例设置其底部外边距，供属性动画 "editLayout" 调用
   */
  @Keep
  public void setEditLayout(float f) {
    if (editLayoutView.getVisibility() != View.VISIBLE) {
      editLayoutView.setVisibility(View.VISIBLE);
    }
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editLayoutView.getLayoutParams();
    // f scales the panel's height into its bottom margin: for a height of 120 px, f = -1 gives
    // -120 (pushed down out of place), f = -0.5 gives -60 and f = 0 leaves it resting in place.
    params.bottomMargin = (int) (f * editLayoutView.getHeight());
    editLayoutView.setLayoutParams(params);
  }

  /**
   * 编辑布局底部外边距与其高度之比，供属性动画 "editLayout" 调用
   */
  @Keep
  public float getEditLayout() {
    // Reads back the fraction set by setEditLayout; a margin of -60 on a 120 px panel gives -0.5.
    return (((float) ((LinearLayout.LayoutParams) editLayoutView.getLayoutParams()).bottomMargin)) / editLayoutView.getHeight();
  }

  /**
   * 全部删除
   */
  public final void deleteAllCameraFiles() {
    // A second confirm while a delete is running is ignored.
    if (isDeleting) {
      return;
    }
    isDeleting = true;

    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }

    // 遍历只有一次
    List<LocalGalleryData> dataList = gallerySetData.getCameraFileList();
    List<File> fileList = new ArrayList<>();
    // deleteList becomes a snapshot of the full set at this moment, and the file paths are built
    // from the same entries.
    deleteList.clear();
    deleteList.addAll(dataList);
    for (LocalGalleryData data : dataList) {
      fileList.add(new File(data.getPath()));
    }
    // The delete runs on the IO scheduler; fromCallable emits 1 and completes, and doOnComplete,
    // placed after observeOn, runs on the main thread. Below Android R the entries leave the list
    // right away; on R and newer that waits for onActivityResult with code 4147.
    Observable.fromCallable(() -> {
      MediaStoreUtils.deleteFiles(this, fileList);
      return 1;
    })
        .subscribeOn(IoScheduler.get())
        .observeOn(AppSchedulers.mainThread())
        .doOnComplete(() -> {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            removeFilesAndRefresh(deleteList);
          }
        })
        .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
        .subscribe(
            result -> onCameraDeleteSuccess(result),
            throwable -> onCameraDeleteError(throwable)
        );
  }

  /**
   * 移除文件，并刷新
   */
  public final void removeFilesAndRefresh(List<LocalGalleryData> removeList) {

    // removeAll matches by LocalGalleryData.equals and drops every equal entry from the live list.
    gallerySetData.getCameraFileList().removeAll(removeList);

    // A fresh copy of what remains is set back on the set inside map, which runs on the IO thread
    // because of subscribeOn; onCameraFilesSaved then redraws and leaves edit mode on the main
    // thread. onTerminateDetach drops the chain's references once it ends.
    Single.just(new ArrayList<>(gallerySetData.getCameraFileList()))
        .map(cameraFileList -> {
          gallerySetData.setCameraFileList(cameraFileList);
          return cameraFileList;
        })
        .onTerminateDetach()
        .subscribeOn(IoScheduler.get())
        .observeOn(AppSchedulers.mainThread())
        .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
        .subscribe(
            result -> onCameraFilesSaved(result),
            error -> onSaveError(error)
        );
  }

  /**
   * Same flow as deleteAllCameraFiles, but for the entries picked in edit mode;
   * showDeleteSelectedDialog only leads here when at least one entry is selected.
   */
  public final void deleteSelectedFiles() {
    if (isDeleting) {
      return;
    }
    isDeleting = true;

    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    List<File> fileList = new ArrayList<>();
    // deleteList copies selectedList, so later changes to the selection do not alter what is
    // removed once deletion completes.
    deleteList.clear();
    deleteList.addAll(selectedList);
    for (LocalGalleryData data : selectedList) {
      fileList.add(new File(data.getPath()));
    }

    Observable.fromCallable(() -> {
      MediaStoreUtils.deleteFiles(this, fileList);
      return 1;
    })
        .subscribeOn(IoScheduler.get())
        .observeOn(AppSchedulers.mainThread())
        .doOnComplete(() -> {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            removeFilesAndRefresh(deleteList);
          }
        })
        .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
        .subscribe(
            result -> onSelectedDeleteSuccess(result),
            throwable -> onSelectedDeleteError(throwable)
        );
  }

  /**
   * Rebuilds the whole set from the device's directory. A new LocalGallerySetData replaces the old
   * one, and selectedList is cleared because its entries belonged to the replaced set.
   */
  public final void loadLocalFiles() {
    gallerySetData = new LocalGallerySetData();
    selectedList.clear();

    // The directory is listed on the calling thread; only the grouping in addCameraData below runs
    // on the IO scheduler.
    List<File> fileList = CameraLocalStoreUtil.listSmartHomeFiles(did);

    List<LocalGalleryData> list = new ArrayList<>();
    // The suffix tests are case-sensitive: ".jpg" files become type 0, ".mp4" files type 1, and
    // any other file is skipped.
    for (File file : fileList) {
      if (file.getAbsolutePath().endsWith(".jpg")) {
        list.add(buildLocalData(file, 0));
      } else if (file.getAbsolutePath().endsWith(".mp4")) {
        list.add(buildLocalData(file, 1));
      }
    }

    // Icon visibility follows the raw file count, which includes files skipped above.
    if (fileList.size() == 0) {
      titleBar.setIvSecondRightVisibility(View.GONE);
      titleBar.setImageViewRightVisible(false);
    } else {
      titleBar.setIvSecondRightVisibility(View.VISIBLE);
      titleBar.setImageViewRightVisible(true);
    }


    // addCameraData runs on the IO thread; onNewDataLoaded then applies gallerySetData itself
    // rather than the returned list.
    Single.just(list)
        .map(cameraFileList -> {
          gallerySetData.addCameraData(cameraFileList);
          return cameraFileList;
        })
        .onTerminateDetach()
        .subscribeOn(IoScheduler.get())
        .observeOn(AppSchedulers.mainThread())
        .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
        .subscribe(
            result -> {
              onNewDataLoaded(result);
            }
        );
  }

  /**
   * The entry's time is the file's last-modified time, which decides the day header it falls
   * under.
   */
  public final LocalGalleryData buildLocalData(File file, int type) {
    LocalGalleryData data = new LocalGalleryData();
    data.setPath(file.getPath());
    data.setTime(file.lastModified());
    data.setType(type);
    return data;
  }

  public final void onNewDataLoaded(List<LocalGalleryData> filteredList) throws Exception {
    applyData(gallerySetData);
  }

  /**
   * Reached after removeFilesAndRefresh; redraws and then leaves edit mode, which also clears
   * isDeleting.
   */
  public final void onCameraFilesSaved(ArrayList<LocalGalleryData> updatedList) throws Exception {
    applyData(gallerySetData);
    exitEditMode();
  }


  /**
   * Releases the busy guard so another delete can be started.
   */
  public final void onSaveError(Throwable throwable) throws Exception {

    isDeleting = false;
  }

  public final void onCameraFilesUpdated(ArrayList<LocalGalleryData> cameraFileList) throws Exception {
    applyData(gallerySetData);
  }

  /**
   * Selects or clears a whole day in edit mode. The header's selected flag is read as the new
   * state and copied onto every file of that day, and those files are then added to or removed
   * from selectedList. Outside edit mode the click does nothing.
   */
  public final void onDateHeaderClick(View v) {
    if (v.getTag() instanceof LocalGalleryItem) {
      LocalGalleryItem dayItem = (LocalGalleryItem) v.getTag();
      if (isEditMode) {
        List<LocalGalleryData> list = gallerySetData.getSameDayListByTimestamp(dayItem.getTime());
        for (LocalGalleryData data : list) {
          data.setEdit(dayItem.selected);
        }
        if (dayItem.selected) {
          selectedList.addAll(list);
        } else {
          selectedList.removeAll(list);
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * In edit mode toggles one file's selection and keeps its day header in step; otherwise opens
   * the player with the whole set and the tapped file.
   */
  public final void onItemClick(View v) {
    if (v.getTag() instanceof LocalGalleryData) {
      LocalGalleryData bean = (LocalGalleryData) v.getTag();
      if (isEditMode) {

        // Derives the header key as local midnight of the file's time: a file from 15:42 on a day
        // maps to 00:00 of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(bean.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 日期标题项
        LocalGalleryItem dayItem = dayItemMap.get(calendar.getTimeInMillis());
        // isEdit() is taken as the file's new state. Selecting the last unselected file of a day
        // marks the header selected; clearing any file clears the header.
        if (bean.isEdit()) {
          List<LocalGalleryData> sameDayList = gallerySetData.getSameDayList(bean);
          boolean allSelected = true;
          for (LocalGalleryData localGalleryData : sameDayList) {
            if (!localGalleryData.isEdit()) {
              allSelected = false;
              break;
            }
          }
          if (allSelected && dayItem != null) {
            dayItem.setSelected(true);
            adapter.notifyDataSetChanged();
          }
          selectedList.add(bean);
        } else {
          if (dayItem != null && dayItem.selected) {
            dayItem.setSelected(false);
            adapter.notifyDataSetChanged();
          }
          selectedList.remove(bean);
        }
      } else {
        LGLocalGalleryPlayActivity.startLocalPlayer(this, did, titleBar.getTextCenter(), gallerySetData, bean);
      }
    }
  }

  public final void onCalendarClick(){
    // Nothing happens before any header exists; otherwise the day keys are handed to the picker in
    // ascending order.
    if (dayItemMap.isEmpty()) {
      return;
    }
    Long[] dateArray = new Long[dayItemMap.keySet().size()];
    dayItemMap.keySet().toArray(dateArray);
    Arrays.sort(dateArray);
    List<Long> dateList = Arrays.asList(dateArray);
    showDatePicker(dateList);
  }

  public final void onDeleteIconClick() {
    enterEditMode(true);
  }

  /**
   * Zero durations and no change animations, so the many notifyDataSetChanged calls redraw rows in
   * place without animated transitions.
   */
  public final void disableItemAnimations() {
    recyclerView.getItemAnimator().setAddDuration(0);
    recyclerView.getItemAnimator().setChangeDuration(0);
    recyclerView.getItemAnimator().setMoveDuration(0);
    recyclerView.getItemAnimator().setRemoveDuration(0);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
  }

  public static void onCameraDeleteSuccess(Integer result) throws Exception {

  }

  public static void onCameraDeleteError(Throwable throwable) throws Exception {

  }

  public static void onSelectedDeleteSuccess(Integer result) throws Exception {

  }

  public static void onSelectedDeleteError(Throwable throwable) throws Exception {

  }

  /**
   * Builds a header label from a day key by how far it lies before today's local midnight. A key
   * at or after that midnight gives "today"; up to DAY_MILLIS earlier gives "yesterday", so
   * yesterday's midnight, exactly 86,400,000 ms before, still counts. Older keys show "MM/dd" in
   * the current year and "yyyy/MM/dd" otherwise.
   */
  public final String formatDayTitle(long timeMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long todayMillis = calendar.getTimeInMillis() - timeMillis;

    if (todayMillis <= 0) {
      return AppManagerKt.getApp().getString(R.string.common_time_today);
    } else if (todayMillis <= DAY_MILLIS && todayMillis > 0) {
      return AppManagerKt.getApp().getString(R.string.common_time_yesterday);
    }
    // The current year is read before the same calendar is reset to timeMillis.
    int currentYear = calendar.get(Calendar.YEAR);
    calendar.setTimeInMillis(timeMillis);
    if (calendar.get(Calendar.YEAR) != currentYear) {
      return DateUtil.INSTANCE.formatDate("yyyy/MM/dd", timeMillis);
    } else {
      return DateUtil.INSTANCE.formatDate("MM/dd", timeMillis);
    }
  }

  /**
   * 将数据应用到界面
   */
  public final void applyData(LocalGallerySetData galleryData) {
    // Rebuilds items as a header followed by its rows for each key of the set's map, in that map's
    // iteration order; days with no files get no header.
    gallerySetData = galleryData;
    Set<Long> keySet = galleryData.getGalleryDataMap().keySet();
    boolean hasData = false;
    items.clear();
    dayItemMap.clear();
    for (Long key : keySet) {
      List<LocalGalleryData> itemList = gallerySetData.getGalleryDataMap().get(key);
      if (itemList.size() <= 0) {
        continue;
      }
      hasData = true;

      String dayTitle = formatDayTitle(key);
      LocalGalleryItem dayItem = new LocalGalleryItem();
      dayItem.setTime(key);
      dayItem.setTitle(dayTitle);

      items.add(dayItem);
      dayItemMap.put(key, dayItem);

      // Splits the day into ITEM_SPAN-sized slices: 5 files give slices [0,2), [2,4) and [4,5).
      // subList returns views backed by the day's list, not copies.
      int groupCount = (int) Math.ceil(itemList.size() / (ITEM_SPAN * 1.0f));
      for (int i = 0; i < groupCount; i++) {
        int toIndex = ((i + 1) * ITEM_SPAN);
        if (toIndex > itemList.size()) {
          toIndex = itemList.size();
        }
        List<LocalGalleryData> groupItem = itemList.subList(i * ITEM_SPAN, toIndex);
        LocalGallerySetData.DayGroup localGallerySetData = new LocalGallerySetData.DayGroup(key, groupItem);
        items.add(localGallerySetData);
      }
    }

    // If every day was empty, the adapter's empty tip is shown instead of the rows.
    if (!hasData) {
      // 显示空提示
      adapter.showDeviceTips(getString(R.string.camera_lg_local_gallery_list_empty_page), null, null);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  public final void showDeleteAllDialog() {
    // Any dialog still showing is dismissed first, so only one confirmation is open; confirming
    // starts deleteAllCameraFiles.
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    alertDialog = new CustomAlertDialog.Builder(this)
        .title(getString(R.string.camera_lg_local_gallery_delete_all_title_hint))
        .content(getString(R.string.camera_lg_local_gallery_delete_selected_content_hint))
        .addLeftListener(getString(R.string.common_cancel), view -> cancelDeleteAll(view))
        .addRightListener(getString(R.string.doorlock_delete), view -> confirmDeleteAll(view))
        .build();
    alertDialog.show();
  }

  public final void showDeleteSelectedDialog() {
    // With nothing selected, only a toast is shown and no dialog opens.
    if (selectedList.size() <= 0) {
      Toast.makeText(getApplicationContext(), getString(R.string.camera_lg_local_gallery_no_selected_item_tip), Toast.LENGTH_SHORT)
          .show();
    } else {
      if (alertDialog != null && alertDialog.isShowing()) {
        alertDialog.dismiss();
      }
      alertDialog = new CustomAlertDialog.Builder(this)
          .title(getString(R.string.camera_lg_local_gallery_delete_selected_title_hint))
          .content(getString(R.string.camera_lg_local_gallery_delete_selected_content_hint))
          .addLeftListener(getString(R.string.common_cancel), view -> cancelDeleteSelected(view))
          .addRightListener(getString(R.string.doorlock_delete), view -> confirmDeleteSelected(view))
          .build();
      alertDialog.show();
    }
  }

  public final void cancelDeleteAll(View v) {
    alertDialog.dismiss();
  }

  public final void confirmDeleteAll(View v) {
    deleteAllCameraFiles();
  }

  public final void cancelDeleteSelected(View v) {
    alertDialog.dismiss();
  }

  public final void confirmDeleteSelected(View v) {
    deleteSelectedFiles();
  }

  /**
   * 取消动画
   */
  public final void cancelAnimator() {
    if (editAnimator != null && editAnimator.isRunning()) {
      editAnimator.cancel();
    }
  }

  /**
   * Clears the previous selection, then either animates the panel from fully pushed down (-1) to
   * resting (0) over 300 ms or snaps it in place. It then hides the calendar and delete icons,
   * shows Cancel and switches both binders to edit mode before redrawing.
   */
  public final void enterEditMode(boolean isAnimaotr) {
    isEditMode = true;
    cancelAnimator();
    clearSelection();

    if (isAnimaotr) {
      // ObjectAnimator reaches setEditLayout through the "editLayout" property name by reflection,
      // which is why the accessor pair carries @Keep.
      editAnimator = ObjectAnimator.ofFloat(this, "editLayout", -1.0f, 0.0f);
      editAnimator.setDuration(300);
      editAnimator.start();
    } else {
      editLayoutView.setVisibility(View.VISIBLE);
      setEditLayout(0.0f);
    }
    titleBar.setImageViewRightVisible(false);
    titleBar.setIvSecondRightVisibility(View.GONE);
    titleBar.setTextViewLeft(getResources().getString(R.string.common_cancel));
    titleBar.getIvLeft().setVisibility(View.GONE);
    titleBar.setTextCenter(getString(R.string.camera_lg_local_select_file));

    gallerySetBinder.setEditMode(isEditMode);
    titleBinder.setEditMode(isEditMode);

    adapter.notifyDataSetChanged();
  }

  /**
   * 清除选中
   */
  public final void clearSelection(){
    // Only entries in selectedList have their flag reset; then every header is unselected and the
    // list is emptied.
    for (LocalGalleryData galleryData :selectedList) {
      galleryData.setEdit(false);
    }
    Collection<LocalGalleryItem> values = dayItemMap.values();
    for (LocalGalleryItem value : values) {
      value.selected = false;
    }
    selectedList.clear();
  }
}
