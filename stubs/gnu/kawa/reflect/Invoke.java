// Stand-in for the Scheme runtime library's Invoke: calls a public constructor, static method or
// instance method by reflection, converting numbers to the parameter types.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke extends Procedure {
    /** (make class-name args...) */
    public static final Invoke make = new Invoke('N');
    /** (invoke-static class method-name args...) */
    public static final Invoke invokeStatic = new Invoke('S');
    /** (invoke object method-name args...) */
    public static final Invoke invoke = new Invoke('V');

    private final char kind;

    private Invoke(char kind) {
        this.kind = kind;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        // make finds its class only by name. The toString of a Class object adds a prefix that
        // Class.forName rejects, whereas Kawa's make also accepts a class.
        Class<?> type = kind == 'S' ? (Class<?>) args[0]
                : kind == 'V' ? args[0].getClass() : Class.forName(args[0].toString());
        Object[] callArgs = Arrays.copyOfRange(args, kind == 'N' ? 1 : 2, args.length);
        Executable[] candidates = kind == 'N' ? type.getConstructors() : type.getMethods();
        // The first candidate whose parameters fit is called, in the order getMethods gives, which
        // the JDK leaves unspecified, whereas Kawa picks the most specific method.
        for (Executable candidate : candidates) {
            if (kind != 'N' && !candidate.getName().equals(args[1].toString())) {
                continue;
            }
            Object[] converted = convert(candidate.getParameterTypes(), callArgs);
            if (converted == null) {
                continue;
            }
            try {
                return kind == 'N' ? ((Constructor<?>) candidate).newInstance(converted)
                        : ((Method) candidate).invoke(kind == 'S' ? null : args[0], converted);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        throw new IllegalArgumentException("no public " + (kind == 'N' ? "constructor of " + type
                : "method " + args[1] + " in " + type) + " takes " + Arrays.toString(callArgs));
    }

    /** The arguments as the parameter types take them, or null if one doesn't fit. */
    private static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return null;
        }
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            Object arg = args[i];
            if (arg instanceof Number && type.isPrimitive() && type != boolean.class && type != char.class) {
                Number number = (Number) arg;
                if (type == int.class) {
                    converted[i] = number.intValue();
                } else if (type == long.class) {
                    converted[i] = number.longValue();
                } else if (type == float.class) {
                    converted[i] = number.floatValue();
                } else {
                    converted[i] = number.doubleValue();
                }
            } else if (arg instanceof CharSequence && type == String.class) {
                converted[i] = arg.toString();
            } else if (arg == null ? !type.isPrimitive() : MethodType.methodType(type).wrap().returnType().isInstance(arg)) {
                converted[i] = arg;
            } else {
                return null;
            }
        }
        return converted;
    }
}
