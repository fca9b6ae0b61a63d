package com.solrerio;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentNode {
    /**
     * A tree node: the fragments at this level plus nested nodes; lists are stored as passed.
     */
    public final List<Fragment> fragments;
    public final List<FragmentNode> children;

    public FragmentNode(List<Fragment> fragments, List<FragmentNode> children) {
        this.fragments = fragments;
        this.children = children;
    }

    public List<FragmentNode> getChildren() {
        return this.children;
    }

    public List<Fragment> getFragments() {
        return this.fragments;
    }
}
