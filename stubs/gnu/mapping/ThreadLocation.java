// Stand-in for the Scheme runtime library's ThreadLocation: one per symbol, a value per thread.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadLocation extends Location {
    private static final ConcurrentHashMap<Symbol, ThreadLocation> instances = new ConcurrentHashMap<>();

    private final ThreadLocal<Object> value = ThreadLocal.withInitial(() -> UNBOUND);

    private ThreadLocation(Symbol name) {
        super(name);
    }

    public static ThreadLocation getInstance(Symbol name, Object property) {
        // The property argument is ignored here, whereas Kawa keys by symbol and property.
        return instances.computeIfAbsent(name, ThreadLocation::new);
    }

    @Override
    public Object get() {
        return checkBound(value.get());
    }

    @Override
    public void set(Object value) {
        this.value.set(value);
    }
}
