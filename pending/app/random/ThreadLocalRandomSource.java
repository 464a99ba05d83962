/*
 * Serves random numbers from the calling thread's ThreadLocalRandom. nextIntInRange includes from,
 * excludes until, and throws if from is not below until.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rng.RandomBase;

public final class ThreadLocalRandomSource extends RandomBase {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }

    @Override
    public int nextIntInRange(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

}
