package com.solrerio;

import java.util.HashSet;
import java.util.Set;

/**
 * Node in a dependency graph of tasks; edges are kept separately in each direction, and the add
 * methods update only this node's side.
 */
public final class GraphNode {
    /**
     * Hash sets ignore a duplicate edge.
     */
    public final Set<GraphNode> dependencies = new HashSet();
    public final Set<GraphNode> dependents = new HashSet();
    public final ValueChecker<?> task;

    public GraphNode(ValueChecker<?> valueChecker) {
        this.task = valueChecker;
    }

    public final void addDependent(GraphNode graphNode) {
        this.dependents.add(graphNode);
    }

    public final void addDependency(GraphNode graphNode) {
        this.dependencies.add(graphNode);
    }

    public final void removeDependency(GraphNode graphNode) {
        this.dependencies.remove(graphNode);
    }

    public final boolean hasNoDependents() {
        return this.dependents.isEmpty();
    }

    /**
     * Returns the live set, so callers' changes alter this node.
     */
    public final Set<GraphNode> getDependents() {
        return this.dependents;
    }

    public final ValueChecker<?> getTask() {
        return this.task;
    }

    public final boolean hasNoDependencies() {
        return this.dependencies.isEmpty();
    }
}
