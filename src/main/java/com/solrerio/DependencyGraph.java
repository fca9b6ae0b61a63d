package com.solrerio;

import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Directed graph whose edge lists are pooled and reused. topologicalSort emits every edge target
 * before the node that points to it.
 */
public final class DependencyGraph<T> {
    public final Pools.Pool<ArrayList<T>> listPool;
    public final SimpleArrayMap<T, ArrayList<T>> nodeEdges;
    public final ArrayList<T> sortedNodes;
    public final HashSet<T> visitingNodes;

    public DependencyGraph() {
        this.listPool = new Pools.SimplePool<>(10);
        this.nodeEdges = new SimpleArrayMap<T, ArrayList<T>>();
        this.sortedNodes = new ArrayList<T>();
        this.visitingNodes = new HashSet<T>();
    }

    public void addNode(T node) {
        if (!this.nodeEdges.containsKey(node)) {
            // A null value marks a node with no edges yet. addEdge creates the list lazily.
            this.nodeEdges.put(node, null);
        }
    }

    public boolean containsNode(T node) {
        return this.nodeEdges.containsKey(node);
    }

    /**
     * Returns null for a node with no outgoing edges and for a node not in the graph.
     */
    public List getEdges(T node) {
        return this.nodeEdges.get(node);
    }

    /**
     * Returns the nodes with an edge to node. When there are none it returns null, not an empty list.
     */
    public List<T> getDependents(T node) {
        int size = this.nodeEdges.size();
        ArrayList dependents = null;
        for (int i = 0; i < size; i++) {
            ArrayList edges = this.nodeEdges.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (dependents == null) {
                    dependents = new ArrayList();
                }
                dependents.add(this.nodeEdges.keyAt(i));
            }
        }
        return dependents;
    }

    public boolean hasDependents(T node) {
        int size = this.nodeEdges.size();
        for (int i = 0; i < size; i++) {
            ArrayList edges = this.nodeEdges.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to a fresh list when the pool is empty.
     */
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = this.listPool.acquire();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the shared sortedNodes list, which the next call clears and refills. Copy it if it
     * must outlive that call. Throws RuntimeException on a cycle.
     */
    public ArrayList<T> topologicalSort() {
        this.sortedNodes.clear();
        this.visitingNodes.clear();
        int size = this.nodeEdges.size();
        for (int i = 0; i < size; i++) {
            visit(this.nodeEdges.keyAt(i), this.sortedNodes, this.visitingNodes);
        }
        return this.sortedNodes;
    }

    public void addEdge(T node, T target) {
        // Both endpoints must be added first. Adding the same edge twice stores it twice.
        if (!this.nodeEdges.containsKey(node) || !this.nodeEdges.containsKey(target)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList edges = this.nodeEdges.get(node);
        if (edges == null) {
            edges = obtainList();
            this.nodeEdges.put(node, edges);
        }
        edges.add(target);
    }

    public void clearGraph() {
        int size = this.nodeEdges.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = this.nodeEdges.valueAt(i);
            if (edges != null) {
                // Lists go back to the pool emptied, so addEdge can reuse them. sortedNodes is not
                // cleared here.
                recycleList(edges);
            }
        }
        this.nodeEdges.clear();
    }

    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        // Nodes already emitted are skipped. A node still in the visiting set means the walk
        // reached it again through its own edges, which is a cycle. Recursion depth grows with the
        // longest chain.
        if (!sorted.contains(node)) {
            if (!visiting.contains(node)) {
                visiting.add(node);
                ArrayList<T> edges = this.nodeEdges.get(node);
                if (edges != null) {
                    int size = edges.size();
                    for (int i = 0; i < size; i++) {
                        visit(edges.get(i), sorted, visiting);
                    }
                }
                visiting.remove(node);
                sorted.add(node);
                return;
            }
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }

    public final void recycleList(ArrayList<T> list) {
        list.clear();
        this.listPool.release(list);
    }
}
