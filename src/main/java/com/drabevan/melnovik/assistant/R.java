package com.drabevan.melnovik.assistant;

public final class R {
  public static final class color {
    public static final int background = 2131099707;

    public static final int colorPrimary = 2131099798;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_common_error = 2131231562;

    public static final int public_white_bg = 2131233182;

    public static final int public_white_bg_16 = 2131233183;

    public static final int public_white_bg_16_bottom = 2131233184;

    public static final int public_white_bg_16_top = 2131233185;

    public static final int shape_rect_blue = 2131233325;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_action = 2131427533;

    public static final int fl_container = 2131428116;

    public static final int fl_full_content = 2131428128;

    public static final int iv_back = 2131428371;

    public static final int iv_err_img = 2131428491;

    public static final int lay_container = 2131428846;

    public static final int layout_container_2 = 2131428909;

    public static final int tv_main = 2131430445;

    public static final int tv_sub = 2131430729;

    public static final int view_network_analysis = 2131430986;

    public static final int webview = 2131431041;

    private id() {}
  }

  public static final class layout {
    public static final int activity_home_panel = 2131624103;

    public static final int activity_main = 2131624106;

    public static final int activity_test = 2131624122;

    public static final int view_common_error = 2131625326;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_melnovik_assistant_launcher = 2131755184;

    public static final int ic_melnovik_assistant_launcher_round = 2131755185;

    private mipmap() {}
  }

  public static final class string {
    public static final int access_content_permssion_storage = 2131951752;

    public static final int access_location_permission_tips = 2131951777;

    public static final int access_miot_switch_aiot_content = 2131951797;

    public static final int access_miot_switch_aiot_title = 2131951798;

    public static final int access_next_step_tips_g3 = 2131951817;

    public static final int app_name = 2131952937;

    public static final int melnovik_home_name = 2131953131;

    public static final int automation_location_pop_text_aos = 2131953230;

    public static final int automation_location_pop_text_ios = 2131953231;

    public static final int camera_common_unauthorized_text = 2131953461;

    public static final int common_add_shortcut_fail_text2 = 2131953931;

    public static final int common_app_name = 2131953942;

    public static final int common_pop_experience_text = 2131954209;

    public static final int common_query_app3_btn = 2131954220;

    public static final int common_score_guide_pop_text = 2131954279;

    public static final int common_welcome_app = 2131954485;

    public static final int delivery_welcome_slogan = 2131954779;

    public static final int device_add_shortcut_fail_text1 = 2131954977;

    public static final int device_bound_mijia_tips = 2131955093;

    public static final int device_synchronization_tip = 2131956611;

    public static final int home_allow_tips = 2131957726;

    public static final int home_share_invitee_join_description = 2131957919;

    public static final int homekit_bind_tips = 2131957988;

    public static final int homekit_cloud_synchronize = 2131958019;

    public static final int homekit_find_device_bind_tips = 2131958085;

    public static final int homekit_find_one_device_tips = 2131958086;

    public static final int homekit_find_one_more_device_tips = 2131958087;

    public static final int homekit_home_sync_explain1 = 2131958103;

    public static final int homekit_home_sync_explain3 = 2131958105;

    public static final int homekit_info_name_sync = 2131958122;

    public static final int homekit_info_name_sync_melnovik = 2131958123;

    public static final int homekit_info_name_sync_homekit = 2131958124;

    public static final int homekit_mode_stop_tips = 2131958154;

    public static final int homekit_view_devices_bind = 2131958297;

    public static final int me_home_invite_message = 2131958725;

    public static final int notification_how_to_open = 2131958915;

    public static final int other_eu_not_support = 2131959228;

    public static final int other_perm_bluetooth_nearby_permission_description = 2131959331;

    public static final int other_perm_bluetooth_permission_description = 2131959332;

    public static final int other_perm_camera_permission_description = 2131959333;

    public static final int other_perm_location_permission_description = 2131959336;

    public static final int other_perm_mic_permission_description = 2131959338;

    public static final int other_perm_pls_access_bluetooth = 2131959345;

    public static final int other_perm_pls_access_bluetooth_nearby = 2131959346;

    public static final int other_perm_pls_access_camera = 2131959347;

    public static final int other_perm_pls_access_microphone = 2131959349;

    public static final int other_perm_pls_access_your_location = 2131959350;

    public static final int other_perm_pls_access_your_storage = 2131959351;

    public static final int other_perm_storage_permission_description = 2131959352;

    public static final int other_permission_location_desc = 2131959353;

    public static final int other_set_permissions_important_desc = 2131959434;

    public static final int other_systemauthorization_homekit_unable = 2131959463;

    public static final int other_systemauthorization_location_unable = 2131959464;

    public static final int other_systemauthorization_network_unable = 2131959468;

    public static final int other_systemauthorization_speechrecognize_unable = 2131959471;

    public static final int security_guard_7_24h_configure_desc = 2131960034;

    public static final int user_login_agree = 2131960469;

    public static final int user_login_reject_terms_privacy_title = 2131960484;

    public static final int user_login_unbind_test = 2131960489;

    public static final int user_privacy_agreement = 2131960518;

    public static final int user_service_privacy_comment = 2131960531;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Melnovik_assistant = 2132017623;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132148225;

    public static final int custom_file_paths = 2132148226;

    public static final int data_extraction_rules = 2132148227;

    public static final int network_security_config = 2132148232;

    private xml() {}
  }
}
