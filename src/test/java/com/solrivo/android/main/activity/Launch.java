/*
 * A single test that starts the app from the launcher, prints every visible text of the first
 * screen, and renders the window into a PNG file for viewing by eye.
 */
package com.solrivo.android.main.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start, mvn -q test -Dtest=Launch: prints the first screen's texts and draws it to target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {
    @Test
    public void start() throws Exception {
        View root = launch().getWindow().getDecorView();
        System.out.print(texts(root));
        // The bitmap takes the decor view's size after the layout pass, on Robolectric's default
        // display.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
