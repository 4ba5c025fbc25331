// Stand-in for tasklib's TaskEngineHolder (task engine library, not served): runs tasks for one target and delivers their outcome on the main thread.
package hu.axolotl.tasklib.android;

import android.os.Handler;
import android.os.Looper;

import hu.axolotl.tasklib.GlobalError;
import hu.axolotl.tasklib.InlineTaskListener;
import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.TaskSchedulers;
import hu.axolotl.tasklib.base.BaseTask;
import hu.axolotl.tasklib.exception.GlobalTaskException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A task runs on the scheduler of its id. Its progress goes to the target's
 * onTaskProgress(task class, value) and its result to the inline listener, or else to the target's
 * onTaskResult(task class), chosen by the task's runtime class; a target without such a method
 * gets nothing. A GlobalTaskException is first offered as a GlobalError to the started holders'
 * targets that declare onTaskGlobalError(GlobalError), the last started first, until one returns
 * true; only an unhandled one reaches the task's own receiver. Everything is delivered on the main
 * thread while the holder is started; what arrives while it is stopped waits for the next start.
 */
public class TaskEngineHolder {

    private static final List<TaskEngineHolder> STARTED = new ArrayList<>();

    private final Object target;
    private final List<Runnable> pending = new ArrayList<>();
    private boolean started;

    public TaskEngineHolder(Object target) {
        this.target = target;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        STARTED.add(this);
        while (started && !pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
    }

    public <T, U> void executeTask(BaseTask<T, U> task) {
        executeTask(task, null);
    }

    public <T, U> void executeTask(final BaseTask<T, U> task, final InlineTaskListener<T, U> listener) {
        TaskSchedulers.getScheduler(task.getSchedulerId()).scheduleDirect(() -> {
            final GlobalTaskException globalError = task.execute(new TaskAgent<U>() {
                @Override
                public void publishProgress(final U progress) {
                    postToMain(() -> deliver(() -> invoke(target, "onTaskProgress", task, progress)));
                }
            });
            postToMain(() -> {
                if (globalError != null && offerGlobalError(new GlobalError(globalError.getErrorCode()))) {
                    return;
                }
                deliver(() -> {
                    if (listener != null) {
                        listener.onTaskResult(task);
                    } else {
                        invoke(target, "onTaskResult", task);
                    }
                });
            });
        });
    }

    private void deliver(Runnable delivery) {
        if (started) {
            delivery.run();
        } else {
            pending.add(delivery);
        }
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean offerGlobalError(GlobalError error) {
        List<TaskEngineHolder> holders = new ArrayList<>(STARTED);
        for (int i = holders.size() - 1; i >= 0; i--) {
            if (Boolean.TRUE.equals(invoke(holders.get(i).target, "onTaskGlobalError", error))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the target's method of that name whose first parameter takes the first argument and is
     * the most specific such type, with any visibility, declared on the target's class or a
     * superclass. Returns null when there is none.
     */
    private static Object invoke(Object target, String name, Object... args) {
        Method best = null;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(name) && !m.isBridge() && types.length == args.length
                        && types[0].isInstance(args[0]) && (best == null
                        || (types[0] != best.getParameterTypes()[0] && best.getParameterTypes()[0].isAssignableFrom(types[0])))) {
                    best = m;
                }
            }
        }
        if (best == null) {
            return null;
        }
        try {
            best.setAccessible(true);
            return best.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
