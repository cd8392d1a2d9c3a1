/*
 * requestSync asks the server once on the ThreadPool. On an answer it records the server's
 * transmit time with the wall and elapsed clocks, sets state 3 and stores the three values, which
 * now() then reads. Any failure, including a 5 second timeout, is only printed and leaves the
 * earlier state and values.
 */
package util;

import android.content.Context;
import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import app.session.NtpTimestamp;
import app.session.ThreadPool;

/**
 * Server time from an SNTP server. A sync point (server time, wall time and elapsed time of the
 * answer) is kept and stored; now() is the server time moved on by the elapsed time since. The
 * server is the one the "ntp.host" setting names; without it no sync is made and now() is the
 * device clock.
 */
public final class TimeSync {
    public static final TimeSync instance = new TimeSync();

    /** 0 never synced, 1 offset restored, 2 stored point no longer matches the clock, 3 synced. */
    public volatile int state;
    public volatile long serverTime;
    public volatile long syncWallTime;
    public volatile long syncElapsedTime;
    public volatile long offset;
    public volatile long dayValue;

    public static long now() {
        TimeSync ts = instance;
        if (ts.state == 3) {
            // Elapsed realtime does not move when the device clock is changed. Example: serverTime
            // 1,000,000 taken at elapsed 50,000 gives 1,030,000 when elapsed reads 80,000.
            return ts.serverTime + SystemClock.elapsedRealtime() - ts.syncElapsedTime;
        }
        return System.currentTimeMillis();
    }

    public void requestSync(Context context) {
        final String host = System.getProperty("ntp.host");
        if (host == null || host.isEmpty()) {
            return;
        }
        ThreadPool.submit(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(5000);
                byte[] request = new byte[48];
                request[0] = 0x1B; // version 3, client mode
                InetAddress address = InetAddress.getByName(host);
                // Port 123 is the NTP port, and the request is the 48-byte packet the protocol
                // expects.
                socket.send(new DatagramPacket(request, request.length, address, 123));
                DatagramPacket answer = new DatagramPacket(new byte[48], 48);
                socket.receive(answer);
                // The server's transmit timestamp sits in bytes 40 to 47 of the answer;
                // NtpTimestamp does the conversion to milliseconds.
                long transmit = ByteBuffer.wrap(answer.getData(), 40, 8).getLong();
                serverTime = NtpTimestamp.ntpToMillis(transmit);
                syncWallTime = System.currentTimeMillis();
                syncElapsedTime = SystemClock.elapsedRealtime();
                state = 3;
                KeyValueStore.putLong(serverTime, "eiGadKO9");
                KeyValueStore.putLong(syncWallTime, "BezGHPEp");
                KeyValueStore.putLong(syncElapsedTime, "Sgm2xtSL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
