package com.solrerio;

import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable task result that carries two id lists, one of excluded ids and one of selected ids.
 */
public interface StringListParcelable extends Parcelable, TaskResult2 {
	List<String> getExcludedIds();
	List<String> getSelectedIds();
}
