/*
 * Activities extending this get the stored language applied to their resources before the base
 * onCreate runs.
 */
package com.galrafen.controller;

import android.os.Bundle;

import com.galrafen.mvvm.base.BaseBindingActivity;

public abstract class BaseActivity extends BaseBindingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleUpdater.instance.applyLocale(this);
        super.onCreate(savedInstanceState);
    }

}
