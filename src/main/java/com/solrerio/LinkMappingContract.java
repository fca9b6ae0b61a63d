package com.solrerio;

/**
 * What the favorite setup editor asks of its presenter.
 */
public interface LinkMappingContract extends BasePresenter {
    void setDirty(boolean dirty);

    void refreshView();

    void deleteMappingSet(String mappingSetId);
}
