// Stand-in for the FunAdSdk ad mediation SDK (not served): a bidding slot's session. The slot is
// ready once any unit loads and fails once every unit failed; show shows a loaded unit and hands
// its events on to the show callback.
package app.ad.serial;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import ad.track.AdLoader;
import app.ad.ClickCallback;
import app.ad.callback.CallbackAdapter;

public final class BidSession extends SessionHandle {
    private final BidLoaderManager manager;
    private final Set<BidItem> failed = new HashSet<>();

    public BidSession(BidLoaderManager manager) {
        super(manager.config.id, "bid", "b");
        this.manager = manager;
    }

    public void onItemLoaded(BidItem item) {
        if (!isRecycled()) {
            notifySuccess();
        }
    }

    public void onItemError(BidItem item, int code, String msg) {
        synchronized (failed) {
            failed.add(item);
            if (isRecycled() || failed.size() < manager.loaders.size()) {
                return;
            }
        }
        notifyFailed("af");
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, ClickCallback clickCallback) {
        for (AdLoader loader : manager.loaders.values()) {
            if (loader.isLoaded()) {
                manager.callback = new CallbackAdapter(new CallbackAdapter.Listener() {
                    @Override
                    public void onImpression(String source) {
                        clickCallback.onAdShow(source);
                    }

                    @Override
                    public void onClick(String source) {
                        clickCallback.onAdClick(source);
                    }

                    @Override
                    public void onClose(String source) {
                        clickCallback.onAdClose(source);
                    }

                    @Override
                    public void onReward(String source) {
                        clickCallback.onRewardedVideo(source);
                    }

                    @Override
                    public void onNotify(String source) {
                    }
                }, slotId);
                manager.destroyOthers(loader.getPid().id);
                return loader.show(activity, container);
            }
        }
        clickCallback.onAdError(slotId);
        return false;
    }
}
