/*
 * Extends the ContextCompat helpers and adds one shared integer flag constant.
 */
package app.ipc;

import androidx.core.content.ContextCompat;

public abstract class ContextUtils extends ContextCompat {

    public static final int DEFAULT_FLAG = 0;

}
