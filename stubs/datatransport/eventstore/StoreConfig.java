// Stand-in for datatransport's EventStoreConfig (renamed by R8): the store's size limits.
package eventstore;

public final class StoreConfig {
    public final long maxStorageSizeInBytes;
    public final int maxBlobByteSizePerRow;

    public StoreConfig(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
