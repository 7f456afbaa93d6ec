/*
 * When run, passes the task list held in holder.content to TaskScheduler.schedulePending.
 */
package app.ads;

public final class DeferredInvoker extends Task {
   public final TaskHolder holder;

   public DeferredInvoker(TaskHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      // holder.content must be a PendingTasks, or this cast throws.
      TaskScheduler.schedulePending(((PendingTasks)this.holder.content).tasks);
   }
}
