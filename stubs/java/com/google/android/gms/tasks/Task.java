package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task, for the in-memory Firebase stand-in: every task is
 * already complete when it is handed out, so a listener added to it runs at once.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
