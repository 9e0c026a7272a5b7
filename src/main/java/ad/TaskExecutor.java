package ad;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** Hands the results of the app's own HTTP requests (net.zalvilix) to the main thread. */
public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public Executor getExecutor() {
        return executor;
    }
}
