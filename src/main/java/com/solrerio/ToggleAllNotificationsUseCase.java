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

    public ToggleAllNotificationsUseCase(PortfolioApp portfolioApp, AppFilterProvider appFilterProvider2, ContactProvider contactProvider2, CodeWordProvider codeWordProvider2) {
        this.appFilterProvider = appFilterProvider2;
        this.contactProvider = contactProvider2;
        this.codeWordProvider = codeWordProvider2;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        boolean enabled2 = requestValues.getEnabled();
        // Each group is in its own try block, so a failure in one group still lets the others
        // update; errors are discarded.
        try {
            List<AppFilter> allAppFilters = this.appFilterProvider.getAllAppFilters();
            for (int i2 = 0; i2 < allAppFilters.size(); i2++) {
                AppFilter appFilter = allAppFilters.get(i2);
                appFilter.setEnabled(enabled2);
                // Every filter is saved one by one, so a failure partway leaves earlier items
                // changed and later ones unchanged.
                this.appFilterProvider.saveAppFilter(appFilter);
            }
        } catch (Exception e) {
        }
        try {
            List<ContactGroup> allContactGroups = this.contactProvider.getAllContactGroups();
            int size2 = allContactGroups.size();
            for (int i3 = 0; i3 < size2; i3++) {
                ContactGroup contactGroup = allContactGroups.get(i3);
                contactGroup.setEnabled(enabled2);
                this.contactProvider.saveContactGroup(contactGroup);
            }
        } catch (Exception e2) {
        }
        try {
            List<WordGroup> allWordGroups = this.codeWordProvider.getAllWordGroups();
            int size3 = allWordGroups.size();
            for (int i4 = 0; i4 < size3; i4++) {
                WordGroup wordGroup = allWordGroups.get(i4);
                wordGroup.setEnabled(enabled2);
                this.codeWordProvider.saveWordGroup(wordGroup);
            }
        } catch (Exception e3) {
        }
        // Success is reported even if any or all of the updates above failed.
        getUseCaseCallback().onSuccess(null);
    }
}
