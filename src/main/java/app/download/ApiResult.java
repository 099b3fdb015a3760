package app.download;

/** The outcome of an HTTP request: a SuccessResult or a SessionError. */
public abstract sealed class ApiResult permits SuccessResult, SessionError {
}
