/**
 * One segment of a rewritten line; no member is read yet.
 */
public final class Segment {
}
