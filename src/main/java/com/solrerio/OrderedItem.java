package com.solrerio;

/**
 * Adds no members; instances compare against any other OrderedItem.
 */
public interface OrderedItem extends Comparable<OrderedItem> {

}
