package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.portfolio.platform.PortfolioApp;

import java.util.List;

/**
 * Sets one enabled flag on every app filter, contact group and word group.
 */
public class ToggleAllNotificationsUseCase extends UseCase<ToggleAllNotificationsUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final AppFilterProvider appFilterProvider;
    public final CodeWordProvider codeWordProvider;
    public final ContactProvider contactProvider;

    public static final class RequestValues implements UseCase.RequestValues {
        public final boolean enabled;

        public RequestValues(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return this.enabled;
        }
    }

    public ToggleAllNotificationsUseCase(PortfolioApp portfolioApp, AppFilterProvider appFilterProvider, ContactProvider contactProvider, CodeWordProvider codeWordProvider) {
        this.appFilterProvider = appFilterProvider;
        this.contactProvider = contactProvider;
        this.codeWordProvider = codeWordProvider;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        boolean enabled = requestValues.getEnabled();
        // Each group is in its own try block, so a failure in one group still lets the others
        // update; errors are discarded.
        try {
            List<AppFilter> allAppFilters = this.appFilterProvider.getAllAppFilters();
            for (int i = 0; i < allAppFilters.size(); i++) {
                AppFilter appFilter = allAppFilters.get(i);
                appFilter.setEnabled(enabled);
                // Every filter is saved one by one, so a failure partway leaves earlier items
                // changed and later ones unchanged.
                this.appFilterProvider.saveAppFilter(appFilter);
            }
        } catch (Exception e) {
        }
        try {
            List<ContactGroup> allContactGroups = this.contactProvider.getAllContactGroups();
            int count = allContactGroups.size();
            for (int i = 0; i < count; i++) {
                ContactGroup contactGroup = allContactGroups.get(i);
                contactGroup.setEnabled(enabled);
                this.contactProvider.saveContactGroup(contactGroup);
            }
        } catch (Exception e) {
        }
        try {
            List<WordGroup> allWordGroups = this.codeWordProvider.getAllWordGroups();
            int count = allWordGroups.size();
            for (int i = 0; i < count; i++) {
                WordGroup wordGroup = allWordGroups.get(i);
                wordGroup.setEnabled(enabled);
                this.codeWordProvider.saveWordGroup(wordGroup);
            }
        } catch (Exception e) {
        }
        // Success is reported even if any or all of the updates above failed.
        getUseCaseCallback().onSuccess(null);
    }
}
