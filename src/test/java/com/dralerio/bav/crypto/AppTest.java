package com.dralerio.bav.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dralerio.Air;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void mainActivityOpensWithItsLayout() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }

    @Test
    public void eachExtensionGivesAContextWithItsFunctions() throws Exception {
        String[][] extensions = {
            {"com.dralerio.bav.crypto.Crypto", "init", "deriveKey", "getDerivedKey", "generateRSA",
                "getRSAPublicKey", "getRSAPrivateKey", "encrypt", "decrypt", "clearKeys"},
            {"com.dralerio.ane.alarmservice.AlarmService", "setAlarm", "cancel"},
            {"com.dralerio.ane.shareservice.ShareService", "share"},
        };
        for (String[] extension : extensions) {
            Air air = new Air(extension[0], null);
            assertEquals(new HashSet<>(Arrays.asList(extension).subList(1, extension.length)), air.functions.keySet());
            air.dispose();
        }
    }
}
