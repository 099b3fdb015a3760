package app.ui;

import java.io.IOException;

/** Data that could not be parsed: whether the content was malformed, and the kind of data. */
public class ParsingException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ParsingException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
