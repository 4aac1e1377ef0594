/*
 * A single shared Runnable whose run method does nothing when called.
 */
package app.listeners;

public final class CounterReader implements Runnable {
    public static final CounterReader INSTANCE = new CounterReader();

    @Override
    public final void run() {
    }
}
