/*
 * Runs the owner of the given DeferredTaskStarter when this task is executed.
 */
package app.ads;

public final class RunnableTask extends Task {
   public final DeferredTaskStarter task;

   public RunnableTask(DeferredTaskStarter task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.owner.run();
   }
}
