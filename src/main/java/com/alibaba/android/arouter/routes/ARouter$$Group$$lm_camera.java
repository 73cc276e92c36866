package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.camera.CameraLandscapeActivity;
import com.drabevan.module.camera.LocalCameraActivity;
import com.drabevan.module.camera.MelnovikCameraActivity;
import com.drabevan.module.camera.MelnovikCameraContainerFragment;
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment;
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchActivity;
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchFragment;
import com.drabevan.module.camera.component.presetposition.PresetPositionListActivity;
import com.drabevan.module.camera.encryption.CameraEncryptionServiceImpl;
import com.drabevan.module.camera.lg.PtzAlbumTipsActivity;
import com.drabevan.module.camera.lg.uplusbox.CameraDeviceService;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryPlayerFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.UPlusBoxActivity;
import com.drabevan.module.camera.lock.LockAlbumActivity;
import com.drabevan.module.camera.lock.LockAlbumFragment;
import com.drabevan.module.camera.lock.LockCameraActivity;
import com.drabevan.module.camera.lock.LockCameraFragmentV2;
import com.drabevan.module.camera.melnovik.album.AlbumActivity;
import com.drabevan.module.camera.melnovik.album.AlbumFragment;
import com.drabevan.module.camera.melnovik.album.AlbumGalleryPlay2Fragment;
import com.drabevan.module.camera.melnovik.album.LocalVideoDownloadFragment;
import com.drabevan.module.camera.melnovik.album.LocalVideoHourlyManageFragment;
import com.drabevan.module.camera.melnovik.album.LocalVideoManageFragment;
import com.drabevan.module.camera.melnovik.album.LocalVideosManageContainerFragment;
import com.drabevan.module.camera.melnovik.settingpage.CameraSettingFragment;
import com.drabevan.module.camera.setting.CameraHomingPointSettingFragment;
import com.drabevan.module.camera.setting.CameraIrWarmLightSettingFragment;
import com.drabevan.module.camera.setting.CameraRtspSettingFragment;
import com.drabevan.module.camera.setting.CameraSecurityGuardSettingFragment;
import com.drabevan.module.camera.setting.CameraVideoOffPointSettingFragment;
import com.drabevan.module.camera.setting.DetectionAreaFragment;
import com.drabevan.module.camera.setting.FlipCameraFragment;
import com.drabevan.module.camera.setting.MotionDetectionAreaFragment;
import com.drabevan.module.camera.setting.SettingPageContainerFragment;
import com.drabevan.module.camera.setting.SettingPageLocalActivity;
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment;
import com.drabevan.module.camera.setting.fence.CameraEffectSettingsActivity;
import com.drabevan.module.camera.setting.fence.CameraFenceActivity;
import com.drabevan.module.camera.setting.fence.CameraFencePortActivity;
import com.drabevan.module.camera.setting.fence.FenceAreaFragment;
import com.drabevan.module.camera.setting.fence.MelnovikFenceContainerFragment;
import com.drabevan.module.camera.setting.fence.MouthInstallSuggestionFragment;
import com.drabevan.module.camera.setting.fence.MouthInstructionFragment;
import com.drabevan.module.camera.setting.guide.AssociateEventGuideFragment;
import com.drabevan.module.camera.setting.guide.CarManagerGuideFragment;
import com.drabevan.module.camera.setting.guide.PackageGuideFragment;
import com.drabevan.module.camera.widget.guide.GuideInstall1Fragment;
import com.drabevan.module.camera.widget.guide.GuideInstall2Fragment;
import com.drabevan.module.camera.widget.guide.GuideInstall3Fragment;
import com.drabevan.module.camera.widget.guide.GuideInstall4Fragment;
import com.drabevan.module.camera.widget.guide.GuideSetting2Fragment;

import java.util.Map;

/**
 * Route table of the lm_camera group: the classes that carry @Route with a /lm_camera/ path.
 */
public class ARouter$$Group$$lm_camera implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lm_camera/AssociateEventGuideFragment", RouteMeta.build(RouteType.FRAGMENT, AssociateEventGuideFragment.class, "/lm_camera/AssociateEventGuideFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LockAlbumActivity.class, "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment", RouteMeta.build(RouteType.FRAGMENT, LockAlbumFragment.class, "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, AlbumGalleryPlay2Fragment.class, "/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1", RouteMeta.build(RouteType.FRAGMENT, GuideInstall1Fragment.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL2", RouteMeta.build(RouteType.FRAGMENT, GuideInstall2Fragment.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL2", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL3", RouteMeta.build(RouteType.FRAGMENT, GuideInstall3Fragment.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL3", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL4", RouteMeta.build(RouteType.FRAGMENT, GuideInstall4Fragment.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL4", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING2", RouteMeta.build(RouteType.FRAGMENT, GuideSetting2Fragment.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING2", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CameraLandscapeActivity.class, "/lm_camera/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, ConnectEventRecordFragment.class, "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_EFFECT_SETTINGS_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CameraEffectSettingsActivity.class, "/lm_camera/CAMERA_MELNOVIK_EFFECT_SETTINGS_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_FENCE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CameraFenceActivity.class, "/lm_camera/CAMERA_MELNOVIK_FENCE_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_FENCE_CONTAINER_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, MelnovikFenceContainerFragment.class, "/lm_camera/CAMERA_MELNOVIK_FENCE_CONTAINER_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CameraFencePortActivity.class, "/lm_camera/CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, MotionDetectionAreaFragment.class, "/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CameraCruiseList", RouteMeta.build(RouteType.ACTIVITY, CruiseDispatchActivity.class, "/lm_camera/CameraCruiseList", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CameraCruiseList/fragment", RouteMeta.build(RouteType.FRAGMENT, CruiseDispatchFragment.class, "/lm_camera/CameraCruiseList/fragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CameraPresetPositionList", RouteMeta.build(RouteType.ACTIVITY, PresetPositionListActivity.class, "/lm_camera/CameraPresetPositionList", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/CarManagerGuideFragment", RouteMeta.build(RouteType.FRAGMENT, CarManagerGuideFragment.class, "/lm_camera/CarManagerGuideFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/DETECTION_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, DetectionSettingFragment.class, "/lm_camera/DETECTION_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/FenceAreaFragment", RouteMeta.build(RouteType.FRAGMENT, FenceAreaFragment.class, "/lm_camera/FenceAreaFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/InstructionMouthFragment", RouteMeta.build(RouteType.FRAGMENT, MouthInstructionFragment.class, "/lm_camera/InstructionMouthFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/LOCAL_SETTING_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SettingPageLocalActivity.class, "/lm_camera/LOCAL_SETTING_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/LOCAL_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, SettingPageContainerFragment.class, "/lm_camera/LOCAL_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/LOCK_CAMERA_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LockCameraActivity.class, "/lm_camera/LOCK_CAMERA_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/LOCK_CAMERA_ACTIVITY/fragment", RouteMeta.build(RouteType.FRAGMENT, LockCameraFragmentV2.class, "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_ALBUM_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, AlbumFragment.class, "/lm_camera/MELNOVIK_ALBUM_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, DetectionAreaFragment.class, "/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_FLIP_CAMERA_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, FlipCameraFragment.class, "/lm_camera/MELNOVIK_CAMERA_FLIP_CAMERA_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, MelnovikCameraActivity.class, "/lm_camera/MELNOVIK_CAMERA_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, MelnovikCameraContainerFragment.class, "/lm_camera/MELNOVIK_CAMERA_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, CameraHomingPointSettingFragment.class, "/lm_camera/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, CameraIrWarmLightSettingFragment.class, "/lm_camera/MELNOVIK_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, CameraRtspSettingFragment.class, "/lm_camera/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, CameraSecurityGuardSettingFragment.class, "/lm_camera/MELNOVIK_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, CameraVideoOffPointSettingFragment.class, "/lm_camera/MELNOVIK_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_LOCAL_CAMERA_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LocalCameraActivity.class, "/lm_camera/MELNOVIK_LOCAL_CAMERA_ACTIVITY", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, LocalVideosManageContainerFragment.class, "/lm_camera/MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, LocalVideoDownloadFragment.class, "/lm_camera/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_LOCAL_VIDEOS_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, LocalVideoManageFragment.class, "/lm_camera/MELNOVIK_LOCAL_VIDEOS_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, LocalVideoHourlyManageFragment.class, "/lm_camera/MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MelnovikCameraMoreSettingActivity", RouteMeta.build(RouteType.FRAGMENT, CameraSettingFragment.class, "/lm_camera/MelnovikCameraMoreSettingActivity", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/MouthInstallSuggestionFragment", RouteMeta.build(RouteType.FRAGMENT, MouthInstallSuggestionFragment.class, "/lm_camera/MouthInstallSuggestionFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/PackageGuideFragment", RouteMeta.build(RouteType.FRAGMENT, PackageGuideFragment.class, "/lm_camera/PackageGuideFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/PtzAlbumTipsActivity", RouteMeta.build(RouteType.ACTIVITY, PtzAlbumTipsActivity.class, "/lm_camera/PtzAlbumTipsActivity", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/UBoxPlayerFragment", RouteMeta.build(RouteType.FRAGMENT, GalleryPlayerFragment.class, "/lm_camera/UBoxPlayerFragment", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/UPlusActivity", RouteMeta.build(RouteType.ACTIVITY, UPlusBoxActivity.class, "/lm_camera/UPlusActivity", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/encryption/service", RouteMeta.build(RouteType.PROVIDER, CameraEncryptionServiceImpl.class, "/lm_camera/encryption/service", "lm_camera", null, -1, -2147483648));
    atlas.put("/lm_camera/module/camera", RouteMeta.build(RouteType.PROVIDER, CameraDeviceService.class, "/lm_camera/module/camera", "lm_camera", null, -1, -2147483648));
  }
}
