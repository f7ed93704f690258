/**
 * Detail of a timed record; no member is read yet.
 */
public final class RecordDetail {
}
