package com.solrerio;

public class FlaggedRecord extends BaseModel2 {
    public boolean flag;

    /**
     * The string argument is not stored.
     */
    public FlaggedRecord(String str, boolean z) {
        this.flag = z;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
