// Stand-in for the Scheme runtime library's list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
    public static final Procedure car = new Cxr(0, false);
    public static final Procedure cdr = new Cxr(1, true);
    public static final Procedure cadr = new Cxr(1, false);
    public static final Procedure caddr = new Cxr(2, false);
    public static final Procedure cadddr = new Cxr(3, false);

    public static Pair cons(Object car, Object cdr) {
        return Pair.make(car, cdr);
    }

    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            reversed = Pair.make(((Pair) rest).getCar(), reversed);
        }
        return reversed;
    }

    /** Takes the cdr a number of times, then the car, unless the tail itself is wanted. */
    private static class Cxr extends Procedure {
        private final int cdrs;
        private final boolean tail;

        Cxr(int cdrs, boolean tail) {
            this.cdrs = cdrs;
            this.tail = tail;
        }

        @Override
        public Object applyN(Object[] args) {
            // A non-pair argument throws a plain ClassCastException here, whereas Kawa reports a
            // WrongType error that names the procedure.
            Pair pair = (Pair) args[0];
            for (int i = tail ? 1 : 0; i < cdrs; i++) {
                pair = (Pair) pair.getCdr();
            }
            return tail ? pair.getCdr() : pair.getCar();
        }
    }
}
