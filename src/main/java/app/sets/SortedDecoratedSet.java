/*
 * Adds the SortedSet views to DecoratedSet by delegating to the backing sorted set and decorating
 * the results. The range views wrap the backing range in a new SortedDecoratedSet, and first and
 * last decorate the backing set's end elements.
 */
package app.sets;

import java.util.Comparator;
import java.util.SortedSet;

import app.decoration.Decorator;

/** A DecoratedSet over a sorted set, kept in the backing set's order. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SortedDecoratedSet extends DecoratedSet implements SortedSet<Object> {
    public SortedDecoratedSet(SortedSet<?> backingSet, Decorator decorator) {
        super(backingSet, decorator);
    }

    private SortedSet backing() {
        return (SortedSet) backingSet;
    }

    @Override
    public Comparator<? super Object> comparator() {
        return backing().comparator();
    }

    // Order and range bounds come from the undecorated elements, so bounds passed to subSet,
    // headSet and tailSet must be backing-set values, not decorated ones.
    @Override
    public SortedSet<Object> subSet(Object fromElement, Object toElement) {
        return new SortedDecoratedSet(backing().subSet(fromElement, toElement), decorator);
    }

    @Override
    public SortedSet<Object> headSet(Object toElement) {
        return new SortedDecoratedSet(backing().headSet(toElement), decorator);
    }

    @Override
    public SortedSet<Object> tailSet(Object fromElement) {
        return new SortedDecoratedSet(backing().tailSet(fromElement), decorator);
    }

    @Override
    public Object first() {
        return decorator.decorate(backing().first());
    }

    @Override
    public Object last() {
        return decorator.decorate(backing().last());
    }
}
