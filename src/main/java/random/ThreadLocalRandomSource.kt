/*
 * Each impl read returns the calling thread's own ThreadLocalRandom, so threads don't share a
 * generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Implementation of [AbstractPlatformRandom] using [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override val impl: Random get() = ThreadLocalRandom.current()
}
