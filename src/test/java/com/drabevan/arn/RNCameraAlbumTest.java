package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.drabevan.arn.pkgs.ahcore.AHCorePackage;
import com.drabevan.melnovik.assistant.AppStart;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.player.CameraLiveViewTest;
import com.drabevan.module.player.CameraPlayer3;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.camera.player.PlayerManager;
import cloud.standin.CameraLiveHandler;

/** Job 92, the album: a camera plug-in's album on the RN bridge, made from the host's packages while the camera's RN page is open. */
// The album's folder (CameraLocalStoreUtil.APP_CAMERA_DIR) is fixed when that class is first loaded, from the
// external storage Robolectric gives the test then (a phone has one): the album's test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class RNCameraAlbumTest {
    private static final String DID = "lumi.cam-rn1";
    private static final String MODEL = "lumi.camera.rn01";
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    /**
     * Stays null if no module is named "LHRNCameraAlbum", and then every album call fails.
     */
    private NativeModule album;
    private Activity page;

    @Before
    public void start() throws Exception {
        CameraLiveViewTest.phoneCodecs();
        app.start(cameras);
        page = RNPages.openRnPage(app, MODEL, DID);
        // The modules are built on the page activity itself rather than on the application.
        ReactApplicationContext reactContext = new ReactApplicationContext(page);
        for (NativeModule module : new AHCorePackage().createNativeModules(reactContext)) {
            if (module.getName().equals("LHRNCameraAlbum")) album = module;
        }
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private void call(String method, Object... args) throws Exception {
        call(album, method, args);
    }

    /**
     * Invokes the first public method whose name and argument count match and discards its result;
     * an unmatched name fails with the module's name in the message.
     */
    private static void call(NativeModule module, String method, Object... args) throws Exception {
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(module, args);
                return;
            }
        }
        throw new AssertionError("no " + module.getName() + "." + method);
    }

    /**
     * Writes an 8x8 JPEG at quality 90 into the page's cache directory, so the album has a real,
     * non-empty image to copy.
     */
    private File picture(String name) throws Exception {
        File shot = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return shot;
    }

    @Test
    public void aSnapshotThePlugInSavesIsListedInTheCamerasAlbum() throws Exception {
        File shot = picture("porch-1.jpg");
        RNPages.RecordingPromise saved = new RNPages.RecordingPromise();
        call("saveImageToAlbum", JavaOnlyMap.of("did", DID, "path", shot.getPath()), saved);
        // No wait comes before these checks, so saveImageToAlbum must settle the promise before
        // the call returns, resolving with the source path.
        assertNull(saved.rejectCode);
        assertEquals(shot.getPath(), saved.value);

        RNPages.RecordingPromise listed = new RNPages.RecordingPromise();
        call("getLocalAlbumFile", JavaOnlyMap.of("did", DID, "model", MODEL), listed);
        // toArrayList turns each entry of the bridge array into a Java Map.
        List<Object> files = ((ReadableArray) listed.value).toArrayList();
        assertEquals(1, files.size());
        Map<?, ?> file = (Map<?, ?>) files.get(0);
        // The phone's media store names the copy (it may add a suffix to keep names apart).
        String name = (String) file.get("fileName");
        assertTrue(name, name.startsWith("porch-1") && name.endsWith(".jpg"));
        // Bridge numbers come back as Double, so the file type is compared as 1.0.
        assertEquals(1.0, file.get("fileType"));
        assertTrue(new File((String) file.get("filePath")).length() > 0);
    }

    /**
     * Job 92, the player: the plug-in's camera view, made by the host's view manager with the page's props, plays the
     * camera when the plug-in starts it through the player module, and tells the page once the camera's frames show.
     */
    @Test
    public void thePlugInsCameraViewPlaysTheCameraItsModuleStarts() throws Exception {
        // A second camera with its own did and model; it is separate from the album test's DID.
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-rn2", "lumi.camera.gwagl02", "Porch", "home-1");
        List<Object[]> js = new ArrayList<>();
        // Every call the module or the view makes on a JS module lands in js as {method, args...}.
        ReactApplicationContext bridged = RNPages.bridgedContext(page, js);
        AHCorePackage core = new AHCorePackage();
        ViewManager<?, ?> views = null;
        // The view manager and the native module share the name "RNVP2pCameraPlayer" and come from
        // one package instance on the same bridged context.
        for (ViewManager<?, ?> manager : core.createViewManagers(bridged)) if (manager.getName().equals("RNVP2pCameraPlayer")) views = manager;
        NativeModule player = null;
        for (NativeModule module : core.createNativeModules(bridged)) if (module.getName().equals("RNVP2pCameraPlayer")) player = module;
        // The pageTag "porch" is the key that startPlayer and releasePlayer use later to reach
        // this view.
        View view = (View) views.createView(new ThemedReactContext(bridged, page), new ReactStylesDiffMap(JavaOnlyMap.of(
                "initInfo", JavaOnlyMap.of("deviceId", camera.did, "deviceModel", camera.model, "playerType", 1, "pwd", ""),
                "pageTag", "porch")), null, null);
        view.setId(View.generateViewId());
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(640, 360));
        ShadowLooper.idleMainLooper();

        call(player, "startPlayer", "porch", 0.0);
        ShadowLooper.idleMainLooper();
        // The player is registered in PlayerManager under the camera's did and "rn_player", and
        // its video view should now be the camera view's first child.
        CameraPlayer3 played = PlayerManager.getPlayer(new PlayerKey(camera.did, "rn_player"));
        assertSame(played.getVideoView(), ((ViewGroup) view).getChildAt(0));
        TextureView texture = (TextureView) played.getVideoView().getRenderView().getView();
        // The test fires the surface callback itself, at the layout's 640x360, so rendering can
        // begin.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // The recorded receiveEvent call is {method, view tag, event name, payload}, so c[2] is
        // the event name and c[3] its map; on failure the command codes the camera received are
        // printed.
        assertTrue("camera got " + camera.device.commandCodes(), CameraLiveViewTest.playing(() -> js.stream().anyMatch(c -> c[0].equals("receiveEvent")
                && c[2].equals("onRenderStateChange") && ((ReadableMap) c[3]).getBoolean("isRender"))));
        assertTrue(camera.device.framesSent > 0);

        // The plug-in's page leaving: the camera stops and the view gives the player back.
        call(player, "releasePlayer", "porch");
        ShadowLooper.idleMainLooper();
        // After release the view has no children and the player's controller reports it is not
        // playing.
        assertEquals(0, ((ViewGroup) view).getChildCount());
        assertFalse(played.getController().getState());
        // The player is removed from PlayerManager's registry so it does not outlive this test.
        PlayerManager.removePlayer(new PlayerKey(camera.did, "rn_player"));
    }
}
