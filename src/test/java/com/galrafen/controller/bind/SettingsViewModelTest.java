/*
 * Checks SettingsViewModel under Robolectric against its seven settings. Setters ignore values
 * past each setting's bounds, and steps move by one while stopping at those bounds. Ready turns
 * true only once all seven hold values. The tests also cover how minutes split into duration text
 * and how the status LiveData combines the bound, connected and address inputs. Helpers set, step
 * and assert all seven settings at once, in one fixed order.
 */
package com.galrafen.controller.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.galrafen.controller.status.DeviceStatus;

import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {

    private final SettingsViewModel model = new SettingsViewModel();

    /**
     * After the bound is set, the out-of-range call must leave it in place, e.g. sessions 0 then
     * -1 stays 0, and 100 then 101 stays 100.
     */
    private static void assertRange(MutableLiveData<Integer> value, IntConsumer setter, int min, int max) {
        setter.accept(min);
        setter.accept(min - 1);
        assertEquals(Integer.valueOf(min), value.getValue());
        setter.accept(max);
        setter.accept(max + 1);
        assertEquals(Integer.valueOf(max), value.getValue());
    }

    private void setAll(int sessions, int laps, int speed, int level, int duration, int distance, int threshold) {
        model.setSessions(sessions);
        model.setLaps(laps);
        model.setSpeed(speed);
        model.setLevel(level);
        model.setDuration(duration);
        model.setDistance(distance);
        model.setThreshold(threshold);
    }

    private void assertAll(int sessions, int laps, int speed, int level, int duration, int distance, int threshold) {
        assertEquals(Integer.valueOf(sessions), model.getSessions().getValue());
        assertEquals(Integer.valueOf(laps), model.getLaps().getValue());
        assertEquals(Integer.valueOf(speed), model.getSpeed().getValue());
        assertEquals(Integer.valueOf(level), model.getLevel().getValue());
        assertEquals(Integer.valueOf(duration), model.getDuration().getValue());
        assertEquals(Integer.valueOf(distance), model.getDistance().getValue());
        assertEquals(Integer.valueOf(threshold), model.getThreshold().getValue());
    }

    private void stepAll(boolean up) {
        if (up) {
            model.incrementSessions();
            model.incrementLaps();
            model.incrementSpeed();
            model.incrementLevel();
            model.incrementDuration();
            model.incrementDistance();
            model.incrementThreshold();
        } else {
            model.decrementSessions();
            model.decrementLaps();
            model.decrementSpeed();
            model.decrementLevel();
            model.decrementDuration();
            model.decrementDistance();
            model.decrementThreshold();
        }
    }

    @Test
    public void settersIgnoreValuesPastTheirBounds() {
        assertRange(model.getSessions(), model::setSessions, 0, 100);
        assertRange(model.getLaps(), model::setLaps, 0, 100);
        assertRange(model.getSpeed(), model::setSpeed, 0, 100);
        assertRange(model.getLevel(), model::setLevel, 0, 4);
        assertRange(model.getDuration(), model::setDuration, 0, 500);
        assertRange(model.getDistance(), model::setDistance, 0, 5000);
        // Threshold's lower bound is 2 rather than 0, and level's upper bound is 4.
        assertRange(model.getThreshold(), model::setThreshold, 2, 500);
    }

    @Test
    public void stepsMoveOneAndStopAtTheBounds() {
        // On a fresh model only level starts at 0, so stepping leaves the null settings null,
        // while level goes 0 to 1 and back to 0.
        stepAll(true);
        stepAll(false);
        assertNull(model.getSessions().getValue());
        assertNull(model.getDistance().getValue());
        assertNull(model.getThreshold().getValue());
        assertEquals(Integer.valueOf(0), model.getLevel().getValue());

        // At the upper bounds an increment changes nothing, and a decrement lowers each setting by
        // one.
        setAll(100, 100, 100, 4, 500, 5000, 500);
        stepAll(true);
        assertAll(100, 100, 100, 4, 500, 5000, 500);
        stepAll(false);
        assertAll(99, 99, 99, 3, 499, 4999, 499);

        // At the lower bounds, with threshold at 2, a decrement changes nothing, and an increment
        // raises each by one.
        setAll(0, 0, 0, 0, 0, 0, 2);
        stepAll(false);
        assertAll(0, 0, 0, 0, 0, 0, 2);
        stepAll(true);
        assertAll(1, 1, 1, 1, 1, 1, 3);
    }

    @Test
    public void readyOnceAllSevenHaveValues() {
        assertEquals(Integer.valueOf(0), model.getLevel().getValue());
        model.setSessions(1);
        model.setLaps(2);
        model.setSpeed(3);
        model.setDuration(4);
        model.setDistance(5);
        // Threshold 1 is below its minimum of 2 and is ignored, so one setting is still null and
        // ready stays false.
        model.setThreshold(1);
        assertFalse(model.getReady().getValue());
        // Level starts at 0, so this sixth setter call completes all seven values.
        model.setThreshold(6);
        assertTrue(model.getReady().getValue());
    }

    @Test
    public void durationTextSplitsMinutesIntoDaysHoursMinutes() {
        // 1530 minutes = 1440 (one day) + 60 (one hour) + 30, hence 1d 1h 30min.
        model.updateDurationText(1530);
        assertEquals("1d 1h 30min", model.getDurationText().getValue());
    }

    @Test
    public void statusFollowsConnectionBindingAndAddress() {
        // A one-element array lets the observer lambda change the count.
        int[] published = {0};
        model.getStatus().observeForever(status -> published[0]++);
        // The baseline absorbs any value delivered when the observer was attached.
        int before = published[0];
        model.setBound(true);
        model.setConnected(true);
        model.setConnected(true);
        model.setConnected(false);
        model.getAddress().setValue("AA:BB:CC:DD:EE:FF");

        DeviceStatus status = model.getStatus().getValue();
        assertTrue(status.isBound());
        assertFalse(status.isConnected());
        // The connect count is 2, one for each setConnected(true) call including the repeat, and
        // the later false does not lower it.
        assertEquals(2, status.getConnectNum());
        assertEquals("AA:BB:CC:DD:EE:FF", status.getAddress());
        // Each of the five calls publishes a new status, even the repeated setConnected(true).
        assertEquals(before + 5, published[0]);
    }
}
