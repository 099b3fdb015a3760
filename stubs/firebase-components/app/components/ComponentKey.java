/* Stand-in for Firebase components (com.google.firebase.components), not served: only the members SystemUtils2.validateComponentGraph uses. */
package app.components;

public final class ComponentKey {
  private final Class<?> type;
  private final boolean set;

  public ComponentKey(Class<?> type, boolean set) {
    this.type = type;
    this.set = set;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ComponentKey)) {
      return false;
    }
    ComponentKey other = (ComponentKey) o;
    return other.type.equals(type) && other.set == set;
  }

  @Override
  public int hashCode() {
    return (type.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(set).hashCode();
  }
}
