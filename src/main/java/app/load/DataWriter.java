package app.load;

import java.io.File;

/** Writes data of one type to a file; false when it could not. */
public interface DataWriter {
    boolean writeToFile(Object data, File file, WriteOptions options);
}
