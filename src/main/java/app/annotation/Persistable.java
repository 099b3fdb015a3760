package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Controls whether the annotated element is serialized and deserialized.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Persistable {
        /**
         * Both directions default to true; RUNTIME retention keeps them readable through
         * reflection.
         */
        boolean deserialize() default true;
        boolean serialize() default true;
        }
