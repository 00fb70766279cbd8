package com.pelrinix.appemboss.util;

import static org.junit.Assert.*;

import android.app.*;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.pelrinix.appemboss.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Robolectric tests check that AllAPICall posts to a local echo server and hands the reply to its
 * callback. They also check that CustomButton loads its font and that FileProvider serves an app
 * file.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * This one file in the activity's files directory serves both the upload test and the provider
     * test.
     */
    private final File file = new File(activity.getFilesDir(), "ad.png");
    private String url;
    private String received;

    /**
     * Clears received first, so a value left over from an earlier call can't pass. It checks that
     * the dialog shows exactly when requested. It waits on get(), then idles the main looper so
     * the callback and the dismissal the task posts to the main thread run before the final check.
     */
    private String call(boolean showProgress, HashMap<String, String> fields,
                        HashMap<String, File> files) throws Exception {
        received = null;
        AllAPICall task = new AllAPICall(activity, showProgress, fields, files, r -> received = r);
        task.execute(url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(showProgress, dialog.isShowing());
        task.get();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return received;
    }

    @Test
    public void apiCallPostsAndHandsAnswerOn() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler echoes the request body, so each call returns exactly what was sent.
        server.createContext("/", echo -> {
            echo.sendResponseHeaders(200, 0);
            echo.getRequestBody().transferTo(echo.getResponseBody());
            echo.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        HashMap<String, String> fields = new HashMap<>();
        fields.put("ad", "a&b");
        assertEquals("ad=a%26b", call(true, fields, null));
        Files.write(file.toPath(), new byte[] {7});
        HashMap<String, File> files = new HashMap<>();
        files.put("img", file);
        // With a file present the fields go as multipart, so the value a&b stays unencoded inside
        // its part.
        assertTrue(call(false, fields, files).contains("\"ad\"\r\n\r\na&b\r\n"));
        // The file part carries the filename header, a blank line, then the raw byte 7.
        assertTrue(call(false, null, files).contains("filename=\"ad.png\"\r\n\r\n\7"));
        server.stop(0);
        // Once the server has stopped the connection fails, so the callback receives null.
        assertNull(call(true, null, null));
    }

    @Test
    public void buttonLoadsItsFont() {
        assertEquals("font3.ttf", Shadows.shadowOf(new CustomButton(activity).getTypeface())
                .getFontDescription().getFamilyName());
        // A customFont naming a font that can't be loaded leaves the button with no typeface.
        assertNull(new CustomButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "no.ttf").build()).getTypeface());
    }

    @Test
    public void providerSharesAppFile() throws Exception {
        Files.write(file.toPath(), new byte[] {7});
        Uri uri = FileProvider.getUriForFile(activity, "com.pelrinix.appemboss.provider", file);
        // The expected URI pins the provider authority and the files-directory mapping.
        assertEquals("content://com.pelrinix.appemboss.provider/files/ad.png", uri.toString());
        assertEquals(7, activity.getContentResolver().openInputStream(uri).read());
    }
}
