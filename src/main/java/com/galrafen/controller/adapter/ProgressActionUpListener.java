package com.galrafen.controller.adapter;

import com.xw.repo.BubbleSeekBar;

/**
 * Called by SeekBarBindings from the listener's getProgressOnActionUp override.
 */
public interface ProgressActionUpListener {
   void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
}
