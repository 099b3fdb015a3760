// Stand-in for protobuf-lite's UninitializedMessageException as R8 renamed it: thrown when a
// message is built without all its required fields.
package app.ui;

public class IncompleteMessageException extends RuntimeException {

    public IncompleteMessageException(String message) {
        super(message);
    }
}
