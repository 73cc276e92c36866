/*
 * Empty class with no members or behaviour.
 */
package player.core;

public class PlayerPlaceholder {
}
