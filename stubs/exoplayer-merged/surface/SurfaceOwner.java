// Stand-in for ExoPlayer's SphericalGLSurfaceView as R8 renamed it (its fields are private in
// exoplayer-ui 2.19.1): the current texture and surface, and the players' listeners told of a new
// surface.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.ui.PlayerListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SurfaceOwner {
    public final CopyOnWriteArrayList<PlayerListener> surfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
