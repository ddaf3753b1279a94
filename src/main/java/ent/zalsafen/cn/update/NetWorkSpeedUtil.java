package ent.zalsafen.cn.update;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Download speed of this app: bytes received since the previous call divided by the time
 * between the calls, e.g. "256.0KB/s".
 */
public class NetWorkSpeedUtil {
    private final int mUid;
    private long mLastBytes;
    private long mLastTime;

    public NetWorkSpeedUtil(Context context) {
        mUid = context.getApplicationInfo().uid;
        mLastBytes = rxBytes();
        mLastTime = System.currentTimeMillis();
    }

    private long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(mUid);
        // UNSUPPORTED counts as 0, so the speed shows "0B/s" rather than a negative value.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public String displaySpeed() {
        long bytes = rxBytes();
        long now = System.currentTimeMillis();
        // Clamped at 0 when the counter drops. Example: 262144 bytes in 1000 ms gives 262144,
        // shown as "256.0KB/s". Two calls in the same millisecond give 0.
        long speed = now > mLastTime ? Math.max(0, bytes - mLastBytes) * 1000 / (now - mLastTime) : 0;
        mLastBytes = bytes;
        mLastTime = now;
        return SizeFormatUtil.formatSize(speed) + "/s";
    }
}
