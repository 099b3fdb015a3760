// Stand-in for the FunAdSdk ad mediation SDK (not served): a slot loader that opens one load-and-show
// session at a time (a new session cancels the one before it).
package app.ad.serial;

import app.ad.core.AdLoader2;

public abstract class AdManagerBase implements AdLoader2 {
    public final Object lock = new Object();
    public SessionHandle session;

    public abstract SessionHandle newSession();

    public abstract boolean isLoading();

    public abstract void release();

    public abstract void destroyOthers(String adSrc);

    public SessionHandle openSession() {
        synchronized (lock) {
            if (session != null) {
                session.cancel();
            }
            session = newSession();
            return session;
        }
    }

    @Override
    public boolean isReady() {
        return isLoading();
    }

    @Override
    public void destroy() {
        synchronized (lock) {
            if (session != null) {
                session.cancel();
            }
            session = null;
        }
    }
}
