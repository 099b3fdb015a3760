package sdk;

import java.util.HashSet;
import java.util.Set;

import app.core.SharedHelper;

/**
 * The ad mediation SDK's settings as the network modules see them: the network types that must not
 * be initialised, and the init tracker (a SharedHelper of kind 6: the pending list and the
 * "all initialised" flag that AppUtils.notifyAllInitialized sets).
 */
public final class AdSettings {
    public final SharedHelper helper = new SharedHelper(6);
    public final Set<String> forbiddenTypes = new HashSet<>();
}
