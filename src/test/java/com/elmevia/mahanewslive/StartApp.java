package com.elmevia.mahanewslive;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.StubData;
import stubs.WordPressServer;

/**
 * The start command (see README): runs MainActivity under Robolectric, the app's host, with the
 * stand-ins filled from stubs/data and the WordPress stand-in serving posts, lets the first feed
 * load, saves target/main-screen.png and prints the tab titles and the posts listed. Surefire runs
 * it only when it is named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        WordPressServer.start();
        StubData.load();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            list = activity.newsFragment.getView() == null ? null : activity.newsFragment.getView().findViewById(R.id.newsRecyclerView);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView headLine = list.getChildAt(i).findViewById(R.id.headLine);
            if (headLine != null) System.out.println("post: " + headLine.getText());
        }
        System.out.println("screenshot: target/main-screen.png");
    }
}
