/*
 * Checks the pattern utilities end to end: a bounded object pool with checkout waits and idle
 * disposal, monitored tasks that restart on request, haltable threads, the preserver singleton
 * thread, macro commands, an observer relay chain and composite tree iteration. The small nested
 * classes Factory, Task, Step and Leaf act as collaborators and record what was done to them, and
 * the assertions read those records. Tests that depend on other threads poll in bounded loops or
 * wait on a monitor instead of sleeping for a fixed time. This keeps them fast when the work
 * finishes early and stops them hanging when it never does.
 */
package com.melvivex.is.patterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.junit.Test;

import com.melvivex.is.patterns.command.Command;
import com.melvivex.is.patterns.command.CommandExecutionException;
import com.melvivex.is.patterns.command.MacroCommand;
import com.melvivex.is.patterns.composite.Composite;
import com.melvivex.is.patterns.observer.DelegateLinkable;
import com.melvivex.is.patterns.observer.DelegateObservable;
import com.melvivex.is.patterns.observer.EventHandler;
import com.melvivex.is.patterns.observer.RebroadCaster;
import com.melvivex.is.patterns.pool.BasePool;
import com.melvivex.is.patterns.pool.ObjectPoolException;
import com.melvivex.is.patterns.pool.PoolableFactory;
import com.melvivex.is.patterns.thread.HaltableThread;
import com.melvivex.is.patterns.thread.MonitoredTask;
import com.melvivex.is.patterns.thread.MonitoredTaskFactory;
import com.melvivex.is.patterns.thread.ObjectPreserver;

public class PatternsTest {
	/** Builds numbered objects and records the ones disposed. */
	static class Factory implements PoolableFactory {
		/**
		 * The counter makes every created object distinct, as in "object1", "object2" and so on.
		 * The methods are synchronized because disposal can happen on a pool thread while the test
		 * thread reads.
		 */
		int made = 0;
		final List disposed = new ArrayList();

		public synchronized Object createPooledObject() throws ObjectPoolException {
			return "object" + (++made);
		}

		public synchronized void disposePooledObject(Object anObject) {
			disposed.add(anObject);
		}
	}

	@Test(timeout = 30000)
	public void thePoolLendsGrowsWaitsShrinksAndStops() throws Exception {
		Factory factory = new Factory();
		// The assertions below rely on a limit of two objects and a checkout wait of roughly 300
		// ms. The test asserts at least 250 ms to allow for timer slack.
		BasePool pool = new BasePool(factory, 1, 2, 1, 400, 300, 60000);
		Object first = pool.checkOutObject();
		Object second = pool.checkOutObject();
		assertEquals(2, pool.getPoolCurrentSize());
		long start = System.currentTimeMillis();
		try {
			// Both objects are lent out, so this call waits and then throws instead of growing the
			// pool past two.
			pool.checkOutObject();
			fail("the pool is exhausted");
		} catch (ObjectPoolException expected) {
			assertTrue(System.currentTimeMillis() - start >= 250);
		}
		pool.releaseObject(first);
		// A released object is lent again as the same instance rather than being replaced by a new
		// one.
		assertSame(first, pool.checkOutObject());
		pool.releaseObject(first);
		pool.releaseObject(second);
		// idle past maxInactive: both are disposed and the pool is built back to its minimum
		for (int i = 0; i < 50 && factory.disposed.size() < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue(factory.disposed.contains(first) && factory.disposed.contains(second));
		assertEquals(1, pool.getPoolCurrentSize());
		// The object that rebuilt the pool to its minimum is a freshly created one, object3.
		assertNotSame(first, pool.checkOutObject());
		pool.stopPool();
		// The disposed count goes from 2 to 3, so stopping the pool also disposes object3,
		// although it is still checked out.
		assertEquals(3, factory.disposed.size());

		// a factory that cannot build refuses the pool instead of retrying for ever
		try {
			// The pool builds its minimum objects in the constructor, so a factory that only
			// throws makes construction itself fail.
			new BasePool(new Factory() {
				public Object createPooledObject() throws ObjectPoolException {
					throw new ObjectPoolException("the resource is down");
				}
			}, 1, 2, 1, 400, 300, 60000);
			fail("no object could be built");
		} catch (ObjectPoolException expected) {
		}
	}

	/** Runs three times: it asks for a restart after the first two runs. */
	static class Task implements MonitoredTask {
		int runs = 0;

		public synchronized void run() {
			runs++;
			notifyAll();
		}

		public synchronized boolean isRestartRequired() {
			// A restart is required after runs 1 and 2 but not after run 3, so exactly three runs
			// are expected.
			return runs < 3;
		}
	}

	/**
	 * This detects the preserver's thread without any handle to it. It scans every live thread's
	 * stack for a frame of ObjectPreserver.run.
	 */
	private static boolean preserverRunning() {
		Iterator stacks = Thread.getAllStackTraces().values().iterator();
		while (stacks.hasNext()) {
			StackTraceElement[] stack = (StackTraceElement[]) stacks.next();
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().equals(ObjectPreserver.class.getName()) && stack[i].getMethodName().equals("run")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void threadsHaltAndMonitoredTasksRestart() throws Exception {
		Task task = new Task();
		MonitoredTaskFactory.createMonitoredTask(task);
		// wait releases the task's monitor, so the monitored thread can enter run between polls.
		// There are at most 50 polls of 100 ms each.
		synchronized (task) {
			for (int i = 0; i < 50 && task.runs < 3; i++) {
				task.wait(100);
			}
		}
		// The extra pause gives a wrongly scheduled fourth run time to show up in the count.
		Thread.sleep(100);
		assertEquals(3, task.runs);

		final Object started = new Object();
		HaltableThread sleeper = new HaltableThread(new Runnable() {
			public void run() {
				synchronized (started) {
					started.notifyAll();
				}
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
				}
			}
		});
		// The test holds the lock before starting the thread, so the thread's notifyAll cannot
		// happen until wait has released it, and the signal cannot be missed.
		synchronized (started) {
			sleeper.start();
			started.wait(5000);
		}
		// halt is expected to end the 60 s sleep early. join waits at most 5 s for that to happen.
		sleeper.halt();
		sleeper.join(5000);
		assertTrue(sleeper.isHalted());
		assertFalse(sleeper.isAlive());

		// Asking for the instance is enough to start the preserver thread.
		ObjectPreserver.getInstance();
		assertTrue(preserverRunning());
		ObjectPreserver.getInstance().halt();
		// The test waits up to 7 s for the halted thread's run frame to disappear.
		for (int i = 0; i < 70 && preserverRunning(); i++) {
			Thread.sleep(100);
		}
		assertFalse(preserverRunning());
	}

	static class Step implements Command {
		final String name;
		final List log;

		Step(String aName, List aLog) {
			name = aName;
			log = aLog;
		}

		/**
		 * The name is logged before the failure check, so a failing step still appears in the log.
		 */
		public void execute() throws CommandExecutionException {
			log.add(name);
			if (name.startsWith("fail")) {
				throw new CommandExecutionException(name + " failed");
			}
		}
	}

	@Test
	public void aMacroRunsInOrderStopsAtTheFirstFailureAndSorts() throws Exception {
		List log = new ArrayList();
		MacroCommand macro = new MacroCommand();
		macro.addCommand(new Step("c", log));
		macro.addCommand(new Step("a", log));
		macro.addCommand(new Step("fail-b", log));
		macro.addCommand(new Step("d", log));
		try {
			macro.execute();
			fail("the third command fails");
		} catch (CommandExecutionException expected) {
		}
		// "d" is missing from the log, so the macro stopped at the first command that threw.
		assertEquals("[c, a, fail-b]", log.toString());
		// Sorting by name gives a, c, d, fail-b, because "f" sorts after "d". The failing step
		// therefore runs last and every other step runs first.
		macro.sort(new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((Step) o1).name.compareTo(((Step) o2).name);
			}
		});
		log.clear();
		try {
			macro.execute();
		} catch (CommandExecutionException expected) {
		}
		assertEquals("[a, c, d, fail-b]", log.toString());
	}

	@Test
	public void observersLinkAndRebroadcast() {
		final List events = new ArrayList();
		DelegateObservable source = new DelegateObservable();
		RebroadCaster relay = new RebroadCaster();
		DelegateLinkable listener = new DelegateLinkable(new EventHandler() {
			public void handleEvent(Observable anObservable, Object anObject) {
				events.add(anObject + " from " + anObservable.getClass().getSimpleName());
			}
		});
		// Events flow from source to relay to listener, so the handler sees the relay, not the
		// source, as its Observable.
		source.addObserver(relay);
		relay.addObserver(listener);
		source.notifyObservers("price change");
		// The no-argument form delivers null as the event object.
		source.notifyObservers();
		assertEquals("[price change from RebroadCaster, null from RebroadCaster]", events.toString());
		// A plain java.util.Observable notifies only after setChanged, and no setChanged call is
		// made here. Both events still arrive, and the changed flag is clear afterwards.
		assertFalse(source.hasChanged());
	}

	/** A leaf of the composite tree. */
	static class Leaf implements com.melvivex.is.patterns.composite.Node {
		final String name;

		Leaf(String aName) {
			name = aName;
		}

		/**
		 * false marks this node as a leaf rather than a list.
		 */
		public boolean isList() {
			return false;
		}

		/**
		 * The cast means a Leaf only compares against other Leafs, by name.
		 */
		public int compareTo(Object o) {
			return name.compareTo(((Leaf) o).name);
		}

		public String toString() {
			return name;
		}
	}

	@Test
	public void aCompositeChecksTypesAndIteratesItsSubTree() {
		Composite root = new Composite(com.melvivex.is.patterns.composite.Node.class, 4);
		Composite branch = new Composite(com.melvivex.is.patterns.composite.Node.class, 2);
		Composite empty = new Composite(com.melvivex.is.patterns.composite.Node.class, 1);
		root.add(new Leaf("a"));
		root.add(branch);
		branch.add(new Leaf("b"));
		branch.add(empty);
		try {
			// The composite was typed to Node, so adding a String must be refused with
			// ClassCastException.
			root.add("not a node");
			fail("only nodes belong in this composite");
		} catch (ClassCastException expected) {
		}
		List visited = new ArrayList();
		// The expected order is pre-order: each composite comes before its children, and
		// composites, including the empty one, are visited as well as leaves.
		for (Iterator i = root.iterateSubTree(); i.hasNext();) {
			visited.add(i.next());
		}
		assertEquals(5, visited.size());
		assertSame(root, visited.get(0));
		assertEquals("a", visited.get(1).toString());
		assertSame(branch, visited.get(2));
		assertEquals("b", visited.get(3).toString());
		assertSame(empty, visited.get(4));
		List leaves = new ArrayList();
		// Only the two leaves come back, in the same depth-first order.
		for (Iterator i = root.leafListIterator(); i.hasNext();) {
			leaves.add(i.next().toString());
		}
		assertEquals("[a, b]", leaves.toString());
	}
}
