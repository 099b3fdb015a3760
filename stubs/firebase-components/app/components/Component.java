/* Stand-in for Firebase components (com.google.firebase.components), not served: only the members SystemUtils2.validateComponentGraph uses. */
package app.components;

import java.util.Set;

public final class Component {
  /** The interfaces this component provides. */
  public final Set<Class<?>> providedTypes;
  /** The components this one needs. */
  public final Set<Dependency> dependencies;
  /** 0: a plain value; otherwise one of a set of values. */
  public final int kind;

  public Component(Set<Class<?>> providedTypes, Set<Dependency> dependencies, int kind) {
    this.providedTypes = providedTypes;
    this.dependencies = dependencies;
    this.kind = kind;
  }
}
