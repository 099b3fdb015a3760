// Stand-in for the R8-renamed lambdas of room-runtime 2.6.1 (internal classes there):
// MultiInstanceInvalidationClient's callback (another instance invalidated tables: notify this
// tracker's observers) and TransactionExecutor.execute (run the task, then the next one).
package androidx.room;

public final class RoomLambdas {
    private RoomLambdas() {
    }

    public static void a(Object client, String[] tables) {
        ((MultiInstanceInvalidationClient) client).getInvalidationTracker().notifyObserversByTableNames(tables);
    }

    public static void a(Runnable command, Object executor) {
        try {
            command.run();
        } finally {
            ((TransactionExecutor) executor).scheduleNext();
        }
    }
}
