/*
 * Contract the favorite setup editor screen fulfils: loading state, the list of mapping sets, a
 * delete failure and whether there are changes.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

/**
 * View of the favorite setup editor, driven by LinkMappingPresenter.
 */
public interface LinkMappingView {
    void setPresenter(LinkMappingContract presenter);

    void showLoading();

    void hideLoading();

    void showDeleteError();

    void showMappingSets(List<FavoriteMappingSet> mappingSets);

    void updateChangedState(boolean hasChanges);
}
