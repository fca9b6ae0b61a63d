package com.solrerio;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {

    byte nextByte();
}
