package com.solrerio;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The generated view bindings' click listener: butterknife's {@link DebouncingOnClickListener},
 * which drops clicks arriving before the previous click's frame has passed.
 */
public abstract class DebouncingClickListener extends DebouncingOnClickListener {
}
