/*
 * TaskScheduler callback that carries its own new TaskState.
 */
package app.session;

import scheduler.TaskScheduler;
import scheduler.TaskState;

public final class SessionTaskHolder extends TaskScheduler.TaskCallback {

    public final TaskState state = new TaskState();
}
