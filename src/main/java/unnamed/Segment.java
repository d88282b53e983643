package unnamed;

/**
 * A segment of a buffer.
 *
 * <p>Each segment in a buffer is a doubly-linked list node referencing the next and previous
 * segments.
 *
 * <p>Each segment in a pool is a singly-linked list node referencing the rest of segments in the
 * pool.
 */
public final class Segment {
    /** The size of all segments in bytes. */
    static final int SIZE = 8192;

    /** Segments will be shared when doing so avoids {@code arraycopy()} of this many bytes. */
    static final int SHARE_MINIMUM = 1024;

    /**
     * Readable bytes lie in [pos, limit).
     */
    public final byte[] data;
    /** The next byte of application data byte to read in this segment. */
    public int pos;
    /** The first byte of available data ready to be written to. */
    public int limit;
    /** True if other segments or byte strings use the same byte array. */
    public boolean shared;
    /** True if this segment owns the byte array and can append to it, extending {@code limit}. */
    public boolean owner;

    /** Next segment in a linked or circularly-linked list. */
    public Segment next;
    /** Previous segment in a circularly-linked list. */
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    /** Creates a new segment that shares the underlying buffer with this shared segment. */
    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if
     * the list is now empty.
     */
    public Segment pop() {
        // A segment whose next is itself is the only node, so the list becomes empty.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list. Returns the pushed
     * segment.
     */
    public Segment insertAfter(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Splits this head of a circularly-linked list into two segments. The first segment contains
     * the data in {@code [pos..pos+byteCount)}. The second segment contains the data in {@code
     * [pos+byteCount..limit)}. This can be useful when moving partial segments from one buffer to
     * another.
     *
     * <p>Returns the new head of the circularly-linked list.
     */
    public Segment split(int byteCount) {
        // Rejects zero, negative values, and counts above the readable byte count.
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();

        Segment prefix;

        // We have two competing performance goals:
        //  - Avoid copying data. We accomplish this by sharing segments.
        //  - Avoid short shared segments. These are bad for performance because they are readonly and
        //    may lead to long chains of short segments.
        // To balance these goals we only share segments when the copy will be large.
        if (byteCount >= SHARE_MINIMUM) {
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        // A shared copy keeps the original pos. A pooled segment starts at pos 0 because the bytes
        // were copied to index 0.
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        // The prefix goes before this segment, so it becomes the new head.
        prev.insertAfter(prefix);
        return prefix;
    }

    /** Call this when the tail and its predecessor may both be less than half full. */
    public void compact() {
        if (this.prev == this) throw new IllegalStateException();
        if (!this.prev.owner) return; // Cannot compact: prev is owned by another buffer.

        int byteCount = this.limit - this.pos;
        // This is the free space after limit, plus the consumed bytes before pos when prev can be
        // shifted; a shared array cannot be shifted. Example: limit 6000 and pos 3000, unshared,
        // gives 8192 - 6000 + 3000 = 5192.
        int availableByteCount = SIZE - this.prev.limit + (this.prev.shared ? 0 : this.prev.pos);
        if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.

        writeTo(this.prev, byteCount);
        // Unlinked first because the pool rejects segments that still have links.
        this.pop();
        SegmentPool.recycle(this);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public void writeTo(Segment sink, int byteCount) {
        // Only an owning segment may be appended to.
        if (!sink.owner) throw new IllegalArgumentException();
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
            // Moves the readable bytes to index 0. Example: pos 5000 and limit 8000 with 1000
            // bytes incoming: 3000 bytes move and limit becomes 3000.
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    /**
     * Returns a new segment that shares the underlying byte array with this. Adjusting pos and limit
     * are safe but writing is forbidden. This also marks the current segment as shared, which
     * prevents it from being pooled.
     */
    public Segment sharedCopy() {
        // The source is marked shared too, so the pool never takes back its array.
        shared = true;
        return new Segment(data, pos, limit, true /* shared */, false /* not owned */);
    }

    /**
     * Returns a new segment that its own private copy of the underlying byte array.
     */
    public Segment unsharedCopy() {
        // Clones the whole array, not just [pos, limit), so pos and limit stay valid.
        return new Segment(data.clone(), pos, limit, false /* not shared */, true /* owned */);
    }

}
