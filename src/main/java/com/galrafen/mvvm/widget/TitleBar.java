/*
 * A toolbar that can show its title centered in an extra single-line text view, ellipsized at the
 * end, instead of at the usual title position. Construction reads gravity, title text appearance
 * and text color from the toolbar styleable. setTitle then routes to the centered view when
 * gravity is CENTER and to the standard title otherwise. The centered view is created on first use
 * with the appearance and color read at construction. It is attached when a non-empty title is set
 * and detached when the title is cleared.
 */
package com.galrafen.mvvm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galrafen.mvvm.ResourceIds;
import com.galrafen.mvvm.TitleBarStyleable;

public final class TitleBar extends Toolbar {
    private CharSequence centerTitle;
    private int titleGravity;
    private int titleTextAppearance;
    private ColorStateList titleTextColor;
    private final Lazy<AppCompatTextView> centerTextViewLazy;

    private final void addViewWithParams(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Missing params get wrap-content params with the given gravity. Params this toolbar
        // accepts are used as they are and keep their own gravity. Any other kind is converted and
        // given the gravity.
        Toolbar.LayoutParams toolbarLayoutParams = params == null ? this.createDefaultLayoutParams(gravity) : (!this.checkLayoutParams(params) ? this.toToolbarLayoutParams(params, gravity) : (Toolbar.LayoutParams) params);
        this.addView(view, toolbarLayoutParams);
    }

    private final Toolbar.LayoutParams createDefaultLayoutParams(int gravity) {
        return new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
    }

    private final Toolbar.LayoutParams toToolbarLayoutParams(ViewGroup.LayoutParams params, int gravity) {
        Toolbar.LayoutParams toolbarLayoutParams;
        // Picks the most specific copy constructor so that margin values carry over into the new
        // params.
        if (params instanceof Toolbar.LayoutParams)
            toolbarLayoutParams = new Toolbar.LayoutParams((Toolbar.LayoutParams) params);
        else if (params instanceof ActionBar.LayoutParams)
            toolbarLayoutParams = new Toolbar.LayoutParams((ActionBar.LayoutParams) params);
        else if (params instanceof MarginLayoutParams)
            toolbarLayoutParams = new Toolbar.LayoutParams((MarginLayoutParams) params);
        else
            toolbarLayoutParams = new Toolbar.LayoutParams(params);

        toolbarLayoutParams.gravity = gravity;
        return toolbarLayoutParams;
    }

    @SuppressLint({"CustomViewStyleable"})
    private final void readStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, TitleBarStyleable.titleBarAttrs, defStyleAttr, 0);

        // A missing appearance yields 0, which the center view treats as unset; a missing color
        // yields null.
        this.titleTextAppearance = typedArray.getResourceId(TitleBarStyleable.titleTextAppearanceIndex, 0);
        this.titleTextColor = typedArray.getColorStateList(TitleBarStyleable.titleTextColorIndex);
        // Gravity falls back to the START value set just before this call.
        this.titleGravity = typedArray.getInteger(TitleBarStyleable.gravityIndex, this.titleGravity);
        typedArray.recycle();
    }

    private final AppCompatTextView getCenterTextView() {
        return this.centerTextViewLazy.getValue();
    }

    public final void addCenterView(View view) {
        this.addViewWithParams(view, Gravity.CENTER);
    }

    public final CharSequence getCenterTitle() {
        return this.centerTitle;
    }

    public final int getTitleGravity() {
        return this.titleGravity;
    }

    public final void setCenterTitle(int resId) {
        this.setCenterTitle(this.getContext().getString(resId));
    }

    public final void setCenterTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            // Checking the parent keeps the view from being added twice across repeated calls.
            if (this.getCenterTextView().getParent() != this) {
                this.addCenterView(this.getCenterTextView());
            }
        } else if (this.getCenterTextView().getParent() == this) {
            this.removeView(this.getCenterTextView());
        }

        // The text is applied even when it is empty, so the lazy view is created on the first call
        // either way.
        this.getCenterTextView().setText(title);
        this.centerTitle = title;
    }

    public final void setTitleGravity(int gravity) {
        this.titleGravity = gravity;
    }

    public void setTitle(CharSequence title) {
        // Only the exact CENTER value routes here; a gravity such as CENTER_HORIZONTAL alone goes
        // to the standard title.
        if (this.titleGravity == Gravity.CENTER) {
            this.setCenterTitle(title);
        } else {
            super.setTitle(title);
        }

    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The initializer reads the appearance and color fields when first invoked, which is after
        // readStyledAttributes has filled them.
        this.centerTextViewLazy = LazyKt.lazy(new Function0<AppCompatTextView>() {
            public final AppCompatTextView invoke() {
                AppCompatTextView centerTextView = new AppCompatTextView(context);
                centerTextView.setSingleLine();
                centerTextView.setEllipsize(TextUtils.TruncateAt.END);
                if (TitleBar.this.titleTextAppearance != 0) {
                    centerTextView.setTextAppearance(context, TitleBar.this.titleTextAppearance);
                }

                if (TitleBar.this.titleTextColor != null) {
                    centerTextView.setTextColor(TitleBar.this.titleTextColor);
                }

                return centerTextView;
            }
        });
        // START is set before attributes are read because it serves as the fallback for the
        // gravity attribute.
        this.titleGravity = Gravity.START;
        this.readStyledAttributes(attrs, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, the two-argument constructor passes mask 4, so attrs is kept and
        // defStyleAttr becomes the toolbar style attribute.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? ResourceIds.defaultStyleId : defStyleAttr);
    }


    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);

    }
}
