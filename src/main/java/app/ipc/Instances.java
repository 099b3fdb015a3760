/*
 * Holds one shared DefaultValue and a one-element array whose only entry is that same object.
 */
package app.ipc;

import app.common.DefaultValue;

public abstract class Instances {

    public static final DefaultValue defaultInstance = new DefaultValue();

    public static final DefaultValue[] instances = {
            defaultInstance
    };

}
