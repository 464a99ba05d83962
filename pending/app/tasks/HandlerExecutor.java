/*
 * Adapts an Android Handler to Executor, so each command is posted to the handler's queue and runs
 * later on its thread. kind picks how handler is cast; the constructor sets 0, the Handler path.
 */
package app.tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object handler;

    public HandlerExecutor(Handler handler) {
        kind = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0 ->
                    ((Handler) this.handler).post(command);
            default ->
                    ((looper.Loopers.PostHandler) this.handler).post(command);
        }
    }
}
