package app.lifecycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the cached pool (type -2 of ThreadPools): threads made on demand, idle ones end after 60 s. */
public final class ExecutorFactory {
  private ExecutorFactory() {
  }

  public static ExecutorService create() {
    return new ThreadPoolExecutor(0, 128, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
        r -> {
          Thread t = new Thread(r, "cached-pool");
          t.setDaemon(true);
          return t;
        });
  }
}
