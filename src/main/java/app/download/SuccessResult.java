package app.download;

/** A successful request of a session: the HTTP code and the data read (or the open Response). */
public final class SuccessResult extends ApiResult {
  public final int code;
  public final long sessionId;
  public final Object data;

  public SuccessResult(int code, long sessionId, Object data) {
    this.code = code;
    this.sessionId = sessionId;
    this.data = data;
  }

  @Override
  public String toString() {
    return "Success(" + "sessionId=" + sessionId + ", code=" + code + ')';
  }
}
