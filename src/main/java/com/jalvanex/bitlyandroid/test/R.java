package com.jalvanex.bitlyandroid.test;

public final class R {

    public static final class attr {
        public static final int enabled = 0x7f010003;
        public static final int icon = 0x7f010000;
        public static final int primaryText = 0x7f010001;
        public static final int secondaryText = 0x7f010002;
        public static final int video_state_photos = 0x7f010006;
        public static final int video_state_sync = 0x7f010005;
        public static final int video_state_video = 0x7f010004;
    }

    public static final class color {
        public static final int ampm_off = 0x7f060000;
        public static final int ampm_on = 0x7f060001;
        public static final int grey = 0x7f060004;
        public static final int red = 0x7f060003;
        public static final int selected = 0x7f060006;
        public static final int transparent_grey = 0x7f060005;
        public static final int white = 0x7f060002;
    }

    public static final class drawable {
        public static final int bg_button_selector = 0x7f020000;
        public static final int botton_bg = 0x7f020001;
        public static final int btn_check = 0x7f020002;
        public static final int btn_play_default = 0x7f020003;
        public static final int btn_play_pressed = 0x7f020004;
        public static final int camera = 0x7f020005;
        public static final int camera_pressed = 0x7f020006;
        public static final int camera_selector = 0x7f020007;
        public static final int clock = 0x7f020008;
        public static final int close = 0x7f020009;
        public static final int daily = 0x7f02000a;
        public static final int daily_selected = 0x7f02000b;
        public static final int default_image = 0x7f02000c;
        public static final int facebook = 0x7f02000d;
        public static final int facebook_button = 0x7f02000e;
        public static final int facebook_button_pressed = 0x7f02000f;
        public static final int facebook_icon = 0x7f020010;
        public static final int faceframe = 0x7f020011;
        public static final int fb_button = 0x7f020012;
        public static final int greenbutton_pressed = 0x7f020013;
        public static final int hand_not = 0x7f020014;
        public static final int hand_ok = 0x7f020015;
        public static final int home = 0x7f020016;
        public static final int home_pressed = 0x7f020017;
        public static final int ic_alarm = 0x7f020018;
        public static final int ic_alarm_default = 0x7f020019;
        public static final int ic_alarm_pressed = 0x7f02001a;
        public static final int ic_daily = 0x7f02001b;
        public static final int ic_enabled = 0x7f02001c;
        public static final int ic_go_home = 0x7f02001d;
        public static final int ic_home = 0x7f02001e;
        public static final int ic_launcher = 0x7f02001f;
        public static final int ic_menu_add = 0x7f020020;
        public static final int ic_menu_alarms = 0x7f020021;
        public static final int ic_play = 0x7f020022;
        public static final int ic_repeat = 0x7f020023;
        public static final int ic_repeat_default = 0x7f020024;
        public static final int ic_repeat_pressed = 0x7f020025;
        public static final int ic_settings = 0x7f020026;
        public static final int ic_settings_default = 0x7f020027;
        public static final int ic_settings_pressed = 0x7f020028;
        public static final int ic_share = 0x7f020029;
        public static final int ic_share_photo = 0x7f02002a;
        public static final int ic_share_video = 0x7f02002b;
        public static final int ic_text_selector = 0x7f02002c;
        public static final int ic_tone = 0x7f02002d;
        public static final int ic_tone_default = 0x7f02002e;
        public static final int ic_tone_pressed = 0x7f02002f;
        public static final int ic_top_fb = 0x7f020030;
        public static final int ic_view = 0x7f020031;
        public static final int ic_view_default = 0x7f020032;
        public static final int ic_view_pressed = 0x7f020033;
        public static final int ic_weekly = 0x7f020034;
        public static final int icon = 0x7f020035;
        public static final int info = 0x7f020036;
        public static final int logosmall_off = 0x7f020037;
        public static final int logosmall_on = 0x7f020038;
        public static final int off = 0x7f020039;
        public static final int on = 0x7f02003a;
        public static final int photo = 0x7f02003b;
        public static final int photo_pressed = 0x7f02003c;
        public static final int scroll = 0x7f02003d;
        public static final int settings = 0x7f02003e;
        public static final int settings_pressed = 0x7f02003f;
        public static final int shape_light_grey = 0x7f020040;
        public static final int shape_selected = 0x7f020041;
        public static final int shrink_fb = 0x7f020042;
        public static final int shrink_fb_pressed = 0x7f020043;
        public static final int shrink_home = 0x7f020044;
        public static final int shrink_home_pressed = 0x7f020045;
        public static final int splash = 0x7f020046;
        public static final int stat_notify_alarm = 0x7f020047;
        public static final int takephoto = 0x7f020048;
        public static final int top_fb = 0x7f020049;
        public static final int top_fb_pressed = 0x7f02004a;
        public static final int tryagain = 0x7f02004b;
        public static final int video = 0x7f02004c;
        public static final int video_pressed = 0x7f02004d;
        public static final int weekly = 0x7f02004e;
        public static final int weekly_selected = 0x7f02004f;
    }

    public static final class id {
        public static final int checkBox = 0x7f09000a;
        public static final int doneButton = 0x7f09000b;
        public static final int header = 0x7f090006;
        public static final int icon = 0x7f090003;
        public static final int image = 0x7f09000c;
        public static final int logo = 0x7f090008;
        public static final int message = 0x7f090001;
        public static final int okButton = 0x7f090002;
        public static final int primary = 0x7f090004;
        public static final int progress = 0x7f09000d;
        public static final int secondary = 0x7f090005;
        public static final int text = 0x7f09000e;
        public static final int time = 0x7f090009;
        public static final int title = 0x7f090000;
        public static final int web = 0x7f090007;
    }

    public static final class layout {
        public static final int alarms = 0x7f030000;
        public static final int custom_dialog = 0x7f030001;
        public static final int customicontextbutton = 0x7f030002;
        public static final int my_camera = 0x7f030003;
        public static final int settings = 0x7f030004;
        public static final int show_video = 0x7f030005;
        public static final int splash = 0x7f030006;
        public static final int take_photo = 0x7f030007;
        public static final int uploading_notification = 0x7f030008;
        public static final int video_notification = 0x7f030009;
    }

    public static final class raw {
        public static final int fallbackring = 0x7f040000;
        public static final int in_call_alarm = 0x7f040001;
    }

    public static final class string {
        public static final int add_alarm = 0x7f050005;
        public static final int alarm_alert_alert_silenced = 0x7f050016;
        public static final int alarm_alert_dismiss_text = 0x7f050015;
        public static final int alarm_alert_snooze_set = 0x7f050018;
        public static final int alarm_alert_snooze_text = 0x7f050017;
        public static final int alarm_button_description = 0x7f050033;
        public static final int alarm_in_silent_mode_summary = 0x7f050026;
        public static final int alarm_in_silent_mode_title = 0x7f050025;
        public static final int alarm_klaxon_service_desc = 0x7f05003c;
        public static final int alarm_label = 0x7f050069;
        public static final int alarm_list_title = 0x7f050004;
        public static final int alarm_mode_daily = 0x7f050067;
        public static final int alarm_mode_weekly = 0x7f050068;
        public static final int alarm_notify_snooze_label = 0x7f05002e;
        public static final int alarm_notify_snooze_text = 0x7f05002f;
        public static final int alarm_notify_text = 0x7f05002d;
        public static final int alarm_repeat = 0x7f050012;
        public static final int alarm_vibrate = 0x7f050011;
        public static final int alarm_volume_summary = 0x7f05002b;
        public static final int alarm_volume_title = 0x7f05002a;
        public static final int alert = 0x7f050013;
        public static final int analog_gadget = 0x7f050023;
        public static final int app_label = 0x7f050003;
        public static final int app_name = 0x7f050000;
        public static final int battery_charging_level = 0x7f050039;
        public static final int clock_instructions = 0x7f050022;
        public static final int day = 0x7f050019;
        public static final int day_concat = 0x7f050021;
        public static final int days = 0x7f05001a;
        public static final int default_label = 0x7f05000f;
        public static final int delete_alarm = 0x7f050008;
        public static final int delete_alarm_confirm = 0x7f05000b;
        public static final int desk_clock_button_description = 0x7f050038;
        public static final int disable_alarm = 0x7f05000a;
        public static final int done = 0x7f050028;
        public static final int enable_alarm = 0x7f050009;
        public static final int every_day = 0x7f05001f;
        public static final int fb_album_description = 0x7f050074;
        public static final int fb_already_uploading = 0x7f050058;
        public static final int fb_dialog_uploading_error_message = 0x7f050079;
        public static final int fb_dialog_uploading_error_title = 0x7f050078;
        public static final int fb_dialog_uploading_success_message = 0x7f050077;
        public static final int fb_dialog_uploading_success_title = 0x7f050076;
        public static final int fb_dialog_uploading_text = 0x7f050075;
        public static final int fb_error = 0x7f050059;
        public static final int fb_login_sub_title = 0x7f05005b;
        public static final int fb_login_title = 0x7f05005a;
        public static final int fb_logout_sub_title = 0x7f05005d;
        public static final int fb_logout_title = 0x7f05005c;
        public static final int fb_video_description = 0x7f050066;
        public static final int fb_video_title = 0x7f050065;
        public static final int fb_wall_post_description = 0x7f050064;
        public static final int fb_wall_post_link = 0x7f050062;
        public static final int fb_wall_post_name = 0x7f050063;
        public static final int full_wday_month_day_no_year = 0x7f050002;
        public static final int gallery_button_description = 0x7f050034;
        public static final int hide_clock = 0x7f05000d;
        public static final int home_button_description = 0x7f050037;
        public static final int hour = 0x7f05001b;
        public static final int hours = 0x7f05001c;
        public static final int images = 0x7f05005e;
        public static final int it_is_ok = 0x7f05006b;
        public static final int label = 0x7f05000e;
        public static final int menu_desk_clock = 0x7f050006;
        public static final int menu_edit_alarm = 0x7f050007;
        public static final int menu_item_dock_settings = 0x7f05003b;
        public static final int minute = 0x7f05001d;
        public static final int minutes = 0x7f05001e;
        public static final int music_button_description = 0x7f050035;
        public static final int never = 0x7f050020;
        public static final int nightmode_button_description = 0x7f050036;
        public static final int no_face_detected_message = 0x7f05006a;
        public static final int not_now = 0x7f05006e;
        public static final int notification_error = 0x7f05003f;
        public static final int notification_generating = 0x7f05003e;
        public static final int notification_sucess = 0x7f050040;
        public static final int notification_ticker = 0x7f05003d;
        public static final int notification_uploading = 0x7f050001;
        public static final int notification_uploading_error = 0x7f050043;
        public static final int notification_uploading_error_photo = 0x7f050046;
        public static final int notification_uploading_success = 0x7f050042;
        public static final int notification_uploading_success_photo = 0x7f050045;
        public static final int notification_uploading_ticker = 0x7f050041;
        public static final int notification_uploading_ticker_photo = 0x7f050044;
        public static final int ok = 0x7f05006f;
        public static final int perfect = 0x7f050072;
        public static final int processing = 0x7f050073;
        public static final int retake = 0x7f05006c;
        public static final int revert = 0x7f050029;
        public static final int set_alarm = 0x7f050010;
        public static final int setting_generate_video = 0x7f050051;
        public static final int setting_message_generating = 0x7f050054;
        public static final int setting_message_no_photos = 0x7f050055;
        public static final int setting_message_out_of_date = 0x7f050056;
        public static final int setting_message_start_generation = 0x7f050057;
        public static final int setting_no_photos = 0x7f050052;
        public static final int setting_out_of_date = 0x7f050053;
        public static final int settings = 0x7f050024;
        public static final int settings_button_alarm = 0x7f050047;
        public static final int settings_button_generate = 0x7f05004b;
        public static final int settings_button_generating = 0x7f05004c;
        public static final int settings_button_no_photos = 0x7f05004d;
        public static final int settings_button_repeat = 0x7f050049;
        public static final int settings_button_snap_now = 0x7f05004e;
        public static final int settings_button_tone = 0x7f050048;
        public static final int settings_button_view = 0x7f05004a;
        public static final int settings_cancel = 0x7f050050;
        public static final int settings_ok = 0x7f05004f;
        public static final int short_seconds = 0x7f05005f;
        public static final int show_clock = 0x7f05000c;
        public static final int silent_alarm_summary = 0x7f05002c;
        public static final int snooze_duration_title = 0x7f050027;
        public static final int take_again = 0x7f050070;
        public static final int time = 0x7f050014;
        public static final int time_to_take_photo = 0x7f05006d;
        public static final int try_again = 0x7f050071;
        public static final int update = 0x7f050061;
        public static final int view = 0x7f050060;
        public static final int volume_button_dialog_title = 0x7f050031;
        public static final int volume_button_setting_summary = 0x7f050032;
        public static final int volume_button_setting_title = 0x7f050030;
        public static final int weather_fetch_failure = 0x7f05003a;
    }

    public static final class style {
        public static final int Dialog = 0x7f080005;
        public static final int alarm_alert = 0x7f080001;
        public static final int alarm_list_left_column = 0x7f080002;
        public static final int clock = 0x7f080000;
        public static final int settings_buttons = 0x7f080003;
        public static final int settings_texts = 0x7f080004;
    }

    public static final class array {
        public static final int alarm_set = 0x7f070000;
        public static final int snooze_duration_entries = 0x7f070001;
        public static final int snooze_duration_values = 0x7f070002;
        public static final int volume_button_setting_entries = 0x7f070003;
        public static final int volume_button_setting_values = 0x7f070004;
        public static final int days_of_week = 0x7f070005;
    }

    public static final class styleable {
        public static final int[] widget_CustomIconTextButton = {R.attr.icon, R.attr.primaryText, R.attr.secondaryText, R.attr.enabled, R.attr.video_state_video, R.attr.video_state_sync, R.attr.video_state_photos};
        public static final int widget_CustomIconTextButton_icon = 0x00000000;
        public static final int widget_CustomIconTextButton_primaryText = 0x00000001;
        public static final int widget_CustomIconTextButton_secondaryText = 0x00000002;
        public static final int widget_CustomIconTextButton_enabled = 0x00000003;
        public static final int widget_CustomIconTextButton_video_state_video = 0x00000004;
        public static final int widget_CustomIconTextButton_video_state_sync = 0x00000005;
        public static final int widget_CustomIconTextButton_video_state_photos = 0x00000006;
    }
}
