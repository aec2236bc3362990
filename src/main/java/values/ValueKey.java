package values;

/** Named by app.tasks.TaskStore; no member of it is used. */
public interface ValueKey {
}
