/*
 * Arranges children in rows from the start edge, moving a child to a new row when it would cross
 * the end padding, unless single-line mode is set. onMeasure walks the visible children with this
 * wrapping to find the widest extent and the bottom of the last child, then resolves both against
 * the measure specs. onLayout repeats the walk to place each child, counting rows and tagging each
 * child with its zero-based row index for getRowIndex. itemSpacing separates children within a row
 * and lineSpacing separates rows.
 */
package com.google.android.material.internal;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public class FlowLayout extends ViewGroup {
   /**
    * When true, no child wraps, so all visible children share one row even past the end padding.
    */
   private boolean singleLine;
   private int lineSpacing;
   private int itemSpacing;
   /**
    * Set by onLayout only; onMeasure does not update it.
    */
   private int rowCount;

   public FlowLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.singleLine = false;
      this.loadFromAttributes(context, attrs);
   }

   // Resolves a measured dimension against the mode of its measure spec.
   private static int getMeasuredDimension(int size, int mode, int childrenEdge) {
      // Example: content 300 under AT_MOST 250 gives 250, under EXACTLY 250 gives 250, and under
      // UNSPECIFIED gives 300.
      switch(mode) {
      case MeasureSpec.AT_MOST:
         return Math.min(childrenEdge, size);
      case MeasureSpec.EXACTLY:
         return size;
      case MeasureSpec.UNSPECIFIED:
      default:
         return childrenEdge;
      }
   }

   private void loadFromAttributes(Context context, AttributeSet attrs) {
      // Reads with no default style; either spacing falls back to 0 px when absent, and the
      // TypedArray is recycled after use.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
      this.lineSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
      this.itemSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
      array.recycle();
   }

   public int getRowIndex(View view) {
      // -1 covers gone children, children not yet laid out and any tag that is not an Integer.
      Object tag = view.getTag(R.id.row_index_key);
      return tag instanceof Integer ? (Integer)tag : -1;
   }

   public boolean isSingleLine() {
      return this.singleLine;
   }

   protected int getItemSpacing() {
      return this.itemSpacing;
   }

   protected int getLineSpacing() {
      return this.lineSpacing;
   }

   protected int getRowCount() {
      return this.rowCount;
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (this.getChildCount() == 0) {
         this.rowCount = 0;
      } else {
         this.rowCount = 1;
         // In RTL the right padding is the start, so positions are computed from the start edge
         // and mirrored just before layout.
         boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
         int paddingStart;
         if (isRtl) {
            paddingStart = this.getPaddingRight();
         } else {
            paddingStart = this.getPaddingLeft();
         }

         int paddingEnd;
         if (isRtl) {
            paddingEnd = this.getPaddingLeft();
         } else {
            paddingEnd = this.getPaddingRight();
         }

         // End boundary measured from the start edge: this view's width minus the end padding.
         int maxChildEnd = right - left - paddingEnd;
         int childStart = paddingStart;
         // childBottom holds the bottom of the last placed child; a new row starts lineSpacing
         // below it, not below the row's tallest child.
         int childBottom = this.getPaddingTop();
         int childTop = childBottom;

         for(int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            // Gone children take no space and are tagged with row -1.
            if (child.getVisibility() == View.GONE) {
               child.setTag(R.id.row_index_key, -1);
            } else {
               int startMargin;
               int endMargin;
               if (child.getLayoutParams() instanceof MarginLayoutParams) {
                  MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
                  startMargin = MarginLayoutParamsCompat.getMarginStart(params);
                  endMargin = MarginLayoutParamsCompat.getMarginEnd(params);
               } else {
                  endMargin = 0;
                  startMargin = 0;
               }

               int childEnd = childStart + startMargin + child.getMeasuredWidth();
               // Example: width 300 and end padding 10 give a boundary of 290; a 100 px child
               // starting at 200 ends at 300, so it moves to a new row at the start padding.
               if (!this.singleLine && childEnd > maxChildEnd) {
                  childTop = this.lineSpacing + childBottom;
                  childStart = paddingStart;
                  ++this.rowCount;
               }

               // Zero-based: children on the first row get 0.
               child.setTag(R.id.row_index_key, this.rowCount - 1);
               int childLeft = childStart + startMargin;
               int childRight = childLeft + child.getMeasuredWidth();
               childBottom = childTop + child.getMeasuredHeight();
               // Example: boundary 290, childStart 10, no margin, width 100: the LTR span 10 to
               // 110 becomes 180 to 280.
               if (isRtl) {
                  childLeft = maxChildEnd - childRight;
                  childRight = maxChildEnd - childStart - startMargin;
               }

               child.layout(childLeft, childTop, childRight, childBottom);
               // The next child starts after both margins, this child's width and itemSpacing.
               childStart += startMargin + endMargin + child.getMeasuredWidth() + this.itemSpacing;
            }
         }

      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      // An UNSPECIFIED width gives an unbounded row, so children effectively never wrap.
      int maxWidth = widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY ? Integer.MAX_VALUE : width;

      int childLeft = this.getPaddingLeft();
      int childTop = this.getPaddingTop();
      int childBottom = childTop;
      int maxChildRight = 0;
      int maxRight = maxWidth - this.getPaddingRight();

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if (child.getVisibility() != View.GONE) {
            // measureChild derives each child's spec from this view's specs less its padding.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int leftMargin;
            int rightMargin;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
               MarginLayoutParams params = (MarginLayoutParams)child.getLayoutParams();
               leftMargin = params.leftMargin;
               rightMargin = params.rightMargin;
            } else {
               leftMargin = 0;
               rightMargin = 0;
            }

            // Same wrap test as onLayout, but using left and right margins instead of start and
            // end.
            if (childLeft + leftMargin + child.getMeasuredWidth() > maxRight && !this.isSingleLine()) {
               childLeft = this.getPaddingLeft();
               childTop = this.lineSpacing + childBottom;
            }

            int childRight = childLeft + leftMargin + child.getMeasuredWidth();
            childBottom = childTop + child.getMeasuredHeight();
            // Right margins are excluded here, so the widest extent counts only the last child's
            // right margin, added below.
            if (childRight > maxChildRight) {
               maxChildRight = childRight;
            }

            childLeft += leftMargin + rightMargin + child.getMeasuredWidth() + this.itemSpacing;
            if (i == this.getChildCount() - 1) {
               maxChildRight += rightMargin;
            }
         }
      }

      // Example: a last child bottom of 120 plus bottom padding 8 gives 128 before the height spec
      // is applied.
      int measuredWidth = maxChildRight + this.getPaddingRight();
      int measuredHeight = childBottom + this.getPaddingBottom();
      this.setMeasuredDimension(getMeasuredDimension(width, widthMode, measuredWidth), getMeasuredDimension(height, heightMode, measuredHeight));
   }

   protected void setItemSpacing(int itemSpacing) {
      this.itemSpacing = itemSpacing;
   }

   protected void setLineSpacing(int lineSpacing) {
      this.lineSpacing = lineSpacing;
   }

   /**
    * Takes effect on the next measure and layout; this setter does not request one.
    */
   public void setSingleLine(boolean singleLine) {
      this.singleLine = singleLine;
   }
}
