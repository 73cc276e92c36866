package zalbebex;

import com.swmansion.reanimated.nodes.m_2;

import java.util.ArrayList;

public class NodeState {
    public long startTime = 0;
    public String name = "";
    /**
     * Only the list reference is final; its contents stay mutable.
     */
    public final ArrayList<m_2> nodes = new ArrayList<>();
}
