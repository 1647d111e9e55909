// Stand-in for the Scheme runtime library's Consumer: where results are written.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
