/**
 * One cell of a sprite table; no member is read yet.
 */
public final class Cell {
}
