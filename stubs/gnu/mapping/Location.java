// Stand-in for the Scheme runtime library's Location: a plain cell that is unbound until set.
package gnu.mapping;

public class Location {
    static final Object UNBOUND = new Object();

    final Symbol name;
    private Object value = UNBOUND;

    Location(Symbol name) {
        this.name = name;
    }

    public static Location make(Symbol name) {
        return new Location(name);
    }

    public Object get() {
        return checkBound(value);
    }

    public void set(Object value) {
        this.value = value;
    }

    Object checkBound(Object value) {
        if (value == UNBOUND) {
            // Kawa throws UnboundLocationException instead.
            throw new IllegalStateException("unbound location " + name);
        }
        return value;
    }
}
