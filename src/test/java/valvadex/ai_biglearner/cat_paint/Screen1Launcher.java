package valvadex.ai_biglearner.cat_paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: Robolectric, the Android here, launches Screen1, and its window is written to
 * target/screen1.png. Run it with mvn -B test -Dtest=Screen1Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1Launcher {
    @Test
    public void launch() throws Exception {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        View window = screen.getWindow().getDecorView();
        // The decor view was laid out by setup(). A zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/screen1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen1 is up: " + screen.getTitle() + "; its window is in " + file.getAbsolutePath());
    }
}
