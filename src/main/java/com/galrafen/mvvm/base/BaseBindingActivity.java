/*
 * A base activity that inflates its content through data binding from a configuration the subclass
 * supplies. onCreate asks for the config and sets the content. It ties the binding to the activity
 * lifecycle and copies every key and value pair into binding variables. It then looks up the title
 * bar by its shared id and configures it only if one is found.
 */
package com.galrafen.mvvm.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrafen.mvvm.TitleBarIds;
import com.galrafen.mvvm.widget.TitleBar;

public abstract class BaseBindingActivity extends AppCompatActivity {

    private TitleBar titleBar;

    public abstract BindingConfig getBindingConfig();

    private final void initToolbar() {
        this.setSupportActionBar(this.titleBar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!this.isBackNavigationEnabled());
        }

        if (this.titleBar != null) {
            this.titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    BaseBindingActivity.this.onBackPressed();
                }
            });
        }

    }

    public boolean isBackNavigationEnabled() {
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindingConfig bindingConfig = this.getBindingConfig();
        ViewDataBinding binding = DataBindingUtil.setContentView(this, bindingConfig.getLayoutId());
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // activity is active.
        binding.setLifecycleOwner(this);

        for (int i = 0; i < bindingConfig.getBindingValues().size(); ++i) {
            binding.setVariable(bindingConfig.getBindingValues().keyAt(i), bindingConfig.getBindingValues().valueAt(i));
        }

        // A layout with no view carrying that id leaves titleBar null, and toolbar setup is
        // skipped.
        this.titleBar = (TitleBar) this.findViewById(TitleBarIds.titleBarId);
        if (this.titleBar != null) {
            this.initToolbar();
        }

    }
}
