package com.galrafen.controller.adapter;

import com.xw.repo.BubbleSeekBar;

/**
 * Called by SeekBarBindings from the listener's getProgressOnFinally override.
 */
public interface ProgressFinishListener {
   void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
}
