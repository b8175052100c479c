/*
 * Gives each text entry a named int identifier, one public static final field per entry, so
 * callers can pass a name such as ok or send instead of a raw number. Most fields carry their
 * value in the declaration and are therefore constant expressions. A smaller set is declared blank
 * and only receives its value in the static initializer at the end, which runs once when the class
 * is first initialized. The class has no methods and no mutable state. Across the listing the
 * values rise as the field names go up in character-code order, with gaps in places, whether a
 * field is declared with its value or assigned later.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * Marked final so no subclass can add or hide identifiers; with the private constructor at the
 * end, the class is used only through its static fields.
 */
public final class R$string {
    /**
     * A value written at the declaration, as here, makes the field a constant variable. Java
     * copies 2131689473 into each class that reads abc_action_bar_home_description when that class
     * is compiled, so changing the number here only reaches callers that are recompiled as well.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_font_family_body_1_material = 2131689481;
    public static final int abc_font_family_body_2_material = 2131689482;
    public static final int abc_font_family_button_material = 2131689483;
    public static final int abc_font_family_caption_material = 2131689484;
    public static final int abc_font_family_display_1_material = 2131689485;
    public static final int abc_font_family_display_2_material = 2131689486;
    public static final int abc_font_family_display_3_material = 2131689487;
    public static final int abc_font_family_display_4_material = 2131689488;
    public static final int abc_font_family_headline_material = 2131689489;
    public static final int abc_font_family_menu_material = 2131689490;
    public static final int abc_font_family_subhead_material = 2131689491;
    public static final int abc_font_family_title_material = 2131689492;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_toolbar_collapse_description = 2131689501;
    /**
     * Numbers are not contiguous: abc_toolbar_collapse_description above is 2131689501, add is
     * 2131689503 and app_name jumps to 2131689510. Code must look each identifier up by its field
     * and never compute one by adding an offset to another.
     */
    public static final int add = 2131689503;
    public static final int app_name = 2131689510;
    public static final int appbar_scrolling_view_behavior = 2131689512;

    /**
     * 请输入正确的数字
     */
    public static final int please_input_right_number;
    /**
     * A blank final, as are please_input_right_number above and bind_invite_code_success below,
     * and the static initializer gives it 2131689837. Because that value is not a constant
     * expression, a switch cannot use this field as a case label and an annotation cannot use it
     * as an element value.
     */
    public static final int please_input_invite_code;//请输入邀请码
    /**
     * Assigned 2131689516 in the static block. That puts it between appbar_scrolling_view_behavior
     * (2131689512) and black_list_send_tip (2131689520) in the numbering, where its name sorts,
     * even though it is declared here beside the invite-code prompt.
     */
    public static final int bind_invite_code_success;//绑定邀请码成功
    public static final int black_list_send_tip = 2131689520;
    public static final int bottom_sheet_behavior = 2131689521;
    public static final int brvah_app_name = 2131689522;
    public static final int brvah_load_end = 2131689523;
    public static final int brvah_load_failed = 2131689524;
    public static final int brvah_loading = 2131689525;
    public static final int cancel_team_admin = 2131689537;
    public static final int capture_video_size_in_kb = 2131689538;
    public static final int capture_video_size_in_mb = 2131689539;
    public static final int character_counter_pattern = 2131689541;
    public static final int choose = 2131689544;
    /**
     * 清除内容为空
     */
    public static final int clear_empty = 2131689550;
    public static final int click_set = 2131689551;
    public static final int click_to_restart = 2131689552;
    /**
     * 连接视频设备失败
     */
    public static final int connect_vedio_device_fail = 2131689560;
    public static final int contact_selector = 2131689562;
    public static final int copy_has_blank = 2131689563;
    public static final int create = 2131689564;
    /**
     * The nine cube_ptr fields, from here through cube_ptr_seconds_ago, hold the unbroken run
     * 2131689565 to 2131689573, one value per field in name order.
     */
    public static final int cube_ptr_hours_ago = 2131689565;
    public static final int cube_ptr_last_update = 2131689566;
    public static final int cube_ptr_minutes_ago = 2131689567;
    public static final int cube_ptr_pull_down = 2131689568;
    public static final int cube_ptr_pull_down_to_refresh = 2131689569;
    public static final int cube_ptr_refresh_complete = 2131689570;
    public static final int cube_ptr_refreshing = 2131689571;
    public static final int cube_ptr_release_to_refresh = 2131689572;
    public static final int cube_ptr_seconds_ago = 2131689573;
    /**
     * After that run the numbering resumes at 2131689582, leaving 2131689574 to 2131689581 unused
     * by any field in this class.
     */
    public static final int delete_has_blank = 2131689582;
    public static final int dismiss_team = 2131689607;
    public static final int dismiss_team_failed = 2131689608;
    public static final int dismiss_team_success = 2131689609;
    /**
     * 图片下载失败
     */
    public static final int download_picture_fail = 2131689612;
    public static final int download_progress_description = 2131689613;
    /**
     * 视频下载
     */
    public static final int download_video = 2131689614;
    /**
     * 视频下载失败
     */
    public static final int download_video_fail = 2131689615;
    public static final int empty = 2131689618;
    public static final int forward_to_person = 2131689644;
    /**
     * 转发到群(群聊)
     */
    public static final int forward_to_team = 2131689645;
    /**
     * 相册无效
     */
    public static final int gallery_invalid = 2131689652;
    public static final int get_code = 2131689653;
    public static final int headImg = 2131689658;
    public static final int iknow = 2131689685;
    /**
     * 选择视频
     */
    public static final int im_choose_video = 2131689686;
    public static final int im_choose_video_file_size_too_large = 2131689687;
    public static final int image_compressed_size = 2131689688;
    public static final int image_show_error = 2131689689;
    public static final int input_panel_camera = 2131689703;
    public static final int input_panel_location = 2131689704;
    /**
     * 相册
     */
    public static final int input_panel_photo = 2131689705;
    public static final int input_panel_take = 2131689706;
    /**
     * 小视频
     */
    public static final int input_panel_video = 2131689707;
    /**
     * Blank final assigned 2131689711 in the static block, one below invite_member on the next
     * line. Code that reads it gets the value at run time rather than a copy made when the caller
     * was compiled.
     */
    public static final int install_weChat_toast;
    public static final int invite_member = 2131689712;
    public static final int invite_member_failed = 2131689713;
    public static final int invite_member_success = 2131689714;
    public static final int is_send_image = 2131689715;
    public static final int is_send_multi_image = 2131689716;
    /**
     * 你正在发送一个视频
     */
    public static final int is_send_video = 2131689717;
    public static final int item_footer_text = 2131689719;
    public static final int jump_to_list = 2131689720;
    /**
     * Reading kick_out_content, or any other field assigned in the static block, runs that block
     * first if R$string is not yet initialized. Reading a field such as load_end on the next line
     * does not, since its constant is copied into the caller.
     */
    public static final int kick_out_content;
    public static final int load_end = 2131689732;
    public static final int load_failed = 2131689733;
    public static final int loading = 2131689734;
    public static final int login_exception = 2131689736;
    /**
     * Its static-block value 2131689737 sits exactly between login_exception (2131689736) and
     * login_failed_wrong (2131689738), so the three login fields are consecutive.
     */
    public static final int login_failed;
    public static final int login_failed_wrong = 2131689738;
    public static final int login_success = 2131689739;
    public static final int look_video_fail = 2131689745;

    public static final int look_video_fail_try_again = 2131689746;
    public static final int main_msg_list_delete_chatting = 2131689747;
    public static final int memory_out = 2131689751;
    public static final int menu = 2131689752;
    /**
     * 已经压缩
     */
    public static final int multi_image_compressed_size = 2131689763;
    /**
     * 静音
     */
    public static final int mute_msg = 2131689764;
    /**
     * 我的团队名片
     */
    public static final int my_team_card = 2131689771;
    public static final int network_is_not_available = 2131689773;
    /**
     * The eleven nim_status_bar fields are each blank finals. The static block assigns them
     * 2131689774 through 2131689784 in the same order as declared here, filling the span between
     * network_is_not_available (2131689773) and no_data (2131689785).
     */
    public static final int nim_status_bar_audio_message;
    public static final int nim_status_bar_custom_message;
    public static final int nim_status_bar_file_message;
    public static final int nim_status_bar_hidden_msg_content;
    public static final int nim_status_bar_image_message;
    public static final int nim_status_bar_location_message;
    public static final int nim_status_bar_multi_messages_incoming;
    public static final int nim_status_bar_notification_message;
    public static final int nim_status_bar_ticker_text;
    public static final int nim_status_bar_unsupported_message;
    public static final int nim_status_bar_video_message;
    public static final int no_data = 2131689785;
    public static final int no_permission = 2131689786;
    public static final int no_url = 2131689787;
    public static final int normal_team_invalid_tip = 2131689790;
    public static final int normal_team_name = 2131689791;
    public static final int normal_team_not_exist = 2131689792;
    public static final int not_allow_empty = 2131689793;
    public static final int not_prompt = 2131689794;
    public static final int now_allow_space = 2131689795;
    public static final int ok = 2131689807;
    public static final int password_toggle_content_description = 2131689812;
    public static final int path_password_eye = 2131689813;
    public static final int path_password_eye_mask_strike_through = 2131689814;
    public static final int path_password_eye_mask_visible = 2131689815;
    public static final int path_password_strike_through = 2131689816;
    /**
     * pic_and_video and the eleven picker_image fields after it take 2131689821 through 2131689832
     * with no gap, twelve fields for twelve values.
     */
    public static final int pic_and_video = 2131689821;
    public static final int picker_image_album_empty = 2131689822;
    public static final int picker_image_album_loading = 2131689823;
    public static final int picker_image_error = 2131689824;
    public static final int picker_image_exceed_max_image_select = 2131689825;
    public static final int picker_image_folder = 2131689826;
    public static final int picker_image_folder_info = 2131689827;
    public static final int picker_image_preview = 2131689828;
    public static final int picker_image_preview_original = 2131689829;
    public static final int picker_image_preview_original_select = 2131689830;
    public static final int picker_image_send = 2131689831;
    public static final int picker_image_send_select = 2131689832;
    public static final int picture_save_fail = 2131689833;
    public static final int picture_save_to = 2131689834;
    public static final int please_input_here = 2131689836;
    public static final int please_open_notification = 2131689839;
    public static final int please_open_notification_toast = 2131689840;
    /**
     * The six quit fields run from 2131689856 to 2131689861 without a gap, with the normal-team
     * entries first because their names sort before quit_team.
     */
    public static final int quit_normal_team = 2131689856;
    public static final int quit_normal_team_failed = 2131689857;
    public static final int quit_normal_team_success = 2131689858;
    public static final int quit_team = 2131689859;
    public static final int quit_team_failed = 2131689860;
    public static final int quit_team_success = 2131689861;
    public static final int reach_team_member_capacity = 2131689863;
    public static final int readed = 2131689864;
    public static final int recapture = 2131689866;
    /**
     * 录音
     */
    public static final int record_audio = 2131689871;
    /**
     * 放开 取消
     */
    public static final int record_audio_cancel = 2131689872;
    /**
     * 语音录制结束
     */
    public static final int record_audio_end = 2131689873;
    public static final int recording_cancel = 2131689874;
    public static final int recording_cancel_tip = 2131689875;
    /**
     * 移除
     */
    public static final int remove = 2131689878;
    public static final int remove_member = 2131689879;
    public static final int remove_member_failed = 2131689880;
    public static final int remove_member_success = 2131689881;
    /**
     * 重复下载消息
     */
    public static final int repeat_download_message = 2131689888;
    /**
     * "消息不可以为空白"
     */
    public static final int repeat_send_has_blank = 2131689889;
    /**
     * 重复发送消息
     */
    public static final int repeat_send_message = 2131689890;
    public static final int replay = 2131689891;
    public static final int revoke_failed = 2131689893;
    public static final int save = 2131689898;
    public static final int save_to_device = 2131689899;
    public static final int sdcard_not_enough_error = 2131689900;
    public static final int sdcard_not_enough_head_error = 2131689901;
    public static final int sdcard_not_exist_error = 2131689902;
    /**
     * 搜索
     */
    public static final int search = 2131689903;
    public static final int search_menu_title = 2131689905;
    public static final int see_more = 2131689906;
    public static final int send = 2131689908;
    /**
     * 发送手机号:
     */
    public static final int send_phone_number = 2131689909;
    /**
     * 修改头像
     */
    public static final int set_head_image = 2131689912;
    public static final int set_team_admin = 2131689913;

    public static final int share_agent = 2131689915;
    /**
     * share_circle_friend is 2131689916 and share_picture is 2131689918; 2131689917 belongs to no
     * field in this class.
     */
    public static final int share_circle_friend = 2131689916;
    public static final int share_picture = 2131689918;
    public static final int share_save_picture = 2131689919;
    public static final int share_weChat = 2131689920;
    /**
     * 启动相机录制失败
     */
    public static final int start_camera_to_record_failed = 2131689928;
    public static final int status_bar_notification_info_overflow = 2131689930;
    public static final int stop_fail_maybe_stopped = 2131689932;
    public static final int submit_success_content = 2131689947;
    /**
     * 取消
     */
    public static final int cancel;

    /**
     * 确定
     */
    public static final int sure;
    /**
     * From team_admin down to team_update_failed, the forty-seven fields hold the unbroken run
     * 2131689952 to 2131689998, one per field in name order, so every number in that run is
     * already taken.
     */
    public static final int team_admin = 2131689952;
    public static final int team_admin_invite = 2131689953;
    public static final int team_admin_update = 2131689954;
    public static final int team_allow_anyone_join = 2131689955;
    public static final int team_announce_content = 2131689956;
    public static final int team_announce_hint = 2131689957;
    public static final int team_announce_notice = 2131689958;
    public static final int team_announce_title = 2131689959;
    /**
     * 群公告
     */
    public static final int team_annourcement = 2131689960;
    public static final int team_authentication = 2131689961;
    public static final int team_creator = 2131689962;
    public static final int team_everyone_invite = 2131689963;
    public static final int team_everyone_update = 2131689964;
    /**
     * 群扩展信息
     */
    public static final int team_extension = 2131689965;
    public static final int team_extension_hint = 2131689966;
    /**
     * 群身份
     */
    public static final int team_identity = 2131689967;
    public static final int team_info_update = 2131689968;
    /**
     * 群简介
     */
    public static final int team_introduce = 2131689969;
    public static final int team_introduce_hint = 2131689970;
    public static final int team_invalid_tip = 2131689971;
    public static final int team_invite = 2131689972;
    public static final int team_invite_members_success = 2131689973;
    public static final int team_invitee_authentication = 2131689974;
    public static final int team_invitee_need_authen = 2131689975;
    public static final int team_invitee_not_need_authen = 2131689976;
    public static final int team_member = 2131689977;
    public static final int team_member_info = 2131689978;
    public static final int team_member_remove_confirm = 2131689979;
    public static final int team_name = 2131689980;
    public static final int team_name_toast = 2131689981;
    /**
     * 需要群主或管理员验证
     */
    public static final int team_need_authentication = 2131689982;

    public static final int team_nickname = 2131689983;
    public static final int team_nickname_none = 2131689984;

    public static final int team_not_allow_anyone_join = 2131689985;
    public static final int team_not_exist = 2131689986;
    /**
     * 群消息提醒设置
     */
    public static final int team_notification_config = 2131689987;
    public static final int team_notify_all = 2131689988;
    public static final int team_notify_manager = 2131689989;
    public static final int team_notify_mute = 2131689990;
    /**
     * 管理员已设置不允许发消息
     */
    public static final int team_send_message_not_allow = 2131689991;
    /**
     *群名称
     */
    public static final int team_settings_name = 2131689992;
    public static final int team_settings_set_name = 2131689993;
    public static final int team_transfer_failed = 2131689994;
    public static final int team_transfer_success = 2131689995;
    public static final int team_transfer_without_member = 2131689996;
    public static final int team_update_cancel = 2131689997;
    public static final int team_update_failed = 2131689998;
    /**
     * Numbering resumes at 2131690003 after team_update_failed (2131689998), leaving 2131689999 to
     * 2131690002 unused here.
     */
    public static final int timer_default = 2131690003;
    public static final int tips_not_wifi = 2131690004;
    public static final int tips_not_wifi_cancel = 2131690005;
    public static final int tips_not_wifi_confirm = 2131690006;
    public static final int trans_voice_failed = 2131690011;
    public static final int transfer_team = 2131690013;
    /**
     * The fifty-two umeng fields from here through umeng_socialize_text_yixincircle_key hold
     * 2131690017 to 2131690068 with no gap.
     */
    public static final int umeng_example_home_btn_plus = 2131690017;
    public static final int umeng_socialize_cancel_btn_str = 2131690018;
    public static final int umeng_socialize_content_hint = 2131690019;
    public static final int umeng_socialize_female = 2131690020;
    public static final int umeng_socialize_mail = 2131690021;
    public static final int umeng_socialize_male = 2131690022;
    public static final int umeng_socialize_send_btn_str = 2131690023;
    public static final int umeng_socialize_share = 2131690024;
    public static final int umeng_socialize_sharetodouban = 2131690025;
    public static final int umeng_socialize_sharetolinkin = 2131690026;
    public static final int umeng_socialize_sharetorenren = 2131690027;
    public static final int umeng_socialize_sharetosina = 2131690028;
    public static final int umeng_socialize_sharetotencent = 2131690029;
    public static final int umeng_socialize_sharetotwitter = 2131690030;
    public static final int umeng_socialize_sina = 2131690031;
    public static final int umeng_socialize_sms = 2131690032;
    public static final int umeng_socialize_text_add_custom_platform = 2131690033;
    public static final int umeng_socialize_text_alipay_key = 2131690034;
    public static final int umeng_socialize_text_dingding_key = 2131690035;
    public static final int umeng_socialize_text_douban_key = 2131690036;
    public static final int umeng_socialize_text_dropbox_key = 2131690037;
    public static final int umeng_socialize_text_evernote_key = 2131690038;
    public static final int umeng_socialize_text_facebook_key = 2131690039;
    public static final int umeng_socialize_text_facebookmessager_key = 2131690040;
    public static final int umeng_socialize_text_flickr_key = 2131690041;
    public static final int umeng_socialize_text_foursquare_key = 2131690042;
    public static final int umeng_socialize_text_googleplus_key = 2131690043;
    public static final int umeng_socialize_text_instagram_key = 2131690044;
    public static final int umeng_socialize_text_kakao_key = 2131690045;
    public static final int umeng_socialize_text_laiwangdynamic_key = 2131690046;
    public static final int umeng_socialize_text_line_key = 2131690047;
    public static final int umeng_socialize_text_linkedin_key = 2131690048;
    public static final int umeng_socialize_text_more_key = 2131690049;
    public static final int umeng_socialize_text_pinterest_key = 2131690050;
    public static final int umeng_socialize_text_pocket_key = 2131690051;
    public static final int umeng_socialize_text_qq_key = 2131690052;
    public static final int umeng_socialize_text_qq_zone_key = 2131690053;
    public static final int umeng_socialize_text_renren_key = 2131690054;
    public static final int umeng_socialize_text_sina_key = 2131690055;
    public static final int umeng_socialize_text_tencent_key = 2131690056;
    public static final int umeng_socialize_text_tumblr_key = 2131690057;
    public static final int umeng_socialize_text_twitter_key = 2131690058;
    public static final int umeng_socialize_text_vkontakte_key = 2131690059;
    public static final int umeng_socialize_text_waitting_share = 2131690060;
    public static final int umeng_socialize_text_weixin_circle_key = 2131690061;
    public static final int umeng_socialize_text_weixin_fav_key = 2131690062;
    public static final int umeng_socialize_text_weixin_key = 2131690063;
    public static final int umeng_socialize_text_wenxin_fav = 2131690064;
    public static final int umeng_socialize_text_whatsapp_key = 2131690065;
    public static final int umeng_socialize_text_ydnote_key = 2131690066;
    public static final int umeng_socialize_text_yixin_key = 2131690067;
    public static final int umeng_socialize_text_yixincircle_key = 2131690068;
    /**
     * unknow_size is 2131690071, so 2131690069 and 2131690070, just after the umeng run, go to no
     * field here.
     */
    public static final int unknow_size = 2131690071;
    public static final int unsupport_desc = 2131690073;
    public static final int unsupport_title = 2131690074;
    public static final int update = 2131690075;
    public static final int update_failed = 2131690076;
    public static final int update_success = 2131690077;
    public static final int video_exception = 2131690084;
    /**
     * video_loading_failed is 2131690086 while video_exception above is 2131690084; 2131690085 is
     * not used by any field in this class.
     */
    public static final int video_loading_failed = 2131690086;
    /**
     * 视频播放
     */
    public static final int video_play = 2131690087;
    /**
     * 视频录制
     */
    public static final int video_record = 2131690088;
    /**
     * 录制时间太短
     */
    public static final int video_record_short = 2131690089;
    /**
     * 语音转文字
     */
    public static final int voice_to_text = 2131690090;
    /**
     * 等待图片本地化
     */
    public static final int waitfor_image_local = 2131690093;
    /**
     * withdrawn_msg jumps to 2131690109 from waitfor_image_local (2131690093). without_content on
     * the next line ends the listing at 2131690110, the largest value here.
     */
    public static final int withdrawn_msg = 2131690109;
    public static final int without_content = 2131690110;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each blank final above gets exactly one assignment here, and Java refuses to compile the
        // class if one is skipped or assigned twice. Adding a blank field therefore means adding
        // its line to this block. The lines run in name order, not in declaration order.
        bind_invite_code_success = 2131689516;
        cancel = 2131689534;
        install_weChat_toast = 2131689711;
        kick_out_content = 2131689721;
        login_failed = 2131689737;
        // Assigned in the same order as the nim_status_bar fields are declared, each value one
        // higher than the last.
        nim_status_bar_audio_message = 2131689774;
        nim_status_bar_custom_message = 2131689775;
        nim_status_bar_file_message = 2131689776;
        nim_status_bar_hidden_msg_content = 2131689777;
        nim_status_bar_image_message = 2131689778;
        nim_status_bar_location_message = 2131689779;
        nim_status_bar_multi_messages_incoming = 2131689780;
        nim_status_bar_notification_message = 2131689781;
        nim_status_bar_ticker_text = 2131689782;
        nim_status_bar_unsupported_message = 2131689783;
        nim_status_bar_video_message = 2131689784;
        // please_input_invite_code gets 2131689837 and please_input_right_number on the next line
        // gets 2131689838, even though right_number is declared first, because the values follow
        // name order.
        please_input_invite_code = 2131689837;
        please_input_right_number = 2131689838;
        // sure receives the largest value in this block, 2131689951.
        sure = 2131689951;
    }

    /**
     * Private and empty, so no other class can create an instance; nothing in R$string depends on
     * an object.
     */
    private R$string() {
    }
}
