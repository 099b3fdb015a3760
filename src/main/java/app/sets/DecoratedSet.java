/*
 * Wraps a set so that iteration yields each element passed through the decorator, while size comes
 * straight from the backing set. AbstractSet builds contains and the other read methods on top of
 * these two.
 */
package app.sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

import app.decoration.Decorator;

/** A read-only view of [backingSet] whose elements pass through [decorator]. */
public class DecoratedSet extends AbstractSet<Object> {
    public final Set<?> backingSet;
    public final Decorator decorator;

    public DecoratedSet(Set<?> backingSet, Decorator decorator) {
        this.backingSet = backingSet;
        this.decorator = decorator;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<?> it = backingSet.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                // Each call decorates afresh, so later changes to the backing set show through.
                return decorator.decorate(it.next());
            }
        };
    }

    @Override
    public int size() {
        return backingSet.size();
    }
}
