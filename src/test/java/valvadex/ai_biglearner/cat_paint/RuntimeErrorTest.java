/*
 * Robolectric tests for how Screen1 reports runtime errors through RuntimeErrorAlert dialogs. A
 * touch with a value that cannot be coerced must leave the canvas unchanged, and its dialog's only
 * button must end the activity. An event that reaches the form with no handler gives a "Runtime
 * Error" dialog. YAIL logging must happen only once the debug flag is set. The last step calls the
 * form's exception procedure through Screen1Frame's generic match-and-apply path.
 */
package valvadex.ai_biglearner.cat_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_biglearner.cat_paint.Screen1Test.render;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;

import gnu.mapping.CallContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RuntimeErrorTest {
    private Screen1 screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
    }

    @Test
    public void aBadValueShowsTheAlertWhoseButtonEndsTheApp() {
        Bitmap before = render(screen.DrawingCanvas);
        // The value "abc" fails runtime.coerce, whose error type "Bad arguments to DrawCircle"
        // becomes the dialog's title, and dispatch returns false.
        assertFalse(EventDispatcher.dispatchEvent(screen, screen.DrawingCanvas, "Touched", "abc", 50f, false));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad arguments to DrawCircle", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("abc"));
        assertFalse(shadowOf(alert).isCancelable());
        assertTrue(before.sameAs(render(screen.DrawingCanvas)));
        assertFalse(screen.isFinishing());
        // The dialog is not cancelable, so this button is the only way to close it.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // AlertDialog delivers the button's click as a message on the main looper, so the looper
        // must run idle before finish() takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEventWithNoHandlerIsARuntimeErrorAndLogsOnlyInDebug() throws Throwable {
        // Button2 has no LongClick handler; registering the event only makes dispatch reach the
        // form.
        EventDispatcher.registerEventForDelegation(screen, "Button2", "LongClick");
        assertFalse(EventDispatcher.dispatchEvent(screen, screen.Button2, "LongClick"));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The debug flag is still off, so no YAIL log may appear yet.
        assertTrue(ShadowLog.getLogsForTag("YAIL").isEmpty());
        screen.$Stdebug$Mnform$St.set(Boolean.TRUE);
        screen.androidLogForm("logged");
        assertEquals("logged", ShadowLog.getLogsForTag("YAIL").get(0).msg);

        // The generic call path checks the exception with match1, then applies it from the context
        Screen1Frame frame = new Screen1Frame();
        frame.$main = screen;
        CallContext context = CallContext.getInstance();
        // A result of 0 means that the error fits the procedure's one parameter, which match1
        // stores in context.value1.
        assertEquals(0, frame.match1(screen.process$Mnexception, new YailRuntimeError("lost", "Bad value"), context));
        frame.apply1(screen.process$Mnexception, context.value1);
        // The title comes from the error type, "Bad value", and not from the message "lost".
        assertEquals("Bad value", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
