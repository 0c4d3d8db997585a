/*
 * Keeps a control panel of seven value rows (seek bar, label, minus and plus buttons each), a
 * status logo, a footer and four action buttons in step with a SettingsViewModel and a
 * ControllerActivityCallbacks. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits, re-registers the
 * LiveData it reads and writes only the views whose bits are set. Minus and plus clicks return
 * through onItemClick to the view model. The other four buttons and every seek bar's action-up
 * event reach the controller through two small wrapper listeners.
 */
package com.galrafen.controller.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.galrafen.controller.R;
import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.click.ItemClickListener;
import com.galrafen.controller.status.DeviceStatus;
import com.galrafen.controller.ui.ControllerActivity.ControllerActivityCallbacks;
import com.xw.repo.BubbleSeekBar;

// Binds the controller panel layout to the settings view model and routes button clicks to it.
public class ControllerPanelBindingImpl extends ControllerPanelBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No included layouts are bound here, so mapBindings receives null for the includes argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 35 to 41 of the bindings array, for views located by id. The
     * constructor casts every one of these slots to TextView, so each id listed here must name a
     * TextView in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, by mapBindings in the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelWidthTop, 35);
        sViewsWithIds.put(R.id.labelWidthBottom, 36);
        sViewsWithIds.put(R.id.barPreset, 37);
        sViewsWithIds.put(R.id.barLabel, 38);
        sViewsWithIds.put(R.id.barBarLabel, 39);
        sViewsWithIds.put(R.id.courtPreset, 40);
        sViewsWithIds.put(R.id.courtBarLabel, 41);
    }
    /**
     * Created on the first pass that has a controller and reused on later passes. wrap swaps the
     * controller inside it, so seek bars already holding this object follow the newest controller.
     */
    private SeekBarListener mSeekBarListener;
    /**
     * Cached the same way as mSeekBarListener and shared by the bind, send, connect and language
     * buttons, so one wrap call retargets all four at once.
     */
    private PresenterClickListener mPresenterClickListener;

    /**
     * The root ConstraintLayout from slot 0. No value is bound to it, and only its tag is cleared
     * in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Bits 0x1-0x200 mark the observed LiveData fields, 0x400 the view model,
    // 0x800 the controller and 0x1000 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Collects the views under root into a 42-slot array that the private constructor then unpacks
     * into typed fields.
     */
    public ControllerPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ControllerPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData observer slots that executeBindings fills through
        // updateLiveDataRegistration, numbered 0 to 9. The casts pass each slot's view to the base
        // class in the order its constructor takes them. Moving a slot index here assigns the
        // wrong view to a field, or throws ClassCastException when the types differ.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (com.xw.repo.BubbleSeekBar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (com.xw.repo.BubbleSeekBar) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (com.xw.repo.BubbleSeekBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[41]
            , (com.xw.repo.BubbleSeekBar) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[40]
            , (com.xw.repo.BubbleSeekBar) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (com.xw.repo.BubbleSeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (com.xw.repo.BubbleSeekBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Once each bound view has been captured into its field, its tag is reset to null.
        this.bindButton.setTag(null);
        this.durationSeekBar.setTag(null);
        this.durationLabel.setTag(null);
        this.distanceSeekBar.setTag(null);
        this.distanceLabel.setTag(null);
        this.speedSeekBar.setTag(null);
        this.speedLabel.setTag(null);
        // Slot 0 is the root layout, kept in this class rather than in the base class because
        // nothing in the base class refers to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.durationPlusButton.setTag(null);
        this.distancePlusButton.setTag(null);
        this.speedPlusButton.setTag(null);
        this.levelPlusButton.setTag(null);
        this.thresholdPlusButton.setTag(null);
        this.sessionsPlusButton.setTag(null);
        this.lapsPlusButton.setTag(null);
        this.levelSeekBar.setTag(null);
        this.levelLabel.setTag(null);
        this.durationMinusButton.setTag(null);
        this.distanceMinusButton.setTag(null);
        this.speedMinusButton.setTag(null);
        this.levelMinusButton.setTag(null);
        this.thresholdMinusButton.setTag(null);
        this.sessionsMinusButton.setTag(null);
        this.lapsMinusButton.setTag(null);
        this.thresholdSeekBar.setTag(null);
        this.thresholdLabel.setTag(null);
        this.sendButton.setTag(null);
        this.connectButton.setTag(null);
        this.sessionsSeekBar.setTag(null);
        this.sessionsLabel.setTag(null);
        this.lapsSeekBar.setTag(null);
        this.lapsLabel.setTag(null);
        this.logoImage.setTag(null);
        this.languageButton.setTag(null);
        this.footerLabel.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mClickListener2 = new ItemClickListener(this, 2);
        mClickListener9 = new ItemClickListener(this, 9);
        mClickListener1 = new ItemClickListener(this, 1);
        mClickListener13 = new ItemClickListener(this, 13);
        mClickListener8 = new ItemClickListener(this, 8);
        mClickListener14 = new ItemClickListener(this, 14);
        mClickListener7 = new ItemClickListener(this, 7);
        mClickListener11 = new ItemClickListener(this, 11);
        mClickListener6 = new ItemClickListener(this, 6);
        mClickListener12 = new ItemClickListener(this, 12);
        mClickListener5 = new ItemClickListener(this, 5);
        mClickListener4 = new ItemClickListener(this, 4);
        mClickListener10 = new ItemClickListener(this, 10);
        mClickListener3 = new ItemClickListener(this, 3);
        // Leaves only the full-rebind bit 0x1000 set. The first executeBindings pass therefore
        // reads every LiveData, installs all listeners and fills every view.
        markAllDirty();
    }

    /**
     * Status is observed in slot 1 and maps to bit 0x2, which refreshes only the logo drawable.
     * Like every handler below, it treats only fieldId 0 as a change. Any other id returns false,
     * leaves the flags untouched and triggers no rebind.
     */
    private boolean onChangeViewModelStatus(MediatorLiveData<DeviceStatus> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * ready maps to bit 0x10, which drives only the enabled state of the seek bars and buttons.
     */
    private boolean onChangeViewModelReady(MutableLiveData<Boolean> viewModelReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Duration, slot 9, maps to bit 0x200, which refreshes durationSeekBar and durationLabel but
     * not the footer.
     */
    private boolean onChangeViewModelDuration(MutableLiveData<Integer> viewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Distance, slot 0, maps to bit 0x1, which refreshes distanceSeekBar and distanceLabel.
     */
    private boolean onChangeViewModelDistance(MutableLiveData<Integer> viewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Speed, slot 7, maps to bit 0x80, which refreshes speedSeekBar and speedLabel.
     */
    private boolean onChangeViewModelSpeed(MutableLiveData<Integer> viewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Level, slot 2, maps to bit 0x4, which refreshes levelSeekBar and the plain-number
     * levelLabel.
     */
    private boolean onChangeViewModelLevel(MutableLiveData<Integer> viewModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Threshold, slot 8, maps to bit 0x100, which refreshes thresholdSeekBar and thresholdLabel.
     */
    private boolean onChangeViewModelThreshold(MutableLiveData<Integer> viewModelThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sessions, slot 6, maps to bit 0x40, which refreshes sessionsSeekBar and sessionsLabel.
     */
    private boolean onChangeViewModelSessions(MutableLiveData<Integer> viewModelSessions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Laps, slot 3, maps to bit 0x8, which refreshes lapsSeekBar and lapsLabel.
     */
    private boolean onChangeViewModelLaps(MutableLiveData<Integer> viewModelLaps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * durationText is a separate LiveData from duration. Its bit 0x20 refreshes only footerLabel,
     * so a duration change alone leaves the footer as it was.
     */
    private boolean onChangeViewModelDurationText(MutableLiveData<String> viewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for id 4, the view model, and id 3, the controller. Any other id is
     * reported as not set, and no rebind is requested.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else if (3 == variableId) {
            setController((ControllerActivityCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces every pending bit with 0x1000 instead of adding to them. Nothing is lost, because
     * 0x1000 is part of every mask that executeBindings tests, so every view group is written on
     * the next pass.
     */
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }
    /**
     * Stores into the callbacks field and sets bit 0x800. That bit lies outside the 0x17ff mask,
     * so a controller change alone re-installs the controller listeners without re-reading any
     * LiveData.
     */
    public void setController(ControllerActivityCallbacks Controller) {
        this.callbacks = Controller;
        synchronized(this) {
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x400, which is in each value block's mask. The next pass therefore reads every
     * LiveData of the new view model and moves all ten observer slots to it. The minus and plus
     * listeners are left as they are.
     */
    public void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View childView) {
        // Source ids, as installed on a full rebind: 1/2 sessions, 3/4 laps, 5/6 speed, 7/8
        // duration, 9/10 distance, 11/12 threshold, 13/14 level, each minus then plus. A click is
        // dropped when there is no view model, and an unknown source id does nothing.
        switch(sourceId) {
            // Fired from sessionsMinusButton. If the view model then changes sessions, slot 6 sets
            // bit 0x40 and the next pass redraws the sessions row.
            case 1: {
                // viewModel.decrementSessions()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The field was copied into a local first, so the null test and the call use the
                // same reference even if setViewModel replaces the field in between. The same
                // pattern repeats in every case below.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementSessions();
                }
                break;
            }
            // Fired from sessionsPlusButton, the counterpart of case 1.
            case 2: {
                // viewModel.incrementSessions()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementSessions();
                }
                break;
            }
            // Fired from lapsMinusButton. A resulting laps change comes back through slot 3 and
            // bit 0x8.
            case 3: {
                // viewModel.decrementLaps()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementLaps();
                }
                break;
            }
            // Fired from lapsPlusButton, the counterpart of case 3.
            case 4: {
                // viewModel.incrementLaps()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementLaps();
                }
                break;
            }
            // Fired from speedMinusButton. A resulting speed change comes back through slot 7 and
            // bit 0x80.
            case 5: {
                // viewModel.decrementSpeed()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementSpeed();
                }
                break;
            }
            // Fired from speedPlusButton, the counterpart of case 5.
            case 6: {
                // viewModel.incrementSpeed()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementSpeed();
                }
                break;
            }
            // Fired from durationMinusButton. A resulting duration change comes back through slot
            // 9 and bit 0x200. The footer updates only if durationText changes as well.
            case 7: {
                // viewModel.decrementDuration()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementDuration();
                }
                break;
            }
            // Fired from durationPlusButton, the counterpart of case 7.
            case 8: {
                // viewModel.incrementDuration()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementDuration();
                }
                break;
            }
            // Fired from distanceMinusButton. A resulting distance change comes back through slot
            // 0 and bit 0x1.
            case 9: {
                // viewModel.decrementDistance()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementDistance();
                }
                break;
            }
            // Fired from distancePlusButton, the counterpart of case 9.
            case 10: {
                // viewModel.incrementDistance()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementDistance();
                }
                break;
            }
            // Fired from thresholdMinusButton. A resulting threshold change comes back through
            // slot 8 and bit 0x100.
            case 11: {
                // viewModel.decrementThreshold()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementThreshold();
                }
                break;
            }
            // Fired from thresholdPlusButton, the counterpart of case 11.
            case 12: {
                // viewModel.incrementThreshold()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementThreshold();
                }
                break;
            }
            // Fired from levelMinusButton. A resulting level change comes back through slot 2 and
            // bit 0x4.
            case 13: {
                // viewModel.decrementLevel()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.decrementLevel();
                }
                break;
            }
            // Fired from levelPlusButton, the counterpart of case 13.
            case 14: {
                // viewModel.incrementLevel()
                com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementLevel();
                }
                break;
            }
        }
    }
    /**
     * Applies every pending change to the views. Each view group is updated only when the bits it
     * depends on are set. A change to level alone (0x4) touches only levelSeekBar and
     * levelLabel. Bit 0x1000 or 0x400 refreshes every view group that depends on the view model.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs then sets fresh bits and causes another pass, instead of being wiped at the
        // end of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works against one view model
        // and one controller even if a setter runs meanwhile.
        com.galrafen.controller.bind.SettingsViewModel viewModel = this.viewModel;
        ControllerActivityCallbacks Controller = callbacks;
        // These defaults only matter for skipped blocks, and those values are never written out,
        // because each view write below is gated by the same mask as the block that computes its
        // value.
        java.lang.Integer viewModelDistanceValue = null;
        boolean viewModelDistanceNotNull = false;
        int distanceValue = 0;
        android.graphics.drawable.Drawable statusDrawable = null;
        java.lang.String javaLangStringViewModelLevel = null;
        int levelValue = 0;
        java.lang.Integer viewModelLapsValue = null;
        boolean viewModelLapsNotNull = false;
        int lapsValue = 0;
        boolean viewModelEnabled = false;
        java.lang.String footerLabelText = null;
        java.lang.Integer viewModelSessionsValue = null;
        boolean viewModelSessionsNotNull = false;
        int sessionsValue = 0;
        java.lang.Integer viewModelSpeedValue = null;
        boolean viewModelSpeedNotNull = false;
        int speedValue = 0;
        java.lang.Integer viewModelThresholdValue = null;
        boolean viewModelThresholdNotNull = false;
        int thresholdValue = 0;
        java.lang.Integer viewModelDurationValue = null;
        boolean viewModelDurationNotNull = false;
        int durationValue = 0;


        // 0x17ff covers the ten field bits, 0x400 and 0x1000 but not the controller bit 0x800. A
        // change of controller alone therefore skips every LiveData read.
        if (((dirtyFlags & 0x17ffL) != 0)) {


            // Runs on a full rebind (0x1000), a new view model (0x400) or a distance change
            // (0x1). A null value leaves distanceSeekBar at 0 and the label formatted with 0.
            if (((dirtyFlags & 0x1401L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelDistance = null;
                if (viewModel != null) {
                    // read viewModel.distance
                    viewModelDistance = viewModel.getDistance();
                }
                // The registration is made even when there is no view model and the source is
                // null. This replaces whatever was registered in slot 0, so the previous view
                // model's distance stops marking this binding dirty.
                updateLiveDataRegistration(0, viewModelDistance);


                if (viewModelDistance != null) {
                    // read viewModel.distance.getValue()
                    viewModelDistanceValue = viewModelDistance.getValue();
                }


                // safeUnbox turns a null Integer into 0. The seek bar gets 0 while the NotNull
                // flag still records that the value was missing, which the label logic below
                // relies on.
                distanceValue = ViewDataBinding.safeUnbox(viewModelDistanceValue);
                viewModelDistanceNotNull = (viewModelDistanceValue) != (null);
                // Bits from 0x2000 upward are set only on the local dirtyFlags copy and are never
                // stored back into mDirtyFlags. Each pair records whether one value was null or
                // non-null in this pass, for example 0x400000 for a non-null distance and
                // 0x200000 for a null one. The label blocks further down read these bits.
                if((dirtyFlags & 0x1401L) != 0) {
                    if(viewModelDistanceNotNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }


            // Mask 0x1402 means a full rebind, a new view model or a status change.
            if (((dirtyFlags & 0x1402L) != 0)) {
                androidx.lifecycle.LiveData<DeviceStatus> viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Slot 1 must stay in step with case 1 of onFieldChange, which casts the observed
                // object to MediatorLiveData.
                updateLiveDataRegistration(1, viewModelStatus);


                DeviceStatus viewModelStatusValue = null;
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusValue = viewModelStatus.getValue();
                }
                // Stays false unless both the LiveData and its current value exist and the value
                // reports a connection.
                boolean viewModelStatusIsConnected = false;
                if (viewModelStatusValue != null) {
                    // read viewModel.status.getValue().isConnected()
                    viewModelStatusIsConnected = viewModelStatusValue.isConnected();
                }
                if((dirtyFlags & 0x1402L) != 0) {
                    if(viewModelStatusIsConnected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A null status, or a status value that is null, counts as not connected and
                // shows the second drawable.
                statusDrawable = viewModelStatusIsConnected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), R.drawable.logo_connected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), R.drawable.logo_disconnected);
            }


            // Mask 0x1404 means a full rebind, a new view model or a level change.
            if (((dirtyFlags & 0x1404L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLevel = null;
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                }
                // Slot 2 routes level changes to onChangeViewModelLevel.
                updateLiveDataRegistration(2, viewModelLevel);


                java.lang.Integer viewModelLevelValue = null;
                if (viewModelLevel != null) {
                    // read viewModel.level.getValue()
                    viewModelLevelValue = viewModelLevel.getValue();
                }
                levelValue = ViewDataBinding.safeUnbox(viewModelLevelValue);
                // Unlike the other labels, levelLabel gets the plain number with no format
                // string. A null level leaves its text null rather than showing 0, while
                // levelSeekBar still goes to 0.
                if (viewModelLevelValue != null) {
                    javaLangStringViewModelLevel = viewModelLevelValue.toString();
                }
            }


            // Mask 0x1408 means a full rebind, a new view model or a laps change.
            if (((dirtyFlags & 0x1408L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelLaps = null;
                if (viewModel != null) {
                    // read viewModel.laps
                    viewModelLaps = viewModel.getLaps();
                }
                // Slot 3 routes laps changes to onChangeViewModelLaps.
                updateLiveDataRegistration(3, viewModelLaps);


                if (viewModelLaps != null) {
                    // read viewModel.laps.getValue()
                    viewModelLapsValue = viewModelLaps.getValue();
                }


                lapsValue = ViewDataBinding.safeUnbox(viewModelLapsValue);
                viewModelLapsNotNull = (viewModelLapsValue) != (null);
                if((dirtyFlags & 0x1408L) != 0) {
                    if(viewModelLapsNotNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }


            // Mask 0x1410 means a full rebind, a new view model or a ready change. The ready value
            // feeds only viewModelEnabled and is shown in no label.
            if (((dirtyFlags & 0x1410L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReady = null;
                if (viewModel != null) {
                    // read viewModel.ready
                    viewModelReady = viewModel.getReady();
                }
                // Slot 4 routes ready changes to onChangeViewModelReady.
                updateLiveDataRegistration(4, viewModelReady);
                java.lang.Boolean viewModelReadyValue = null;
                if (viewModelReady != null) {
                    viewModelReadyValue = viewModelReady.getValue();
                }
                // safeUnbox maps a null Boolean to false, so an unset ready value keeps the
                // controls disabled.
                viewModelEnabled = ViewDataBinding.safeUnbox(viewModelReadyValue);
            }


            // Mask 0x1420 means a full rebind, a new view model or a durationText change.
            if (((dirtyFlags & 0x1420L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelDurationText = null;
                if (viewModel != null) {
                    // read viewModel.durationText
                    viewModelDurationText = viewModel.getDurationText();
                }
                updateLiveDataRegistration(5, viewModelDurationText);


                java.lang.String viewModelDurationTextValue = null;
                if (viewModelDurationText != null) {
                    // read viewModel.durationText.getValue()
                    viewModelDurationTextValue = viewModelDurationText.getValue();
                }
                // The durationText value goes into the footer_run_time format as it is, even when
                // null. Unlike the number labels, there is no 0 fallback.
                footerLabelText = footerLabel.getResources().getString(R.string.footer_run_time, viewModelDurationTextValue);
            }


            // Mask 0x1440 means a full rebind, a new view model or a sessions change.
            if (((dirtyFlags & 0x1440L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelSessions = null;
                if (viewModel != null) {
                    // read viewModel.sessions
                    viewModelSessions = viewModel.getSessions();
                }
                // Slot 6 routes sessions changes to onChangeViewModelSessions.
                updateLiveDataRegistration(6, viewModelSessions);


                if (viewModelSessions != null) {
                    // read viewModel.sessions.getValue()
                    viewModelSessionsValue = viewModelSessions.getValue();
                }


                viewModelSessionsNotNull = (viewModelSessionsValue) != (null);
                sessionsValue = ViewDataBinding.safeUnbox(viewModelSessionsValue);
                if((dirtyFlags & 0x1440L) != 0) {
                    if(viewModelSessionsNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }


            // Mask 0x1480 means a full rebind, a new view model or a speed change.
            if (((dirtyFlags & 0x1480L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelSpeed = null;
                if (viewModel != null) {
                    // read viewModel.speed
                    viewModelSpeed = viewModel.getSpeed();
                }
                // Slot 7 routes speed changes to onChangeViewModelSpeed.
                updateLiveDataRegistration(7, viewModelSpeed);


                if (viewModelSpeed != null) {
                    // read viewModel.speed.getValue()
                    viewModelSpeedValue = viewModelSpeed.getValue();
                }


                speedValue = ViewDataBinding.safeUnbox(viewModelSpeedValue);
                viewModelSpeedNotNull = (viewModelSpeedValue) != (null);
                if((dirtyFlags & 0x1480L) != 0) {
                    if(viewModelSpeedNotNull) {
                            // Speed uses 0x4000 and 0x2000, the lowest of the local
                            // present-or-missing pairs, just above the full-rebind bit.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }


            // Mask 0x1500 means a full rebind, a new view model or a threshold change.
            if (((dirtyFlags & 0x1500L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelThreshold = null;
                if (viewModel != null) {
                    // read viewModel.threshold
                    viewModelThreshold = viewModel.getThreshold();
                }
                // Slot 8 routes threshold changes to onChangeViewModelThreshold.
                updateLiveDataRegistration(8, viewModelThreshold);


                if (viewModelThreshold != null) {
                    // read viewModel.threshold.getValue()
                    viewModelThresholdValue = viewModelThreshold.getValue();
                }


                thresholdValue = ViewDataBinding.safeUnbox(viewModelThresholdValue);
                viewModelThresholdNotNull = (viewModelThresholdValue) != (null);
                if((dirtyFlags & 0x1500L) != 0) {
                    if(viewModelThresholdNotNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }


            // Mask 0x1600 means a full rebind, a new view model or a duration change.
            if (((dirtyFlags & 0x1600L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelDuration = null;
                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
                // Slot 9 routes duration changes to onChangeViewModelDuration.
                updateLiveDataRegistration(9, viewModelDuration);


                if (viewModelDuration != null) {
                    // read viewModel.duration.getValue()
                    viewModelDurationValue = viewModelDuration.getValue();
                }


                durationValue = ViewDataBinding.safeUnbox(viewModelDurationValue);
                viewModelDurationNotNull = (viewModelDurationValue) != (null);
                if((dirtyFlags & 0x1600L) != 0) {
                    if(viewModelDurationNotNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        }

        // Handler registrations.
        com.galrafen.controller.binding.ControllerPanelBindingImpl.PresenterClickListener controllerOnClickListener = null;
        // With no controller, null is installed, which clears the click listeners on the bind,
        // send, connect and language buttons, and the action-up listener on every seek bar.
        if ((dirtyFlags & 0x1800L) != 0) {

                if (Controller == null) {
                    controllerOnClickListener = null;
                } else {
                    // The listener object is reused across passes, and only its controller
                    // reference changes.
                    controllerOnClickListener = mPresenterClickListener;
                    if (controllerOnClickListener == null) {
                        controllerOnClickListener = new com.galrafen.controller.binding.ControllerPanelBindingImpl.PresenterClickListener();
                        mPresenterClickListener = controllerOnClickListener;
                    }
                    // Because Controller is non-null on this branch, wrap hands back the same
                    // cached instance.
                    controllerOnClickListener = controllerOnClickListener.wrap(Controller);
                }
        }
        com.galrafen.controller.binding.ControllerPanelBindingImpl.SeekBarListener controllerOnProgressActionUp = null;
        // Uses the same mask as the click listener block, so click and action-up handlers always
        // change together.
        if ((dirtyFlags & 0x1800L) != 0) {

                if (Controller == null) {
                    controllerOnProgressActionUp = null;
                } else {
                    controllerOnProgressActionUp = mSeekBarListener;
                    if (controllerOnProgressActionUp == null) {
                        controllerOnProgressActionUp = new com.galrafen.controller.binding.ControllerPanelBindingImpl.SeekBarListener();
                        mSeekBarListener = controllerOnProgressActionUp;
                    }
                    // As with the click listener, the cached object is returned with its
                    // controller replaced.
                    controllerOnProgressActionUp = controllerOnProgressActionUp.wrap(Controller);
                }
        }
        java.lang.String sessionsLabelValueText = null;
        // Each formatted label string is built only when its "value present" bit was set earlier
        // in this pass. Example: sessions changes to 3, so mDirtyFlags gets 0x40, the 0x1440
        // block runs and adds 0x40000, and here the sessions label text is formatted with 3.
        if ((dirtyFlags & 0x40000L) != 0) {

                // sessionsLabel and lapsLabel use the same format string and differ only in the
                // value: sessions here, laps below.
                sessionsLabelValueText = sessionsLabel.getResources().getString(R.string.count_value, viewModelSessionsValue);
        }
        java.lang.String thresholdLabelValueText = null;
        // The threshold label uses its own threshold_value format, filled only when the threshold
        // value was present.
        if ((dirtyFlags & 0x4000000L) != 0) {

                thresholdLabelValueText = thresholdLabel.getResources().getString(R.string.threshold_value, viewModelThresholdValue);
        }
        java.lang.String lapsLabelValueText = null;
        if ((dirtyFlags & 0x100000L) != 0) {

                lapsLabelValueText = lapsLabel.getResources().getString(R.string.count_value, viewModelLapsValue);
        }
        java.lang.String durationLabelValueText = null;
        // Built from viewModelDurationValue, the number, not from durationText, which only the
        // footer uses.
        if ((dirtyFlags & 0x1000000L) != 0) {

                durationLabelValueText = durationLabel.getResources().getString(R.string.duration_value, viewModelDurationValue);
        }
        java.lang.String speedLabelValueText = null;
        if ((dirtyFlags & 0x4000L) != 0) {

                speedLabelValueText = speedLabel.getResources().getString(R.string.speed_value, viewModelSpeedValue);
        }
        java.lang.String distanceLabelValueText = null;
        // Example: distance becomes 250. Bit 0x1 runs the 0x1401 block, 0x400000 is added, and
        // distance_value is formatted with 250 here while distanceSeekBar gets 250 further down.
        if ((dirtyFlags & 0x400000L) != 0) {

                distanceLabelValueText = distanceLabel.getResources().getString(R.string.distance_value, viewModelDistanceValue);
        }
        // A missing value is shown as 0.
        java.lang.String speedLabelText = null;
        if ((dirtyFlags & 0x1480L) != 0) {

                // Example: the speed value is null. The 0x1480 block adds 0x2000 instead of
                // 0x4000, speedLabelValueText stays null, and this picks speed_value formatted
                // with 0.
                speedLabelText = (viewModelSpeedNotNull) ? speedLabelValueText : speedLabel.getResources().getString(R.string.speed_value, 0);
        }
        java.lang.String sessionsLabelText = null;
        if ((dirtyFlags & 0x1440L) != 0) {

                sessionsLabelText = (viewModelSessionsNotNull) ? sessionsLabelValueText : sessionsLabel.getResources().getString(R.string.count_value, 0);
        }
        java.lang.String lapsLabelText = null;
        if ((dirtyFlags & 0x1408L) != 0) {

                lapsLabelText = (viewModelLapsNotNull) ? lapsLabelValueText : lapsLabel.getResources().getString(R.string.count_value, 0);
        }
        java.lang.String distanceLabelText = null;
        if ((dirtyFlags & 0x1401L) != 0) {

                // Both branches use distance_value, so a present value and a missing one differ
                // only in the number filled in.
                distanceLabelText = (viewModelDistanceNotNull) ? distanceLabelValueText : distanceLabel.getResources().getString(R.string.distance_value, 0);
        }
        java.lang.String durationLabelText = null;
        if ((dirtyFlags & 0x1600L) != 0) {

                durationLabelText = (viewModelDurationNotNull) ? durationLabelValueText : durationLabel.getResources().getString(R.string.duration_value, 0);
        }
        java.lang.String thresholdLabelText = null;
        if ((dirtyFlags & 0x1500L) != 0) {

                thresholdLabelText = (viewModelThresholdNotNull) ? thresholdLabelValueText : thresholdLabel.getResources().getString(R.string.threshold_value, 0);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // The bind, send, connect and language buttons report to the controller. The minus
            // and plus buttons report to the view model through onItemClick.
            this.bindButton.setOnClickListener(controllerOnClickListener);
            // Every seek bar gets the same action-up listener. The second and fourth arguments are
            // null in all seven calls here.
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.durationSeekBar, null, controllerOnProgressActionUp, null);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.distanceSeekBar, null, controllerOnProgressActionUp, null);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.speedSeekBar, null, controllerOnProgressActionUp, null);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.levelSeekBar, null, controllerOnProgressActionUp, null);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.thresholdSeekBar, null, controllerOnProgressActionUp, null);
            this.sendButton.setOnClickListener(controllerOnClickListener);
            this.connectButton.setOnClickListener(controllerOnClickListener);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.sessionsSeekBar, null, controllerOnProgressActionUp, null);
            com.galrafen.controller.adapter.SeekBarBindings.bindProgressListeners(this.lapsSeekBar, null, controllerOnProgressActionUp, null);
            this.languageButton.setOnClickListener(controllerOnClickListener);
        }
        // A null or false ready value unboxes to false and disables the seven seek bars and the
        // minus and plus buttons. The bind, send, connect and language buttons are never disabled
        // here.
        if ((dirtyFlags & 0x1410L) != 0) {

            // All twenty-one controls in this block receive the same flag, so the panel is enabled
            // or disabled as a whole.
            this.durationSeekBar.setEnabled(viewModelEnabled);
            this.distanceSeekBar.setEnabled(viewModelEnabled);
            this.speedSeekBar.setEnabled(viewModelEnabled);
            this.durationPlusButton.setEnabled(viewModelEnabled);
            this.distancePlusButton.setEnabled(viewModelEnabled);
            this.speedPlusButton.setEnabled(viewModelEnabled);
            this.levelPlusButton.setEnabled(viewModelEnabled);
            this.thresholdPlusButton.setEnabled(viewModelEnabled);
            this.sessionsPlusButton.setEnabled(viewModelEnabled);
            this.lapsPlusButton.setEnabled(viewModelEnabled);
            this.levelSeekBar.setEnabled(viewModelEnabled);
            this.durationMinusButton.setEnabled(viewModelEnabled);
            this.distanceMinusButton.setEnabled(viewModelEnabled);
            this.speedMinusButton.setEnabled(viewModelEnabled);
            this.levelMinusButton.setEnabled(viewModelEnabled);
            this.thresholdMinusButton.setEnabled(viewModelEnabled);
            this.sessionsMinusButton.setEnabled(viewModelEnabled);
            this.lapsMinusButton.setEnabled(viewModelEnabled);
            this.thresholdSeekBar.setEnabled(viewModelEnabled);
            this.sessionsSeekBar.setEnabled(viewModelEnabled);
            this.lapsSeekBar.setEnabled(viewModelEnabled);
        }
        // Each seek bar and its label are written from values computed in the same block, so
        // within one pass the bar and its text show the same number.
        if ((dirtyFlags & 0x1600L) != 0) {

            this.durationSeekBar.setProgress(durationValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationLabel, durationLabelText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // distanceValue is 0 when the value was missing, matching the 0 in the fallback label
            // text.
            this.distanceSeekBar.setProgress(distanceValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceLabel, distanceLabelText);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            this.speedSeekBar.setProgress(speedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedLabel, speedLabelText);
        }
        // These listeners are final and fixed to source ids, and they read viewModel only when a
        // click happens. They are therefore installed only on a full rebind. A new view model
        // takes effect without re-registering them.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Plus buttons take the even source ids and minus buttons the odd ones.
            this.durationPlusButton.setOnClickListener(mClickListener8);
            this.distancePlusButton.setOnClickListener(mClickListener10);
            this.speedPlusButton.setOnClickListener(mClickListener6);
            this.levelPlusButton.setOnClickListener(mClickListener14);
            this.thresholdPlusButton.setOnClickListener(mClickListener12);
            this.sessionsPlusButton.setOnClickListener(mClickListener2);
            this.lapsPlusButton.setOnClickListener(mClickListener4);
            this.durationMinusButton.setOnClickListener(mClickListener7);
            this.distanceMinusButton.setOnClickListener(mClickListener9);
            this.speedMinusButton.setOnClickListener(mClickListener5);
            this.levelMinusButton.setOnClickListener(mClickListener13);
            this.thresholdMinusButton.setOnClickListener(mClickListener11);
            this.sessionsMinusButton.setOnClickListener(mClickListener1);
            this.lapsMinusButton.setOnClickListener(mClickListener3);
        }
        // Unlike the other rows, levelLabel may be set to null text here when level has no value.
        if ((dirtyFlags & 0x1404L) != 0) {

            this.levelSeekBar.setProgress(levelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelLabel, javaLangStringViewModelLevel);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            this.thresholdSeekBar.setProgress(thresholdValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thresholdLabel, thresholdLabelText);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            this.sessionsSeekBar.setProgress(sessionsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionsLabel, sessionsLabelText);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            this.lapsSeekBar.setProgress(lapsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapsLabel, lapsLabelText);
        }
        // Runs on status changes and on every new view model, picking the drawable computed in the
        // status block.
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoImage, statusDrawable);
        }
        // The footer is refreshed only on durationText changes, a new view model or a full rebind.
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, footerLabelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads only mDirtyFlags. The higher bits that executeBindings adds to its local copy
        // never reach this field, so they cannot keep this method returning true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * localFieldId must equal the slot index passed to updateLiveDataRegistration in the rebind
     * pass. The slots are: 0 distance, 1 status, 2 level, 3 laps, 4 ready,
     * 5 durationText, 6 sessions, 7 speed, 8 threshold, 9 duration. Renumbering one
     * side without the other marks the wrong views dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts expect status to be a MediatorLiveData at run time and the other nine objects
        // to be MutableLiveData. A slot number outside 0 to 9 returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDistance((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelStatus((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelLevel((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelLaps((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelReady((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelDurationText((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSessions((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelSpeed((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelThreshold((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelDuration((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Adapts the seek bars' action-up callback to the controller. It holds no state except the
     * controller last passed to wrap.
     */
    public static class SeekBarListener implements com.galrafen.controller.adapter.ProgressActionUpListener{
        private ControllerActivityCallbacks controller;
        /**
         * Returns this when the controller is non-null, and null otherwise, so executeBindings
         * installs no listener rather than one with a null target.
         */
        public SeekBarListener wrap(ControllerActivityCallbacks Controller) {
            this.controller = Controller;
            return Controller == null ? null : this;
        }
        @Override
        public void onProgressActionUp(com.xw.repo.BubbleSeekBar arg0, int arg1, float arg2) {
            // Forwards the seek bar and both numbers unchanged to whatever controller the latest
            // wrap stored.
            this.controller.onProgressActionUp(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards clicks on the bind, send, connect and language buttons to the controller's onClick.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private ControllerActivityCallbacks controller;
        /**
         * Returns this when the controller is non-null, and null otherwise. A null result clears
         * the four buttons' click listeners.
         */
        public PresenterClickListener wrap(ControllerActivityCallbacks Controller) {
            this.controller = Controller;
            return Controller == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the controller must tell the four buttons apart
            // by the view it receives.
            this.controller.onClick(arg0);
        }
    }
    /**
     * Assigned once in the constructor. The number in each name is the source id its
     * ItemClickListener carries. For example, mClickListener8 carries id 8 and is installed on
     * durationPlusButton.
     */
    private  final android.view.View.OnClickListener mClickListener2;
    private  final android.view.View.OnClickListener mClickListener9;
    private  final android.view.View.OnClickListener mClickListener1;
    private  final android.view.View.OnClickListener mClickListener13;
    private  final android.view.View.OnClickListener mClickListener8;
    private  final android.view.View.OnClickListener mClickListener14;
    private  final android.view.View.OnClickListener mClickListener7;
    private  final android.view.View.OnClickListener mClickListener11;
    private  final android.view.View.OnClickListener mClickListener6;
    private  final android.view.View.OnClickListener mClickListener12;
    private  final android.view.View.OnClickListener mClickListener5;
    private  final android.view.View.OnClickListener mClickListener4;
    private  final android.view.View.OnClickListener mClickListener10;
    private  final android.view.View.OnClickListener mClickListener3;
}
