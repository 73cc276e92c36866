/*
 * Intent action strings for NLP commands, assistant start and stop and message termination, plus
 * the extra key for the NLP text, kept as compile-time string constants.
 */
package com.drabevan.module.voice.receiver;

import org.jetbrains.annotations.NotNull;

public final class NLPReceiverKt {

   @NotNull
   public static final String ACTION_NLP = "lumi.intent.action.NLP_COMMAND";
   @NotNull
   public static final String ACTION_START = "lumi.intent.action.START_VASSISTANT";
   @NotNull
   public static final String ACTION_STOP = "lumi.intent.action.STOP_VASSISTANT";
   @NotNull
   public static final String ACTION_TERMINATE_MESSAGE = "lumi.intent.action.ACTION_TERMINATE_MESSAGE";
   @NotNull
   public static final String NLP_TEXT = "nlp_text";
}
