package app.lifecycle;

/** Something to release when its owner is destroyed. */
public interface Destroyable {
    void destroy();
}
