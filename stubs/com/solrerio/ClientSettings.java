// Stand-in for Play Services' ClientSettings (basement not served): the account and scopes a
// GoogleApiClient's service clients are built with.
package com.solrerio;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The account, the scopes every API needs, and per-API optional scopes.
 */
public final class ClientSettings {
    public final Account account;
    public final Set<Scope> requiredScopes;
    public final Map<ApiOption<?>, OptionalApiSettings> optionalApiSettings;

    public ClientSettings(Account account, Set<Scope> requiredScopes, Map<ApiOption<?>, OptionalApiSettings> optionalApiSettings) {
        this.account = account;
        this.requiredScopes = requiredScopes == null ? Collections.<Scope>emptySet() : Collections.unmodifiableSet(requiredScopes);
        this.optionalApiSettings = optionalApiSettings == null ? Collections.<ApiOption<?>, OptionalApiSettings>emptyMap() : optionalApiSettings;
    }

    public Account getAccount() {
        return account;
    }

    public Set<Scope> getRequiredScopes() {
        return requiredScopes;
    }

    /**
     * The required scopes and every API's optional scopes.
     */
    public Set<Scope> getScopes() {
        // Rebuilt from the map on every call, so optional settings put into the passed map later
        // are counted; Play Services' ClientSettings builds this set once, in its constructor.
        Set<Scope> all = new HashSet<Scope>(requiredScopes);
        for (OptionalApiSettings settings : optionalApiSettings.values()) {
            all.addAll(settings.scopes);
        }
        return Collections.unmodifiableSet(all);
    }

    public Map<ApiOption<?>, OptionalApiSettings> getOptionalApiSettings() {
        return optionalApiSettings;
    }

    /**
     * The scopes one optional API asks for.
     */
    public static final class OptionalApiSettings {
        public final Set<Scope> scopes;

        public OptionalApiSettings(Set<Scope> scopes) {
            this.scopes = Collections.unmodifiableSet(scopes);
        }
    }
}
