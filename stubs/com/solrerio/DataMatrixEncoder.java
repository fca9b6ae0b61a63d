package com.solrerio;

/**
 * Stand-in for the Data Matrix encodation step: encodes from the context's position and writes
 * codewords into it, signalling when another encodation should take over.
 */
public interface DataMatrixEncoder {
    void encode(EncoderContext context);
}
