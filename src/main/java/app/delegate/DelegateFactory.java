package app.delegate;

/** Makes a new delegate object. */
public interface DelegateFactory {
    Object createDelegate();
}
