package com.velrevo.designcard.cardvisit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app on a phone-sized screen with the host stand-ins registered, waits for the card
 * selector and writes a picture of the screen to the file named by -Dscreenshot (by default
 * target/screenshot.png). Left out of the normal test run; see README.
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        startApp();
        waitUntil(() -> activity.findViewById(R.id.progressBarOverlay).getVisibility() == View.GONE);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
