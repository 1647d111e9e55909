// Stand-in for the component runtime's HandlesEventDispatching: the form's side of event dispatch.
package com.google.devtools.simple.runtime.components;

public interface HandlesEventDispatching {
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
