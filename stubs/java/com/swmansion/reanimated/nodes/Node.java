// Stand-in for react-native-reanimated 1.x's animation graph node (com.swmansion.reanimated.nodes.Node), the
// type the app's NodeState lists; see ReanimatedModule.
package com.swmansion.reanimated.nodes;

public abstract class Node {
}
