/* Stand-in for Firebase components (com.google.firebase.components), not served: only the members SystemUtils2.validateComponentGraph uses. */
package app.components;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends IllegalStateException {
  private final List<?> componentsInCycle;

  public DependencyCycleException(List<?> componentsInCycle) {
    super("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()));
    this.componentsInCycle = componentsInCycle;
  }

  public List<?> getComponentsInCycle() {
    return componentsInCycle;
  }
}
