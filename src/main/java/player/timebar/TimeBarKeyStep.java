package player.timebar;

/**
 * @ClassName TimeBarKeyStep
 * @Description 枚举键步长
 */
public enum TimeBarKeyStep{
    /**
     * Declaration order sets ordinal(), so reordering changes any stored or compared ordinal.
     */
    KEY_MINUTE, //一分钟
    KEY_HOUSE, //一个小时
    KEY_HALF_HOUSE //半个小时
}
