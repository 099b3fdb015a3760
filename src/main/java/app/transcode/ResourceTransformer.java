package app.transcode;

import app.load.WriteOptions;
import app.resource.MainHandler;

/** Turns one resource into another kind of resource. */
public interface ResourceTransformer {
    MainHandler createDrawable(MainHandler resource, WriteOptions options);
}
