package com.galrafen.controller.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.ui.ControllerActivity.ControllerActivityCallbacks;
import com.xw.repo.BubbleSeekBar;

/**
 * Holds the controller panel's buttons, seek bars, labels and logo, plus the callbacks and
 * settings view model variables.
 */
public abstract class ControllerPanelBinding extends ViewDataBinding {
   public final Button eighteenthButton;
   public final Button eighthButton;
   public final Button eleventhButton;
   public final Button fifteenthButton;
   public final Button fifthButton;
   public final TextView fifthLabel;
   public final BubbleSeekBar fifthSeekBar;
   public final Button firstButton;
   public final TextView firstLabel;
   public final BubbleSeekBar firstSeekBar;
   public final TextView footerLabel;
   public final TextView fourthLabel;
   public final BubbleSeekBar fourthSeekBar;
   public final Button fourteenthButton;
   public final Button fourthButton;
   public final ImageView logoImage;
   public final Button ninthButton;
   public final Button seventeenthButton;
   public final TextView seventhLabel;
   public final BubbleSeekBar seventhSeekBar;
   public final Button seventhButton;
   public final Button sixthButton;
   public final TextView sixthLabel;
   public final BubbleSeekBar sixthSeekBar;
   public final Button sixteenthButton;
   public final TextView secondLabel;
   public final BubbleSeekBar secondSeekBar;
   public final Button secondButton;
   public final Button tenthButton;
   public final Button thirdButton;
   public final TextView thirdLabel;
   public final BubbleSeekBar thirdSeekBar;
   public final Button thirteenthButton;
   public final Button twelfthButton;
   protected ControllerActivityCallbacks callbacks;
   protected SettingsViewModel viewModel;

   /**
    * Parameters follow the layout's view order, not the field order. A subclass must pass views in
    * exactly this sequence, because the fields are matched by parameter name. The title views are
    * accepted here but not stored in any field.
    */
   protected ControllerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, TextView firstTitle, BubbleSeekBar firstSeekBar, TextView firstLabel, TextView secondTitle, BubbleSeekBar secondSeekBar, TextView secondLabel, TextView thirdTitle, BubbleSeekBar thirdSeekBar, TextView thirdLabel, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, Button eighthButton, TextView fourthTitle, BubbleSeekBar fourthSeekBar, TextView fourthLabel, Button ninthButton, Button tenthButton, Button eleventhButton, Button twelfthButton, Button thirteenthButton, Button fourteenthButton, Button fifteenthButton, TextView fifthTitle, BubbleSeekBar fifthSeekBar, TextView fifthLabel, Button sixteenthButton, Button seventeenthButton, TextView sixthTitle, BubbleSeekBar sixthSeekBar, TextView sixthLabel, TextView seventhTitle, BubbleSeekBar seventhSeekBar, TextView seventhLabel, ImageView logoImage, Button eighteenthButton, TextView footerLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.firstButton = firstButton;
      this.firstLabel = firstLabel;
      this.firstSeekBar = firstSeekBar;
      this.secondLabel = secondLabel;
      this.secondSeekBar = secondSeekBar;
      this.thirdLabel = thirdLabel;
      this.thirdSeekBar = thirdSeekBar;
      this.fourthLabel = fourthLabel;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.fourthButton = fourthButton;
      this.fifthButton = fifthButton;
      this.sixthButton = sixthButton;
      this.seventhButton = seventhButton;
      this.eighthButton = eighthButton;
      this.fifthLabel = fifthLabel;
      this.fourthSeekBar = fourthSeekBar;
      this.sixthLabel = sixthLabel;
      this.ninthButton = ninthButton;
      this.tenthButton = tenthButton;
      this.eleventhButton = eleventhButton;
      this.twelfthButton = twelfthButton;
      this.thirteenthButton = thirteenthButton;
      this.fourteenthButton = fourteenthButton;
      this.fifteenthButton = fifteenthButton;
      this.seventhLabel = seventhLabel;
      this.fifthSeekBar = fifthSeekBar;
      this.sixteenthButton = sixteenthButton;
      this.seventeenthButton = seventeenthButton;
      this.sixthSeekBar = sixthSeekBar;
      this.seventhSeekBar = seventhSeekBar;
      this.logoImage = logoImage;
      this.eighteenthButton = eighteenthButton;
      this.footerLabel = footerLabel;
   }
}
