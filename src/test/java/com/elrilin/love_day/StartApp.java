package com.elrilin.love_day;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrilin.love_day.Common.DDayPrefConf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * The start command (see README), not part of the test run: starts the stand-in server on
 * -Dport (any free port when unset), points the app at it and launches the app from its launcher
 * activity as a user would. It prints each screen reached with its texts and saves it as a PNG in
 * target/screens/. On a first run it reaches the welcome screen, whose start button leads on to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        DDayPrefConf.BASE_API_URL = server.baseUrl();
        System.out.println("Stand-in server at " + server.baseUrl());
        try {
            Activity screen = AppDriver.launch(null);
            show(screen);
            View start = screen.findViewById(R.id.btn_start);
            if (start != null) {
                start.performClick();
                show(AppDriver.follow(screen));
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
        System.out.println("Texts shown: " + AppDriver.texts(root).toString().replace('\n', ' '));
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
