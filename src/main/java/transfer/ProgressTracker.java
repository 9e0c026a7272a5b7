/*
 * Holds one transfer's running state in public fields, next to a stats object and a buffer pool.
 * reset() zeroes the per-run counters and times so the tracker can be reused for another run.
 */
package transfer;

import buffer.BufferPool;

import progress.ProgressCallback;
import progress.ProgressStats;

public final class ProgressTracker {

    public ProgressCallback callback;
    public long lastUpdateTime;
    public long totalTime;
    public int chunkCount;
    public int retryCount;
    
    public long bytesDone;
    public long startTime;
    public boolean started;
    public boolean paused;
    public int pendingBytes;
    public int lastPendingBytes;
    public long totalBytes;
    public final ProgressStats stats = new ProgressStats();
    public BufferPool pool = new BufferPool(4, false);

    public final void reset() {
        // Copies pendingBytes into lastPendingBytes before zeroing it. totalBytes, totalTime,
        // chunkCount, retryCount, paused, callback and stats keep their values.
        lastPendingBytes = pendingBytes;
        pendingBytes = 0;
        startTime = 0L;
        lastUpdateTime = 0L;
        bytesDone = 0L;
        started = false;
        synchronized (this) {
            pool.clear();
        }
    }
}
