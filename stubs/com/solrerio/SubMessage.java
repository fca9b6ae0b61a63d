// Stand-in for the sub-message type that ConfigMessage names, whose fields the app's copy does
// not carry: it keeps every field it reads raw, so writing it gives back the same bytes.
package com.solrerio;

/**
 * A message read as unknown fields only.
 */
public final class SubMessage extends RawFieldsMessage<SubMessage> {
}
