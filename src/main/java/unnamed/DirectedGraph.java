package unnamed;

import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph of nodes and their dependencies, with cycle detection
 * when the nodes are sorted.
 *
 * @param <T> The type of the items in the graph.
 */
public final class DirectedGraph<T> {

    /**
     * Holds recycled edge lists; obtainList makes a new list whenever the pool yields none.
     */
    public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);

    /**
     * Maps each node to the list of nodes it has edges to, or null if it has none.
     */
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();

    /**
     * Used by sort method to avoid re-allocation of the list. Holds resulting nodes.
     */
    public final ArrayList<T> sortResult = new ArrayList<>();

    /**
     * Used by sort method to avoid re-allocation of the set. Holds nodes on the current search path.
     */
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Adds a node to the dependency graph.
     * If node already exists in the Graph, this method does nothing.
     *
     * @param node The node (or item) to add to the graph.
     */
    public void addNode(T node) {
        if (!adjacency.containsKey(node)) {
            // A null value marks a node with no edges; addEdge allocates its list lazily.
            // Re-adding a node keeps its edges.
            adjacency.put(node, null);
        }
    }

    /**
     * Checks if the given node is already in the graph.
     */
    public boolean containsNode(T node) {
        return adjacency.containsKey(node);
    }

    public List getEdges(T node) {
        return adjacency.get(node);
    }

    /**
     * Gets the list of items which depend on the specified node, or null if there are none.
     */
    public List<T> getDependents(T node) {
        // Each dependent appears once even if it lists the node twice, since only contains is
        // checked.
        int count = adjacency.size();
        ArrayList<T> result = null;
        for (int index = 0; index < count; index++) {
            ArrayList<T> edgeList = adjacency.valueAt(index);
            if (edgeList == null || !edgeList.contains(node)) {
                continue;
            }
            if (result == null) {
                result = new ArrayList<>();
            }
            result.add(adjacency.keyAt(index));
        }
        return result;
    }

    /**
     * Checks if the given node is a dependency of another node.
     */
    public boolean isDependency(T node) {
        // Stops at the first edge list holding the node; a node absent from the graph yields
        // false.
        int count = adjacency.size();
        for (int index = 0; index < count; index++) {
            ArrayList<T> edgeList = adjacency.valueAt(index);
            if (edgeList == null || !edgeList.contains(node)) {
                continue;
            }
            return true;
        }
        return false;
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Sorts the graph in a way where if a node directly depends on another node, the depended-upon
     * node will come first.
     *
     * @return Ordered list of nodes in the Graph.
     * @throws RuntimeException if there is a cycle in the graph
     */
    public ArrayList<T> topologicalSort() {
        // Both scratch collections reset first, so a sort aborted by a cycle leaves nothing
        // behind. The returned list is reused by the next sort; copy it to keep a result.
        sortResult.clear();
        visited.clear();
        // depth-first-search all nodes into our sorted list.
        int count = adjacency.size();
        for (int index = 0; index < count; index++) {
            // Every node is a root so disconnected parts are included; already-sorted nodes return
            // at once.
            visit(adjacency.keyAt(index), sortResult, visited);
        }
        return sortResult;
    }

    /**
     * Adds an edge from node to dependency. If node does not exists, or if dependency does not
     * exists in the graph, an exception is thrown.
     *
     * @param node The Node from which to draw the edge.
     * @param dependency The Node that should be connected to.
     * @throws IllegalArgumentException if any of the given parameters are not already in the graph.
     */
    public void addEdge(T node, T dependency) {
        // Checked before any allocation, so a rejected edge leaves the graph unchanged.
        if (!adjacency.containsKey(node) || !adjacency.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }
        ArrayList<T> edgeList = adjacency.get(node);
        if (edgeList == null) {
            edgeList = obtainList();
            adjacency.put(node, edgeList);
        }
        // Duplicate edges are kept; they change no order but visit scans them again.
        edgeList.add(dependency);
    }

    /**
     * Removes all nodes from the graph, preparing it for reuse.
     */
    public void clear() {
        int size = adjacency.size();
        for (int index = 0; index < size; ++index) {
            ArrayList<T> edgeList = adjacency.valueAt(index);
            if (edgeList != null) {
                // Lists go back to the pool for later addEdge calls.
                recycleList(edgeList);
            }
        }
        adjacency.clear();
    }



    // DFS visit the node.
    public final void visit(T node, ArrayList<T> sortedNodes, HashSet<T> visited) {
        // contains on the list is linear, so sorting is quadratic in node count. Recursion depth
        // equals the longest dependency chain.
        if (sortedNodes.contains(node)) {
            // already in the sorted list, which means we've visited this before.
            return;
        }
        // A node already on the current path means a cycle, e.g. A→B→A reaches A again.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);

        ArrayList<T> edgeList = adjacency.get(node);
        if (edgeList != null) {
            int count = edgeList.size();
            for (int i = 0; i < count; i++) {
                visit(edgeList.get(i), sortedNodes, visited);
            }
        }
        // Removed once its edges finish, so a node reached by two paths is not taken for a cycle.
        visited.remove(node);
        // Added after its dependencies, e.g. edge A→B sorts as [B, A].
        sortedNodes.add(node);
    }

    public final void recycleList(ArrayList<T> list) {
        // Cleared before release so pooled lists never carry old edges.
        list.clear();
        listPool.release(list);
    }
}
