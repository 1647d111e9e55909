// Stand-in for the Scheme runtime library's ModuleInfo: records module instances by class name.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
    /** Each recorded module instance, under its class name; require finds them here. */
    public static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

    public static void register(Object module) {
        instances.put(module.getClass().getName(), module);
    }
}
