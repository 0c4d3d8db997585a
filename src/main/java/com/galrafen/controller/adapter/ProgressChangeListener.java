package com.galrafen.controller.adapter;

import com.xw.repo.BubbleSeekBar;

/**
 * Called by SeekBarBindings from the listener's onProgressChanged override.
 */
public interface ProgressChangeListener {
   void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
}
