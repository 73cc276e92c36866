/*
 * Holds a navigation jump as an integer type, with constants defined for 101, 102 and 103, plus a
 * parameter string, both set in the constructor.
 */
package app.model;

public class JumpTarget {
    public static final int JUMP_TYPE_101 = 101;
    public static final int JUMP_TYPE_102 = 102;
    public static final int JUMP_TYPE_103 = 103;

    // 跳转类型
    public int jumpType;
    // 跳转参数
    public String params;

    public JumpTarget(int jumpType, String params) {
        this.jumpType = jumpType;
        this.params = params;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getParams() {
        return params;
    }
}
