// Stand-in for App Inventor's EventDispatcher: hands a component's events to the handlers the app registered.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDispatcher {
    public interface HandlesEventDispatching {
        boolean dispatchEvent(Object component, String eventName, Object[] args);
    }

    private static final Map<String, List<HandlesEventDispatching>> handlers = new HashMap<>();

    public static void registerEventForDelegation(HandlesEventDispatching handler, String eventName) {
        handlers.computeIfAbsent(eventName, name -> new ArrayList<>()).add(handler);
    }

    // True when a handler took the event.
    public static boolean dispatchEvent(Object component, String eventName, Object... args) {
        boolean handled = false;
        for (HandlesEventDispatching handler : handlers.getOrDefault(eventName, List.of())) {
            handled |= handler.dispatchEvent(component, eventName, args);
        }
        return handled;
    }
}
