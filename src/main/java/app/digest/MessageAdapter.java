package app.digest;

import java.security.MessageDigest;

/** A message digest handed out by a digest supplier. */
public final class MessageAdapter {
    public final MessageDigest digest;

    public MessageAdapter(MessageDigest digest) {
        this.digest = digest;
    }
}
