// Stand-in for datatransport's Priority (renamed by R8).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
