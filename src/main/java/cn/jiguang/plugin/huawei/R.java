package cn.jiguang.plugin.huawei;

public final class R {

    public static final class color {
        public static final int upsdk_black = 2131099980;
        public static final int upsdk_blue_text_007dff = 2131099981;
        public static final int upsdk_category_button_select_pressed = 2131099982;
        public static final int upsdk_category_button_select_stroke = 2131099983;
        public static final int upsdk_white = 2131099984;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131165542;
        public static final int upsdk_dialog_subtitle_size = 2131165543;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int hms_game_buoy_hide_shape = 2131230892;
        public static final int hms_game_buoy_hide_shape_red = 2131230893;
        public static final int hms_game_buoy_icon_normal = 2131230894;
        public static final int hms_game_buoy_red_dot = 2131230895;
        public static final int hms_game_hide_float_eye_off_gray = 2131230896;
        public static final int hms_game_hide_float_top = 2131230897;
        public static final int hms_game_hide_guide = 2131230898;
        public static final int hms_game_icon = 2131230899;
        public static final int upsdk_btn_emphasis_normal_layer = 2131231074;
        public static final int upsdk_cancel_normal = 2131231075;
        public static final int upsdk_cancel_pressed = 2131231076;
        public static final int upsdk_third_download_bg = 2131231077;
        public static final int upsdk_update_all_button = 2131231078;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131296281;
        public static final int appsize_textview = 2131296316;
        public static final int big_pic = 2131296336;
        public static final int cancel_imageview = 2131296390;
        public static final int content_layout = 2131296416;
        public static final int content_textview = 2131296417;
        public static final int divider = 2131296456;
        public static final int download_info_progress = 2131296457;
        public static final int half_hide_small_icon = 2131296511;
        public static final int hms_game_id_buoy_hide_guide_checklayout = 2131296523;
        public static final int hms_game_id_buoy_hide_guide_gif = 2131296524;
        public static final int hms_game_id_buoy_hide_guide_remind = 2131296525;
        public static final int hms_game_id_buoy_hide_guide_text = 2131296526;
        public static final int hms_game_id_buoy_hide_notice_bg = 2131296527;
        public static final int hms_game_id_buoy_hide_notice_view = 2131296528;
        public static final int hms_message_text = 2131296529;
        public static final int hms_progress_bar = 2131296530;
        public static final int hms_progress_text = 2131296531;
        public static final int icon = 2131296536;
        public static final int line1 = 2131296729;
        public static final int line3 = 2131296733;
        public static final int linear_buttons = 2131296743;
        public static final int linear_icons = 2131296744;
        public static final int login_notice_view = 2131296795;
        public static final int name = 2131296823;
        public static final int name_layout = 2131296824;
        public static final int name_textview = 2131296825;
        public static final int right_btn = 2131296921;
        public static final int size = 2131296991;
        public static final int size_layout = 2131296992;
        public static final int small_btn = 2131296995;
        public static final int small_icon = 2131296996;
        public static final int small_window_layout = 2131296997;
        public static final int smallicon = 2131296998;
        public static final int status_bar_latest_event_content = 2131297015;
        public static final int text = 2131297023;
        public static final int third_app_dl_progress_text = 2131297076;
        public static final int third_app_dl_progressbar = 2131297077;
        public static final int third_app_warn_text = 2131297078;
        public static final int title = 2131297082;
        public static final int top_notice_bg = 2131297093;
        public static final int top_notice_text = 2131297094;
        public static final int version = 2131297219;
        public static final int version_layout = 2131297221;
        public static final int version_textview = 2131297223;

        private id() {
        }
    }

    public static final class layout {
        public static final int hms_download_progress = 2131427479;
        public static final int hms_game_buoy_hide_guide_dialog = 2131427480;
        public static final int hms_game_buoy_hide_notice = 2131427481;
        public static final int hms_game_buoy_window_small = 2131427482;
        public static final int hms_game_top_async_login = 2131427483;
        public static final int hwpush_buttons_layout = 2131427484;
        public static final int hwpush_icons_layout = 2131427485;
        public static final int hwpush_layout2 = 2131427486;
        public static final int hwpush_layout4 = 2131427487;
        public static final int hwpush_layout7 = 2131427488;
        public static final int hwpush_layout8 = 2131427489;
        public static final int upsdk_app_dl_progress_dialog = 2131427606;
        public static final int upsdk_ota_update_view = 2131427607;

        private layout() {
        }
    }

    private R() {
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131689517;
        public static final int getting_message_fail_prompt_toast = 2131689525;
        public static final int hms_abort = 2131689532;
        public static final int hms_abort_message = 2131689533;
        public static final int hms_bindfaildlg_message = 2131689534;
        public static final int hms_bindfaildlg_title = 2131689535;
        public static final int hms_cancel = 2131689536;
        public static final int hms_check_failure = 2131689537;
        public static final int hms_check_no_update = 2131689538;
        public static final int hms_checking = 2131689539;
        public static final int hms_confirm = 2131689540;
        public static final int hms_download_failure = 2131689541;
        public static final int hms_download_no_space = 2131689542;
        public static final int hms_download_retry = 2131689543;
        public static final int hms_downloading = 2131689544;
        public static final int hms_downloading_loading = 2131689545;
        public static final int hms_downloading_new = 2131689546;
        public static final int hms_game_auto_hide_notice = 2131689547;
        public static final int hms_game_floatwindow_click_fail_toast = 2131689548;
        public static final int hms_game_hide_guide_btn_cancel = 2131689549;
        public static final int hms_game_hide_guide_btn_confirm = 2131689550;
        public static final int hms_game_hide_guide_content_nosensor = 2131689551;
        public static final int hms_game_hide_guide_content_sensor = 2131689552;
        public static final int hms_game_hide_guide_noremind = 2131689553;
        public static final int hms_game_hide_guide_title = 2131689554;
        public static final int hms_game_login_notice = 2131689555;
        public static final int hms_gamebox_name = 2131689556;
        public static final int hms_install = 2131689557;
        public static final int hms_install_message = 2131689558;
        public static final int hms_push_channel = 2131689559;
        public static final int hms_retry = 2131689560;
        public static final int hms_update = 2131689561;
        public static final int hms_update_message = 2131689562;
        public static final int hms_update_message_new = 2131689563;
        public static final int hms_update_title = 2131689564;
        public static final int no_available_network_prompt_toast = 2131689654;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131689761;
        public static final int third_app_dl_install_failed = 2131689762;
        public static final int third_app_dl_sure_cancel_download = 2131689763;
        public static final int upsdk_app_dl_installing = 2131689778;
        public static final int upsdk_app_download_info_new = 2131689779;
        public static final int upsdk_app_size = 2131689780;
        public static final int upsdk_app_version = 2131689781;
        public static final int upsdk_cancel = 2131689782;
        public static final int upsdk_checking_update_prompt = 2131689783;
        public static final int upsdk_choice_update = 2131689784;
        public static final int upsdk_detail = 2131689785;
        public static final int upsdk_install = 2131689786;
        public static final int upsdk_ota_app_name = 2131689787;
        public static final int upsdk_ota_cancel = 2131689788;
        public static final int upsdk_ota_force_cancel_new = 2131689789;
        public static final int upsdk_ota_notify_updatebtn = 2131689790;
        public static final int upsdk_ota_title = 2131689791;
        public static final int upsdk_update_check_no_new_version = 2131689792;
        public static final int upsdk_updating = 2131689793;

        private string() {
        }
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131755433;

        private style() {
        }
    }
}
