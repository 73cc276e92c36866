/*
 * Starts the app before each test and stops it after. The first test gzips a JSON text holding a
 * non-ASCII character and Base64-encodes the result. It passes that to the bridge's
 * unzipBase64StringData under a callback name, then waits for the script that calls back. It
 * checks that the script's "message" field equals the original text. The second test compares
 * HmacUtils' hex output with fixed digests.
 */
package com.drabevan.melnovik.assistant.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.drabevan.melnovik.assistant.AppStart;

import app.util4.HmacUtils;

import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * Job 108: the H5 page hands the app Base64 text of gzip data (unzipBase64StringData) and gets the
 * text back; the HMAC the app signs with.
 */
@RunWith(RobolectricTestRunner.class)
public class UnzipBridgeTest {
    private final AppStart app = new AppStart();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void gzipBase64FromThePageComesBackAsText() throws Exception {
        // The "ü" checks that UTF-8 survives both compression and decoding.
        String text = "{\"homes\":[{\"id\":\"home-1\",\"name\":\"Küche\"}]}";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer before toByteArray is read. Without it, the
        // data would be cut short.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        String zipData = Base64.getEncoder().encodeToString(zipped.toByteArray());

        // The second argument names the JavaScript function the answering script must call.
        app.bridge.unzipBase64StringData("{\"zipData\":\"" + zipData + "\"}", "cbUnzip");

        // lastScript may still be null, and String.valueOf turns that into "null" so the check
        // stays false instead of throwing.
        AppStart.until(() -> String.valueOf(app.lastScript()).startsWith("javascript:cbUnzip("));
        String script = app.lastScript();
        assertTrue(script, script.startsWith("javascript:cbUnzip("));
        // Strips the prefix and the final ")", so "javascript:cbUnzip({...})" leaves "{...}".
        String answer = script.substring("javascript:cbUnzip(".length(), script.length() - 1);
        assertEquals(text, JSON.parseObject(answer).getString("message"));
    }

    /** HMAC-SHA256: RFC 4231 case 1, and the pair the app's own demo checks. */
    @Test
    public void hmacSha256MatchesKnownValues() {
        byte[] key = new byte[20];
        java.util.Arrays.fill(key, (byte) 0x0b);
        // Data comes first and the key second; swapping them changes the digest.
        assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7",
                HmacUtils.hmacSha256ToHexString("Hi There".getBytes(StandardCharsets.US_ASCII), key));
        assertEquals("2970b01f8512a9c066f7a7415638c48794aa8710b45c8031ea21544daaa910ae",
                HmacUtils.hmacSha256ToHexString(
                        Hex.decode("1122334455667788112233445566778800000000000000000000000000000000"),
                        Hex.decode("ac408696f365510b1ce2917fc9f165fe499e7c7e0e0d96b701cf5bb0b6b3ac92")));
    }
}
