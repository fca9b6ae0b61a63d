package com.solrerio;

import android.os.Parcelable;

/**
 * A result whose resource type refers back to CommandResult itself.
 */
public interface CommandResult extends ApiResult<Resource<CommandResult>>, Parcelable {
    Command getCommand();
}
