// Stand-in for the Scheme runtime library's format: with FALSE as the destination it returns the
// text, each ~A replaced by the next argument's display form.
package gnu.kawa.functions;

public class Format {
    public static Object format(Object... args) {
        // The destination is ignored and only ~A expands here; Kawa's format handles other
        // directives too.
        String control = args[1].toString();
        StringBuilder text = new StringBuilder();
        int next = 2;
        for (int i = 0; i < control.length(); i++) {
            if (control.startsWith("~A", i)) {
                text.append(args[next++]);
                i++;
            } else {
                text.append(control.charAt(i));
            }
        }
        return text.toString();
    }
}
