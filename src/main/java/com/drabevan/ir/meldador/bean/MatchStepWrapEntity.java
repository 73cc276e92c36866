/*
 * Wraps a list of MatchStepNode steps in one object.
 */
package com.drabevan.ir.meldador.bean;

import java.util.List;

public class MatchStepWrapEntity {
    List<MatchStepNode> nodes;

    public List<MatchStepNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<MatchStepNode> nodes) {
        this.nodes = nodes;
    }
}
