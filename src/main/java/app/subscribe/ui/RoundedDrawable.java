/*
 * Subclasses GradientDrawable without adding or overriding anything.
 */
package app.subscribe.ui;

import android.graphics.drawable.GradientDrawable;

public final class RoundedDrawable extends GradientDrawable {
}
