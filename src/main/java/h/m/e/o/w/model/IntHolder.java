/*
 * Model type built from an int value; it declares no fields or methods.
 */
package h.m.e.o.w.model;

public class IntHolder {

    public IntHolder(int value) {
    }
}
