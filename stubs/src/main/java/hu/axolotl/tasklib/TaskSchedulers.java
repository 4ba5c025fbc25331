// Stand-in for tasklib's TaskSchedulers (task engine library, not served): the schedulers tasks run on, by id.
package hu.axolotl.tasklib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Id 0 is the default scheduler, the RxJava io pool. Registering an id again replaces its
 * scheduler.
 */
public final class TaskSchedulers {

    private static final Map<Integer, Scheduler> SCHEDULERS = new ConcurrentHashMap<>();

    static {
        SCHEDULERS.put(0, Schedulers.io());
    }

    private TaskSchedulers() {
    }

    public static void registerScheduler(int id, Scheduler scheduler) {
        SCHEDULERS.put(id, scheduler);
    }

    public static Scheduler getScheduler(int id) {
        Scheduler scheduler = SCHEDULERS.get(id);
        if (scheduler == null) {
            throw new IllegalArgumentException("No scheduler registered with id " + id);
        }
        return scheduler;
    }
}
