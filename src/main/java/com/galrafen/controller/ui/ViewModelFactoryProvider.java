package com.galrafen.controller.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import c.n.c.g;
import c.n.c.h;

/**
 * Supplies the activity's default factory to ViewModelLazy when the view model is first requested.
 */
public final class ViewModelFactoryProvider extends h implements c.n.b.a_2<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        g.b(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
