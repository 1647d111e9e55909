// Stand-in for the component runtime's HorizontalArrangement: a row of components on the screen.
package com.google.devtools.simple.runtime.components.android;

import android.widget.LinearLayout;

import com.google.devtools.simple.runtime.components.Component;

public class HorizontalArrangement extends LinearLayout implements Component {
    public HorizontalArrangement(Form container) {
        super(container);
        setOrientation(HORIZONTAL);
        container.layout.addView(this);
    }
}
