/*
 * Pairs a finished Task with a result callback that may arrive before or after it, and delivers
 * the task once both are present. track gives each handler an id, stores it in the shared static
 * pendingTasks map and posts it on the main thread with a delay. If the delay runs out first, run
 * removes the entry. Whichever of onComplete and setCallback comes second triggers delivery, which
 * also removes the entry and cancels the posted timeout.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicInteger;

import internal.MainThreadHandler;
import tasks.OnCompleteListener;
import tasks.Task;

@VisibleForTesting
final class TaskTimeoutHandler<TResult extends TaskResult> implements OnCompleteListener<TResult>, Runnable {
   @VisibleForTesting
   static final Handler mainHandler = new MainThreadHandler(Looper.getMainLooper());
   @VisibleForTesting
   static final SparseArray<TaskTimeoutHandler<?>> pendingTasks = new SparseArray<>(2);
   private static final AtomicInteger idGenerator = new AtomicInteger();
   int id;
   private Task<TResult> task;
   @Nullable
   private TaskResultCallback callback;

   // Registers the task under a new id; the entry is dropped again once the timeout elapses.
   public static <TResult extends TaskResult> TaskTimeoutHandler<TResult> track(Task<TResult> task) {
      TaskTimeoutHandler<TResult> handler = new TaskTimeoutHandler<>();
      // Ids start at 1 and rise with each call. The same value is used for the field and the map
      // key.
      int newId = handler.id = idGenerator.incrementAndGet();
      pendingTasks.put(newId, handler);
      mainHandler.postDelayed(handler, BaseFragment2.TIMEOUT);
      task.addOnCompleteListener(handler);
      return handler;
   }

   @Override
   public final void onComplete(@NonNull Task<TResult> task) {
      // The task is kept so that a callback set later can still receive it.
      this.task = task;
      this.finishIfReady();
   }

   @Override
   public final void run() {
      pendingTasks.delete(this.id);
   }

   public final void setCallback(TaskResultCallback callback) {
      this.callback = callback;
      this.finishIfReady();
   }

   public final void clearCallback(TaskResultCallback callback) {
      // Compares by reference, so a stale caller cannot remove a callback registered after it.
      if(this.callback == callback) {
         this.callback = null;
      }

   }

   private void finishIfReady() {
      // Both halves are needed. Calling setCallback again after delivery delivers the same task
      // again.
      if(this.task != null && this.callback != null) {
         pendingTasks.delete(this.id);
         // Stops run from firing later for an entry that is already gone.
         mainHandler.removeCallbacks(this);
         if(this.callback != null) {
            this.callback.deliverResult(this.task);
         }

      }
   }
}
