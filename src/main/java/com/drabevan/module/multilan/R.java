package com.drabevan.module.multilan;

public final class R {

    public static final class string {
        public static final int AISupporterProgram_Comment = 2131951616;

        public static final int AISupporterProgram_title = 2131951617;

        public static final int APP_ifttt_c6f1lw = 2131951618;

        public static final int APP_ifttt_l40gly = 2131951619;

        public static final int Melnovik_eShop_DTC_name = 2131951620;

        public static final int Melnovik_forum_overseas = 2131951621;

        public static final int Melnovik_forum_overseas_button_banner = 2131951622;

        public static final int Melnovik_forum_overseas_name_banner = 2131951623;

        public static final int Melnovik_forum_overseas_slogon_banner = 2131951624;

        public static final int Device_Replace_Fail_Tips = 2131951626;

        public static final int NFCReaderUsageDescription = 2131951628;

        public static final int NSAppleMusicUsageDescription = 2131951629;

        public static final int NSCameraUsageDescription = 2131951630;

        public static final int NSLocalNetworkUsageDescription = 2131951631;

        public static final int text_7f130011 = 2131951633;

        public static final int text_7f130012 = 2131951634;

        public static final int text_7f130013 = 2131951635;

        public static final int text_7f130014 = 2131951636;

        public static final int text_7f130015 = 2131951637;

        public static final int text_7f130016 = 2131951638;

        public static final int text_7f130017 = 2131951639;

        public static final int text_7f130018 = 2131951640;

        public static final int text_7f130019 = 2131951641;

        public static final int text_7f13001a = 2131951642;

        public static final int text_7f13001b = 2131951643;

        public static final int text_7f13003b = 2131951675;

        public static final int ac_more_rematch = 2131951676;

        public static final int access_add_gateway_fail_tips = 2131951724;

        public static final int access_btn_cancel = 2131951725;

        public static final int access_btn_next_step = 2131951726;

        public static final int access_btn_sure = 2131951727;

        public static final int access_camera_fail_title = 2131951728;

        public static final int access_check_success = 2131951729;

        public static final int access_choose_connect_method = 2131951730;

        public static final int access_choose_connect_method_tip = 2131951731;

        public static final int access_code_input_error_tip = 2131951732;

        public static final int access_confirm_gateway_ready_connect_tips = 2131951733;

        public static final int access_connect_ble_network = 2131951734;

        public static final int access_connect_ble_network_tip = 2131951735;

        public static final int access_connect_device = 2131951736;

        public static final int access_connect_success = 2131951737;

        public static final int access_connect_thread_network = 2131951738;

        public static final int access_connect_thread_network_tip = 2131951739;

        public static final int access_connect_wifi_network = 2131951740;

        public static final int access_connect_wifi_network_tip = 2131951741;

        public static final int access_connect_wifi_tip1 = 2131951742;

        public static final int access_connect_wifi_tip2 = 2131951743;

        public static final int access_connect_wired_network = 2131951744;

        public static final int access_connect_wired_network_tip = 2131951745;

        public static final int access_connecting = 2131951746;

        public static final int access_connecting_device = 2131951747;

        public static final int access_connecting_device_find_content = 2131951748;

        public static final int access_connecting_device_find_tip = 2131951749;

        public static final int access_connecting_device_tip = 2131951750;

        public static final int access_connecting_device_wait = 2131951751;

        public static final int access_content_permssion_storage = 2131951752;

        public static final int access_current = 2131951753;

        public static final int access_dev_fail_5g_camera_attention = 2131951754;

        public static final int access_enter_code = 2131951755;

        public static final int access_enter_code_tip = 2131951756;

        public static final int access_enter_password = 2131951757;

        public static final int access_error_624 = 2131951758;

        public static final int access_error_ble_authentication_failed = 2131951759;

        public static final int access_error_qr_code_mismatch = 2131951760;

        public static final int access_fail_100 = 2131951762;

        public static final int access_fail_100_attention = 2131951763;

        public static final int access_fail_19 = 2131951764;

        public static final int access_fail_601_602 = 2131951765;

        public static final int access_fail_601_attention = 2131951766;

        public static final int access_fail_624 = 2131951767;

        public static final int access_fail_g2_attention = 2131951768;

        public static final int access_fail_tips = 2131951769;

        public static final int access_fail_xxx = 2131951770;

        public static final int access_finish_net = 2131951771;

        public static final int access_gateway_offline_hint = 2131951772;

        public static final int access_homekit_code = 2131951773;

        public static final int access_install_code = 2131951774;

        public static final int access_interrupt_network_tip = 2131951775;

        public static final int access_interrupt_thread_tips = 2131951776;

        public static final int access_location_permission_tips = 2131951777;

        public static final int access_magic_pair_code = 2131951778;

        public static final int access_manual = 2131951779;

        public static final int access_manual_add_device = 2131951780;

        public static final int access_manual_input = 2131951781;

        public static final int access_matter_code = 2131951782;

        public static final int access_matter_code_input_error_tip = 2131951783;

        public static final int access_matter_code_tip = 2131951784;

        public static final int access_miot_switch_aiot_content = 2131951797;

        public static final int access_miot_switch_aiot_title = 2131951798;

        public static final int access_mp_auto_search_device = 2131951799;

        public static final int access_mp_btn_close = 2131951800;

        public static final int access_mp_btn_get = 2131951801;

        public static final int access_mp_btn_more = 2131951802;

        public static final int access_mp_connect_tip = 2131951803;

        public static final int access_mp_discover_device = 2131951804;

        public static final int access_mp_earch_device_tip = 2131951805;

        public static final int access_mp_keep_search_device = 2131951806;

        public static final int access_mp_local_network_permit = 2131951807;

        public static final int access_mp_permit_state_not_set = 2131951808;

        public static final int access_mp_permit_state_set = 2131951809;

        public static final int access_mp_search_device_tip = 2131951810;

        public static final int access_mp_turn_on_bluetooth = 2131951811;

        public static final int access_mp_turn_on_connect_wifi = 2131951812;

        public static final int access_net_mode_ble = 2131951813;

        public static final int access_net_mode_ethernet = 2131951814;

        public static final int access_net_mode_wifi = 2131951815;

        public static final int access_net_mode_zigbee = 2131951816;

        public static final int access_next_step_tips_g3 = 2131951817;

        public static final int access_not_support_5ghz_tips = 2131951818;

        public static final int access_plug_ethernet_connecting = 2131951819;

        public static final int access_plug_ethernet_tip = 2131951820;

        public static final int access_qrcode_error = 2131951821;

        public static final int access_qrcode_error_homekit = 2131951822;

        public static final int access_re_enter = 2131951823;

        public static final int access_red_and_yellow_light_flash = 2131951824;

        public static final int access_red_light_flash = 2131951825;

        public static final int access_rescan = 2131951826;

        public static final int access_reset_center_button_tips1_five = 2131951827;

        public static final int access_reset_cube_tips1 = 2131951828;

        public static final int access_reset_cube_tips1_b = 2131951829;

        public static final int access_reset_cube_tips2 = 2131951830;

        public static final int access_reset_cube_tips3 = 2131951831;

        public static final int access_reset_device_tips1_click_three = 2131951832;

        public static final int access_reset_device_tips1_eight = 2131951833;

        public static final int access_reset_device_tips1_five = 2131951834;

        public static final int access_reset_device_tips1_lock_five = 2131951835;

        public static final int access_reset_device_tips1_ten = 2131951836;

        public static final int access_reset_device_tips2_blue = 2131951837;

        public static final int access_reset_device_tips2_blue_fast = 2131951838;

        public static final int access_reset_device_tips2_blue_light_on = 2131951839;

        public static final int access_reset_device_tips2_fast_blink_2_times = 2131951840;

        public static final int access_reset_device_tips2_hear = 2131951841;

        public static final int access_reset_device_tips2_hear_three = 2131951842;

        public static final int access_reset_device_tips2_red_one_sec = 2131951843;

        public static final int access_reset_gateway_tips2_ac = 2131951844;

        public static final int access_reset_gateway_tips2_def = 2131951845;

        public static final int access_reset_guide_tips_camera_g2 = 2131951846;

        public static final int access_reset_guide_tips_red = 2131951847;

        public static final int access_reset_guide_tips_yellow = 2131951848;

        public static final int access_reset_led_tips1 = 2131951849;

        public static final int access_reset_pwd_success = 2131951850;

        public static final int access_reset_thermostat_tips = 2131951851;

        public static final int access_reset_vrv_tips = 2131951852;

        public static final int access_response_ble_connection_timeout_detail = 2131951853;

        public static final int access_response_ble_connection_timeout_titile = 2131951854;

        public static final int access_response_ble_disconnected_detail = 2131951855;

        public static final int access_response_ble_disconnected_titile = 2131951856;

        public static final int access_response_ble_transmission_timeout_detail = 2131951857;

        public static final int access_response_ble_transmission_timeout_titile = 2131951858;

        public static final int access_response_bound_failure_10010_detail = 2131951859;

        public static final int access_response_bound_failure_10010_titile = 2131951860;

        public static final int access_response_bound_failure_668_detail = 2131951861;

        public static final int access_response_bound_failure_668_titile = 2131951862;

        public static final int access_response_bound_failure_general_error_detail = 2131951863;

        public static final int access_response_bound_failure_general_error_titile = 2131951864;

        public static final int access_response_bound_successfully_detail = 2131951865;

        public static final int access_response_bound_successfully_titile = 2131951866;

        public static final int access_response_bound_timeout_detail = 2131951867;

        public static final int access_response_bound_timeout_titile = 2131951868;

        public static final int access_response_device_bound_detail = 2131951869;

        public static final int access_response_device_bound_titile = 2131951870;

        public static final int access_response_device_not_found_detail = 2131951871;

        public static final int access_response_device_not_found_titile = 2131951872;

        public static final int access_response_dhcp_failure_detail = 2131951873;

        public static final int access_response_dhcp_failure_titile = 2131951874;

        public static final int access_response_dns_parsing_failure_detail = 2131951875;

        public static final int access_response_dns_parsing_failure_titile = 2131951876;

        public static final int access_response_out_of_range_detail = 2131951877;

        public static final int access_response_out_of_range_titile = 2131951878;

        public static final int access_response_pair_code_error = 2131951879;

        public static final int access_response_password_error_detail = 2131951880;

        public static final int access_response_password_error_titile = 2131951881;

        public static final int access_response_success_detail = 2131951882;

        public static final int access_response_success_titile = 2131951883;

        public static final int access_response_timeout_detail = 2131951884;

        public static final int access_response_timeout_titile = 2131951885;

        public static final int access_response_undefined_error_detail = 2131951886;

        public static final int access_response_undefined_error_titile = 2131951887;

        public static final int access_response_unknown_error_detail = 2131951888;

        public static final int access_response_unknown_error_titile = 2131951889;

        public static final int access_response_wifi_network_not_found_detail = 2131951890;

        public static final int access_response_wifi_network_not_found_titile = 2131951891;

        public static final int access_response_zigbee_connection_timeout_detail = 2131951892;

        public static final int access_response_zigbee_connection_timeout_titile = 2131951893;

        public static final int access_scan_desc = 2131951894;

        public static final int access_scan_fail_tips = 2131951895;

        public static final int access_scan_input_code = 2131951896;

        public static final int access_scan_introduction = 2131951897;

        public static final int access_scan_manual = 2131951898;

        public static final int access_scan_manual_hint = 2131951899;

        public static final int access_scan_qrcode = 2131951900;

        public static final int access_scan_qrcode_tip = 2131951901;

        public static final int access_scan_timeout_tip_1 = 2131951902;

        public static final int access_scan_timeout_tip_2 = 2131951903;

        public static final int access_scan_tips = 2131951904;

        public static final int access_scan_title = 2131951905;

        public static final int access_scroll_down = 2131951906;

        public static final int access_scroll_up = 2131951907;

        public static final int access_search_device = 2131951908;

        public static final int access_select_device_work_wifi = 2131951909;

        public static final int access_select_thread_network = 2131951910;

        public static final int access_select_thread_network_tip = 2131951911;

        public static final int access_send_network_configuration = 2131951912;

        public static final int access_sending_network_configuration = 2131951913;

        public static final int access_set_name_tips = 2131951914;

        public static final int access_sign_light_other_status = 2131951915;

        public static final int access_success_tip1 = 2131951916;

        public static final int access_success_tip2_head = 2131951917;

        public static final int access_success_tip2_tail = 2131951918;

        public static final int access_support_2_4g_5gwifi = 2131951919;

        public static final int access_support_2_4gwifi = 2131951920;

        public static final int access_switch = 2131951921;

        public static final int access_switch_mode_toast = 2131951922;

        public static final int access_switch_mode_toast_fios = 2131951923;

        public static final int access_switch_to_reset_guide_tips_red = 2131951924;

        public static final int access_switch_wifi = 2131951925;

        public static final int access_thread_network_identify = 2131951926;

        public static final int access_title_add_device = 2131951927;

        public static final int access_wifi_open_wifi_first = 2131951928;

        public static final int access_wifi_set_tips_small = 2131951929;

        public static final int access_wifi_set_tips_small_support5g = 2131951930;

        public static final int accessnet_mp_bind_failure_message = 2131951952;

        public static final int accessnet_mp_notcertified_message = 2131951953;

        public static final int accessnet_mp_notcertified_title = 2131951954;

        public static final int accessnet_mp_token_unavaible_message = 2131951955;

        public static final int accessnet_mp_unauthorized_message = 2131951956;

        public static final int accessnet_mp_unauthorized_title = 2131951957;

        public static final int accessory_dialog_limit_character_fios = 2131951958;

        public static final int accessory_programsettingtitle = 2131951959;

        public static final int account_region_setting_faq = 2131951960;

        public static final int text_7f13015b = 2131951963;

        public static final int text_7f13015c = 2131951964;

        public static final int add_matt_dev_adding_in_progress = 2131951965;

        public static final int add_matt_dev_ble_failed = 2131951966;

        public static final int add_matt_dev_bluetooth_failed_close = 2131951967;

        public static final int add_matt_dev_code_mismatch = 2131951968;

        public static final int add_matt_dev_detect_apple_thread = 2131951969;

        public static final int add_matt_dev_device_not_found = 2131951970;

        public static final int add_matt_dev_discovery_tips = 2131951971;

        public static final int add_matt_dev_enable_ipv6 = 2131951972;

        public static final int add_matt_dev_keep_close = 2131951973;

        public static final int add_matt_dev_no_ipv6 = 2131951974;

        public static final int add_matt_dev_no_thread_network = 2131951975;

        public static final int add_matt_dev_no_wifi_creds = 2131951976;

        public static final int add_matt_dev_only_2_4ghz_wifi = 2131951977;

        public static final int add_matt_dev_rejoin_network = 2131951978;

        public static final int add_matt_dev_reset_contact = 2131951979;

        public static final int add_matt_dev_secure_conn_failed = 2131951980;

        public static final int add_matt_dev_session_failed = 2131951981;

        public static final int add_matt_dev_thread_failed = 2131951982;

        public static final int add_matt_dev_thread_failure_tips = 2131951983;

        public static final int add_matt_dev_user_canceled = 2131951984;

        public static final int add_matt_dev_via_controller = 2131951985;

        public static final int add_matt_dev_wait_adding = 2131951986;

        public static final int add_matt_dev_wifi_failed = 2131951987;

        public static final int add_matt_dev_wifi_failure_tips = 2131951988;

        public static final int agreement_abstract_family_text = 2131951991;

        public static final int agreement_abstract_family_title = 2131951992;

        public static final int agreement_daily_life_paper_text = 2131951993;

        public static final int agreement_daily_life_paper_title = 2131951994;

        public static final int agreement_esg_life_text = 2131951995;

        public static final int agreement_esg_life_title = 2131951996;

        public static final int agreement_initiative_smart_text = 2131951997;

        public static final int agreement_initiative_smart_title = 2131951998;

        public static final int agreement_intelligent_video_search_text = 2131951999;

        public static final int agreement_intelligent_video_search_title = 2131952000;

        public static final int text_7f130181 = 2131952001;

        public static final int text_7f130182 = 2131952002;

        public static final int text_7f130183 = 2131952003;

        public static final int ai_lab_intelligent_video_search = 2131952004;

        public static final int ai_live_report = 2131952005;

        public static final int ai_live_report_daily = 2131952006;

        public static final int ai_live_report_weekly = 2131952007;

        public static final int alert_card_null = 2131952008;

        public static final int alert_deactivate_hint = 2131952009;

        public static final int alert_guard_activate_cancel = 2131952011;

        public static final int alert_guard_activate_cancel_btn = 2131952012;

        public static final int alert_guard_give_disalarm = 2131952013;

        public static final int alert_guard_give_disalarm_btn = 2131952014;

        public static final int text_7f130191 = 2131952017;

        public static final int text_7f130193 = 2131952019;

        public static final int aos_perm_gps_permission_title = 2131952020;

        public static final int aos_permission_audio_files_title = 2131952021;

        public static final int aos_permission_floating_window_title = 2131952022;

        public static final int aos_permission_introduce_audio_files = 2131952023;

        public static final int aos_permission_introduce_audio_files_reminder = 2131952024;

        public static final int aos_permission_introduce_bluetooth = 2131952025;

        public static final int aos_permission_introduce_bluetooth_reminder = 2131952026;

        public static final int aos_permission_introduce_camera = 2131952027;

        public static final int aos_permission_introduce_camera_reminder = 2131952028;

        public static final int aos_permission_introduce_location = 2131952029;

        public static final int aos_permission_introduce_location_reminder = 2131952030;

        public static final int aos_permission_introduce_microphone = 2131952031;

        public static final int aos_permission_introduce_microphone_reminder = 2131952032;

        public static final int aos_permission_introduce_storage = 2131952033;

        public static final int aos_permission_introduce_storage_reminder = 2131952034;

        public static final int aos_permission_introduce_title = 2131952035;

        public static final int aos_permission_phone_storage_title = 2131952036;

        public static final int app_40_camera_all_video_tag122 = 2131952037;

        public static final int app_40_camera_all_video_tag123 = 2131952038;

        public static final int app_40_camera_all_video_tag124 = 2131952039;

        public static final int app_40_camera_all_video_tag125 = 2131952040;

        public static final int app_40_camera_all_video_tag126 = 2131952041;

        public static final int app_PTZ_HOME_POSITION = 2131952042;

        public static final int app_access_choose_connect_method_tip2 = 2131952043;

        public static final int app_access_select_magic_pair = 2131952044;

        public static final int app_add_device_room_tip = 2131952045;

        public static final int app_add_space_sensor = 2131952046;

        public static final int app_ai_recommendation = 2131952047;

        public static final int app_ai_recommendation_tip = 2131952048;

        public static final int app_melnovik_voice = 2131952049;

        public static final int app_melnovik_voice_assistant = 2131952050;

        public static final int app_melnovik_voice_standard = 2131952051;

        public static final int app_automation_1vw5ho = 2131952052;

        public static final int app_average = 2131952053;

        public static final int app_average_resident_duration = 2131952054;

        public static final int app_camera_all_video_desc_entering_fence = 2131952056;

        public static final int app_camera_all_video_desc_entering_fence_short = 2131952057;

        public static final int app_camera_all_video_desc_leaving_fence = 2131952058;

        public static final int app_camera_all_video_desc_leaving_fence_short = 2131952059;

        public static final int app_camera_all_video_desc_loud_sound = 2131952060;

        public static final int app_camera_all_video_desc_loud_sound_short = 2131952061;

        public static final int app_camera_all_video_desc_mouth_nose_covering = 2131952062;

        public static final int app_camera_all_video_desc_mouth_nose_covering_or_out_of_frame = 2131952063;

        public static final int app_camera_all_video_desc_mouth_nose_covering_or_out_of_frame_short = 2131952064;

        public static final int app_camera_all_video_desc_mouth_nose_covering_short = 2131952065;

        public static final int app_camera_all_video_desc_smile = 2131952066;

        public static final int app_camera_all_video_desc_smile_short = 2131952067;

        public static final int app_camera_all_video_desc_snore = 2131952068;

        public static final int app_camera_all_video_desc_snore_short = 2131952069;

        public static final int app_camera_btn_no_service_activate = 2131952070;

        public static final int app_camera_btn_security_guard_exceeds_limit_go_to_setting = 2131952071;

        public static final int app_camera_detection_setting_cloud_storage_text2 = 2131952072;

        public static final int app_camera_detection_setting_cloud_storage_text2_sub = 2131952073;

        public static final int app_camera_detection_setting_pop_no_service_text = 2131952074;

        public static final int app_camera_detection_settings_ai_sound = 2131952075;

        public static final int app_camera_detection_settings_ai_sound_aby_crying = 2131952076;

        public static final int app_camera_detection_settings_ai_sound_alarm_sound = 2131952077;

        public static final int app_camera_detection_settings_ai_sound_alarm_sound_text = 2131952078;

        public static final int app_camera_detection_settings_ai_sound_baby_crying_text = 2131952079;

        public static final int app_camera_detection_settings_ai_sound_barking = 2131952080;

        public static final int app_camera_detection_settings_ai_sound_barking_text = 2131952081;

        public static final int app_camera_detection_settings_ai_sound_coughing = 2131952082;

        public static final int app_camera_detection_settings_ai_sound_coughing_text = 2131952083;

        public static final int app_camera_detection_settings_ai_sound_detection_select_event = 2131952084;

        public static final int app_camera_download_list_count = 2131952085;

        public static final int app_camera_download_list_failed = 2131952086;

        public static final int app_camera_download_list_locked = 2131952087;

        public static final int app_camera_download_list_pause = 2131952088;

        public static final int app_camera_download_list_removed = 2131952089;

        public static final int app_camera_download_list_waiting = 2131952090;

        public static final int app_camera_downloading_completed = 2131952091;

        public static final int app_camera_downloading_exit = 2131952092;
    }

    public static final class array {
        private array() {}

        public static final int chart_data_type = 2130903042;

        public static final int chart_date_radio_text = 2130903043;

        public static final int chart_sample_interval = 2130903044;

        public static final int common_months = 2130903045;

        public static final int date_radio_text = 2130903046;

        public static final int date_radio_text_electric = 2130903047;

        public static final int lock_add_verify_main_hint = 2130903048;

        public static final int lock_add_verify_sub_hint = 2130903049;

        public static final int position_remark_names = 2130903050;

        public static final int remark_names = 2130903053;

        public static final int repeat_days = 2130903054;

        public static final int repeat_days_for_fullname = 2130903055;
    }
}
