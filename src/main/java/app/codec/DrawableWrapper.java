package app.codec;

import android.content.res.Resources;

import app.resource.MainHandler;

/** A resource shown as a drawable with the app's resources (density); wraps the decoded resource. */
public final class DrawableWrapper implements MainHandler {
    public final Resources resources;
    public final MainHandler resource;

    public DrawableWrapper(Resources resources, MainHandler resource) {
        this.resources = resources;
        this.resource = resource;
    }
}
