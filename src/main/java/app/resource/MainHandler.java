package app.resource;

/** A loaded resource that is handed on (decoded, transcoded, shown). */
public interface MainHandler {
}
