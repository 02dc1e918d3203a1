/*
 * Runnable that captures an owner, a label and a callback handler, and passes all three to
 * Lambda.runNamed when run.
 */
package tasks;

public final class NamedTask implements Runnable {

    public final Lambda owner;

    public final String label;

    public final callbacks.Handler handler;

    public NamedTask(Lambda owner, String label, callbacks.Handler handler) {
        this.owner = owner;
        this.label = label;
        this.handler = handler;
    }

    /**
     * Returns the task typed as Runnable, so callers see only that interface.
     */
    public static Runnable create(Lambda owner, String label, callbacks.Handler handler) {
        return new NamedTask(owner, label, handler);
    }

    @Override
    public void run() {
        Lambda.runNamed(owner, label, handler);
    }
}
