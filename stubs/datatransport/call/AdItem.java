// Stand-in for datatransport's SQLiteEventStore.Function (renamed by R8): work done with the open
// database (or a query cursor) inside one store transaction.
package call;

public interface AdItem {
    Object apply(Object input);
}
