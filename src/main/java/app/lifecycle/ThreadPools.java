package app.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Shared executors: pool type -> (thread priority -> executor). */
public final class ThreadPools {
  public static final HashMap<Integer, Map<Integer, ExecutorService>> poolsByType = new HashMap<>();

  private ThreadPools() {
  }
}
