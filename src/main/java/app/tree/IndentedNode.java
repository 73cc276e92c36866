/*
 * Base for tree nodes whose indent grows by INDENT_UNIT per level. A root (null parent) gets an
 * empty indent, its child three spaces, and a grandchild six.
 */
package app.tree;

public abstract class IndentedNode {

    public final static String INDENT_UNIT = "   ";
    public final static String EMPTY = "";
    public final IndentedNode parent;
    public final String indent;

    public IndentedNode(IndentedNode parent) {
        this.parent = parent;
        if (parent != null) {
            indent = parent.indent + INDENT_UNIT;
        } else {
            indent = EMPTY;
        }
    }

    public String getIndent() {
        return indent;
    }

    public IndentedNode getParent() {
        return parent;
    }
}
