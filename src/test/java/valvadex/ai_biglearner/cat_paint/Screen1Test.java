package valvadex.ai_biglearner.cat_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.devtools.simple.runtime.components.android.Button;

import gnu.mapping.SimpleSymbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /** The view as it shows on the screen, background and drawing. */
    static Bitmap render(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(picture));
        return picture;
    }

    @Test
    public void startShowsTheScreenAsDefined() throws Throwable {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();

        assertEquals("Screen1", screen.getTitle().toString());
        ViewGroup content = (ViewGroup) screen.HorizontalArrangement1.getParent();
        assertSame(screen.HorizontalArrangement1, content.getChildAt(0));
        assertSame(screen.Label1, content.getChildAt(1));
        assertSame(screen.DrawingCanvas, content.getChildAt(2));
        Button[] colourButtons = {screen.Button2, screen.Button3, screen.Button4};
        int[] colours = {0xFFFFAFAF, 0xFF00FFFF, 0xFF00FF00};
        for (int i = 0; i < colours.length; i++) {
            assertSame(colourButtons[i], screen.HorizontalArrangement1.getChildAt(i));
            assertEquals(colours[i], ((ColorDrawable) colourButtons[i].getBackground()).getColor());
            assertEquals(30, colourButtons[i].getWidth());
            assertEquals("", colourButtons[i].getText().toString());
        }
        assertSame(screen.Button5, screen.HorizontalArrangement1.getChildAt(3));
        assertEquals("\u5c0f\u677f\u64e6", screen.Button5.getText().toString());
        assertEquals("\u756b\u756b\u8c93\u5427\uff5e", screen.Label1.getText().toString());
        assertEquals(300, screen.DrawingCanvas.getHeight());
        assertEquals(content.getWidth(), screen.DrawingCanvas.getWidth());
        // kitty.png, stretched: its orange disc fills the middle, its pale yellow the corner
        Bitmap canvas = render(screen.DrawingCanvas);
        assertEquals(0xFFFF8C00, canvas.getPixel(canvas.getWidth() / 2, 150));
        assertEquals(0xFFFFF3C0, canvas.getPixel(1, 1));

        assertSame(SimpleSymbol.valueOf("Button2$Click"), Screen1.symbolAppend(
                new Object[]{SimpleSymbol.valueOf("Button2"), SimpleSymbol.valueOf("$Click")}));
    }
}
