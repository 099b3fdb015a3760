/*
 * Sends the closing of the SDK's dislike window to the owning holder's adHelper as an ad close;
 * item clicks and the window opening are ignored.
 */
package ads.feed;

import app.keyboard.AdLog;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class FeedDislikeListener implements ExpressResponse.ExpressDislikeListener {
    public final ExpressAdHolder owner;

    public FeedDislikeListener(ExpressAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDislikeItemClick(String filterWord) {}

    @Override
    public void onDislikeWindowShow() {}

    @Override
    public void onDislikeWindowClose() {
        AdLog.log("express feed onDislikeWindowClose");
        ExpressAdHolder holder = this.owner;
        if (holder != null) {
            // Reports holder.adItem as closed through the holder's owner; with no holder attached,
            // the close is only logged.
            holder.owner.adHelper.onAdClosed(holder.adItem);
        }
    }
}
