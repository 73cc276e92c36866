/*
 * Holds two string keys that the sender and the reader of a result must share. The private
 * constructor leaves INSTANCE as the only instance.
 */
package com.drabevan.moudle.access.ui.fragment.matter;

import org.jetbrains.annotations.NotNull;

public final class MatterControllerHintResultContract {

    @NotNull
    public static final MatterControllerHintResultContract INSTANCE = new MatterControllerHintResultContract();

    @NotNull
    public static final String KEY_EXIT_ADD_FLOW = "key_exit_add_flow";

    @NotNull
    public static final String KEY_DIRECT_JOIN = "key_direct_join";

    private MatterControllerHintResultContract() {

    }
}
