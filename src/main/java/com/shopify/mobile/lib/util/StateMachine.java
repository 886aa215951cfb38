package com.shopify.mobile.lib.util;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * A finite state machine driven by events. Each State holds its own transitions; an event with no
 * transition from the current state is ignored. Events accepted while a transition is being
 * published are queued and run after it, so every subscriber sees the transitions in order.
 */
public class StateMachine<E> {

    public static class State<E> {
        private final String name;
        private final Map<E, Supplier<State<E>>> transitions = new HashMap<>();

        public State(String name) {
            this.name = name;
        }

        /**
         * Registers the state that event leads to from this state; chainable.
         */
        public State<E> transition(E event, Supplier<State<E>> target) {
            transitions.put(event, target);
            return this;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static class Edge<E> {
        final State<E> from;
        final E event;
        final State<E> to;

        Edge(State<E> from, E event, State<E> to) {
            this.from = from;
            this.event = event;
            this.to = to;
        }
    }

    private final BehaviorSubject<State<E>> current;
    private final PublishSubject<Edge<E>> exits = PublishSubject.create();
    private final PublishSubject<Edge<E>> entries = PublishSubject.create();
    private final Queue<E> pending = new ArrayDeque<>();
    private boolean dispatching;

    public StateMachine(Supplier<State<E>> initial) {
        current = BehaviorSubject.createDefault(initial.supply());
    }

    public synchronized void accept(E event) {
        pending.add(event);
        if (dispatching) {
            return;
        }
        dispatching = true;
        try {
            E next;
            while ((next = pending.poll()) != null) {
                State<E> from = current.getValue();
                Supplier<State<E>> target = from.transitions.get(next);
                if (target != null) {
                    Edge<E> edge = new Edge<>(from, next, target.supply());
                    exits.onNext(edge);
                    current.onNext(edge.to);
                    entries.onNext(edge);
                }
            }
        } finally {
            dispatching = false;
        }
    }

    /**
     * The current state, then every later one.
     */
    public Observable<State<E>> current() {
        return current;
    }

    /**
     * The event of each entry into state.
     */
    public Observable<E> entering(Supplier<State<E>> state) {
        return entries.filter(edge -> edge.to == state.supply()).map(edge -> edge.event);
    }

    /**
     * The event of each exit from state.
     */
    public Observable<E> exiting(Supplier<State<E>> state) {
        return exits.filter(edge -> edge.from == state.supply()).map(edge -> edge.event);
    }

    public Maybe<E> enterTrigger(Supplier<State<E>> state) {
        return entering(state).firstElement();
    }

    public Maybe<E> exitTrigger(Supplier<State<E>> state) {
        return exiting(state).firstElement();
    }

    /**
     * The next exit from state if event makes it; empty if state is left by another event.
     */
    public Maybe<E> exitTrigger(Supplier<State<E>> state, E event) {
        return exitTrigger(state).filter(event::equals);
    }
}
