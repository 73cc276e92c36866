/*
 * Names the two player kinds, PLAYER_DEFAULT and PLAYER_V3.
 */
package lumi.module.core;

public enum PlayerType {
   PLAYER_DEFAULT,
   PLAYER_V3;
}
