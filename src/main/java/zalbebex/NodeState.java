/*
 * Mutable holder pairing a name and start time with a list of reanimated nodes.
 */
package zalbebex;

import com.swmansion.reanimated.nodes.Node;

import java.util.ArrayList;

public class NodeState {
    public long startTime = 0;
    public String name = "";
    public final ArrayList<Node> nodes = new ArrayList<>();
}
