/*
 * Leaves provider lookup to subclasses and builds two convenience reads on top of it.
 */
package app.deviceid;

import java.util.Set;

public abstract class ProviderRegistry {
    public abstract h3.Provider findAllProviders();

    public abstract h3.Provider findProvider(Class cls);

    public Object getProvided(Class cls) {
        h3.Provider findProvider = findProvider(cls);
        // A class with no registered provider yields null rather than an exception.
        if (findProvider == null) {
            return null;
        }
        return findProvider.get();
    }

    public Set getAll() {
        // The provider's value must be a Set, or this cast throws ClassCastException.
        return (Set) findAllProviders().get();
    }
}
