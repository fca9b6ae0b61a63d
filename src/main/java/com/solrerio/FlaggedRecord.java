package com.solrerio;

public class FlaggedRecord extends BaseModel2 {
    public boolean flag;

    /**
     * The string argument is not stored.
     */
    public FlaggedRecord(String name, boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
