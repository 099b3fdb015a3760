package app.pool;

/** A pool of reusable arrays: get borrows one of at least size, put gives it back. */
public interface ArrayPool {
    <T> T get(int size, Class<T> arrayClass);

    <T> void put(T array);
}
