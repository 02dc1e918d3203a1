/*
 * Runnable that pairs a job with its owner and passes both to Lambda.runBound when run.
 */
package tasks;

public final class BoundTask implements Runnable {

    public final Lambda owner;

    public final jobs.Job task;

    public BoundTask(Lambda owner, jobs.Job task) {
        this.owner = owner;
        this.task = task;
    }

    public static Runnable create(Lambda owner, jobs.Job task) {
        return new BoundTask(owner, task);
    }

    @Override
    public void run() {
        Lambda.runBound(owner, task);
    }
}
