/*
 * Holds the router path strings, all under one shared group prefix. Most page paths have a paired
 * fragment path made by adding the fragment suffix, so the learn path "/lm_msg_ir/irKey/learn"
 * pairs with "/lm_msg_ir/irKey/learn/fragment".
 */
package com.drabevan.ir.common.constants;

import androidx.annotation.Keep;

@Keep
public final class LMIRRouterPath {

    private static final String PATH_GROUP = "/lm_msg_ir";

    private static final String PATH_FRAGMENT = "/fragment";

    public static final String PATH_IR_KEY_LEARN = PATH_GROUP + "/irKey/learn";

    public static final String PATH_IR_KEY_LEARN_FRAGMENT = PATH_IR_KEY_LEARN + PATH_FRAGMENT;

    public static final String PATH_IR_ADD = PATH_GROUP + "/controller/create";

    public static final String PATH_IR_ADD_FRAGMENT = PATH_IR_ADD + PATH_FRAGMENT;

    public static final String PATH_IR_ADD2 = PATH_GROUP + "/controller/create2";

    public static final String PATH_IR_ADD2_FRAGMENT = PATH_IR_ADD2 + PATH_FRAGMENT;

    public static final String PATH_IR_CTRL = PATH_GROUP + "/controller/ctrl";

    public static final String PATH_IR_CTRL_FRAGMENT = PATH_IR_CTRL + PATH_FRAGMENT;

    /**
     * Unlike the other page paths, this one has no fragment counterpart here.
     */
    public static final String PATH_IR_P3_LEARNING_EDIT = PATH_GROUP + "/p3/learning/edit";

}
