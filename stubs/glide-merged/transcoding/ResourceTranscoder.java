// Stand-in for Glide's ResourceTranscoder as R8 left it (types erased): turns one resource into
// another kind of resource.
package transcoding;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {
    Resource<?> transcode(Resource<?> resource, Options options);
}
