package com.portfolio.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder so a list of longs can be passed as one object.
 */
public class LongListWrapper implements Serializable{

    public ArrayList<Long> mLongList;

    public LongListWrapper (ArrayList<Long> longList) {
        mLongList = longList;
    }

    /**
     * Starts empty so addLong works without a null check.
     */
    public LongListWrapper () {
        mLongList = new ArrayList<>();
    }

    public void addLong (long l) {
        mLongList.add(l);
    }

    public ArrayList<Long> getLongList () {
        return mLongList;
    }

}
