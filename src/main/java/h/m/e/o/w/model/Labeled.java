/*
 * Contract for model objects that can supply a display label string.
 */
package h.m.e.o.w.model;

public interface Labeled {
    String getLabel();
}
