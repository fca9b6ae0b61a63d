package com.solrerio;

/**
 * A result whose resource type refers back to CommandResult itself.
 */
public interface CommandResult extends ApiResult<Resource<CommandResult>> {
    Command getCommand();
}
