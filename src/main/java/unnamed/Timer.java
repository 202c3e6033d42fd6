/*
 * Records its creation time in milliseconds and holds a timeout of 3000.
 */
package unnamed;

public final class Timer {

	long timeout = 3000;
	long startTime = System.currentTimeMillis();
}
