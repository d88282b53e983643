package unnamed;

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
public final class SegmentPool {
    /** The maximum number of bytes to pool. */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /** Singly-linked list of segments. */
    public static Segment head;

    /** Total bytes in this pool. */
    public static long byteCount;

    /**
     * Returned segments have pos and limit 0, because recycle resets them and new segments start
     * at 0.
     */
    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }
        return new Segment(); // Pool is empty. Don't zero-fill while holding a lock.
    }

    public static void recycle(Segment segment) {
        // Only segments detached from every list may be pooled.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (SegmentPool.class) {
            // This holds at most 8 segments (64 KiB / 8192 bytes). Extra segments are left to the
            // garbage collector.
            if (byteCount + Segment.SIZE > MAX_SIZE) return; // Pool is full.
            byteCount += Segment.SIZE;
            segment.next = head;
            segment.pos = segment.limit = 0;
            head = segment;
        }
    }
}
