// Stand-in for the component runtime's Button: a tap raises Click.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.events.EventDispatcher;

public class Button extends android.widget.Button implements Component {
    /**
     * Only a HorizontalArrangement can hold this stub's Button; the runtime's Button takes any
     * component container.
     */
    public Button(HorizontalArrangement container) {
        super(container.getContext());
        container.addView(this);
        setOnClickListener(view -> EventDispatcher.dispatchEvent((Form) getContext(), this, "Click"));
    }

    public void BackgroundColor(int argb) {
        setBackgroundColor(argb);
    }

    public void Width(int pixels) {
        getLayoutParams().width = pixels;
        requestLayout();
    }

    public void Text(String text) {
        setText(text);
    }
}
