// Stand-in for the Scheme runtime library's Symbol (Kawa is not served in a version that fits).
package gnu.mapping;

public class Symbol {
    final String name;

    Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
