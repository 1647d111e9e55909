/*
 * Builds and runs one screen on the youngandroid runtime. The screen has a row of four buttons
 * inside HorizontalArrangement1, then a label and a canvas with a background image. Three buttons
 * set the canvas paint colour and one clears it; touches draw dots and drags draw lines.
 * run(CallContext) declares every component, property thunk and event handler, but outside the
 * REPL it only queues them in the pending lists. $define later creates the components in
 * declaration order, binds them into their fields and the form environment, sets their properties
 * and registers their events. Events come back through dispatchEvent, which finds the handler by
 * its full event name in form$Mnenvironment, and failures go to processException.
 */
package valvadex.ai_biglearner.cat_paint;

import android.util.Log;
import android.widget.Toast;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.components.android.Canvas;
import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.components.android.HorizontalArrangement;
import com.google.devtools.simple.runtime.components.android.Label;
import com.google.devtools.simple.runtime.components.android.util.RuntimeErrorAlert;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Acts both as the Android Form for the screen and as a Kawa module whose body is
 * run(CallContext); the procedures it exposes to Scheme are ModuleMethods that Screen1Frame routes
 * back to the methods below.
 */
public class Screen1 extends Form
        implements Runnable {

    /**
     * Static handle to the live screen. run(CallContext) sets it to null and $define sets it again
     * before any component is created, because the container thunks of HorizontalArrangement1,
     * Label1 and DrawingCanvas return it as their parent.
     */
    public static Screen1 Screen1;
    /**
     * Zero-argument thunks dispatched by selector through Screen1Frame; they are static but
     * assigned in the constructor, so every new Screen1 replaces the thunks made by an earlier
     * instance.
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod screenTitleThunk = null;
    static ModuleMethod horizontalArrangement1ContainerThunk = null;
    static ModuleMethod button2ReplInitThunk = null;
    static ModuleMethod button2InitThunk = null;
    static ModuleMethod button3ReplInitThunk = null;
    static ModuleMethod button3InitThunk = null;
    static ModuleMethod button4ReplInitThunk = null;
    static ModuleMethod button4InitThunk = null;
    static ModuleMethod button5ReplInitThunk = null;
    static ModuleMethod button5InitThunk = null;
    static ModuleMethod label1ReplInitThunk = null;
    static ModuleMethod label1ContainerThunk = null;
    static ModuleMethod label1InitThunk = null;
    static ModuleMethod drawingCanvasReplInitThunk = null;
    static ModuleMethod drawingCanvasContainerThunk = null;
    static ModuleMethod drawingCanvasInitThunk = null;
    /**
     * Serves both as the form's name symbol and as the component name used when the Title property
     * is set on the screen itself.
     */
    static final SimpleSymbol screenSymbol = SimpleSymbol.valueOf("Screen1");
    static final SimpleSymbol replSymbol = SimpleSymbol.valueOf("repl");
    /**
     * These three are used only by processException, which calls Toast.makeText and the
     * exception's getMessage reflectively through Kawa rather than through direct Java calls.
     */
    static final Class toastClass = Toast.class;
    static final SimpleSymbol makeTextSymbol = SimpleSymbol.valueOf("makeText");
    static final SimpleSymbol getMessageSymbol = SimpleSymbol.valueOf("getMessage");
    /**
     * The number 5, both the toast duration in processException and the circle radius in
     * DrawingCanvas$Touched. Changing it changes both.
     */
    static final IntNum five = IntNum.make(5);
    static final SimpleSymbol showSymbol = SimpleSymbol.valueOf("show");
    static final SimpleSymbol getSymbol = SimpleSymbol.valueOf("get");
    static final SimpleSymbol theNullValueSymbol = SimpleSymbol.valueOf("*the-null-value*");
    static final SimpleSymbol titleSymbol = SimpleSymbol.valueOf("Title");
    static final SimpleSymbol textTypeSymbol = SimpleSymbol.valueOf("text");
    /**
     * Each component has two identical class-name strings: the REPL path hands the first to
     * addComponentWithinRepl, and the queued path stores the other in the descriptor that
     * Invoke.make instantiates in $define.
     */
    static final FString horizontalArrangementReplType = new FString("com.google.devtools.simple.runtime.components.android.HorizontalArrangement");
    static final SimpleSymbol horizontalArrangement1Symbol = SimpleSymbol.valueOf("HorizontalArrangement1");
    static final FString horizontalArrangementType = new FString("com.google.devtools.simple.runtime.components.android.HorizontalArrangement");
    static final FString button2ReplType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol button2Symbol = SimpleSymbol.valueOf("Button2");
    static final SimpleSymbol backgroundColorSymbol = SimpleSymbol.valueOf("BackgroundColor");
    // The zero high word keeps the ARGB colour a positive number
    static final IntNum button2BackgroundColor = IntNum.make(new int[]{-20561, 0});
    static final SimpleSymbol numberTypeSymbol = SimpleSymbol.valueOf("number");
    static final SimpleSymbol widthSymbol = SimpleSymbol.valueOf("Width");
    /**
     * Width set on Button2, Button3 and Button4 by their property thunks; Button5's thunks set
     * only its Text, so it keeps the width it is created with.
     */
    static final IntNum buttonWidth = IntNum.make(30);
    static final FString button2Type = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol drawingCanvasSymbol = SimpleSymbol.valueOf("DrawingCanvas");
    static final SimpleSymbol paintColorSymbol = SimpleSymbol.valueOf("PaintColor");
    /**
     * Same low 32 bits as button2BackgroundColor but left as a negative int; Button2$Click assigns
     * it to the canvas's PaintColor.
     */
    static final IntNum button2PaintColor = IntNum.make(-20561);
    static final SimpleSymbol button2ClickSymbol = SimpleSymbol.valueOf("Button2$Click");
    static final SimpleSymbol clickSymbol = SimpleSymbol.valueOf("Click");
    static final FString button3ReplType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol button3Symbol = SimpleSymbol.valueOf("Button3");
    /**
     * Button3 and Button4 repeat the Button2 pattern: a background colour with a zero high word
     * and a signed paint colour sharing its low 32 bits.
     */
    static final IntNum button3BackgroundColor = IntNum.make(new int[]{-16711681, 0});
    static final FString button3Type = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final IntNum button3PaintColor = IntNum.make(-16711681);
    static final SimpleSymbol button3ClickSymbol = SimpleSymbol.valueOf("Button3$Click");
    static final FString button4ReplType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol button4Symbol = SimpleSymbol.valueOf("Button4");
    static final IntNum button4BackgroundColor = IntNum.make(new int[]{-16711936, 0});
    static final FString button4Type = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final IntNum button4PaintColor = IntNum.make(-16711936);
    static final SimpleSymbol button4ClickSymbol = SimpleSymbol.valueOf("Button4$Click");
    static final FString button5ReplType = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol button5Symbol = SimpleSymbol.valueOf("Button5");
    static final SimpleSymbol textSymbol = SimpleSymbol.valueOf("Text");
    static final FString button5Type = new FString("com.google.devtools.simple.runtime.components.android.Button");
    static final SimpleSymbol clearSymbol = SimpleSymbol.valueOf("Clear");
    static final SimpleSymbol button5ClickSymbol = SimpleSymbol.valueOf("Button5$Click");
    static final FString label1ReplType = new FString("com.google.devtools.simple.runtime.components.android.Label");
    static final SimpleSymbol label1Symbol = SimpleSymbol.valueOf("Label1");
    static final FString label1Type = new FString("com.google.devtools.simple.runtime.components.android.Label");
    static final FString drawingCanvasReplType = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    static final SimpleSymbol backgroundImageSymbol = SimpleSymbol.valueOf("BackgroundImage");
    static final SimpleSymbol heightSymbol = SimpleSymbol.valueOf("Height");
    /**
     * Height and width applied to DrawingCanvas, after its background image, by both canvas
     * property thunks.
     */
    static final IntNum canvasHeight = IntNum.make(300);
    static final IntNum canvasWidth = IntNum.make(-2);
    static final FString drawingCanvasType = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    static final SimpleSymbol drawCircleSymbol = SimpleSymbol.valueOf("DrawCircle");
    /**
     * List of three number type symbols that callComponentMethod uses to coerce DrawCircle's x, y
     * and radius; the file name and integer on each pair only record a source position and do not
     * change the list.
     */
    static final PairWithPosition drawCircleArgTypes = PairWithPosition.make(numberTypeSymbol,
            PairWithPosition.make(numberTypeSymbol,
            PairWithPosition.make(numberTypeSymbol, LList.Empty,
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            249875),
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            249868),
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            249859);
    static final SimpleSymbol drawingCanvasTouchedSymbol = SimpleSymbol.valueOf("DrawingCanvas$Touched");
    static final SimpleSymbol touchedSymbol = SimpleSymbol.valueOf("Touched");
    static final SimpleSymbol drawLineSymbol = SimpleSymbol.valueOf("DrawLine");
    /**
     * Four number types for DrawLine, matching the previous x and y and current x and y passed by
     * DrawingCanvas$Dragged.
     */
    static final PairWithPosition drawLineArgTypes = PairWithPosition.make(numberTypeSymbol,
            PairWithPosition.make(numberTypeSymbol,
            PairWithPosition.make(numberTypeSymbol,
            PairWithPosition.make(numberTypeSymbol, LList.Empty,
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            294938),
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            294931),
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            294924),
            "/tmp/1313156141590_996309642006_1385704-0/youngandroidproject/../src/valvadex/ai_sampleuser/cat_paint/Screen1.yail",
            294915);
    static final SimpleSymbol drawingCanvasDraggedSymbol = SimpleSymbol.valueOf("DrawingCanvas$Dragged");
    static final SimpleSymbol draggedSymbol = SimpleSymbol.valueOf("Dragged");
    /**
     * Names of the thread-local markers that processException places around a failure message
     * written to the output port.
     */
    static final SimpleSymbol openBracketSymbol = SimpleSymbol.valueOf("*open-bracket*");
    static final SimpleSymbol blockIdIndicatorSymbol = SimpleSymbol.valueOf("*block-id-indicator*");
    static final SimpleSymbol returnTagEnderSymbol = SimpleSymbol.valueOf("*return-tag-ender*");
    static final SimpleSymbol failureSymbol = SimpleSymbol.valueOf("*failure*");
    static final SimpleSymbol resultIndicatorSymbol = SimpleSymbol.valueOf("*result-indicator*");
    static final SimpleSymbol closeBracketSymbol = SimpleSymbol.valueOf("*close-bracket*");
    static final SimpleSymbol debugFormSymbol = SimpleSymbol.valueOf("*debug-form*");
    static final SimpleSymbol androidLogFormSymbol = SimpleSymbol.valueOf("android-log-form");
    static final SimpleSymbol addToFormEnvironmentSymbol = SimpleSymbol.valueOf("add-to-form-environment");
    static final SimpleSymbol lookupInFormEnvironmentSymbol = SimpleSymbol.valueOf("lookup-in-form-environment");
    static final SimpleSymbol isBoundInFormEnvironmentSymbol = SimpleSymbol.valueOf("is-bound-in-form-environment");
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol = SimpleSymbol.valueOf("add-to-global-var-environment");
    static final SimpleSymbol addToEventsSymbol = SimpleSymbol.valueOf("add-to-events");
    static final SimpleSymbol addToComponentsSymbol = SimpleSymbol.valueOf("add-to-components");
    static final SimpleSymbol addToGlobalVarsSymbol = SimpleSymbol.valueOf("add-to-global-vars");
    static final SimpleSymbol addToFormDoAfterCreationSymbol = SimpleSymbol.valueOf("add-to-form-do-after-creation");
    static final SimpleSymbol processExceptionSymbol = SimpleSymbol.valueOf("process-exception");
    static final SimpleSymbol dispatchEventSymbol = SimpleSymbol.valueOf("dispatchEvent");
    static final SimpleSymbol lookupHandlerSymbol = SimpleSymbol.valueOf("lookup-handler");
    /**
     * Thread-local locations for those marker names; processException reads each value and calls
     * its get method to obtain the marker text.
     */
    static final Location openBracketLocation = ThreadLocation.getInstance(openBracketSymbol, null);
    static final Location blockIdIndicatorLocation = ThreadLocation.getInstance(blockIdIndicatorSymbol, null);
    static final Location returnTagEnderLocation = ThreadLocation.getInstance(returnTagEnderSymbol, null);
    static final Location failureLocation = ThreadLocation.getInstance(failureSymbol, null);
    static final Location resultIndicatorLocation = ThreadLocation.getInstance(resultIndicatorSymbol, null);
    static final Location closeBracketLocation = ThreadLocation.getInstance(closeBracketSymbol, null);
    public Button Button2;
    public Button Button3;
    public Button Button4;
    public Button Button5;
    public Canvas DrawingCanvas;
    public HorizontalArrangement HorizontalArrangement1;
    public Label Label1;
    /**
     * Pending lists filled by the add-to methods when not in the REPL; each add conses onto the
     * front, so $define reverses them to recover declaration order.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Holds bindings for repl, component names, the screen itself and handler names such as
     * Button2$Click; dispatchEvent, lookupHandler and processException all read it.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Separate environment, named Screen1-global-vars by run(CallContext), that receives the
     * evaluated global variables.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Debug flag location created in the constructor; run(CallContext) sets it to FALSE, and while
     * it stays FALSE androidLogForm logs nothing.
     */
    public final Location $Stdebug$Mnform$St;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    /**
     * Instance fields, unlike the other thunks, because the buttons' container thunks read the
     * instance field HorizontalArrangement1 through the frame's $main.
     */
    final ModuleMethod button2ContainerThunk;
    public final ModuleMethod Button2$Click;
    final ModuleMethod button3ContainerThunk;
    public final ModuleMethod Button3$Click;
    final ModuleMethod button4ContainerThunk;
    public final ModuleMethod Button4$Click;
    final ModuleMethod button5ContainerThunk;
    public final ModuleMethod Button5$Click;
    public final ModuleMethod DrawingCanvas$Touched;
    public final ModuleMethod DrawingCanvas$Dragged;

    /**
     * Registers the module with Kawa and creates one Screen1Frame pointing back at this instance,
     * so every ModuleMethod built here can be routed to its method.
     */
    public Screen1() {
        ModuleInfo.register(this);
        $Stdebug$Mnform$St = Location.make(debugFormSymbol);
        Screen1Frame frame = new Screen1Frame();
        frame.$main = this;
        // All ModuleMethods share the one frame and are told apart by their selector, which must
        // match a case label in Screen1Frame. The last argument packs max arity above bit 12 and
        // min arity below it: 4097 is 1<<12|1, one argument; 8193 is 2<<12|1, so lookup takes one
        // or two arguments, as cases 3 in both match1 and match2 show.
        android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
        process$Mnexception = new ModuleMethod(frame, 11, processExceptionSymbol, 4097);
        dispatchEvent = new ModuleMethod(frame, 12, dispatchEventSymbol, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 13, lookupHandlerSymbol, 8194);
        // Selector 14 returns null; $define uses it as the initializer of *the-null-value*. The
        // source-location property is only metadata.
        nullThunk = new ModuleMethod(frame, 14, null, 0);
        nullThunk.setProperty("source-location", "/tmp/runtime77921303503678829.scm:535");
        // Selector 15 goes through apply0 to $define(), the step that finishes the screen.
        $define = new ModuleMethod(frame, 15, "$define", 0);
        screenTitleThunk = new ModuleMethod(frame, 16, null, 0);
        horizontalArrangement1ContainerThunk = new ModuleMethod(frame, 17, null, 0);
        button2ReplInitThunk = new ModuleMethod(frame, 18, null, 0);
        button2ContainerThunk = new ModuleMethod(frame, 19, null, 0);
        button2InitThunk = new ModuleMethod(frame, 20, null, 0);
        Button2$Click = new ModuleMethod(frame, 21, button2ClickSymbol, 0);
        button3ReplInitThunk = new ModuleMethod(frame, 22, null, 0);
        button3ContainerThunk = new ModuleMethod(frame, 23, null, 0);
        button3InitThunk = new ModuleMethod(frame, 24, null, 0);
        Button3$Click = new ModuleMethod(frame, 25, button3ClickSymbol, 0);
        button4ReplInitThunk = new ModuleMethod(frame, 26, null, 0);
        button4ContainerThunk = new ModuleMethod(frame, 27, null, 0);
        button4InitThunk = new ModuleMethod(frame, 28, null, 0);
        Button4$Click = new ModuleMethod(frame, 29, button4ClickSymbol, 0);
        button5ReplInitThunk = new ModuleMethod(frame, 30, null, 0);
        button5ContainerThunk = new ModuleMethod(frame, 31, null, 0);
        button5InitThunk = new ModuleMethod(frame, 32, null, 0);
        Button5$Click = new ModuleMethod(frame, 33, button5ClickSymbol, 0);
        label1ReplInitThunk = new ModuleMethod(frame, 34, null, 0);
        label1ContainerThunk = new ModuleMethod(frame, 35, null, 0);
        label1InitThunk = new ModuleMethod(frame, 36, null, 0);
        drawingCanvasReplInitThunk = new ModuleMethod(frame, 37, null, 0);
        drawingCanvasContainerThunk = new ModuleMethod(frame, 38, null, 0);
        drawingCanvasInitThunk = new ModuleMethod(frame, 39, null, 0);
        // 12291 is 3<<12|3, exactly three arguments; 28679 is 7<<12|7, seven arguments, beyond
        // apply4, so the frame receives Dragged through applyN.
        DrawingCanvas$Touched = new ModuleMethod(frame, 40, drawingCanvasTouchedSymbol, 12291);
        DrawingCanvas$Dragged = new ModuleMethod(frame, 41, drawingCanvasDraggedSymbol, 28679);
    }

    /**
     * Module body, which first loads the runtime module, then resets per-screen state and declares
     * each component and handler. Every declaration branches on the runtime's REPL flag: in the
     * REPL the runtime creates the component or binds the handler at once and writes the result to
     * the consumer; otherwise the declaration is only queued for $define.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // Debug logging starts off for each run of the body.
        $Stdebug$Mnform$St.set(Boolean.FALSE);
        // The form environment is named after the screen, Screen1, and the global one appends
        // -global-vars to that name.
        form$Mnenvironment = Environment.make(misc.symbol$To$String(screenSymbol));
        global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(screenSymbol),
                "-global-vars").toString());
        // Cleared here and set again in $define, so thunks that return the screen must not run
        // before that point.
        Screen1 = null;
        form$Mnname$Mnsymbol = screenSymbol;
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        // Binds repl to FALSE in this form's environment; processException reads this binding, not
        // the runtime flag, to choose between a toast and an alert.
        addToFormEnvironment(replSymbol, Boolean.FALSE);
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // In the REPL the title is set immediately; otherwise a Promise around screenTitleThunk is
        // queued and forced in $define after global variables and before any component is created.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol,
                    "Screen1", textTypeSymbol), $result);
        } else {
            addToFormDoAfterCreation(new Promise(
                    screenTitleThunk));
        }
        // Top-level container whose parent is the screen; FALSE as the init thunk tells $define to
        // skip property setting for it.
        HorizontalArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screenSymbol, horizontalArrangementReplType,
                    horizontalArrangement1Symbol, Boolean.FALSE), $result);
        } else {
            addToComponents(new Promise(
                    horizontalArrangement1ContainerThunk), horizontalArrangementType, horizontalArrangement1Symbol,
                    Boolean.FALSE);
        }
        // Button2 sits inside HorizontalArrangement1, so it must be queued after it: $define
        // creates components in queue order, and Button2's container thunk reads the
        // HorizontalArrangement1 field filled by the earlier iteration.
        Button2 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, button2ReplType,
                    button2Symbol, button2ReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    button2ContainerThunk), button2Type, button2Symbol, button2InitThunk);
        }
        // The handler is bound under Button2$Click, the same full event name lookupHandler later
        // builds from Button2 and Click.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button2ClickSymbol, Button2$Click);
        } else {
            addToFormEnvironment(button2ClickSymbol, Button2$Click);
        }
        // Outside the REPL the pair (Button2 . Click) is queued, and $define registers it with the
        // EventDispatcher after binding the screen.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Button2",
                    "Click");
        } else {
            addToEvents(button2Symbol, clickSymbol);
        }
        // Button3 and Button4 repeat Button2's pattern with their own colours and handlers.
        Button3 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, button3ReplType,
                    button3Symbol, button3ReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    button3ContainerThunk), button3Type, button3Symbol, button3InitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button3ClickSymbol, Button3$Click);
        } else {
            addToFormEnvironment(button3ClickSymbol, Button3$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Button3",
                    "Click");
        } else {
            addToEvents(button3Symbol, clickSymbol);
        }
        Button4 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, button4ReplType,
                    button4Symbol, button4ReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    button4ContainerThunk), button4Type, button4Symbol, button4InitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button4ClickSymbol, Button4$Click);
        } else {
            addToFormEnvironment(button4ClickSymbol, Button4$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Button4",
                    "Click");
        } else {
            addToEvents(button4Symbol, clickSymbol);
        }
        // Button5 follows the same pattern but its thunks set only its Text, and its Click handler
        // clears the canvas.
        Button5 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, button5ReplType,
                    button5Symbol, button5ReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    button5ContainerThunk), button5Type, button5Symbol, button5InitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button5ClickSymbol, Button5$Click);
        } else {
            addToFormEnvironment(button5ClickSymbol, Button5$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Button5",
                    "Click");
        } else {
            addToEvents(button5Symbol, clickSymbol);
        }
        // Label1 and DrawingCanvas are children of the screen, not of the button row, so their
        // container thunks return the static Screen1.
        Label1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screenSymbol, label1ReplType, label1Symbol,
                    label1ReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    label1ContainerThunk), label1Type, label1Symbol, label1InitThunk);
        }
        DrawingCanvas = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(screenSymbol, drawingCanvasReplType,
                    drawingCanvasSymbol, drawingCanvasReplInitThunk), $result);
        } else {
            addToComponents(new Promise(
                    drawingCanvasContainerThunk), drawingCanvasType, drawingCanvasSymbol, drawingCanvasInitThunk);
        }
        // The canvas gets two handlers, Touched and Dragged, each bound and then registered like
        // the click handlers.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(drawingCanvasTouchedSymbol, DrawingCanvas$Touched);
        } else {
            addToFormEnvironment(drawingCanvasTouchedSymbol, DrawingCanvas$Touched);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "DrawingCanvas",
                    "Touched");
        } else {
            addToEvents(drawingCanvasSymbol, touchedSymbol);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(drawingCanvasDraggedSymbol, DrawingCanvas$Dragged);
        } else {
            addToFormEnvironment(drawingCanvasDraggedSymbol, DrawingCanvas$Dragged);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "DrawingCanvas",
                    "Dragged");
        } else {
            addToEvents(drawingCanvasSymbol, draggedSymbol);
        }
        // Runs last, after every declaration has been made or queued.
        runtime.initRuntime(Boolean.FALSE);
    }

    /**
     * Writes arg with tag YAIL to the Android info log only while the debug location holds
     * something other than FALSE, returning Log.i's byte count as an IntNum; otherwise returns the
     * empty value. A null arg is logged as null.
     */
    public Object androidLogForm(Object arg) {
        return $Stdebug$Mnform$St.get() != Boolean.FALSE
                ? IntNum.make(Log.i("YAIL", arg == null ? null : arg.toString())) : Values.empty;
    }

    /**
     * The message is formatted before androidLogForm checks the flag, so it is built even when
     * logging is off; put then binds or overwrites key.
     */
    public void addToFormEnvironment(Symbol key, Object val) {
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", key, form$Mnenvironment, val));
        form$Mnenvironment.put(key, val);
    }

    /**
     * Returns defaultValue when the environment has not been made yet or key is unbound; for
     * example an unknown handler name looked up through the one-argument overload yields FALSE.
     */
    public Object lookupInFormEnvironment(Symbol key, Object defaultValue) {
        boolean bound = form$Mnenvironment != null && form$Mnenvironment.isBound(key);
        return bound ? form$Mnenvironment.get(key) : defaultValue;
    }

    /**
     * Unlike lookupInFormEnvironment it has no null check, so it relies on run(CallContext) having
     * created the environment.
     */
    public boolean isBoundInFormEnvironment(Symbol key) {
        return form$Mnenvironment.isBound(key);
    }

    /**
     * Same logging as addToFormEnvironment, but binds into the global variable environment.
     */
    public void addToGlobalVarEnvironment(Symbol key, Object val) {
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", key,
                global$Mnvar$Mnenvironment, val));
        global$Mnvar$Mnenvironment.put(key, val);
    }

    /**
     * Prepends the pair (component . event), so the list is newest first.
     */
    public void addToEvents(Object component, Object event) {
        events$Mnto$Mnregister = lists.cons(lists.cons(component, event), events$Mnto$Mnregister);
    }

    /**
     * Queues a four-element descriptor: container promise, class name, name symbol, and init thunk
     * or FALSE. $define reads them with car, cadr, caddr and cadddr, so the order must not change.
     */
    public void addToComponents(Object container, Object component, Object componentName,
                                Object initializeThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(container, component, componentName, initializeThunk),
                components$Mnto$Mncreate);
    }

    /**
     * Queues the list (name init), whose init is a thunk applied in $define; $define itself queues
     * *the-null-value* here.
     */
    public void addToGlobalVars(Object name, Object init) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, init), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Queued items are forced with misc.force in $define, oldest first; run(CallContext) queues
     * the title promise here.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Reports a failure in one of two ways chosen by the form's repl binding. When repl is not
     * FALSE and toastAllowed permits, the message is shown as a toast and also written, with REPL
     * markers, to the output port. Otherwise a RuntimeErrorAlert shows the message with an End
     * Application button. Its title is the YailRuntimeError's error type, or Runtime Error for any
     * other exception. The message always comes from calling getMessage reflectively on except,
     * and any throwable raised here is rethrown unchecked.
     */
    public Object processException(Object except) {
        try {
            if (lookupInFormEnvironment(replSymbol) != Boolean.FALSE) {
                if (toastAllowed()) {
                    // Reflective form of Toast.makeText(this, message, five).show().
                    Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[]{toastClass,
                            makeTextSymbol, this, Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(except,
                            getMessageSymbol)), five}), showSymbol));
                    // Also print the failure on the output port, framed by the REPL markers
                    Object[] parts = new Object[9];
                    parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(openBracketLocation.get(),
                            getSymbol));
                    // The parts alternate markers and text: opening bracket, Problem, block-id
                    // indicator, a fixed block id 0, return-tag ender, failure, result indicator,
                    // the message and closing bracket.
                    parts[1] = "Problem";
                    parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            blockIdIndicatorLocation.get(), getSymbol));
                    parts[3] = "0";
                    parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            returnTagEnderLocation.get(), getSymbol));
                    parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(failureLocation.get(),
                            getSymbol));
                    parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            resultIndicatorLocation.get(), getSymbol));
                    parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(except, getMessageSymbol));
                    parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(closeBracketLocation.get(),
                            getSymbol));
                    // Joins the nine parts with string-append, displays them and flushes the port
                    // so the text is sent at once.
                    ports.display(strings.stringAppend(parts));
                    ports.forceOutput();
                }
            } else {
                Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(except, getMessageSymbol));
                // A null message is passed on as null.
                RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                        except instanceof YailRuntimeError ? ((YailRuntimeError) except).getErrorType() : "Runtime Error",
                        "End Application");
            }
            return Values.empty;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called for each delegated event. The component name must be bound in the form environment to
     * this very instance, compared by identity, before the handler runs. A name bound to another
     * object only returns false, while an unbound name also unregisters the event so it is not
     * delivered again. For a Click from Button2 it looks up Button2, then Button2$Click, and
     * applies that handler to args. Returns true only when the handler finished without throwing.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
                                 Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        if (isBoundInFormEnvironment(componentSymbol)) {
            // Identity, not equality, so a stale component with the same name is ignored.
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // args becomes a Scheme list from index 0; its length must fit the handler's
                    // arity, three for Touched and seven for Dragged, or the apply fails and is
                    // handled below.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                } catch (Throwable e) {
                    androidLogForm(e.getMessage());
                    processException(e);
                    return false;
                }
            }
            return false;
        }
        // Stops further delivery of this component-event pair to this form.
        EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        return false;
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName, interns it and looks it
     * up, so an unbound handler yields FALSE rather than null; null names are passed on as null.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(
                EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Finishes the screen in a fixed order: run the body, publish this instance as Screen1 and
     * bind it under its name, register the queued events, evaluate global variables, force the
     * after-creation promises, then create every component, set its properties and initialise it.
     * An exception from the body is reported but does not stop the steps after it.
     */
    public void $define() throws Throwable {
        Language.setDefaultLanguage(Scheme.getInstance());
        try {
            run();
        } catch (Exception $ex) {
            androidLogForm($ex.getMessage());
            processException($ex);
        }
        // Must precede component creation because the top-level container thunks return this
        // static field.
        Screen1 = this;
        addToFormEnvironment(screenSymbol, this);
        // The queue is newest first, so events register in reverse declaration order:
        // DrawingCanvas Dragged first and Button2 Click last.
        for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; ) {
            Pair pair = (Pair) rest;
            Object eventInfo = pair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(),
                    eventName == null ? null : eventName.toString());
            rest = pair.getCdr();
        }
        try {
            // Reversing runs the earliest queued global first; each init thunk is applied and its
            // result bound, so *the-null-value* ends up bound to null.
            addToGlobalVars(theNullValueSymbol, nullThunk);
            for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; ) {
                Pair pair = (Pair) rest;
                Object varVal = pair.getCar();
                Object var = lists.car.apply1(varVal);
                Object valThunk = lists.cadr.apply1(varVal);
                addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
                rest = pair.getCdr();
            }
            // Oldest promise first; a Promise keeps its value once forced.
            for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; ) {
                Pair pair = (Pair) rest;
                misc.force(pair.getCar());
                rest = pair.getCdr();
            }
            // Reversed once and reused by the three passes, giving HorizontalArrangement1, Button2
            // to Button5, Label1 and DrawingCanvas in that order.
            LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
            // Create every component and bind it to its field and name
            for (Object rest = componentDescriptors; rest != LList.Empty; ) {
                Pair pair = (Pair) rest;
                Object componentInfo = pair.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // Forces the container promise and passes its value as the only constructor
                // argument of the named class; for Button2 this is the HorizontalArrangement1
                // field set one iteration earlier.
                Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo),
                        misc.force(lists.car.apply1(componentInfo)));
                // Sets the public field whose name equals the symbol, so each component name must
                // match a field of this class.
                SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                addToFormEnvironment((Symbol) componentName, componentObject);
                rest = pair.getCdr();
            }
            // Run the property-setting thunks
            for (Object rest = componentDescriptors; rest != LList.Empty; ) {
                Pair pair = (Pair) rest;
                Object componentInfo = pair.getCar();
                Object initThunk = lists.cadddr.apply1(componentInfo);
                // FALSE marks a component without property thunks, as HorizontalArrangement1 is
                // queued.
                if (initThunk != Boolean.FALSE) {
                    Scheme.applyToArgs.apply1(initThunk);
                }
                rest = pair.getCdr();
            }
            // Third pass reads each component back from its field and hands it to callInitialize,
            // only after every component exists and has its properties.
            for (Object rest = componentDescriptors; rest != LList.Empty; ) {
                Pair pair = (Pair) rest;
                Object componentInfo = pair.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                callInitialize(SlotGet.field.apply2(this, componentName));
                rest = pair.getCdr();
            }
        } catch (YailRuntimeError e) {
            processException(e);
        }
    }

    /**
     * Concatenates the names of the given symbols into one interned symbol: it builds the name
     * list backwards, reverses it in place and applies string-append, so Button2 and Click yield
     * Button2Click. Each argument must be a Symbol or the cast fails.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(args, 0);
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
        }
        return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend,
                LList.reverseInPlace(names)));
    }

    /**
     * Body of nullThunk, giving *the-null-value* its value.
     */
    static Object returnNull() {
        return null;
    }

    /**
     * Container for HorizontalArrangement1; it returns the static screen and so only gives a
     * parent after $define has set it.
     */
    static Screen1 getScreenForHorizontalArrangement1() {
        return Screen1;
    }

    /**
     * Same effect as setButton2InitProperties: background colour first, then width, returning the
     * width call's result. The REPL path reaches it through button2ReplInitThunk.
     */
    static Object setButton2ReplProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button2Symbol, backgroundColorSymbol, button2BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button2Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    static Object setButton2InitProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button2Symbol, backgroundColorSymbol, button2BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button2Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    /**
     * Container for Button2, read from the instance field, so HorizontalArrangement1 must already
     * be created.
     */
    HorizontalArrangement getHorizontalArrangementForButton2() {
        return HorizontalArrangement1;
    }

    /**
     * Makes this the runtime's current form, then sets DrawingCanvas's PaintColor by name, coerced
     * as a number; Button3$Click and Button4$Click do the same with their own colours.
     */
    public Object Button2$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, paintColorSymbol, button2PaintColor,
                numberTypeSymbol);
    }

    static Object setButton3ReplProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button3Symbol, backgroundColorSymbol, button3BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button3Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    static Object setButton3InitProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button3Symbol, backgroundColorSymbol, button3BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button3Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    HorizontalArrangement getHorizontalArrangementForButton3() {
        return HorizontalArrangement1;
    }

    public Object Button3$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, paintColorSymbol, button3PaintColor,
                numberTypeSymbol);
    }

    static Object setButton4InitProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button4Symbol, backgroundColorSymbol, button4BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button4Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    static Object setButton4ReplProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(button4Symbol, backgroundColorSymbol, button4BackgroundColor, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(button4Symbol, widthSymbol, buttonWidth, numberTypeSymbol);
    }

    HorizontalArrangement getHorizontalArrangementForButton4() {
        return HorizontalArrangement1;
    }

    public Object Button4$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, paintColorSymbol, button4PaintColor,
                numberTypeSymbol);
    }

    HorizontalArrangement getHorizontalArrangementForButton5() {
        return HorizontalArrangement1;
    }

    /**
     * Calls the canvas's Clear with an empty argument list built by the runtime's list procedure
     * and an empty type list.
     */
    public Object Button5$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(drawingCanvasSymbol, clearSymbol,
                Scheme.applyToArgs.apply1(runtime.$Stlist$Mnfor$Mnruntime$St.get()), LList.Empty);
    }

    static Screen1 getScreenForLabel1() {
        return Screen1;
    }

    /**
     * Sets the background image first, then height 300 and width; both canvas thunks use the same
     * values.
     */
    static Object setDrawingCanvasReplProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, backgroundImageSymbol, "kitty.png", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, heightSymbol, canvasHeight, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, widthSymbol, canvasWidth, numberTypeSymbol);
    }

    static Screen1 getScreenForDrawingCanvas() {
        return Screen1;
    }

    static Object setDrawingCanvasInitProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, backgroundImageSymbol, "kitty.png", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, heightSymbol, canvasHeight, numberTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(drawingCanvasSymbol, widthSymbol, canvasWidth, numberTypeSymbol);
    }

    /**
     * Draws a circle at the touch point with radius five. The touched sprite is cleaned but not
     * used.
     */
    public Object DrawingCanvas$Touched(Object x,
                                        Object y,
                                        Object touchedSprite) throws Throwable {
        Object sanitizedX = runtime.sanitizeComponentData(x);
        Object sanitizedY = runtime.sanitizeComponentData(y);
        runtime.sanitizeComponentData(touchedSprite);
        runtime.setThisForm();
        // Packs x, y and five into a runtime list, coerced with drawCircleArgTypes; a touch at
        // (40, 60) draws a circle centred there with radius 5.
        return runtime.callComponentMethod(drawingCanvasSymbol, drawCircleSymbol,
                Scheme.applyToArgs.apply4(runtime.$Stlist$Mnfor$Mnruntime$St.get(), sanitizedX, sanitizedY,
                        five), drawCircleArgTypes);
    }

    /**
     * Draws one segment from the previous to the current drag point, so a drag becomes a chain of
     * short lines; the start point and sprite are sanitized but unused. Previous (10, 10) and
     * current (14, 12) draw a line between exactly those two points.
     */
    public Object DrawingCanvas$Dragged(Object startX,
                                        Object startY,
                                        Object prevX,
                                        Object prevY,
                                        Object currentX,
                                        Object currentY,
                                        Object draggedSprite) throws Throwable {
        runtime.sanitizeComponentData(startX);
        runtime.sanitizeComponentData(startY);
        Object sanitizedPrevX = runtime.sanitizeComponentData(prevX);
        Object sanitizedPrevY = runtime.sanitizeComponentData(prevY);
        Object sanitizedCurrentX = runtime.sanitizeComponentData(currentX);
        Object sanitizedCurrentY = runtime.sanitizeComponentData(currentY);
        runtime.sanitizeComponentData(draggedSprite);
        runtime.setThisForm();
        return runtime.callComponentMethod(drawingCanvasSymbol, drawLineSymbol,
                Scheme.applyToArgs.applyN(new Object[]{runtime.$Stlist$Mnfor$Mnruntime$St.get(), sanitizedPrevX,
                        sanitizedPrevY, sanitizedCurrentX, sanitizedCurrentY}), drawLineArgTypes);
    }

    /**
     * Body of screenTitleThunk, forced in $define through the queued promise.
     */
    static Object setScreenTitle() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "Screen1",
                textTypeSymbol);
    }

    /**
     * Button5's only property is its Text; both thunks set the same string.
     */
    static Object setButton5ReplProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(button5Symbol, textSymbol, "\u5c0f\u677f\u64e6", textTypeSymbol);
    }

    static Object setButton5InitProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(button5Symbol, textSymbol, "\u5c0f\u677f\u64e6", textTypeSymbol);
    }

    /**
     * Label1's only property is its Text, identical in both thunks.
     */
    static Object setLabel1ReplProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(label1Symbol, textSymbol, "\u756b\u756b\u8c93\u5427\uff5e",
                textTypeSymbol);
    }

    static Object setLabel1InitProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(label1Symbol, textSymbol, "\u756b\u756b\u8c93\u5427\uff5e",
                textTypeSymbol);
    }

    /**
     * One-argument form defaults to FALSE, so callers test the result against FALSE rather than
     * null.
     */
    public Object lookupInFormEnvironment(Symbol key) {
        return lookupInFormEnvironment(key, Boolean.FALSE);
    }

    /**
     * Runnable entry used by $define: swaps in VoidConsumer so values written by the body are
     * discarded, runs it, then lets ModuleBody.runCleanup finish pending work, restore the saved
     * consumer and rethrow any failure.
     */
    @Override
    public void run() {
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable thrown = null;
        try {
            run(instance);
        } catch (Throwable caught) {
            thrown = caught;
        }
        ModuleBody.runCleanup(instance, thrown, consumer);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates as
        // is; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
