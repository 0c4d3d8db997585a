// Stand-in for the androidx data binding runtime (not served by the package registries): only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayDeque;

public abstract class ViewDataBinding {
    private final View root;
    private final LiveData<?>[] liveDataSlots;
    private final Observer<Object>[] slotObservers;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindScheduled;

    public static class IncludedLayouts {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataSlots = new LiveData<?>[localFieldCount];
        this.slotObservers = new Observer[localFieldCount];
    }

    /**
     * Leaves includes unused, so included layouts get no bindings of their own, whereas the
     * library binds each one into its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        ArrayDeque<View> pending = new ArrayDeque<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            View view = pending.poll();
            Object tag = view.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                bindings[0] = view;
            } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
            } else if (viewsWithIds != null && viewsWithIds.indexOfKey(view.getId()) >= 0) {
                bindings[viewsWithIds.get(view.getId())] = view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    pending.add(group.getChildAt(i));
                }
            }
        }
        return bindings;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /**
     * Posts to the main looper at once and ignores the lifecycle owner's state. The library waits
     * for the next frame and holds the rebind while the owner is not started.
     */
    protected void requestRebind() {
        if (!rebindScheduled) {
            rebindScheduled = true;
            new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
        }
    }

    public void executePendingBindings() {
        rebindScheduled = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void notifyPropertyChanged(int fieldId) {
        // Nothing observes the bindings' properties in this app, so there is nothing to notify.
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> old = liveDataSlots[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null && slotObservers[localFieldId] != null) {
            old.removeObserver(slotObservers[localFieldId]);
        }
        liveDataSlots[localFieldId] = observable;
        if (lifecycleOwner != null && observable != null) {
            observable.observe(lifecycleOwner, observerFor(localFieldId));
        }
        return true;
    }

    /**
     * Observes under the new owner without detaching from an earlier one and adds no start
     * listener, both of which the library does.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        for (int i = 0; i < liveDataSlots.length; i++) {
            if (owner != null && liveDataSlots[i] != null) {
                liveDataSlots[i].observe(owner, observerFor(i));
            }
        }
    }

    private Observer<Object> observerFor(int localFieldId) {
        if (slotObservers[localFieldId] == null) {
            slotObservers[localFieldId] = value -> {
                if (onFieldChange(localFieldId, liveDataSlots[localFieldId], 0)) {
                    requestRebind();
                }
            };
        }
        return slotObservers[localFieldId];
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);
}
