/*
 * Robolectric tests that drive Screen1's drawing canvas with synthetic touches and check the
 * pixels it renders. start() builds a fresh, fully set-up screen for each test. touch() hands one
 * MotionEvent to the canvas found by its name in the form environment, and tap() pairs a down with
 * an up. The colour constants are the ARGB values that Button2, Button3 and Button4 are expected
 * to paint, in that order.
 */
package valvadex.ai_biglearner.cat_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static valvadex.ai_biglearner.cat_paint.Screen1Test.render;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.components.android.Canvas;
import com.google.devtools.simple.runtime.events.EventDispatcher;

import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintingTest {
    static final int PINK = 0xFFFFAFAF;
    static final int CYAN = 0xFF00FFFF;
    static final int GREEN = 0xFF00FF00;

    private Screen1 screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
    }

    static void touch(Screen1 screen, int action, float x, float y) {
        // Both times are 0 and the meta state is 0 because the canvas reads only the masked action
        // and the position.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        Screen1Test.<Canvas>component(screen, "DrawingCanvas").dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool and must not be touched after this.
        event.recycle();
    }

    static void tap(Screen1 screen, float x, float y) {
        // No move comes between the two, so the canvas sees no drag and raises Touched on the up.
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void colourButtonsSetThePaintOfATappedDot() {
        Button[] buttons = {screen.Button2, screen.Button3, screen.Button4};
        int[] colours = {PINK, CYAN, GREEN};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The dots go at x = 50, 100 and 150 on y = 50, each right after its button, so each
            // dot must carry the colour chosen just before it.
            tap(screen, 50 + 50 * i, 50);
        }
        Bitmap canvas = render(screen.DrawingCanvas);
        for (int i = 0; i < colours.length; i++) {
            assertEquals(colours[i], canvas.getPixel(50 + 50 * i, 50));
            // The point 10 pixels right of each centre must not carry that colour, so each dot
            // must stay narrower than 10 pixels from its centre.
            assertNotEquals(colours[i], canvas.getPixel(50 + 50 * i + 10, 50));
        }
    }

    @Test
    public void dragDrawsOneConnectedLine() {
        screen.Button2.performClick();
        touch(screen, MotionEvent.ACTION_DOWN, 20, 100);
        // The moves land at x = 40, 60, 80, 100 and 120, each 20 pixels from the last, so the
        // canvas raises five Dragged events.
        for (int x = 40; x <= 120; x += 20) {
            touch(screen, MotionEvent.ACTION_MOVE, x, 100);
        }
        touch(screen, MotionEvent.ACTION_UP, 120, 100);
        Bitmap canvas = render(screen.DrawingCanvas);
        // Every pixel from 20 to 119 on y = 100 must be pink, so the five segments must join with
        // no gap.
        for (int x = 20; x < 120; x++) {
            assertEquals(PINK, canvas.getPixel(x, 100));
        }
        // Five pixels below the line must not be pink, so the line stays thin.
        assertNotEquals(PINK, canvas.getPixel(70, 105));
        // A drag is no tap: no dot where it ends
        assertNotEquals(PINK, canvas.getPixel(124, 100));
    }

    @Test
    public void eraserClearsTheDrawingAndKeepsThePicture() {
        // This render comes before any drawing, so it holds the background image alone.
        Bitmap picture = render(screen.DrawingCanvas);
        screen.Button4.performClick();
        tap(screen, 50, 50);
        touch(screen, MotionEvent.ACTION_DOWN, 20, 100);
        touch(screen, MotionEvent.ACTION_MOVE, 120, 100);
        touch(screen, MotionEvent.ACTION_UP, 120, 100);
        assertTrue(!picture.sameAs(render(screen.DrawingCanvas)));

        // Button5 must remove the dot and the line, and only those, for the render to match the
        // first picture exactly.
        screen.Button5.performClick();
        assertTrue(picture.sameAs(render(screen.DrawingCanvas)));
    }

    @Test
    public void anEventRunsOnlyTheHandlerOfTheNameBoundToItsComponent() throws Throwable {
        // Click is registered under Button2 to Button5; a name bound to nothing is dropped
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
        // The result is true because Button3's own name is registered for Click, before Ghost is
        // bound to anything.
        assertTrue(EventDispatcher.dispatchEvent(screen, screen.Button3, "Click"));
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost"), screen.Button3);
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost$Click"), screen.Button4$Click);

        screen.Button3.performClick();
        tap(screen, 50, 50);
        // Ghost is now bound to Button3, and Ghost$Click to Button4's handler, yet the dot must
        // still be cyan.
        assertEquals(CYAN, render(screen.DrawingCanvas).getPixel(50, 50));

        // The generic call path checks the arguments with match4, then applies them from the context
        Screen1Frame frame = new Screen1Frame();
        frame.$main = screen;
        CallContext context = CallContext.getInstance();
        // Green is chosen first, so a green pixel at 80, 80 proves that the touch went through the
        // applied call.
        screen.Button4.performClick();
        // A result of 0 means that the four arguments fit; Kawa's match stores them in
        // context.value1 to value4, which apply4 reads next.
        assertEquals(0, frame.match4(screen.dispatchEvent, screen.DrawingCanvas, "DrawingCanvas", "Touched",
                new Object[]{80f, 80f, false}, context));
        assertEquals(Boolean.TRUE, frame.apply4(screen.dispatchEvent, context.value1, context.value2, context.value3,
                context.value4));
        assertEquals(GREEN, render(screen.DrawingCanvas).getPixel(80, 80));
    }
}
