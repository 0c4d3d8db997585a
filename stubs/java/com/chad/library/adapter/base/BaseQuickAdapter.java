// Stand-in for BaseRecyclerViewAdapterHelper (not served by the package registries): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setNewInstance(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void convert(VH holder, T item);

    @SuppressWarnings("deprecation")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        VH holder = createHolder(view);
        // The listener is attached to every row and checked at click time, so one set after the
        // rows exist still gets clicks. The library attaches it only if a listener is already set
        // when the holder is made.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }

    @SuppressWarnings("unchecked")
    private VH createHolder(View view) {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class)) {
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            type = raw.getGenericSuperclass();
        }
        Type holderType = ((ParameterizedType) type).getActualTypeArguments()[1];
        Class<?> holderClass = holderType instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) holderType).getRawType() : (Class<?>) holderType;
        // Needs a public constructor that takes only a View, and throws when there is none. The
        // library also builds inner-class holders and falls back to a plain BaseViewHolder.
        try {
            return (VH) holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }
}
