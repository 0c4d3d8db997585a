/*
 * Holds the settings panel's views for data binding. There are seven settings (duration, distance,
 * speed, level, threshold, sessions, laps), each with a BubbleSeekBar, a value label, and plus and
 * minus buttons. The panel also has bind, connect, send and language buttons, a logo and a footer
 * label. The protected callbacks and viewModel fields are the layout variables; nothing here
 * assigns them, so a subclass's setters must. The constructor only copies views into final fields,
 * so every field is fixed once the binding is built.
 */
package com.galrafen.controller.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.ui.ControllerActivity.ControllerActivityCallbacks;
import com.xw.repo.BubbleSeekBar;

public abstract class ControllerPanelBinding extends ViewDataBinding {
   public final Button languageButton;
   public final Button lapsPlusButton;
   public final Button speedMinusButton;
   public final Button lapsMinusButton;
   public final Button levelPlusButton;
   public final TextView thresholdLabel;
   /**
    * Each setting's seek bar is paired with the label of the same prefix, for example
    * thresholdSeekBar with thresholdLabel.
    */
   public final BubbleSeekBar thresholdSeekBar;
   public final Button bindButton;
   public final TextView durationLabel;
   public final BubbleSeekBar durationSeekBar;
   public final TextView footerLabel;
   public final TextView levelLabel;
   public final BubbleSeekBar levelSeekBar;
   public final Button sessionsMinusButton;
   public final Button speedPlusButton;
   public final ImageView logoImage;
   public final Button durationMinusButton;
   public final Button connectButton;
   public final TextView lapsLabel;
   public final BubbleSeekBar lapsSeekBar;
   public final Button sessionsPlusButton;
   public final Button thresholdPlusButton;
   public final TextView sessionsLabel;
   public final BubbleSeekBar sessionsSeekBar;
   public final Button sendButton;
   public final TextView distanceLabel;
   public final BubbleSeekBar distanceSeekBar;
   public final Button durationPlusButton;
   public final Button distanceMinusButton;
   public final Button distancePlusButton;
   public final TextView speedLabel;
   public final BubbleSeekBar speedSeekBar;
   public final Button thresholdMinusButton;
   public final Button levelMinusButton;
   /**
    * Target for the panel's button actions. It stays null until a subclass sets it.
    */
   protected ControllerActivityCallbacks callbacks;
   /**
    * Also starts null, so code reading it must allow for that before a view model is bound.
    */
   protected SettingsViewModel viewModel;

   /**
    * Views are matched by position only, and many neighbouring parameters share a type. Passing
    * two Buttons or two BubbleSeekBars in swapped order still compiles but wires the wrong
    * control, so keep this order in step with the subclass call.
    */
   protected ControllerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bindButton, TextView durationTitle, BubbleSeekBar durationSeekBar, TextView durationLabel, TextView distanceTitle, BubbleSeekBar distanceSeekBar, TextView distanceLabel, TextView speedTitle, BubbleSeekBar speedSeekBar, TextView speedLabel, Button durationPlusButton, Button distancePlusButton, Button speedPlusButton, Button levelPlusButton, Button thresholdPlusButton, Button sessionsPlusButton, Button lapsPlusButton, TextView levelTitle, BubbleSeekBar levelSeekBar, TextView levelLabel, Button durationMinusButton, Button distanceMinusButton, Button speedMinusButton, Button levelMinusButton, Button thresholdMinusButton, Button sessionsMinusButton, Button lapsMinusButton, TextView thresholdTitle, BubbleSeekBar thresholdSeekBar, TextView thresholdLabel, Button sendButton, Button connectButton, TextView sessionsTitle, BubbleSeekBar sessionsSeekBar, TextView sessionsLabel, TextView lapsTitle, BubbleSeekBar lapsSeekBar, TextView lapsLabel, ImageView logoImage, Button languageButton, TextView footerLabel) {
      // The local field count is passed straight through; it sizes the base class's table of
      // observed fields.
      super(_bindingComponent, _root, _localFieldCount);
      // The assignments follow no set order, but each final field must be assigned exactly once
      // here or the class does not compile.
      this.bindButton = bindButton;
      this.durationLabel = durationLabel;
      this.durationSeekBar = durationSeekBar;
      this.distanceLabel = distanceLabel;
      this.distanceSeekBar = distanceSeekBar;
      this.speedLabel = speedLabel;
      this.speedSeekBar = speedSeekBar;
      this.levelLabel = levelLabel;
      this.durationPlusButton = durationPlusButton;
      this.distancePlusButton = distancePlusButton;
      this.speedPlusButton = speedPlusButton;
      this.levelPlusButton = levelPlusButton;
      this.thresholdPlusButton = thresholdPlusButton;
      this.sessionsPlusButton = sessionsPlusButton;
      this.lapsPlusButton = lapsPlusButton;
      this.thresholdLabel = thresholdLabel;
      this.levelSeekBar = levelSeekBar;
      this.sessionsLabel = sessionsLabel;
      this.durationMinusButton = durationMinusButton;
      this.distanceMinusButton = distanceMinusButton;
      this.speedMinusButton = speedMinusButton;
      this.levelMinusButton = levelMinusButton;
      this.thresholdMinusButton = thresholdMinusButton;
      this.sessionsMinusButton = sessionsMinusButton;
      this.lapsMinusButton = lapsMinusButton;
      this.lapsLabel = lapsLabel;
      this.thresholdSeekBar = thresholdSeekBar;
      this.sendButton = sendButton;
      this.connectButton = connectButton;
      this.sessionsSeekBar = sessionsSeekBar;
      this.lapsSeekBar = lapsSeekBar;
      this.logoImage = logoImage;
      this.languageButton = languageButton;
      this.footerLabel = footerLabel;
   }
}
