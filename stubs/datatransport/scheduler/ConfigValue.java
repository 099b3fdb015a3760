// Stand-in for datatransport's SchedulerConfig.ConfigValue (renamed by R8): a priority's retry delay,
// its longest allowed delay and its flags.
package scheduler;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<?> flags;

    public ConfigValue(Long delta, Long maxAllowedDelay, Set<?> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
