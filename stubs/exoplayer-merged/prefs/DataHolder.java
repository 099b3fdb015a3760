// Stand-in for ExoPlayer's private PsshAtomUtil.PsshAtom: a parsed pssh box.
package prefs;

import java.util.UUID;

public final class DataHolder {
  public final Object id;
  public final int version;
  public final Object data;

  public DataHolder(UUID id, int version, byte[] data) {
    this.id = id;
    this.version = version;
    this.data = data;
  }
}
