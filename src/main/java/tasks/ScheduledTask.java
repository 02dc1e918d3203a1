/*
 * Runnable that pairs a scheduled job with its owner and passes both to Lambda.runScheduled when
 * run, doing no work itself.
 */
package tasks;

public final class ScheduledTask implements Runnable {

    public final Lambda owner;

    public final schedule.ScheduledJob task;

    public ScheduledTask(Lambda owner, schedule.ScheduledJob task) {
        this.owner = owner;
        this.task = task;
    }

    public static Runnable create(Lambda owner, schedule.ScheduledJob task) {
        return new ScheduledTask(owner, task);
    }

    @Override
    public void run() {
        Lambda.runScheduled(owner, task);
    }
}
