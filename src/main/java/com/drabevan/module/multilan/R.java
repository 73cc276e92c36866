package com.drabevan.module.multilan;

public final class R {

    public static final class string {
        private string() {}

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

        public static final int app_device_tutorial_vehicle_page4_note1 = 0x7f13049b;

        public static final int app_device_tutorial_vehicle_page4_text1 = 0x7f13049c;

        public static final int app_device_tutorial_vehicle_page4_title = 0x7f13049d;

        public static final int app_device_unlocking = 0x7f13049e;

        public static final int app_device_vl65eg = 0x7f13049f;

        public static final int app_device_vw92wk = 0x7f1304a0;

        public static final int app_device_we07nf = 0x7f1304a1;

        public static final int app_device_wifi_offline = 0x7f1304a2;

        public static final int app_device_wifi_send_fail_tip = 0x7f1304a3;

        public static final int app_device_wifi_send_successful_tip = 0x7f1304a4;

        public static final int app_device_wifi_switch_prompt = 0x7f1304a5;

        public static final int app_device_xyw8rx = 0x7f1304a6;

        public static final int app_device_yhb96t = 0x7f1304a7;

        public static final int app_device_z08izu = 0x7f1304a8;

        public static final int app_device_zigbee = 0x7f1304a9;

        public static final int app_device_zigbee_protocol = 0x7f1304aa;

        public static final int app_device_zigbee_protocol_tip = 0x7f1304ab;

        public static final int app_device_zigbee_selection_guide_1 = 0x7f1304ac;

        public static final int app_device_zigbee_selection_guide_2 = 0x7f1304ad;

        public static final int app_device_zigbee_selection_guide_3 = 0x7f1304ae;

        public static final int app_device_zigbee_selection_guide_4 = 0x7f1304af;

        public static final int app_device_zigbee_selection_guide_5 = 0x7f1304b0;

        public static final int app_device_zigbee_switch_protocol_title = 0x7f1304b1;

        public static final int app_device_zoxoyr = 0x7f1304b2;

        public static final int app_device_zs93aw = 0x7f1304b3;

        public static final int app_distance_traveled_daily = 0x7f1304b4;

        public static final int app_distance_traveled_month = 0x7f1304b5;

        public static final int app_fp2_real_time_noto = 0x7f1304b6;

        public static final int app_fp2_real_time_title = 0x7f1304b7;

        public static final int app_gateway_replacement_factory_restored_confirm = 0x7f1304b8;

        public static final int app_gateway_replacement_guide_conclusion = 0x7f1304b9;

        public static final int app_gateway_replacement_guide_explain = 0x7f1304ba;

        public static final int app_gateway_replacement_guide_migration_process_tip1 = 0x7f1304bb;

        public static final int app_gateway_replacement_guide_migration_process_tip2 = 0x7f1304bc;

        public static final int app_gateway_replacement_guide_migration_process_title = 0x7f1304bd;

        public static final int app_gateway_replacement_guide_migration_setup_tip = 0x7f1304be;

        public static final int app_gateway_replacement_guide_migration_setup_title = 0x7f1304bf;

        public static final int app_gateway_replacement_guide_note = 0x7f1304c0;

        public static final int app_gateway_replacement_guide_preparation_tip = 0x7f1304c1;

        public static final int app_gateway_replacement_guide_preparation_title = 0x7f1304c2;

        public static final int app_gateway_replacement_guide_title = 0x7f1304c3;

        public static final int app_gateway_replacement_incomplete = 0x7f1304c4;

        public static final int app_gateway_replacement_incomplete_tip = 0x7f1304c5;

        public static final int app_gateway_replacement_new = 0x7f1304c6;

        public static final int app_gateway_replacement_new_restore_factory = 0x7f1304c7;

        public static final int app_gateway_replacement_old = 0x7f1304c8;

        public static final int app_gateway_replacement_old_restore_factory = 0x7f1304c9;

        public static final int app_gateway_replacement_power_off = 0x7f1304ca;

        public static final int app_gateway_replacement_receive_data = 0x7f1304cb;

        public static final int app_gateway_replacement_receive_data_title = 0x7f1304cc;

        public static final int app_gateway_replacement_replace = 0x7f1304cd;

        public static final int app_gateway_replacement_replacing = 0x7f1304ce;

        public static final int app_gateway_replacement_title = 0x7f1304cf;

        public static final int app_gateway_replacement_wipe_data = 0x7f1304d0;

        public static final int app_gateway_sure_migrate_tip = 0x7f1304d1;

        public static final int app_gateway_sure_migrate_title = 0x7f1304d2;

        public static final int app_hey_melnovik = 0x7f1304d3;

        public static final int app_homekit_error_74 = 0x7f1304d4;

        public static final int app_lock_screen_toast = 0x7f1304d5;

        public static final int app_matter_add_controller = 0x7f1304d6;

        public static final int app_matter_add_controller_first = 0x7f1304d7;

        public static final int app_matter_add_device_failure = 0x7f1304d8;

        public static final int app_matter_add_device_guide = 0x7f1304d9;

        public static final int app_matter_add_device_tip = 0x7f1304da;

        public static final int app_matter_add_device_title = 0x7f1304db;

        public static final int app_matter_add_ecosystem = 0x7f1304dc;

        public static final int app_matter_add_failure = 0x7f1304dd;

        public static final int app_matter_add_failure_tip = 0x7f1304de;

        public static final int app_matter_add_thread_router = 0x7f1304df;

        public static final int app_matter_add_thread_router_first = 0x7f1304e0;

        public static final int app_matter_add_which_ecosystem = 0x7f1304e1;

        public static final int app_matter_addr_device = 0x7f1304e2;

        public static final int app_matter_alexa_tip = 0x7f1304e3;

        public static final int app_matter_all_controller_offline = 0x7f1304e4;

        public static final int app_matter_apple = 0x7f1304e5;

        public static final int app_matter_apple_tip = 0x7f1304e6;

        public static final int app_matter_assistant_tip = 0x7f1304e7;

        public static final int app_matter_cannot_connect_device = 0x7f1304e8;

        public static final int app_matter_cannot_connect_hub_tip = 0x7f1304e9;

        public static final int app_matter_cannot_connect_hub_title = 0x7f1304ea;

        public static final int app_matter_cannot_find_melnovik = 0x7f1304eb;

        public static final int app_matter_central_configure_error = 0x7f1304ec;

        public static final int app_matter_certificate_test_fail = 0x7f1304ed;

        public static final int app_matter_check_same_network = 0x7f1304ee;

        public static final int app_matter_configure_abnormal_tip = 0x7f1304ef;

        public static final int app_matter_configure_device_network = 0x7f1304f0;

        public static final int app_matter_configure_device_network_fail = 0x7f1304f1;

        public static final int app_matter_configure_device_network_timeout = 0x7f1304f2;

        public static final int app_matter_configure_failed_popup_tip = 0x7f1304f3;

        public static final int app_matter_configure_failed_tip = 0x7f1304f4;

        public static final int app_matter_configure_failed_title = 0x7f1304f5;

        public static final int app_matter_connection_failure = 0x7f1304f6;

        public static final int app_matter_controller_offline = 0x7f1304f7;

        public static final int app_matter_controller_offline_tip = 0x7f1304f8;

        public static final int app_matter_data_parsing = 0x7f1304f9;

        public static final int app_matter_device_bind_fail = 0x7f1304fa;

        public static final int app_matter_device_bind_success = 0x7f1304fb;

        public static final int app_matter_device_binding = 0x7f1304fc;

        public static final int app_matter_device_certificate_verify = 0x7f1304fd;

        public static final int app_matter_device_certificate_verify_errorr = 0x7f1304fe;

        public static final int app_matter_device_certificate_verify_illegality = 0x7f1304ff;

        public static final int app_matter_device_network_access = 0x7f130500;

        public static final int app_matter_device_not_found_tip = 0x7f130501;

        public static final int app_matter_device_not_found_title = 0x7f130502;

        public static final int app_matter_device_use = 0x7f130503;

        public static final int app_matter_device_use_tip = 0x7f130504;

        public static final int app_matter_enter_code = 0x7f130505;

        public static final int app_matter_error_tip_same_lan = 0x7f130506;

        public static final int app_matter_experimental_details = 0x7f130507;

        public static final int app_matter_experimental_hint = 0x7f130508;

        public static final int app_matter_first_choice = 0x7f130509;

        public static final int app_matter_google_android_tip = 0x7f13050a;

        public static final int app_matter_google_ios_tip = 0x7f13050b;

        public static final int app_matter_important_notice = 0x7f13050c;

        public static final int app_matter_input_pair_code = 0x7f13050d;

        public static final int app_matter_link_wifi_tip1 = 0x7f13050e;

        public static final int app_matter_link_wifi_tip2 = 0x7f13050f;

        public static final int app_matter_low_system_version = 0x7f130510;

        public static final int app_matter_more_solutions = 0x7f130511;

        public static final int app_matter_network_access_fail = 0x7f130512;

        public static final int app_matter_network_access_failure_tip = 0x7f130513;

        public static final int app_matter_network_access_failure_title = 0x7f130514;

        public static final int app_matter_new_device = 0x7f130515;

        public static final int app_matter_not_connect_tip = 0x7f130516;

        public static final int app_matter_not_found_popup_tip = 0x7f130517;

        public static final int app_matter_not_found_popup_title = 0x7f130518;

        public static final int app_matter_not_support_type = 0x7f130519;

        public static final int app_matter_other_app_tip = 0x7f13051a;

        public static final int app_matter_parse_error_tip = 0x7f13051b;

        public static final int app_matter_parsing_fail = 0x7f13051c;

        public static final int app_matter_register_device = 0x7f13051d;

        public static final int app_matter_smartthings_ios_tip = 0x7f13051e;

        public static final int app_matter_smartthings_tip = 0x7f13051f;

        public static final int app_matter_supports_ipv6_tip1 = 0x7f130520;

        public static final int app_matter_supports_ipv6_tip2 = 0x7f130521;

        public static final int app_matter_supports_ipv6_title = 0x7f130522;

        public static final int app_matter_timed_out_tip = 0x7f130523;

        public static final int app_matter_timed_out_title = 0x7f130524;

        public static final int app_matter_unable_add_tip = 0x7f130525;

        public static final int app_matter_verify_device_certificate = 0x7f130526;

        public static final int app_matter_view_support_device = 0x7f130527;

        public static final int app_me_15d77yu = 0x7f130528;

        public static final int app_net_cover_device_status_overview = 0x7f13052a;

        public static final int app_no_hub_available = 0x7f13052b;

        public static final int app_one_shot = 0x7f13052c;

        public static final int app_one_shot_tip = 0x7f13052d;

        public static final int app_restore_factory_btn = 0x7f13052e;

        public static final int app_restore_factory_set_tip = 0x7f13052f;

        public static final int app_restore_factory_set_title = 0x7f130530;

        public static final int app_same_day_visits = 0x7f130531;

        public static final int app_security_btn_go_get_it = 0x7f130532;

        public static final int app_security_btn_handle_it_later = 0x7f130533;

        public static final int app_security_btn_unconfigured_deconfigured = 0x7f130534;

        public static final int app_security_card_configuration_is_not_complete = 0x7f130535;

        public static final int app_security_card_emergency_set = 0x7f130536;

        public static final int app_security_card_update_security_camera = 0x7f130537;

        public static final int app_security_configure_assistance_text = 0x7f130538;

        public static final int app_security_configure_assistance_title = 0x7f130539;

        public static final int app_security_configure_auto_arming_geofence = 0x7f13053a;

        public static final int app_security_configure_auto_arming_geofence_text = 0x7f13053b;

        public static final int app_security_configure_auto_arming_gesture = 0x7f13053c;

        public static final int app_security_configure_auto_arming_gesture_text = 0x7f13053d;

        public static final int app_security_configure_auto_arming_installation_text = 0x7f13053e;

        public static final int app_security_configure_auto_arming_installation_title = 0x7f13053f;

        public static final int app_security_configure_auto_arming_text = 0x7f130540;

        public static final int app_security_configure_auto_arming_timing_text = 0x7f130541;

        public static final int app_security_configure_auto_arming_timing_title = 0x7f130542;

        public static final int app_security_configure_auto_arming_title = 0x7f130543;

        public static final int app_security_configure_basic_guardian_text = 0x7f130544;

        public static final int app_security_configure_btn_camera_event_conflect_not_open = 0x7f130545;

        public static final int app_security_configure_btn_camera_event_conflect_open = 0x7f130546;

        public static final int app_security_configure_btn_cancel = 0x7f130547;

        public static final int app_security_configure_btn_done = 0x7f130548;

        public static final int app_security_configure_btn_exit_exit = 0x7f130549;

        public static final int app_security_configure_btn_exit_text = 0x7f13054a;

        public static final int app_security_configure_btn_got_it = 0x7f13054b;

        public static final int app_security_configure_btn_mode_closed_continued = 0x7f13054c;

        public static final int app_security_configure_btn_next_alerts = 0x7f13054d;

        public static final int app_security_configure_btn_not_set = 0x7f13054e;

        public static final int app_security_configure_btn_skp = 0x7f13054f;

        public static final int app_security_configure_btn_start = 0x7f130550;

        public static final int app_security_configure_duress_text = 0x7f130551;

        public static final int app_security_configure_emergency_contact_failed_information = 0x7f130552;

        public static final int app_security_configure_emergency_contact_text = 0x7f130553;

        public static final int app_security_configure_emergency_contact_title = 0x7f130554;

        public static final int app_security_configure_emergency_event_alarm_help_text = 0x7f130555;

        public static final int app_security_configure_emergency_event_configured = 0x7f130556;

        public static final int app_security_configure_emergency_event_duress_text = 0x7f130557;

        public static final int app_security_configure_emergency_event_fall_text = 0x7f130558;

        public static final int app_security_configure_emergency_event_not_set = 0x7f130559;

        public static final int app_security_configure_emergency_event_other_event = 0x7f13055a;

        public static final int app_security_configure_emergency_event_sos_text = 0x7f13055b;

        public static final int app_security_configure_emergency_event_text = 0x7f13055c;

        public static final int app_security_configure_emergency_event_title = 0x7f13055d;

        public static final int app_security_configure_emergency_helper_information_text = 0x7f13055e;

        public static final int app_security_configure_emergency_helper_information_title = 0x7f13055f;

        public static final int app_security_configure_exit_delay_text = 0x7f130560;

        public static final int app_security_configure_exit_delay_title = 0x7f130561;

        public static final int app_security_configure_fall_detection = 0x7f130562;

        public static final int app_security_configure_fall_detection_text = 0x7f130563;

        public static final int app_security_configure_fall_text = 0x7f130564;

        public static final int app_security_configure_generate_mode_loading = 0x7f130565;

        public static final int app_security_configure_generate_mode_suc_auto_arming = 0x7f130566;

        public static final int app_security_configure_generate_mode_suc_exit_delay = 0x7f130567;

        public static final int app_security_configure_generate_mode_suc_learn_more = 0x7f130568;

        public static final int app_security_configure_generate_mode_suc_text = 0x7f130569;

        public static final int app_security_configure_generate_mode_suc_title = 0x7f13056a;

        public static final int app_security_configure_home_guardian_text = 0x7f13056b;

        public static final int app_security_configure_mode_trigger_title = 0x7f13056c;

        public static final int app_security_configure_night_guardian_text = 0x7f13056d;

        public static final int app_security_configure_no_device_text = 0x7f13056e;

        public static final int app_security_configure_outgong_guardian_text = 0x7f13056f;

        public static final int app_security_configure_pop_all_mode_closed_title = 0x7f130570;

        public static final int app_security_configure_pop_camera_event_conflect_tips = 0x7f130571;

        public static final int app_security_configure_pop_camera_event_conflect_title = 0x7f130572;

        public static final int app_security_configure_pop_emergency_skip_text = 0x7f130573;

        public static final int app_security_configure_pop_mode_closed_tips = 0x7f130574;

        public static final int app_security_configure_pop_mode_closed_title = 0x7f130575;

        public static final int app_security_configure_sec_setup = 0x7f130576;

        public static final int app_security_configure_security_alarm_exit_delay = 0x7f130577;

        public static final int app_security_configure_security_alarm_setting = 0x7f130578;

        public static final int app_security_configure_security_alarm_text = 0x7f130579;

        public static final int app_security_configure_security_camera_text = 0x7f13057a;

        public static final int app_security_configure_security_camera_title = 0x7f13057b;

        public static final int app_security_configure_skip = 0x7f13057c;

        public static final int app_security_configure_sos_text = 0x7f13057d;

        public static final int app_security_configure_sos_trigger_event = 0x7f13057e;

        public static final int app_security_configure_suc_text = 0x7f13057f;

        public static final int app_security_configure_suc_title = 0x7f130580;

        public static final int app_security_configure_system_introduction_text = 0x7f130581;

        public static final int app_security_configure_system_introduction_title = 0x7f130582;

        public static final int app_security_configure_trigger_event = 0x7f130583;

        public static final int app_security_kit_add_device_instal_tutorial = 0x7f130584;

        public static final int app_security_kit_add_hub_find_device = 0x7f130585;

        public static final int app_security_kit_add_hub_search = 0x7f130586;

        public static final int app_security_kit_add_pop_btn_cancel = 0x7f130587;

        public static final int app_security_kit_add_pop_btn_quit = 0x7f130588;

        public static final int app_security_kit_add_pop_quit_text = 0x7f130589;

        public static final int app_security_kit_add_suc_edit_card = 0x7f13058a;

        public static final int app_security_kit_add_suc_next = 0x7f13058b;

        public static final int app_security_kit_add_suc_text = 0x7f13058c;

        public static final int app_security_kit_add_suc_title = 0x7f13058d;

        public static final int app_security_kit_add_title = 0x7f13058e;

        public static final int app_security_kit_btn_next = 0x7f13058f;

        public static final int app_security_kit_information_comfirm_add = 0x7f130590;

        public static final int app_security_kit_information_comfirm_title = 0x7f130591;

        public static final int app_security_kit_information_comfirm_type_kit = 0x7f130592;

        public static final int app_security_kit_information_comfirm_type_no_kit = 0x7f130593;

        public static final int app_security_kit_pop_btn_cancel = 0x7f130594;

        public static final int app_security_kit_pop_btn_recognize = 0x7f130595;

        public static final int app_security_kit_pop_rename = 0x7f130596;

        public static final int app_security_kit_title = 0x7f130597;

        public static final int app_security_kit_welcome_btn_start = 0x7f130598;

        public static final int app_security_kit_welcome_step1 = 0x7f130599;

        public static final int app_security_kit_welcome_step2 = 0x7f13059a;

        public static final int app_security_kit_welcome_step3 = 0x7f13059b;

        public static final int app_security_kit_welcome_step_intro = 0x7f13059c;

        public static final int app_security_kit_welcome_text = 0x7f13059d;

        public static final int app_security_kit_welcome_title = 0x7f13059e;

        public static final int app_security_pop_unclaimed_service_tips = 0x7f13059f;

        public static final int app_security_pop_unclaimed_service_title = 0x7f1305a0;

        public static final int app_security_pop_unconfigured_title = 0x7f1305a1;

        public static final int app_sercurity_network_access_btn_blink = 0x7f1305a2;

        public static final int app_sercurity_network_access_unblink_failed_tips = 0x7f1305a3;

        public static final int app_sercurity_network_access_unblink_tips = 0x7f1305a4;

        public static final int app_sercurity_network_acess_pop_device_unblink_text = 0x7f1305a5;

        public static final int app_sercurity_network_acess_pop_device_unblink_title = 0x7f1305a6;

        public static final int app_sercurity_pop_btn_next = 0x7f1305a7;

        public static final int app_set_version_new_tip = 0x7f1305a8;

        public static final int app_start_network_access = 0x7f1305a9;

        public static final int app_travel_distance = 0x7f1305aa;

        public static final int app_voice_assistant_access = 0x7f1305ac;

        public static final int app_voice_assistant_access_select = 0x7f1305ad;

        public static final int app_voice_assistant_access_tip = 0x7f1305ae;

        public static final int app_wake_sensitivity = 0x7f1305af;

        public static final int app_wake_sensitivity_default = 0x7f1305b0;

        public static final int app_wake_up_closest_device = 0x7f1305b1;

        public static final int app_wake_up_closest_device_tip = 0x7f1305b2;

        public static final int app_wake_word = 0x7f1305b3;

        public static final int melnovik_camera_acn002_camera_blue_flashing = 0x7f1305b5;

        public static final int melnovik_camera_acn002_camera_btn_been_configuration = 0x7f1305b6;

        public static final int melnovik_camera_acn002_camera_btn_first_configuration = 0x7f1305b7;

        public static final int melnovik_camera_acn002_camera_close_5gwifi = 0x7f1305b8;

        public static final int melnovik_camera_acn002_camera_connect = 0x7f1305b9;

        public static final int melnovik_camera_acn002_camera_connect_network = 0x7f1305ba;

        public static final int melnovik_camera_acn002_camera_connect_succeed = 0x7f1305bb;

        public static final int melnovik_camera_acn002_camera_device_been_added = 0x7f1305bc;

        public static final int melnovik_camera_acn002_camera_device_code = 0x7f1305bd;

        public static final int melnovik_camera_acn002_camera_device_wifi = 0x7f1305be;

        public static final int melnovik_camera_acn002_camera_hotspot_access = 0x7f1305bf;

        public static final int melnovik_camera_acn002_camera_ight_off = 0x7f1305c0;

        public static final int melnovik_camera_acn002_camera_ight_on = 0x7f1305c1;

        public static final int melnovik_camera_acn002_camera_input_password = 0x7f1305c2;

        public static final int melnovik_camera_acn002_camera_link_adding = 0x7f1305c3;

        public static final int melnovik_camera_acn002_camera_link_addition_failed = 0x7f1305c4;

        public static final int melnovik_camera_acn002_camera_link_connecting = 0x7f1305c5;

        public static final int melnovik_camera_acn002_camera_link_not_accessed = 0x7f1305c6;

        public static final int melnovik_camera_acn002_camera_link_reset_device = 0x7f1305c7;

        public static final int melnovik_camera_acn002_camera_link_wifi_input_password = 0x7f1305c8;

        public static final int melnovik_camera_acn002_camera_manual_adding = 0x7f1305c9;

        public static final int melnovik_camera_acn002_camera_method1 = 0x7f1305ca;

        public static final int melnovik_camera_acn002_camera_method2 = 0x7f1305cb;

        public static final int melnovik_camera_acn002_camera_network_access = 0x7f1305cc;

        public static final int melnovik_camera_acn002_camera_network_access_tip = 0x7f1305cd;

        public static final int melnovik_camera_acn002_camera_not_link_wifi = 0x7f1305ce;

        public static final int melnovik_camera_acn002_camera_number_add_device = 0x7f1305cf;

        public static final int aqara_camera_acn002_camera_only_2_4wifi = 0x7f1305d0;

        public static final int melnovik_camera_acn002_camera_power_start = 0x7f1305d1;

        public static final int melnovik_camera_acn002_camera_replicate = 0x7f1305d2;

        public static final int melnovik_camera_acn002_camera_reset_device_tip = 0x7f1305d3;

        public static final int melnovik_camera_acn002_camera_return = 0x7f1305d4;

        public static final int melnovik_camera_acn002_camera_same_wifinetwork = 0x7f1305d5;

        public static final int melnovik_camera_acn002_camera_scan_add = 0x7f1305d6;

        public static final int melnovik_camera_acn002_camera_select_wifi = 0x7f1305d7;

        public static final int melnovik_camera_acn002_camera_serial_number = 0x7f1305d8;

        public static final int melnovik_camera_acn002_camera_serial_number_fios = 0x7f1305d9;

        public static final int melnovik_camera_acn002_camera_serial_number_tip = 0x7f1305da;

        public static final int melnovik_camera_acn002_camera_set_wifi = 0x7f1305db;

        public static final int melnovik_camera_acn002_camera_tip_inpu_wifiname = 0x7f1305dc;

        public static final int melnovik_camera_acn002_camera_tip_inpu_wifipassword = 0x7f1305dd;

        public static final int melnovik_camera_acn002_camera_title_device_wifi = 0x7f1305de;

        public static final int melnovik_camera_acn002_camera_title_device_wifi_fios = 0x7f1305df;

        public static final int melnovik_camera_acn002_camera_title_wifi_password = 0x7f1305e0;

        public static final int melnovik_camera_acn002_camera_title_wifi_password_fios = 0x7f1305e1;

        public static final int melnovik_camera_acn002_device_control_face_add_title = 0x7f1305e2;

        public static final int melnovik_camera_acn003_camera_device_serial_code = 0x7f1305e3;

        public static final int melnovik_camera_acn003_camera_forgot_password = 0x7f1305e4;

        public static final int melnovik_camera_acn003_camera_recording = 0x7f1305e5;

        public static final int melnovik_camera_acn003_camera_remember_password = 0x7f1305e6;

        public static final int melnovik_camera_acn003_camera_reset_device = 0x7f1305e7;

        public static final int melnovik_camera_acn003_camera_unable_access = 0x7f1305e8;

        public static final int melnovik_camera_acn003_device_control_connect_state_fail = 0x7f1305e9;

        public static final int melnovik_community = 0x7f1305ea;

        public static final int melnovik_home_name = 0x7f1305eb;

        public static final int aqnjKcAoi2938 = 0x7f1305ec;

        public static final int asyZHbRHIu733 = 0x7f1305ed;

        public static final int aumzeD6kr6991 = 0x7f1305ee;

        public static final int automation_above_parm = 2131953135;

        public static final int automation_action_alarm_hint = 2131953136;

        public static final int automation_action_always_close = 2131953137;

        public static final int automation_action_always_open = 2131953138;

        public static final int automation_action_faq_geofence = 2131953139;

        public static final int automation_action_invalid_hint = 2131953140;

        public static final int automation_action_music_hint = 2131953141;

        public static final int automation_action_num_limit_tip = 2131953142;

        public static final int automation_add = 2131953143;

        public static final int automation_add_delay_task = 2131953144;

        public static final int automation_air_quality_higher_than_1 = 2131953145;

        public static final int automation_air_quality_higher_than_fios = 2131953146;

        public static final int automation_air_quality_lower_than_1 = 2131953147;

        public static final int automation_air_quality_lower_than_fios = 2131953148;

        public static final int automation_alarm_item_tips = 2131953149;

        public static final int automation_alarm_parm_volume_alarm = 2131953150;

        public static final int automation_alarm_volume = 2131953151;

        public static final int automation_all_vassistant = 2131953152;

        public static final int automation_blow_parm = 2131953153;

        public static final int automation_brightness = 2131953154;

        public static final int automation_btn_deactivate = 2131953155;

        public static final int automation_btn_enable = 2131953156;

        public static final int automation_choose_trigger_relationships = 2131953157;

        public static final int automation_cleat_time = 2131953158;

        public static final int automation_close_over = 2131953159;

        public static final int automation_cloud_server = 2131953160;

        public static final int automation_cloud_server_text = 2131953161;

        public static final int automation_condition_cube_rotate_tips = 2131953162;

        public static final int automation_condition_invalid_hint = 2131953163;

        public static final int automation_condition_unmet = 2131953164;

        public static final int automation_copy_not_exist_trigger_action = 2131953165;

        public static final int automation_create = 2131953166;

        public static final int automation_curtain_opendegree = 2131953167;

        public static final int automation_delete_choose_pop = 2131953168;

        public static final int automation_edit_list = 2131953169;

        public static final int automation_enable = 2131953170;

        public static final int automation_enter_name = 2131953171;

        public static final int automation_error_hint_add_actions = 2131953172;

        public static final int automation_error_hint_add_triggers = 2131953173;

        public static final int automation_error_no_action = 2131953174;

        public static final int automation_error_no_condition = 2131953175;

        public static final int automation_executed_once = 2131953176;

        public static final int automation_executed_once_and_turn_off = 2131953177;

        public static final int automation_executing = 2131953178;

        public static final int automation_expand_more = 2131953179;

        public static final int automation_function_description = 2131953180;

        public static final int automation_gateway_local = 2131953181;

        public static final int automation_gateway_local_text = 2131953182;

        public static final int automation_geofence_faq_suffix = 2131953183;

        public static final int automation_group_delete_hint = 2131953184;

        public static final int automation_group_delete_hint_box = 2131953185;

        public static final int automation_hub_local = 2131953186;

        public static final int automation_hub_local_text = 2131953187;

        public static final int automation_humidity_higher_than = 2131953188;

        public static final int automation_humidity_higher_to = 2131953189;

        public static final int automation_humidity_lower_than = 2131953190;

        public static final int automation_humidity_lower_to = 2131953191;

        public static final int automation_if = 2131953192;

        public static final int automation_if_gather_popup_hint = 2131953193;

        public static final int automation_if_signal_match = 2131953194;

        public static final int automation_if_signal_match_not = 2131953195;

        public static final int automation_illumation_level_1 = 2131953196;

        public static final int automation_illumation_level_10 = 2131953197;

        public static final int automation_illumation_level_100 = 2131953198;

        public static final int automation_illumation_level_1000 = 2131953199;

        public static final int automation_illumation_level_10000 = 2131953200;

        public static final int automation_illumation_level_100000 = 2131953201;

        public static final int automation_illumation_level_20 = 2131953202;

        public static final int automation_illumation_level_30 = 2131953203;

        public static final int automation_illumation_level_300 = 2131953204;

        public static final int automation_illumation_level_400 = 2131953205;

        public static final int automation_illumation_level_50 = 2131953206;

        public static final int automation_illumation_level_500 = 2131953207;

        public static final int automation_illumation_level_80 = 2131953208;

        public static final int automation_illumation_level_80000 = 2131953209;

        public static final int automation_illumination_above = 2131953210;

        public static final int automation_illumination_below = 2131953211;

        public static final int automation_illumination_less_than = 2131953212;

        public static final int automation_illumination_lessthan = 2131953213;

        public static final int automation_illumination_more_than = 2131953214;

        public static final int automation_illumination_morethan = 2131953215;

        public static final int automation_inconsistent_time_zone = 2131953216;

        public static final int automation_linkage_above = 2131953217;

        public static final int automation_linkage_below = 2131953218;

        public static final int automation_location_arrive = 2131953219;

        public static final int automation_location_arrive_text = 2131953220;

        public static final int automation_location_arrive_text_fios = 2131953221;

        public static final int automation_location_change = 2131953222;

        public static final int automation_location_edit_pop_btn = 2131953223;

        public static final int automation_location_edit_pop_text = 2131953224;

        public static final int automation_location_edit_pop_text_fios = 2131953225;

        public static final int automation_location_edit_toast = 2131953226;

        public static final int automation_location_leave = 2131953227;

        public static final int automation_location_leave_text = 2131953228;

        public static final int automation_location_leave_text_fios = 2131953229;

        public static final int automation_location_pop_text_aos = 2131953230;

        public static final int automation_location_pop_text_ios = 2131953231;

        public static final int automation_location_radius_data = 2131953232;

        public static final int automation_location_radius_data_fios = 2131953233;

        public static final int automation_location_remind_pop_btn_aos = 2131953234;

        public static final int automation_motion_detect_illuminance_above = 2131953235;

        public static final int automation_motion_detect_illuminance_below = 2131953236;

        public static final int automation_no_motion_over = 2131953237;

        public static final int automation_not_exist = 2131953238;

        public static final int automation_ongoing_execution = 2131953239;

        public static final int automation_open_over = 2131953240;

        public static final int automation_outdoor_weather = 2131953241;

        public static final int automation_pop_text_error_1 = 2131953242;

        public static final int automation_pop_text_error_2 = 2131953243;

        public static final int automation_pop_text_error_2_fios = 2131953244;

        public static final int automation_pop_text_error_3 = 2131953245;

        public static final int automation_pop_text_error_fios = 2131953246;

        public static final int automation_precise_position_terms_text = 2131953247;

        public static final int automation_precise_position_terms_text_fios = 2131953248;

        public static final int automation_precise_position_terms_title = 2131953249;

        public static final int automation_preview = 2131953250;

        public static final int automation_push_alarm_message = 2131953251;

        public static final int automation_push_alert_call = 2131953252;

        public static final int automation_push_alert_email = 2131953253;

        public static final int automation_push_alert_sms = 2131953254;

        public static final int automation_push_alert_sms_call = 2131953255;

        public static final int automation_push_input_text_hint = 2131953256;

        public static final int automation_push_normal_message = 2131953257;

        public static final int automation_qiao_voice = 2131953258;

        public static final int automation_qiao_voice_device = 2131953259;

        public static final int automation_qiao_voice_device_hint = 2131953260;

        public static final int automation_qiao_voice_device_text = 2131953261;

        public static final int automation_qiao_voice_hint = 2131953262;

        public static final int automation_qiao_voice_text_1 = 2131953263;

        public static final int automation_qiao_voice_text_1_fios = 2131953264;

        public static final int automation_quantity = 2131953265;

        public static final int automation_recommend_hot_android = 2131953266;

        public static final int automation_recommend_hot_ios = 2131953267;

        public static final int automation_recommend_programa1 = 2131953268;

        public static final int automation_recommend_programa1_hint1 = 2131953269;

        public static final int automation_recommend_programa2 = 2131953270;

        public static final int automation_recommend_programa2_hint2 = 2131953271;

        public static final int automation_ringtone = 2131953272;

        public static final int automation_ringtone_parm_volume_alarm = 2131953273;

        public static final int automation_scene_continue_copy = 2131953274;

        public static final int automation_set_time_period = 2131953275;

        public static final int automation_set_timer = 2131953276;

        public static final int automation_temperature_higher_than = 2131953277;

        public static final int automation_temperature_higher_to = 2131953278;

        public static final int automation_temperature_lower_than = 2131953279;

        public static final int automation_temperature_lower_to = 2131953280;

        public static final int automation_template_add = 2131953281;

        public static final int automation_template_add_disabled = 2131953282;

        public static final int automation_template_applied_position = 2131953283;

        public static final int automation_template_device_choice = 2131953284;

        public static final int automation_template_device_more = 2131953285;

        public static final int automation_template_location_null = 2131953286;

        public static final int automation_template_position_home = 2131953287;

        public static final int automation_template_room_choice = 2131953288;

        public static final int automation_template_room_more = 2131953289;

        public static final int automation_template_select_position = 2131953290;

        public static final int automation_template_success_check = 2131953291;

        public static final int automation_template_success_text = 2131953292;

        public static final int automation_template_success_text_android = 2131953293;

        public static final int automation_template_success_text_ios = 2131953294;

        public static final int automation_time_zone_tips = 2131953295;

        public static final int automation_timer_count_limit = 2131953296;

        public static final int automation_timer_covert_by_month = 2131953297;

        public static final int automation_timer_covert_by_year = 2131953298;

        public static final int automation_timer_date_day_symbol = 2131953299;

        public static final int automation_timer_enable = 2131953300;

        public static final int automation_timer_error = 2131953301;

        public static final int automation_timer_repeat_custom_frequency = 2131953302;

        public static final int automation_timer_repeat_custom_frequency1 = 2131953303;

        public static final int automation_timer_repeat_custom_frequency1_hint = 2131953304;

        public static final int automation_timer_repeat_custom_frequency2 = 2131953305;

        public static final int automation_timer_repeat_custom_frequency2_hint = 2131953306;

        public static final int automation_timer_repeat_custom_frequency3 = 2131953307;

        public static final int automation_timer_repeat_custom_frequency3_hint = 2131953308;

        public static final int automation_timer_repeat_custom_frequency3_specified = 2131953309;

        public static final int automation_timer_repeat_custom_hint = 2131953310;

        public static final int automation_timer_status = 2131953311;

        public static final int automation_timer_unset_repeat = 2131953312;

        public static final int automation_timer_unset_time = 2131953313;

        public static final int automation_tvoc_level_above_1 = 2131953314;

        public static final int automation_tvoc_level_above_1_fios = 2131953315;

        public static final int automation_tvoc_level_below_1 = 2131953316;

        public static final int automation_tvoc_level_below_1_fios = 2131953317;

        public static final int automation_txt_alarm_ringtone_volume = 2131953318;

        public static final int automation_txt_alarm_ringtone_volume_fios = 2131953319;

        public static final int automation_txt_closed_over = 2131953320;

        public static final int automation_txt_closed_over_fios = 2131953321;

        public static final int automation_txt_co2_above = 2131953322;

        public static final int automation_txt_co2_above_fios = 2131953323;

        public static final int automation_txt_co2_below = 2131953324;

        public static final int automation_txt_co2_below_fios = 2131953325;

        public static final int automation_txt_curtain_open_to = 2131953326;

        public static final int automation_txt_curtain_open_to_fios = 2131953327;

        public static final int automation_txt_humidity_above = 2131953328;

        public static final int automation_txt_humidity_above_fios = 2131953329;

        public static final int automation_txt_humidity_below = 2131953330;

        public static final int automation_txt_humidity_below_fios = 2131953331;

        public static final int automation_txt_illumination_above = 2131953332;

        public static final int automation_txt_illumination_above_fios = 2131953333;

        public static final int automation_txt_illumination_below = 2131953334;

        public static final int automation_txt_illumination_below_fios = 2131953335;

        public static final int automation_txt_motion_detected_illuminance_above = 2131953336;

        public static final int automation_txt_motion_detected_illuminance_above_fios = 2131953337;

        public static final int automation_txt_motion_detected_illuminance_below = 2131953338;

        public static final int automation_txt_motion_detected_illuminance_below_fios = 2131953339;

        public static final int automation_txt_opened_over = 2131953340;

        public static final int automation_txt_opened_over_fios = 2131953341;

        public static final int automation_txt_ringtone_volume = 2131953342;

        public static final int automation_txt_ringtone_volume_fios = 2131953343;

        public static final int automation_txt_set_as = 2131953344;

        public static final int automation_txt_set_as_fios = 2131953345;

        public static final int automation_txt_temperature_above = 2131953346;

        public static final int automation_txt_temperature_above_fios = 2131953347;

        public static final int automation_txt_temperature_below = 2131953348;

        public static final int automation_txt_temperature_below_fios = 2131953349;

        public static final int automation_voice_assistant = 2131953350;

        public static final int automation_voice_assistant_device = 2131953351;

        public static final int automation_voice_assistant_device_custom = 2131953352;

        public static final int automation_voice_assistant_device_hint = 2131953353;

        public static final int automation_voice_assistant_if_text = 2131953354;

        public static final int automation_warning_pop_btn_continue = 2131953355;

        public static final int automation_warning_pop_title = 2131953356;

        public static final int automation_weather_cloudy_transient = 2131953357;

        public static final int automation_weather_cloudy_txt = 2131953358;

        public static final int automation_weather_current_txt = 2131953359;

        public static final int automation_weather_rain_transient = 2131953360;

        public static final int automation_weather_rain_txt = 2131953361;

        public static final int automation_weather_snow_transient = 2131953362;

        public static final int automation_weather_snow_txt = 2131953363;

        public static final int automation_weather_sunny_transient = 2131953364;

        public static final int automation_weather_sunny_txt = 2131953365;

        public static final int automation_weather_text = 2131953366;

        public static final int automation_weather_text_cloudy = 2131953367;

        public static final int automation_weather_text_default_format = 2131953368;

        public static final int automation_weather_text_rain = 2131953369;

        public static final int automation_weather_text_snow = 2131953370;

        public static final int automation_weather_text_sunny = 2131953371;

        public static final int automation_weather_time_1 = 2131953372;

        public static final int automation_weather_time_1_fios = 2131953373;

        public static final int automation_whirl_like_cube_or_other = 2131953374;

        public static final int string_2131953375 = 2131953375;

        public static final int string_2131953376 = 2131953376;

        public static final int string_2131953377 = 2131953377;

        public static final int string_2131953378 = 2131953378;

        public static final int string_2131953379 = 2131953379;

        public static final int string_2131953380 = 2131953380;

        public static final int string_2131953381 = 2131953381;

        public static final int string_2131953382 = 2131953382;

        public static final int string_2131953383 = 2131953383;

        public static final int string_2131953384 = 2131953384;

        public static final int string_2131953385 = 2131953385;

        public static final int string_2131953386 = 2131953386;

        public static final int string_2131953387 = 2131953387;

        public static final int string_2131953388 = 2131953388;

        public static final int string_2131953389 = 2131953389;

        public static final int string_2131953390 = 2131953390;

        public static final int string_2131953391 = 2131953391;

        public static final int string_2131953392 = 2131953392;

        public static final int banner_tap_view = 2131953393;

        public static final int banner_voice_assistants = 2131953394;

        public static final int banner_year_review = 2131953395;

        public static final int string_2131953397 = 2131953397;

        public static final int string_2131953398 = 2131953398;

        public static final int string_2131953399 = 2131953399;

        public static final int string_2131953400 = 2131953400;

        public static final int string_2131953401 = 2131953401;

        public static final int string_2131953402 = 2131953402;

        public static final int bluetooth_authorized_tips = 2131953403;

        public static final int string_2131953404 = 2131953404;

        public static final int string_2131953405 = 2131953405;

        public static final int string_2131953412 = 2131953412;

        public static final int string_2131953413 = 2131953413;

        public static final int btn_agree_and_start = 2131953414;

        public static final int string_2131953421 = 2131953421;

        public static final int string_2131953423 = 2131953423;

        public static final int string_2131953424 = 2131953424;

        public static final int string_2131953425 = 2131953425;

        public static final int string_2131953426 = 2131953426;

        public static final int string_2131953427 = 2131953427;

        public static final int string_2131953428 = 2131953428;

        public static final int string_2131953429 = 2131953429;

        public static final int string_2131953430 = 2131953430;

        public static final int camera = 2131953431;

        public static final int camera_action_backup_video_to_memory = 2131953432;

        public static final int camera_add_face = 2131953433;

        public static final int camera_advanced_event_camera_evvent = 2131953434;

        public static final int camera_agree_face_privacy_polocy = 2131953435;

        public static final int camera_album_delete_pop_hint = 2131953436;

        public static final int camera_album_delete_selected = 2131953437;

        public static final int camera_album_manage = 2131953438;

        public static final int camera_back = 2131953439;

        public static final int camera_btn_feedback = 2131953440;

        public static final int camera_btn_ignore = 2131953441;

        public static final int camera_btn_link = 2131953442;

        public static final int camera_calibration_finish = 2131953443;

        public static final int camera_camera_control_visitor_record = 2131953444;

        public static final int camera_cant_link = 2131953445;

        public static final int camera_card_encrypted = 2131953446;

        public static final int camera_card_password = 2131953447;

        public static final int camera_card_pop_ups_encryption_tips = 2131953448;

        public static final int camera_card_statistics = 2131953449;

        public static final int camera_card_statistics_nor = 2131953450;

        public static final int camera_card_statistics_offline = 2131953451;

        public static final int camera_cloud_due = 2131953452;

        public static final int camera_cloud_storage_expired_hint_text = 2131953453;

        public static final int camera_cloud_storage_tip = 2131953454;

        public static final int camera_common_face_common_face_coverup = 2131953455;

        public static final int camera_common_face_errorexample = 2131953456;

        public static final int camera_common_face_imageblurred = 2131953457;

        public static final int camera_common_face_insufficientlight = 2131953458;

        public static final int camera_common_face_nonface = 2131953459;

        public static final int camera_common_location = 2131953460;

        public static final int camera_common_unauthorized_text = 2131953461;

        public static final int camera_common_uploading_tips = 2131953462;

        public static final int camera_confirm_remove = 2131953463;

        public static final int camera_confirm_to_delete_all_files = 2131953464;

        public static final int camera_confirm_to_delete_select_null_hit = 2131953465;

        public static final int camera_confirm_to_delete_selected_files = 2131953466;

        public static final int camera_continue_play = 2131953467;

        public static final int camera_control_battery_save_skill = 2131953468;

        public static final int camera_control_battery_save_tip = 2131953469;

        public static final int camera_control_boost_signal = 2131953470;

        public static final int camera_control_current_limit_tip = 2131953471;

        public static final int camera_control_current_power = 2131953472;

        public static final int camera_control_delayed_record = 2131953473;

        public static final int camera_control_delayed_record_tip = 2131953474;

        public static final int camera_control_doorbell_electricity = 2131953475;

        public static final int camera_control_doorbell_signal = 2131953476;

        public static final int camera_control_doorbell_signal_explain1 = 2131953477;

        public static final int camera_control_doorbell_signal_explain2 = 2131953478;

        public static final int camera_control_doorbell_signal_explain3 = 2131953479;

        public static final int camera_control_doorbell_signal_solution = 2131953480;

        public static final int camera_control_doorbell_signal_tip = 2131953481;

        public static final int camera_control_doorbell_status = 2131953482;

        public static final int camera_control_face_empower_read_content = 2131953483;

        public static final int camera_control_face_empower_tip = 2131953484;

        public static final int camera_control_face_identify_sensitive = 2131953485;

        public static final int camera_control_fluent = 2131953486;

        public static final int camera_control_interval_set_tip_1 = 2131953487;

        public static final int camera_control_interval_set_tip_2 = 2131953488;

        public static final int camera_control_network_switch = 2131953489;

        public static final int camera_control_person_marker = 2131953490;

        public static final int camera_control_power_low = 2131953491;

        public static final int camera_control_power_low_tip = 2131953492;

        public static final int camera_control_power_save_mode_tip = 2131953493;

        public static final int camera_control_power_surplus = 2131953494;

        public static final int camera_control_resolution_switch_tip = 2131953495;

        public static final int camera_control_sensitive_set_tip = 2131953496;

        public static final int camera_control_signal_now_medium = 2131953497;

        public static final int camera_control_signal_now_strong = 2131953498;

        public static final int camera_control_signal_now_stronger = 2131953499;

        public static final int camera_control_signal_now_weak = 2131953500;

        public static final int camera_control_signal_now_weaker = 2131953501;

        public static final int camera_control_signal_title = 2131953502;

        public static final int camera_control_signal_weak_guide = 2131953503;

        public static final int camera_control_tab_visitor = 2131953504;

        public static final int camera_control_visitor_all_videos = 2131953505;

        public static final int camera_control_visitor_dismantle = 2131953506;

        public static final int camera_control_visitor_ring_bell = 2131953507;

        public static final int camera_control_visitor_stay = 2131953508;

        public static final int camera_control_weak_signal_tip = 2131953509;

        public static final int camera_control_weaker_signal_tip = 2131953510;

        public static final int camera_cruise_have_delete = 2131953511;

        public static final int camera_cruise_list_count_limit_hint_tips = 2131953512;

        public static final int camera_cruise_list_guide_content = 2131953513;

        public static final int camera_cruise_list_title = 2131953514;

        public static final int camera_cruise_task_name = 2131953515;

        public static final int camera_cruise_time_limit_hint = 2131953516;

        public static final int camera_cruising = 2131953517;

        public static final int camera_cruse_item_count_limit = 2131953518;

        public static final int camera_delete_file_fail = 2131953519;

        public static final int camera_delete_video_tips = 2131953520;

        public static final int camera_detection_range_radar_tip = 2131953521;

        public static final int camera_device_camera_add_presetposition = 2131953522;

        public static final int camera_device_camera_btn_addposition = 2131953523;

        public static final int camera_device_camera_cruise_stop = 2131953524;

        public static final int camera_device_camera_drag_screen_tips = 2131953525;

        public static final int camera_device_camera_save_presetposition = 2131953526;

        public static final int camera_device_control_call = 2131953527;

        public static final int camera_device_control_change_voice_clown = 2131953528;

        public static final int camera_device_control_change_voice_origina = 2131953529;

        public static final int camera_device_control_change_voice_robot = 2131953530;

        public static final int camera_device_control_change_voice_tip = 2131953531;

        public static final int camera_device_control_change_voice_uncle = 2131953532;

        public static final int camera_device_control_connect_state_fail = 2131953533;

        public static final int camera_device_control_connecting = 2131953534;

        public static final int camera_device_control_delete_fail = 2131953535;

        public static final int camera_device_control_doorbell_mode_switch_tip_1 = 2131953536;

        public static final int camera_device_control_doorbell_mode_switch_tip_2 = 2131953537;

        public static final int camera_device_control_no_data_toast = 2131953538;

        public static final int camera_device_control_revise_tip = 2131953539;

        public static final int camera_device_control_ringing_custom_title = 2131953540;

        public static final int camera_device_control_ringing_default_title = 2131953541;

        public static final int camera_device_control_ringing_tip = 2131953542;

        public static final int camera_device_control_video_type = 2131953543;

        public static final int camera_device_identify_error = 2131953544;

        public static final int camera_device_identify_other = 2131953545;

        public static final int camera_device_import_face_tips = 2131953546;

        public static final int camera_device_lock_tip = 2131953547;

        public static final int camera_device_more_details = 2131953548;

        public static final int camera_device_operation_failed = 2131953549;

        public static final int camera_device_problem_description = 2131953550;

        public static final int camera_device_problem_description_tip = 2131953551;

        public static final int camera_device_set_face_add_fail_pop_text2 = 2131953552;

        public static final int camera_device_set_facial_null_hint = 2131953553;

        public static final int camera_device_set_facial_step1 = 2131953554;

        public static final int camera_device_set_facial_step1_hint = 2131953555;

        public static final int camera_device_set_facial_step2 = 2131953556;

        public static final int camera_device_set_facial_step2_hint = 2131953557;

        public static final int camera_device_set_facial_step3 = 2131953558;

        public static final int camera_device_set_facial_step3_hint = 2131953559;

        public static final int camera_device_submit_btn = 2131953560;

        public static final int camera_device_support_face_recognition = 2131953561;

        public static final int camera_device_video_feedback_state = 2131953562;

        public static final int camera_device_withdraw_feedback_btn = 2131953563;

        public static final int camera_device_withdraw_feedback_success = 2131953564;

        public static final int camera_device_withdrawal_tip = 2131953565;

        public static final int camera_door_lock = 2131953566;

        public static final int camera_empty_face_from_device_setting = 2131953567;

        public static final int camera_enable_btn = 2131953568;

        public static final int camera_enable_unlock_tip = 2131953569;

        public static final int camera_establish_a_secure_connection = 2131953570;

        public static final int camera_event_settings_name_fire = 2131953571;

        public static final int camera_event_settings_name_smoke = 2131953572;

        public static final int camera_event_timeline_event_detail = 2131953573;

        public static final int camera_event_timeline_name_fire = 2131953574;

        public static final int camera_event_type_name_alarm_sound = 2131953575;

        public static final int camera_event_type_name_crying = 2131953576;

        public static final int camera_event_type_name_fire = 2131953577;

        public static final int camera_event_type_name_lens_obstruction = 2131953578;

        public static final int camera_event_type_name_loud_noise = 2131953579;

        public static final int camera_event_type_name_motion = 2131953580;

        public static final int camera_event_type_name_package = 2131953581;

        public static final int camera_event_type_name_package_pickup = 2131953582;

        public static final int camera_event_type_name_person = 2131953583;

        public static final int camera_event_type_name_pet2 = 2131953584;

        public static final int camera_event_type_name_smoke = 2131953585;

        public static final int camera_event_type_name_tamper_alerts = 2131953586;

        public static final int camera_event_type_name_unknow_face = 2131953587;

        public static final int camera_event_type_name_vehicle = 2131953588;

        public static final int camera_exit_calling = 2131953589;

        public static final int camera_exit_hint_when_calling = 2131953590;

        public static final int camera_exit_hint_when_recording = 2131953591;

        public static final int camera_exit_recording = 2131953592;

        public static final int camera_face_and_device_synced = 2131953593;

        public static final int camera_face_guide_step1_tips = 2131953594;

        public static final int camera_face_guide_step2_tips = 2131953595;

        public static final int camera_face_guide_step3_tips = 2131953596;

        public static final int camera_face_guide_tips1 = 2131953597;

        public static final int camera_face_name = 2131953598;

        public static final int camera_face_privacy_agreement_title = 2131953599;

        public static final int camera_face_privacy_content = 2131953600;

        public static final int camera_family_face_maxvalue = 2131953601;

        public static final int camera_family_protected_free = 2131953602;

        public static final int camera_family_protected_update = 2131953603;

        public static final int camera_force_upgrade_subtitle = 2131953604;

        public static final int camera_force_upgrade_title = 2131953605;

        public static final int camera_format = 2131953606;

        public static final int camera_format_succeed = 2131953607;

        public static final int camera_full_hd = 2131953608;

        public static final int camera_get_position_failure = 2131953609;

        public static final int camera_get_upload_image_path_empty = 2131953610;

        public static final int camera_go_forward_to_set = 2131953611;

        public static final int camera_has_lock_tips_old = 2131953612;

        public static final int camera_hd = 2131953613;

        public static final int camera_hear_scan_success_hint = 2131953614;

        public static final int camera_hear_waiting_connect_volume_tips = 2131953615;

        public static final int camera_home_face_manage_face_desc = 2131953616;

        public static final int camera_home_face_manage_face_exceeds_limit = 2131953617;

        public static final int camera_home_face_manage_name = 2131953618;

        public static final int camera_home_face_manage_support_device = 2131953619;

        public static final int camera_home_face_manage_unknow_face2 = 2131953620;

        public static final int camera_home_face_manage_unknow_face_list = 2131953621;

        public static final int camera_home_input_psw = 2131953622;

        public static final int camera_home_playback = 2131953623;

        public static final int camera_home_smart = 2131953624;

        public static final int camera_human_guide_content = 2131953625;

        public static final int camera_image_auto_refresh = 2131953626;

        public static final int camera_image_rotate_direction_ori_ver = 2131953627;

        public static final int camera_image_rotate_direction_orientation = 2131953628;

        public static final int camera_image_rotate_direction_vertical = 2131953629;

        public static final int camera_import_face_tips = 2131953630;

        public static final int camera_import_face_title = 2131953631;

        public static final int camera_import_from_account = 2131953632;

        public static final int camera_importing_pls_waiting = 2131953633;

        public static final int camera_in_calibration = 2131953634;

        public static final int camera_install_front_side = 2131953635;

        public static final int camera_install_function_content = 2131953636;

        public static final int camera_install_function_title = 2131953637;

        public static final int camera_install_reverse_side = 2131953638;

        public static final int camera_install_save_tips = 2131953639;

        public static final int camera_install_title = 2131953640;

        public static final int camera_language_title = 2131953641;

        public static final int camera_lg_local_gallery_delete_all_title_hint = 2131953642;

        public static final int camera_lg_local_gallery_delete_selected_content_hint = 2131953643;

        public static final int camera_lg_local_gallery_delete_selected_title_hint = 2131953644;

        public static final int camera_lg_local_gallery_list_empty_page = 2131953645;

        public static final int camera_lg_local_gallery_no_selected_item_tip = 2131953646;

        public static final int camera_lg_local_gallery_player_delete_title_tip = 2131953647;

        public static final int camera_lg_local_gallery_video_is_deleted = 2131953648;

        public static final int camera_lg_local_select_file = 2131953649;

        public static final int camera_lg_mode_control = 2131953650;

        public static final int camera_lg_myguard_is_open_can_not_process_cruise = 2131953651;

        public static final int camera_lg_prevent_closing_my_guard_prompt_content = 2131953652;

        public static final int camera_lg_privacy_protection = 2131953653;

        public static final int camera_lg_privacy_protection_open = 2131953654;

        public static final int camera_lg_setting_item_alert_setting = 2131953655;

        public static final int camera_lg_setting_item_camera_settings = 2131953656;

        public static final int camera_lg_setting_item_device_information = 2131953657;

        public static final int camera_lg_setting_item_help = 2131953658;

        public static final int camera_lg_setting_item_hub_setting = 2131953659;

        public static final int camera_lg_setting_item_screenshot = 2131953660;

        public static final int camera_lg_setting_item_time_lapse = 2131953661;

        public static final int camera_lg_setting_item_u_box = 2131953662;

        public static final int camera_lg_ubox_delete_all = 2131953663;

        public static final int camera_lg_ubox_delete_selection = 2131953664;

        public static final int camera_lg_ubox_flowlayout_type_Abnormal_sound_Detected = 2131953665;

        public static final int camera_lg_ubox_flowlayout_type_Time_lapse = 2131953666;

        public static final int camera_lg_ubox_flowlayout_type_all = 2131953667;

        public static final int camera_lg_ubox_flowlayout_type_iftt = 2131953668;

        public static final int camera_lg_ubox_flowlayout_type_motion_detected = 2131953669;

        public static final int camera_lg_ubox_flowlayout_type_other = 2131953670;

        public static final int camera_lg_ubox_memory_space_hint = 2131953671;

        public static final int camera_lg_ubox_video_is_not_exist = 2131953672;

        public static final int camera_lg_ubox_video_player_delete_hint = 2131953673;

        public static final int camera_link_btn = 2131953674;

        public static final int camera_link_device = 2131953675;

        public static final int camera_link_device_tip = 2131953676;

        public static final int camera_link_door_lock_tip = 2131953677;

        public static final int camera_link_success = 2131953678;

        public static final int camera_live_mode = 2131953679;

        public static final int camera_lock_more_than_five_tips = 2131953680;

        public static final int camera_me_bell_import_hint2 = 2131953681;

        public static final int camera_mode_cruise = 2131953682;

        public static final int camera_mode_cruise_tips = 2131953683;

        public static final int camera_mode_p2p = 2131953684;

        public static final int camera_mode_people_tracking = 2131953685;

        public static final int camera_mode_people_tracking_tips = 2131953686;

        public static final int camera_mode_pet_tracking = 2131953687;

        public static final int camera_mode_pet_tracking_tips = 2131953688;

        public static final int camera_mode_sound_tracking_tips = 2131953689;

        public static final int camera_mode_transmit = 2131953690;

        public static final int camera_multiplayer_exception_prompt = 2131953691;

        public static final int camera_multiplayer_sort = 2131953692;

        public static final int camera_multiplayer_statistics = 2131953693;

        public static final int camera_name_too_long = 2131953694;

        public static final int camera_nas_rolling_storage = 2131953695;

        public static final int camera_nas_rolling_storage_tips = 2131953696;

        public static final int camera_nas_storage_type_SD_transfer = 2131953697;

        public static final int camera_nas_storage_type_SD_transfer_tips = 2131953698;

        public static final int camera_nas_storage_type_direct_upload = 2131953699;

        public static final int camera_nas_storage_type_direct_upload_tips = 2131953700;

        public static final int camera_new_features_quit_tip = 2131953701;

        public static final int camera_new_features_tip = 2131953702;

        public static final int camera_new_features_title = 2131953703;

        public static final int camera_next_page = 2131953704;

        public static final int camera_no_device_support = 2131953705;

        public static final int camera_no_event_hint = 2131953706;

        public static final int camera_not_allow_emoji = 2131953707;

        public static final int camera_not_heard_anything = 2131953708;

        public static final int camera_not_ready = 2131953709;

        public static final int camera_not_share_tips = 2131953710;

        public static final int camera_not_wifi_hint = 2131953711;

        public static final int camera_offline_remove_tips = 2131953712;

        public static final int camera_open = 2131953713;

        public static final int camera_panel_sdcard_hit = 2131953714;

        public static final int camera_password_error_prompt = 2131953715;

        public static final int camera_password_error_tip = 2131953716;

        public static final int camera_pet_guide_content = 2131953717;

        public static final int camera_photo_error = 2131953718;

        public static final int camera_playback = 2131953719;

        public static final int camera_pls_input_name = 2131953720;

        public static final int camera_plz_open_permission_dialog_hint = 2131953721;

        public static final int camera_position_sequence = 2131953722;

        public static final int camera_position_sequence_by_count = 2131953723;

        public static final int camera_preset_position_default_name = 2131953724;

        public static final int camera_preset_position_guide_content = 2131953725;

        public static final int camera_pwd_already_exsit = 2131953726;

        public static final int camera_quit_save_tips = 2131953727;

        public static final int camera_ready_to_connect = 2131953728;

        public static final int camera_ready_to_play = 2131953729;

        public static final int camera_record = 2131953730;

        public static final int camera_record_automation = 2131953731;

        public static final int camera_record_delete_pop_text = 2131953732;

        public static final int camera_refres_data_tip = 2131953733;

        public static final int camera_remove_device_face_tips = 2131953734;

        public static final int camera_remove_face_name_tips = 2131953735;

        public static final int camera_remove_face_title = 2131953736;

        public static final int camera_res_1080p = 2131953737;

        public static final int camera_res_1296p = 2131953738;

        public static final int camera_res_720p = 2131953740;

        public static final int camera_reset_light_tips = 2131953741;

        public static final int camera_rtsp_video_url_channel = 2131953742;

        public static final int camera_s_delete_local_video_confirm = 2131953743;

        public static final int camera_s_record_end_tips = 2131953744;

        public static final int camera_s_talk_end_tips = 2131953745;

        public static final int camera_save_video = 2131953746;

        public static final int camera_save_video_unit01 = 2131953747;

        public static final int camera_save_video_unit02 = 2131953748;

        public static final int camera_save_video_unit03 = 2131953749;

        public static final int camera_scan_hint = 2131953750;

        public static final int camera_scan_qr_code_success_tips = 2131953751;

        public static final int camera_screenshots = 2131953752;

        public static final int camera_sd = 2131953753;

        public static final int camera_select_cruise_task = 2131953754;

        public static final int camera_select_file = 2131953755;

        public static final int camera_service_subscribe = 2131953756;

        public static final int camera_service_upgrade = 2131953757;

        public static final int camera_set_pwd = 2131953758;

        public static final int camera_set_pwd_hint = 2131953759;

        public static final int camera_set_pwd_new_again = 2131953760;

        public static final int camera_set_pwd_no_same = 2131953761;

        public static final int camera_set_pwd_old = 2131953762;

        public static final int camera_set_success = 2131953763;

        public static final int camera_setting_title = 2131953764;

        public static final int camera_sleep = 2131953765;

        public static final int camera_speed_2x = 2131953766;

        public static final int camera_speed_4x = 2131953767;

        public static final int camera_speed_double_speed = 2131953768;

        public static final int camera_speed_x2 = 2131953769;

        public static final int camera_speed_x4 = 2131953770;

        public static final int camera_start_import = 2131953771;

        public static final int camera_sub_title_gprs_protect = 2131953772;

        public static final int camera_sub_title_indicator_light = 2131953773;

        public static final int camera_sub_title_sleep = 2131953774;

        public static final int camera_support_device = 2131953775;

        public static final int camera_support_five_gesture_beyond_three_meter_use = 2131953776;

        public static final int camera_sync_device_title = 2131953777;

        public static final int camera_sync_face_tips = 2131953778;

        public static final int camera_syncing_pls_waiting = 2131953779;

        public static final int camera_tab_service = 2131953780;

        public static final int camera_take_photo_tip = 2131953781;

        public static final int camera_tf_car_state_error = 2131953782;

        public static final int camera_tf_card_state_formating = 2131953783;

        public static final int camera_tf_card_state_no_card = 2131953784;

        public static final int camera_tip_format_sd_card = 2131953785;

        public static final int camera_tip_hupman_shape_sence_push = 2131953786;

        public static final int camera_tip_laps_photography = 2131953787;

        public static final int camera_tip_loop_record = 2131953788;

        public static final int camera_tip_mobile_sence = 2131953789;

        public static final int camera_tip_mobile_sence_push = 2131953790;

        public static final int camera_tip_reboot_device = 2131953791;

        public static final int camera_tip_screen_crash = 2131953792;

        public static final int camera_tip_sd_card_state_error = 2131953793;

        public static final int camera_tip_sence_area = 2131953794;

        public static final int camera_tip_voice_sence = 2131953795;

        public static final int camera_title_abnormal_sound_detection = 2131953796;

        public static final int camera_title_abormal_voice = 2131953797;

        public static final int camera_title_add_regular = 2131953798;

        public static final int camera_title_close_pw = 2131953799;

        public static final int camera_title_cry_sence = 2131953800;

        public static final int camera_title_date_time = 2131953801;

        public static final int camera_title_face_sence = 2131953802;

        public static final int camera_title_feedback_small_video = 2131953803;

        public static final int camera_title_feedback_small_video_tips = 2131953804;

        public static final int camera_title_feedback_small_video_tips_fios = 2131953805;

        public static final int camera_title_gallery_screenshot_video = 2131953806;

        public static final int camera_title_gprs_protect = 2131953807;

        public static final int camera_title_human_sence = 2131953808;

        public static final int camera_title_human_shape_sence_push = 2131953809;

        public static final int camera_title_image_correction = 2131953810;

        public static final int camera_title_image_rotate = 2131953811;

        public static final int camera_title_indicator_light = 2131953812;

        public static final int camera_title_ip_address = 2131953813;

        public static final int camera_title_loop_record = 2131953814;

        public static final int camera_title_memory_free = 2131953815;

        public static final int camera_title_memory_manage = 2131953816;

        public static final int camera_title_memory_other = 2131953817;

        public static final int camera_title_memory_space = 2131953818;

        public static final int camera_title_memory_total = 2131953819;

        public static final int camera_title_memory_used = 2131953820;

        public static final int camera_title_mobile_sence = 2131953821;

        public static final int camera_title_mobile_sence_push = 2131953822;

        public static final int camera_title_modify_pw = 2131953823;

        public static final int camera_title_nas_memory = 2131953824;

        public static final int camera_title_open_touch_id = 2131953825;

        public static final int camera_title_pet_sence = 2131953826;

        public static final int camera_title_power_rate = 2131953827;

        public static final int camera_title_push_small_video = 2131953828;

        public static final int camera_title_reboot_device = 2131953829;

        public static final int camera_title_regular_sleep = 2131953830;

        public static final int camera_title_screen_move = 2131953831;

        public static final int camera_title_sence_area = 2131953832;

        public static final int camera_title_sence_sensitivity_old = 2131953833;

        public static final int camera_title_sence_setting = 2131953834;

        public static final int camera_title_sence_time_frame = 2131953835;

        public static final int camera_title_sleep = 2131953836;

        public static final int camera_title_sleep_setting = 2131953837;

        public static final int camera_title_sleep_time_frame = 2131953838;

        public static final int camera_title_start_sleep = 2131953839;

        public static final int camera_title_tf_card_state = 2131953840;

        public static final int camera_title_time_lapse_photography_tips = 2131953841;

        public static final int camera_title_time_watermark_old = 2131953842;

        public static final int camera_title_video_codec_format = 2131953843;

        public static final int camera_title_video_mode = 2131953844;

        public static final int camera_title_video_setting = 2131953845;

        public static final int camera_title_voice_sence = 2131953846;

        public static final int camera_title_warning_time_interval = 2131953847;

        public static final int camera_title_wifi_strength = 2131953848;

        public static final int camera_tlp_is_on_prompt_content = 2131953849;

        public static final int camera_upgrade_cloud_storage = 2131953850;

        public static final int camera_upload_failed = 2131953851;

        public static final int camera_use_canmera_to_scan = 2131953852;

        public static final int camera_use_gesutre_control_all_device = 2131953853;

        public static final int camera_verify_password = 2131953854;

        public static final int camera_video_broken_link_state = 2131953855;

        public static final int camera_video_broken_link_state_step_1 = 2131953856;

        public static final int camera_video_broken_link_state_step_2 = 2131953857;

        public static final int camera_video_broken_link_state_step_3 = 2131953858;

        public static final int camera_video_mode_all_time = 2131953859;

        public static final int camera_video_mode_close = 2131953860;

        public static final int camera_video_mode_event = 2131953861;

        public static final int camera_video_off_on_tlp_on_tips = 2131953862;

        public static final int camera_video_timeline_tips = 2131953863;

        public static final int camera_volume_title = 2131953864;

        public static final int camera_waiting_delete = 2131953865;

        public static final int camera_wake_up = 2131953866;

        public static final int camera_widget_theme_not_save_tips = 2131953867;

        public static final int card_delete_pop_text = 2131953868;

        public static final int card_edit_icon = 2131953869;

        public static final int card_menu_delete = 2131953870;

        public static final int card_menu_edit = 2131953871;

        public static final int card_menu_style_change = 2131953872;

        public static final int card_extra_text = 2131953912;

        public static final int card_extra_label = 2131953914;

        public static final int commom_device_setup = 2131953916;

        public static final int commom_problem_btn = 2131953917;

        public static final int common_ac_count_offline_text = 2131953918;

        public static final int common_ac_count_offline_text_fios = 2131953919;

        public static final int common_ac_count_text = 2131953920;

        public static final int common_ac_count_text_fios = 2131953921;

        public static final int common_acquiring = 2131953922;

        public static final int common_activate_now_btn = 2131953923;

        public static final int common_add_board_ask = 2131953924;

        public static final int common_add_built = 2131953925;

        public static final int common_add_complete = 2131953926;

        public static final int common_add_fail = 2131953927;

        public static final int common_add_homekit = 2131953928;

        public static final int common_add_loading = 2131953929;

        public static final int common_add_now = 2131953930;

        public static final int common_add_shortcut_fail_text2 = 2131953931;

        public static final int common_add_success = 2131953932;

        public static final int common_added_success = 2131953933;

        public static final int common_agree = 2131953934;

        public static final int common_ai_produce_hint = 2131953935;

        public static final int common_alert = 2131953936;

        public static final int common_all = 2131953937;

        public static final int common_allow_btn = 2131953938;

        public static final int common_always_option = 2131953939;

        public static final int common_am = 2131953940;

        public static final int common_app_exit = 2131953941;

        public static final int common_app_name = 2131953942;

        public static final int common_app_notification_push = 2131953943;

        public static final int common_app_old_name = 2131953944;

        public static final int common_apple_homekit = 2131953945;

        public static final int common_apply_btn = 2131953946;

        public static final int common_area = 2131953947;

        public static final int common_authorize_pop_btn_confirm = 2131953948;

        public static final int common_authorize_pop_title = 2131953949;

        public static final int common_authorize_pop_title_new = 2131953950;

        public static final int common_automation = 2131953951;

        public static final int common_time_year_short_y = 2131954416;

        public static final int common_time_yesterday = 2131954417;

        public static final int common_timer = 2131954418;

        public static final int common_timezone = 2131954419;

        public static final int common_tips = 2131954420;

        public static final int common_tips_bluetooth_distance = 2131954421;

        public static final int common_tips_bluetooth_open = 2131954422;

        public static final int common_tips_connectiontimeout = 2131954423;

        public static final int common_to_follow = 2131954424;

        public static final int common_toast_biggest = 2131954425;

        public static final int common_toast_unauthorized = 2131954426;

        public static final int common_top = 2131954427;

        public static final int common_try_again = 2131954428;

        public static final int common_turn_on_now = 2131954429;

        public static final int common_type = 2131954430;

        public static final int common_uesr_account = 2131954431;

        public static final int common_unauthorized = 2131954432;

        public static final int common_unbind = 2131954433;

        public static final int common_unconnected = 2131954434;

        public static final int common_unfinger_off_all = 2131954435;

        public static final int common_ungrouped = 2131954436;

        public static final int common_unit_A = 2131954437;

        public static final int common_unit_K = 2131954438;

        public static final int common_unit_W = 2131954439;

        public static final int common_unit_b = 2131954440;

        public static final int common_unit_gb = 2131954441;

        public static final int common_unit_kb = 2131954442;

        public static final int common_unit_kpa = 2131954443;

        public static final int common_unit_kwh = 2131954444;

        public static final int common_unit_lel = 2131954445;

        public static final int common_unit_lux = 2131954446;

        public static final int common_unit_mb = 2131954447;

        public static final int common_unit_mgm3 = 2131954448;

        public static final int common_unit_mmhg = 2131954449;

        public static final int common_unit_obs_ft = 2131954450;

        public static final int common_unit_percent_sign = 2131954451;

        public static final int common_unit_ppb = 2131954452;

        public static final int common_unit_ppm = 2131954453;

        public static final int common_unit_s = 2131954454;

        public static final int common_unit_tb = 2131954455;

        public static final int common_unit_temperature_C = 2131954456;

        public static final int common_unit_temperature_f = 2131954457;

        public static final int common_unit_times = 2131954458;

        public static final int common_unit_times_min = 2131954459;

        public static final int common_unit_ugm3 = 2131954460;

        public static final int common_unknown_learn_more = 2131954461;

        public static final int common_update = 2131954462;

        public static final int common_updating = 2131954463;

        public static final int common_upload = 2131954464;

        public static final int common_url_copy = 2131954465;

        public static final int common_use_attempt = 2131954466;

        public static final int common_use_board = 2131954467;

        public static final int common_use_now = 2131954468;

        public static final int common_user_survey = 2131954469;

        public static final int common_value_activate_btn = 2131954470;

        public static final int common_value_delete_pop_text1 = 2131954471;

        public static final int common_value_delete_pop_text2 = 2131954472;

        public static final int common_value_delete_pop_title = 2131954473;

        public static final int common_value_range_error = 2131954474;

        public static final int common_value_range_input_hint = 2131954475;

        public static final int common_value_range_text = 2131954476;

        public static final int common_view = 2131954477;

        public static final int common_view_now = 2131954478;

        public static final int common_volunme = 2131954479;

        public static final int common_weather_cold = 2131954480;

        public static final int common_weather_hot = 2131954481;

        public static final int common_weather_tornado = 2131954482;

        public static final int common_wechat = 2131954483;

        public static final int common_weeks_life_home = 2131954484;

        public static final int common_welcome_app = 2131954485;

        public static final int common_welcome_home = 2131954486;

        public static final int common_yes = 2131954487;

        public static final int connect_ecosystems_smartthings_error = 2131954488;

        public static final int consumables_function_name = 2131954489;

        public static final int consumables_quantity_shortage = 2131954490;

        public static final int control_status_set_switch_lock = 2131954491;

        public static final int control_status_set_switch_lock_explain = 2131954492;

        public static final int control_status_set_switch_lock_tip = 2131954493;

        public static final int copilot_answering_toast = 2131954494;

        public static final int copilot_closed_feedback_success = 2131954495;

        public static final int copilot_disable_pop_Options1 = 2131954496;

        public static final int copilot_disable_pop_Options2 = 2131954497;

        public static final int copilot_disable_pop_Options3 = 2131954498;

        public static final int copilot_disable_pop_Options4 = 2131954499;

        public static final int copilot_disable_pop_Options5 = 2131954500;

        public static final int copilot_disable_pop_Options6 = 2131954501;

        public static final int copilot_disable_pop_hint = 2131954502;

        public static final int copilot_disable_pop_title = 2131954503;

        public static final int copilot_dislike_feedback_success = 2131954504;

        public static final int copilot_feedback_guide_text = 2131954505;

        public static final int copilot_feedback_input_hint = 2131954506;

        public static final int copilot_feedback_options_1 = 2131954507;

        public static final int copilot_feedback_options_2 = 2131954508;

        public static final int copilot_feedback_options_3 = 2131954509;

        public static final int copilot_feedback_options_4 = 2131954510;

        public static final int copilot_feedback_options_5 = 2131954511;

        public static final int copilot_feedback_options_6 = 2131954512;

        public static final int copilot_feedback_options_7 = 2131954513;

        public static final int copilot_feedback_options_8 = 2131954514;

        public static final int copilot_floating_window_on_hint = 2131954515;

        public static final int copilot_guide_pop_hint = 2131954516;

        public static final int copilot_guide_pop_main_title = 2131954517;

        public static final int copilot_guide_pop_text1 = 2131954518;

        public static final int copilot_guide_pop_text2 = 2131954519;

        public static final int copilot_guide_pop_text3 = 2131954520;

        public static final int copilot_guide_pop_title1 = 2131954521;

        public static final int copilot_guide_pop_title2 = 2131954522;

        public static final int copilot_guide_pop_title3 = 2131954523;

        public static final int copilot_guide_recommend_btn_change = 2131954524;

        public static final int copilot_guide_recommend_hint = 2131954525;

        public static final int copilot_inspiration_center = 2131954526;

        public static final int copilot_later_pop_hint = 2131954527;

        public static final int copilot_name = 2131954528;

        public static final int copilot_new_dialogue_hint = 2131954529;

        public static final int copilot_new_dialogue_toast = 2131954530;

        public static final int copilot_send_feedback_text = 2131954531;

        public static final int copilot_set_function_text = 2131954532;

        public static final int copilot_set_function_title = 2131954533;

        public static final int copilot_stop_answer_btn = 2131954534;

        public static final int copilot_stop_answer_reply = 2131954535;

        public static final int copilot_surplus_times_today = 2131954536;

        public static final int copilot_user_agreement_and_privacy_text = 2131954537;

        public static final int copilot_voice_answer_hint = 2131954538;

        public static final int copy_error_exist_invalid_data = 2131954539;

        public static final int string_2131954540 = 2131954540;

        public static final int create_a_customer_service_ticket = 2131954541;

        public static final int string_2131954542 = 2131954542;

        public static final int curtain_device_rotate_appoint_angle = 2131954543;

        public static final int curtain_light_status_open_close = 2131954544;

        public static final int curve_above_1 = 2131954545;

        public static final int curve_above_1_fios = 2131954546;

        public static final int curve_adaptive_y_axis = 2131954547;

        public static final int curve_after_date = 2131954548;

        public static final int curve_after_days = 2131954549;

        public static final int curve_alert_line = 2131954550;

        public static final int curve_ampere_value1 = 2131954551;

        public static final int curve_ampere_value2 = 2131954552;

        public static final int curve_atmospheric_detail_with_colon = 2131954553;

        public static final int curve_avg_co2 = 2131954554;

        public static final int curve_avg_co2_density_lastweek = 2131954555;

        public static final int curve_avg_co2_density_today = 2131954556;

        public static final int curve_avg_co2_lastweek = 2131954557;

        public static final int curve_avg_gas = 2131954558;

        public static final int curve_avg_gas_lastmonth = 2131954559;

        public static final int curve_avg_gas_lastweek = 2131954560;

        public static final int curve_avg_gas_lastyear = 2131954561;

        public static final int curve_avg_gas_thismonth = 2131954562;

        public static final int curve_avg_gas_thisweek = 2131954563;

        public static final int curve_avg_gas_thisyear = 2131954564;

        public static final int curve_avg_gas_today = 2131954565;

        public static final int curve_avg_humidity = 2131954566;

        public static final int curve_avg_humidity_lastmonth = 2131954567;

        public static final int curve_avg_humidity_lastweek = 2131954568;

        public static final int curve_avg_humidity_lastyear = 2131954569;

        public static final int curve_avg_humidity_thismonth = 2131954570;

        public static final int curve_avg_humidity_thisweek = 2131954571;

        public static final int curve_avg_humidity_thisyear = 2131954572;

        public static final int curve_avg_humidity_today = 2131954573;

        public static final int curve_avg_pm25 = 2131954574;

        public static final int curve_avg_pm25_density_lastweek = 2131954575;

        public static final int curve_avg_pm25_density_thisweek = 2131954576;

        public static final int curve_avg_pm25_density_today = 2131954577;

        public static final int curve_avg_pm25_lastweek = 2131954578;

        public static final int curve_avg_pressure = 2131954579;

        public static final int curve_avg_pressure_lastmonth = 2131954580;

        public static final int curve_avg_pressure_lastweek = 2131954581;

        public static final int curve_avg_pressure_lastyear = 2131954582;

        public static final int curve_avg_pressure_thismonth = 2131954583;

        public static final int curve_avg_pressure_thisweek = 2131954584;

        public static final int curve_avg_pressure_thisyear = 2131954585;

        public static final int curve_avg_pressure_today = 2131954586;

        public static final int curve_avg_smoke = 2131954587;

        public static final int curve_avg_smoke_lastmonth = 2131954588;

        public static final int curve_avg_smoke_lastweek = 2131954589;

        public static final int curve_avg_smoke_thismonth = 2131954590;

        public static final int curve_avg_smoke_thisweek = 2131954591;

        public static final int curve_avg_smoke_thisyear = 2131954592;

        public static final int curve_avg_smoke_today = 2131954593;

        public static final int curve_avg_temperature = 2131954594;

        public static final int curve_avg_temperature_lastmonth = 2131954595;

        public static final int curve_avg_temperature_lastweek = 2131954596;

        public static final int curve_avg_temperature_lastyear = 2131954597;

        public static final int curve_avg_temperature_thismonth = 2131954598;

        public static final int curve_avg_temperature_thisweek = 2131954599;

        public static final int curve_avg_temperature_thisyear = 2131954600;

        public static final int curve_avg_temperature_today = 2131954601;

        public static final int curve_blistering = 2131954602;

        public static final int curve_bright = 2131954603;

        public static final int curve_chart_none_continue = 2131954604;

        public static final int curve_chart_someone_continue = 2131954605;

        public static final int curve_close = 2131954606;

        public static final int curve_co2_density = 2131954607;

        public static final int curve_comfortable = 2131954608;

        public static final int curve_common_current = 2131954609;

        public static final int curve_common_daily_average = 2131954610;

        public static final int curve_common_lastweek_average = 2131954611;

        public static final int curve_common_thisweek_average = 2131954612;

        public static final int curve_continuous_time = 2131954613;

        public static final int curve_cool = 2131954614;

        public static final int curve_current_co2 = 2131954615;

        public static final int curve_current_co2_density = 2131954616;

        public static final int curve_current_data_detail = 2131954617;

        public static final int curve_current_day_voc_value = 2131954618;

        public static final int curve_current_gas = 2131954619;

        public static final int curve_current_humidity = 2131954620;

        public static final int curve_current_lightsensor = 2131954621;

        public static final int curve_current_pm25_density = 2131954622;

        public static final int curve_current_pressure = 2131954623;

        public static final int curve_current_smoke = 2131954624;

        public static final int curve_current_state = 2131954625;

        public static final int curve_current_temperature = 2131954626;

        public static final int curve_current_voc_value = 2131954627;

        public static final int curve_current_week_voc_value = 2131954628;

        public static final int curve_custom_y_axis = 2131954629;

        public static final int curve_custom_y_axis_tip_1 = 2131954630;

        public static final int curve_custom_y_axis_tip_2 = 2131954631;

        public static final int curve_custom_y_axis_toast_1 = 2131954632;

        public static final int curve_custom_y_axis_toast_2 = 2131954633;

        public static final int curve_dark = 2131954634;

        public static final int curve_data_comparison = 2131954635;

        public static final int curve_data_tip = 2131954636;

        public static final int curve_date = 2131954637;

        public static final int curve_days = 2131954638;

        public static final int curve_detect_close = 2131954639;

        public static final int curve_detect_none = 2131954640;

        public static final int curve_detect_normal = 2131954641;

        public static final int curve_detect_open = 2131954642;

        public static final int curve_detect_someone = 2131954643;

        public static final int curve_detect_someone_fall = 2131954644;

        public static final int curve_device_online = 2131954645;

        public static final int curve_dim = 2131954646;

        public static final int curve_electricity_use_7dayas = 2131954647;

        public static final int curve_energy_same_consu_lastweek = 2131954648;

        public static final int curve_energy_use_consu = 2131954649;

        public static final int curve_energy_use_consu_with_colon = 2131954650;

        public static final int curve_energy_use_lastmonth = 2131954651;

        public static final int curve_energy_use_lastweek = 2131954652;

        public static final int curve_energy_use_lastyear = 2131954653;

        public static final int curve_energy_use_newest = 2131954654;

        public static final int curve_energy_use_thismonth = 2131954655;

        public static final int curve_energy_use_thisweek = 2131954656;

        public static final int curve_energy_use_thisyear = 2131954657;

        public static final int curve_energy_use_today = 2131954658;

        public static final int curve_energy_use_yestoday = 2131954659;

        public static final int curve_event_trigger_1 = 2131954660;

        public static final int curve_event_trigger_1_fios = 2131954661;

        public static final int curve_event_trigger_lastmonth = 2131954662;

        public static final int curve_event_trigger_lastweek = 2131954663;

        public static final int curve_event_trigger_lastyear = 2131954664;

        public static final int curve_event_trigger_lastyear_ = 2131954665;

        public static final int curve_event_trigger_thismonth = 2131954666;

        public static final int curve_event_trigger_thisweek = 2131954667;

        public static final int curve_event_trigger_thisyear = 2131954668;

        public static final int curve_event_trigger_today = 2131954669;

        public static final int curve_event_trigger_yesterday = 2131954670;

        public static final int curve_extreme_value = 2131954671;

        public static final int curve_freezing = 2131954672;

        public static final int curve_full_scale = 2131954673;

        public static final int curve_gas_density = 2131954674;

        public static final int curve_humid = 2131954675;

        public static final int curve_humidity_detail_with_colon = 2131954676;

        public static final int curve_lasest_co2_density = 2131954677;

        public static final int curve_lasest_pm25_density = 2131954678;

        public static final int curve_last_week_voc_value = 2131954679;

        public static final int curve_latest = 2131954680;

        public static final int curve_latest_ampere = 2131954681;

        public static final int curve_latest_power = 2131954682;

        public static final int curve_light = 2131954683;

        public static final int curve_light_intensity_detail_colon = 2131954684;

        public static final int curve_max_illu = 2131954685;

        public static final int curve_max_illu_week = 2131954686;

        public static final int curve_max_y_axis = 2131954687;

        public static final int curve_maximum_value = 2131954688;

        public static final int curve_min_y_axis = 2131954689;

        public static final int curve_minimum_value = 2131954690;

        public static final int curve_network_error = 2131954691;

        public static final int curve_no_moiton_detected = 2131954692;

        public static final int curve_offline = 2131954693;

        public static final int curve_online = 2131954694;

        public static final int curve_open = 2131954695;

        public static final int curve_open_times_thismonth = 2131954696;

        public static final int curve_open_times_thisweek = 2131954697;

        public static final int curve_open_times_thisyear = 2131954698;

        public static final int curve_open_times_today = 2131954699;

        public static final int curve_opening_continue_1 = 2131954700;

        public static final int curve_opening_continue_fios = 2131954701;

        public static final int curve_period_time = 2131954702;

        public static final int curve_pm25_density = 2131954703;

        public static final int curve_power_value = 2131954704;

        public static final int curve_same_consu_lastyear = 2131954705;

        public static final int curve_select_data = 2131954706;

        public static final int curve_select_data_tip_1 = 2131954707;

        public static final int curve_select_data_toast_1 = 2131954708;

        public static final int curve_select_date = 2131954709;

        public static final int curve_smoke_density = 2131954710;

        public static final int curve_someone_continue = 2131954711;

        public static final int curve_someone_fall = 2131954712;

        public static final int curve_someone_fall_continue = 2131954713;

        public static final int curve_someone_fall_continue_fios = 2131954714;

        public static final int curve_standard = 2131954715;

        public static final int curve_state_someone = 2131954716;

        public static final int curve_state_someone_thismonth = 2131954717;

        public static final int curve_state_someone_thisweek = 2131954718;

        public static final int curve_state_someone_thisyear = 2131954719;

        public static final int curve_state_someone_today = 2131954720;

        public static final int curve_statistic_type = 2131954721;

        public static final int curve_statistical_period = 2131954722;

        public static final int curve_status = 2131954723;

        public static final int curve_status_continue = 2131954724;

        public static final int curve_style_switch = 2131954725;

        public static final int curve_temp_detail_with_colon = 2131954726;

        public static final int curve_tepid = 2131954727;

        public static final int curve_thisweek_average = 2131954728;

        public static final int curve_tick_interval = 2131954729;

        public static final int curve_tirgger = 2131954730;

        public static final int curve_type_average_1 = 2131954731;

        public static final int curve_type_average_2 = 2131954732;

        public static final int curve_unit_excellent = 2131954733;

        public static final int curve_unit_good = 2131954734;

        public static final int curve_weak_continue_time_1 = 2131954735;

        public static final int curve_weak_continue_time_fios = 2131954736;

        public static final int curve_weak_detect = 2131954737;

        public static final int curve_weak_recover = 2131954738;

        public static final int curve_weak_time_month = 2131954739;

        public static final int curve_weak_time_today = 2131954740;

        public static final int curve_weak_time_week = 2131954741;

        public static final int curve_weak_time_year = 2131954742;

        public static final int curve_zigbee_signal = 2131954743;

        public static final int curve_zigbee_time = 2131954744;

        public static final int curve_zigbee_weak = 2131954745;

        public static final int curve_zigbee_weak_autofit = 2131954746;

        public static final int curve_zigbee_weak_signal = 2131954747;

        public static final int curve_zigbee_weak_strong = 2131954748;

        public static final int string_2131954749 = 2131954749;

        public static final int string_2131954750 = 2131954750;

        public static final int string_2131954751 = 2131954751;

        public static final int string_2131954752 = 2131954752;

        public static final int string_2131954753 = 2131954753;

        public static final int string_2131954754 = 2131954754;

        public static final int string_2131954755 = 2131954755;

        public static final int string_2131954756 = 2131954756;

        public static final int string_2131954757 = 2131954757;

        public static final int string_2131954758 = 2131954758;

        public static final int string_2131954759 = 2131954759;

        public static final int string_2131954760 = 2131954760;

        public static final int string_2131954761 = 2131954761;

        public static final int string_2131954762 = 2131954762;

        public static final int string_2131954763 = 2131954763;

        public static final int string_2131954764 = 2131954764;

        public static final int string_2131954765 = 2131954765;

        public static final int string_2131954766 = 2131954766;

        public static final int string_2131954767 = 2131954767;

        public static final int dashboard_homepage_faq = 2131954768;

        public static final int deice_nearby_device = 2131954773;

        public static final int deivce_no_response = 2131954774;

        public static final int delete_last_home_hint = 2131954775;

        public static final int delivery_feedback_pop_text = 2131954776;

        public static final int delivery_prompt_loading = 2131954777;

        public static final int delivery_start_home = 2131954778;

        public static final int delivery_welcome_slogan = 2131954779;

        public static final int detect_event = 2131954780;

        public static final int device_absent = 2131954781;

        public static final int device_ac_add_status = 2131954782;

        public static final int device_ac_adjust_with_conditions = 2131954783;

        public static final int device_ac_brand_list = 2131954784;

        public static final int device_ac_brand_list_tilte_all = 2131954785;

        public static final int device_ac_brand_list_tilte_recommand = 2131954786;

        public static final int device_ac_brand_list_tilte_search = 2131954787;

        public static final int device_ac_cannot_insert = 2131954788;

        public static final int device_ac_choose_work_mode = 2131954789;

        public static final int device_ac_click_to_match = 2131954790;

        public static final int device_ac_close_ac_tips = 2131954791;

        public static final int device_ac_close_water_heater_tips = 2131954792;

        public static final int device_ac_confirm_responding_1 = 2131954793;

        public static final int device_ac_confirm_responding_1_fios = 2131954794;

        public static final int device_ac_control_mode_too_much = 2131954795;

        public static final int device_ac_control_month_spend = 2131954796;

        public static final int device_ac_control_p3_mode_too_much = 2131954797;

        public static final int device_ac_control_to_match = 2131954798;

        public static final int device_ac_controler = 2131954799;

        public static final int device_ac_controler_co2 = 2131954800;

        public static final int device_ac_controler_s2 = 2131954801;

        public static final int device_ac_delay_off = 2131954802;

        public static final int device_ac_delay_time_detail = 2131954803;

        public static final int device_ac_delete_buttons = 2131954804;

        public static final int device_ac_dialog_brand_temp_visible_no = 2131954805;

        public static final int device_ac_dialog_brand_temp_visible_title = 2131954806;

        public static final int device_ac_dialog_brand_temp_visible_yes = 2131954807;

        public static final int device_ac_dialog_but_not_match = 2131954808;

        public static final int device_ac_dialog_state_match_check_tips = 2131954809;

        public static final int device_ac_dialog_state_match_title = 2131954810;

        public static final int device_ac_dialog_state_match_title_tips = 2131954811;

        public static final int device_ac_didnot_match_code = 2131954812;

        public static final int device_ac_energy_saving = 2131954813;

        public static final int device_ac_energy_saving_bottom_hint = 2131954814;

        public static final int device_ac_energy_saving_delay = 2131954815;

        public static final int device_ac_energy_saving_switch_hint = 2131954816;

        public static final int device_ac_half_th_sensor_unbind_tips = 2131954817;

        public static final int device_curtain_closing = 0x7f130f87;

        public static final int device_curtain_closing_short = 0x7f130f88;

        public static final int device_curtain_config_fail = 0x7f130f89;

        public static final int device_curtain_config_success = 0x7f130f8a;

        public static final int device_curtain_double_open = 0x7f130f8b;

        public static final int device_curtain_down_light = 0x7f130f8c;

        public static final int device_curtain_error_data = 0x7f130f8d;

        public static final int device_curtain_guide_Inconsistent_direction = 0x7f130f8e;

        public static final int device_curtain_guide_cancel_exit = 0x7f130f8f;

        public static final int device_curtain_guide_caption_highest = 0x7f130f90;

        public static final int device_curtain_guide_caption_highest_fios = 0x7f130f91;

        public static final int device_curtain_guide_caption_lowest = 0x7f130f92;

        public static final int device_curtain_guide_caption_lowest_fios = 0x7f130f93;

        public static final int device_curtain_guide_confirm_direction = 0x7f130f94;

        public static final int device_curtain_guide_control = 0x7f130f95;

        public static final int device_curtain_guide_exit = 0x7f130f96;

        public static final int device_curtain_guide_set_route_succ = 0x7f130f97;

        public static final int device_curtain_guide_title_highest = 0x7f130f98;

        public static final int device_curtain_guide_title_lowest = 0x7f130f99;

        public static final int device_curtain_guide_unanimous_direction = 0x7f130f9a;

        public static final int device_curtain_install_quick_guide_detail = 0x7f130f9b;

        public static final int device_curtain_install_quick_guide_tips = 0x7f130f9c;

        public static final int device_curtain_left_open = 0x7f130f9d;

        public static final int device_curtain_light_linkage_auto_adjust = 0x7f130f9e;

        public static final int device_curtain_noset_route = 0x7f130f9f;

        public static final int device_curtain_open_progress = 0x7f130fa0;

        public static final int device_curtain_opened_confirm = 0x7f130fa1;

        public static final int device_curtain_opening = 0x7f130fa2;

        public static final int device_curtain_opening_short = 0x7f130fa3;

        public static final int device_curtain_quit_tips = 0x7f130fa4;

        public static final int device_curtain_range_clearing = 0x7f130fa5;

        public static final int device_curtain_range_max = 0x7f130fa6;

        public static final int device_curtain_range_min = 0x7f130fa7;

        public static final int device_curtain_range_setting_title = 0x7f130fa8;

        public static final int device_curtain_range_tip_one = 0x7f130fa9;

        public static final int device_curtain_range_tip_two = 0x7f130faa;

        public static final int device_curtain_reset_route = 0x7f130fab;

        public static final int device_curtain_right_open = 0x7f130fac;

        public static final int device_curtain_set_route_failed = 0x7f130fad;

        public static final int device_curtain_speed = 0x7f130fae;

        public static final int device_curtain_style = 0x7f130faf;

        public static final int device_curtain_up_light = 0x7f130fb0;

        public static final int device_custom_controller = 0x7f130fb1;

        public static final int device_custom_controller_device = 0x7f130fb2;

        public static final int device_custom_match_fail_tips = 0x7f130fb3;

        public static final int device_custom_ringtone_rule = 0x7f130fb4;

        public static final int device_custom_time = 0x7f130fb5;

        public static final int device_custom_voice_automation_guide = 0x7f130fb6;

        public static final int device_data_lode_not_finish = 0x7f130fb7;

        public static final int device_date_selection_tip = 0x7f130fb8;

        public static final int device_date_time = 0x7f130fb9;

        public static final int device_delay_later_hint = 0x7f130fba;

        public static final int device_delete_confirm_tips = 0x7f130fbb;

        public static final int device_delete_device = 0x7f130fbc;

        public static final int device_delete_event_tips = 0x7f130fbd;

        public static final int device_delete_face = 0x7f130fbe;

        public static final int device_delete_face_tip = 0x7f130fbf;

        public static final int device_delete_hub_confirm_tips = 0x7f130fc0;

        public static final int device_delete_ir_device_hint = 0x7f130fc1;

        public static final int device_deleted_can_not_select = 0x7f130fc2;

        public static final int device_detect_event = 0x7f130fc3;

        public static final int device_dev_type_gateway = 0x7f130fc4;

        public static final int device_device_group_manage = 0x7f130fc5;

        public static final int device_device_light_transit_target = 0x7f130fc6;

        public static final int device_device_on_off_transit_set = 0x7f130fc7;

        public static final int device_diagnosis_end_early_pop_text = 0x7f130fc8;

        public static final int device_diagnosis_end_early_pop_title = 0x7f130fc9;

        public static final int device_dialog_limit_character = 0x7f130fca;

        public static final int device_dialog_service_alert = 0x7f130fcb;

        public static final int device_dialog_service_diagnosis = 0x7f130fcc;

        public static final int device_disconnect_tips = 0x7f130fcd;

        public static final int device_dissatisfy_sleep_time = 0x7f130fce;

        public static final int device_dissolve_device_group = 0x7f130fcf;

        public static final int device_dongle = 0x7f130fd0;

        public static final int device_door_not_close = 0x7f130fd1;

        public static final int device_dose_not_add_key = 0x7f130fd2;

        public static final int device_double_click = 0x7f130fd3;

        public static final int device_download_firmware_failed = 0x7f130fd4;

        public static final int device_downloaded_room_air_ctrl_count = 0x7f130fd5;

        public static final int device_drying_clothes_confirm_connect_tips = 0x7f130fd6;

        public static final int device_drying_clothes_join_connect_tips = 0x7f130fd7;

        public static final int device_due_day = 0x7f130fd8;

        public static final int device_duration_presence_statistics = 0x7f130fd9;

        public static final int device_duration_today_presence = 0x7f130fda;

        public static final int device_dynamic = 0x7f130fdb;

        public static final int device_dynamic_add_light_state = 0x7f130fdc;

        public static final int device_dynamic_always_cycling = 0x7f130fdd;

        public static final int device_dynamic_change_loops_number = 0x7f130fde;

        public static final int device_dynamic_choose_time = 0x7f130fdf;

        public static final int device_dynamic_choose_times = 0x7f130fe0;

        public static final int device_dynamic_copy_1 = 0x7f130fe1;

        public static final int device_dynamic_cycle_once = 0x7f130fe2;

        public static final int device_dynamic_cycle_times_1 = 0x7f130fe3;

        public static final int device_dynamic_cycle_times_1_fios = 0x7f130fe4;

        public static final int device_dynamic_cycle_times_2 = 0x7f130fe5;

        public static final int device_dynamic_cycle_times_2_fios = 0x7f130fe6;

        public static final int device_dynamic_cyclic_mode = 0x7f130fe7;

        public static final int device_dynamic_duration_not_zero = 0x7f130fe8;

        public static final int device_dynamic_end_preview = 0x7f130fe9;

        public static final int device_dynamic_end_state = 0x7f130fea;

        public static final int device_dynamic_icon = 0x7f130feb;

        public static final int device_dynamic_last_sequence_state = 0x7f130fec;

        public static final int device_dynamic_light_state_sequence = 0x7f130fed;

        public static final int device_dynamic_list = 0x7f130fee;

        public static final int device_dynamic_millisecond = 0x7f130fef;

        public static final int device_dynamic_mode = 0x7f130ff0;

        public static final int device_dynamic_mode_with_colon = 0x7f130ff1;

        public static final int device_dynamic_name = 0x7f130ff2;

        public static final int device_dynamic_preview = 0x7f130ff3;

        public static final int device_dynamic_reach_max = 0x7f130ff4;

        public static final int device_dynamic_reach_max_sequence = 0x7f130ff5;

        public static final int device_dynamic_reach_max_tips = 0x7f130ff6;

        public static final int device_dynamic_reach_max_tips_fios = 0x7f130ff7;

        public static final int device_dynamic_setting_success = 0x7f130ff8;

        public static final int device_dynamic_setting_try_again = 0x7f130ff9;

        public static final int device_dynamic_setting_waitting = 0x7f130ffa;

        public static final int device_dynamic_times_1 = 0x7f130ffb;

        public static final int device_dynamic_transition_time = 0x7f130ffc;

        public static final int device_dynamic_transition_time_explanation = 0x7f130ffd;

        public static final int device_dynamic_turn_off_light = 0x7f130ffe;

        public static final int device_ecology = 0x7f130fff;

        public static final int device_edit_detect_event = 0x7f131000;

        public static final int device_edit_face = 0x7f131001;

        public static final int device_edit_schedule = 0x7f131002;

        public static final int device_edit_schedule_time_limit_1 = 0x7f131003;

        public static final int device_edit_schedule_time_limit_2 = 0x7f131004;

        public static final int device_edit_schedule_time_limit_3 = 0x7f131005;

        public static final int device_effect_time = 0x7f131006;

        public static final int device_electricity_consumption = 0x7f131007;

        public static final int device_electricity_per_day = 0x7f131008;

        public static final int device_electricity_statistics_fios = 0x7f131009;

        public static final int device_enable_schedule_configured = 0x7f13100a;

        public static final int device_enable_schedule_configured_tip = 0x7f13100b;

        public static final int device_encrypt_hint = 0x7f13100c;

        public static final int device_ended = 0x7f13100d;

        public static final int device_error_hint_manual_switch_section = 0x7f13100e;

        public static final int device_error_nodidinfo = 0x7f13100f;

        public static final int device_event_name = 0x7f131010;

        public static final int device_excellent = 0x7f131011;

        public static final int device_execute_now = 0x7f131012;

        public static final int device_expire_hint = 0x7f131013;

        public static final int device_expire_state = 0x7f131014;

        public static final int device_expired = 0x7f131015;

        public static final int device_expired_day = 0x7f131016;

        public static final int device_expiring = 0x7f131017;

        public static final int device_expiring_tip = 0x7f131018;

        public static final int device_extension_key = 0x7f131019;

        public static final int device_face_chosedevice_import = 0x7f13101a;

        public static final int device_face_coverup = 0x7f13101b;

        public static final int device_face_delete_confirmtips = 0x7f13101c;

        public static final int device_face_details = 0x7f13101d;

        public static final int device_face_importing = 0x7f13101e;

        public static final int device_face_insufficientlight = 0x7f13101f;

        public static final int device_face_management = 0x7f131020;

        public static final int device_failed_check_update = 0x7f131021;

        public static final int device_failed_upload_offline_data = 0x7f131022;

        public static final int device_fault_hint = 0x7f131023;

        public static final int device_fault_state = 0x7f131024;

        public static final int device_fault_tip = 0x7f131025;

        public static final int device_feed_interval = 0x7f131026;

        public static final int device_feed_plan_limit = 0x7f131027;

        public static final int device_feed_repeat_time = 0x7f131028;

        public static final int device_fetchinfo_failed = 0x7f131029;

        public static final int device_find_new_device = 0x7f13102a;

        public static final int device_finger_print_error_hint = 0x7f13102b;

        public static final int device_firmware_check_update = 0x7f13102c;

        public static final int device_firmware_checking = 0x7f13102d;

        public static final int device_firmware_find_new_version = 0x7f13102e;

        public static final int device_firmware_hub_need_upgrade = 0x7f13102f;

        public static final int device_firmware_mi_pop_hint = 0x7f131030;

        public static final int device_firmware_rebooting = 0x7f131031;

        public static final int device_firmware_restarting = 0x7f131032;

        public static final int device_firmware_update_fail = 0x7f131033;

        public static final int device_firmware_update_success = 0x7f131034;

        public static final int device_firmware_updating = 0x7f131035;

        public static final int device_firmware_upgrade_but = 0x7f131036;

        public static final int device_firmware_upgrade_current_version = 0x7f131037;

        public static final int device_firmware_upgrade_fail = 0x7f131038;

        public static final int device_firmware_upgrade_latest_version = 0x7f131039;

        public static final int device_firmware_upgrade_now_is_latest = 0x7f13103a;

        public static final int device_firmware_upgrading = 0x7f13103b;

        public static final int device_firmware_version = 0x7f13103c;

        public static final int device_firmware_version_low_tips = 0x7f13103d;

        public static final int device_firmware_wait_activation = 0x7f13103e;

        public static final int device_flashlight = 0x7f13103f;

        public static final int device_fm_full_name_title = 0x7f131040;

        public static final int device_fp2_calendar_date_formate = 0x7f131041;

        public static final int device_fp2_name = 0x7f131042;

        public static final int device_free_trial = 0x7f131043;

        public static final int device_gateway_ac = 0x7f131044;

        public static final int device_gateway_belong_to = 0x7f131045;

        public static final int device_gateway_camera = 0x7f131046;

        public static final int device_gateway_common_title = 0x7f131047;

        public static final int device_gateway_connect_wifi = 0x7f131048;

        public static final int device_gateway_fm_collection_rank = 0x7f131049;

        public static final int device_gateway_fm_collection_synthesis = 0x7f13104a;

        public static final int device_gateway_fm_is_collect = 0x7f13104b;

        public static final int device_gateway_fm_list_title_my_fav = 0x7f13104c;

        public static final int device_gateway_fm_main_fluency = 0x7f13104d;

        public static final int device_gateway_fm_main_standard = 0x7f13104e;

        public static final int device_gateway_fm_main_title = 0x7f13104f;

        public static final int device_gateway_fm_search_hint = 0x7f131050;

        public static final int device_gateway_fm_search_history = 0x7f131051;

        public static final int device_gateway_offline_decs = 0x7f131052;

        public static final int device_gateway_plug_decs = 0x7f131053;

        public static final int device_gateway_restart_tips = 0x7f131054;

        public static final int device_gateway_sacn_join_connect_tips = 0x7f131055;

        public static final int device_gateway_sacn_reset_tips = 0x7f131056;

        public static final int device_gateway_select_tips = 0x7f131057;

        public static final int device_gateway_socket = 0x7f131058;

        public static final int device_gateway_storage_full = 0x7f131059;

        public static final int device_gateway_sub_device_count = 0x7f13105a;

        public static final int device_gateway_update_tips = 0x7f13105b;

        public static final int device_get_homekit_state_tip = 0x7f13105c;

        public static final int device_global = 0x7f13105d;

        public static final int device_global_detection_sensitivity = 0x7f13105e;

        public static final int device_go_edit = 0x7f13105f;

        public static final int device_goto_scan = 0x7f131060;

        public static final int device_group = 0x7f131061;

        public static final int device_group_ac = 0x7f131062;

        public static final int device_group_add = 0x7f131063;

        public static final int device_group_add_text1 = 0x7f131064;

        public static final int device_group_add_text2 = 0x7f131065;

        public static final int device_group_add_title1 = 0x7f131066;

        public static final int device_group_curtain = 0x7f131067;

        public static final int device_group_curtain_1 = 0x7f131068;

        public static final int device_group_curtain_2 = 0x7f131069;

        public static final int device_group_detail_hint1 = 0x7f13106a;

        public static final int device_group_detail_hint2 = 0x7f13106b;

        public static final int device_group_edit_remind_pop = 0x7f13106c;

        public static final int device_group_light = 0x7f13106d;

        public static final int device_group_only_support_same = 0x7f13106e;

        public static final int device_group_switch = 0x7f13106f;

        public static final int device_has_bee_voice = 0x7f131070;

        public static final int device_has_respone = 0x7f131071;

        public static final int device_has_selected = 0x7f131072;

        public static final int device_heart_rate = 0x7f131073;

        public static final int device_high_temp_anomaly = 0x7f131074;

        public static final int device_hint_device_offline = 0x7f131075;

        public static final int device_hint_low_power = 0x7f131076;

        public static final int device_history = 0x7f131077;

        public static final int device_hold_to_rail = 0x7f131078;

        public static final int device_homekit_gateway_title = 0x7f131079;

        public static final int device_homekit_qrcode = 0x7f13107a;

        public static final int device_homekit_state_connected = 0x7f13107b;

        public static final int device_homekit_state_connected_tip = 0x7f13107c;

        public static final int device_homekit_state_disconnect_tip = 0x7f13107d;

        public static final int device_homepage_state_5 = 0x7f13107e;

        public static final int device_how_to_reset = 0x7f13107f;

        public static final int device_hub = 0x7f131080;

        public static final int device_human_unit = 0x7f131081;

        public static final int device_hvac_status = 0x7f131082;

        public static final int device_i_rail = 0x7f131083;

        public static final int device_i_rail_guide_tip_1 = 0x7f131084;

        public static final int device_i_rail_guide_tip_2 = 0x7f131085;

        public static final int device_i_rail_guide_tip_3 = 0x7f131086;

        public static final int device_idel_state = 0x7f131087;

        public static final int device_identify = 0x7f131088;

        public static final int device_identify_gesture_pop_text = 0x7f131089;

        public static final int device_identify_gesture_pop_title = 0x7f13108a;

        public static final int device_identify_mode = 0x7f13108b;

        public static final int device_identify_mode_1 = 0x7f13108c;

        public static final int device_identify_mode_1_hint = 0x7f13108d;

        public static final int device_identify_mode_2 = 0x7f13108e;

        public static final int device_identify_mode_2_hint = 0x7f13108f;

        public static final int device_impact_scene_linkage = 0x7f131090;

        public static final int device_import_button = 0x7f131091;

        public static final int device_in_service = 0x7f131092;

        public static final int device_info_already_close = 0x7f131093;

        public static final int device_info_already_open = 0x7f131094;

        public static final int device_info_close = 0x7f131095;

        public static final int device_info_cube_flip180 = 0x7f131096;

        public static final int device_info_cube_flip90 = 0x7f131097;

        public static final int device_info_cube_move = 0x7f131098;

        public static final int device_info_cube_rotate = 0x7f131099;

        public static final int device_info_cube_shake_in_plane = 0x7f13109a;

        public static final int device_info_cube_swing = 0x7f13109b;

        public static final int device_info_cube_tap_twice = 0x7f13109c;

        public static final int device_info_error = 0x7f13109d;

        public static final int device_info_icon = 0x7f13109e;

        public static final int device_info_name = 0x7f13109f;

        public static final int device_info_no_data = 0x7f1310a0;

        public static final int device_info_no_data_empty = 0x7f1310a1;

        public static final int device_info_open = 0x7f1310a2;

        public static final int device_info_sensor_danger = 0x7f1310a3;

        public static final int device_info_sensor_motion_move = 0x7f1310a4;

        public static final int device_info_sensor_motion_no_info = 0x7f1310a5;

        public static final int device_info_sensor_status_safe = 0x7f1310a6;

        public static final int device_info_sensor_status_warning = 0x7f1310a7;

        public static final int device_info_sensor_switch_both_click = 0x7f1310a8;

        public static final int device_info_sensor_switch_click = 0x7f1310a9;

        public static final int device_info_sensor_switch_long_press = 0x7f1310aa;

        public static final int device_info_sensor_switch_three_click = 0x7f1310ab;

        public static final int device_information_check_hint = 0x7f1310ac;

        public static final int device_input_pwd_again = 0x7f1310ad;

        public static final int device_input_scene_name = 0x7f1310ae;

        public static final int device_install_area = 0x7f1310af;

        public static final int device_install_area_indoor = 0x7f1310b0;

        public static final int device_install_issue = 0x7f1310b1;

        public static final int device_install_mode_error_title = 0x7f1310b2;

        public static final int device_install_mode_level = 0x7f1310b3;

        public static final int device_install_mode_side = 0x7f1310b4;

        public static final int device_install_mode_side_back = 0x7f1310b5;

        public static final int device_install_mode_sidei_nverted = 0x7f1310b6;

        public static final int device_install_mode_top = 0x7f1310b7;

        public static final int device_ipl_secne_list = 0x7f1310b8;

        public static final int device_ir_ac_mode_fan = 0x7f1310b9;

        public static final int device_ir_add_key_name_tip = 0x7f1310ba;

        public static final int device_ir_air_cleaner = 0x7f1310bb;

        public static final int device_ir_box = 0x7f1310bc;

        public static final int device_ir_brand = 0x7f1310bd;

        public static final int device_ir_connect_fail = 0x7f1310be;

        public static final int device_ir_controller_config_key_tips = 0x7f1310bf;

        public static final int device_ir_controller_key_study_again = 0x7f1310c0;

        public static final int device_ir_controller_must_learn = 0x7f1310c1;

        public static final int device_ir_controller_test_key = 0x7f1310c2;

        public static final int device_ir_device_ir_match_fail_tips = 0x7f1310c3;

        public static final int device_ir_dvd = 0x7f1310c4;

        public static final int device_ir_fan = 0x7f1310c5;

        public static final int device_ir_learn_key_not_add = 0x7f1310c6;

        public static final int device_ir_light = 0x7f1310c7;

        public static final int device_ir_match_config_key = 0x7f1310c8;

        public static final int device_ir_match_fail = 0x7f1310c9;

        public static final int device_ir_match_fail_retry = 0x7f1310ca;

        public static final int device_ir_match_fail_tips = 0x7f1310cb;

        public static final int device_ir_match_fail_title = 0x7f1310cc;

        public static final int device_ir_match_no_use_temp = 0x7f1310cd;

        public static final int device_ir_match_select_temp = 0x7f1310ce;

        public static final int device_ir_match_select_temp_tip = 0x7f1310cf;

        public static final int device_ir_module_name = 0x7f1310d0;

        public static final int device_ir_pa = 0x7f1310d1;

        public static final int device_ir_pro = 0x7f1310d2;

        public static final int device_ir_settings_check_association = 0x7f1310d3;

        public static final int device_ir_settings_controller_device_association = 0x7f1310d4;

        public static final int device_ir_settings_controller_device_association_tip = 0x7f1310d5;

        public static final int device_ir_slr = 0x7f1310d6;

        public static final int device_ir_stb = 0x7f1310d7;

        public static final int device_ir_tv = 0x7f1310d8;

        public static final int device_ir_water_heater = 0x7f1310d9;

        public static final int device_ircode_custom_empty_learn = 0x7f1310da;

        public static final int device_ircode_select_items = 0x7f1310db;

        public static final int device_ircode_upload_controller_down = 0x7f1310dc;

        public static final int device_ircode_upload_controller_up = 0x7f1310dd;

        public static final int device_join_ap_mode = 0x7f1310de;

        public static final int device_join_blue_light_flash_retry_hint = 0x7f1310df;

        public static final int device_join_bluetooth_connect_failed = 0x7f1310e0;

        public static final int device_join_bluetooth_wifi_wrong = 0x7f1310e1;

        public static final int device_join_connect_device_failed = 0x7f1310e2;

        public static final int device_join_connect_device_success = 0x7f1310e3;

        public static final int device_join_connect_failed = 0x7f1310e4;

        public static final int device_join_connecting_device = 0x7f1310e5;

        public static final int device_join_continue_scan = 0x7f1310e6;

        public static final int device_join_device_connect_server_failed = 0x7f1310e7;

        public static final int device_join_device_connect_server_success = 0x7f1310e8;

        public static final int device_join_device_connection_server = 0x7f1310e9;

        public static final int device_join_ethernet_hint = 0x7f1310ea;

        public static final int device_join_ethernet_mode = 0x7f1310eb;

        public static final int device_join_failed = 0x7f1310ec;

        public static final int device_join_failed_please_reset_device = 0x7f1310ed;

        public static final int device_join_gateway_ready_connect_new_tips = 0x7f1310ee;

        public static final int device_join_gateway_ready_connect_tips_fios = 0x7f1310ef;

        public static final int device_join_get_config_info_failed = 0x7f1310f0;

        public static final int device_join_matter_tip = 0x7f1310f1;

        public static final int device_join_not_find_device = 0x7f1310f2;

        public static final int device_join_not_start_2_search_device = 0x7f1310f3;

        public static final int device_join_parse_device_info_failed = 0x7f1310f4;

        public static final int device_join_query_bindkey_info = 0x7f1310f5;

        public static final int device_join_send_msg_2_device_failed = 0x7f1310f6;

        public static final int device_join_send_msg_2_device_success = 0x7f1310f7;

        public static final int device_join_sending_msg_2_device = 0x7f1310f8;

        public static final int device_join_start_searching_device = 0x7f1310f9;

        public static final int device_join_switch_ap_manually = 0x7f1310fa;

        public static final int device_join_switch_ap_manually_by_user = 0x7f1310fb;

        public static final int device_join_toilet_ready_connect_tps = 0x7f1310fc;

        public static final int device_join_totilet_fail = 0x7f1310fd;

        public static final int device_join_warning_content = 0x7f1310fe;

        public static final int device_jwlight_lamp = 0x7f1310ff;

        public static final int device_jwlight_lamp_color_temperature = 0x7f131100;

        public static final int device_jwlight_spot = 0x7f131101;

        public static final int device_jwlight_spot_brightness = 0x7f131102;

        public static final int device_jwlight_spot_color_temperature = 0x7f131103;

        public static final int device_key_enable_sub_hint = 0x7f131104;

        public static final int device_key_no_format_hint = 0x7f131105;

        public static final int device_key_verify_enable_hint = 0x7f131106;

        public static final int device_latest_agl_version = 0x7f131107;

        public static final int device_latest_firmware_version = 0x7f131108;

        public static final int device_latest_studio_version = 0x7f131109;

        public static final int device_left_right_curtain_title = 0x7f13110a;

        public static final int device_less_than_5s_adverse_to_battery = 0x7f13110b;

        public static final int device_li_battery_anomal = 0x7f13110c;

        public static final int device_lifetime_expire_tips = 0x7f13110d;

        public static final int device_lifetime_expire_tips_ios = 0x7f13110e;

        public static final int device_light__scene_name_noinput = 0x7f13110f;

        public static final int device_light_luminance = 0x7f131110;

        public static final int device_light_scene_title = 0x7f131111;

        public static final int device_light_scenelist_navtitle = 0x7f131112;

        public static final int device_light_state = 0x7f131113;

        public static final int device_light_value = 0x7f131114;

        public static final int device_list = 0x7f131115;

        public static final int device_load_qr_error = 0x7f131116;

        public static final int device_load_service_type_error = 0x7f131117;

        public static final int device_load_setting_tips = 0x7f131118;

        public static final int device_loading = 0x7f131119;

        public static final int device_local = 0x7f13111a;

        public static final int device_lock = 0x7f13111b;

        public static final int device_long_press_reset_tips = 0x7f13111c;

        public static final int device_low_battery_tips_1 = 0x7f13111d;

        public static final int device_low_sign_tips = 0x7f13111e;

        public static final int device_lowbattery_hint = 0x7f13111f;

        public static final int device_lpg_alarm_off_pop4 = 0x7f131120;

        public static final int device_lpg_little_hint = 0x7f131121;

        public static final int device_lpg_supervise_normal = 0x7f131122;

        public static final int device_lpg_supervise_normal_hint = 0x7f131123;

        public static final int device_m1s_gateway = 0x7f131124;

        public static final int device_mac_address = 0x7f131125;

        public static final int device_maker = 0x7f131126;

        public static final int device_management_area = 0x7f131127;

        public static final int device_manual_match_ac = 0x7f131128;

        public static final int device_match_controller = 0x7f131129;

        public static final int device_matter_error1 = 0x7f13112a;

        public static final int device_matter_error1_fios = 0x7f13112b;

        public static final int device_matter_error2 = 0x7f13112c;

        public static final int device_matter_qrcode = 0x7f13112d;

        public static final int device_max_power_limit = 0x7f13112e;

        public static final int device_max_power_limit_desc = 0x7f13112f;

        public static final int device_me_bell_add_no_device = 0x7f131130;

        public static final int device_mean_heart_rate = 0x7f131131;

        public static final int device_mine_firmware_upgrade = 0x7f131132;

        public static final int device_model = 0x7f131133;

        public static final int device_motion_setting_guide = 0x7f131134;

        public static final int device_move_ou_group = 0x7f131135;

        public static final int device_move_out_group = 0x7f131136;

        public static final int device_movement = 0x7f131137;

        public static final int device_mulitgateway = 0x7f131138;

        public static final int device_multichannel_info_channeltitle = 0x7f131139;

        public static final int device_name_constant_current_driver_t1_2 = 0x7f13113a;

        public static final int device_name_cube_t1 = 0x7f13113b;

        public static final int device_name_gateway_melnovik = 0x7f13113c;

        public static final int device_name_ht_t1 = 0x7f13113d;

        public static final int device_name_invaliad = 0x7f13113e;

        public static final int device_name_magnet_t1 = 0x7f13113f;

        public static final int device_name_model_gateway = 0x7f131140;

        public static final int device_name_motion_t1 = 0x7f131141;

        public static final int device_name_siri_tips = 0x7f131142;

        public static final int device_name_smart_plug_T1 = 0x7f131143;

        public static final int device_name_smartwallswitchdoube = 0x7f131144;

        public static final int device_name_smartwallswitchneutraldouble = 0x7f131145;

        public static final int device_name_smartwallswitchneutralsingle = 0x7f131146;

        public static final int device_name_smartwallswitchsingle = 0x7f131147;

        public static final int device_name_switch_t1 = 0x7f131148;

        public static final int device_name_synchronization = 0x7f131149;

        public static final int device_name_wall_switch_d1_live_3channels = 0x7f13114a;

        public static final int device_name_wall_switch_d1_nertual_live_3channels = 0x7f13114b;

        public static final int device_name_wall_switch_t1_live_3channels = 0x7f13114c;

        public static final int device_name_wall_switch_t1_nertual_live_3channels = 0x7f13114d;

        public static final int device_name_wireless_scene_switch_ch6 = 0x7f13114e;

        public static final int device_nas = 0x7f13114f;

        public static final int device_nas_hint = 0x7f131150;

        public static final int device_nas_hint_popup = 0x7f131151;

        public static final int device_nas_hint_popup_error_toast = 0x7f131152;

        public static final int device_nas_list = 0x7f131153;

        public static final int device_nas_list_null = 0x7f131154;

        public static final int device_nas_path_null = 0x7f131155;

        public static final int device_nas_path_null_hint = 0x7f131156;

        public static final int device_nas_path_selected_1 = 0x7f131157;

        public static final int device_nas_path_selected_1_fios = 0x7f131158;

        public static final int device_nas_path_unselected = 0x7f131159;

        public static final int device_nas_set_delete = 0x7f13115a;

        public static final int device_nas_set_delete_fail = 0x7f13115b;

        public static final int device_nas_set_delete_success = 0x7f13115c;

        public static final int device_nas_set_delete_text_1 = 0x7f13115d;

        public static final int device_nas_set_delete_text_1_fios = 0x7f13115e;

        public static final int device_nas_set_path = 0x7f13115f;

        public static final int device_nas_set_remove = 0x7f131160;

        public static final int device_nas_set_remove_hint = 0x7f131161;

        public static final int device_nas_set_remove_text = 0x7f131162;

        public static final int device_nas_set_storage_length = 0x7f131163;

        public static final int device_nas_set_storage_length_month_1 = 0x7f131164;

        public static final int device_nas_set_storage_length_weeks_1 = 0x7f131165;

        public static final int device_nas_set_storage_switch = 0x7f131166;

        public static final int device_nas_set_time_interval = 0x7f131167;

        public static final int device_nas_set_time_interval_day_1 = 0x7f131168;

        public static final int device_nas_set_time_interval_day_1_fios = 0x7f131169;

        public static final int device_nas_set_time_interval_hours_1 = 0x7f13116a;

        public static final int device_nas_set_time_interval_hours_1_fios = 0x7f13116b;

        public static final int device_nas_set_time_interval_now = 0x7f13116c;

        public static final int device_nas_state_delete = 0x7f13116d;

        public static final int device_nas_state_error = 0x7f13116e;

        public static final int device_nas_state_error_hint = 0x7f13116f;

        public static final int device_nas_state_free = 0x7f131170;

        public static final int device_nas_state_transmitting = 0x7f131171;

        public static final int device_nas_time_record = 0x7f131172;

        public static final int device_nas_title_popup = 0x7f131173;

        public static final int device_nas_toast4 = 0x7f131174;

        public static final int device_nas_user_popup = 0x7f131175;

        public static final int device_nas_user_popup_hint = 0x7f131176;

        public static final int device_natgas_little_hint = 0x7f131177;

        public static final int device_natgas_preheating_load = 0x7f131178;

        public static final int device_natgas_preheating_load_hint = 0x7f131179;

        public static final int device_natgas_supervise_normal = 0x7f13117a;

        public static final int device_natgas_supervise_normal_hint = 0x7f13117b;

        public static final int device_network_changewifi = 0x7f13117c;

        public static final int device_network_entername = 0x7f13117d;

        public static final int device_network_error = 0x7f13117e;

        public static final int device_network_error_close_wifi_helper = 0x7f13117f;

        public static final int device_network_error_tips = 0x7f131180;

        public static final int device_next_time = 0x7f131181;

        public static final int device_next_video = 0x7f131182;

        public static final int device_night_light_adjust_color = 0x7f131183;

        public static final int device_no_associate_device = 0x7f131184;

        public static final int device_no_associate_device_tip = 0x7f131185;

        public static final int device_no_available_device = 0x7f131186;

        public static final int device_no_device_found = 0x7f131187;

        public static final int device_no_enough_storage = 0x7f131188;

        public static final int device_no_fav_fm_tips = 0x7f131189;

        public static final int device_no_match_status = 0x7f13118a;

        public static final int device_no_response = 0x7f13118b;

        public static final int device_no_room_air_ctrl = 0x7f13118c;

        public static final int device_no_scene = 0x7f13118d;

        public static final int device_no_select_replace_device = 0x7f13118e;

        public static final int device_no_taking_photo_permission_dialog = 0x7f13118f;

        public static final int device_no_verify_hint = 0x7f131190;

        public static final int device_not_setting_range_yet = 0x7f131191;

        public static final int device_not_subscrib = 0x7f131192;

        public static final int device_not_support_region_1 = 0x7f131193;

        public static final int device_not_support_region_1_fios = 0x7f131194;

        public static final int device_off_transit_time = 0x7f131195;

        public static final int device_offiline_device = 0x7f131196;

        public static final int device_offine_can_not_select = 0x7f131197;

        public static final int device_offline = 0x7f131198;

        public static final int device_offline_data_update = 0x7f131199;

        public static final int device_offline_decs = 0x7f13119a;

        public static final int device_offline_diagnosis_battery_tips2 = 0x7f13119b;

        public static final int device_offline_diagnosis_default_tips = 0x7f13119c;

        public static final int device_offline_diagnosis_default_tips1 = 0x7f13119d;

        public static final int device_offline_diagnosis_tips4 = 0x7f13119e;

        public static final int device_offline_reason_loading = 0x7f13119f;

        public static final int device_offline_reason_low_power = 0x7f1311a0;

        public static final int device_offline_reason_wifi_down = 0x7f1311a1;

        public static final int device_offline_reason_wifi_weak_signal = 0x7f1311a2;

        public static final int device_offline_reason_zigbee_weak_signal = 0x7f1311a3;

        public static final int device_offline_replace = 0x7f1311a4;

        public static final int device_offline_replace_recommand = 0x7f1311a5;

        public static final int device_offline_tips = 0x7f1311a6;

        public static final int device_offline_title = 0x7f1311a7;

        public static final int device_on_transit_time = 0x7f1311a8;

        public static final int device_only_homekit_use = 0x7f1311a9;

        public static final int device_open_close_curtain_auto = 0x7f1311aa;

        public static final int device_open_close_curtain_manual_desc = 0x7f1311ab;

        public static final int device_open_light_on_night_desc = 0x7f1311ac;

        public static final int device_open_to_specified_position = 0x7f1311ad;

        public static final int device_openpercent_hint = 0x7f1311ae;

        public static final int device_openpercent_hintchinese = 0x7f1311af;

        public static final int device_operate_success = 0x7f1311b0;

        public static final int device_operator_fail = 0x7f1311b1;

        public static final int device_orientation_landscape = 0x7f1311b2;

        public static final int device_orientation_portrait = 0x7f1311b3;

        public static final int device_ota_bht_timeout_hint = 0x7f1311b4;

        public static final int device_ota_cancel_waiting = 0x7f1311b5;

        public static final int device_ota_connect_overtime = 0x7f1311b6;

        public static final int device_ota_join_queue = 0x7f1311b7;

        public static final int device_ota_join_queue_confirm_prompt = 0x7f1311b8;

        public static final int device_ota_remove_queue_prompt = 0x7f1311b9;

        public static final int device_ota_upgrade_gateway = 0x7f1311ba;

        public static final int device_ota_version_new_arithmetic = 0x7f1311bb;

        public static final int device_ota_version_new_firmware = 0x7f1311bc;

        public static final int device_ota_version_now_arithmetic = 0x7f1311bd;

        public static final int device_ota_version_now_firmware = 0x7f1311be;

        public static final int device_other_device = 0x7f1311bf;

        public static final int device_other_homekit_device = 0x7f1311c0;

        public static final int device_others_offline_decs = 0x7f1311c1;

        public static final int device_over_temperature_protect_tips = 0x7f1311c2;

        public static final int device_overload_protect_tips = 0x7f1311c3;

        public static final int device_p3_add_ircode = 0x7f1311c4;

        public static final int device_p3_controller_open_ac = 0x7f1311c5;

        public static final int device_p3_cooling_graphic = 0x7f1311c6;

        public static final int device_p3_indoor_temperature = 0x7f1311c7;

        public static final int device_p3_last_close_temperature = 0x7f1311c8;

        public static final int device_p3_no_controller = 0x7f1311c9;

        public static final int device_page_more = 0x7f1311ca;

        public static final int device_panel_qr_code_scan_tips = 0x7f1311cb;

        public static final int device_panel_related_scene_empty_title = 0x7f1311cc;

        public static final int device_panel_scene_all = 0x7f1311cd;

        public static final int device_panel_scene_empty_tips = 0x7f1311ce;

        public static final int device_panel_scene_password_setting = 0x7f1311cf;

        public static final int device_panel_scene_password_title = 0x7f1311d0;

        public static final int device_panel_scene_relate_new = 0x7f1311d1;

        public static final int device_panel_scene_related = 0x7f1311d2;

        public static final int device_panel_scene_related_content = 0x7f1311d3;

        public static final int device_panel_scene_related_empty_content = 0x7f1311d4;

        public static final int device_panel_scene_related_fail = 0x7f1311d5;

        public static final int device_panel_scene_related_max_size = 0x7f1311d6;

        public static final int device_panel_scene_related_success = 0x7f1311d7;

        public static final int device_panel_scene_related_tips = 0x7f1311d8;

        public static final int device_panel_scene_related_tips2 = 0x7f1311d9;

        public static final int device_panel_scene_relating = 0x7f1311da;

        public static final int device_person_enter = 0x7f1311db;

        public static final int device_person_exist = 0x7f1311dc;

        public static final int device_person_leave = 0x7f1311dd;

        public static final int device_person_no_exist = 0x7f1311de;

        public static final int device_place_curtain_driver = 0x7f1311df;

        public static final int device_place_rome_curtian_hook = 0x7f1311e0;

        public static final int device_play_all = 0x7f1311e1;

        public static final int device_play_random = 0x7f1311e2;

        public static final int device_play_sequential = 0x7f1311e3;

        public static final int device_play_video = 0x7f1311e4;

        public static final int device_plug = 0x7f1311e5;

        public static final int device_plug_gateway = 0x7f1311e6;

        public static final int device_plug_t1 = 0x7f1311e7;

        public static final int device_plug_title = 0x7f1311e8;

        public static final int device_plug_turn_off = 0x7f1311e9;

        public static final int device_plug_turn_on = 0x7f1311ea;

        public static final int device_plugin_version = 0x7f1311eb;

        public static final int device_plz_open_permission_dialog_hint = 0x7f1311ec;

        public static final int device_plz_select_area = 0x7f1311ed;

        public static final int device_pop_device_update_text = 0x7f1311ee;

        public static final int device_pop_device_update_title = 0x7f1311ef;

        public static final int device_popup_overload_normal = 0x7f1311f0;

        public static final int device_position = 0x7f1311f1;

        public static final int device_position_change_tip = 0x7f1311f2;

        public static final int device_power_anomaly = 0x7f1311f3;

        public static final int device_power_cut_memory = 0x7f1311f4;

        public static final int device_power_cut_memory_desc = 0x7f1311f5;

        public static final int device_power_memory_tips = 0x7f1311f6;

        public static final int device_power_overload_1 = 0x7f1311f7;

        public static final int device_power_overload_1_fios = 0x7f1311f8;

        public static final int device_power_overload_tips_1 = 0x7f1311f9;

        public static final int device_power_overload_tips_1_fios = 0x7f1311fa;

        public static final int device_power_str = 0x7f1311fb;

        public static final int device_powering = 0x7f1311fc;

        public static final int device_press_rorate = 0x7f1311fd;

        public static final int device_prevent_delete_tips = 0x7f1311fe;

        public static final int device_prevent_detete_not_support = 0x7f1311ff;

        public static final int device_previous_video = 0x7f131200;

        public static final int device_privacy_confirm_text = 0x7f131201;

        public static final int device_privacy_lawer_info = 0x7f131202;

        public static final int device_profiles_add_over = 0x7f131203;

        public static final int device_profiles_name = 0x7f131204;

        public static final int device_prompt_volume = 0x7f131205;

        public static final int device_protect_overload = 0x7f131206;

        public static final int device_protect_temp = 0x7f131207;

        public static final int device_proximity_detection_sensitivity = 0x7f131208;

        public static final int device_pull_refresh = 0x7f131209;

        public static final int device_pwd_format_error = 0x7f13120a;

        public static final int device_quick_cool_quicl_heat = 0x7f13120b;

        public static final int device_real_time_monitor = 0x7f13120c;

        public static final int device_recogniztion = 0x7f13120d;

        public static final int device_record_mp4_duration_too_short = 0x7f13120e;

        public static final int device_refresh_state = 0x7f13120f;

        public static final int device_region_error_hint = 0x7f131210;

        public static final int device_release_curtian_hook = 0x7f131211;

        public static final int device_release_refresh = 0x7f131212;

        public static final int device_remain = 0x7f131213;

        public static final int device_remain_battery_level = 0x7f131214;

        public static final int device_remote_control_name = 0x7f131215;

        public static final int device_remote_match_id = 0x7f131216;

        public static final int device_remote_match_tips = 0x7f131217;

        public static final int device_remote_test_key = 0x7f131218;

        public static final int device_remote_upload_failed = 0x7f131219;

        public static final int device_remote_upload_front_rear_side = 0x7f13121a;

        public static final int device_remote_upload_front_side = 0x7f13121b;

        public static final int device_remote_upload_rear_side = 0x7f13121c;

        public static final int device_remove_matter = 0x7f13121d;

        public static final int device_remove_matter_fios = 0x7f13121e;

        public static final int device_remove_tips = 0x7f13121f;

        public static final int device_removed = 0x7f131220;

        public static final int device_rename_tip = 0x7f131221;

        public static final int device_replace = 0x7f131222;

        public static final int device_replace_current_device = 0x7f131223;

        public static final int device_replace_device_description = 0x7f131224;

        public static final int device_replace_device_fail = 0x7f131225;

        public static final int device_replace_device_fail_detail_500 = 0x7f131226;

        public static final int device_replace_device_fail_detail_631 = 0x7f131227;

        public static final int device_replace_device_fail_detail_632 = 0x7f131228;

        public static final int device_replace_device_fail_detail_633 = 0x7f131229;

        public static final int device_replace_device_success_hint = 0x7f13122a;

        public static final int device_replace_dialog_hint = 0x7f13122b;

        public static final int device_replace_gateway_confirm_dialog_hint = 0x7f13122c;

        public static final int device_replace_no_device = 0x7f13122d;

        public static final int device_replace_position_fail = 0x7f13122e;

        public static final int device_replace_position_fail_device = 0x7f13122f;

        public static final int device_replace_position_fail_net = 0x7f131230;

        public static final int device_replace_position_fail_room = 0x7f131231;

        public static final int device_replace_position_success = 0x7f131232;

        public static final int device_replace_position_success_tips = 0x7f131233;

        public static final int device_replace_sub_device_confirm_dialog_hint = 0x7f131234;

        public static final int device_replace_support_question = 0x7f131235;

        public static final int device_replace_support_tips = 0x7f131236;

        public static final int device_replacing_hint = 0x7f131237;

        public static final int device_replacing_hint_short = 0x7f131238;

        public static final int device_reset_cube_tips3_b = 0x7f131239;

        public static final int device_reset_tip_content = 0x7f13123a;

        public static final int device_reset_tip_title = 0x7f13123b;

        public static final int device_respiration_rate = 0x7f13123c;

        public static final int device_restore_factory = 0x7f13123d;

        public static final int device_reverse_curtain = 0x7f13123e;

        public static final int device_reverse_curtain_desc = 0x7f13123f;

        public static final int device_reverse_opening_curtain = 0x7f131240;

        public static final int device_revise_name = 0x7f131241;

        public static final int device_right_button = 0x7f131242;

        public static final int device_right_rocker = 0x7f131243;

        public static final int device_ring_record = 0x7f131244;

        public static final int device_ring_record_listen = 0x7f131245;

        public static final int device_ring_record_suspend = 0x7f131246;

        public static final int device_ring_record_upload = 0x7f131247;

        public static final int device_ringtone_library_rule = 0x7f131248;

        public static final int device_rm_no_sub_device = 0x7f131249;

        public static final int device_rm_res_version = 0x7f13124a;

        public static final int device_rm_scene_format_color_temp_value = 0x7f13124b;

        public static final int device_rm_scene_format_color_value = 0x7f13124c;

        public static final int device_roll_curtain_level_open = 0x7f13124d;

        public static final int device_rome_rail_guide_tip_1 = 0x7f13124e;

        public static final int device_rome_rail_guide_tip_2 = 0x7f13124f;

        public static final int device_rome_rail_guide_tip_3 = 0x7f131250;

        public static final int device_rorate = 0x7f131251;

        public static final int device_route_value_1 = 0x7f131252;

        public static final int device_route_value_1_fios = 0x7f131253;

        public static final int device_running_speed = 0x7f131254;

        public static final int device_safety_device_authorize_hint = 0x7f131255;

        public static final int device_same_name_tip = 0x7f131256;

        public static final int device_save_code = 0x7f131257;

        public static final int device_save_video_day = 0x7f131258;

        public static final int device_save_video_tip = 0x7f131259;

        public static final int device_saved_mobile = 0x7f13125a;

        public static final int device_scan = 0x7f13125b;

        public static final int device_scan_device = 0x7f13125c;

        public static final int device_scan_title = 0x7f13125d;

        public static final int device_scanning = 0x7f13125e;

        public static final int device_scenario_icon = 0x7f13125f;

        public static final int device_scenario_name_repeat = 0x7f131260;

        public static final int device_scene_panel_add_desc = 0x7f131261;

        public static final int device_search = 0x7f131262;

        public static final int device_search_fios = 0x7f131263;

        public static final int device_search_nothing = 0x7f131264;

        public static final int device_search_tip = 0x7f131265;

        public static final int device_see_how_to_reset = 0x7f131266;

        public static final int device_select_brand = 0x7f131267;

        public static final int device_select_devices_combine = 0x7f131268;

        public static final int device_select_gateway_adding_empty_tips = 0x7f131269;

        public static final int device_select_ring_first_tips = 0x7f13126a;

        public static final int device_self_detect = 0x7f13126b;

        public static final int device_self_detect_fail = 0x7f13126c;

        public static final int device_self_detect_fail_tips = 0x7f13126d;

        public static final int device_self_detect_fail_tips_title = 0x7f13126e;

        public static final int device_self_detect_success = 0x7f13126f;

        public static final int device_self_detect_tips = 0x7f131270;

        public static final int device_selfcheck_failed_reason3 = 0x7f131271;

        public static final int device_selfcheck_success = 0x7f131272;

        public static final int device_send_message_2_gateway_error_btn = 0x7f131273;

        public static final int device_sense_time_interval = 0x7f131274;

        public static final int device_sensor_86_double_switch_left_title = 0x7f131275;

        public static final int device_sensor_86_switch_title = 0x7f131276;

        public static final int device_sensor_cube_title = 0x7f131277;

        public static final int device_sensor_double_switch = 0x7f131278;

        public static final int device_sensor_ht_title = 0x7f131279;

        public static final int device_sensor_humidity_title = 0x7f13127a;

        public static final int device_sensor_magnet_korea_t1 = 0x7f13127b;

        public static final int device_sensor_magnet_mijia = 0x7f13127c;

        public static final int device_sensor_magnet_t1 = 0x7f13127d;

        public static final int device_sensor_motion_illumination_title = 0x7f13127e;

        public static final int device_sensor_motion_korea_t1 = 0x7f13127f;

        public static final int device_sensor_motion_mijia = 0x7f131280;

        public static final int device_sensor_motion_t1 = 0x7f131281;

        public static final int device_sensor_natgas = 0x7f131282;

        public static final int device_sensor_natgas_title = 0x7f131283;

        public static final int device_sensor_pressure_title = 0x7f131284;

        public static final int device_sensor_single_switch = 0x7f131285;

        public static final int device_sensor_smoke = 0x7f131286;

        public static final int device_sensor_smoke_title = 0x7f131287;

        public static final int device_sensor_switch_mijia = 0x7f131288;

        public static final int device_sensor_switch_t1 = 0x7f131289;

        public static final int device_sensor_switch_t1_korea = 0x7f13128a;

        public static final int device_sensor_temperature_title = 0x7f13128b;

        public static final int device_sensor_vibration_title = 0x7f13128c;

        public static final int device_sensor_waterleak_t1 = 0x7f13128d;

        public static final int device_sensor_weather_mijia = 0x7f13128e;

        public static final int device_sensor_weather_t1 = 0x7f13128f;

        public static final int device_sensor_wleak_title = 0x7f131290;

        public static final int device_sequence_delete_confirm_tips_1 = 0x7f131291;

        public static final int device_sequence_delete_confirm_tips_1_fios = 0x7f131292;

        public static final int device_sequence_list = 0x7f131293;

        public static final int device_sequence_numbers_1 = 0x7f131294;

        public static final int device_sequence_numbers_1_fios = 0x7f131295;

        public static final int device_sequence_reach_max = 0x7f131296;

        public static final int device_sequence_reach_max_tips = 0x7f131297;

        public static final int device_serial = 0x7f131298;

        public static final int device_service_due_tip = 0x7f131299;

        public static final int device_service_expired_tip = 0x7f13129a;

        public static final int device_service_setting_alarm_custompush = 0x7f13129b;

        public static final int device_service_setting_alarm_custompush_guide = 0x7f13129c;

        public static final int device_service_setting_alarm_defaultpush = 0x7f13129d;

        public static final int device_service_setting_alarm_subtitle = 0x7f13129e;

        public static final int device_service_setting_alarm_title = 2131956383;

        public static final int device_service_setting_alarm_title_addalarm = 2131956384;

        public static final int device_service_setting_alarm_title_conditions = 2131956385;

        public static final int device_service_setting_alarm_title_editalarm = 2131956386;

        public static final int device_service_setting_alarm_title_periodtime = 2131956387;

        public static final int device_service_tab = 2131956388;

        public static final int device_set_alarm_linkage_hint2 = 2131956389;

        public static final int device_set_bell_add = 2131956390;

        public static final int device_set_bell_add_cancel_hint = 2131956391;

        public static final int device_set_bell_add_fail = 2131956392;

        public static final int device_set_bell_add_fail_hint_1 = 2131956393;

        public static final int device_set_bell_add_fail_hint_1_fios = 2131956394;

        public static final int device_set_bell_add_hint = 2131956395;

        public static final int device_set_bell_add_title = 2131956396;

        public static final int device_set_bell_add_toast2 = 2131956397;

        public static final int device_set_bell_add_toast3 = 2131956398;

        public static final int device_set_bell_custom = 2131956399;

        public static final int device_set_bell_delete_text = 2131956400;

        public static final int device_set_bell_hint_1 = 2131956401;

        public static final int device_set_bell_hint_1_fios = 2131956402;

        public static final int device_set_bell_import = 2131956403;

        public static final int device_set_bell_import_again = 2131956404;

        public static final int device_set_bell_import_fail = 2131956405;

        public static final int device_set_bell_import_hint = 2131956406;

        public static final int device_set_bell_import_ing = 2131956407;

        public static final int device_set_bell_import_success = 2131956408;

        public static final int device_set_bell_import_title = 2131956409;

        public static final int device_set_bell_imported = 2131956410;

        public static final int device_set_bell_importing = 2131956411;

        public static final int device_set_bell_null = 2131956412;

        public static final int device_set_device_type_tips = 2131956413;

        public static final int device_set_face_add_fail_pop_text2 = 2131956414;

        public static final int device_set_face_import_fail = 2131956415;

        public static final int device_set_far_fapp = 2131956416;

        public static final int device_set_gesturerecognition_area = 2131956417;

        public static final int device_set_mode_save_pop = 2131956418;

        public static final int device_set_near_fapp = 2131956419;

        public static final int device_set_page_basic_info = 2131956420;

        public static final int device_set_page_basic_set = 2131956421;

        public static final int device_set_page_current_set = 2131956422;

        public static final int device_set_page_device_common_problem = 2131956423;

        public static final int device_set_page_device_info = 2131956424;

        public static final int device_set_page_device_official_name = 2131956425;

        public static final int device_set_page_device_supplie_info = 2131956426;

        public static final int device_set_page_device_supplie_model = 2131956427;

        public static final int device_set_page_device_supplie_name = 2131956428;

        public static final int device_set_page_device_user_manual = 2131956429;

        public static final int device_set_page_equipment_card = 2131956430;

        public static final int device_set_page_firmware_update = 2131956431;

        public static final int device_set_page_function_set = 2131956432;

        public static final int device_set_page_zigbee_signal = 2131956433;

        public static final int device_set_popup_text = 2131956434;

        public static final int device_set_popup_title = 2131956435;

        public static final int device_set_poweron_off_pop_1 = 2131956436;

        public static final int device_set_poweron_off_pop_2 = 2131956437;

        public static final int device_set_poweron_recover_pop_1 = 2131956438;

        public static final int device_set_poweron_recover_pop_2 = 2131956439;

        public static final int device_set_privacy_area = 2131956440;

        public static final int device_set_privacy_area_statistics_1 = 2131956441;

        public static final int device_set_privacy_area_statistics_1_fios = 2131956442;

        public static final int device_set_privacy_area_text1 = 2131956443;

        public static final int device_set_privacy_area_text2 = 2131956444;

        public static final int device_set_privacy_area_text3 = 2131956445;

        public static final int device_set_privacy_area_text4 = 2131956446;

        public static final int device_set_privacy_area_text5 = 2131956447;

        public static final int device_set_privacy_area_toast_1 = 2131956448;

        public static final int device_set_privacy_area_toast_1_fios = 2131956449;

        public static final int device_set_range = 2131956450;

        public static final int device_set_range_tips = 2131956451;

        public static final int device_set_range_title = 2131956452;

        public static final int device_set_signal_bad = 2131956453;

        public static final int device_set_signal_good = 2131956454;

        public static final int device_set_signal_great = 2131956455;

        public static final int device_set_signal_normal = 2131956456;

        public static final int device_set_sleep_goal = 2131956457;

        public static final int device_set_state_off_hint = 2131956458;

        public static final int device_set_state_on_hint = 2131956459;

        public static final int device_set_time_lapse_hint = 2131956460;

        public static final int device_set_time_lapse_toast = 2131956461;

        public static final int device_set_top_box_list = 2131956462;

        public static final int device_set_virtual_device_hint = 2131956463;

        public static final int device_set_wifi_connect_1 = 2131956464;

        public static final int device_set_wifi_connect_1_fios = 2131956465;

        public static final int device_set_wifi_hotspot = 2131956466;

        public static final int device_set_wifi_name = 2131956467;

        public static final int device_set_wifi_name_hint = 2131956468;

        public static final int device_set_wifi_password = 2131956469;

        public static final int device_set_wifi_password_hint = 2131956470;

        public static final int device_setting_maker_info = 2131956471;

        public static final int device_setting_over_temp_tip = 2131956472;

        public static final int device_setting_prevent_delete = 2131956473;

        public static final int device_setting_select_associate_device = 2131956474;

        public static final int device_setting_service_name_desc_title = 2131956475;

        public static final int device_setting_turn_switch = 2131956476;

        public static final int device_setting_turn_switch_left_tips = 2131956477;

        public static final int device_setting_turn_switch_tips = 2131956478;

        public static final int device_setting_unassociate = 2131956479;

        public static final int device_setting_unassociate_tip = 2131956480;

        public static final int device_setting_wait = 2131956481;

        public static final int device_settingnewservice_add = 2131956482;

        public static final int device_setup_tips = 2131956483;

        public static final int device_setup_trap = 2131956484;

        public static final int device_setup_trap_tip = 2131956485;

        public static final int device_setup_voice_1 = 2131956486;

        public static final int device_setup_voice_10 = 2131956487;

        public static final int device_setup_voice_11 = 2131956488;

        public static final int device_setup_voice_12 = 2131956489;

        public static final int device_setup_voice_2 = 2131956490;

        public static final int device_setup_voice_3 = 2131956491;

        public static final int device_setup_voice_5 = 2131956492;

        public static final int device_setup_voice_6 = 2131956493;

        public static final int device_setup_voice_8 = 2131956494;

        public static final int device_setup_voice_9 = 2131956495;

        public static final int device_signal_bad_text = 2131956496;

        public static final int device_signal_very_bad = 2131956497;

        public static final int device_single_not_connected = 2131956498;

        public static final int device_single_rebound_switch = 2131956499;

        public static final int device_single_rocker_switch = 2131956500;

        public static final int device_single_switch_tips = 2131956501;

        public static final int device_sleep = 2131956502;

        public static final int device_sleep_abnormal = 2131956503;

        public static final int device_sleep_album_save_tip = 2131956504;

        public static final int device_sleep_analysis = 2131956505;

        public static final int device_sleep_analysis_tip = 2131956506;

        public static final int device_sleep_average = 2131956507;

        public static final int device_sleep_average_awake_time = 2131956508;

        public static final int device_sleep_average_bpm = 2131956509;

        public static final int device_sleep_average_roll_over_time = 2131956510;

        public static final int device_sleep_average_score = 2131956511;

        public static final int device_sleep_awake = 2131956512;

        public static final int device_sleep_awake_affect_quality_tip = 2131956513;

        public static final int device_sleep_continue_monitor = 2131956514;

        public static final int device_sleep_cur_monitor_duration = 2131956515;

        public static final int device_sleep_daily_report = 2131956516;

        public static final int device_sleep_deep_sleep = 2131956517;

        public static final int device_sleep_detect_data_lack = 2131956518;

        public static final int device_sleep_duration = 2131956519;

        public static final int device_sleep_duration_of_awake = 2131956520;

        public static final int device_sleep_duration_of_deep = 2131956521;

        public static final int device_sleep_duration_of_light = 2131956522;

        public static final int device_sleep_duration_of_out_bed = 2131956523;

        public static final int device_sleep_evaluate_succ = 2131956524;

        public static final int device_sleep_general = 2131956525;

        public static final int device_sleep_generate_images = 2131956526;

        public static final int device_sleep_goal_title = 2131956527;

        public static final int device_sleep_good = 2131956528;

        public static final int device_sleep_health_status = 2131956529;

        public static final int device_sleep_hypoventilation = 2131956530;

        public static final int device_sleep_in_bed = 2131956531;

        public static final int device_sleep_inspection_duration = 2131956532;

        public static final int device_sleep_insufficient_sleep = 2131956533;

        public static final int device_sleep_insufficient_sleep_affect = 2131956534;

        public static final int device_sleep_is_ok = 2131956535;

        public static final int device_sleep_last_time = 2131956536;

        public static final int device_sleep_light_sleep = 2131956537;

        public static final int device_sleep_logo_text = 2131956538;

        public static final int device_sleep_macro_movement = 2131956539;

        public static final int device_sleep_max = 2131956540;

        public static final int device_sleep_max_bpm = 2131956541;

        public static final int device_sleep_micro_movement = 2131956542;

        public static final int device_sleep_min = 2131956543;

        public static final int device_sleep_min_bpm = 2131956544;

        public static final int device_sleep_monitor = 2131956545;

        public static final int device_sleep_monitor_duration = 2131956546;

        public static final int device_sleep_monitor_guide = 2131956547;

        public static final int device_sleep_monitor_guide_tip = 2131956548;

        public static final int device_sleep_monitor_period = 2131956549;

        public static final int device_sleep_month_report = 2131956550;

        public static final int device_sleep_more_data = 2131956551;

        public static final int device_sleep_normal_heart_rate = 2131956552;

        public static final int device_sleep_normal_heart_rate_fios = 2131956553;

        public static final int device_sleep_normal_respiration_rate = 2131956554;

        public static final int device_sleep_normal_respiratory_rate = 2131956555;

        public static final int device_sleep_not_good = 2131956556;

        public static final int device_sleep_num_of_roll_over = 2131956557;

        public static final int device_sleep_out_of_bed = 2131956558;

        public static final int device_sleep_poor = 2131956559;

        public static final int device_sleep_product_name = 2131956560;

        public static final int device_sleep_quality = 2131956561;

        public static final int device_sleep_quality_poor = 2131956562;

        public static final int device_sleep_quality_rela_good = 2131956563;

        public static final int device_sleep_quality_to_improve = 2131956564;

        public static final int device_sleep_quality_very_excellent = 2131956565;

        public static final int device_sleep_rating = 2131956566;

        public static final int device_sleep_realtime_detect = 2131956567;

        public static final int device_sleep_record = 2131956568;

        public static final int device_sleep_rem_title = 2131956569;

        public static final int device_sleep_report = 2131956570;

        public static final int device_sleep_roll_over = 2131956571;

        public static final int device_sleep_roll_over_times = 2131956572;

        public static final int device_sleep_roll_over_times_fios = 2131956573;

        public static final int device_sleep_save_to_album = 2131956574;

        public static final int device_sleep_sleep_duration_fios = 2131956575;

        public static final int device_sleep_sleep_evaluation = 2131956576;

        public static final int device_sleep_sleep_status = 2131956577;

        public static final int device_sleep_sufficient_sleep = 2131956578;

        public static final int device_sleep_the_last_time = 2131956579;

        public static final int device_sleep_the_last_time_fios = 2131956580;

        public static final int device_sleep_today_sleep = 2131956581;

        public static final int device_sleep_turn_back_tip = 2131956582;

        public static final int device_sleep_upper_airway_syndrome = 2131956583;

        public static final int device_sleep_very_good = 2131956584;

        public static final int device_sleep_warm_reminder = 2131956585;

        public static final int device_sleep_weekly_report = 2131956586;

        public static final int device_smart_agenda_open_tip = 2131956587;

        public static final int device_speed_area_high = 2131956588;

        public static final int device_speed_area_high_tip = 2131956589;

        public static final int device_speed_area_low = 2131956590;

        public static final int device_speed_area_low_tip = 2131956591;

        public static final int device_speed_area_medium = 2131956592;

        public static final int device_start = 2131956593;

        public static final int device_start_firmware_upgrade_soon = 2131956594;

        public static final int device_start_learn_fail = 2131956595;

        public static final int device_start_matter = 2131956596;

        public static final int device_start_set_range = 2131956597;

        public static final int device_state_recovery = 2131956598;

        public static final int device_static = 2131956599;

        public static final int device_status = 2131956600;

        public static final int device_subscribe_tip = 2131956601;

        public static final int device_subscription = 2131956602;

        public static final int device_successful_upload_offline_data = 2131956603;

        public static final int device_suggest_install = 2131956604;

        public static final int device_supervise_normal = 2131956605;

        public static final int device_switch_2_gateway_ap_error_hint = 2131956606;

        public static final int device_switch_type = 2131956607;

        public static final int device_switch_video = 2131956608;

        public static final int device_sync_homekit_fail_text = 2131956609;

        public static final int device_synchronization_failed = 2131956610;

        public static final int device_synchronization_tip = 2131956611;

        public static final int device_synchronized_successfully = 2131956612;

        public static final int device_synchronizing = 2131956613;

        public static final int device_synchronizing_area_name = 2131956614;

        public static final int device_target = 2131956615;

        public static final int device_temperature_too_high_1 = 2131956616;

        public static final int device_temperature_too_high_1_fios = 2131956617;

        public static final int device_temperature_too_high_tips_1 = 2131956618;

        public static final int device_temperature_too_high_tips_1_fios = 2131956619;

        public static final int device_thermostat_schedule_day_repeat_tip = 2131956620;

        public static final int device_thermostat_schedule_no_day_tip = 2131956621;

        public static final int device_thermostat_schedule_not_set_tip = 2131956622;

        public static final int device_third_party_auth = 2131956623;

        public static final int device_this_gateway_offline_hint = 2131956624;

        public static final int device_time_interval_tip = 2131956625;

        public static final int device_time_out_retry_tips = 2131956626;

        public static final int device_time_selection_tip = 2131956627;

        public static final int device_timmer_list = 2131956628;

        public static final int device_tip_firmware_can_not_upgrade = 2131956629;

        public static final int device_tip_firmware_update_fail = 2131956630;

        public static final int device_tip_gateway_firmware_upgrade = 2131956631;

        public static final int device_tip_gateway_is_reboot = 2131956632;

        public static final int device_tip_gateway_is_upgrading = 2131956633;

        public static final int device_tip_gateway_nedd_upgrade = 2131956634;

        public static final int device_tip_input_right_number = 2131956635;

        public static final int device_tip_max_color_temp_value = 2131956636;

        public static final int device_tip_min_color_temp_value = 2131956637;

        public static final int device_tip_min_minutes = 2131956638;

        public static final int device_tip_other_sub_device_is_upgrading = 2131956639;

        public static final int device_tip_same_time = 2131956640;

        public static final int device_tip_subdevice_firmware_upgrade = 2131956641;

        public static final int device_tip_subdevice_firmware_upgrade_fail = 2131956642;

        public static final int device_tip_tlp_open_first_time = 2131956643;

        public static final int device_title_gateway_wifi_select = 2131956644;

        public static final int device_title_infrared_night_vision = 2131956645;

        public static final int device_title_ir_controller = 2131956646;

        public static final int device_title_network_info = 2131956647;

        public static final int device_title_set_color_temp = 2131956648;

        public static final int device_title_wifi_select = 2131956649;

        public static final int device_toast_successfully_submitted = 2131956650;

        public static final int device_toilet_filter = 2131956651;

        public static final int device_toilet_filter_function_tips = 2131956652;

        public static final int device_tone_language = 2131956653;

        public static final int device_tone_volume = 2131956654;

        public static final int device_traffic = 2131956655;

        public static final int device_transcoding = 2131956656;

        public static final int device_transcoding_num = 2131956657;

        public static final int device_trigger_condition = 2131956658;

        public static final int device_trigger_condition_title = 2131956659;

        public static final int device_turn_on_password = 2131956660;

        public static final int device_tvoc_service_name = 2131956661;

        public static final int device_type_airconditioner = 2131956662;

        public static final int device_type_ctrl = 2131956663;

        public static final int device_type_environment = 2131956664;

        public static final int device_type_infrared_remote = 2131956665;

        public static final int device_type_light = 2131956666;

        public static final int device_type_sensor = 2131956667;

        public static final int device_type_shade = 2131956668;

        public static final int device_type_wireless_remote = 2131956669;

        public static final int device_unbind_success_tips = 2131956670;

        public static final int device_unpowered = 2131956671;

        public static final int device_unsupported_format_qr_code_tips = 2131956672;

        public static final int device_unsupported_format_qr_code_tips_2 = 2131956673;

        public static final int device_unsupported_format_qr_code_tips_3 = 2131956674;

        public static final int device_upgrade_loading_firmware = 2131956675;

        public static final int device_upgrade_loading_firmware_finish = 2131956676;

        public static final int device_upgrade_loading_firmware_fios = 2131956677;

        public static final int device_upgrade_plan = 2131956678;

        public static final int device_upload_finish = 2131956679;

        public static final int device_upload_now = 2131956680;

        public static final int device_upload_offline_data = 2131956681;

        public static final int device_upload_pic_btn = 2131956682;

        public static final int device_upload_pic_failed_toast = 2131956683;

        public static final int device_upload_pic_number_tip = 2131956684;

        public static final int device_upload_pic_number_volume_tip = 2131956685;

        public static final int device_upload_pic_success_toast = 2131956686;

        public static final int device_upload_pic_toast = 2131956687;

        public static final int device_upload_pic_volume_tip = 2131956688;

        public static final int device_upload_remote_no_recommand_tips = 2131956689;

        public static final int device_upload_success = 2131956690;

        public static final int device_uploading = 2131956691;

        public static final int device_uploading_num = 2131956692;

        public static final int device_uploading_photo_tips = 2131956693;

        public static final int device_usb_interface = 2131956694;

        public static final int device_use_homekit_qrcode = 2131956695;

        public static final int device_use_title = 2131956696;

        public static final int device_vibration_door_window_detection = 2131956697;

        public static final int device_vibration_event_fall = 2131956698;

        public static final int device_vibration_event_invoke = 2131956699;

        public static final int device_vibration_event_tilt = 2131956700;

        public static final int device_vibration_move = 2131956701;

        public static final int device_vibration_move_backward = 2131956702;

        public static final int device_vibration_move_forward = 2131956703;

        public static final int device_vibration_normal_link_press_tips = 2131956704;

        public static final int device_vibration_sensity_adjust = 2131956705;

        public static final int device_virtual_device_hint = 2131956706;

        public static final int device_voc_bad = 2131956707;

        public static final int device_voc_info_1 = 2131956708;

        public static final int device_voc_info_fios = 2131956709;

        public static final int device_voc_value = 2131956710;

        public static final int device_voice_assistant = 2131956711;

        public static final int device_voice_assistant_melnovik = 2131956712;

        public static final int device_voice_assistant_pop_melnovik_text = 2131956713;

        public static final int device_voice_assistant_pop_melnovik_title = 2131956714;

        public static final int device_voice_assistant_pop_siri_text = 2131956715;

        public static final int device_voice_assistant_pop_siri_title = 2131956716;

        public static final int device_voice_assistant_pop_title = 2131956717;

        public static final int device_voice_assistant_siri = 2131956718;

        public static final int device_voice_assistant_siri_switch = 2131956719;

        public static final int device_voice_assistant_siri_text0 = 2131956720;

        public static final int device_voice_assistant_siri_text1 = 2131956721;

        public static final int device_voice_assistant_siri_text2 = 2131956722;

        public static final int device_voice_assistant_siri_text3 = 2131956723;

        public static final int device_voice_assistant_siri_title = 2131956724;

        public static final int device_volume_down = 2131956725;

        public static final int device_volume_up = 2131956726;

        public static final int device_vrf_total_ac_footer = 2131956727;

        public static final int device_vrf_update_database_loading = 2131956728;

        public static final int device_vrf_update_database_result_tip = 2131956729;

        public static final int device_vrf_update_database_title = 2131956730;

        public static final int device_vrf_update_in_wifi = 2131956731;

        public static final int device_wait_to_save = 2131956732;

        public static final int device_wake_up_time = 2131956733;

        public static final int device_warning_tone = 2131956734;

        public static final int device_weak = 2131956735;

        public static final int device_wind_type = 2131956736;

        public static final int device_with_electricity_offline_decs = 2131956737;

        public static final int device_wrong_json_format = 2131956738;

        public static final int device_yellow_light_flash = 2131956739;

        public static final int device_zigbee_current_strength = 2131956740;

        public static final int device_zigbee_current_time_hint = 2131956741;

        public static final int device_zigbee_device = 2131956742;

        public static final int device_zigbee_find_guide = 2131956743;

        public static final int device_zigbee_find_guide_hint = 2131956744;

        public static final int device_zigbee_guide_tips = 2131956745;

        public static final int device_zigbee_signal = 2131956746;

        public static final int device_zigbee_signal_middle = 2131956747;

        public static final int device_zone_manage = 2131956748;

        public static final int device_zone_manage_tip1 = 2131956749;

        public static final int device_zone_manage_tip2 = 2131956750;

        public static final int device_zone_manage_tip3 = 2131956751;

        public static final int string_7f131410 = 2131956752;

        public static final int string_7f131411 = 2131956753;

        public static final int string_7f131412 = 2131956754;

        public static final int string_7f131413 = 2131956755;

        public static final int string_7f131418 = 2131956760;

        public static final int doolock_alarm_after = 2131956761;

        public static final int doorlock_abnormal_information = 2131956762;

        public static final int doorlock_abnormal_obtain_did = 2131956763;

        public static final int doorlock_aboveoperationhasbeenconfirmed = 2131956764;

        public static final int doorlock_abstract_upload_version = 2131956765;

        public static final int doorlock_add_admin_fp = 2131956766;

        public static final int doorlock_add_admin_psw = 2131956767;

        public static final int doorlock_add_eleKey = 2131956768;

        public static final int doorlock_add_fail = 2131956769;

        public static final int doorlock_add_finger = 2131956770;

        public static final int doorlock_add_finger_print_main_hint = 2131956771;

        public static final int doorlock_update_failed_by_dry_cells_low = 2131957447;

        public static final int doorlock_update_failed_by_lithium_battery_low = 2131957448;

        public static final int doorlock_update_hub_try_again = 2131957449;

        public static final int doorlock_updating_local = 2131957450;

        public static final int doorlock_updating_waiting = 2131957451;

        public static final int doorlock_upgrade_failed = 2131957452;

        public static final int doorlock_used_emergency_key_open_door = 2131957453;

        public static final int doorlock_user = 2131957454;

        public static final int doorlock_user_add = 2131957455;

        public static final int doorlock_user_add_soon = 2131957456;

        public static final int doorlock_user_deleted_hint = 2131957457;

        public static final int doorlock_user_managerment = 2131957458;

        public static final int doorlock_user_not_add = 2131957459;

        public static final int doorlock_user_notexist = 2131957460;

        public static final int doorlock_user_of = 2131957461;

        public static final int doorlock_user_operation_failed = 2131957462;

        public static final int doorlock_usergroud_notexist = 2131957463;

        public static final int doorlock_userpermissions = 2131957464;

        public static final int doorlock_users_full = 2131957465;

        public static final int doorlock_usersfgpwd_full = 2131957466;

        public static final int doorlock_userspwd_full = 2131957467;

        public static final int doorlock_valid = 2131957468;

        public static final int doorlock_validperiod = 2131957469;

        public static final int doorlock_ver_failed = 2131957470;

        public static final int doorlock_verified_fingerprint_password_open_door = 2131957471;

        public static final int doorlock_verify_level_normal = 2131957472;

        public static final int doorlock_verify_level_threat = 2131957473;

        public static final int doorlock_video_record = 2131957474;

        public static final int doorlock_videomethod = 2131957475;

        public static final int doorlock_visitor = 2131957476;

        public static final int doorlock_voice = 2131957477;

        public static final int doorlock_volume_language = 2131957478;

        public static final int doorlock_whole_day = 2131957479;

        public static final int doorlock_wifi_bind = 2131957480;

        public static final int doorlock_wifi_change = 2131957481;

        public static final int doorlock_wifi_configing = 2131957482;

        public static final int doorlock_wifi_configuraing = 2131957483;

        public static final int doorlock_wifi_connect_success_check_signal_banlance = 2131957484;

        public static final int doorlock_wifi_connection_failed = 2131957485;

        public static final int doorlock_wifi_connects_success = 2131957486;

        public static final int doorlock_wifi_enabling = 2131957487;

        public static final int doorlock_wifi_error_connect_failed = 2131957488;

        public static final int doorlock_wifi_error_internet_failed = 2131957489;

        public static final int doorlock_wifi_error_not_found = 2131957490;

        public static final int doorlock_wifi_information = 2131957491;

        public static final int doorlock_wifi_information_acquisition_timedout = 2131957492;

        public static final int doorlock_wifi_is_connecting = 2131957493;

        public static final int doorlock_wifi_name = 2131957494;

        public static final int doorlock_wifi_not_configured = 2131957495;

        public static final int doorlock_wifi_notconfigured_please_goto_configura_it = 2131957496;

        public static final int doorlock_wifi_obtain_fail = 2131957497;

        public static final int doorlock_wifi_pleaseconfigure = 2131957498;

        public static final int doorlock_wifi_replace = 2131957499;

        public static final int doorlock_wifi_rssi = 2131957500;

        public static final int doorlock_wifi_satus_check_fail = 2131957501;

        public static final int doorlock_wifi_select = 2131957502;

        public static final int doorlock_wifi_set_dialog = 2131957503;

        public static final int doorlock_wifi_signalstrength = 2131957504;

        public static final int doorlock_wificonfiguration_failed = 2131957505;

        public static final int doorlock_wifipwdenter_error = 2131957506;

        public static final int doorlock_wifisearchingpleasewait = 2131957507;

        public static final int doorlock_wlan = 2131957508;

        public static final int doorlock_zigbee_hub_status_err = 2131957509;

        public static final int doorlock_zigbee_offline = 2131957510;

        public static final int doorlock_zigbee_offline_check_hub = 2131957511;

        public static final int doorlock_zigbeeconnection_success_wifi_auto_configure = 2131957512;

        public static final int doorlook_log_clear_password = 2131957513;

        public static final int download_succeed_and_transmission = 2131957514;

        public static final int res_7f13170b = 2131957515;

        public static final int res_7f13170c = 2131957516;

        public static final int res_7f13170d = 2131957517;

        public static final int res_7f13170e = 2131957518;

        public static final int res_7f13170f = 2131957519;

        public static final int res_7f131710 = 2131957520;

        public static final int res_7f131711 = 2131957521;

        public static final int res_7f131712 = 2131957522;

        public static final int res_7f131713 = 2131957523;

        public static final int res_7f131714 = 2131957524;

        public static final int res_7f131715 = 2131957525;

        public static final int res_7f131716 = 2131957526;

        public static final int res_7f131717 = 2131957527;

        public static final int res_7f131718 = 2131957528;

        public static final int ecosystems_choose_scene = 2131957529;

        public static final int ecosystems_choose_signal = 2131957530;

        public static final int ecosystems_device_connectivity = 2131957531;

        public static final int ecosystems_googlehome = 2131957532;

        public static final int ecosystems_googlehome_automation = 2131957533;

        public static final int ecosystems_googlehome_automation_hint = 2131957534;

        public static final int ecosystems_googlehome_device_hint = 2131957535;

        public static final int ecosystems_googlehome_introduce = 2131957536;

        public static final int ecosystems_home_assistant = 2131957537;

        public static final int ecosystems_home_assistant_text = 2131957538;

        public static final int ecosystems_manage_signal = 2131957539;

        public static final int ecosystems_manage_signal_null = 2131957540;

        public static final int ecosystems_matter = 2131957541;

        public static final int ecosystems_matter_device = 2131957542;

        public static final int ecosystems_matter_device_hint = 2131957543;

        public static final int ecosystems_matter_name_sync = 2131957544;

        public static final int ecosystems_matter_name_sync_hint = 2131957545;

        public static final int ecosystems_matter_text = 2131957546;

        public static final int ecosystems_pop_text_android = 2131957547;

        public static final int ecosystems_pop_text_ios = 2131957548;

        public static final int ecosystems_sync_add_btn = 2131957549;

        public static final int ecosystems_sync_scene = 2131957550;

        public static final int ecosystems_sync_scene_guide = 2131957551;

        public static final int ecosystems_sync_scene_guide_text = 2131957552;

        public static final int ecosystems_sync_scene_hint = 2131957553;

        public static final int ecosystems_sync_scene_null = 2131957554;

        public static final int ecosystems_sync_scene_remove_text = 2131957555;

        public static final int ecosystems_sync_scene_remove_title = 2131957556;

        public static final int ecosystems_sync_scene_signal = 2131957557;

        public static final int ecosystems_sync_scene_signal_hint = 2131957558;

        public static final int ecosystems_sync_scene_tips = 2131957559;

        public static final int ecosystems_sync_signal = 2131957560;

        public static final int ecosystems_sync_signal_guide = 2131957561;

        public static final int ecosystems_sync_signal_guide_text = 2131957562;

        public static final int ecosystems_sync_signal_hint = 2131957563;

        public static final int ecosystems_sync_signal_manage_guide = 2131957564;

        public static final int ecosystems_sync_signal_null = 2131957565;

        public static final int ecosystems_sync_signal_remove_text = 2131957566;

        public static final int ecosystems_sync_signal_tips = 2131957567;

        public static final int effective_period = 2131957568;

        public static final int res_7f131741 = 2131957569;

        public static final int res_7f131742 = 2131957570;

        public static final int res_7f131743 = 2131957571;

        public static final int energe_card = 2131957572;

        public static final int energy_card_fee_month = 2131957573;

        public static final int energy_card_month = 2131957574;

        public static final int energy_card_statistics = 2131957575;

        public static final int energy_card_today = 2131957576;

        public static final int energy_fee_peak_time_titile = 2131957577;

        public static final int res_7f13174a = 2131957578;

        public static final int res_7f13174b = 2131957579;

        public static final int res_7f13174c = 2131957580;

        public static final int res_7f131757 = 2131957591;

        public static final int res_7f131759 = 2131957593;

        public static final int res_7f13175a = 2131957594;

        public static final int res_7f13175b = 2131957595;

        public static final int res_7f13175c = 2131957596;

        public static final int res_7f13175d = 2131957597;

        public static final int res_7f13175e = 2131957598;

        public static final int res_7f13175f = 2131957599;

        public static final int res_7f131760 = 2131957600;

        public static final int res_7f131761 = 2131957601;

        public static final int res_7f131762 = 2131957602;

        public static final int res_7f131763 = 2131957603;

        public static final int res_7f131764 = 2131957604;

        public static final int res_7f131765 = 2131957605;

        public static final int res_7f131766 = 2131957606;

        public static final int res_7f131767 = 2131957607;

        public static final int res_7f131768 = 2131957608;

        public static final int res_7f131769 = 2131957609;

        public static final int res_7f13176a = 2131957610;

        public static final int failed_obtain_cloud_certificate = 2131957613;

        public static final int family_protected_expired = 2131957614;

        public static final int family_protected_expiring_soon = 2131957615;

        public static final int family_protected_free = 2131957616;

        public static final int res_7f131771 = 2131957617;

        public static final int res_7f131772 = 2131957618;

        public static final int res_7f131773 = 2131957619;

        public static final int res_7f131774 = 2131957620;

        public static final int res_7f131775 = 2131957621;

        public static final int res_7f13177b = 2131957627;

        public static final int res_7f13177c = 2131957628;

        public static final int res_7f13177f = 2131957631;

        public static final int res_7f131780 = 2131957632;

        public static final int res_7f131781 = 2131957633;

        public static final int res_7f131782 = 2131957634;

        public static final int res_7f131783 = 2131957635;

        public static final int res_7f131784 = 2131957636;

        public static final int res_7f131785 = 2131957637;

        public static final int res_7f131786 = 2131957638;

        public static final int res_7f131787 = 2131957639;

        public static final int res_7f131788 = 2131957640;

        public static final int res_7f131789 = 2131957641;

        public static final int res_7f13178a = 2131957642;

        public static final int res_7f13178b = 2131957643;

        public static final int res_7f13178c = 2131957644;

        public static final int res_7f13178d = 2131957645;

        public static final int res_7f13178e = 2131957646;

        public static final int ga_after_sunset = 2131957647;

        public static final int ga_before_sunrise = 2131957648;

        public static final int ga_between_sunrise_sunset = 2131957649;

        public static final int ga_choose_home_hint = 2131957650;

        public static final int ga_doorlock_locked = 2131957651;

        public static final int ga_doorlock_not_fully_locked = 2131957652;

        public static final int ga_doorlock_unlatched = 2131957653;

        public static final int ga_doorlock_unlocked = 2131957654;

        public static final int ga_google_home_automation = 2131957655;

        public static final int gateway_ip_set_IP_address = 2131957656;

        public static final int gateway_ip_set_dns = 2131957657;

        public static final int gateway_ip_set_dns_backup = 2131957658;

        public static final int gateway_ip_set_gateway = 2131957659;

        public static final int gateway_ip_set_input = 2131957660;

        public static final int gateway_ip_set_option = 2131957661;

        public static final int gateway_ip_set_option1 = 2131957662;

        public static final int gateway_ip_set_option2 = 2131957663;

        public static final int gateway_ip_set_subnet_mask = 2131957664;

        public static final int gateway_ip_set_text = 2131957665;

        public static final int gateway_ip_set_title = 2131957666;

        public static final int gateway_ip_set_toast = 2131957667;

        public static final int res_7f1317a4 = 2131957668;

        public static final int res_7f1317a5 = 2131957669;

        public static final int geofence_client_limit = 2131957670;

        public static final int res_7f1317a7 = 2131957671;

        public static final int res_7f1317a8 = 2131957672;

        public static final int res_7f1317a9 = 2131957673;

        public static final int res_7f1317aa = 2131957674;

        public static final int google_automation_bind_account = 2131957675;

        public static final int google_automation_bind_account_hint = 2131957676;

        public static final int google_automation_switch_account = 2131957677;

        public static final int google_service_upgrade_hint = 2131957678;

        public static final int res_7f1317af = 2131957679;

        public static final int res_7f1317b0 = 2131957680;

        public static final int res_7f1317b1 = 2131957681;

        public static final int guide_app4_text1 = 2131957682;

        public static final int guide_app4_text2 = 2131957683;

        public static final int guide_app4_text3 = 2131957684;

        public static final int guide_app4_text4 = 2131957685;

        public static final int guide_app4_title1 = 2131957686;

        public static final int guide_app4_title2 = 2131957687;

        public static final int guide_app4_title3 = 2131957688;

        public static final int guide_app4_title4 = 2131957689;

        public static final int res_7f1317ba = 2131957690;

        public static final int res_7f1317bb = 2131957691;

        public static final int res_7f1317bc = 2131957692;

        public static final int res_7f1317bd = 2131957693;

        public static final int res_7f1317be = 2131957694;

        public static final int res_7f1317bf = 2131957695;

        public static final int res_7f1317c0 = 2131957696;

        public static final int res_7f1317c1 = 2131957697;

        public static final int res_7f1317c2 = 2131957698;

        public static final int res_7f1317c3 = 2131957699;

        public static final int res_7f1317c4 = 2131957700;

        public static final int res_7f1317c5 = 2131957701;

        public static final int res_7f1317c6 = 2131957702;

        public static final int res_7f1317c7 = 2131957703;

        public static final int res_7f1317c8 = 2131957704;

        public static final int res_7f1317cc = 2131957708;

        public static final int res_7f1317cd = 2131957709;

        public static final int res_7f1317ce = 2131957710;

        public static final int res_7f1317cf = 2131957711;

        public static final int res_7f1317d1 = 2131957713;

        public static final int res_7f1317d4 = 2131957716;

        public static final int home_access_notauthorizedtips = 2131957717;

        public static final int home_add_home = 2131957718;

        public static final int home_add_info_ctrl_to_shortcut = 2131957719;

        public static final int home_add_new_home_dialog_hint = 2131957720;

        public static final int home_add_new_home_title = 2131957721;

        public static final int home_add_room = 2131957722;

        public static final int home_add_shortcut = 2131957723;

        public static final int home_add_to_shortcut = 2131957724;

        public static final int home_adjust_dst_auto = 2131957725;

        public static final int home_allow_tips = 2131957726;

        public static final int home_already_choose = 2131957727;

        public static final int home_chart_avg_pm10 = 2131957728;

        public static final int home_chart_avg_pm100 = 2131957729;

        public static final int home_chart_avg_pm100_lastweek = 2131957730;

        public static final int home_chart_avg_pm10_lastweek = 2131957731;

        public static final int home_chart_current_pm10 = 2131957732;

        public static final int home_chart_current_pm100 = 2131957733;

        public static final int home_chart_pm100_density = 2131957734;

        public static final int home_chart_pm10_density = 2131957735;

        public static final int home_city_fetch_fail = 2131957736;

        public static final int home_click_add_to_shortcut = 2131957737;

        public static final int home_click_to_shortcut = 2131957738;

        public static final int home_common_deleted = 2131957739;

        public static final int home_create_default_home_hint = 2131957740;

        public static final int home_create_home_hint = 2131957741;

        public static final int home_create_new_home = 2131957742;

        public static final int home_create_room_hint = 2131957743;

        public static final int home_current_position = 2131957744;

        public static final int home_default_home_name = 2131957745;

        public static final int home_default_room_forbid_sort = 2131957746;

        public static final int home_device_diagnosis_batterypower = 2131957747;

        public static final int home_device_diagnosis_check = 2131957748;

        public static final int home_device_diagnosis_last_online = 2131957749;

        public static final int home_device_diagnosis_zigbee_signal = 2131957750;

        public static final int home_edit_move_here = 2131957751;

        public static final int home_edit_scene = 2131957752;

        public static final int home_edit_shortcut = 2131957753;

        public static final int home_empty_face_from_home_setting = 2131957754;

        public static final int home_enter_name = 2131957755;

        public static final int home_env_display_title = 2131957756;

        public static final int home_environment_format = 2131957757;

        public static final int home_environment_info = 2131957758;

        public static final int home_error_default_room_cannot_delete = 2131957759;

        public static final int home_event_video_no_data = 2131957760;

        public static final int home_family_share_text = 2131957761;

        public static final int home_global_region = 2131957762;

        public static final int home_home = 2131957763;

        public static final int home_home_click_set = 2131957764;

        public static final int home_home_not_set_tips = 2131957765;

        public static final int home_home_set = 2131957766;

        public static final int home_home_set_tips = 2131957767;

        public static final int home_home_setting_send_invitation = 2131957768;

        public static final int home_input_province_tips = 2131957769;

        public static final int home_invite_agree_btn = 2131957770;

        public static final int home_invite_close_btn = 2131957771;

        public static final int home_invite_close_tips = 2131957772;

        public static final int home_invite_failure_tips = 2131957773;

        public static final int home_invite_overdue_tips = 2131957774;

        public static final int home_location_not_support = 2131957775;

        public static final int home_member_count = 2131957776;

        public static final int home_member_count_full = 2131957777;

        public static final int home_members_safety_device_authorize = 2131957778;

        public static final int home_members_safety_device_authorize_hint = 2131957779;

        public static final int home_members_safety_device_authorize_pop = 2131957780;

        public static final int home_members_safety_device_authorize_pop_error = 2131957781;

        public static final int home_members_safety_device_authorize_pop_null = 2131957782;

        public static final int home_members_safety_device_authorize_text = 2131957783;

        public static final int home_modify_info_when_click = 2131957784;

        public static final int home_myself = 2131957785;

        public static final int home_name = 2131957786;

        public static final int home_no_content = 2131957787;

        public static final int home_no_devic_choose = 2131957788;

        public static final int home_no_device = 2131957789;

        public static final int home_no_home_hint = 2131957790;

        public static final int home_no_home_location = 2131957791;

        public static final int home_obtain_again = 2131957792;

        public static final int home_open_position_service = 2131957793;

        public static final int home_other_city = 2131957794;

        public static final int home_outside_environment = 2131957795;

        public static final int home_overview_title = 2131957796;

        public static final int home_page_card_setting = 2131957797;

        public static final int home_pls_home_setting_add_face = 2131957798;

        public static final int home_position_assign_position = 2131957799;

        public static final int home_position_change_position = 2131957800;

        public static final int home_position_change_position_hint = 2131957801;

        public static final int home_position_choose_position = 2131957802;

        public static final int home_position_delete_default_room_hint = 2131957803;

        public static final int home_position_filter_room = 2131957804;

        public static final int home_position_import_result = 2131957805;

        public static final int home_position_manage_title = 2131957806;

        public static final int home_position_my_room = 2131957807;

        public static final int home_position_not_exist = 2131957808;

        public static final int home_position_recommened_room = 2131957809;

        public static final int home_primary_home = 2131957810;

        public static final int home_receive_success = 2131957811;

        public static final int home_recommend_region = 2131957812;

        public static final int home_result_generated = 2131957813;

        public static final int home_room_add_tip = 2131957814;

        public static final int home_room_area_delete_error = 2131957815;

        public static final int home_room_area_name = 2131957816;

        public static final int home_room_area_name_input = 2131957817;

        public static final int home_room_area_set = 2131957818;

        public static final int home_room_area_set_hint = 2131957819;

        public static final int home_room_count1 = 2131957820;

        public static final int home_room_count1_fios = 2131957821;

        public static final int home_room_setting_name_title = 2131957822;

        public static final int home_room_type_set = 2131957823;

        public static final int home_room_type_set_hint = 2131957824;

        public static final int home_room_wallpaper = 2131957825;

        public static final int home_scene = 2131957826;

        public static final int home_scene_click_add_to_homepage = 2131957827;

        public static final int home_scene_click_add_to_homepage_ = 2131957828;

        public static final int home_scene_edit = 2131957829;

        public static final int home_scene_edit_more = 2131957830;

        public static final int home_scene_edit_shortcut = 2131957831;

        public static final int home_scene_execute_fail = 2131957832;

        public static final int home_scene_execute_fail_tips = 2131957833;

        public static final int home_scene_execute_success = 2131957834;

        public static final int home_scene_executing = 2131957835;

        public static final int home_scene_executing_result = 2131957836;

        public static final int home_scene_home_management = 2131957837;

        public static final int home_scene_home_management_fios = 2131957838;

        public static final int home_scene_more = 2131957839;

        public static final int home_scene_no_more_scenes = 2131957840;

        public static final int home_scene_other = 2131957841;

        public static final int home_scene_show_number_1 = 2131957842;

        public static final int home_scene_show_number_2 = 2131957843;

        public static final int home_search_input_tips = 2131957844;

        public static final int home_select_city = 2131957845;

        public static final int home_sence_click_to_choose = 2131957846;

        public static final int home_sence_click_to_choose_ = 2131957847;

        public static final int home_service_auth_home_name = 2131957848;

        public static final int home_set_primary_home = 2131957849;

        public static final int home_setting_agree_message = 2131957850;

        public static final int home_setting_del_message = 2131957851;

        public static final int home_setting_delete_home = 2131957852;

        public static final int home_setting_delete_room = 2131957853;

        public static final int home_setting_device_count = 2131957854;

        public static final int home_setting_device_manage_title = 2131957855;

        public static final int home_setting_exit_home = 2131957856;

        public static final int home_setting_exit_message = 2131957857;

        public static final int home_setting_hint_input_invite_info = 2131957858;

        public static final int home_setting_home_info = 2131957859;

        public static final int home_setting_home_transfer = 2131957860;

        public static final int homekit_target_air_purifier_state = 2131958265;

        public static final int homekit_target_air_quality = 2131958266;

        public static final int homekit_target_control = 2131958267;

        public static final int homekit_target_control_list = 2131958268;

        public static final int homekit_target_control_management = 2131958269;

        public static final int homekit_target_control_supported_configuration = 2131958270;

        public static final int homekit_target_door_state = 2131958271;

        public static final int homekit_target_fan_state = 2131958272;

        public static final int homekit_target_heater_cooler_state = 2131958273;

        public static final int homekit_target_heating_cooling_state = 2131958274;

        public static final int homekit_target_horizontal_tilt_angle = 2131958275;

        public static final int homekit_target_humidifier_dehumidifier_state = 2131958276;

        public static final int homekit_target_position = 2131958277;

        public static final int homekit_target_relative_humidity = 2131958278;

        public static final int homekit_target_slat_state = 2131958279;

        public static final int homekit_target_temperature = 2131958280;

        public static final int homekit_target_tilt_angle = 2131958281;

        public static final int homekit_target_vertical_tilt_angle = 2131958282;

        public static final int homekit_temperature_display_units = 2131958283;

        public static final int homekit_temperature_sensor = 2131958284;

        public static final int homekit_thermostat = 2131958285;

        public static final int homekit_timmer_setting = 2131958286;

        public static final int homekit_trigger_duration = 2131958287;

        public static final int homekit_true = 2131958288;

        public static final int homekit_unchargeable = 2131958289;

        public static final int homekit_unknown = 2131958290;

        public static final int homekit_unsecured = 2131958291;

        public static final int homekit_unsecured_movement = 2131958292;

        public static final int homekit_unsecured_remotely = 2131958293;

        public static final int homekit_valve = 2131958294;

        public static final int homekit_valve_type = 2131958295;

        public static final int homekit_version = 2131958296;

        public static final int homekit_view_devices_bind = 2131958297;

        public static final int homekit_view_subdevice = 2131958298;

        public static final int homekit_volatile_organic_compound_density = 2131958299;

        public static final int homekit_volume = 2131958300;

        public static final int homekit_water_level = 2131958301;

        public static final int homekit_wi_fi_capabilities = 2131958302;

        public static final int homekit_window = 2131958303;

        public static final int homekit_window_covering = 2131958304;

        public static final int homekit_yes = 2131958305;

        public static final int homepage_add_info = 2131958306;

        public static final int homepage_board = 2131958307;

        public static final int homepage_board_add = 2131958308;

        public static final int homepage_board_add_guide = 2131958309;

        public static final int homepage_board_add_guide_text = 2131958310;

        public static final int homepage_board_all_hide = 2131958311;

        public static final int homepage_board_card_add = 2131958312;

        public static final int homepage_board_card_add_title = 2131958313;

        public static final int homepage_board_card_match_fail = 2131958314;

        public static final int homepage_board_card_match_loading = 2131958315;

        public static final int homepage_board_card_match_success = 2131958316;

        public static final int homepage_board_card_null = 2131958317;

        public static final int homepage_board_card_null_hint1 = 2131958318;

        public static final int homepage_board_card_null_hint2 = 2131958319;

        public static final int homepage_board_card_type0 = 2131958320;

        public static final int homepage_board_card_type1 = 2131958321;

        public static final int homepage_board_card_type3 = 2131958322;

        public static final int homepage_board_copy = 2131958323;

        public static final int homepage_board_copy_btn = 2131958324;

        public static final int homepage_board_copy_fail = 2131958325;

        public static final int homepage_board_copy_fail_count = 2131958326;

        public static final int homepage_board_copy_fail_count_fios = 2131958327;

        public static final int homepage_board_copy_hint = 2131958328;

        public static final int homepage_board_copy_introduce = 2131958329;

        public static final int homepage_board_copy_loading = 2131958330;

        public static final int homepage_board_copy_null = 2131958331;

        public static final int homepage_board_copy_tips = 2131958332;

        public static final int homepage_board_customize_add = 2131958333;

        public static final int homepage_board_customize_add_tips = 2131958334;

        public static final int homepage_board_delete_pop_text = 2131958335;

        public static final int homepage_board_edit = 2131958336;

        public static final int homepage_board_edit_current = 2131958337;

        public static final int homepage_board_edit_management = 2131958338;

        public static final int homepage_board_group_add = 2131958339;

        public static final int homepage_board_group_card_quantity_android = 2131958340;

        public static final int homepage_board_group_card_quantity_ios = 2131958341;

        public static final int homepage_board_group_delete_hint = 2131958342;

        public static final int homepage_board_group_delete_text = 2131958343;

        public static final int homepage_board_group_set = 2131958344;

        public static final int homepage_board_hide_toast = 2131958345;

        public static final int homepage_board_initialization = 2131958346;

        public static final int homepage_board_initialization_fail = 2131958347;

        public static final int homepage_board_initialization_success = 2131958348;

        public static final int homepage_board_introduce = 2131958349;

        public static final int homepage_board_loading_first = 2131958350;

        public static final int homepage_board_loading_first_fail = 2131958351;

        public static final int homepage_board_max_toast = 2131958352;

        public static final int homepage_board_new = 2131958353;

        public static final int homepage_board_null_text = 2131958354;

        public static final int homepage_board_null_text2 = 2131958355;

        public static final int homepage_board_personalise = 2131958356;

        public static final int homepage_board_quantity_android = 2131958357;

        public static final int homepage_board_quantity_ios = 2131958358;

        public static final int homepage_board_recommend = 2131958359;

        public static final int homepage_board_recommend1 = 2131958360;

        public static final int homepage_board_recommend2 = 2131958361;

        public static final int homepage_board_recommend3 = 2131958362;

        public static final int homepage_board_recommend4 = 2131958363;

        public static final int homepage_board_recommend5 = 2131958364;

        public static final int homepage_board_recommend_check = 2131958365;

        public static final int homepage_board_recommend_tips = 2131958366;

        public static final int homepage_board_room_add = 2131958367;

        public static final int homepage_board_room_add_tips = 2131958368;

        public static final int homepage_board_share = 2131958369;

        public static final int homepage_board_share_guide = 2131958370;

        public static final int homepage_board_share_quit = 2131958371;

        public static final int homepage_board_share_quit_btn = 2131958372;

        public static final int homepage_board_share_source = 2131958373;

        public static final int homepage_board_share_source_hint = 2131958374;

        public static final int homepage_board_share_source_time = 2131958375;

        public static final int homepage_board_share_source_user = 2131958376;

        public static final int homepage_board_share_who = 2131958377;

        public static final int homepage_board_show_toast = 2131958378;

        public static final int homepage_board_theme_hint = 2131958379;

        public static final int homepage_card_music = 2131958380;

        public static final int homepage_card_music_null_toast = 2131958381;

        public static final int homepage_card_new_guide_lifereport_text = 2131958382;

        public static final int homepage_card_new_guide_title = 2131958383;

        public static final int homepage_card_type_player = 2131958384;

        public static final int homepage_change_icon = 2131958385;

        public static final int homepage_choose_alarm_bg_color_main_hint = 2131958386;

        public static final int homepage_device_card_check = 2131958387;

        public static final int homepage_device_card_null = 2131958388;

        public static final int homepage_device_card_null_hint = 2131958389;

        public static final int homepage_display_setting = 2131958390;

        public static final int homepage_edit_menu_wallpaper = 2131958391;

        public static final int homepage_environment_format = 2131958392;

        public static final int homepage_favoraties = 2131958393;

        public static final int homepage_overview_hint = 2131958394;

        public static final int homepage_scene_execute_fail = 2131958395;

        public static final int homepage_scene_execute_success = 2131958396;

        public static final int homepage_scene_executing = 2131958397;

        public static final int homepage_service_alarm_conditions = 2131958398;

        public static final int homepage_service_alarm_open_tips = 2131958399;

        public static final int homepage_service_alarm_priority_high = 2131958400;

        public static final int homepage_service_alarm_priority_low = 2131958401;

        public static final int homepage_service_alarm_priority_middle = 2131958402;

        public static final int homepage_service_alarm_priority_tips = 2131958403;

        public static final int homepage_service_info_title = 2131958404;

        public static final int homepage_shortcut = 2131958405;

        public static final int homepage_show_in_main_page = 2131958406;

        public static final int stringRes2131958407 = 2131958407;

        public static final int stringRes2131958408 = 2131958408;

        public static final int stringRes2131958409 = 2131958409;

        public static final int stringRes2131958410 = 2131958410;

        public static final int stringRes2131958411 = 2131958411;

        public static final int stringRes2131958412 = 2131958412;

        public static final int stringRes2131958413 = 2131958413;

        public static final int stringRes2131958414 = 2131958414;

        public static final int stringRes2131958415 = 2131958415;

        public static final int stringRes2131958416 = 2131958416;

        public static final int stringRes2131958417 = 2131958417;

        public static final int stringRes2131958418 = 2131958418;

        public static final int stringRes2131958419 = 2131958419;

        public static final int stringRes2131958420 = 2131958420;

        public static final int stringRes2131958421 = 2131958421;

        public static final int stringRes2131958422 = 2131958422;

        public static final int stringRes2131958423 = 2131958423;

        public static final int stringRes2131958424 = 2131958424;

        public static final int ifttt_automation_id = 2131958426;

        public static final int ifttt_automation_then_test = 2131958427;

        public static final int ifttt_automation_then_test_hint = 2131958428;

        public static final int ifttt_copy_automation = 2131958429;

        public static final int ifttt_copy_automation_check_pop = 2131958430;

        public static final int ifttt_copy_automation_title_pop = 2131958431;

        public static final int ifttt_copy_scene = 2131958432;

        public static final int ifttt_copy_scene_check_pop = 2131958433;

        public static final int ifttt_copy_scene_title_pop = 2131958434;

        public static final int ifttt_excess_quantity_hint = 2131958435;

        public static final int ifttt_excess_quantity_hint_fios = 2131958436;

        public static final int ifttt_excess_quantity_toast = 2131958437;

        public static final int ifttt_guide_edit_text = 2131958438;

        public static final int ifttt_nobody_move_sometime = 2131958439;

        public static final int ifttt_preview_mode = 2131958440;

        public static final int ifttt_preview_mode_hint = 2131958441;

        public static final int ifttt_preview_mode_off = 2131958442;

        public static final int ifttt_preview_mode_on = 2131958443;

        public static final int ifttt_scene_id = 2131958444;

        public static final int ifttt_scene_nest_save_text_pop = 2131958445;

        public static final int ifttt_signal_copy_btn = 2131958446;

        public static final int ifttt_signal_copy_success_text = 2131958447;

        public static final int ifttt_signal_copy_success_view = 2131958448;

        public static final int ifttt_signal_id = 2131958449;

        public static final int ifttt_signal_type_function = 2131958450;

        public static final int ifttt_space_photograph = 2131958451;

        public static final int ifttt_space_photograph_guide = 2131958452;

        public static final int ifttt_space_photograph_null_hint = 2131958453;

        public static final int ifttt_space_service = 2131958454;

        public static final int ifttt_space_service_ac_all_selected = 2131958455;

        public static final int ifttt_space_service_ac_all_selected_fios = 2131958456;

        public static final int ifttt_space_service_ac_mode_all = 2131958457;

        public static final int ifttt_space_service_ac_off_all = 2131958458;

        public static final int ifttt_space_service_ac_on_all = 2131958459;

        public static final int ifttt_space_service_ac_temperature_all = 2131958460;

        public static final int ifttt_space_service_light_ai = 2131958461;

        public static final int ifttt_space_service_light_brightness_all = 2131958462;

        public static final int ifttt_space_service_light_brightness_all_selected = 2131958463;

        public static final int ifttt_space_service_light_brightness_all_selected_fois = 2131958464;

        public static final int ifttt_space_service_light_brightness_on = 2131958465;

        public static final int ifttt_space_service_light_brightness_on_selected = 2131958466;

        public static final int ifttt_space_service_light_brightness_on_selected_fios = 2131958467;

        public static final int ifttt_space_service_light_colortemperature_all = 2131958468;

        public static final int ifttt_space_service_light_control = 2131958469;

        public static final int ifttt_space_service_light_control_1 = 2131958470;

        public static final int ifttt_space_service_light_control_2 = 2131958471;

        public static final int ifttt_space_service_light_control_3 = 2131958472;

        public static final int ifttt_space_service_light_control_4 = 2131958473;

        public static final int ifttt_space_service_light_control_selected = 2131958474;

        public static final int ifttt_space_service_light_control_selected_fios = 2131958475;

        public static final int ifttt_space_service_light_off_all = 2131958476;

        public static final int ifttt_space_service_light_on_all = 2131958477;

        public static final int ifttt_space_service_light_scene = 2131958478;

        public static final int ifttt_space_service_light_scene_1 = 2131958479;

        public static final int ifttt_space_service_light_scene_2 = 2131958480;

        public static final int ifttt_space_service_light_scene_3 = 2131958481;

        public static final int ifttt_space_service_light_scene_4 = 2131958482;

        public static final int ifttt_space_service_light_scene_5 = 2131958483;

        public static final int ifttt_space_service_light_scene_6 = 2131958484;

        public static final int ifttt_space_service_light_scene_7 = 2131958485;

        public static final int ifttt_then_text = 2131958486;

        public static final int ifttt_time_period_type = 2131958487;

        public static final int ifttt_time_period_type1 = 2131958488;

        public static final int ifttt_time_period_type2 = 2131958489;

        public static final int ifttt_time_period_type_1 = 2131958490;

        public static final int ifttt_time_period_type_2 = 2131958491;

        public static final int ifttt_time_period_type_text_1 = 2131958492;

        public static final int ifttt_time_period_type_text_2 = 2131958493;

        public static final int ifttt_type_State_transient = 2131958494;

        public static final int ifttt_type_state = 2131958495;

        public static final int ifttt_type_transient = 2131958496;

        public static final int stringRes2131958498 = 2131958498;

        public static final int stringRes2131958499 = 2131958499;

        public static final int stringRes2131958502 = 2131958502;

        public static final int stringRes2131958504 = 2131958504;

        public static final int stringRes2131958505 = 2131958505;

        public static final int stringRes2131958506 = 2131958506;

        public static final int stringRes2131958507 = 2131958507;

        public static final int stringRes2131958508 = 2131958508;

        public static final int stringRes2131958509 = 2131958509;

        public static final int stringRes2131958510 = 2131958510;

        public static final int stringRes2131958511 = 2131958511;

        public static final int stringRes2131958512 = 2131958512;

        public static final int stringRes2131958513 = 2131958513;

        public static final int stringRes2131958514 = 2131958514;

        public static final int stringRes2131958515 = 2131958515;

        public static final int stringRes2131958516 = 2131958516;

        public static final int stringRes2131958517 = 2131958517;

        public static final int stringRes2131958518 = 2131958518;

        public static final int stringRes2131958519 = 2131958519;

        public static final int stringRes2131958520 = 2131958520;

        public static final int stringRes2131958521 = 2131958521;

        public static final int stringRes2131958522 = 2131958522;

        public static final int stringRes2131958523 = 2131958523;

        public static final int stringRes2131958524 = 2131958524;

        public static final int stringRes2131958525 = 2131958525;

        public static final int stringRes2131958526 = 2131958526;

        public static final int stringRes2131958527 = 2131958527;

        public static final int stringRes2131958528 = 2131958528;

        public static final int stringRes2131958529 = 2131958529;

        public static final int stringRes2131958530 = 2131958530;

        public static final int stringRes2131958531 = 2131958531;

        public static final int stringRes2131958532 = 2131958532;

        public static final int stringRes2131958533 = 2131958533;

        public static final int stringRes2131958534 = 2131958534;

        public static final int stringRes2131958535 = 2131958535;

        public static final int stringRes2131958536 = 2131958536;

        public static final int stringRes2131958537 = 2131958537;

        public static final int stringRes2131958538 = 2131958538;

        public static final int stringRes2131958539 = 2131958539;

        public static final int stringRes2131958540 = 2131958540;

        public static final int stringRes2131958541 = 2131958541;

        public static final int stringRes2131958542 = 2131958542;

        public static final int stringRes2131958543 = 2131958543;

        public static final int stringRes2131958544 = 2131958544;

        public static final int stringRes2131958545 = 2131958545;

        public static final int stringRes2131958546 = 2131958546;

        public static final int stringRes2131958547 = 2131958547;

        public static final int keys = 2131958548;

        public static final int stringRes2131958549 = 2131958549;

        public static final int stringRes2131958550 = 2131958550;

        public static final int stringRes2131958551 = 2131958551;

        public static final int stringRes2131958552 = 2131958552;

        public static final int stringRes2131958553 = 2131958553;

        public static final int stringRes2131958554 = 2131958554;

        public static final int stringRes2131958555 = 2131958555;

        public static final int stringRes2131958556 = 2131958556;

        public static final int stringRes2131958557 = 2131958557;

        public static final int stringRes2131958558 = 2131958558;

        public static final int stringRes2131958559 = 2131958559;

        public static final int stringRes2131958560 = 2131958560;

        public static final int stringRes2131958561 = 2131958561;

        public static final int stringRes2131958562 = 2131958562;

        public static final int stringRes2131958563 = 2131958563;

        public static final int stringRes2131958564 = 2131958564;

        public static final int stringRes2131958565 = 2131958565;

        public static final int stringRes2131958566 = 2131958566;

        public static final int stringRes2131958567 = 2131958567;

        public static final int stringRes2131958568 = 2131958568;

        public static final int stringRes2131958569 = 2131958569;

        public static final int stringRes2131958570 = 2131958570;

        public static final int stringRes2131958571 = 2131958571;

        public static final int stringRes2131958572 = 2131958572;

        public static final int lan_control_check_devices = 2131958573;

        public static final int lan_control_manual_text_1 = 2131958574;

        public static final int lan_control_manual_text_2 = 2131958575;

        public static final int lan_control_manual_text_3 = 2131958576;

        public static final int lan_control_manual_text_4 = 2131958577;

        public static final int lan_control_manual_title_1 = 2131958578;

        public static final int lan_control_manual_title_2 = 2131958579;

        public static final int lan_control_manual_title_3 = 2131958580;

        public static final int lan_control_manual_title_4 = 2131958581;

        public static final int lan_control_set_now = 2131958582;

        public static final int lan_control_tip = 2131958583;

        public static final int lan_control_title = 2131958584;

        public static final int lan_learn_more = 2131958585;

        public static final int lan_link_tip_abnormal = 2131958586;

        public static final int lan_link_tip_normal = 2131958587;

        public static final int stringRes2131958588 = 2131958588;

        public static final int linkage_region_detection_nodata = 2131958590;

        public static final int lm_camera_m410_base_station = 2131958605;

        public static final int lm_camera_net_connect_method = 2131958606;

        public static final int stringRes2131958612 = 2131958612;

        public static final int loading_please_wait = 2131958614;

        public static final int login_region_different_pop_btn1 = 2131958615;

        public static final int login_region_different_pop_btn2 = 2131958616;

        public static final int login_region_different_pop_text = 2131958617;

        public static final int login_region_different_pop_title = 2131958618;

        public static final int stringRes2131958619 = 2131958619;

        public static final int lumi_app_device_1 = 2131958620;

        public static final int lumi_app_device_2 = 2131958621;

        public static final int lumi_camera_acn006_camera_control_not_set = 2131958622;

        public static final int lumi_camera_acn006_camera_control_ptz_home_point_custom = 2131958623;

        public static final int lumi_camera_acn006_camera_control_ptz_home_point_custom_tip = 2131958624;

        public static final int lumi_camera_acn006_camera_control_ptz_home_point_default = 2131958625;

        public static final int lumi_camera_acn006_camera_control_ptz_home_point_default_tip = 2131958626;

        public static final int lumi_camera_acn006_camera_control_ptz_home_point_set = 2131958627;

        public static final int lumi_camera_acn006_camera_control_set_up = 2131958628;

        public static final int lumi_camera_acn007_device_mirror_change = 2131958629;

        public static final int lumi_camera_acn007_device_pay_entry = 2131958630;

        public static final int lumi_camera_acn007_device_pay_tip = 2131958631;

        public static final int lumi_camera_acn007_device_sleep_position = 2131958632;

        public static final int lumi_camera_acn007_device_sleep_position_setting = 2131958633;

        public static final int lumi_camera_acn007_device_sleep_position_setting_desc = 2131958634;

        public static final int stringRes2131958636 = 2131958636;

        public static final int stringRes2131958637 = 2131958637;

        public static final int m2gateway_wired_title = 2131958638;

        public static final int stringRes2131958639 = 2131958639;

        public static final int stringRes2131958640 = 2131958640;

        public static final int stringRes2131958641 = 2131958641;

        public static final int stringRes2131958642 = 2131958642;

        public static final int stringRes2131958643 = 2131958643;

        public static final int stringRes2131958644 = 2131958644;

        public static final int stringRes2131958645 = 2131958645;

        public static final int stringRes2131958646 = 2131958646;

        public static final int stringRes2131958647 = 2131958647;

        public static final int stringRes2131958648 = 2131958648;

        public static final int stringRes2131958649 = 2131958649;

        public static final int stringRes2131958650 = 2131958650;

        public static final int stringRes2131958651 = 2131958651;

        public static final int stringRes2131958652 = 2131958652;

        public static final int stringRes2131958653 = 2131958653;

        public static final int stringRes2131958654 = 2131958654;

        public static final int stringRes2131958655 = 2131958655;

        public static final int matter_active_edge_mode_text = 2131958676;

        public static final int matter_active_edge_mode_title = 2131958677;

        public static final int matter_connect_btn = 2131958678;

        public static final int matter_connect_ecology = 2131958679;

        public static final int matter_connect_ecology_tip = 2131958680;

        public static final int matter_connect_introduce_set_tip = 2131958681;

        public static final int matter_connect_introduce_title = 2131958682;

        public static final int matter_connect_title = 2131958683;

        public static final int other_tip_input_right_email_num = 2131959496;

        public static final int other_tip_input_right_num = 2131959497;

        public static final int other_tip_member_limit = 2131959498;

        public static final int other_tip_no_project = 2131959499;

        public static final int other_tip_waiting_for_upgrade = 2131959500;

        public static final int other_tips_recommended_auto = 2131959501;

        public static final int other_tips_unset_time_cant_save = 2131959502;

        public static final int other_title_count_down = 2131959503;

        public static final int other_title_project_manage = 2131959504;

        public static final int other_title_recommended_auto = 2131959505;

        public static final int other_title_recommended_auto_guide = 2131959506;

        public static final int other_title_security_setting = 2131959507;

        public static final int other_title_select_key = 2131959508;

        public static final int other_title_time_lapse_photography = 2131959509;

        public static final int other_title_transfer_project = 2131959510;

        public static final int other_transfer = 2131959511;

        public static final int other_transfer_confirm = 2131959512;

        public static final int other_transfer_fail = 2131959513;

        public static final int other_transfer_project_desc = 2131959514;

        public static final int other_transfer_project_not_exist = 2131959515;

        public static final int other_transfer_success = 2131959516;

        public static final int other_transmission_succeed_will_upgrade = 2131959517;

        public static final int other_trigger = 2131959518;

        public static final int other_trigger_relation_any_one = 2131959519;

        public static final int other_trigger_relation_every_one = 2131959520;

        public static final int other_try_again = 2131959521;

        public static final int other_txt_check_update_fail = 2131959522;

        public static final int other_txt_checking_update = 2131959523;

        public static final int other_txt_open_blue_tooth = 2131959524;

        public static final int other_unit_set_celsius_temperature = 2131959525;

        public static final int other_unit_set_fahrenheit_temperature = 2131959526;

        public static final int other_unsupport_yet = 2131959527;

        public static final int other_unsupport_zero = 2131959528;

        public static final int other_update_completed = 2131959529;

        public static final int other_update_error = 2131959530;

        public static final int other_update_error_try_again = 2131959531;

        public static final int other_update_install_exit = 2131959532;

        public static final int other_update_install_permission_hint = 2131959533;

        public static final int other_update_log_title = 2131959534;

        public static final int other_update_now = 2131959535;

        public static final int other_update_region_success = 2131959536;

        public static final int other_updating_hint = 2131959537;

        public static final int other_upgrade_new_version_support_mi_app = 2131959538;

        public static final int other_user_agreement = 2131959539;

        public static final int other_user_agreement_and_privacy = 2131959540;

        public static final int other_user_agreement_and_privacy_read = 2131959541;

        public static final int other_user_have_read = 2131959542;

        public static final int other_user_vertify_second_fios = 2131959543;

        public static final int other_vassistant_cmd_length = 2131959544;

        public static final int other_ver_code_sending = 2131959545;

        public static final int other_verification_code_incorrect = 2131959546;

        public static final int other_voice_service = 2131959547;

        public static final int other_vol_mute = 2131959548;

        public static final int other_wallpaper_setting_title = 2131959549;

        public static final int other_wechat_unbind = 2131959550;

        public static final int other_wechat_unbind_tips = 2131959551;

        public static final int other_welcome_hint_one = 2131959552;

        public static final int other_welcome_hint_three = 2131959553;

        public static final int other_welcome_hint_two = 2131959554;

        public static final int other_welcome_title_three = 2131959555;

        public static final int other_widget_setting_recom_theme = 2131959556;

        public static final int other_widget_setting_select_bg = 2131959557;

        public static final int other_widget_theme_not_save_tips = 2131959558;

        public static final int other_wifi_input_hint_set_pwd = 2131959559;

        public static final int other_wifi_open_gps_first = 2131959560;

        public static final int other_wifi_security_wep = 2131959561;

        public static final int other_wifi_security_wpa = 2131959562;

        public static final int other_wifi_security_wpa2 = 2131959563;

        public static final int other_wifi_security_wpa_wpa2 = 2131959564;

        public static final int other_wifi_select = 2131959565;

        public static final int other_work_mode = 2131959566;

        public static final int string_2131959567 = 2131959567;

        public static final int overview_abnormally_quantity_1 = 2131959568;

        public static final int overview_abnormally_quantity_1_fios = 2131959569;

        public static final int overview_ac_quantity = 2131959570;

        public static final int overview_air_condition_quantity_1 = 2131959571;

        public static final int overview_air_condition_quantity_1_fios = 2131959572;

        public static final int overview_air_open_num_title = 2131959573;

        public static final int overview_air_quantity = 2131959574;

        public static final int overview_alarm_quantity_1 = 2131959575;

        public static final int overview_alarm_quantity_1_fios = 2131959576;

        public static final int overview_alerts_quantity = 2131959577;

        public static final int overview_card_alarm_title = 2131959578;

        public static final int overview_device_close_btn = 2131959579;

        public static final int overview_door_open_num_title = 2131959580;

        public static final int overview_door_window_quantity_1 = 2131959581;

        public static final int overview_door_window_quantity_1_fios = 2131959582;

        public static final int overview_doorlock_quantity_1 = 2131959583;

        public static final int overview_doorlock_quantity_1_fios = 2131959584;

        public static final int overview_entrances_quantity = 2131959585;

        public static final int overview_environment_outside = 2131959586;

        public static final int overview_fan_open_num_title = 2131959587;

        public static final int overview_fan_quantity_1 = 2131959588;

        public static final int overview_fan_quantity_1_fios = 2131959589;

        public static final int overview_light_open_num_title = 2131959590;

        public static final int overview_light_quantity = 2131959591;

        public static final int overview_light_quantity_1 = 2131959592;

        public static final int overview_light_quantity_1_fios = 2131959593;

        public static final int overview_no_info = 2131959594;

        public static final int overview_other_error = 2131959595;

        public static final int overview_plug_quantity = 2131959596;

        public static final int overview_plugs_open_num_title = 2131959597;

        public static final int overview_presence_quantity = 2131959598;

        public static final int overview_quantity_common_hint = 2131959599;

        public static final int overview_quantity_on_ac_hint = 2131959600;

        public static final int overview_quantity_on_common_hint = 2131959601;

        public static final int overview_quantity_on_light_hint = 2131959602;

        public static final int overview_quantity_open_hint = 2131959603;

        public static final int overview_quantity_place_hint = 2131959604;

        public static final int overview_security_monitoring = 2131959605;

        public static final int overview_soaked_quantity_1 = 2131959606;

        public static final int overview_soaked_quantity_1_fios = 2131959607;

        public static final int overview_soaking_num_title = 2131959608;

        public static final int overview_socket_quantity_1 = 2131959609;

        public static final int overview_socket_quantity_1_fios = 2131959610;

        public static final int overview_someone_quantity_1 = 2131959611;

        public static final int overview_someone_quantity_1_fios = 2131959612;

        public static final int overview_switch_open_num_title = 2131959613;

        public static final int overview_switch_quantity = 2131959614;

        public static final int overview_switch_quantity_1 = 2131959615;

        public static final int overview_switch_quantity_1_fios = 2131959616;

        public static final int overview_switch_sub_title = 2131959617;

        public static final int string_2131959618 = 2131959618;

        public static final int string_2131959619 = 2131959619;

        public static final int string_2131959620 = 2131959620;

        public static final int string_2131959621 = 2131959621;

        public static final int string_2131959622 = 2131959622;

        public static final int string_2131959623 = 2131959623;

        public static final int string_2131959624 = 2131959624;

        public static final int string_2131959625 = 2131959625;

        public static final int string_2131959626 = 2131959626;

        public static final int string_2131959627 = 2131959627;

        public static final int string_2131959628 = 2131959628;

        public static final int string_2131959629 = 2131959629;

        public static final int string_2131959630 = 2131959630;

        public static final int string_2131959631 = 2131959631;

        public static final int paid_service_expired_time = 2131959633;

        public static final int panel_unavailable = 2131959634;

        public static final int panel_update_app = 2131959635;

        public static final int panel_update_app_tip = 2131959636;

        public static final int string_2131959642 = 2131959642;

        public static final int string_2131959643 = 2131959643;

        public static final int string_2131959644 = 2131959644;

        public static final int permission_name_activity_recognition = 2131959665;

        public static final int permission_name_calendar = 2131959666;

        public static final int permission_name_call_log = 2131959667;

        public static final int permission_name_contacts = 2131959668;

        public static final int permission_name_location = 2131959669;

        public static final int permission_name_microphone = 2131959670;

        public static final int permission_name_phone = 2131959671;

        public static final int permission_name_sensors = 2131959672;

        public static final int permission_name_sms = 2131959673;

        public static final int permission_name_storage = 2131959674;

        public static final int string_2131959677 = 2131959677;

        public static final int string_2131959679 = 2131959679;

        public static final int string_2131959680 = 2131959680;

        public static final int string_2131959681 = 2131959681;

        public static final int public_api_failed = 2131959683;

        public static final int public_format_mm_ss = 2131959684;

        public static final int public_message_permission_always_failed = 2131959685;

        public static final int public_permission_accounts = 2131959686;

        public static final int public_permission_storage = 2131959687;

        public static final int public_time_format = 2131959688;

        public static final int pull_down_lookdown_fios = 2131959689;

        public static final int pull_up_lookup_fios = 2131959690;

        public static final int push_state_grid_notice = 2131959691;

        public static final int push_state_grid_notice_tip = 2131959692;

        public static final int string_2131959693 = 2131959693;

        public static final int string_2131959694 = 2131959694;

        public static final int string_2131959695 = 2131959695;

        public static final int string_2131959696 = 2131959696;

        public static final int string_2131959697 = 2131959697;

        public static final int string_2131959698 = 2131959698;

        public static final int string_2131959699 = 2131959699;

        public static final int string_2131959700 = 2131959700;

        public static final int string_2131959701 = 2131959701;

        public static final int string_2131959702 = 2131959702;

        public static final int string_2131959703 = 2131959703;

        public static final int string_2131959704 = 2131959704;

        public static final int string_2131959705 = 2131959705;

        public static final int string_2131959706 = 2131959706;

        public static final int string_2131959707 = 2131959707;

        public static final int string_2131959708 = 2131959708;

        public static final int string_2131959709 = 2131959709;

        public static final int string_2131959710 = 2131959710;

        public static final int string_2131959711 = 2131959711;

        public static final int string_2131959712 = 2131959712;

        public static final int string_2131959713 = 2131959713;

        public static final int string_2131959714 = 2131959714;

        public static final int string_2131959715 = 2131959715;

        public static final int string_2131959716 = 2131959716;

        public static final int string_2131959717 = 2131959717;

        public static final int string_2131959718 = 2131959718;

        public static final int string_2131959719 = 2131959719;

        public static final int string_2131959720 = 2131959720;

        public static final int string_2131959721 = 2131959721;

        public static final int string_2131959722 = 2131959722;

        public static final int string_2131959723 = 2131959723;

        public static final int string_2131959724 = 2131959724;

        public static final int string_2131959725 = 2131959725;

        public static final int string_2131959726 = 2131959726;

        public static final int string_2131959727 = 2131959727;

        public static final int string_2131959728 = 2131959728;

        public static final int string_2131959729 = 2131959729;

        public static final int string_2131959730 = 2131959730;

        public static final int string_2131959731 = 2131959731;

        public static final int string_2131959732 = 2131959732;

        public static final int string_2131959733 = 2131959733;

        public static final int string_2131959737 = 2131959737;

        public static final int string_2131959738 = 2131959738;

        public static final int request_time = 2131959739;

        public static final int string_2131959740 = 2131959740;

        public static final int string_2131959741 = 2131959741;

        public static final int string_2131959742 = 2131959742;

        public static final int string_2131959743 = 2131959743;

        public static final int string_2131959744 = 2131959744;

        public static final int rn_device_13delly = 2131959745;

        public static final int rn_device_1be122z = 2131959746;

        public static final int rn_device_1chpmf8 = 2131959747;

        public static final int rn_device_1d5tpv2 = 2131959748;

        public static final int rn_device_1nfsy0o = 2131959749;

        public static final int rn_device_1nnri10 = 2131959750;

        public static final int rn_device_1rimrxn = 2131959751;

        public static final int rn_device_1w6hqd5 = 2131959752;

        public static final int rn_device_1y241vi = 2131959753;

        public static final int rn_device_f6p1ob = 2131959754;

        public static final int rn_device_i65jst = 2131959755;

        public static final int rn_device_k51v2u = 2131959756;

        public static final int rn_device_obibvq = 2131959757;

        public static final int rn_device_w1d3ef = 2131959758;

        public static final int rn_device_w59k9n = 2131959759;

        public static final int room_sync_error_defaultroom = 2131959761;

        public static final int room_sync_function = 2131959762;

        public static final int room_sync_homekit_fail_text = 2131959763;

        public static final int room_sync_homekit_hint1 = 2131959764;

        public static final int room_sync_homekit_hint2 = 2131959765;

        public static final int room_sync_homekit_pop_text = 2131959766;

        public static final int room_sync_homekit_pop_title1 = 2131959767;

        public static final int room_sync_homekit_pop_title2 = 2131959768;

        public static final int string_2131959769 = 2131959769;

        public static final int string_2131959770 = 2131959770;

        public static final int string_2131959771 = 2131959771;

        public static final int string_2131959775 = 2131959775;

        public static final int string_2131959776 = 2131959776;

        public static final int string_2131959777 = 2131959777;

        public static final int string_2131959778 = 2131959778;

        public static final int string_2131959779 = 2131959779;

        public static final int string_2131959780 = 2131959780;

        public static final int string_2131959781 = 2131959781;

        public static final int string_2131959782 = 2131959782;

        public static final int string_2131959783 = 2131959783;

        public static final int string_2131959784 = 2131959784;

        public static final int string_2131959785 = 2131959785;

        public static final int scene_action_num_limit_tip = 2131959786;

        public static final int scene_add_action_empty_tip = 2131959787;

        public static final int scene_add_action_tips = 2131959788;

        public static final int scene_add_costome_scene = 2131959789;

        public static final int scene_add_homekit_fail_quantity = 2131959790;

        public static final int scene_add_homekit_success_quantity = 2131959791;

        public static final int scene_card_execution_requested = 2131959792;

        public static final int scene_copy_not_exist_trigger_action = 2131959793;

        public static final int scene_create = 2131959794;

        public static final int scene_delete_choose_pop = 2131959795;

        public static final int scene_delete_tips = 2131959796;

        public static final int scene_delete_warn = 2131959797;

        public static final int scene_edit_list = 2131959798;

        public static final int scene_enter_name = 2131959799;

        public static final int scene_exceute_one_key = 2131959800;

        public static final int scene_execute_abnormally = 2131959801;

        public static final int scene_execute_user_login_not = 2131959802;

        public static final int scene_executing_tips = 2131959803;

        public static final int scene_failure_tips = 2131959804;

        public static final int scene_group_delete_hint = 2131959805;

        public static final int scene_group_delete_hint_box = 2131959806;

        public static final int scene_home = 2131959807;

        public static final int scene_inputbox_name_icon = 2131959808;

        public static final int scene_is_already_in_active = 2131959809;

        public static final int scene_light_mode = 2131959810;

        public static final int scene_name_icon = 2131959811;

        public static final int scene_no_action = 2131959812;

        public static final int scene_nonametips = 2131959813;

        public static final int scene_not_exist = 2131959814;

        public static final int scene_panel_relate = 2131959815;

        public static final int scene_panel_related = 2131959816;

        public static final int scene_panel_scene_relate = 2131959817;

        public static final int scene_preview = 2131959818;

        public static final int scene_quantity = 2131959819;

        public static final int scene_related_Items = 2131959820;

        public static final int scene_related_retry = 2131959821;

        public static final int scene_siri_hasadded = 2131959822;

        public static final int scene_siri_scene_add = 2131959823;

        public static final int scene_siri_scene_run_continuous = 2131959824;

        public static final int scene_siri_shortcuts = 2131959825;

        public static final int scene_sync_function = 2131959826;

        public static final int scene_sync_homekit_hint = 2131959827;

        public static final int scene_template_add = 2131959828;

        public static final int scene_template_success_check = 2131959829;

        public static final int scene_test_scene = 2131959830;

        public static final int string_2131959832 = 2131959832;

        public static final int security_7_cross_24_hint_words = 2131959839;

        public static final int security_activate_service_btn = 2131959840;

        public static final int security_add_action = 2131959841;

        public static final int security_add_automation_trigger = 2131959842;

        public static final int security_alarm_device_disaster_event = 2131959843;

        public static final int security_alarm_device_disaster_event_hint1 = 2131959844;

        public static final int security_alarm_device_disaster_event_hint2 = 2131959845;

        public static final int security_alarm_device_hint = 2131959846;

        public static final int security_alarm_device_light = 2131959847;

        public static final int security_alarm_device_light_action_unavailable = 2131959848;

        public static final int security_alarm_device_light_delete = 2131959849;

        public static final int security_alarm_device_light_device_delete = 2131959850;

        public static final int security_alarm_device_light_hint = 2131959851;

        public static final int security_alarm_device_light_hint2 = 2131959852;

        public static final int security_alarm_device_light_null = 2131959853;

        public static final int security_alarm_device_max_toast = 2131959854;

        public static final int security_alarm_notifications_email = 2131959855;

        public static final int security_alarm_notifications_email_hint1 = 2131959856;

        public static final int security_alarm_notifications_email_hint2 = 2131959857;

        public static final int security_alarm_notifications_email_hint3 = 2131959858;

        public static final int security_alarm_notifications_hint3_btn = 2131959859;

        public static final int security_alarm_notifications_push = 2131959860;

        public static final int security_alarm_notifications_push_hint = 2131959861;

        public static final int security_alarm_notifications_push_hint_RU = 2131959862;

        public static final int security_alarm_notifications_push_hint_btn = 2131959863;

        public static final int security_alarm_notifications_sms = 2131959864;

        public static final int security_alarm_notifications_sms_delay = 2131959865;

        public static final int security_alarm_notifications_sms_hint1 = 2131959866;

        public static final int security_alarm_notifications_sms_hint2 = 2131959867;

        public static final int security_alarm_notifications_sms_hint3 = 2131959868;

        public static final int security_alarm_notifications_wechat = 2131959869;

        public static final int security_alarm_notifications_wechat_hint = 2131959870;

        public static final int security_alarm_notifications_wechat_pop1 = 2131959871;

        public static final int security_alarm_notifications_wechat_pop2 = 2131959872;

        public static final int security_alarm_notifications_wechat_pop_text1 = 2131959873;

        public static final int security_alarm_notifications_wechat_pop_text2 = 2131959874;

        public static final int security_alarm_set = 2131959875;

        public static final int security_alarm_set_device = 2131959876;

        public static final int security_alarm_set_duration = 2131959877;

        public static final int security_alarm_set_hint = 2131959878;

        public static final int security_alarm_set_hint2 = 2131959879;

        public static final int security_alarm_set_single_switch = 2131959880;

        public static final int security_alarm_set_sound = 2131959881;

        public static final int security_alarm_set_sound_hint = 2131959882;

        public static final int security_alarm_set_unified_switch = 2131959883;

        public static final int security_alarm_time_length = 2131959884;

        public static final int security_alert_close_tips = 2131959885;

        public static final int security_alert_confirm_btn = 2131959886;

        public static final int security_alert_confirm_mute_btn = 2131959887;

        public static final int security_alert_not_confirm = 2131959888;

        public static final int security_alert_status = 2131959889;

        public static final int security_alert_status_alarming = 2131959890;

        public static final int security_alert_status_awake = 2131959891;

        public static final int security_alert_status_away_armed = 2131959892;

        public static final int security_alert_status_disarmed = 2131959893;

        public static final int security_alert_status_home_armed = 2131959894;

        public static final int security_alert_status_night_armed = 2131959895;

        public static final int security_alert_status_sleep = 2131959896;

        public static final int security_alert_status_title = 2131959897;

        public static final int security_alerting = 2131959898;

        public static final int security_already_board_1 = 2131959899;

        public static final int security_already_board_2 = 2131959900;

        public static final int security_arming_disarming_auto_device_hint = 2131959901;

        public static final int security_arming_disarming_auto_device_null = 2131959902;

        public static final int security_arming_disarming_auto_execute = 2131959903;

        public static final int security_arming_disarming_auto_execute_away_arm = 2131959904;

        public static final int security_arming_disarming_auto_execute_disarm = 2131959905;

        public static final int security_arming_disarming_auto_execute_home_arm = 2131959906;

        public static final int security_arming_disarming_auto_execute_night_arm = 2131959907;

        public static final int security_arming_disarming_auto_execute_no = 2131959908;

        public static final int security_arming_disarming_auto_geofencing = 2131959909;

        public static final int security_arming_disarming_auto_geofencing_location = 2131959910;

        public static final int security_arming_disarming_auto_geofencing_location_hint = 2131959911;

        public static final int security_arming_disarming_auto_geofencing_location_hint2 = 2131959912;

        public static final int security_arming_disarming_auto_geofencing_location_leave = 2131959913;

        public static final int security_arming_disarming_auto_geofencing_location_reach = 2131959914;

        public static final int security_arming_disarming_auto_gesture = 2131959915;

        public static final int security_arming_disarming_auto_gesture_hint = 2131959916;

        public static final int security_arming_disarming_auto_gesture_null_toast = 2131959917;

        public static final int security_arming_disarming_auto_gesture_switch = 2131959918;

        public static final int security_arming_disarming_auto_pop = 2131959919;

        public static final int security_arming_disarming_auto_timer_hint = 2131959920;

        public static final int security_arming_disarming_auto_timer_null = 0x7f132071;

        public static final int security_arming_disarming_auto_trigger_delete = 0x7f132072;

        public static final int security_basedalert_annotation = 0x7f132073;

        public static final int security_camera = 0x7f132074;

        public static final int security_camera_hint = 0x7f132075;

        public static final int security_camera_null_toast = 0x7f132076;

        public static final int security_camera_privacy_set = 0x7f132077;

        public static final int security_camera_privacy_set_hint = 0x7f132078;

        public static final int security_camera_privacy_set_switch = 0x7f132079;

        public static final int security_camera_recording_set = 0x7f13207a;

        public static final int security_camera_recording_set_arming = 0x7f13207b;

        public static final int security_camera_recording_set_arming_hint = 0x7f13207c;

        public static final int security_camera_recording_set_video = 0x7f13207d;

        public static final int security_camera_recording_set_video_hint = 0x7f13207e;

        public static final int security_camera_support_btn = 0x7f13207f;

        public static final int security_camera_support_text = 0x7f132080;

        public static final int security_category_alert = 0x7f132081;

        public static final int security_choose_alert_mode_hint = 0x7f132082;

        public static final int security_close = 0x7f132083;

        public static final int security_common_name = 0x7f132084;

        public static final int security_contact_delete_btn = 0x7f132085;

        public static final int security_contact_delete_pop = 0x7f132086;

        public static final int security_count_is_limit = 0x7f132087;

        public static final int security_delete = 0x7f132088;

        public static final int security_delete_hint = 0x7f132089;

        public static final int security_delete_timer = 0x7f13208a;

        public static final int security_delete_timer_confirm = 0x7f13208b;

        public static final int security_desc = 0x7f13208c;

        public static final int security_device_abnor_text = 0x7f13208d;

        public static final int security_device_abnor_tips = 0x7f13208e;

        public static final int security_device_abnor_title = 0x7f13208f;

        public static final int security_device_add_success_hint = 0x7f132090;

        public static final int security_device_setup_hint = 0x7f132091;

        public static final int security_dialog_security_guide_setalarm = 0x7f132092;

        public static final int security_diverse_themes = 0x7f132093;

        public static final int security_edit_timer = 0x7f132094;

        public static final int security_emergency_help = 0x7f132095;

        public static final int security_emergency_help_set = 0x7f132096;

        public static final int security_emergency_help_set_alarm = 0x7f132097;

        public static final int security_emergency_help_set_alarm_duration = 0x7f132098;

        public static final int security_emergency_help_set_alarm_hint = 0x7f132099;

        public static final int security_emergency_help_set_basic = 0x7f13209a;

        public static final int security_emergency_help_set_basic_remind = 0x7f13209b;

        public static final int security_emergency_help_set_basic_sos = 0x7f13209c;

        public static final int security_emergency_help_set_contact = 0x7f13209d;

        public static final int security_emergency_help_set_contact_person = 0x7f13209e;

        public static final int security_emergency_help_set_contact_person_email = 0x7f13209f;

        public static final int security_emergency_help_set_contact_person_hint1 = 0x7f1320a0;

        public static final int security_emergency_help_set_contact_person_hint2 = 0x7f1320a1;

        public static final int security_emergency_help_set_contact_person_name = 0x7f1320a2;

        public static final int security_emergency_help_set_contact_person_phone = 0x7f1320a3;

        public static final int security_emergency_help_set_contact_person_pop_text = 0x7f1320a4;

        public static final int security_emergency_help_set_contact_person_pop_title = 0x7f1320a5;

        public static final int security_emergency_help_set_duress = 0x7f1320a6;

        public static final int security_emergency_help_set_duress_basic_hint = 0x7f1320a7;

        public static final int security_emergency_help_set_duress_disarm = 0x7f1320a8;

        public static final int security_emergency_help_set_duress_disarm_hint = 0x7f1320a9;

        public static final int security_emergency_help_set_duress_not_alarm = 0x7f1320aa;

        public static final int security_emergency_help_set_duress_not_alarm_hint = 0x7f1320ab;

        public static final int security_emergency_help_set_duress_on_text = 0x7f1320ac;

        public static final int security_emergency_help_set_duress_on_title = 0x7f1320ad;

        public static final int security_emergency_help_set_duress_trigger = 0x7f1320ae;

        public static final int security_emergency_help_set_duress_trigger_fingerprint = 0x7f1320af;

        public static final int security_emergency_help_set_duress_trigger_fingerprint_hint = 0x7f1320b0;

        public static final int security_emergency_help_set_duress_trigger_fingerprint_invalid = 0x7f1320b1;

        public static final int security_emergency_help_set_duress_trigger_fingerprint_null = 0x7f1320b2;

        public static final int security_emergency_help_set_duress_trigger_fingerprint_set = 0x7f1320b3;

        public static final int security_emergency_help_set_duress_trigger_fingerprint_text = 0x7f1320b4;

        public static final int security_emergency_help_set_duress_trigger_gesture = 0x7f1320b5;

        public static final int security_emergency_help_set_duress_trigger_gesture_hint = 0x7f1320b6;

        public static final int security_emergency_help_set_duress_trigger_hint = 0x7f1320b7;

        public static final int security_emergency_help_set_duress_trigger_password = 0x7f1320b8;

        public static final int security_emergency_help_set_duress_trigger_password_hint = 0x7f1320b9;

        public static final int security_emergency_help_set_duress_trigger_password_invalid = 0x7f1320ba;

        public static final int security_emergency_help_set_duress_trigger_password_null = 0x7f1320bb;

        public static final int security_emergency_help_set_duress_trigger_password_set = 0x7f1320bc;

        public static final int security_emergency_help_set_duress_trigger_password_text = 0x7f1320bd;

        public static final int security_emergency_help_set_error1 = 0x7f1320be;

        public static final int security_emergency_help_set_error2 = 0x7f1320bf;

        public static final int security_emergency_help_set_error3 = 0x7f1320c0;

        public static final int security_emergency_help_set_fall_basic_hint = 0x7f1320c1;

        public static final int security_emergency_help_set_fall_detection = 0x7f1320c2;

        public static final int security_emergency_help_set_fall_detection_null = 0x7f1320c3;

        public static final int security_emergency_help_set_fall_device = 0x7f1320c4;

        public static final int security_emergency_help_set_fall_device_hint = 0x7f1320c5;

        public static final int security_emergency_help_set_fall_device_hint2 = 0x7f1320c6;

        public static final int security_emergency_help_set_fall_hint = 0x7f1320c7;

        public static final int security_emergency_help_set_hint = 0x7f1320c8;

        public static final int security_emergency_help_set_person_infor = 0x7f1320c9;

        public static final int security_emergency_help_set_person_infor_guide = 0x7f1320ca;

        public static final int security_emergency_help_set_person_infor_name = 0x7f1320cb;

        public static final int security_emergency_help_set_person_infor_name_guide = 0x7f1320cc;

        public static final int security_emergency_help_set_person_infor_name_text = 0x7f1320cd;

        public static final int security_emergency_help_set_sos = 0x7f1320ce;

        public static final int security_emergency_help_set_sos_event = 0x7f1320cf;

        public static final int security_emergency_help_set_sos_event_hint = 0x7f1320d0;

        public static final int security_emergency_help_set_sos_event_text = 0x7f1320d1;

        public static final int security_emergency_help_set_title = 0x7f1320d2;

        public static final int security_empty_timingalert = 0x7f1320d3;

        public static final int security_gesture_camera = 0x7f1320d4;

        public static final int security_gesture_camera_confirm_text = 0x7f1320d5;

        public static final int security_gesture_camera_confirm_title = 0x7f1320d6;

        public static final int security_gesture_camera_face_null_text = 0x7f1320d7;

        public static final int security_gesture_camera_face_null_title = 0x7f1320d8;

        public static final int security_gesture_camera_hint = 0x7f1320d9;

        public static final int security_gesture_camera_recognition_text = 0x7f1320da;

        public static final int security_gesture_camera_recognition_title = 0x7f1320db;

        public static final int security_gesture_five = 0x7f1320dc;

        public static final int security_gesture_four = 0x7f1320dd;

        public static final int security_gesture_gun = 0x7f1320de;

        public static final int security_gesture_ok = 0x7f1320df;

        public static final int security_gesture_v = 0x7f1320e0;

        public static final int security_guard_7_24h = 0x7f1320e1;

        public static final int security_guard_7_24h_configure_desc = 0x7f1320e2;

        public static final int security_guard_abnormal_confirm = 0x7f1320e3;

        public static final int security_guard_abnormal_device = 0x7f1320e4;

        public static final int security_guard_abnormal_system = 0x7f1320e5;

        public static final int security_guard_advance_configure = 0x7f1320e6;

        public static final int security_guard_alarm_condition = 0x7f1320e7;

        public static final int security_guard_alarm_condition_start = 0x7f1320e8;

        public static final int security_guard_alarm_device_sound = 0x7f1320e9;

        public static final int security_guard_alert_all_hubs = 0x7f1320ea;

        public static final int security_guard_alert_delay = 0x7f1320eb;

        public static final int security_guard_alerting_basic = 0x7f1320ec;

        public static final int security_guard_alerting_common = 0x7f1320ed;

        public static final int security_guard_alerting_turn_off = 0x7f1320ee;

        public static final int security_guard_apple_use_notify = 0x7f1320ef;

        public static final int security_guard_armed_remove_tips = 0x7f1320f0;

        public static final int security_guard_armed_remove_tips_fios = 0x7f1320f1;

        public static final int security_guard_arming = 0x7f1320f2;

        public static final int security_guard_arming_disarming = 0x7f1320f3;

        public static final int security_guard_arming_disarming_auto = 0x7f1320f4;

        public static final int security_guard_arming_disarming_auto_hint = 0x7f1320f5;

        public static final int security_guard_at_home = 0x7f1320f6;

        public static final int security_guard_auto_arm = 0x7f1320f7;

        public static final int security_guard_auto_arm_save_tips = 0x7f1320f8;

        public static final int security_guard_auto_unarm = 0x7f1320f9;

        public static final int security_guard_basic_active = 0x7f1320fa;

        public static final int security_guard_basic_configure = 0x7f1320fb;

        public static final int security_guard_basic_infomation = 0x7f1320fc;

        public static final int security_guard_basic_introduce1 = 0x7f1320fd;

        public static final int security_guard_basic_introduce2 = 0x7f1320fe;

        public static final int security_guard_been_delete = 0x7f1320ff;

        public static final int security_guard_camera_alarm_arming_text = 0x7f132100;

        public static final int security_guard_checking_system_status = 0x7f132101;

        public static final int security_guard_close_delay_tips = 0x7f132102;

        public static final int security_guard_close_tips = 0x7f132103;

        public static final int security_guard_condition_not_config_tips = 0x7f132104;

        public static final int security_guard_configure_alarm_action = 0x7f132105;

        public static final int security_guard_configure_conditions = 0x7f132106;

        public static final int security_guard_connect_homekit = 0x7f132107;

        public static final int security_guard_continue_arm = 0x7f132108;

        public static final int security_guard_continue_arming_tips = 0x7f132109;

        public static final int security_guard_delay_alarm = 0x7f13210a;

        public static final int security_guard_delay_alert_tips_1 = 0x7f13210b;

        public static final int security_guard_delay_alert_tips_1_fios = 0x7f13210c;

        public static final int security_guard_delay_arm_condition = 0x7f13210d;

        public static final int security_guard_delay_arming = 0x7f13210e;

        public static final int security_guard_delay_arming_tips_1 = 0x7f13210f;

        public static final int security_guard_delay_arming_tips_fios = 0x7f132110;

        public static final int security_guard_delay_execute_action = 0x7f132111;

        public static final int security_guard_delay_null = 0x7f132112;

        public static final int security_guard_delay_time = 0x7f132113;

        public static final int security_guard_delete_all = 0x7f132114;

        public static final int security_guard_delete_log = 0x7f132115;

        public static final int security_guard_delete_mode_tips = 0x7f132116;

        public static final int security_guard_device_close_tips = 0x7f132117;

        public static final int security_guard_device_delete_pop = 0x7f132118;

        public static final int security_guard_device_open_tips = 0x7f132119;

        public static final int security_guard_disarm = 0x7f13211a;

        public static final int security_guard_edit_mode = 0x7f13211b;

        public static final int security_guard_entry_delay_hint = 0x7f13211c;

        public static final int security_guard_event_inbalid = 0x7f13211d;

        public static final int security_guard_events_repeated_hint = 0x7f13211e;

        public static final int security_guard_exit_delay_hint = 0x7f13211f;

        public static final int security_guard_go_in = 0x7f132120;

        public static final int security_guard_goto_use = 0x7f132121;

        public static final int security_guard_inactivated = 0x7f132122;

        public static final int security_guard_is_offline = 0x7f132123;

        public static final int security_guard_log = 0x7f132124;

        public static final int security_guard_manual_arm_only = 0x7f132125;

        public static final int security_guard_manual_unarm_only = 0x7f132126;

        public static final int security_guard_mode = 0x7f132127;

        public static final int security_guard_mode_device_delete = 0x7f132128;

        public static final int security_guard_modes = 0x7f132129;

        public static final int security_guard_modes_away = 0x7f13212a;

        public static final int security_guard_modes_away_abbr = 0x7f13212b;

        public static final int security_guard_modes_basic = 0x7f13212c;

        public static final int security_guard_modes_home = 0x7f13212d;

        public static final int security_guard_modes_home_abbr = 0x7f13212e;

        public static final int security_guard_modes_night = 0x7f13212f;

        public static final int security_guard_modes_night_abbr = 0x7f132130;

        public static final int security_guard_night = 0x7f132131;

        public static final int security_guard_no_trigger_devices = 0x7f132132;

        public static final int security_guard_null_onlybasic_toast = 0x7f132133;

        public static final int security_guard_null_toast = 0x7f132134;

        public static final int security_guard_offline = 0x7f132135;

        public static final int security_guard_offline_fios = 0x7f132136;

        public static final int security_guard_other_trigger_device = 0x7f132137;

        public static final int security_guard_outdoor = 0x7f132138;

        public static final int security_guard_previous_hint = 0x7f132139;

        public static final int security_guard_previous_tips = 0x7f13213a;

        public static final int security_guard_recommend_words = 0x7f13213b;

        public static final int security_guard_ring_volume = 0x7f13213c;

        public static final int security_guard_running_1 = 0x7f13213d;

        public static final int security_guard_running_1_fios = 0x7f13213e;

        public static final int security_guard_safe = 0x7f13213f;

        public static final int security_guard_save_remove_btn = 0x7f132140;

        public static final int security_guard_set_events_btn = 0x7f132141;

        public static final int security_guard_set_guide = 0x7f132142;

        public static final int security_guard_start_use = 0x7f132143;

        public static final int security_guard_stop_tips_1 = 0x7f132144;

        public static final int security_guard_stop_tips_1_fios = 0x7f132145;

        public static final int security_guard_strong_device = 0x7f132146;

        public static final int security_guard_strong_mode_desc = 0x7f132147;

        public static final int security_guard_switch_arm_auto = 0x7f132148;

        public static final int security_guard_switch_status_manual = 0x7f132149;

        public static final int security_guard_system_off = 0x7f13214a;

        public static final int security_guard_title = 0x7f13214b;

        public static final int security_guard_trigger_delete_text = 0x7f13214c;

        public static final int security_guard_trigger_delete_title = 0x7f13214d;

        public static final int security_guard_trigger_device = 0x7f13214e;

        public static final int security_guard_trigger_events = 0x7f13214f;

        public static final int security_guard_trigger_events_null = 0x7f132150;

        public static final int security_guard_trigger_events_other = 0x7f132151;

        public static final int security_guard_trigger_events_other_success = 0x7f132152;

        public static final int security_guard_trigger_events_other_title = 0x7f132153;

        public static final int security_guard_unarm = 0x7f132154;

        public static final int security_hint_for_init = 0x7f132155;

        public static final int security_log_delete_all_text = 0x7f132156;

        public static final int security_log_delete_all_title = 0x7f132157;

        public static final int security_logs = 0x7f132158;

        public static final int security_mode_24h_btn1 = 0x7f132159;

        public static final int security_mode_24h_btn2 = 0x7f13215a;

        public static final int security_mode_24h_text = 0x7f13215b;

        public static final int security_mode_24h_text_1_fios = 0x7f13215c;

        public static final int security_mode_go_to_set = 0x7f13215d;

        public static final int security_mode_not_set = 0x7f13215e;

        public static final int security_no_alert_now = 0x7f13215f;

        public static final int security_not_event_now = 0x7f132160;

        public static final int security_notifications_adming_disarming_hint = 0x7f132161;

        public static final int security_notifications_sound = 0x7f132162;

        public static final int security_notifications_sound_hint = 0x7f132163;

        public static final int security_notifications_sound_mute = 0x7f132164;

        public static final int security_offline = 0x7f132165;

        public static final int security_ongoing = 0x7f132166;

        public static final int security_protect_your_home_tips = 0x7f132167;

        public static final int security_set_alarm_trigger = 0x7f132168;

        public static final int security_set_guide_re_btn = 0x7f132169;

        public static final int security_status_arm_delay = 0x7f13216a;

        public static final int security_status_arming = 0x7f13216b;

        public static final int security_status_checking = 0x7f13216c;

        public static final int security_status_checking_abnor_hint = 0x7f13216d;

        public static final int security_status_checking_abnor_title = 0x7f13216e;

        public static final int security_status_disarmed = 0x7f13216f;

        public static final int security_status_guarding = 0x7f132170;

        public static final int security_status_off = 0x7f132171;

        public static final int security_switch_alert_mode_1 = 0x7f132172;

        public static final int security_switch_alert_mode_2 = 0x7f132173;

        public static final int security_switch_title = 0x7f132174;

        public static final int security_system_current_state = 0x7f132175;

        public static final int security_system_offine_pop_text = 0x7f132176;

        public static final int security_system_offine_tips = 0x7f132177;

        public static final int security_system_title = 0x7f132178;

        public static final int security_thematic_dashboards = 0x7f132179;

        public static final int security_timingalert_title = 0x7f13217a;

        public static final int security_timingalert_title_fios = 0x7f13217b;

        public static final int security_title_alert_action = 0x7f13217c;

        public static final int security_title_alertmodel = 0x7f13217d;

        public static final int security_title_alertname = 0x7f13217e;

        public static final int security_title_alertsetting = 0x7f13217f;

        public static final int security_title_modelsetting = 0x7f132180;

        public static final int security_title_settingtimer = 0x7f132181;

        public static final int security_title_timingalert = 0x7f132182;

        public static final int security_title_triggersetting = 0x7f132183;

        public static final int security_toast_limit_timingalert = 0x7f132184;

        public static final int securitying = 0x7f132185;

        public static final int selfKey = 0x7f132186;

        public static final int sensor_device_count = 0x7f132187;

        public static final int sensor_device_current_count = 0x7f132188;

        public static final int sensor_device_date = 0x7f132189;

        public static final int sensor_device_hourly_count = 0x7f13218a;

        public static final int sensor_device_people_count = 0x7f13218b;

        public static final int sensor_device_person_more = 0x7f13218c;

        public static final int sensor_device_title_time = 0x7f13218d;

        public static final int sensor_device_today_visits = 0x7f13218e;

        public static final int sensor_device_today_visits_count = 0x7f13218f;

        public static final int sensor_device_total_visits = 0x7f132190;

        public static final int sensor_device_visits_count = 0x7f132191;

        public static final int sercurity_add_alert = 0x7f132192;

        public static final int sercurity_alarm = 0x7f132193;

        public static final int sercurity_alarm_trigger = 0x7f132194;

        public static final int sercurity_switch_subtitle = 0x7f132195;

        public static final int service_card_ac_control = 0x7f132196;

        public static final int service_card_ac_house = 0x7f132197;

        public static final int service_card_ac_list = 0x7f132198;

        public static final int service_card_ac_null = 0x7f132199;

        public static final int service_card_ac_null_all = 0x7f13219a;

        public static final int service_card_ac_off = 0x7f13219b;

        public static final int service_card_ac_off_all = 0x7f13219c;

        public static final int service_card_ac_offline = 0x7f13219d;

        public static final int service_card_ac_offline_all = 0x7f13219e;

        public static final int service_card_ac_on_count = 0x7f13219f;

        public static final int service_card_ac_on_count_fios = 0x7f1321a0;

        public static final int service_card_ac_room = 0x7f1321a1;

        public static final int service_card_ac_room_fios = 0x7f1321a2;

        public static final int service_card_ac_room_lit_count = 0x7f1321a3;

        public static final int service_card_ac_room_lit_count_fios = 0x7f1321a4;

        public static final int service_card_camera_house = 0x7f1321a5;

        public static final int service_card_light = 0x7f1321a6;

        public static final int service_card_light_control = 0x7f1321a7;

        public static final int service_card_light_control_bright = 0x7f1321a8;

        public static final int service_card_light_control_coldlight = 0x7f1321a9;

        public static final int service_card_light_control_dark = 0x7f1321aa;

        public static final int service_card_light_control_null = 0x7f1321ab;

        public static final int service_card_light_control_warmlight = 0x7f1321ac;

        public static final int service_card_light_house = 0x7f1321ad;

        public static final int service_card_light_list = 0x7f1321ae;

        public static final int service_card_light_lit_count = 0x7f1321af;

        public static final int service_card_light_lit_count_fios = 0x7f1321b0;

        public static final int service_card_light_null = 0x7f1321b1;

        public static final int service_card_light_null_all = 0x7f1321b2;

        public static final int service_card_light_off = 0x7f1321b3;

        public static final int service_card_light_off_all = 0x7f1321b4;

        public static final int service_card_light_offline = 0x7f1321b5;

        public static final int service_card_light_offline_all = 0x7f1321b6;

        public static final int service_card_light_room = 0x7f1321b7;

        public static final int service_card_light_room_fios = 0x7f1321b8;

        public static final int service_card_light_room_lit_count = 0x7f1321b9;

        public static final int service_card_light_room_lit_count_fios = 0x7f1321ba;

        public static final int service_door_open_text_pop = 0x7f1321bb;

        public static final int service_enable = 0x7f1321bc;

        public static final int service_enabled = 0x7f1321bd;

        public static final int setting_edge_mode = 0x7f1321be;

        public static final int setting_edge_mode_confirm_tips = 0x7f1321bf;

        public static final int setting_edge_mode_paratext = 0x7f1321c0;

        public static final int setting_lan_tip = 0x7f1321c1;

        public static final int setting_lan_title = 0x7f1321c2;

        public static final int string_res_2131960270 = 0x7f1321ce;

        public static final int string_res_2131960272 = 0x7f1321d0;

        public static final int string_res_2131960273 = 0x7f1321d1;

        public static final int sleep_realtime_over_tip = 0x7f1321d2;

        public static final int string_res_2131960275 = 0x7f1321d3;

        public static final int smart_search_feedback_describe = 0x7f1321d4;

        public static final int smart_search_feedback_label = 0x7f1321d5;

        public static final int string_res_2131960296 = 0x7f1321e8;

        public static final int string_res_2131960297 = 0x7f1321e9;

        public static final int state_grid_pop_deny = 0x7f1321ed;

        public static final int string_res_2131960314 = 0x7f1321fa;

        public static final int switch_device_knew_btn = 0x7f1321fc;

        public static final int switch_device_quick_dual_control_lapse = 0x7f1321fd;

        public static final int switch_device_quick_dual_control_modify = 0x7f1321fe;

        public static final int switch_device_smart_loadl_lapse = 0x7f1321ff;

        public static final int switch_device_smart_loadl_modify = 0x7f132200;

        public static final int string_res_2131960321 = 0x7f132201;

        public static final int string_res_2131960322 = 0x7f132202;

        public static final int string_res_2131960323 = 0x7f132203;

        public static final int string_res_2131960324 = 0x7f132204;

        public static final int string_res_2131960325 = 0x7f132205;

        public static final int string_res_2131960326 = 0x7f132206;

        public static final int string_res_2131960327 = 0x7f132207;

        public static final int string_res_2131960328 = 0x7f132208;

        public static final int string_res_2131960329 = 0x7f132209;

        public static final int string_res_2131960330 = 0x7f13220a;

        public static final int string_res_2131960331 = 0x7f13220b;

        public static final int string_res_2131960332 = 0x7f13220c;

        public static final int string_res_2131960333 = 0x7f13220d;

        public static final int string_res_2131960335 = 0x7f13220f;

        public static final int string_res_2131960336 = 0x7f132210;

        public static final int thematic_camera_guard = 0x7f132211;

        public static final int thematic_camera_guard_tip_1 = 0x7f132212;

        public static final int thematic_camera_guard_tip_2 = 0x7f132213;

        public static final int thematic_camera_guard_tip_3 = 0x7f132214;

        public static final int thematic_camera_guard_tip_4 = 0x7f132215;

        public static final int thematic_camera_guard_title_4 = 0x7f132216;

        public static final int thematic_dashboards_coming_soon = 0x7f132217;

        public static final int thematic_dashboards_delete_tip = 0x7f132218;

        public static final int thematic_dashboards_tip = 0x7f132219;

        public static final int doorlock_ble_crc_check_fail = 2131956858;

        public static final int doorlock_certificate_verification_failed = 2131956879;

        public static final int doorlock_data_decryption_fail = 2131956915;

        public static final int doorlock_data_length_incorrect = 2131956916;

        public static final int doorlock_device_already_registered = 2131956933;

        public static final int doorlock_flash_crc_check_fail = 2131957022;

        public static final int doorlock_general_error = 2131957036;

        public static final int doorlock_login_verification_failed = 2131957168;

        public static final int doorlock_no_update_allow_by_low_battery = 2131957220;

        public static final int doorlock_not_supported_required_feat = 2131957228;

        public static final int doorlock_ota_firmware_length_error = 2131957273;

        public static final int doorlock_random_rumber_not_match = 2131957340;

        public static final int doorlock_random_rumber_timedout = 2131957341;

        public static final int doorlock_registration_verification_failed = 2131957359;

        public static final int theme_function = 2131960346;

        public static final int theme_guide_mask_text = 2131960347;

        public static final int theme_guide_pop_text = 2131960348;

        public static final int theme_guide_pop_title = 2131960349;

        public static final int theme_save_kanban_pop_cancel = 2131960350;

        public static final int theme_save_kanban_pop_save = 2131960351;

        public static final int theme_save_kanban_pop_text = 2131960352;

        public static final int theme_save_kanban_pop_title = 2131960353;

        public static final int theme_square_choose = 2131960354;

        public static final int theme_use_fail = 2131960355;

        public static final int theme_use_now = 2131960356;

        public static final int theme_use_pop_text = 2131960357;

        public static final int theme_use_pop_title = 2131960358;

        public static final int theme_use_success = 2131960359;

        public static final int title_zigbee_pan_id = 2131960366;

        public static final int stringResource2131960372 = 2131960372;

        public static final int stringResource2131960385 = 2131960385;

        public static final int stringResource2131960386 = 2131960386;

        public static final int stringResource2131960387 = 2131960387;

        public static final int stringResource2131960388 = 2131960388;

        public static final int stringResource2131960389 = 2131960389;

        public static final int stringResource2131960390 = 2131960390;

        public static final int stringResource2131960391 = 2131960391;

        public static final int stringResource2131960392 = 2131960392;

        public static final int stringResource2131960393 = 2131960393;

        public static final int stringResource2131960394 = 2131960394;

        public static final int stringResource2131960395 = 2131960395;

        public static final int stringResource2131960396 = 2131960396;

        public static final int stringResource2131960397 = 2131960397;

        public static final int stringResource2131960398 = 2131960398;

        public static final int stringResource2131960399 = 2131960399;

        public static final int stringResource2131960400 = 2131960400;

        public static final int stringResource2131960401 = 2131960401;

        public static final int stringResource2131960402 = 2131960402;

        public static final int stringResource2131960411 = 2131960411;

        public static final int stringResource2131960412 = 2131960412;

        public static final int stringResource2131960413 = 2131960413;

        public static final int unit_pax = 2131960414;

        public static final int upload_infrared_code = 2131960416;

        public static final int user_account_bind_phone_number = 2131960417;

        public static final int user_account_bound_registered_toast = 2131960418;

        public static final int user_account_not_exist_toast = 2131960419;

        public static final int user_account_not_phone_number_toast = 2131960420;

        public static final int user_account_registration_text = 2131960421;

        public static final int user_agree_to_use = 2131960422;

        public static final int user_already_registered = 2131960423;

        public static final int user_apple_id_bind_account_tips = 2131960424;

        public static final int user_apple_id_bind_existing_account = 2131960425;

        public static final int user_apple_id_create_new_account = 2131960426;

        public static final int user_authorization_fail_toast = 2131960427;

        public static final int user_bind_email = 2131960428;

        public static final int user_bind_phone = 2131960429;

        public static final int user_bind_title = 2131960430;

        public static final int user_cancel_account = 2131960431;

        public static final int user_center = 2131960432;

        public static final int user_center_bind_email = 2131960433;

        public static final int user_center_bind_number = 2131960434;

        public static final int user_center_change_avatar = 2131960435;

        public static final int user_center_change_nickname_fail = 2131960436;

        public static final int user_center_change_pwd = 2131960437;

        public static final int user_center_email = 2131960438;

        public static final int user_center_logout = 2131960439;

        public static final int user_center_nickname = 2131960440;

        public static final int user_change_account_email = 2131960441;

        public static final int user_change_account_phone_num = 2131960442;

        public static final int user_change_server_tips = 2131960443;

        public static final int user_comfirm_revoke = 2131960444;

        public static final int user_data_risk_note = 2131960445;

        public static final int user_data_risk_note_tips = 2131960446;

        public static final int user_device_auth_revoke_tips = 2131960447;

        public static final int user_device_privacy_agreement = 2131960448;

        public static final int user_disagree_logout = 2131960449;

        public static final int user_error_unlogin = 2131960450;

        public static final int user_experience_agreement = 2131960451;

        public static final int user_experience_data_provide = 2131960452;

        public static final int user_experience_program = 2131960453;

        public static final int user_format_error = 2131960454;

        public static final int user_get_auth_code = 2131960455;

        public static final int user_get_auth_code_full = 2131960456;

        public static final int user_input_hint = 2131960457;

        public static final int user_input_hint_8_16_pwd = 2131960458;

        public static final int user_input_hint_current_pwd = 2131960459;

        public static final int user_input_hint_new_pwd = 2131960460;

        public static final int user_input_hint_old_pwd = 2131960461;

        public static final int user_input_hint_pwd_again = 2131960462;

        public static final int user_input_hint_pwd_different = 2131960463;

        public static final int user_input_hint_set_pwd = 2131960464;

        public static final int user_input_invaild = 2131960465;

        public static final int user_input_invaild_email = 2131960466;

        public static final int user_input_invaild_phone = 2131960467;

        public static final int user_join_experience_program = 2131960468;

        public static final int user_login_agree = 2131960469;

        public static final int user_login_agree_terms = 2131960470;

        public static final int user_login_agree_terms_hint = 2131960471;

        public static final int user_login_authorized_fail = 2131960472;

        public static final int user_login_authorized_success = 2131960473;

        public static final int user_login_bind_fail = 2131960474;

        public static final int user_login_email_error_warn = 2131960475;

        public static final int user_login_fail_tips = 2131960476;

        public static final int user_login_failed = 2131960477;

        public static final int user_login_format_error_warn = 2131960478;

        public static final int user_login_password = 2131960479;

        public static final int user_login_password_level = 2131960480;

        public static final int user_login_registered_btn = 2131960481;

        public static final int user_login_registered_btn_link_word = 2131960482;

        public static final int user_login_reject_terms_privacy_tips = 2131960483;

        public static final int user_login_reject_terms_privacy_title = 2131960484;

        public static final int user_login_reset_pwd_success = 2131960485;

        public static final int user_login_show_terms_privacy = 2131960486;

        public static final int user_login_success_tips = 2131960487;

        public static final int user_login_unbind_hint = 2131960488;

        public static final int user_login_unbind_test = 2131960489;

        public static final int user_login_unregistered_popups = 2131960490;

        public static final int user_login_verification_code = 2131960491;

        public static final int user_login_verification_code_btn = 2131960492;

        public static final int user_logout = 2131960493;

        public static final int user_logout_agree = 2131960494;

        public static final int user_logout_confirm = 2131960495;

        public static final int user_logout_content = 2131960496;

        public static final int user_logout_detail = 2131960497;

        public static final int user_logout_reminder_text = 2131960498;

        public static final int user_logout_reminder_title = 2131960499;

        public static final int user_logout_timer = 2131960500;

        public static final int user_logout_tips = 2131960501;

        public static final int user_logout_unagree = 2131960502;

        public static final int user_logout_verification = 2131960503;

        public static final int user_logout_verification_content = 2131960504;

        public static final int user_name_sync = 2131960505;

        public static final int user_new_account = 2131960506;

        public static final int user_nickname_empty = 2131960507;

        public static final int user_nickname_format_restrict = 2131960508;

        public static final int user_nickname_start_restrict = 2131960509;

        public static final int user_nickname_too_long = 2131960510;

        public static final int user_no_login_tips = 2131960511;

        public static final int user_not_registered = 2131960512;

        public static final int user_not_set_pwd_input_pwd = 2131960513;

        public static final int user_personal_mail_change = 2131960514;

        public static final int user_personal_phone_change = 2131960515;

        public static final int user_phone_prefix_hint = 2131960516;

        public static final int user_please_input_login_pwd = 2131960517;

        public static final int user_privacy_agreement = 2131960518;

        public static final int user_privacy_read = 2131960519;

        public static final int user_region_select_text = 2131960520;

        public static final int user_region_select_text_hint1 = 2131960521;

        public static final int user_region_select_text_hint2 = 2131960522;

        public static final int user_region_select_title = 2131960523;

        public static final int user_region_toggle_remind_text = 2131960524;

        public static final int user_region_toggle_remind_title = 2131960525;

        public static final int user_region_update_remind_hint = 2131960526;

        public static final int user_region_update_remind_text = 2131960527;

        public static final int user_region_update_remind_title = 2131960528;

        public static final int user_revoke_auth_of_device = 2131960529;

        public static final int user_safety = 2131960530;

        public static final int user_service_privacy_comment = 2131960531;

        public static final int user_set_password = 2131960532;

        public static final int user_set_password_hint = 2131960533;

        public static final int user_sign_in = 2131960534;

        public static final int user_sign_up = 2131960535;

        public static final int user_sign_up_account = 2131960536;

        public static final int user_signin_signup = 2131960537;

        public static final int user_type_facilitator_login = 2131960538;

        public static final int user_type_normal_login = 2131960539;

        public static final int user_unlogin = 2131960540;

        public static final int user_vertify_second = 2131960541;

        public static final int user_vertifycode_valid_in_five_min = 2131960542;

        public static final int user_view_experience_program = 2131960543;

        public static final int stringResource2131960544 = 2131960544;

        public static final int stringResource2131960545 = 2131960545;

        public static final int stringResource2131960546 = 2131960546;

        public static final int stringResource2131960547 = 2131960547;

        public static final int stringResource2131960548 = 2131960548;

        public static final int stringResource2131960549 = 2131960549;

        public static final int stringResource2131960550 = 2131960550;

        public static final int stringResource2131960551 = 2131960551;

        public static final int stringResource2131960552 = 2131960552;

        public static final int stringResource2131960553 = 2131960553;

        public static final int stringResource2131960554 = 2131960554;

        public static final int stringResource2131960555 = 2131960555;

        public static final int stringResource2131960556 = 2131960556;

        public static final int value_family_protect_activate = 2131960557;

        public static final int value_family_protect_activate_camers = 2131960558;

        public static final int value_family_protect_activate_text1 = 2131960559;

        public static final int value_family_protect_activate_text2 = 2131960560;

        public static final int value_family_protect_activate_text3 = 2131960561;

        public static final int value_family_protect_activate_text4 = 2131960562;

        public static final int value_family_protect_activate_title = 2131960563;

        public static final int value_service_expired = 2131960564;

        public static final int stringResource2131960565 = 2131960565;

        public static final int video_player_guide_tip = 2131960566;

        public static final int view_bind_curtain_count = 2131960567;

        public static final int view_bind_light_count = 2131960568;

        public static final int view_control_curtain_speed_fast = 2131960569;

        public static final int view_control_curtain_speed_low = 2131960570;

        public static final int view_control_curtain_speed_mid = 2131960571;

        public static final int view_control_curtain_speed_slower = 2131960572;

        public static final int view_room_temperature = 2131960573;

        public static final int view_setting_bind_item_hint1 = 2131960574;

        public static final int view_statistical_set = 2131960575;

        public static final int view_statistical_set_guess_btn = 2131960576;

        public static final int view_statistical_set_guess_btn_fios = 2131960577;

        public static final int view_statistical_set_guess_text = 2131960578;

        public static final int view_statistical_set_guess_text_fios = 2131960579;

        public static final int view_statistical_set_hint = 2131960580;

        public static final int view_statistical_set_off = 2131960581;

        public static final int view_statistical_set_on = 2131960582;

        public static final int stringResource2131960583 = 2131960583;

        public static final int stringResource2131960584 = 2131960584;

        public static final int stringResource2131960585 = 2131960585;

        public static final int voice_awaken_hint = 2131960586;

        public static final int voice_cancel_hint = 2131960587;

        public static final int voice_guide_help_hint = 2131960588;

        public static final int voice_guide_help_text1 = 2131960589;

        public static final int voice_guide_help_text2 = 2131960590;

        public static final int voice_guide_help_title1 = 2131960591;

        public static final int voice_guide_help_title2 = 2131960592;

        public static final int voice_guide_text = 2131960593;

        public static final int voice_guide_title = 2131960594;

        public static final int voice_local_text = 2131960595;

        public static final int voice_microphone_occupied_toast = 2131960596;

        public static final int voice_press_speak_btn = 2131960597;

        public static final int voice_send_cancel_hint = 2131960598;

        public static final int voice_talk_guide_hint = 2131960599;

        public static final int voice_try_talk_hint = 2131960600;

        public static final int stringResource2131960601 = 2131960601;

        public static final int stringResource2131960602 = 2131960602;

        public static final int stringResource2131960603 = 2131960603;

        public static final int stringResource2131960604 = 2131960604;

        public static final int stringResource2131960605 = 2131960605;

        public static final int stringResource2131960606 = 2131960606;

        public static final int stringResource2131960607 = 2131960607;

        public static final int stringResource2131960608 = 2131960608;

        public static final int stringResource2131960609 = 2131960609;

        public static final int stringResource2131960610 = 2131960610;

        public static final int stringResource2131960611 = 2131960611;

        public static final int stringResource2131960612 = 2131960612;

        public static final int stringResource2131960613 = 2131960613;

        public static final int stringResource2131960614 = 2131960614;

        public static final int stringResource2131960615 = 2131960615;

        public static final int stringResource2131960616 = 2131960616;

        public static final int stringResource2131960617 = 2131960617;

        public static final int stringResource2131960618 = 2131960618;

        public static final int stringResource2131960619 = 2131960619;

        public static final int stringResource2131960620 = 2131960620;

        public static final int stringResource2131960621 = 2131960621;

        public static final int stringResource2131960622 = 2131960622;

        public static final int wallpaper_customize_delete_text = 2131960623;

        public static final int wallpaper_customize_guide_text = 2131960624;

        public static final int wallpaper_customize_guide_title = 2131960625;

        public static final int wallpaper_customize_original = 2131960626;

        public static final int wallpaper_customize_vague = 2131960627;

        public static final int weather_0 = 2131960628;

        public static final int weather_1 = 2131960629;

        public static final int weather_10 = 2131960630;

        public static final int weather_11 = 2131960631;

        public static final int weather_12 = 2131960632;

        public static final int weather_13 = 2131960633;

        public static final int weather_14 = 2131960634;

        public static final int weather_15 = 2131960635;

        public static final int weather_16 = 2131960636;

        public static final int weather_17 = 2131960637;

        public static final int weather_18 = 2131960638;

        public static final int weather_19 = 2131960639;

        public static final int weather_2 = 2131960640;

        public static final int weather_20 = 2131960641;

        public static final int weather_21 = 2131960642;

        public static final int weather_22 = 2131960643;

        public static final int weather_23 = 2131960644;

        public static final int weather_24 = 2131960645;

        public static final int weather_25 = 2131960646;

        public static final int weather_26 = 2131960647;

        public static final int weather_27 = 2131960648;

        public static final int weather_28 = 2131960649;

        public static final int weather_29 = 2131960650;

        public static final int weather_3 = 2131960651;

        public static final int weather_30 = 2131960652;

        public static final int weather_31 = 2131960653;

        public static final int weather_32 = 2131960654;

        public static final int weather_33 = 2131960655;

        public static final int weather_34 = 2131960656;

        public static final int weather_35 = 2131960657;

        public static final int weather_36 = 2131960658;

        public static final int weather_37 = 2131960659;

        public static final int weather_38 = 2131960660;

        public static final int weather_4 = 2131960661;

        public static final int weather_5 = 2131960662;

        public static final int weather_6 = 2131960663;

        public static final int weather_7 = 2131960664;

        public static final int weather_8 = 2131960665;

        public static final int weather_9 = 2131960666;

        public static final int weather_99 = 2131960667;

        public static final int weather_card = 2131960668;

        public static final int weather_card_adress_unavailable = 2131960669;

        public static final int weather_card_null = 2131960670;

        public static final int weather_card_null_set_adress = 2131960671;

        public static final int weather_card_toast = 2131960672;

        public static final int weibo = 2131960673;

        public static final int stringResource2131960674 = 2131960674;

        public static final int widget_bind_accounts_other = 2131960675;

        public static final int widget_bind_card_hint = 2131960676;

        public static final int widget_bind_scene_hint = 2131960677;

        public static final int widget_card_name = 2131960678;

        public static final int widget_device_only_set = 2131960679;

        public static final int widget_scene_name_1 = 2131960680;

        public static final int widget_scene_name_tip_1 = 2131960681;

        public static final int widget_set_bind_title = 2131960682;

        public static final int stringResource2131960683 = 2131960683;

        public static final int stringResource2131960684 = 2131960684;

        public static final int stringResource2131960685 = 2131960685;

        public static final int stringResource2131960686 = 2131960686;

        public static final int stringResource2131960687 = 2131960687;

        public static final int stringResource2131960688 = 2131960688;

        public static final int stringResource2131960689 = 2131960689;

        public static final int stringResource2131960690 = 2131960690;

        public static final int stringResource2131960691 = 2131960691;

        public static final int stringResource2131960692 = 2131960692;

        public static final int stringResource2131960693 = 2131960693;

        public static final int stringResource2131960694 = 2131960694;

        public static final int stringResource2131960695 = 2131960695;

        public static final int stringResource2131960696 = 2131960696;

        public static final int stringResource2131960697 = 2131960697;

        public static final int stringResource2131960698 = 2131960698;

        public static final int stringResource2131960699 = 2131960699;

        public static final int stringResource2131960700 = 2131960700;

        public static final int stringResource2131960701 = 2131960701;

        public static final int xiaoqiao_skillscenter = 2131960702;

        public static final int xiaoqiao_skillscenter_tltle = 2131960703;

        public static final int stringResource2131960704 = 2131960704;

        public static final int stringResource2131960705 = 2131960705;

        public static final int stringResource2131960712 = 2131960712;

        public static final int stringResource2131960713 = 2131960713;

        public static final int stringResource2131960714 = 2131960714;

        public static final int stringResource2131960715 = 2131960715;

        public static final int stringResource2131960716 = 2131960716;

        public static final int stringResource2131960717 = 2131960717;

        public static final int stringResource2131960718 = 2131960718;

        public static final int stringResource2131960719 = 2131960719;

        public static final int stringResource2131960720 = 2131960720;

        public static final int stringResource2131960721 = 2131960721;

        public static final int stringResource2131960722 = 2131960722;

        public static final int stringResource2131960723 = 2131960723;

        public static final int stringResource2131960724 = 2131960724;

        public static final int stringResource2131960725 = 2131960725;

        public static final int stringResource2131960726 = 2131960726;

        public static final int stringResource2131960727 = 2131960727;

        public static final int stringResource2131960728 = 2131960728;

        public static final int stringResource2131960729 = 2131960729;

        public static final int stringResource2131960730 = 2131960730;

        public static final int stringResource2131960731 = 2131960731;

        public static final int stringResource2131960732 = 2131960732;

        public static final int stringResource2131960733 = 2131960733;

        public static final int stringResource2131960734 = 2131960734;

        public static final int stringResource2131960735 = 2131960735;

        public static final int stringResource2131960736 = 2131960736;

        public static final int stringResource2131960737 = 2131960737;

        public static final int stringResource2131960738 = 2131960738;

        public static final int stringResource2131960739 = 2131960739;

        public static final int stringResource2131960740 = 2131960740;

        public static final int stringResource2131960741 = 2131960741;

        public static final int stringResource2131960742 = 2131960742;

        public static final int stringResource2131960743 = 2131960743;

        public static final int stringResource2131960744 = 2131960744;

        public static final int stringResource2131960745 = 2131960745;

        public static final int stringResource2131960746 = 2131960746;

        public static final int stringResource2131960747 = 2131960747;

        public static final int stringResource2131960748 = 2131960748;

        public static final int stringResource2131960749 = 2131960749;

        public static final int stringResource2131960750 = 2131960750;

        public static final int stringResource2131960751 = 2131960751;

        public static final int stringResource2131960752 = 2131960752;

        public static final int stringResource2131960753 = 2131960753;

        public static final int stringResource2131960754 = 2131960754;

        public static final int stringResource2131960755 = 2131960755;

        public static final int stringResource2131960756 = 2131960756;

        public static final int stringResource2131960757 = 2131960757;

        public static final int stringResource2131960758 = 2131960758;

        public static final int stringResource2131960759 = 2131960759;

        public static final int stringResource2131960760 = 2131960760;

        public static final int stringResource2131960761 = 2131960761;

        public static final int 按钮文本 = 2131960762;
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
