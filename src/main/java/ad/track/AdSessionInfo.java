/*
 * Immutable session record holding a placement id and an index, stamped with the wall-clock
 * creation time.
 */
package ad.track;

public final class AdSessionInfo {
    public final String placementId;
    public final long createdAt;
    public final int index;

    public AdSessionInfo(String placementId, int index) {
        this.createdAt = System.currentTimeMillis();
        this.placementId = placementId;
        this.index = index;
    }
}
