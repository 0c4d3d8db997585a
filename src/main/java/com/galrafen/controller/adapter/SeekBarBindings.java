/*
 * Turns a BubbleSeekBar's single change listener into three separate optional callbacks: progress
 * changing, finger lifted, and final value. bindProgressListeners installs one anonymous listener
 * that forwards each event to its matching callback, so any mix of the three can be bound.
 */
package com.galrafen.controller.adapter;

import com.xw.repo.BubbleSeekBar;

public final class SeekBarBindings {
   // Installs one progress listener that forwards to whichever callbacks are given; clears it when none are.
   public static final void bindProgressListeners(BubbleSeekBar view, final ProgressChangeListener changeListener, final ProgressActionUpListener actionUpListener, final ProgressFinishListener finishListener) {
      if (changeListener != null || finishListener != null || actionUpListener != null) {
         // Each method checks its own callback for null. With only a change callback given, the
         // action-up and final events are still received but dropped.
         view.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
               if (actionUpListener != null) {
                  actionUpListener.onProgressActionUp(bubbleSeekBar, progress, progressFloat);
               }

            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
               if (changeListener != null) {
                  changeListener.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
               }

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
               if (finishListener != null) {
                  finishListener.onProgressFinished(bubbleSeekBar, progress, progressFloat, fromUser);
               }

            }
         });
      } else {
         view.setOnProgressChangedListener(null);
      }
   }
}
