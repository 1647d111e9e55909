// Stand-in for the component runtime's Form: the screen, an Activity whose content is a vertical
// layout that holds its components. The screen's own code ($define()) builds it.
package com.google.devtools.simple.runtime.components.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.events.EventDispatcher;

import gnu.mapping.Symbol;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    private static Form activeForm;

    /** Holds the components placed on the screen. */
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        activeForm = this;
        try {
            $define();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** The form being built, or shown last. */
    public static Form getActiveForm() {
        return activeForm;
    }

    public abstract void $define() throws Throwable;

    public abstract void addToFormEnvironment(Symbol key, Object value);

    public abstract Object lookupInFormEnvironment(Symbol key, Object defaultValue);

    public void Title(String title) {
        setTitle(title);
    }

    /** Raises the component's Initialize event. */
    public void callInitialize(Object component) {
        EventDispatcher.dispatchEvent(this, (Component) component, "Initialize");
    }

    /** Whether a toast may be shown now: while the screen is up. */
    public boolean toastAllowed() {
        return !isFinishing();
    }
}
