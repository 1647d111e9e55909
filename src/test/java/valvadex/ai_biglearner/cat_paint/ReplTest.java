/*
 * Tests that play the live-development companion's part. They turn on runtime's static REPL
 * location and bind names in the form environment, then check three things. The screen built in
 * REPL mode still shows and paints. An error in REPL mode gives a toast and a marker-framed line
 * on standard output. The form's Scheme procedure fields reach its environment and its dispatch.
 * leaveTheRepl turns the flag off after each test because the location is static and shared.
 */
package valvadex.ai_biglearner.cat_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static valvadex.ai_biglearner.cat_paint.PaintingTest.GREEN;
import static valvadex.ai_biglearner.cat_paint.PaintingTest.tap;
import static valvadex.ai_biglearner.cat_paint.Screen1Test.assertShowsTheScreen;
import static valvadex.ai_biglearner.cat_paint.Screen1Test.component;
import static valvadex.ai_biglearner.cat_paint.Screen1Test.render;

import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.WrongType;

import kawa.standard.Scheme;
import kawa.standard.require;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;

/** The live-development companion's part is played here: it sets the REPL flag and binds. */
@RunWith(RobolectricTestRunner.class)
public class ReplTest {
    @After
    public void leaveTheRepl() {
        // Without this reset, a later test in the same JVM could start with the flag still TRUE.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
    }

    @Test
    public void theLiveBuildShowsTheSameScreenAndPaints() {
        // The controller is built but not set up yet, so the runtime can be prepared before
        // onCreate runs $define().
        ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class);
        Screen1 screen = controller.get();
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // This must come after run(), which sets the flag to FALSE the first time it runs.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.TRUE);
        // runtime's lookupComponent and addToCurrentFormEnvironment resolve names against this
        // location, so it must point at this screen before onCreate.
        runtime.$Stthis$Mnform$St.set(screen);
        controller.setup();

        assertShowsTheScreen(screen);
        // Built at once by run(), so $define() found its queues empty and set no fields
        assertNull(screen.Button4);
        ((Button) component(screen, "Button4")).performClick();
        // Button4 was clicked through the environment binding, so this dot must be green.
        tap(screen, 50, 50);
        assertEquals(GREEN, render(component(screen, "DrawingCanvas")).getPixel(50, 50));
    }

    @Test
    public void anErrorInTheReplShowsAToastAndAFramedLine() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        // Binding the name repl to TRUE is what routes the error below to a toast and to the
        // printed line.
        screen.addToFormEnvironment(SimpleSymbol.valueOf("repl"), Boolean.TRUE);
        String[] markers = {"*open-bracket*", "*block-id-indicator*", "*return-tag-ender*", "*failure*",
                "*result-indicator*", "*close-bracket*"};
        for (int i = 0; i < markers.length; i++) {
            // AtomicReference's toString prints the held value, so each marker prints as its
            // index, for example "<0>" for the open bracket.
            ThreadLocation.getInstance(SimpleSymbol.valueOf(markers[i]), null).set(new AtomicReference<>("<" + i + ">"));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The stream flushes on each write; the finally block restores System.out even when the
        // dispatch throws.
        System.setOut(new PrintStream(output, true));
        try {
            // runtime.coerce cannot parse "abc" as a number for DrawCircle, so it throws a
            // YailRuntimeError whose message reads "The value abc given to DrawCircle is not a
            // number".
            EventDispatcher.dispatchEvent(screen, screen.DrawingCanvas, "Touched", "abc", 50f, false);
        } finally {
            System.setOut(console);
        }

        String message = ShadowToast.getTextOfLatestToast();
        assertEquals("The value abc given to DrawCircle is not a number", message);
        // Read against the marker indices: open bracket, Problem, then block id 0 before the
        // return tag ender, then the failure and result markers ahead of the toast's text, then
        // the close bracket.
        assertEquals("<0>Problem<1>0<2><3><4>" + message + "<5>", output.toString());
    }

    @Test
    public void theFormsProceduresReachItsMethods() throws Throwable {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        SimpleSymbol name = SimpleSymbol.valueOf("Eraser");

        // These fields are Kawa procedures, so the calls go through apply1 and apply2 just as
        // Scheme code would make them.
        screen.add$Mnto$Mnform$Mnenvironment.apply2(name, screen.Button5);
        assertSame(screen.Button5, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
        assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
        // With two arguments, the second is the default that comes back for a name that is bound
        // to nothing.
        assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(SimpleSymbol.valueOf("Nothing"), "none"));
        // A plain String is not a symbol, so the procedure rejects it with WrongType.
        assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Eraser"));
        assertSame(screen.Button4$Click, screen.lookup$Mnhandler.apply2("Button4", "Click"));
        // Scheme.apply spreads the list into dispatchEvent's four arguments; Click carries no
        // values, so the last one is an empty array.
        assertSame(Boolean.TRUE, Scheme.apply.apply2(screen.dispatchEvent,
                LList.makeList(new Object[]{screen.Button4, "Button4", "Click", new Object[0]}, 0)));
        // This passes Button4 under the name Button3, which is not bound to Button4, so the result
        // is FALSE and Button3's handler does not run; the green dot below confirms it.
        assertSame(Boolean.FALSE, screen.dispatchEvent.apply4(screen.Button4, "Button3", "Click", new Object[0]));
        tap(screen, 50, 50);
        assertEquals(GREEN, render(screen.DrawingCanvas).getPixel(50, 50));
    }
}
