package com.solrerio;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Base for service clients built from client settings; the account and scopes are fixed at
 * construction and read back through q() and v().
 */
public abstract class ServiceClientBase<T extends IInterface> extends j10<T>
        implements kw.f, q10.a {
  public final Set<Scope> scopes;

  public ServiceClientBase(
      Context context,
      Looper looper,
      int i,
      l10 clientSettings,
      nw.b connectionCallbacks,
      nw.c connectionFailedListener) {
    // Null connection callbacks and failure listeners are passed through c20.a before delegating,
    // so this constructor handles them differently from the fuller one below.
    this(context, looper, r10.a(context), ew.a(), i, clientSettings,
        (nw.b) c20.a(connectionCallbacks), (nw.c) c20.a(connectionFailedListener));
  }

  public ServiceClientBase(
      Context context,
      Looper looper,
      r10 connectionManager,
      ew apiAvailability,
      int i,
      l10 clientSettings,
      nw.b connectionCallbacks,
      nw.c connectionFailedListener) {
    super(context, looper, connectionManager, apiAvailability, i,
        toConnectionCallbacks(connectionCallbacks),
        toConnectionFailedListener(connectionFailedListener), clientSettings.g());

    // Set after super(...) returns, so the superclass constructor must not call
    // getClientSettings(), q() or v(); they would still return null then.
    this.clientSettings = clientSettings;
    this.account = clientSettings.a();
    this.scopes = validateScopes(clientSettings.d());
  }

  /**
   * A null listener maps to null rather than to a wrapper, so the superclass receives no callbacks
   * at all.
   */
  public static j10.a toConnectionCallbacks(nw.b connectionCallbacks) {
    if (connectionCallbacks == null) {
      return null;
    }
    return new f30(connectionCallbacks);
  }

  public static j10.b toConnectionFailedListener(nw.c connectionFailedListener) {
    if (connectionFailedListener == null) {
      return null;
    }
    return new g30(connectionFailedListener);
  }

  @Override
  public int i() {
    return super.i();
  }

  @Override
  public final Account q() {
    return this.account;
  }

  @Override
  public final Set<Scope> v() {
    return this.scopes;
  }

  public final l10 getClientSettings() {
    return this.clientSettings;
  }

  /**
   * Subclasses may only shrink the scope set: any scope returned by expandImpliedScopes that was
   * not in the input throws IllegalStateException. The expanded set is what gets stored.
   */
  public final Set<Scope> validateScopes(Set<Scope> set) {
    Set<Scope> expandImpliedScopes = expandImpliedScopes(set);
    for (Scope scope : expandImpliedScopes) {
      if (!set.contains(scope)) {
        throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
      }
    }
    return expandImpliedScopes;
  }

  /**
   * Identity by default; overrides must return a subset of the input or validateScopes rejects it.
   */
  public Set<Scope> expandImpliedScopes(Set<Scope> set) {
    return set;
  }

  public final l10 clientSettings;

  public final Account account;
}
