package entries;

/** Named by app.tasks.TaskStore; no member of it is used. */
public interface EntryKey {
}
