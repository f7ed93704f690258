/**
 * Helper held by GameData; no member is read yet.
 */
public final class GameHelper {
}
