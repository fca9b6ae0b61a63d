package com.solrerio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class DelegateDialog extends Dialog implements Dispatcher {
    public WindowDelegate delegate;

    public DelegateDialog(Context context, int themeId) {
        // The theme is resolved before super runs, because the Dialog constructor needs the final
        // theme id.
        super(context, resolveTheme(context, themeId));
        // The delegate is created and initialised with a null state during construction, before
        // the Dialog's own onCreate runs.
        getDelegate().onCreate(null);
        getDelegate().applyDayNight();
    }

    public boolean requestFeature(int featureId) {
        return getDelegate().requestFeature(featureId);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    /**
     * The Dispatcher hooks do nothing here, and createConnection always returns null.
     */
    @Override // com.solrerio.Dispatcher
    public Connection createConnection(Connection.Builder builder) {
        return null;
    }

    @Override
    public <T extends View> T findViewById(int i) {
        return getDelegate().findViewById(i);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getDelegate().onStart();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override // com.solrerio.Dispatcher
    public void register(Connection connection) {
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title goes to both the Dialog and the delegate so they stay in sync.
        getDelegate().setTitle(title);
    }

    @Override // com.solrerio.Dispatcher
    public void unregister(Connection connection) {
    }

    /**
     * Created on first use and then reused for the dialog's lifetime.
     */
    public WindowDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = WindowDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resource id is resolved to a string before it is passed to the delegate.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    public static int resolveTheme(Context context, int themeId) {
        // A theme id of 0 means use the dialogTheme attribute from the context's current theme.
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(ThemeAttributes.dialogTheme, outValue, true);
            themeId = outValue.resourceId;
        }
        return themeId;
    }
}
