/*
 * Holds one java.util.Random created at class load; Random is thread-safe, so all callers can
 * share it.
 */
package ipc;

import java.util.Random;

public final class RandomSource {

   public static final Random random = new Random();


}
