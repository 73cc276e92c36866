package com.drabevan.module.camera.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabevan.api.camera.encryption.CameraEncryptionManager;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.PhoneKeyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import cloud.standin.CameraLiveHandler;

/**
 * Job 14: a camera's image, encrypted with its home's key, is opened by the camera encryption service
 * (the provider at /lm_camera/encryption/service): the service fetches the home's keys from the cloud,
 * keeps them in its encrypted storage and decrypts the image with the camera's key.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMediaDecryptionTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();

    @Before
    public void start() throws Exception {
        PhoneKeyStore.install();
        app.start(cameras);
    }

    @After
    public void stop() throws Exception {
        app.stop();
        PhoneKeyStore.uninstall();
    }

    @Test
    public void aCameraImageIsDecryptedWithItsHomesKey() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-3", "lumi.camera.gwagl02", "Porch", "home-1");
        camera.attrs.put("image_secret_key", KEY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] uploaded = camera.encryptImage(png.toByteArray());

        // The camera module's callers reach the service through its manager, which asks ARouter for the route.
        assertFalse(CameraEncryptionManager.INSTANCE.hasDeviceKeyByPosition("home-1", camera.did));
        byte[] image = CameraEncryptionManager.INSTANCE.smartDecryptImageToBytes(uploaded, "home-1", camera.did).blockingGet();

        assertArrayEquals(png.toByteArray(), image);
        assertEquals(KEY, CameraEncryptionManager.INSTANCE.getDeviceKeyByPosition("home-1", camera.did));
        // The key is kept on the phone, but not in plain text.
        String stored = app.controller.get().getSharedPreferences("camera_encrypted_storage", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains(KEY));
    }
}
