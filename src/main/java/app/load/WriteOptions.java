package app.load;

/** Options of a data write. */
public class WriteOptions {
}
