/*
 * Holds a layout id plus binding variable values keyed by binding id. It is built by chaining put
 * calls and read by the base activity in onCreate.
 */
package com.galrafen.mvvm.base;

import android.util.SparseArray;

public final class BindingConfig {

    private final int layoutId;
    private final SparseArray<Object> bindingValues;

    public BindingConfig(int layout) {
        super();
        this.layoutId = layout;
        this.bindingValues = new SparseArray<>();
    }

    public final BindingConfig put(int bindingId, Object any) {
        // Putting the same binding id twice keeps only the last value.
        this.bindingValues.put(bindingId, any);
        return this;
    }

    public final SparseArray<Object> getBindingValues() {
        return this.bindingValues;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    // Equality and hash only consider the layout id.
    public boolean equals(Object other) {
        // Two configs with the same layout but different variable values compare equal.
        if (this != other) {
            if (other instanceof BindingConfig) {
                BindingConfig config = (BindingConfig)other;
                if (this.layoutId == config.layoutId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Returning the layout id keeps the hash consistent with equals.
        return this.layoutId;
    }

    public String toString() {
        return "BindingConfig(layout=" + this.layoutId + ")";
    }
}
