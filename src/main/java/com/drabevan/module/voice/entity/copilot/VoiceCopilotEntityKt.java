/*
 * Holds only string constants, in groups: message names under one request namespace, names under
 * the Panel namespace, names under the ChatControl namespace, and two role values. The class has
 * no instances and no logic. Callers compare against or send these exact strings, so changing a
 * value changes what is matched or sent.
 */
package com.drabevan.module.voice.entity.copilot;

import org.jetbrains.annotations.NotNull;

/**
 * Every field is a static final String, which Java inlines into callers as a compile-time
 * constant, so dependent code must be rebuilt when a value changes.
 */
public final class VoiceCopilotEntityKt {
    /**
     * namespace - QiaoGPT
     * 智能助手协议Namespace。
     */
    @NotNull
    public static final String COPILOT_REQUEST_NAMESPACE = "QiaoGPT";
    /**
     * namespace - QiaoGPT, name - ChatRequest.
     */
    @NotNull
    public static final String COPILOT_REQUEST_NAME_REQUEST = "ChatRequest";
    /**
     * namespace - QiaoGPT, name - ChatCompletion.
     */
    @NotNull
    public static final String COPILOT_REQUEST_NAME_COMPLETION = "ChatCompletion";
    /**
     * namespace - QiaoGPT, name - ChatTermination.
     */
    @NotNull
    public static final String COPILOT_REQUEST_NAME_TERMINATE = "ChatTermination";
    /**
     * namespace - QiaoGPT, name - ChatFinished.
     */
    @NotNull
    public static final String COPILOT_REQUEST_NAME_FINISH = "ChatFinished";
    /**
     * namespace - QiaoGPT, name - ChatInitRequest.
     */
    @NotNull
    public static final String COPILOT_REQUEST_INIT = "ChatInitRequest";
    /**
     * namespace - QiaoGPT, name - ChatInitResponse.
     */
    @NotNull
    public static final String COPILOT_REQUEST_INIT_RESPONSE = "ChatInitResponse";

    /**
     * namespace - Panel
     * 智能助手控制面板
     */
    @NotNull
    public static final String COPILOT_PANEL_NAMESPACE = "Panel";
    /**
     * The names from here through COPILOT_PANEL_SPACE_SERVICE belong to the Panel namespace
     * declared above.
     */
    @NotNull
    public static final String COPILOT_PANEL_ENERGY_CONSUMPTION = "EnergyConsumption";

    @NotNull
    public static final String COPILOT_PANEL_CREATE_IFTTT = "CreateIfttt";

    @NotNull
    public static final String COPILOT_PANEL_SCENE = "Scene";
    @NotNull
    public static final String COPILOT_PANEL_RECOMMEND_SCENE = "RecommendScene";
    @NotNull
    public static final String COPILOT_PANEL_APP_PAGE = "AppPage";
    /**
     * The value is RecommendIfttt, not the constant's own name, so match on the string.
     */
    @NotNull
    public static final String COPILOT_PANEL_RECOMMEND_AUTOMATION = "RecommendIfttt";
    /**
     * 设备控制
     */
    @NotNull
    public static final String COPILOT_PANEL_DEVICE = "Device";
    /**
     * The value is upper-case IFTTT, and string matching is case-sensitive, so it never equals the
     * Ifttt spellings above.
     */
    @NotNull
    public static final String COPILOT_PANEL_AUTOMATION = "IFTTT";
    @NotNull
    public static final String COPILOT_PANEL_SPACE_SERVICE = "SpaceService";

    /**
     * namespace - ChatControl
     * 智能助手单聊演进控制
     */
    @NotNull
    public static final String COPILOT_CHAT_CONTROL_NAMESPACE = "ChatControl";
    /**
     * The three names below belong to the ChatControl namespace.
     */
    @NotNull
    public static final String COPILOT_CONTROL_DIALOG = "Dialog";

    @NotNull
    public static final String COPILOT_CONTROL_SINGLE_SELECT = "SingleSelect";

    @NotNull
    public static final String COPILOT_CONTROL_MULTI_SELECT = "MultiSelect";

    /**
     * Role values are lower-case, unlike the capitalised message names above.
     */
    @NotNull
    public static final String COPILOT_ROLE_USER = "user";
    @NotNull
    public static final String COPILOT_ROLE_BUBBLE = "bubble";
}
