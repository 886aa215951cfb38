/*
 * Builds a three-state machine in which GO moves idle to running, BACK returns running to idle,
 * and STOP moves running on to done. The tests check the streams it exposes: the current state,
 * each entry into or exit from a state together with the event that caused it, and one-shot
 * triggers. A last test checks the order in which an event accepted from inside a listener runs.
 */
package com.shopify.mobile.lib.util;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StateMachineTest {

    enum Event { GO, BACK, STOP }

    /**
     * JUnit builds a new instance for each test, so the transitions added in the constructor start
     * fresh every time.
     */
    private final StateMachine.State<Event> idle = new StateMachine.State<>("idle");
    private final StateMachine.State<Event> running = new StateMachine.State<>("running");
    private final StateMachine.State<Event> done = new StateMachine.State<>("done");
    private final StateMachine<Event> machine;

    public StateMachineTest() {
        idle.transition(Event.GO, () -> running);
        running.transition(Event.BACK, () -> idle).transition(Event.STOP, () -> done);
        // The start state is given as a supplier, like the transition targets above.
        machine = new StateMachine<>(() -> idle);
    }

    @Test
    public void eventsMoveAlongTransitionsAndOthersAreIgnored() {
        // current first emits the state held at subscription, which is idle, then each new state.
        TestObserver<StateMachine.State<Event>> current = machine.current().test();
        TestObserver<Event> enteringRunning = machine.entering(() -> running).test();
        TestObserver<Event> exitingRunning = machine.exiting(() -> running).test();

        machine.accept(Event.STOP); // no transition from idle
        machine.accept(Event.GO);
        machine.accept(Event.GO); // no transition from running
        machine.accept(Event.BACK);
        machine.accept(Event.GO);
        machine.accept(Event.STOP);

        // The two ignored events add no values, which leaves five states in the sequence.
        current.assertValues(idle, running, idle, running, done);
        enteringRunning.assertValues(Event.GO, Event.GO);
        exitingRunning.assertValues(Event.BACK, Event.STOP);
    }

    @Test
    public void triggersTakeOnlyTheNextEdge() {
        TestObserver<Event> nextEntry = machine.enterTrigger(() -> running).test();
        TestObserver<Event> leftByStop = machine.exitTrigger(() -> running, Event.STOP).test();

        machine.accept(Event.GO);
        machine.accept(Event.BACK);
        machine.accept(Event.GO);
        machine.accept(Event.STOP);

        // enterTrigger emits only the first event that enters running, then completes.
        nextEntry.assertResult(Event.GO);
        // running was first left by BACK, so the trigger for STOP ends empty.
        leftByStop.assertResult();
        // done is never left, so a trigger on its exit stays open.
        machine.exitTrigger(() -> done, Event.STOP).test().assertNotComplete();
    }

    @Test
    public void anEventAcceptedDuringATransitionRunsAfterIt() {
        List<String> seen = new ArrayList<>();
        machine.entering(() -> running).subscribe(e -> {
            seen.add("entered running");
            machine.accept(Event.STOP);
        });
        machine.entering(() -> running).subscribe(e -> seen.add("second listener"));
        machine.current().subscribe(state -> seen.add("current " + state));

        machine.accept(Event.GO);

        // The STOP accepted inside the first listener waits until the GO transition has reached
        // every subscriber, so "current done" comes last.
        assertEquals(java.util.Arrays.asList("current idle", "current running", "entered running",
                "second listener", "current done"), seen);
    }
}
