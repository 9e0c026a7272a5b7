/*
 * Runs download tasks on a fixed-size pool of network threads and tracks each handed-off task in a
 * map keyed by the id read from runnable.b.a. enqueue sets and stores the task status, records the
 * task in the map, submits it to the executor, and now and then calls pruneFinished. pruneFinished
 * keeps only the entries whose h() returns true, so getRunningCount prunes before it counts.
 * setMaxThreads uses that count to refuse a pool swap while any such entry remains. The map is
 * read and written only under the lock on this object.
 */
package app.download;

import android.util.SparseArray;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import common.CommandStore;
import util.NamedThreadFactory;
import util.ThreadPoolSizes;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadPool {
    public ThreadPoolExecutor executor;
    /**
     * Tasks keyed by download id; SparseArray.put replaces any earlier task with the same id, so
     * an id appears at most once.
     */
    public SparseArray<DownloadLaunchRunnable> runningTasks = new SparseArray<>();
    /**
     * Submissions since the last periodic prune. Trace: it climbs from 0 to 600 over 600 calls,
     * and the call after that prunes and resets it to 0.
     */
    public int taskCount = 0;

    /**
     * Prunes first, so the size counts only tasks whose h() still returns true. The nested
     * synchronized call is fine because Java monitors are reentrant.
     */
    public final synchronized int getRunningCount() {
        pruneFinished();
        return runningTasks.size();
    }

    public final void enqueue(DownloadLaunchRunnable runnable) {
        final int downloadId = runnable.b.a;
        // Passes the result of f.h for this id to g before the status is changed.
        runnable.g(runnable.f.h(downloadId));
        // update the task status before handing it to the thread pool
        FileDownloadModel model = runnable.a.model;
        model.h((byte) 1);
        runnable.a.store.update(model.a);
        runnable.a.onStatusChanged((byte) 1);
        // Locked because pruneFinished swaps the whole map, and a put into the old map during that
        // swap would be lost.
        synchronized (this) {
            runningTasks.put(runnable.b.a, runnable);
        }
        executor.execute(runnable);
        // prune finished tasks every 600 submissions
        if (taskCount >= 600) {
            pruneFinished();
            taskCount = 0;
        } else {
            taskCount += 1;
        }
    }

    /**
     * Builds a new array instead of removing entries in place, so keyAt(i) stays valid for every
     * index while the loop runs.
     */
    public final synchronized void pruneFinished() {
        SparseArray<DownloadLaunchRunnable> running = new SparseArray<>();
        for (int i = 0; i < runningTasks.size(); i++) {
            final int id = runningTasks.keyAt(i);
            final DownloadLaunchRunnable task = runningTasks.get(id);
            if (task != null && task.h()) {
                running.put(id, task);
            }
        }
        runningTasks = running;
    }

    /**
     * Returns false and leaves the pool unchanged while any tracked task is still counted as
     * running.
     */
    public final synchronized boolean setMaxThreads(final int maxNetworkThreadCount) {
        if (getRunningCount() > 0) {
            CommandStore.warn(this, "Can't change the max network thread count, because the " +
                    " network thread pool isn't in IDLE, please try again after all running " +
                    "tasks are completed or invoking FileDownloader#pauseAll directly.");
            return false;
        }

        final int newMaxNetworkThreadCount = ThreadPoolSizes.validate(maxNetworkThreadCount);

        // shutdownNow interrupts running threads and returns the queued tasks that never started;
        // those tasks are dropped here and only their count is logged.
        final List<Runnable> unCompletedRunnableList = executor.shutdownNow();
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past this size and extra tasks wait in the queue.
        executor = new ThreadPoolExecutor(newMaxNetworkThreadCount,
                newMaxNetworkThreadCount,
                15L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("Network"));
        // Combined with the 15 second keep-alive, idle core threads end after 15 seconds, so an
        // idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);

        if (unCompletedRunnableList.size() > 0) {
            CommandStore.warn(this, "recreate the network thread pool and " +
                    "discard %d tasks", unCompletedRunnableList.size());
        }

        return true;
    }

    /**
     * Uses the same pool settings as setMaxThreads but takes the count as given. A count of 0 or
     * less makes the ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    public DownloadPool(final int maxNetworkThreadCount) {
        this.executor = new ThreadPoolExecutor(maxNetworkThreadCount,
                maxNetworkThreadCount,
                15L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("Network"));
        executor.allowCoreThreadTimeOut(true);
    }
}
