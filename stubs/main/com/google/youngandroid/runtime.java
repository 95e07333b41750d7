// Stand-in for App Inventor's YAIL runtime: the primitives and calls that a screen's compiled blocks use.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class runtime extends ModuleBody {
    static final runtime $instance = new runtime();
    public static final ModuleMethod yail$Mnequal$Qu = new ModuleMethod($instance, 1, "yail-equal?", 8194);
    public static final ModuleMethod yail$Mnlist$Mnget$Mnitem = new ModuleMethod($instance, 2, "yail-list-get-item", 8194);
    public static final ModuleMethod open$Mnanother$Mnscreen = new ModuleMethod($instance, 3, "open-another-screen", 4097);

    public static class YailRuntimeError extends RuntimeException {
        public final String errorType;

        YailRuntimeError(String message, String errorType) {
            super(message);
            this.errorType = errorType;
        }
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        switch (method.selector) {
        case 1:
            return yailEqual(args[0], args[1]) ? Boolean.TRUE : Boolean.FALSE;
        // There is no bounds check here; App Inventor's runtime signals a runtime error for an
        // index outside the list.
        case 2:
            // List items count from 1.
            return ((List<?>) args[0]).get(((Number) args[1]).intValue() - 1);
        case 3:
            Form.switchForm(args[0].toString());
            return Values.empty;
        default:
            return super.applyN(method, args);
        }
    }

    // Equal values are equal, and so are a number and its text form.
    static boolean yailEqual(Object x1, Object x2) {
        if (Objects.equals(x1, x2)) {
            return true;
        }
        try {
            return new BigDecimal(String.valueOf(x1)).compareTo(new BigDecimal(String.valueOf(x2))) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * This stub ignores argTypes and codeBlocksName; App Inventor's runtime first coerces each
     * argument to its declared type and signals an error when that fails.
     */
    public static Object callYailPrimitive(Object prim, Object args, Object argTypes, Object codeBlocksName)
            throws Throwable {
        return ((ModuleMethod) prim).applyN(((List<?>) args).toArray());
    }

    // Calls the method of that name on the component of that name on the active screen.
    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object argTypes)
            throws Exception {
        // argTypes is ignored here; App Inventor's runtime coerces the arguments before it calls
        // the method.
        Form form = Form.getActiveForm();
        Object component = form.getClass().getField(componentName.toString()).get(form);
        List<?> values = (List<?>) args;
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(methodName.toString()) && method.getParameterCount() == values.size()) {
                return method.invoke(component, values.toArray());
            }
        }
        throw new NoSuchMethodException(componentName + "." + methodName);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(message.toString(), errorType.toString());
    }

    public static String getDisplayRepresentation(Object object) {
        return String.valueOf(object);
    }
}
