package com.solrerio;

/**
 * Stand-in for the UPC/EAN writer base of the barcode copy: a BaseAdapter2 whose subclasses give
 * the bar pattern of their format.
 */
public abstract class ItemCountAdapter extends BaseAdapter2 {
}
