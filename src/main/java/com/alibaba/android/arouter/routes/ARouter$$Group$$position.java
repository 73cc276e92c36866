/*
 * Registers with ARouter the pages and services of the position group: the home, room,
 * member-sharing, address, wallpaper, time zone and face pages, plus two PROVIDER routes. ARouter
 * passes its atlas to loadInto, and each put binds one "/position/..." path to a RouteMeta that
 * names the class, its route kind and the group. Activity routes and their "/fragment" twins sit
 * side by side.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.position.PositionService;
import com.drabevan.module.position.PositionSupportService;
import com.drabevan.module.position.ui.FaceActivity;
import com.drabevan.module.position.ui.PositionActivity;
import com.drabevan.module.position.ui.PositionFragment;
import com.drabevan.module.position.ui.fragment.address.AddressListFragment;
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment;
import com.drabevan.module.facemanager.ui.fragment.face.RemoveFaceFragment;
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment;
import com.drabevan.module.position.ui.fragment.home.CreateNewHomeFragment;
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment;
import com.drabevan.module.position.ui.fragment.home.HomeSettingFragment;
import com.drabevan.module.position.ui.fragment.room.ChangeRoomFragment;
import com.drabevan.module.position.ui.fragment.room.CreateNewRoomFragment;
import com.drabevan.module.position.ui.fragment.room.LabelsFragment;
import com.drabevan.module.position.ui.fragment.room.RoomManagerFragment;
import com.drabevan.module.position.ui.fragment.room.RoomSettingFragment;
import com.drabevan.module.position.ui.fragment.share.InviteMemberFragment;
import com.drabevan.module.position.ui.fragment.share.MemberAgreedFragment;
import com.drabevan.module.position.ui.fragment.share.MemberManagerFragment;
import com.drabevan.module.position.ui.fragment.share.MemberWaitingAgreeFragment;
import com.drabevan.module.position.ui.fragment.wallpaper.WallpaperSettingFragment;
import com.drabevan.module.position.ui.fragment.zone.TimeZoneFragment;

import java.util.Map;

/**
 * Route table of the position group: the classes that carry @Route with a /position/ path. The face pages
 * stand twice (module/position/ui/fragment/face and module/facemanager); the built copy is facemanager's.
 */
public class ARouter$$Group$$position implements IRouteGroup {
  /**
   * Keys appear in sorted order, but the atlas is looked up by exact path, so the order carries no
   * meaning. A second put with the same key would replace the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AddFaceFragment is also the target of "/lm_face/AddFaceFragment". Both paths build the same
    // class, so a caller may use either group's key.
    atlas.put("/position/AddFaceFragment", RouteMeta.build(RouteType.FRAGMENT, AddFaceFragment.class, "/position/AddFaceFragment", "position", null, -1, -2147483648));
    // The key and the class name differ here: "/position/AddNewHomeFragment" builds
    // CreateNewHomeFragment, so callers must use this path, not the class name.
    atlas.put("/position/AddNewHomeFragment", RouteMeta.build(RouteType.FRAGMENT, CreateNewHomeFragment.class, "/position/AddNewHomeFragment", "position", null, -1, -2147483648));
    atlas.put("/position/AddressListFragment", RouteMeta.build(RouteType.FRAGMENT, AddressListFragment.class, "/position/AddressListFragment", "position", null, -1, -2147483648));
    atlas.put("/position/ChangeRoomFragment", RouteMeta.build(RouteType.FRAGMENT, ChangeRoomFragment.class, "/position/ChangeRoomFragment", "position", null, -1, -2147483648));
    atlas.put("/position/CreateNewRoomFragment", RouteMeta.build(RouteType.FRAGMENT, CreateNewRoomFragment.class, "/position/CreateNewRoomFragment", "position", null, -1, -2147483648));
    // FaceActivity is the only activity in the face set. Its "/fragment" twin builds
    // FaceManagerFragment, just as "/lm_face/FaceActivity/fragment" does.
    atlas.put("/position/FaceActivity", RouteMeta.build(RouteType.ACTIVITY, FaceActivity.class, "/position/FaceActivity", "position", null, -1, -2147483648));
    atlas.put("/position/FaceActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, FaceManagerFragment.class, "/position/FaceActivity/fragment", "position", null, -1, -2147483648));
    atlas.put("/position/FaceStatusFragment", RouteMeta.build(RouteType.FRAGMENT, FaceStatusFragment.class, "/position/FaceStatusFragment", "position", null, -1, -2147483648));
    atlas.put("/position/HomeManagerFragment", RouteMeta.build(RouteType.FRAGMENT, HomeManagerFragment.class, "/position/HomeManagerFragment", "position", null, -1, -2147483648));
    atlas.put("/position/HomeSettingFragment", RouteMeta.build(RouteType.FRAGMENT, HomeSettingFragment.class, "/position/HomeSettingFragment", "position", null, -1, -2147483648));
    // PROVIDER route: lookups of "/position/IPosition" get a single PositionService instance,
    // which ARouter creates and initialises once, rather than a screen.
    atlas.put("/position/IPosition", RouteMeta.build(RouteType.PROVIDER, PositionService.class, "/position/IPosition", "position", null, -1, -2147483648));
    // InviteMemberFragment and the three Member fragments that follow make up the sharing pages,
    // each keyed by its own class name.
    atlas.put("/position/InviteMemberFragment", RouteMeta.build(RouteType.FRAGMENT, InviteMemberFragment.class, "/position/InviteMemberFragment", "position", null, -1, -2147483648));
    // LabelsFragment comes from the room package, although its key carries no room prefix; only
    // the key decides lookup.
    atlas.put("/position/LabelsFragment", RouteMeta.build(RouteType.FRAGMENT, LabelsFragment.class, "/position/LabelsFragment", "position", null, -1, -2147483648));
    atlas.put("/position/MemberAgreedFragment", RouteMeta.build(RouteType.FRAGMENT, MemberAgreedFragment.class, "/position/MemberAgreedFragment", "position", null, -1, -2147483648));
    atlas.put("/position/MemberManagerFragment", RouteMeta.build(RouteType.FRAGMENT, MemberManagerFragment.class, "/position/MemberManagerFragment", "position", null, -1, -2147483648));
    atlas.put("/position/MemberWaitingAgreeFragment", RouteMeta.build(RouteType.FRAGMENT, MemberWaitingAgreeFragment.class, "/position/MemberWaitingAgreeFragment", "position", null, -1, -2147483648));
    // PositionActivity starts as a screen when navigated to, while
    // "/position/PositionActivity/fragment" returns a new PositionFragment instance for the caller
    // to place.
    atlas.put("/position/PositionActivity", RouteMeta.build(RouteType.ACTIVITY, PositionActivity.class, "/position/PositionActivity", "position", null, -1, -2147483648));
    atlas.put("/position/PositionActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, PositionFragment.class, "/position/PositionActivity/fragment", "position", null, -1, -2147483648));
    // This is the group's second PROVIDER route. Like "/position/IPosition", it yields one cached
    // PositionSupportService instance.
    atlas.put("/position/PositionSupportService", RouteMeta.build(RouteType.PROVIDER, PositionSupportService.class, "/position/PositionSupportService", "position", null, -1, -2147483648));
    // RemoveFaceFragment and, further down, SyncDeviceFragment are also bound under "/lm_face/..."
    // paths, so edits to them show through both groups.
    atlas.put("/position/RemoveFaceFragment", RouteMeta.build(RouteType.FRAGMENT, RemoveFaceFragment.class, "/position/RemoveFaceFragment", "position", null, -1, -2147483648));
    atlas.put("/position/RoomManagerFragment", RouteMeta.build(RouteType.FRAGMENT, RoomManagerFragment.class, "/position/RoomManagerFragment", "position", null, -1, -2147483648));
    atlas.put("/position/RoomSettingFragment", RouteMeta.build(RouteType.FRAGMENT, RoomSettingFragment.class, "/position/RoomSettingFragment", "position", null, -1, -2147483648));
    atlas.put("/position/SyncDeviceFragment", RouteMeta.build(RouteType.FRAGMENT, SyncDeviceFragment.class, "/position/SyncDeviceFragment", "position", null, -1, -2147483648));
    atlas.put("/position/TimeZoneFragment", RouteMeta.build(RouteType.FRAGMENT, TimeZoneFragment.class, "/position/TimeZoneFragment", "position", null, -1, -2147483648));
    // All entries share the trailing null, -1 and -2147483648: no parameter types, and @Route's
    // default priority and extras.
    atlas.put("/position/WallpaperSettingFragment", RouteMeta.build(RouteType.FRAGMENT, WallpaperSettingFragment.class, "/position/WallpaperSettingFragment", "position", null, -1, -2147483648));
  }
}
