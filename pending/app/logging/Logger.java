/*
 * Fans each log call out to every tree in the shared volatile trees array. That array starts
 * empty, so rootTree logs nothing until it is replaced. Tags are stored per thread.
 */
package app.logging;

import java.util.ArrayList;
import java.util.Arrays;

public final class Logger {


    public static abstract class LogTree {

        public final ThreadLocal<String> tag = new ThreadLocal<>();

        public abstract void log(String message, Object... args);

    }

    public static final class LogForest extends LogTree {

        @Override
        public void log(String message, Object... args) {
            for (LogTree t : trees) {
                // Each tree gets its own fresh copy of args, so changes one tree makes to its
                // array are not seen by the next.
                t.log(message, Arrays.copyOf(args, args.length));
            }

        }

        /**
         * Sets the tag on every planted tree and returns this forest
         */
        public final LogTree tag(String tag) {
            for (LogTree t : trees) {
                t.tag.set(tag);
            }
            return this;
        }

    }

    public static final LogForest rootTree = new LogForest();

    public static volatile LogTree[] trees;

    static {
        new ArrayList<>();
        trees = new LogTree[0];
    }
}
