// Stand-in for the Scheme runtime library's port procedures; the current output port is System.out.
package kawa.lib;

public class ports {
    public static void display(Object value) {
        // Lists print by Object.toString here, not as Kawa displays them.
        System.out.print(value);
    }

    public static void forceOutput() {
        System.out.flush();
    }
}
