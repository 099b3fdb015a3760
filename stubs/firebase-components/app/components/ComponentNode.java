/* Stand-in for Firebase components (com.google.firebase.components), not served: only the members SystemUtils2.validateComponentGraph uses. */
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
  public final Component component;
  public final Set<ComponentNode> dependencies = new HashSet<>();
  public final Set<ComponentNode> dependents = new HashSet<>();

  public ComponentNode(Component component) {
    this.component = component;
  }
}
