package random

import z9.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Implementation of [a_2] using [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : a_2() {

    /**
     * Fetched on every call because the instance belongs only to the calling thread.
     */
    override fun b(): Random = ThreadLocalRandom.current()
}
