/*
 * Shared helpers for the other Robolectric tests, plus one test of the screen as it starts. render
 * draws a laid-out view into a fresh bitmap. component fetches whatever the form environment binds
 * to a name. assertShowsTheScreen checks the screen's title, the order of the content's children,
 * each button's colour, width and text, and the canvas's size and background. The test also checks
 * that the Java fields and the environment hold the same objects, and that symbolAppend joins
 * names.
 */
package valvadex.ai_biglearner.cat_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.components.android.Canvas;
import com.google.devtools.simple.runtime.components.android.HorizontalArrangement;
import com.google.devtools.simple.runtime.components.android.Label;

import gnu.mapping.SimpleSymbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /** The view as it shows on the screen, background and drawing. */
    static Bitmap render(View view) {
        // The view must already be laid out: Bitmap.createBitmap throws IllegalArgumentException
        // when the width or the height is 0.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // View.draw paints the background before onDraw, so the bitmap holds the image and the
        // drawing over it.
        view.draw(new android.graphics.Canvas(picture));
        return picture;
    }

    /** The component bound to that name in the screen's form environment. */
    @SuppressWarnings("unchecked")
    static <T> T component(Screen1 screen, String name) {
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException at the caller's
        // assignment, and an unbound name returns whatever lookupInFormEnvironment gives for it.
        return (T) screen.lookupInFormEnvironment(SimpleSymbol.valueOf(name));
    }

    /** The screen shows what Screen1 defines: title, the row of buttons, label and canvas. */
    static void assertShowsTheScreen(Screen1 screen) {
        assertEquals("Screen1", screen.getTitle().toString());
        HorizontalArrangement row = component(screen, "HorizontalArrangement1");
        // The row's parent is taken as the form's content layout, whose first three children must
        // be the row, the label and the canvas, in that order.
        ViewGroup content = (ViewGroup) row.getParent();
        Label label = component(screen, "Label1");
        Canvas drawingCanvas = component(screen, "DrawingCanvas");
        assertSame(row, content.getChildAt(0));
        assertSame(label, content.getChildAt(1));
        assertSame(drawingCanvas, content.getChildAt(2));
        String[] colourButtons = {"Button2", "Button3", "Button4"};
        int[] colours = {0xFFFFAFAF, 0xFF00FFFF, 0xFF00FF00};
        // The first three children of the row are the colour buttons; the fourth, checked below,
        // is Button5.
        for (int i = 0; i < colours.length; i++) {
            Button button = component(screen, colourButtons[i]);
            assertSame(button, row.getChildAt(i));
            assertEquals(colours[i], ((ColorDrawable) button.getBackground()).getColor());
            assertEquals(30, button.getWidth());
            assertEquals("", button.getText().toString());
        }
        Button eraser = component(screen, "Button5");
        assertSame(eraser, row.getChildAt(3));
        assertEquals("\u5c0f\u677f\u64e6", eraser.getText().toString());
        assertEquals("\u756b\u756b\u8c93\u5427\uff5e", label.getText().toString());
        assertEquals(300, drawingCanvas.getHeight());
        // An equal width means that the canvas fills its parent's width.
        assertEquals(content.getWidth(), drawingCanvas.getWidth());
        // kitty.png, stretched: its orange disc fills the middle, its pale yellow the corner
        Bitmap canvas = render(drawingCanvas);
        // Half the canvas's width, at y = 150, is the centre of its 300-pixel height.
        assertEquals(0xFFFF8C00, canvas.getPixel(canvas.getWidth() / 2, 150));
        assertEquals(0xFFFFF3C0, canvas.getPixel(1, 1));
    }

    @Test
    public void startShowsTheScreenAsDefined() throws Throwable {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();

        assertShowsTheScreen(screen);
        assertSame(screen.Button2, component(screen, "Button2"));
        assertSame(screen.DrawingCanvas, component(screen, "DrawingCanvas"));
        // Kawa interns symbols, so joining Button2 and $Click must return the very symbol
        // Button2$Click.
        assertSame(SimpleSymbol.valueOf("Button2$Click"), Screen1.symbolAppend(
                new Object[]{SimpleSymbol.valueOf("Button2"), SimpleSymbol.valueOf("$Click")}));
    }
}
