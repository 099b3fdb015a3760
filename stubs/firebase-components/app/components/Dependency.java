/* Stand-in for Firebase components (com.google.firebase.components), not served: only the members SystemUtils2.validateComponentGraph uses. */
package app.components;

public final class Dependency {
  public final Class<?> type;
  /** 0 required, 1 optional, 2 set. */
  public final int kind;
  /** 0 direct, 1 provider, 2 deferred. */
  public final int injection;

  public Dependency(Class<?> type, int kind, int injection) {
    this.type = type;
    this.kind = kind;
    this.injection = injection;
  }
}
