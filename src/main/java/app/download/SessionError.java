package app.download;

/** An error in a particular session. */
public final class SessionError extends ApiResult {

  /** The session's ID. */
  public final long sessionId;
  public final int code;
  public Throwable cause; public String message;

  /**
   * @param sessionId The value for {@link #sessionId}.
   * @param code The value for {@link #code}.
   */
  public SessionError(long sessionId, int code) {
    this.sessionId = sessionId;
    this.code = code;
    // message starts empty rather than null; cause stays null until set. Neither takes part in
    // equals, hashCode or toString.
    this.message = "";
  }

  /**
   * Two {@link SessionError SessionErrors} are {@linkplain #equals(Object) equal} if they have the
   * same {@link #sessionId}s and {@link #code}s.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SessionError)) {
      return false;
    }
    SessionError sessionError = (SessionError) object;
    return sessionId == sessionError.sessionId && code == sessionError.code;
  }

  @Override
  public final int hashCode() {
    // Folds the 64-bit id into an int and then mixes in code, matching equals: sessionId 1 and
    // code 2 give 31 * 1 + 2 = 33.
    int result = (int) (sessionId ^ (sessionId >>> 32));
    result = 31 * result + code;
    return result;
  }

  @Override
  public final String toString() {
    return "Error(" + "sessionId=" + sessionId + ", code=" + code + ')';
  }
}
