package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.drabevan.arn.pkgs.ahcore.AHCorePackage;
import com.drabevan.melnovik.assistant.AppStart;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 92, the album: a camera plug-in's album on the RN bridge, made from the host's packages while the camera's RN page is open. */
@RunWith(RobolectricTestRunner.class)
public class RNCameraAlbumTest {
    private static final String DID = "lumi.cam-rn1";
    private static final String MODEL = "lumi.camera.rn01";
    private final AppStart app = new AppStart();
    private NativeModule album;
    private Activity page;

    @Before
    public void start() throws Exception {
        app.start();
        page = RNPages.openRnPage(app, MODEL, DID);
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
        for (Method m : album.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(album, args);
                return;
            }
        }
        throw new AssertionError("no LHRNCameraAlbum." + method);
    }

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
        assertNull(saved.rejectCode);
        assertEquals(shot.getPath(), saved.value);

        RNPages.RecordingPromise listed = new RNPages.RecordingPromise();
        call("getLocalAlbumFile", JavaOnlyMap.of("did", DID, "model", MODEL), listed);
        List<Object> files = ((ReadableArray) listed.value).toArrayList();
        assertEquals(1, files.size());
        Map<?, ?> file = (Map<?, ?>) files.get(0);
        // The phone's media store names the copy (it may add a suffix to keep names apart).
        String name = (String) file.get("fileName");
        assertTrue(name, name.startsWith("porch-1") && name.endsWith(".jpg"));
        assertEquals(1.0, file.get("fileType"));
        assertTrue(new File((String) file.get("filePath")).length() > 0);
    }
}
