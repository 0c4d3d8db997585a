/*
 * Mutable holder of one device's link state: bound and connected flags, a count of connections and
 * an address. Callers change it in place, so any LiveData holding it must be published again after
 * each change. equals and hashCode cover all four fields, so any change alters both.
 */
package com.galrafen.controller.status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatus {
    private boolean bound;
    private boolean connected;
    private int connectNum;
    private String address;

    public DeviceStatus() {
        // Mask 15 selects the default for every argument: false, false, 0 and an empty address
        // string.
        this(false, false, 0, null, 15, null);
    }

    public DeviceStatus(boolean bound, boolean connected, int connectNum, String address) {
        // A null address throws here.
        Intrinsics.checkNotNullParameter(address, "address");
        this.bound = bound;
        this.connected = connected;
        this.connectNum = connectNum;
        this.address = address;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public DeviceStatus(boolean bound, boolean connected, int connectNum, String address, int mask, DefaultConstructorMarker marker) {
        // E.g. mask 8 keeps the given flags and count and replaces only the address. Mask 5 (1 and
        // 4) resets bound and the count.
        this((mask & 1) != 0 ? false : bound, (mask & 2) != 0 ? false : connected, (mask & 4) != 0 ? 0 : connectNum, (mask & 8) != 0 ? "" : address);
    }

    public final void incrementConnectNum() {
        // No upper bound: past Integer.MAX_VALUE the count wraps to a negative number.
        this.connectNum++;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final int getConnectNum() {
        return this.connectNum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceStatus) {
                DeviceStatus deviceStatus = (DeviceStatus) obj;
                if (this.bound == deviceStatus.bound && this.connected == deviceStatus.connected && this.connectNum == deviceStatus.connectNum && Intrinsics.areEqual(this.address, deviceStatus.address)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setBound(boolean bound) {
        this.bound = bound;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public int hashCode() {
        int boundHash = this.bound ? 1 : 0;
        int result = boundHash * 31;
        int connectedHash = this.connected ? 1 : 0;
        // Standard 31-multiplier chain, e.g. bound true, connected false and count 2 give
        // ((31+0)*31+2)*31 = 29853 before the address hash is added.
        int combined = (((result + connectedHash) * 31) + this.connectNum) * 31;
        String address = this.address;
        return combined + (address != null ? address.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels the flags as bind and connect, not by their field names.
        return "DeviceStatus(bind=" + this.bound + ", connect=" + this.connected + ", connectNum=" + this.connectNum + ", address=" + this.address + ")";
    }
}
