package com.dralerio.ane.shareservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralerio.Air;
import com.dralerio.bav.crypto.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {
    private Activity activity;
    private Air air;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        air = new Air(ShareService.class.getName(), activity);
    }

    @Test
    public void anExistingFileIsViewedThroughTheFileProvider() throws Exception {
        File file = new File(activity.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "note".getBytes());
        air.call("share", "com.dralerio.bav.crypto", file.getPath());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("air.com.dralerio.bav.crypto.fileprovider", intent.getData().getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
        assertEquals("note", new String(activity.getContentResolver().openInputStream(intent.getData()).readAllBytes()));
    }

    @Test
    public void aMissingFileOrProviderStartsNothing() throws Exception {
        air.call("share", "com.dralerio.bav.crypto", new File(activity.getFilesDir(), "missing.txt").getPath());
        File file = new File(activity.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "note".getBytes());
        air.call("share", "no.such.app", file.getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
