/*
 * Maps drawable resource names to the int IDs that Android resource lookups take. The code holds
 * no logic and no mutable state: every member is a public static final int set from a literal,
 * plus a constructor that blocks instantiation. A caller reads a field and passes its value to a
 * platform method such as Resources.getDrawable, ContextCompat.getDrawable or
 * ImageView.setImageResource, which resolves it to a drawable for the current configuration. Every
 * value uses Android's packed resource ID layout and has the same high bits, so the fields differ
 * only in their low entry index.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * Declared final and holding only static members, the class acts as a namespace for constants.
 * Each field is a static final int with a literal initializer, so Java treats it as a compile-time
 * constant and copies the number into every class that reads it. Changing a value here therefore
 * does nothing for classes compiled against the old value until they are recompiled. Renaming or
 * removing a field makes those references fail to compile rather than resolve to something else.
 */
public final class R$drawable {
    /**
     * Worked example of the ID layout: 2131230726 is 0x7F080006 in hex. Android splits such an ID
     * into a package byte (0x7F, the application's own package), a type byte (0x08 here) and a
     * 16-bit entry index (0x0006). Every value in this listing lies between 0x7F080006 and
     * 0x7F080290, so the top two bytes never change. Only the low half tells one drawable from
     * another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    /**
     * The abc_ prefixed fields run from entry 0x06 to 0x58 with no gap: 83 fields for 83
     * consecutive numbers. Within that run the values rise as the names advance alphabetically.
     * This holds for the rest of the listing too, so a new field should be placed by name. Its
     * value must be the exact ID of its resource, not a guess from its neighbours.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    /**
     * abc_vector_test is 0x7F080058 and this field is 0x7F08005A, and no field here holds
     * 0x7F080059. The entry indexes are therefore not contiguous across the whole class. Code must
     * never derive one ID by adding an offset to another: abc_vector_test + 1 does not equal
     * actionsheet_bottom_normal. Always read the named field.
     */
    public static final int actionsheet_bottom_normal = 2131230810;
    /**
     * The twelve actionsheet_ fields (0x5A to 0x65) form four groups of three, one each for
     * bottom, middle, single and top, and each group ends in a selector name. Sorting by name puts
     * bottom before middle, single and top. Field order and ID order therefore do not follow the
     * top-to-bottom order the names suggest.
     */
    public static final int actionsheet_bottom_pressed = 2131230811;
    public static final int actionsheet_bottom_selector = 2131230812;
    public static final int actionsheet_middle_normal = 2131230813;
    public static final int actionsheet_middle_pressed = 2131230814;
    public static final int actionsheet_middle_selector = 2131230815;
    public static final int actionsheet_single_normal = 2131230816;
    public static final int actionsheet_single_pressed = 2131230817;
    public static final int actionsheet_single_selector = 2131230818;
    public static final int actionsheet_top_normal = 2131230819;
    public static final int actionsheet_top_pressed = 2131230820;
    public static final int actionsheet_top_selector = 2131230821;
    public static final int avd_hide_password = 2131230822;
    public static final int avd_show_password = 2131230823;
    /**
     * back is 0x7F080068 and the next field, bg_advert_time, is 0x7F08006B. Short names such as
     * back, pack, search, popups, unfold and without share one flat namespace with the prefixed
     * names. Java rejects duplicate field names, so two drawables can never share a name in this
     * class.
     */
    public static final int back = 2131230824;
    /**
     * The bg_ fields span 0x6B to 0x7E with several indexes skipped, for example between
     * bg_circle_stroke_red (0x70) and bg_list_area (0x74). Because the values are not contiguous,
     * iterate over an explicit array of these constants rather than over a numeric range.
     */
    public static final int bg_advert_time = 2131230827;
    public static final int bg_circle_gray = 2131230828;
    public static final int bg_circle_gray_fa = 2131230829;
    public static final int bg_circle_red_gradient_normal = 2131230830;
    public static final int bg_circle_red_gradient_press = 2131230831;
    public static final int bg_circle_stroke_red = 2131230832;
    public static final int bg_list_area = 2131230836;
    public static final int bg_list_type = 2131230837;
    public static final int bg_option_choose = 2131230838;
    public static final int bg_option_selector = 2131230839;
    public static final int bg_round_gray = 2131230840;
    public static final int bg_round_gray_fa = 2131230841;
    public static final int bg_round_left_bottom_gray = 2131230842;
    public static final int bg_round_orange_gradient = 2131230843;
    public static final int bg_round_red = 2131230844;
    public static final int bg_round_red_gradient = 2131230845;
    public static final int bg_round_right_bottom_red = 2131230846;
    public static final int bg_round_stroke_black = 2131230847;
    public static final int bg_round_stroke_gray = 2131230848;
    public static final int bg_round_stroke_red = 2131230849;
    public static final int bg_round_white = 2131230850;
    public static final int bg_round_white_circle = 2131230851;
    public static final int bg_search = 2131230852;
    public static final int bg_share_img_trans = 2131230853;
    public static final int bg_stroke_gray = 2131230854;
    public static final int bg_submission_frame = 2131230856;
    /**
     * bg_toast is 0x7F08007A, and the next field, border_vr, jumps to 0x7F080085. A value far from
     * its neighbour in name order is expected here and does not mean the number is wrong.
     */
    public static final int bg_toast = 2131230858;
    public static final int border_vr = 2131230869;
    public static final int border_vr_selected = 2131230870;
    public static final int brvah_sample_footer_loading = 2131230871;
    public static final int brvah_sample_footer_loading_progress = 2131230872;
    public static final int conner_grey_left = 2131230883;
    public static final int conner_grey_right = 2131230884;
    public static final int counselor_ic_phone = 2131230887;
    public static final int counselor_ic_weixin = 2131230888;
    public static final int demand_delete = 2131230891;
    public static final int demand_location_normal = 2131230893;
    public static final int design_bottom_navigation_item_background = 2131230899;
    public static final int design_fab_background = 2131230900;
    public static final int design_ic_visibility = 2131230901;
    public static final int design_ic_visibility_off = 2131230902;
    public static final int design_password_eye = 2131230903;
    public static final int design_snackbar_background = 2131230904;
    public static final int dialog_login_picture = 2131230907;
    public static final int ic_img_back = 2131230944;
    public static final int ic_normal = 2131230948;
    public static final int ic_selected = 2131230952;
    public static final int ic_windows = 2131230962;
    public static final int im_background_white = 2131230969;
    public static final int im_dialog_box_normal = 2131230970;
    public static final int im_dialog_box_select = 2131230971;
    public static final int im_draft = 2131230972;
    /**
     * im_ic_camera is 0x7F0800FD and im_ic_picture is 0x7F080100, again skipping indexes. The
     * entry index keeps climbing past 0xFF into the low 16 bits without touching the type byte
     * 0x08.
     */
    public static final int im_ic_camera = 2131230973;
    public static final int im_ic_picture = 2131230976;
    /**
     * im_ic_sounds1, im_ic_sounds2 and im_ic_sounds3 happen to be consecutive here (0x7F080101,
     * 0x102, 0x103). Code that needs them in sequence should still list the three constants in an
     * array rather than add 1 to the first. Nothing in the ID scheme guarantees that neighbours
     * stay adjacent.
     */
    public static final int im_ic_sounds1 = 2131230977;
    public static final int im_ic_sounds2 = 2131230978;
    public static final int im_ic_sounds3 = 2131230979;
    public static final int im_ic_voice = 2131230980;
    public static final int im_ic_withdraw = 2131230981;
    public static final int im_link_bg = 2131230982;
    public static final int im_list_interaction = 2131230983;
    public static final int im_remind = 2131230984;
    public static final int img_return = 2131230986;
    public static final int jpush_ic_richpush_actionbar_back = 2131230987;
    public static final int jpush_ic_richpush_actionbar_divider = 2131230988;
    public static final int jpush_richpush_btn_selector = 2131230989;
    public static final int jpush_richpush_progressbar = 2131230990;
    /**
     * The jz_ fields run without a gap from 0x10F (jz_add_volume) to 0x13B
     * (jz_volume_progress_bg): 45 fields for 45 consecutive indexes.
     */
    public static final int jz_add_volume = 2131230991;
    public static final int jz_back_normal = 2131230992;
    public static final int jz_back_pressed = 2131230993;
    public static final int jz_back_tiny_normal = 2131230994;
    public static final int jz_back_tiny_pressed = 2131230995;
    public static final int jz_backward_icon = 2131230996;
    /**
     * Sorting is by string, not by number. jz_battery_level_10 is 0x7F080115 and
     * jz_battery_level_100 is 0x7F080116, ahead of jz_battery_level_30 at 0x117, then 50 at 0x118,
     * 70 at 0x119 and 90 at 0x11A. A lookup keyed by the numeric suffix must map each number to
     * its own field and must not assume the IDs rise with the level.
     */
    public static final int jz_battery_level_10 = 2131230997;
    public static final int jz_battery_level_100 = 2131230998;
    public static final int jz_battery_level_30 = 2131230999;
    public static final int jz_battery_level_50 = 2131231000;
    public static final int jz_battery_level_70 = 2131231001;
    public static final int jz_battery_level_90 = 2131231002;
    public static final int jz_bottom_bg = 2131231003;
    public static final int jz_bottom_progress = 2131231004;
    public static final int jz_bottom_seek_progress = 2131231005;
    public static final int jz_bottom_seek_thumb = 2131231006;
    public static final int jz_brightness_video = 2131231007;
    public static final int jz_clarity_popwindow_bg = 2131231008;
    public static final int jz_click_back_selector = 2131231009;
    public static final int jz_click_back_tiny_selector = 2131231010;
    public static final int jz_click_pause_selector = 2131231011;
    public static final int jz_click_play_selector = 2131231012;
    public static final int jz_click_replay_selector = 2131231013;
    public static final int jz_click_share_selector = 2131231014;
    public static final int jz_close_volume = 2131231015;
    public static final int jz_dialog_progress = 2131231016;
    public static final int jz_dialog_progress_bg = 2131231017;
    public static final int jz_enlarge = 2131231018;
    public static final int jz_forward_icon = 2131231019;
    public static final int jz_loading = 2131231020;
    public static final int jz_loading_bg = 2131231021;
    public static final int jz_pause_normal = 2131231022;
    public static final int jz_pause_pressed = 2131231023;
    public static final int jz_play_normal = 2131231024;
    public static final int jz_play_pressed = 2131231025;
    public static final int jz_restart_normal = 2131231026;
    public static final int jz_restart_pressed = 2131231027;
    public static final int jz_seek_thumb_normal = 2131231028;
    public static final int jz_seek_thumb_pressed = 2131231029;
    public static final int jz_share_normal = 2131231030;
    public static final int jz_share_pressed = 2131231031;
    public static final int jz_shrink = 2131231032;
    public static final int jz_title_bg = 2131231033;
    public static final int jz_volume_icon = 2131231034;
    public static final int jz_volume_progress_bg = 2131231035;
    /**
     * list_ic_dialogue (0x144) and navigation_empty_icon (0x166) sit between the jz_ and nim_
     * runs, each separated from its neighbours by skipped indexes.
     */
    public static final int list_ic_dialogue = 2131231044;
    public static final int navigation_empty_icon = 2131231078;
    /**
     * The nim_ fields run from 0x167 to 0x1FE without a gap: 152 fields, one per consecutive
     * index. This is the largest unbroken block in the listing.
     */
    public static final int nim_actionbar_dark_back_icon = 2131231079;
    public static final int nim_actionbar_search_dark_icon = 2131231080;
    public static final int nim_actionbar_white_back_icon = 2131231081;
    public static final int nim_admin_icon = 2131231082;
    public static final int nim_arrow_right = 2131231083;
    /**
     * A base name sorts before its suffixed forms. nim_audio_animation_list_left is 0x16C,
     * followed by the _1, _2 and _3 variants at 0x16D to 0x16F. The same pattern repeats for the
     * right-hand set at 0x171 to 0x174.
     */
    public static final int nim_audio_animation_list_left = 2131231084;
    public static final int nim_audio_animation_list_left_1 = 2131231085;
    public static final int nim_audio_animation_list_left_2 = 2131231086;
    public static final int nim_audio_animation_list_left_3 = 2131231087;
    public static final int nim_audio_animation_list_record = 2131231088;
    public static final int nim_audio_animation_list_right = 2131231089;
    public static final int nim_audio_animation_list_right_1 = 2131231090;
    public static final int nim_audio_animation_list_right_2 = 2131231091;
    public static final int nim_audio_animation_list_right_3 = 2131231092;
    public static final int nim_avatar_default = 2131231093;
    public static final int nim_avatar_group = 2131231094;
    public static final int nim_bg_edittext_rectangle = 2131231095;
    public static final int nim_bg_edittext_rectangle_focused = 2131231096;
    public static final int nim_bg_edittext_rectangle_normal = 2131231097;
    public static final int nim_bg_message_tip = 2131231098;
    public static final int nim_bg_unread_count = 2131231099;
    public static final int nim_blue_edit_text_bg = 2131231100;
    public static final int nim_bottom_divider_match_parent_selector = 2131231101;
    public static final int nim_cameras = 2131231102;
    public static final int nim_cameras_hover = 2131231103;
    public static final int nim_cameras_selector = 2131231104;
    public static final int nim_chatroom_robot_link_view_press_round = 2131231105;
    public static final int nim_chatroom_robot_link_view_round = 2131231106;
    public static final int nim_chatroom_robot_link_view_selector = 2131231107;
    public static final int nim_contact_checkbox_checked_green = 2131231108;
    public static final int nim_contact_checkbox_checked_grey = 2131231109;
    public static final int nim_contact_checkbox_unchecked = 2131231110;
    public static final int nim_contact_hit_letter_bg = 2131231111;
    public static final int nim_contact_letter_view_hit_point = 2131231112;
    public static final int nim_contact_list_item_selecter = 2131231113;
    public static final int nim_contact_select_dot_avatar = 2131231114;
    public static final int nim_default_img = 2131231115;
    public static final int nim_default_img_failed = 2131231116;
    public static final int nim_dialog_toast_bg = 2131231117;
    public static final int nim_easy_edit_text_dialog_bg = 2131231118;
    public static final int nim_emoji_ck_bg = 2131231119;
    public static final int nim_emoji_del = 2131231120;
    public static final int nim_emoji_icon = 2131231121;
    public static final int nim_emoji_icon_inactive = 2131231122;
    public static final int nim_emoji_item_selector = 2131231123;
    /**
     * nim_explosion is 0x194, and its suffixed names follow in string order, not counting order:
     * five 0x195, four 0x196, one 0x197, three 0x198, two 0x199. Any code that steps through these
     * by count needs its own ordered array of the five fields.
     */
    public static final int nim_explosion = 2131231124;
    public static final int nim_explosion_five = 2131231125;
    public static final int nim_explosion_four = 2131231126;
    public static final int nim_explosion_one = 2131231127;
    public static final int nim_explosion_three = 2131231128;
    public static final int nim_explosion_two = 2131231129;
    public static final int nim_ic_failed = 2131231130;
    public static final int nim_ic_failed_small = 2131231131;
    public static final int nim_ic_menu_normal = 2131231132;
    public static final int nim_ic_menu_pressed = 2131231133;
    public static final int nim_ic_menu_selector = 2131231134;
    public static final int nim_ic_message_actionbar_team = 2131231135;
    public static final int nim_ic_trans_fail = 2131231136;
    public static final int nim_icon_download_pause = 2131231137;
    public static final int nim_icon_download_resume = 2131231138;
    public static final int nim_icon_edit_delete = 2131231139;
    public static final int nim_image_default = 2131231140;
    public static final int nim_image_download_failed = 2131231141;
    public static final int nim_list_item_selector = 2131231142;
    public static final int nim_loading_small_white = 2131231143;
    public static final int nim_location_bk = 2131231144;
    public static final int nim_master_icon = 2131231145;
    public static final int nim_message_activity_top_tip = 2131231146;
    public static final int nim_message_button_bottom_add_selector = 2131231147;
    public static final int nim_message_button_bottom_audio_selector = 2131231148;
    public static final int nim_message_button_bottom_emoji_selector = 2131231149;
    public static final int nim_message_button_bottom_send_selector = 2131231150;
    public static final int nim_message_button_bottom_text_selector = 2131231151;
    public static final int nim_message_input_edittext_box = 2131231152;
    public static final int nim_message_input_emotion = 2131231153;
    public static final int nim_message_input_keyboard = 2131231154;
    public static final int nim_message_input_plus = 2131231155;
    public static final int nim_message_input_send_normal = 2131231156;
    public static final int nim_message_input_voice_normal = 2131231157;
    public static final int nim_message_item_left_selector = 2131231158;
    public static final int nim_message_item_right_selector = 2131231159;
    public static final int nim_message_item_round_bg = 2131231160;
    public static final int nim_message_left_white_bg = 2131231161;
    public static final int nim_message_plus_location_normal = 2131231162;
    public static final int nim_message_plus_location_pressed = 2131231163;
    public static final int nim_message_plus_location_selector = 2131231164;
    public static final int nim_message_plus_photo_normal = 2131231165;
    public static final int nim_message_plus_photo_pressed = 2131231166;
    public static final int nim_message_plus_photo_selector = 2131231167;
    public static final int nim_message_plus_video_normal = 2131231168;
    public static final int nim_message_plus_video_pressed = 2131231169;
    public static final int nim_message_plus_video_selector = 2131231170;
    public static final int nim_message_right_red_bg = 2131231171;
    public static final int nim_message_unread_news_icon_normal = 2131231172;
    public static final int nim_message_unread_news_icon_pressed = 2131231173;
    public static final int nim_message_unread_news_icon_selector = 2131231174;
    public static final int nim_message_view_bottom = 2131231175;
    public static final int nim_moon_page_selected = 2131231176;
    public static final int nim_moon_page_unselected = 2131231177;
    public static final int nim_music_icon_play = 2131231178;
    public static final int nim_new_message_notify = 2131231179;
    public static final int nim_nim_action_bar_button_selector = 2131231180;
    public static final int nim_picker_image_normal = 2131231181;
    public static final int nim_picker_image_selected = 2131231182;
    public static final int nim_picker_orignal_checked = 2131231183;
    public static final int nim_picker_orignal_normal = 2131231184;
    public static final int nim_picker_preview_btn_selector = 2131231185;
    public static final int nim_picker_preview_disable = 2131231186;
    public static final int nim_picker_preview_normal = 2131231187;
    public static final int nim_picker_preview_pressed = 2131231188;
    public static final int nim_picker_preview_unselected = 2131231189;
    public static final int nim_play_btn_select = 2131231190;
    public static final int nim_popup_menu_bg = 2131231191;
    public static final int nim_popup_menu_item_black_selector = 2131231192;
    public static final int nim_popup_menu_item_selector = 2131231193;
    public static final int nim_progress_small_white = 2131231194;
    public static final int nim_recent_contact_ic_sending = 2131231195;
    public static final int nim_recent_contact_sticky_selecter = 2131231196;
    public static final int nim_record_start = 2131231197;
    public static final int nim_record_video = 2131231198;
    public static final int nim_red_round_button = 2131231199;
    public static final int nim_red_round_button_pressed = 2131231200;
    public static final int nim_red_round_button_selector = 2131231201;
    public static final int nim_robot_link_view_press_round = 2131231202;
    public static final int nim_robot_link_view_round = 2131231203;
    public static final int nim_robot_link_view_selector = 2131231204;
    public static final int nim_scrollbar_handle_holo_dark = 2131231205;
    public static final int nim_semitransparency_selector = 2131231206;
    public static final int nim_slide_toggle = 2131231207;
    public static final int nim_slide_toggle_off = 2131231208;
    public static final int nim_slide_toggle_on = 2131231209;
    public static final int nim_sticker_button_background_normal_layer_list = 2131231210;
    public static final int nim_sticker_button_background_pressed_layer_list = 2131231211;
    public static final int nim_team_admin_icon = 2131231212;
    public static final int nim_team_member_add_normal = 2131231213;
    public static final int nim_team_member_add_pressed = 2131231214;
    public static final int nim_team_member_add_selector = 2131231215;
    public static final int nim_team_member_delete_normal = 2131231216;
    public static final int nim_team_member_delete_pressed = 2131231217;
    public static final int nim_team_member_delete_selector = 2131231218;
    public static final int nim_team_member_item_delete_icon = 2131231219;
    public static final int nim_team_owner_icon = 2131231220;
    public static final int nim_touch_bg = 2131231221;
    public static final int nim_unsupport_mime_type = 2131231222;
    public static final int nim_video_capture_start_btn = 2131231223;
    public static final int nim_video_capture_stop_btn = 2131231224;
    public static final int nim_video_play_icon = 2131231225;
    public static final int nim_video_play_icon_pressed = 2131231226;
    public static final int nim_video_play_icon_selector = 2131231227;
    public static final int nim_view_pager_indicator_selector = 2131231228;
    public static final int nim_watch_video_download_progress_background = 2131231229;
    public static final int nim_watch_video_download_progress_foreground = 2131231230;
    /**
     * The notification_ fields span 0x1FF to 0x20A. The first sits at the end of the nim_ run and
     * the rest continue past 0x200, with no change to the type byte.
     */
    public static final int notification_action_background = 2131231231;
    public static final int notification_bg = 2131231232;
    public static final int notification_bg_low = 2131231233;
    public static final int notification_bg_low_normal = 2131231234;
    public static final int notification_bg_low_pressed = 2131231235;
    public static final int notification_bg_normal = 2131231236;
    public static final int notification_bg_normal_pressed = 2131231237;
    public static final int notification_icon_background = 2131231238;
    public static final int notification_template_icon_bg = 2131231239;
    public static final int notification_template_icon_low_bg = 2131231240;
    public static final int notification_tile_bg = 2131231241;
    public static final int notify_panel_notification_icon_bg = 2131231242;
    /**
     * online_icon_right is 0x20C and pack is 0x213, so six indexes between them have no field
     * here.
     */
    public static final int online_icon_location = 2131231243;
    public static final int online_icon_right = 2131231244;
    public static final int pack = 2131231251;
    public static final int personal_center_ic_head_portrait = 2131231258;
    /**
     * The placeholder_ fields run from 0x221 to 0x226 but skip 0x223. placeholder_detailed is
     * 0x222 and placeholder_homepage_head is 0x224, so even a group with one prefix can have a
     * hole.
     */
    public static final int placeholder_banner = 2131231265;
    public static final int placeholder_detailed = 2131231266;
    public static final int placeholder_homepage_head = 2131231268;
    public static final int placeholder_homepage_recommend = 2131231269;
    public static final int placeholder_im_head = 2131231270;
    public static final int placeholder_list = 2131231271;
    public static final int popups = 2131231273;
    public static final int ptr_rotate_arrow = 2131231274;
    public static final int retry_bg = 2131231281;
    public static final int search = 2131231283;
    public static final int search_frame_top_shadow = 2131231284;
    public static final int search_line_down = 2131231289;
    /**
     * An underscore (0x5F) sorts below a lowercase letter. That is why sele_tab_text_color
     * (0x7F080261) comes before selector_btn_back_gray (0x7F080269), even though "sele" is a
     * prefix of "selector".
     */
    public static final int sele_tab_text_color = 2131231297;
    public static final int selector_btn_back_gray = 2131231305;
    public static final int selector_circle_button = 2131231306;
    public static final int shape_point_normal = 2131231307;
    public static final int shape_point_select = 2131231308;
    public static final int share_ic_agent = 2131231309;
    public static final int share_ic_download = 2131231310;
    public static final int share_ic_friend = 2131231311;
    public static final int share_ic_picture = 2131231312;
    public static final int share_ic_weixin = 2131231313;
    public static final int tooltip_frame_dark = 2131231338;
    public static final int tooltip_frame_light = 2131231339;
    /**
     * The umcsdk_ fields fill 0x26C to 0x27D, 18 consecutive indexes. The umeng_socialize_ fields
     * follow at once, filling 0x27E to 0x28B with 14 indexes. Between them the two prefixes make
     * one unbroken run of 32.
     */
    public static final int umcsdk_check_image = 2131231340;
    public static final int umcsdk_exception_bg = 2131231341;
    public static final int umcsdk_exception_icon = 2131231342;
    public static final int umcsdk_get_smscode_btn_bg = 2131231343;
    public static final int umcsdk_load_complete_w = 2131231344;
    public static final int umcsdk_load_dot_white = 2131231345;
    public static final int umcsdk_login_btn_bg = 2131231346;
    public static final int umcsdk_login_btn_normal = 2131231347;
    public static final int umcsdk_login_btn_press = 2131231348;
    public static final int umcsdk_login_btn_unable = 2131231349;
    public static final int umcsdk_mobile_logo = 2131231350;
    public static final int umcsdk_return_bg = 2131231351;
    public static final int umcsdk_shape_input = 2131231352;
    public static final int umcsdk_sms_normal = 2131231353;
    public static final int umcsdk_sms_press = 2131231354;
    public static final int umcsdk_sms_unable = 2131231355;
    public static final int umcsdk_toast_bg = 2131231356;
    public static final int umcsdk_uncheck_image = 2131231357;
    public static final int umeng_socialize_back_icon = 2131231358;
    public static final int umeng_socialize_btn_bg = 2131231359;
    public static final int umeng_socialize_copy = 2131231360;
    public static final int umeng_socialize_copyurl = 2131231361;
    public static final int umeng_socialize_delete = 2131231362;
    public static final int umeng_socialize_edit_bg = 2131231363;
    public static final int umeng_socialize_fav = 2131231364;
    public static final int umeng_socialize_menu_default = 2131231365;
    public static final int umeng_socialize_more = 2131231366;
    public static final int umeng_socialize_share_music = 2131231367;
    public static final int umeng_socialize_share_video = 2131231368;
    public static final int umeng_socialize_share_web = 2131231369;
    public static final int umeng_socialize_wechat = 2131231370;
    public static final int umeng_socialize_wxcircle = 2131231371;
    /**
     * unfold (0x28C), update_button_cancel (0x28D) and update_icon (0x28E) follow directly. The
     * final field, without, is 0x290, the highest value in the listing.
     */
    public static final int unfold = 2131231372;
    public static final int update_button_cancel = 2131231373;
    public static final int update_icon = 2131231374;
    public static final int without = 2131231376;

    /**
     * The private, empty constructor stops other classes from creating instances. Together with
     * the final modifier, it leaves the static fields as the only way to use the class.
     */
    private R$drawable() {
    }
}
