/*
 * Declares storage operations for entries and queries: updating spec and state, deadlines and
 * periods, attaching and changing tags, deleting, pruning and resetting counters. runInTransaction
 * runs a Callable and returns its result, so several of these calls can be grouped together.
 */
package app.tasks;

import entries.EntryChange;
import entries.EntryKey;

import java.util.Set;
import java.util.concurrent.Callable;

import queries.QueryId;
import queries.QueryInfo;

import values.ValueKey;
import values.ValueNode;

public interface TaskStore {
    <T> T runInTransaction(Callable<T> block);

    void attachTags(EntryKey key, ValueNode tags);

    QueryInfo findInfo(QueryId id);

    void setDeadline(EntryKey key, EntryChange status, long deadlineNanos);

    void setPeriod(EntryKey key, ValueNode status, long periodNanos);

    void updateSpec(EntryKey key, EntryChange spec);

    void updateState(EntryKey key, EntryChange status);

    void deleteByName(QueryId name);

    void deleteWork(QueryId id);

    void addTags(QueryId id, ValueNode tags);

    void removeTags(QueryId id, Set<ValueKey> tags);

    void replaceTags(QueryId id, Set<ValueKey> oldTags, Set<ValueKey> newTags);

    /**
     * The cutoff is named in milliseconds, unlike the nanosecond parameters of setDeadline and
     * setPeriod.
     */
    void pruneBefore(long cutoffMillis);

    void resetCounters(QueryId id);
}
