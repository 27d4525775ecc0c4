// Part of the Play services Tasks stand-in: something that runs when a task completes.
package com.google.android.gms.tasks;

public interface TaskListener {
    void onComplete(TaskImpl task);
}
