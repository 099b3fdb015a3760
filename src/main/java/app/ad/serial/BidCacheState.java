/*
 * Restores and saves a snapshot of cached bid groups, the slots built from them and the reward
 * slots, using a versioned binary layout on Java object streams. The stream constructor reads the
 * bids first and indexes their ads by id, so that slots and reward slots can resolve ads against
 * that index. write emits the same three sections in the same order, each as a count followed by a
 * version int and a body per element.
 */
package app.ad.serial;

import app.ad.model.AdContext;
import app.ad.model.AdGroup;
import java.util.Objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state of the cache bid and associated slots
 * 最新缓存的竞价广告和它包含的可加载的parent广告的状态
 */
public final class BidCacheState extends BaseState {

    /**
     * The cached bids
     * 缓存的竞价广告
     */
    public final Set<AdGroup> bids;

    /**
     * The available slots associated with the cached parent
     * 缓存的parent广告所包含的可加载的parent广告
     */
    public final Set<AliPayTask> slots;

    /**
     * The available reward slots
     * 可用的奖励广告对象集合
     */
    public final Set<SerialSlot> rewards;

    /**
     * The version v decides the layout: only v == 1 has a reward section after the slots, and any
     * other version leaves rewards empty without reading further.
     */
    public BidCacheState(int v, ObjectInputStream in) throws IOException {
        super(v, 0);

        final int bc = in.readInt();
        final Set<AdGroup> bids = new HashSet<>(bc);
        // Ads are keyed by their id, so when two groups carry the same ad id, the later one read
        // replaces the earlier entry.
        final Map<String, AdContext> adMap = new HashMap<>();
        AdGroup bid;
        for (int i = 0; i < bc; i++) {
            bid = new AdGroup(in.readInt(), in);
            bids.add(bid);
            for (final AdContext ad : bid.ads) {
                adMap.put(ad.id, ad);
            }
        }

        // Slots are read only after every bid has been read, so the ad index they receive is
        // complete.
        final int sc = in.readInt();
        final Set<AliPayTask> slots = new HashSet<>(sc);
        for (int i = 0; i < sc; i++) {
            slots.add(new AliPayTask(in.readInt(), in, adMap));
        }

        this.bids = Collections.unmodifiableSet(bids);
        this.slots = Collections.unmodifiableSet(slots);

        // parse reward slots
        if (v == 1) {
            // The reward section sits last in the stream and uses the same index; a stream written
            // with rewards but read with another version leaves these bytes unread.
            final int rc = in.readInt();
            final Set<SerialSlot> rewards = new HashSet<>(rc);
            for (int i = 0; i < rc; i++) {
                rewards.add(new SerialSlot(in.readInt(), in, adMap));
            }
            this.rewards = Collections.unmodifiableSet(rewards);
        } else {
            this.rewards = Collections.unmodifiableSet(new HashSet<SerialSlot>());
        }
    }

    /**
     * The given sets are stored as passed, without an unmodifiable wrapper, so changes the caller
     * makes later show through. Version 1 matches the layout write produces, which always includes
     * the reward section.
     */
    public BidCacheState(HashSet<AdGroup> bids, HashSet<AliPayTask> slots, HashSet<SerialSlot> rewards) {
        super(1, 0);
        this.bids = bids;
        this.slots = slots;
        this.rewards = rewards;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, which is consistent with the class being final.
        if (o == null || BidCacheState.class != o.getClass()) return false;

        BidCacheState state = (BidCacheState) o;
        return Objects.equals(bids, state.bids)
                && Objects.equals(slots, state.slots)
                && Objects.equals(rewards, state.rewards);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bids, slots, rewards);
    }

    /**
     * Each element is preceded by its own version int, which the stream constructor reads and
     * hands to that element's constructor. Example: one bid, no slots, two rewards gives int 1,
     * version and bid body, int 0, int 2, then two version-and-body pairs.
     */
    @Override
    public void write(ObjectOutputStream out) throws IOException {
        Set<AdGroup> ps = this.bids;
        out.writeInt(ps.size());
        for (AdGroup p : ps) {
            out.writeInt(p.version);
            p.write(out);
        }

        Set<AliPayTask> ds = this.slots;
        out.writeInt(ds.size());
        for (AliPayTask d : ds) {
            out.writeInt(d.version);
            d.write(out);
        }

        final Set<SerialSlot> rs = this.rewards;
        out.writeInt(rs.size());
        for (SerialSlot r : rs) {
            out.writeInt(r.version);
            r.write(out);
        }
    }
}
