// Stand-in for datatransport's PriorityMapping (renamed by R8): the number a priority is stored as.
package priority;

import transport.Priority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static int toInt(Priority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                return 0;
        }
    }
}
