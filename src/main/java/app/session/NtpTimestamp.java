/*
 * Wraps a 64-bit NTP timestamp, high 32 bits seconds and low 32 bits a binary fraction of a
 * second. It converts to Unix milliseconds, compares by raw value and prints as hex.
 */
package app.session;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {

    public final long value;
    public SimpleDateFormat formatter;

    public NtpTimestamp(long value) {
        this.value = value;
    }

    public final static long ntpToMillis(long ntpTimestamp) {
        long seconds = ntpTimestamp >>> 32 & 0xffffffffL;
        // The most significant bit selects the NTP era base (1900 or 2036)
        long timestamp = (0x80000000L & seconds) == 0L ? 2085978496000L : -2208988800000L;

        long m;
        // The fraction is scaled by 2^32; for example, 0x80000000 gives round(1000 * 0.5) = 500
        // ms.
        m = Math.round(1000.0 * (ntpTimestamp & 0xffffffffL) / 4.294967296E9);
        // Example: seconds 0x80000000 has the top bit set, so the base -2208988800000 plus
        // 2147483648000 gives -61505152000 ms.
        return timestamp + seconds * 1000L + m;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NtpTimestamp)) {
            return false;
        }
        NtpTimestamp otherval = (NtpTimestamp) object;
        return (otherval.value == this.value);
    }

    @Override
    public final int hashCode() {
        return (int) (this.value ^ (this.value >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder();
        // Both halves print as zero-padded 8-digit hex, so value 0x0000000100000002 gives
        // 00000001.00000002.
        long seconds = this.value >>> 32 & 0xffffffffL;
        String secondsString = Long.toHexString(seconds);
        for (int i = secondsString.length(); i < 8; i++)
            buf.append('0');
        buf.append(secondsString);
        buf.append('.');
        long fraction = this.value & 0xffffffffL;
        String fractionString = Long.toHexString(fraction);
        for (int i = fractionString.length(); i < 8; i++)
            buf.append('0');
        buf.append(fractionString);
        return buf.toString();
    }

    @Override
    public final int compareTo(Object obj) {
        // An argument that is not an NtpTimestamp throws ClassCastException.
        final NtpTimestamp other = (NtpTimestamp) obj;
        return Long.compare(value, other.value);
    }
}
