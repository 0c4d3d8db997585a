/*
 * Holds a device-settings screen's state as LiveData: the bound address, a DeviceStatus mediator,
 * seven integer settings, a ready flag and a formatted duration text. Each integer goes through
 * its setter, which accepts only a fixed range and then calls checkReady. The increment and
 * decrement helpers step by one through those same setters, so a step out of range is dropped.
 * checkReady only ever sets ready to true. setBound, setConnected and the address observer change
 * the status in place and then publish it again.
 */
package com.galrafen.controller.bind;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.galrafen.controller.AppPrefs;
import com.galrafen.controller.status.DeviceStatus;

public final class SettingsViewModel extends ViewModel {
    /**
     * Also a source of the status mediator, so each value written here is copied into the status
     * address.
     */
    private final MutableLiveData<String> address = new MutableLiveData<>(AppPrefs.instance.getBindDevice());
    private final MediatorLiveData<DeviceStatus> status;
    private final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> duration = new MutableLiveData<>();
    private final MutableLiveData<Integer> distance = new MutableLiveData<>();
    private final MutableLiveData<Integer> speed = new MutableLiveData<>();
    /**
     * Unlike the other settings, level starts with a value, so it already counts toward readiness.
     */
    private final MutableLiveData<Integer> level = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> threshold = new MutableLiveData<>();
    private final MutableLiveData<Integer> sessions = new MutableLiveData<>();
    private final MutableLiveData<Integer> laps = new MutableLiveData<>();
    /**
     * Matches what updateDurationText produces for 10 minutes.
     */
    private final MutableLiveData<String> durationText = new MutableLiveData<>("0d 0h 10min");

    public SettingsViewModel() {
        final MediatorLiveData<DeviceStatus> mediator = new MediatorLiveData<>();
        // Mask 15 sets all four bits, so every argument takes its default: unbound, disconnected,
        // zero connections and an empty address string.
        mediator.setValue(new DeviceStatus(false, false, 0, null, 15, null));
        // The mediator observes the address only while it has active observers; once it does, the
        // current address is passed in at once and fills the status.
        mediator.addSource(this.address, new AddressObserver(mediator));
        this.status = mediator;
    }

    // Marks the settings ready once every value has been received
    private final void checkReady() {
        Boolean isReady = this.ready.getValue();
        Intrinsics.checkNotNull(isReady);
        // Each of the seven settings must hold a value. Because level starts at 0, the other six
        // decide it in practice.
        if (!isReady.booleanValue() && this.sessions.getValue() != null && this.laps.getValue() != null && this.speed.getValue() != null && this.duration.getValue() != null && this.distance.getValue() != null && this.threshold.getValue() != null && this.level.getValue() != null) {
            this.ready.setValue(true);
        }
    }

    /**
     * A setting that was never set is left alone. Otherwise one less goes to setDistance, so at 0
     * the step to -1 is refused and the value stays 0.
     */
    public final void decrementDistance() {
        Number next;
        Integer current = this.distance.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setDistance(next.intValue());
        }
    }

    /**
     * At 0 the step to -1 is refused by setDuration.
     */
    public final void decrementDuration() {
        Number next;
        Integer current = this.duration.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setDuration(next.intValue());
        }
    }

    /**
     * At 0 the step to -1 is refused by setLaps.
     */
    public final void decrementLaps() {
        Number next;
        Integer current = this.laps.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setLaps(next.intValue());
        }
    }

    /**
     * At 0 the step to -1 is refused by setLevel.
     */
    public final void decrementLevel() {
        Number next;
        Integer current = this.level.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setLevel(next.intValue());
        }
    }

    /**
     * At 0 the step to -1 is refused by setSessions.
     */
    public final void decrementSessions() {
        Number next;
        Integer current = this.sessions.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setSessions(next.intValue());
        }
    }

    /**
     * At 0 the step to -1 is refused by setSpeed.
     */
    public final void decrementSpeed() {
        Number next;
        Integer current = this.speed.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setSpeed(next.intValue());
        }
    }

    /**
     * The lowest accepted threshold is 2, so from 2 the step to 1 is refused.
     */
    public final void decrementThreshold() {
        Number next;
        Integer current = this.threshold.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() - 1);
        } else {
            next = null;
        }
        if (next != null) {
            setThreshold(next.intValue());
        }
    }

    /**
     * At 5000 the step to 5001 is out of range and the value stays at 5000.
     */
    public final void incrementDistance() {
        Number next;
        Integer current = this.distance.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setDistance(next.intValue());
        }
    }

    /**
     * At 500 the step to 501 is refused.
     */
    public final void incrementDuration() {
        Number next;
        Integer current = this.duration.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setDuration(next.intValue());
        }
    }

    /**
     * At 100 the step to 101 is refused.
     */
    public final void incrementLaps() {
        Number next;
        Integer current = this.laps.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setLaps(next.intValue());
        }
    }

    /**
     * At 4 the step to 5 is refused, so level stays within 0 to 4.
     */
    public final void incrementLevel() {
        Number next;
        Integer current = this.level.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setLevel(next.intValue());
        }
    }

    /**
     * At 100 the step to 101 is refused.
     */
    public final void incrementSessions() {
        Number next;
        Integer current = this.sessions.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setSessions(next.intValue());
        }
    }

    /**
     * At 100 the step to 101 is refused.
     */
    public final void incrementSpeed() {
        Number next;
        Integer current = this.speed.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setSpeed(next.intValue());
        }
    }

    /**
     * At 500 the step to 501 is refused.
     */
    public final void incrementThreshold() {
        Number next;
        Integer current = this.threshold.getValue();
        if (current != null) {
            next = Integer.valueOf(current.intValue() + 1);
        } else {
            next = null;
        }
        if (next != null) {
            setThreshold(next.intValue());
        }
    }

    public final MutableLiveData<String> getAddress() {
        return this.address;
    }

    public final MediatorLiveData<DeviceStatus> getStatus() {
        return this.status;
    }

    public final MutableLiveData<Boolean> getReady() {
        return this.ready;
    }

    public final MutableLiveData<Integer> getDuration() {
        return this.duration;
    }

    public final MutableLiveData<Integer> getDistance() {
        return this.distance;
    }

    public final MutableLiveData<Integer> getSpeed() {
        return this.speed;
    }

    public final MutableLiveData<Integer> getLevel() {
        return this.level;
    }

    public final MutableLiveData<Integer> getThreshold() {
        return this.threshold;
    }

    public final MutableLiveData<Integer> getSessions() {
        return this.sessions;
    }

    public final MutableLiveData<Integer> getLaps() {
        return this.laps;
    }

    public final MutableLiveData<String> getDurationText() {
        return this.durationText;
    }

    /**
     * Changes the shared status in place, then sets the same object again so observers are told.
     */
    public final void setBound(boolean bound) {
        DeviceStatus deviceStatus = this.status.getValue();
        if (deviceStatus != null) {
            deviceStatus.setBound(bound);
        }
        this.status.setValue(this.status.getValue());
    }

    public final void setConnected(boolean connected) {
        DeviceStatus deviceStatus = this.status.getValue();
        if (deviceStatus != null) {
            deviceStatus.setConnected(connected);
        }
        // Each call with true adds one to the count, even when the status was already connected; a
        // call with false leaves the count alone.
        if (connected) {
            DeviceStatus currentStatus = this.status.getValue();
            if (currentStatus != null) {
                currentStatus.incrementConnectNum();
            }
        }
        this.status.setValue(this.status.getValue());
    }

    /**
     * A value outside 0 to 5000 is dropped silently: it is neither stored nor checked for
     * readiness.
     */
    public final void setDistance(int value) {
        if (value >= 0 && 5000 >= value) {
            this.distance.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 0 to 500. A value outside that range is dropped without notice.
     */
    public final void setDuration(int value) {
        if (value >= 0 && 500 >= value) {
            this.duration.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 0 to 100.
     */
    public final void setLaps(int value) {
        if (value >= 0 && 100 >= value) {
            this.laps.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 0 to 4.
     */
    public final void setLevel(int value) {
        if (value >= 0 && 4 >= value) {
            this.level.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 0 to 100.
     */
    public final void setSessions(int value) {
        if (value >= 0 && 100 >= value) {
            this.sessions.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 0 to 100.
     */
    public final void setSpeed(int value) {
        if (value >= 0 && 100 >= value) {
            this.speed.setValue(value);
            checkReady();
        }
    }

    /**
     * Accepts 2 to 500, so 0 and 1 are refused here, unlike the other settings.
     */
    public final void setThreshold(int value) {
        if (2 <= value && 500 >= value) {
            this.threshold.setValue(value);
            checkReady();
        }
    }

    // Splits a count of minutes into days, hours and minutes
    public final void updateDurationText(int totalMinutes) {
        // A day has 1440 minutes. E.g. 1505 gives days 1 and rest 65, so hours 1 and minutes 5,
        // which yields "1d 1h 5min". Java division truncates toward zero, so -70 gives "0d -1h
        // -10min".
        int days = totalMinutes / 1440;
        int rest = totalMinutes % 1440;
        int hours = rest / 60;
        int minutes = rest % 60;
        this.durationText.setValue(days + "d " + hours + "h " + minutes + "min");
    }
}
