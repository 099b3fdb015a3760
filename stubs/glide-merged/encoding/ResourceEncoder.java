// Stand-in for Glide's ResourceEncoder as R8 left it (encode strategy as its ordinal, the data
// untyped): writes a decoded resource to a cache file.
package encoding;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface ResourceEncoder {
    int getEncodeStrategy(Options options);

    boolean encode(Object data, File file, Options options);
}
