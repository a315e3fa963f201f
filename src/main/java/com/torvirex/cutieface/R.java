package com.torvirex.cutieface;

public final class R {

    public static final class attr {
        public static final int enabled = 2130771971;
        public static final int icon = 2130771968;
        public static final int primaryText = 2130771969;
        public static final int secondaryText = 2130771970;
        public static final int video_state_photos = 2130771974;
        public static final int video_state_sync = 2130771973;
        public static final int video_state_video = 2130771972;
    }

    public static final class drawable {
        public static final int bg_button_selector = 2130837504;
        public static final int botton_bg = 2130837505;
        public static final int btn_check = 2130837506;
        public static final int btn_play_default = 2130837507;
        public static final int btn_play_pressed = 2130837508;
        public static final int camera = 2130837509;
        public static final int camera_pressed = 2130837510;
        public static final int camera_selector = 2130837511;
        public static final int clock = 2130837512;
        public static final int close = 2130837513;
        public static final int daily = 2130837514;
        public static final int daily_selected = 2130837515;
        public static final int default_image = 2130837516;
        public static final int facebook = 2130837517;
        public static final int facebook_button = 2130837518;
        public static final int facebook_button_pressed = 2130837519;
        public static final int facebook_icon = 2130837520;
        public static final int faceframe = 2130837521;
        public static final int fb_button = 2130837522;
        public static final int greenbutton_pressed = 2130837523;
        public static final int hand_not = 2130837524;
        public static final int hand_ok = 2130837525;
        public static final int home = 2130837526;
        public static final int home_pressed = 2130837527;
        public static final int ic_alarm = 2130837528;
        public static final int ic_alarm_default = 2130837529;
        public static final int ic_alarm_pressed = 2130837530;
        public static final int ic_daily = 2130837531;
        public static final int ic_enabled = 2130837532;
        public static final int ic_go_home = 2130837533;
        public static final int ic_home = 2130837534;
        public static final int ic_launcher = 2130837535;
        public static final int ic_menu_add = 2130837536;
        public static final int ic_menu_alarms = 2130837537;
        public static final int ic_play = 2130837538;
        public static final int ic_repeat = 2130837539;
        public static final int ic_repeat_default = 2130837540;
        public static final int ic_repeat_pressed = 2130837541;
        public static final int ic_settings = 2130837542;
        public static final int ic_settings_default = 2130837543;
        public static final int ic_settings_pressed = 2130837544;
        public static final int ic_share = 2130837545;
        public static final int ic_share_photo = 2130837546;
        public static final int ic_share_video = 2130837547;
        public static final int ic_text_selector = 2130837548;
        public static final int ic_tone = 2130837549;
        public static final int ic_tone_default = 2130837550;
        public static final int ic_tone_pressed = 2130837551;
        public static final int ic_top_fb = 2130837552;
        public static final int ic_view = 2130837553;
        public static final int ic_view_default = 2130837554;
        public static final int ic_view_pressed = 2130837555;
        public static final int ic_weekly = 2130837556;
        public static final int icon = 2130837557;
        public static final int info = 2130837558;
        public static final int logosmall_off = 2130837559;
        public static final int logosmall_on = 2130837560;
        public static final int off = 2130837561;
        public static final int on = 2130837562;
        public static final int photo = 2130837563;
        public static final int photo_pressed = 2130837564;
        public static final int scroll = 2130837565;
        public static final int settings = 2130837566;
        public static final int settings_pressed = 2130837567;
        public static final int shape_light_grey = 2130837568;
        public static final int shape_selected = 2130837569;
        public static final int shrink_fb = 2130837570;
        public static final int shrink_fb_pressed = 2130837571;
        public static final int shrink_home = 2130837572;
        public static final int shrink_home_pressed = 2130837573;
        public static final int splash = 2130837574;
        public static final int stat_notify_alarm = 2130837575;
        public static final int takephoto = 2130837576;
        public static final int top_fb = 2130837577;
        public static final int top_fb_pressed = 2130837578;
        public static final int tryagain = 2130837579;
        public static final int video = 2130837580;
        public static final int video_pressed = 2130837581;
        public static final int weekly = 2130837582;
        public static final int weekly_selected = 2130837583;
    }

    public static final class layout {
        public static final int alarms = 2130903040;
        public static final int custom_dialog = 2130903041;
        public static final int customicontextbutton = 2130903042;
        public static final int my_camera = 2130903043;
        public static final int settings = 2130903044;
        public static final int show_video = 2130903045;
        public static final int splash = 2130903046;
        public static final int take_photo = 2130903047;
        public static final int uploading_notification = 2130903048;
        public static final int video_notification = 2130903049;
    }

    public static final class string {
        public static final int add_alarm = 2131034117;
        public static final int alarm_alert_alert_silenced = 2131034134;
        public static final int alarm_alert_dismiss_text = 2131034133;
        public static final int alarm_alert_snooze_set = 2131034136;
        public static final int alarm_alert_snooze_text = 2131034135;
        public static final int alarm_button_description = 2131034163;
        public static final int alarm_in_silent_mode_summary = 2131034150;
        public static final int alarm_in_silent_mode_title = 2131034149;
        public static final int alarm_klaxon_service_desc = 2131034172;
        public static final int alarm_label = 2131034217;
        public static final int alarm_list_title = 2131034116;
        public static final int alarm_mode_daily = 2131034215;
        public static final int alarm_mode_weekly = 2131034216;
        public static final int alarm_notify_snooze_label = 2131034158;
        public static final int alarm_notify_snooze_text = 2131034159;
        public static final int alarm_notify_text = 2131034157;
        public static final int alarm_repeat = 2131034130;
        public static final int alarm_vibrate = 2131034129;
        public static final int alarm_volume_summary = 2131034155;
        public static final int alarm_volume_title = 2131034154;
        public static final int alert = 2131034131;
        public static final int analog_gadget = 2131034147;
        public static final int app_label = 2131034115;
        public static final int app_name = 2131034112;
        public static final int battery_charging_level = 2131034169;
        public static final int clock_instructions = 2131034146;
        public static final int day = 2131034137;
        public static final int day_concat = 2131034145;
        public static final int days = 2131034138;
        public static final int default_label = 2131034127;
        public static final int delete_alarm = 2131034120;
        public static final int delete_alarm_confirm = 2131034123;
        public static final int desk_clock_button_description = 2131034168;
        public static final int disable_alarm = 2131034122;
        public static final int done = 2131034152;
        public static final int enable_alarm = 2131034121;
        public static final int every_day = 2131034143;
        public static final int fb_album_description = 2131034228;
        public static final int fb_already_uploading = 2131034200;
        public static final int fb_dialog_uploading_error_message = 2131034233;
        public static final int fb_dialog_uploading_error_title = 2131034232;
        public static final int fb_dialog_uploading_success_message = 2131034231;
        public static final int fb_dialog_uploading_success_title = 2131034230;
        public static final int fb_dialog_uploading_text = 2131034229;
        public static final int fb_error = 2131034201;
        public static final int fb_login_sub_title = 2131034203;
        public static final int fb_login_title = 2131034202;
        public static final int fb_logout_sub_title = 2131034205;
        public static final int fb_logout_title = 2131034204;
        public static final int fb_video_description = 2131034214;
        public static final int fb_video_title = 2131034213;
        public static final int fb_wall_post_description = 2131034212;
        public static final int fb_wall_post_link = 2131034210;
        public static final int fb_wall_post_name = 2131034211;
        public static final int full_wday_month_day_no_year = 2131034114;
        public static final int gallery_button_description = 2131034164;
        public static final int hide_clock = 2131034125;
        public static final int home_button_description = 2131034167;
        public static final int hour = 2131034139;
        public static final int hours = 2131034140;
        public static final int images = 2131034206;
        public static final int it_is_ok = 2131034219;
        public static final int label = 2131034126;
        public static final int menu_desk_clock = 2131034118;
        public static final int menu_edit_alarm = 2131034119;
        public static final int menu_item_dock_settings = 2131034171;
        public static final int minute = 2131034141;
        public static final int minutes = 2131034142;
        public static final int music_button_description = 2131034165;
        public static final int never = 2131034144;
        public static final int nightmode_button_description = 2131034166;
        public static final int no_face_detected_message = 2131034218;
        public static final int not_now = 2131034222;
        public static final int notification_error = 2131034175;
        public static final int notification_generating = 2131034174;
        public static final int notification_sucess = 2131034176;
        public static final int notification_ticker = 2131034173;
        public static final int notification_uploading = 2131034113;
        public static final int notification_uploading_error = 2131034179;
        public static final int notification_uploading_error_photo = 2131034182;
        public static final int notification_uploading_success = 2131034178;
        public static final int notification_uploading_success_photo = 2131034181;
        public static final int notification_uploading_ticker = 2131034177;
        public static final int notification_uploading_ticker_photo = 2131034180;
        public static final int ok = 2131034223;
        public static final int perfect = 2131034226;
        public static final int processing = 2131034227;
        public static final int retake = 2131034220;
        public static final int revert = 2131034153;
        public static final int set_alarm = 2131034128;
        public static final int setting_generate_video = 2131034193;
        public static final int setting_message_generating = 2131034196;
        public static final int setting_message_no_photos = 2131034197;
        public static final int setting_message_out_of_date = 2131034198;
        public static final int setting_message_start_generation = 2131034199;
        public static final int setting_no_photos = 2131034194;
        public static final int setting_out_of_date = 2131034195;
        public static final int settings = 2131034148;
        public static final int settings_button_alarm = 2131034183;
        public static final int settings_button_generate = 2131034187;
        public static final int settings_button_generating = 2131034188;
        public static final int settings_button_no_photos = 2131034189;
        public static final int settings_button_repeat = 2131034185;
        public static final int settings_button_snap_now = 2131034190;
        public static final int settings_button_tone = 2131034184;
        public static final int settings_button_view = 2131034186;
        public static final int settings_cancel = 2131034192;
        public static final int settings_ok = 2131034191;
        public static final int short_seconds = 2131034207;
        public static final int show_clock = 2131034124;
        public static final int silent_alarm_summary = 2131034156;
        public static final int snooze_duration_title = 2131034151;
        public static final int take_again = 2131034224;
        public static final int time = 2131034132;
        public static final int time_to_take_photo = 2131034221;
        public static final int try_again = 2131034225;
        public static final int update = 2131034209;
        public static final int view = 2131034208;
        public static final int volume_button_dialog_title = 2131034161;
        public static final int volume_button_setting_summary = 2131034162;
        public static final int volume_button_setting_title = 2131034160;
        public static final int weather_fetch_failure = 2131034170;
    }

    public static final class style {
        public static final int Dialog = 2131230725;
        public static final int alarm_alert = 2131230721;
        public static final int alarm_list_left_column = 2131230722;
        public static final int clock = 2131230720;
        public static final int settings_buttons = 2131230723;
        public static final int settings_texts = 2131230724;
    }

    public static final class array {
        public static final int alarm_set = 2131165184;
        public static final int days_of_week = 2131165189;
        public static final int snooze_duration_entries = 2131165185;
        public static final int snooze_duration_values = 2131165186;
        public static final int volume_button_setting_entries = 2131165187;
        public static final int volume_button_setting_values = 2131165188;
    }

    public static final class color {
        public static final int ampm_off = 2131099648;
        public static final int ampm_on = 2131099649;
        public static final int grey = 2131099652;
        public static final int red = 2131099651;
        public static final int selected = 2131099654;
        public static final int transparent_grey = 2131099653;
        public static final int white = 2131099650;
    }

    public static final class id {
        public static final int checkBox = 2131296266;
        public static final int doneButton = 2131296267;
        public static final int header = 2131296262;
        public static final int icon = 2131296259;
        public static final int image = 2131296268;
        public static final int logo = 2131296264;
        public static final int message = 2131296257;
        public static final int okButton = 2131296258;
        public static final int primary = 2131296260;
        public static final int progress = 2131296269;
        public static final int secondary = 2131296261;
        public static final int text = 2131296270;
        public static final int time = 2131296265;
        public static final int title = 2131296256;
        public static final int web = 2131296263;
    }

    public static final class styleable {
        public static final int[] widget_CustomIconTextButton = {2130771968, 2130771969, 2130771970, 2130771971,
                2130771972, 2130771973, 2130771974};
        public static final int widget_CustomIconTextButton_enabled = 3;
        public static final int widget_CustomIconTextButton_icon = 0;
        public static final int widget_CustomIconTextButton_primaryText = 1;
        public static final int widget_CustomIconTextButton_secondaryText = 2;
        public static final int widget_CustomIconTextButton_video_state_photos = 6;
        public static final int widget_CustomIconTextButton_video_state_sync = 5;
        public static final int widget_CustomIconTextButton_video_state_video = 4;
    }

    public static final class raw {
        public static final int fallbackring = 2130968576;
        public static final int in_call_alarm = 2130968577;
    }
}
