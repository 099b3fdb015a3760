// Stand-in for Glide's ByteBufferUtil.SafeArray (private in Glide 4.16.0, renamed by R8): a
// heap buffer's backing array with the offset and limit of its data.
package buffers;

public final class SafeArray {
    public int offset;
    public int limit;
    public Object data;
}
