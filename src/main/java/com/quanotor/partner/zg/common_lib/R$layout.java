/*
 * Maps each layout name to a fixed int identifier, in the shape of Android's generated R.layout
 * class, so that code can refer to a layout by a named constant rather than a bare number. The
 * class holds only static final int fields and cannot be instantiated, so it has no state or call
 * order. Each value is a compile-time constant that javac copies into every class that reads it.
 * Changing a value here therefore leaves callers that were compiled earlier holding the old number
 * until they are recompiled.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * The class is final with a private constructor, so it cannot be subclassed or instantiated and
 * serves only as a namespace for its constants.
 */
public final class R$layout {
    /**
     * Constants are listed in name order, and their values rise strictly in that same order, so no
     * two names share an ID.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    /**
     * The values are not contiguous: abc_tooltip is 2131427354 and activity_base is 2131427356.
     * Code must therefore look up each ID by its own name and never derive one from another by
     * adding an offset.
     */
    public static final int activity_base = 2131427356;
    /**
     * Here the sequence jumps from 2131427356 to 2131427408. This is another gap, so a range check
     * between two of these constants would also match numbers that are not declared in this class.
     */
    public static final int brvah_quick_view_load_more = 2131427408;
    public static final int cube_ptr_classic_default_header = 2131427414;
    public static final int cube_ptr_simple_loading = 2131427415;
    public static final int design_bottom_navigation_item = 2131427416;
    public static final int design_bottom_sheet_dialog = 2131427417;
    public static final int design_layout_snackbar = 2131427418;
    public static final int design_layout_snackbar_include = 2131427419;
    public static final int design_layout_tab_icon = 2131427420;
    public static final int design_layout_tab_text = 2131427421;
    public static final int design_menu_item_action_area = 2131427422;
    public static final int design_navigation_item = 2131427423;
    public static final int design_navigation_item_header = 2131427424;
    public static final int design_navigation_item_separator = 2131427425;
    public static final int design_navigation_item_subheader = 2131427426;
    public static final int design_navigation_menu = 2131427427;
    public static final int design_navigation_menu_item = 2131427428;
    public static final int design_text_input_password_icon = 2131427429;
    public static final int dialog_advert = 2131427430;
    public static final int dialog_input_invite_code = 2131427431;
    public static final int dialog_layout = 2131427432;
    public static final int dialog_login_verification = 2131427433;
    public static final int dialog_relat_phone = 2131427434;
    public static final int dialog_submisson_demand = 2131427435;
    public static final int dialog_submisson_demand_confirm = 2131427436;
    public static final int dialog_submit_demand_phone = 2131427437;
    public static final int dialog_submit_demand_success = 2131427438;
    public static final int dialog_user_agreement = 2131427439;
    public static final int dialog_version_updata = 2131427440;
    /**
     * The sequence jumps again, from 2131427440 for dialog_version_updata to 2131427481 for
     * item_list_footer.
     */
    public static final int item_list_footer = 2131427481;
    public static final int item_navication_tab = 2131427482;
    public static final int item_recyclerview_layout = 2131427497;
    public static final int jpush_popwin_layout = 2131427508;
    public static final int jpush_webview_layout = 2131427509;
    public static final int jz_dialog_brightness = 2131427510;
    public static final int jz_dialog_progress = 2131427511;
    public static final int jz_dialog_volume = 2131427512;
    public static final int jz_layout_clarity = 2131427513;
    public static final int jz_layout_clarity_item = 2131427514;
    public static final int jz_layout_std = 2131427515;
    /**
     * The sequence skips one value between jz_layout_std (2131427515) and
     * nim_action_bar_custom_view (2131427517).
     */
    public static final int nim_action_bar_custom_view = 2131427517;
    public static final int nim_action_bar_right_clickable_tv = 2131427518;
    public static final int nim_action_bar_right_picker_preview = 2131427519;
    public static final int nim_actions_item_layout = 2131427520;
    public static final int nim_advanced_team_announce = 2131427521;
    public static final int nim_advanced_team_announce_list_item = 2131427522;
    public static final int nim_advanced_team_create_announce = 2131427523;
    public static final int nim_advanced_team_info_activity = 2131427524;
    public static final int nim_advanced_team_info_divider_item = 2131427525;
    public static final int nim_advanced_team_member_info_layout = 2131427526;
    public static final int nim_advanced_team_nickname_activity = 2131427527;
    public static final int nim_ait_contact_label_item = 2131427528;
    public static final int nim_ait_contact_robot_item = 2131427529;
    public static final int nim_ait_contact_team_member_item = 2131427530;
    public static final int nim_capture_video_activity = 2131427531;
    public static final int nim_chat_room_message_fragment = 2131427532;
    public static final int nim_contact_loading_frame = 2131427533;
    public static final int nim_contact_select_area_item = 2131427534;
    public static final int nim_contact_text_item = 2131427535;
    public static final int nim_contacts = 2131427536;
    public static final int nim_contacts_abc_item = 2131427537;
    public static final int nim_contacts_count_item = 2131427538;
    public static final int nim_contacts_item = 2131427539;
    public static final int nim_contacts_select = 2131427540;
    public static final int nim_contacts_select_item = 2131427541;
    public static final int nim_crop_image_activity = 2131427542;
    public static final int nim_custom_dialog_list_item = 2131427543;
    public static final int nim_easy_alert_dialog_bottom_button = 2131427544;
    public static final int nim_easy_alert_dialog_default_layout = 2131427545;
    public static final int nim_easy_alert_dialog_title = 2131427546;
    public static final int nim_easy_alert_dialog_with_edit_text = 2131427547;
    public static final int nim_easy_alert_dialog_with_listview = 2131427548;
    public static final int nim_easy_progress_dialog = 2131427549;
    public static final int nim_emoji_item = 2131427550;
    public static final int nim_emoji_layout = 2131427551;
    public static final int nim_image_layout_multi_touch = 2131427552;
    public static final int nim_list_activity_layout = 2131427553;
    public static final int nim_listview_refresh = 2131427554;
    public static final int nim_media_item_date = 2131427555;
    public static final int nim_media_item_normal = 2131427556;
    public static final int nim_menu_dialog = 2131427557;
    public static final int nim_menu_dialog_item = 2131427558;
    public static final int nim_message_activity = 2131427559;
    public static final int nim_message_activity_actions_layout = 2131427560;
    public static final int nim_message_activity_bottom_layout = 2131427561;
    public static final int nim_message_activity_text_layout = 2131427562;
    public static final int nim_message_fragment = 2131427563;
    public static final int nim_message_item = 2131427564;
    public static final int nim_message_item_audio = 2131427565;
    public static final int nim_message_item_location = 2131427566;
    public static final int nim_message_item_notification = 2131427567;
    public static final int nim_message_item_picture = 2131427568;
    public static final int nim_message_item_robot = 2131427569;
    public static final int nim_message_item_text = 2131427570;
    public static final int nim_message_item_thumb_progress_bar_text = 2131427571;
    public static final int nim_message_item_unknown = 2131427572;
    public static final int nim_message_item_video = 2131427573;
    public static final int nim_message_robot_image = 2131427574;
    public static final int nim_message_robot_link = 2131427575;
    public static final int nim_message_robot_text = 2131427576;
    public static final int nim_msg_list_fetch_load_more = 2131427577;
    public static final int nim_new_message_tip_layout = 2131427578;
    public static final int nim_pick_image_activity = 2131427579;
    public static final int nim_picker_album_activity = 2131427580;
    public static final int nim_picker_image_folder_activity = 2131427581;
    public static final int nim_picker_image_preview_activity = 2131427582;
    public static final int nim_picker_images_fragment = 2131427583;
    public static final int nim_picker_photo_grid_item = 2131427584;
    public static final int nim_picker_photofolder_item = 2131427585;
    public static final int nim_popup_menu_black_layout = 2131427586;
    public static final int nim_popup_menu_layout = 2131427587;
    public static final int nim_popup_menu_list_black_item = 2131427588;
    public static final int nim_popup_menu_list_item = 2131427589;
    public static final int nim_preview_image_from_camera_activity = 2131427590;
    public static final int nim_preview_image_from_local_activity = 2131427591;
    public static final int nim_preview_image_layout_multi_touch = 2131427592;
    public static final int nim_preview_image_layout_zoom_control = 2131427593;
    public static final int nim_pull_to_refresh_header_custom = 2131427594;
    public static final int nim_read_recipt_layout = 2131427595;
    public static final int nim_recent_contact_list_item = 2131427596;
    public static final int nim_recent_contacts = 2131427597;
    public static final int nim_simple_load_more = 2131427598;
    public static final int nim_sticker_picker_view = 2131427599;
    public static final int nim_team_info_activity = 2131427600;
    public static final int nim_team_info_divider_item = 2131427601;
    public static final int nim_team_member_grid_layout = 2131427602;
    public static final int nim_team_member_item = 2131427603;
    public static final int nim_team_member_list_layout = 2131427604;
    public static final int nim_team_message_activity = 2131427605;
    public static final int nim_team_name_activity = 2131427606;
    public static final int nim_user_profile_toggle_item = 2131427607;
    public static final int nim_voice_trans_layout = 2131427608;
    public static final int nim_watch_media_download_progress_layout = 2131427609;
    public static final int nim_watch_pic_video_menu_activity = 2131427610;
    public static final int nim_watch_picture_activity = 2131427611;
    public static final int nim_watch_video_activity = 2131427612;
    /**
     * From nim_watch_video_activity through notification_template_part_time, the values run
     * without a break from 2131427612 to 2131427627.
     */
    public static final int notification_action = 2131427613;
    public static final int notification_action_tombstone = 2131427614;
    public static final int notification_media_action = 2131427615;
    public static final int notification_media_cancel_action = 2131427616;
    public static final int notification_template_big_media = 2131427617;
    public static final int notification_template_big_media_custom = 2131427618;
    public static final int notification_template_big_media_narrow = 2131427619;
    public static final int notification_template_big_media_narrow_custom = 2131427620;
    public static final int notification_template_custom_big = 2131427621;
    public static final int notification_template_icon_group = 2131427622;
    public static final int notification_template_lines_media = 2131427623;
    public static final int notification_template_media = 2131427624;
    public static final int notification_template_media_custom = 2131427625;
    public static final int notification_template_part_chronometer = 2131427626;
    public static final int notification_template_part_time = 2131427627;
    /**
     * The sequence jumps from 2131427627 to 2131427642 before pop_share_view and then skips again
     * to 2131427646.
     */
    public static final int pop_share_view = 2131427642;
    public static final int select_dialog_item_material = 2131427646;
    public static final int select_dialog_multichoice_material = 2131427647;
    public static final int select_dialog_singlechoice_material = 2131427648;
    public static final int socialize_share_menu_item = 2131427649;
    public static final int support_simple_spinner_dropdown_item = 2131427650;
    public static final int toolbar = 2131427651;
    public static final int umeng_socialize_oauth_dialog = 2131427652;
    public static final int umeng_socialize_share = 2131427653;
    public static final int view_actionsheet = 2131427654;
    /**
     * The sequence skips two values after view_actionsheet (2131427654) and two more after
     * view_loading (2131427660).
     */
    public static final int view_item_essential_house_detail = 2131427657;
    public static final int view_item_essential_information = 2131427658;
    public static final int view_item_essential_information_vertical = 2131427659;
    public static final int view_loading = 2131427660;
    public static final int view_tab_icon_show = 2131427663;
    public static final int widget_empty_page = 2131427664;
    public static final int widget_error_page = 2131427665;
    public static final int widget_loading_page = 2131427666;
    public static final int widget_nonetwork_page = 2131427667;
    public static final int xbanner_item_image = 2131427668;

    /**
     * Declaring this constructor stops the compiler from adding a public default one, so no
     * instance of the class can be created from outside it.
     */
    private R$layout() {
    }
}
