/*
 * Holds one shared thread pool, built once at class load, with a core size equal to the CPU count.
 */
package app.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
	public static final ThreadPoolExecutor executor;
	
	static {
		int cpuCount = Runtime.getRuntime().availableProcessors();
		// SynchronousQueue buffers nothing, so each task needs a free or new thread, up to
		// cpuCount*2+1 (9 on 4 cores); threads above the core count exit after 20 idle seconds.
		executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2 + 1, 20, TimeUnit.SECONDS, new SynchronousQueue<>());
	}
}
