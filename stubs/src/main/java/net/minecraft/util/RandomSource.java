// Stand-in for Minecraft 1.20.1's RandomSource: only what this mod uses, over a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    /** Host's part: a random source with a seed a test may choose. */
    static RandomSource seeded(long seed) {
        Random random = new Random(seed);
        return random::nextFloat;
    }
}
