/*
 * Model type exposing a public list of labeled items through a getter.
 */
package h.m.e.o.w.model;

import java.util.List;

public class ItemHolder {
    public List<Labeled> items;

    public List<Labeled> getItems() {
        // Returns the field itself, so it is null until someone assigns items.
        return items;
    }
}
