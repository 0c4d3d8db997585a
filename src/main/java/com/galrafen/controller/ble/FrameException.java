/*
 * Checked error that stops handling of a received frame; the code passed in is not stored.
 */
package com.galrafen.controller.ble;

public class FrameException extends Exception {
    public FrameException(int errorCode) {
    }
}
