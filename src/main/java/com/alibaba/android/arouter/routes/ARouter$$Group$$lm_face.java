/*
 * Registers with ARouter the seven face-management fragment pages of the lm_face group. ARouter
 * hands loadInto its atlas map, and each put binds one "/lm_face/..." path to a FRAGMENT RouteMeta
 * that names the class to create.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FaceRecognitionSupportFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FamilyFaceManagerFragment;
import com.drabevan.module.facemanager.ui.fragment.face.RemoveFaceFragment;
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment;

import java.util.Map;

/**
 * Route table of the lm_face group: the classes that carry @Route with a /lm_face/ path.
 */
public class ARouter$$Group$$lm_face implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same classes are also bound under "/position/..." paths, and both keys resolve to one
    // class, so a change to one of these fragments shows up under both groups.
    atlas.put("/lm_face/AddFaceFragment", RouteMeta.build(RouteType.FRAGMENT, AddFaceFragment.class, "/lm_face/AddFaceFragment", "lm_face", null, -1, -2147483648));
    // Keys are not class names: this path yields FaceManagerFragment, the next one yields
    // FamilyFaceManagerFragment, and "/lm_face/supportListFaceFragment" yields
    // FaceRecognitionSupportFragment.
    atlas.put("/lm_face/FaceActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, FaceManagerFragment.class, "/lm_face/FaceActivity/fragment", "lm_face", null, -1, -2147483648));
    atlas.put("/lm_face/FaceActivity/fragment/fragment", RouteMeta.build(RouteType.FRAGMENT, FamilyFaceManagerFragment.class, "/lm_face/FaceActivity/fragment/fragment", "lm_face", null, -1, -2147483648));
    atlas.put("/lm_face/FaceStatusFragment", RouteMeta.build(RouteType.FRAGMENT, FaceStatusFragment.class, "/lm_face/FaceStatusFragment", "lm_face", null, -1, -2147483648));
    atlas.put("/lm_face/RemoveFaceFragment", RouteMeta.build(RouteType.FRAGMENT, RemoveFaceFragment.class, "/lm_face/RemoveFaceFragment", "lm_face", null, -1, -2147483648));
    atlas.put("/lm_face/SyncDeviceFragment", RouteMeta.build(RouteType.FRAGMENT, SyncDeviceFragment.class, "/lm_face/SyncDeviceFragment", "lm_face", null, -1, -2147483648));
    // The lowercase first letter of this key is part of the path, and callers must match it
    // exactly.
    atlas.put("/lm_face/supportListFaceFragment", RouteMeta.build(RouteType.FRAGMENT, FaceRecognitionSupportFragment.class, "/lm_face/supportListFaceFragment", "lm_face", null, -1, -2147483648));
  }
}
