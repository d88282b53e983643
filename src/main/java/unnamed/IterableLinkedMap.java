/*
 * Keeps key-value pairs in a doubly linked list in insertion order and finds keys by a linear scan
 * with equals, without hashing. Every iterator handed out registers itself in a weak listener map.
 * remove() notifies each registered iterator before unlinking a node, so iterations in progress
 * can step over the node instead of stopping on a detached one.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Linked map with access to the eldest and newest entry;
 * allows to iterate over entries in both directions
 */
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let an iterator that callers no longer reference be collected and drop out of
     * removal notifications; only the key set is read.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> myListeners = new WeakHashMap<>();
    /**
     * head is the eldest node and tail the newest; both are null when the map is empty, and a
     * single node is both head and tail.
     */
    public Node<K, V> head, tail;
    public int count = 0;

    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> pKVNode);
    }

    public static Node getHead(IterableLinkedMap iterableLinkedMap) {
        return iterableLinkedMap.head;
    }

    /**
     * Key and value are final and setValue throws, so an entry's value can be changed only by
     * removing the key and putting it again.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> previous, next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof Node)) {
                return false;
            }

            Node entry = (Node) obj;
            // Compares key and value with equals, so a node holding a null key or value throws
            // NullPointerException here.
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Example: with a=1 stored, putIfAbsent(a, 2) returns 1 and changes nothing, while
     * putIfAbsent(b, 2) appends b=2 at the tail and returns null.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        } else {
            appendNode(key, value);
            return null;
        }
    }

    /**
     * Returns the first entry, or null if there are no entries in the map
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IterableLinkedMap)) {
            return false;
        }

        IterableLinkedMap map = (IterableLinkedMap) o;
        if (size() != map.size()) {
            return false;
        }
        Iterator<Entry<K, V>> iterator = iterator();
        Iterator obj = map.iterator();
        Entry<K, V> next;
        Object nextObj;
        while (iterator.hasNext() && obj.hasNext()) {
            next = iterator.next();
            nextObj = obj.next();
            if (next == null && nextObj != null || next != null && !next.equals(nextObj)) {
                return false;
            }
        }
        return !(iterator.hasNext() || obj.hasNext());
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        // The range is fixed at creation, from head to tail inclusive, so nodes appended later lie
        // past the end and are not visited; an empty map gives a null start, so hasNext is false
        // at once.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        myListeners.put(iterator, false);
        return iterator;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        myListeners.put(iterator, false);
        return iterator;
    }

    public V remove(K k) {
        Node<K, V> node = findNode(k);
        if (node != null) {
            count--;
            // Listeners run while the node is still linked, so iterators can follow its previous
            // and next pointers to move past it.
            if (!myListeners.isEmpty()) {
                for (NodeRemovalListener<K, V> pKVNodeRemovalListener : myListeners.keySet()) {
                    pKVNodeRemovalListener.onNodeRemoved(node);
                }
            }
            if (node.previous != null) {
                node.previous.next = node.next;
            } else {
                head = node.next;
            }

            if (node.next != null) {
                node.next.previous = node.previous;
            } else {
                tail = node.previous;
            }

            node.next = node.previous = null;
            return node.value;
        }
        return null;
    }


    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public Node<K, V> findNode(K key) {
        Node<K, V> c = head;
        while (c != null) {
            // Calls equals on the stored key, so a null stored key throws; the first match from
            // the head wins.
            if (c.key.equals(key)) {
                break;
            }
            c = c.next;
        }
        return c;
    }

    /**
     * Appends without checking for an existing key. putIfAbsent runs findNode first; a duplicate
     * added here directly would be shadowed by the eldest node with that key.
     */
    public Node<K, V> appendNode(K k, V v) {

        Node<K, V> added = new Node<>(k, v);
        count++;

        if (tail == null) {
            head = tail = added;
            return added;
        }
        tail.next = added;
        added.previous = tail;
        tail = added;
        return added;
    }

    private abstract static class BaseIterator<K, V>
            implements Iterator<Entry<K, V>>, NodeRemovalListener<K, V> {
        public Node<K, V> nextNode;
        public Node<K, V> end;

        public BaseIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.nextNode = start;
        }

        @Override
        public void onNodeRemoved(Node<K, V> pKVNode) {
            // If the last pending node is removed, iteration ends. Otherwise a removed end moves
            // one step back, and a removed next node advances. Example, ascending over a, b, c
            // with next at b and end at c: removing b sets next to c, while removing c instead
            // sets end to b.
            if (end == pKVNode && pKVNode == nextNode) {
                nextNode = null;
                end = null;
            }
            if (end == pKVNode) {
                end = backward(end);
            }
            if (nextNode == pKVNode) {
                nextNode = computeNext();
            }
        }

        public abstract Node<K, V> backward(Node<K, V> pNode);

        public abstract Node<K, V> forward(Node<K, V> pNode);

        @Override
        public boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public Entry<K, V> next() {
            // Past the end this returns null rather than throwing NoSuchElementException.
            Node<K, V> node = nextNode;
            nextNode = computeNext();
            return node;
        }

        public final Node<K, V> computeNext() {
            Node<K, V> next = null;
            // Stops once the end node has been returned, which makes the range inclusive; a null
            // end, set when the range is emptied, also stops it.
            if (nextNode != end && end != null) {
                next = forward(nextNode);
            }
            return next;
        }

    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> backward(Node<K, V> pNode) {
            return pNode.previous;
        }

        @Override
        public Node<K, V> forward(Node<K, V> pNode) {
            return pNode.next;
        }
    }

    /**
     * Runs from tail to head, so forward steps to previous and backward steps to next.
     */
    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {


        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> backward(Node<K, V> pNode) {
            return pNode.next;
        }

        @Override
        public Node<K, V> forward(Node<K, V> pNode) {
            return pNode.previous;
        }


    }

    /**
     * Unlike the other iterators it has no fixed end: it reads current.next on each call, so nodes
     * appended during iteration are visited.
     */
    public ListeningIterator listeningIterator() {
        ListeningIterator listener = new ListeningIterator();
        myListeners.put(listener, false);
        return listener;
    }


    private class ListeningIterator implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {
        public boolean beforeStart = true;
        public Node<K, V> current;

        @Override
        public void onNodeRemoved(Node<K, V> pKVNode) {
            // Stepping back to the removed node's still-linked predecessor makes the next call
            // land on its successor; with no predecessor it returns to the before-start state, and
            // next() starts again at the new head. Example: at a in [a, b], removing a makes
            // next() return b.
            if (pKVNode == current) {
                current = current.previous;
                beforeStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return getHead(IterableLinkedMap.this) != null;
            }
            return current != null && current.next != null;

        }

        @Override
        public Entry<K, V> next() {
            if (beforeStart) {
                beforeStart = false;
                current = getHead(IterableLinkedMap.this);

            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }


    }


}
