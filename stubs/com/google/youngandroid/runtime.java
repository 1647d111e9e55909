// Stand-in for the app runtime that the screen's code is compiled against: the locations that it
// reads, and the calls that find components by name in the form environment, coerce values to
// their declared types and set properties or call methods on them.
package com.google.youngandroid;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;

import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.LList;
import gnu.mapping.Location;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

import java.math.BigDecimal;

public class runtime implements Runnable {
    /** The form that component names resolve against. */
    public static final Location $Stthis$Mnform$St = Location.make(SimpleSymbol.valueOf("*this-form*"));
    /** FALSE unless the live-development companion sets it. */
    public static final Location $Stthis$Mnis$Mnthe$Mnrepl$St = Location.make(SimpleSymbol.valueOf("*this-is-the-repl*"));
    /** A procedure that makes a list of its arguments. */
    public static final Location $Stlist$Mnfor$Mnruntime$St = Location.make(SimpleSymbol.valueOf("*list-for-runtime*"));
    static final SimpleSymbol numberType = SimpleSymbol.valueOf("number");
    static final SimpleSymbol textType = SimpleSymbol.valueOf("text");
    private static boolean setUp;

    /** Sets the runtime up, once; a later run changes nothing. */
    @Override
    public void run() {
        if (setUp) {
            return;
        }
        setUp = true;
        $Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
        $Stlist$Mnfor$Mnruntime$St.set(new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                return LList.makeList(args, 0);
            }
        });
    }

    /** Points *this-form* at the form being built or shown. */
    public static void setThisForm() {
        $Stthis$Mnform$St.set(Form.getActiveForm());
    }

    public static void initRuntime(Object unused) {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Symbol property, Object value, Symbol type)
            throws Throwable {
        return Invoke.invoke.apply3(lookupComponent(component), property, coerce(value, type, property));
    }

    public static Object callComponentMethod(Object component, Symbol method, Object args, Object types)
            throws Throwable {
        Object[] values = ((LList) args).toArray();
        Object[] valueTypes = ((LList) types).toArray();
        Object[] call = new Object[values.length + 2];
        call[0] = lookupComponent(component);
        call[1] = method;
        for (int i = 0; i < values.length; i++) {
            call[i + 2] = coerce(values[i], valueTypes[i], method);
        }
        return Invoke.invoke.applyN(call);
    }

    /** A value that a component hands to a handler; its numbers and booleans pass as they are. */
    public static Object sanitizeComponentData(Object value) {
        return value;
    }

    /** Creates a component at once in the named container, binds it, then runs its init thunk. */
    public static Object addComponentWithinRepl(Object containerName, Object typeName, Object componentName,
                                                Object initThunk) throws Throwable {
        Object component = Invoke.make.apply2(typeName, lookupComponent(containerName));
        addToCurrentFormEnvironment((Symbol) componentName, component);
        if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
        }
        return component;
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        ((Form) $Stthis$Mnform$St.get()).addToFormEnvironment(name, value);
    }

    /** The component of that name in *this-form*'s environment; the form's own name is the form. */
    static Object lookupComponent(Object name) throws Throwable {
        Form form = (Form) $Stthis$Mnform$St.get();
        if (name == SlotGet.field.apply2(form, "form$Mnname$Mnsymbol")) {
            return form;
        }
        Object component = form.lookupInFormEnvironment((Symbol) name, null);
        if (!(component instanceof Component)) {
            throw new YailRuntimeError("There is no component named " + name, "Unknown component");
        }
        return component;
    }

    static Object coerce(Object value, Object type, Symbol name) {
        if (type == textType) {
            return String.valueOf(value);
        }
        if (type != numberType || value instanceof Number) {
            return value;
        }
        try {
            return new BigDecimal(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new YailRuntimeError("The value " + value + " given to " + name + " is not a number",
                    "Bad arguments to " + name);
        }
    }
}
