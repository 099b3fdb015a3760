// Stand-in for Blankj utilcode's FileIOUtils.writeFileFromIS (not served; R8-renamed files.RewardItem).
package files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RewardItem {
  private RewardItem() {
  }

  /** Writes the stream to filePath (making parent folders), closes it; true on success. */
  public static boolean copyToFile(InputStream is, String filePath) {
    if (is == null || filePath == null) {
      return false;
    }
    File file = new File(filePath);
    File parent = file.getParentFile();
    if (parent != null && !parent.exists() && !parent.mkdirs()) {
      return false;
    }
    try (InputStream in = is; OutputStream os = new FileOutputStream(file)) {
      byte[] buf = new byte[8192];
      int len;
      while ((len = in.read(buf)) != -1) {
        os.write(buf, 0, len);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
}
