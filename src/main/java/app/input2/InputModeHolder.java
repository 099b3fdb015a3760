/*
 * Exposes every InputMethod constant as one shared, static EnumEntries list.
 */
package app.input2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class InputModeHolder {
    public static final EnumEntries modes = EnumEntriesKt.enumEntries(InputMethod.values());
}
