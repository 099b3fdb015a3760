/*
 * Builds a shared list of view handlers when the class loads, adding SkinViewHandler(1) and then
 * SkinViewHandler(0).
 */
package app.skin;

import viewhandlers.SkinViewHandler;

import java.util.ArrayList;

/**
 * The default skin view handlers.
 */

public abstract class DefaultHandlers {

        public static final ArrayList handlers = new ArrayList();

        static {
                SkinViewHandler defaultViewHandler = new SkinViewHandler(1);
                // The contains check relies on SkinViewHandler's equals, so a handler equal to one
                // already in the list is not added again.
                if (!handlers.contains(defaultViewHandler)) {
                        handlers.add(defaultViewHandler);
                }
                SkinViewHandler androidViewHandler = new SkinViewHandler(0);
                if (!handlers.contains(androidViewHandler)) {
                        handlers.add(androidViewHandler);
                }

        }

}
