/*
 * Holds 739 named int values in eight static nested groups, which their names and doc comments
 * label as colors, dimensions, drawables, view ids, layouts, strings, styles and one xml entry.
 * Other code reads a value through a qualified name such as R_2.layout.sdm_confirm instead of
 * writing the bare number. No instance of the outer class or of any group is ever created, so all
 * access is static field reads. Each group's values lie in a numeric range of its own that
 * overlaps no other group's range, so any value appears under exactly one group in the whole
 * class. The fields are public, static and not final, so a reader gets whatever the field holds at
 * the moment of the read.
 */
package com.belrenor.sdk;

/**
 * Final and without fields or methods of its own; every value lives in one of the nested groups.
 * For example, R_2.string.sdm_btn_cancel reads 2131952120, and R_2.color.sdm_color_cta_text reads
 * 2131100626.
 */
public final class R_2 {
    /**
     * Private, and nothing inside the class calls it, so no R_2 object exists. The nested groups
     * are static, so reaching them never needs an enclosing instance.
     */
    private R_2() {
    }

    /**
     * 颜色定义
     */
    public static final class color {
        /**
         * Private so the color group cannot be instantiated. Its only members are static fields,
         * which Java assigns when the class is first initialized, for example on the first read of
         * R_2.color.sdm_color_cta_text.
         */
        private color() {
        }

        /**
         * The 21 color entries run consecutively from 2131100619 here to 2131100639 at
         * sdm_splash_cta_color_single, rising by one per entry in the listed name order. The
         * fields are not final, so they are not compile-time constants. Callers read them at run
         * time instead of having the number copied into their own class files, and none can serve
         * as a case label in a switch statement.
         */
        public static int sdm_color_40000000 = 2131100619;
        public static int sdm_color_73000000 = 2131100620;
        public static int sdm_color_99000000 = 2131100621;
        public static int sdm_color_999999 = 2131100622;
        public static int sdm_color_cccccc = 2131100623;
        /**
         * Within the run, a value follows from position, not from the name.
         * sdm_color_confirm_dialog_continue is the sixth entry, so it holds 2131100619 + 5 =
         * 2131100624, and the next entry, sdm_color_confirm_dialog_line, holds 2131100625.
         */
        public static int sdm_color_confirm_dialog_continue = 2131100624;
        public static int sdm_color_confirm_dialog_line = 2131100625;
        public static int sdm_color_cta_text = 2131100626;
        public static int sdm_color_d9ffffff = 2131100627;
        public static int sdm_color_ff000000 = 2131100628;
        public static int sdm_color_red_packet_glod = 2131100629;
        public static int sdm_color_red_packet_glod2 = 2131100630;
        public static int sdm_color_reload_button = 2131100631;
        public static int sdm_color_spread = 2131100632;
        /**
         * The listing keeps name order. Because "col" sorts before "con", the four
         * sdm_confirm_dialog_ entries come after every sdm_color_ entry, at 2131100633 through
         * 2131100636. The sdm_color_confirm_dialog_ pair sits earlier, at 2131100624 and
         * 2131100625.
         */
        public static int sdm_confirm_dialog_0244e5 = 2131100633;
        public static int sdm_confirm_dialog_cccccc = 2131100634;
        public static int sdm_confirm_dialog_d8d8d8 = 2131100635;
        public static int sdm_confirm_dialog_d9000000 = 2131100636;
        public static int sdm_dailog_background_color = 2131100637;
        public static int sdm_splash_background_color = 2131100638;
        /**
         * This is the last color entry, at 2131100639. The dimen group starts at 2131166343, so a
         * color value can never equal a dimension value, even though both groups hold plain ints.
         */
        public static int sdm_splash_cta_color_single = 2131100639;
    }

    /**
     * 尺寸定义
     */
    public static final class dimen {
        /**
         * The same pattern as the other groups: a private constructor and only static int fields,
         * so R_2.dimen is only ever used through its fields.
         */
        private dimen() {
        }

        /**
         * The 38 dimension entries run consecutively from 2131166343 here to 2131166380 at
         * sdm_myoffer_template_margin_white. Because the fields are public and not final, any code
         * can assign a new int to one of them. A static field has one copy per loaded class, so
         * every later reader in the process then sees the assigned value instead of the one
         * written here.
         */
        public static int sdm_confirm_dialog_btn_height = 2131166343;
        public static int sdm_confirm_dialog_margin = 2131166344;
        public static int sdm_confirm_dialog_text_size_large = 2131166345;
        public static int sdm_confirm_dialog_text_size_normal = 2131166346;
        public static int sdm_myoffer_ad_choice_margin_bottom = 2131166347;
        public static int sdm_myoffer_ad_choice_margin_right = 2131166348;
        public static int sdm_myoffer_ad_choice_margin_right_media_view = 2131166349;
        public static int sdm_myoffer_banner_ad_logo_height = 2131166350;
        /**
         * Suffixed variants are distinct fields with values of their own.
         * sdm_myoffer_banner_ad_logo_height at 2131166350 and sdm_myoffer_banner_ad_logo_height_xs
         * at 2131166353 differ by three because the _l and _s variants sort between them and take
         * 2131166351 and 2131166352.
         */
        public static int sdm_myoffer_banner_ad_logo_height_l = 2131166351;
        public static int sdm_myoffer_banner_ad_logo_height_s = 2131166352;
        public static int sdm_myoffer_banner_ad_logo_height_xs = 2131166353;
        public static int sdm_myoffer_banner_ad_logo_width = 2131166354;
        public static int sdm_myoffer_banner_ad_logo_width_l = 2131166355;
        public static int sdm_myoffer_banner_ad_logo_width_s = 2131166356;
        public static int sdm_myoffer_banner_ad_logo_width_xs = 2131166357;
        public static int sdm_myoffer_half_screen_button_size = 2131166358;
        /**
         * The landscape and portrait variants are separate entries one apart, 2131166359 and
         * 2131166360 here, with the title pair at 2131166364 and 2131166365. Nothing in this class
         * picks between them, so the caller names the field it needs.
         */
        public static int sdm_myoffer_half_screen_desc_size_landscape = 2131166359;
        public static int sdm_myoffer_half_screen_desc_size_portrait = 2131166360;
        public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131166361;
        public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131166362;
        public static int sdm_myoffer_half_screen_icon_size = 2131166363;
        public static int sdm_myoffer_half_screen_title_size_landscape = 2131166364;
        public static int sdm_myoffer_half_screen_title_size_portrait = 2131166365;
        public static int sdm_myoffer_landscape_banner_cta_max_width = 2131166366;
        public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131166367;
        public static int sdm_myoffer_normal_ad_logo_height = 2131166368;
        public static int sdm_myoffer_normal_ad_logo_width = 2131166369;
        public static int sdm_myoffer_panel_text_size_large = 2131166370;
        public static int sdm_myoffer_panel_text_size_middle = 2131166371;
        public static int sdm_myoffer_panel_text_size_small = 2131166372;
        public static int sdm_myoffer_splash_cta_height = 2131166373;
        public static int sdm_myoffer_splash_cta_padding_horizontal = 2131166374;
        public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131166375;
        public static int sdm_myoffer_splash_cta_text_size = 2131166376;
        /**
         * A position check: sdm_myoffer_spread_max_distance_large is the 35th dimension entry, so
         * it holds 2131166343 + 34 = 2131166377. Its _normal partner follows at 2131166378 because
         * "large" sorts before "normal".
         */
        public static int sdm_myoffer_spread_max_distance_large = 2131166377;
        public static int sdm_myoffer_spread_max_distance_normal = 2131166378;
        public static int sdm_myoffer_template_margin_bottom = 2131166379;
        /**
         * This is the last dimension entry, at 2131166380. Drawables start at 2131232120, which
         * keeps the two ranges apart.
         */
        public static int sdm_myoffer_template_margin_white = 2131166380;
    }

    /**
     * Drawable 名字定义
     */
    public static final class drawable {
        /**
         * Private, as in the other groups. The drawable group exposes only its 129 static fields,
         * and no instance of it can be made.
         */
        private drawable() {
        }

        /**
         * The 129 drawable entries run consecutively from 2131232120 here to 2131232248 at
         * sdm_reward_tips_icon_check. They follow name order, so the six sdm_browser_ entries take
         * the first six values and the sdm_reward_ entries take the last two.
         */
        public static int sdm_browser_close_icon = 2131232120;
        public static int sdm_browser_left_icon = 2131232121;
        public static int sdm_browser_refresh_icon = 2131232122;
        public static int sdm_browser_right_icon = 2131232123;
        public static int sdm_browser_unleft_icon = 2131232124;
        public static int sdm_browser_unright_icon = 2131232125;
        public static int sdm_confirm_dialog_btn_cta = 2131232126;
        public static int sdm_core_blue_corner_button_bg = 2131232127;
        public static int sdm_core_icon_close = 2131232128;
        public static int sdm_core_loading = 2131232129;
        public static int sdm_core_warn_icon = 2131232130;
        /**
         * A name may repeat across groups but never within one. sdm_myoffer_ad_logo here is
         * 2131232131, while R_2.id.sdm_myoffer_ad_logo is 2131363535, so the group in the
         * qualified name decides which value a caller gets. A file that statically imports both
         * fields by their simple name is rejected by the compiler.
         */
        public static int sdm_myoffer_ad_logo = 2131232131;
        public static int sdm_myoffer_ad_logo_default = 2131232132;
        public static int sdm_myoffer_arrow_down_v2 = 2131232133;
        public static int sdm_myoffer_arrow_up = 2131232134;
        /**
         * sdm_myoffer_banner_close appears both here, at 2131232135, and in the id group, at
         * 2131363545. Every field is a plain int, so passing one where the other is expected still
         * compiles and only changes the number handed on.
         */
        public static int sdm_myoffer_banner_close = 2131232135;
        public static int sdm_myoffer_base_close_icon = 2131232136;
        public static int sdm_myoffer_base_skip_icon = 2131232137;
        public static int sdm_myoffer_bg_ambience_border = 2131232138;
        public static int sdm_myoffer_bg_banner = 2131232139;
        public static int sdm_myoffer_bg_banner_ad_choice = 2131232140;
        public static int sdm_myoffer_bg_banner_native = 2131232141;
        public static int sdm_myoffer_bg_bottom_banner = 2131232142;
        public static int sdm_myoffer_bg_btn_cta_banner = 2131232143;
        /**
         * Entries that differ only by a trailing qualifier are independent fields.
         * sdm_myoffer_bg_btn_cta_banner (2131232143) and sdm_myoffer_bg_btn_cta_banner_radius_24
         * (2131232144) are one example, so assigning a new value to one leaves the other
         * unchanged.
         */
        public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131232144;
        public static int sdm_myoffer_bg_btn_player_action_36 = 2131232145;
        public static int sdm_myoffer_bg_button_radius_12 = 2131232146;
        public static int sdm_myoffer_bg_button_round_border_white = 2131232147;
        public static int sdm_myoffer_bg_circle_white = 2131232148;
        public static int sdm_myoffer_bg_feedback_button = 2131232149;
        public static int sdm_myoffer_bg_feedback_dialog = 2131232150;
        public static int sdm_myoffer_bg_feedback_submit = 2131232151;
        /**
         * sdm_myoffer_bg_feedback_submit and its _normal and _pressed variants hold three
         * consecutive values, 2131232151 to 2131232153. The class records no link among them
         * beyond the shared name prefix.
         */
        public static int sdm_myoffer_bg_feedback_submit_normal = 2131232152;
        public static int sdm_myoffer_bg_feedback_submit_pressed = 2131232153;
        public static int sdm_myoffer_bg_feedback_textview = 2131232154;
        public static int sdm_myoffer_bg_feedback_textview_color = 2131232155;
        public static int sdm_myoffer_bg_feedback_textview_cta_color = 2131232156;
        public static int sdm_myoffer_bg_feedback_textview_normal = 2131232157;
        public static int sdm_myoffer_bg_feedback_textview_pressed = 2131232158;
        public static int sdm_myoffer_bg_red_radius_4 = 2131232159;
        public static int sdm_myoffer_bg_shake_border_thumb = 2131232160;
        public static int sdm_myoffer_bg_shake_native_border_thumb = 2131232161;
        public static int sdm_myoffer_bg_shake_thumb_hint = 2131232162;
        public static int sdm_myoffer_bg_single_pic_splash_shake = 2131232163;
        public static int sdm_myoffer_bg_splash_bottom = 2131232164;
        public static int sdm_myoffer_bg_splash_card_bottom = 2131232165;
        public static int sdm_myoffer_bg_splash_card_cta = 2131232166;
        public static int sdm_myoffer_bg_splash_card_top = 2131232167;
        public static int sdm_myoffer_bg_white_radius_14 = 2131232168;
        public static int sdm_myoffer_close_icon = 2131232169;
        public static int sdm_myoffer_dash_white_line = 2131232170;
        public static int sdm_myoffer_feedback_dialog_close = 2131232171;
        public static int sdm_myoffer_feedback_icon = 2131232172;
        public static int sdm_myoffer_finger_white_v1 = 2131232173;
        /**
         * sdm_myoffer_g2c_fullori_bg here is 2131232174, and the id group has a field of the same
         * name at 2131363613. The same holds for fullori_finger, gift_chop, slide_finger and
         * white_line below: each name has one value in this group and a different one in the id
         * group.
         */
        public static int sdm_myoffer_g2c_fullori_bg = 2131232174;
        public static int sdm_myoffer_g2c_fullori_corner_bg = 2131232175;
        public static int sdm_myoffer_g2c_fullori_finger = 2131232176;
        public static int sdm_myoffer_g2c_gesture_arrow = 2131232177;
        public static int sdm_myoffer_g2c_gesture_bg = 2131232178;
        public static int sdm_myoffer_g2c_gift_chop = 2131232179;
        public static int sdm_myoffer_g2c_jump_confirm_bg = 2131232180;
        public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131232181;
        public static int sdm_myoffer_g2c_lucky_bag_arrow = 2131232182;
        public static int sdm_myoffer_g2c_lucky_bag_mask = 2131232183;
        public static int sdm_myoffer_g2c_question_dialog_bg = 2131232184;
        public static int sdm_myoffer_g2c_question_dialog_cta_bg = 2131232185;
        public static int sdm_myoffer_g2c_seek_bar_bg = 2131232186;
        public static int sdm_myoffer_g2c_slide_finger = 2131232187;
        public static int sdm_myoffer_g2c_white_line = 2131232188;
        public static int sdm_myoffer_g2c_white_line_2 = 2131232189;
        public static int sdm_myoffer_g2c_white_point = 2131232190;
        public static int sdm_myoffer_half_screen_bg_feedback_normal = 2131232191;
        public static int sdm_myoffer_half_screen_bg_feedback_pressed = 2131232192;
        public static int sdm_myoffer_icon_close_with_border = 2131232193;
        public static int sdm_myoffer_icon_red_packet = 2131232194;
        public static int sdm_myoffer_invalid_button_shape = 2131232195;
        public static int sdm_myoffer_invalid_button_shape_radius_24 = 2131232196;
        public static int sdm_myoffer_left_white_arrow = 2131232197;
        public static int sdm_myoffer_letter_bottom = 2131232198;
        public static int sdm_myoffer_loading = 2131232199;
        public static int sdm_myoffer_mask_half_shadow_bg = 2131232200;
        public static int sdm_myoffer_native_bg_desc = 2131232201;
        public static int sdm_myoffer_open_icon_gold = 2131232202;
        public static int sdm_myoffer_panel_textview_2 = 2131232203;
        public static int sdm_myoffer_panel_textview_banner = 2131232204;
        public static int sdm_myoffer_player_fail = 2131232205;
        public static int sdm_myoffer_player_replay = 2131232206;
        public static int sdm_myoffer_player_resume = 2131232207;
        public static int sdm_myoffer_red_packet_bottom_half = 2131232208;
        public static int sdm_myoffer_red_packet_cta_button = 2131232209;
        public static int sdm_myoffer_red_packet_ec_bottom = 2131232210;
        public static int sdm_myoffer_red_packet_ec_icon = 2131232211;
        /**
         * frame1 through frame6 are six independent fields with consecutive values, 2131232212
         * through 2131232217. No array or list here collects them, so code that needs all six has
         * to name each field.
         */
        public static int sdm_myoffer_red_packet_frame1 = 2131232212;
        public static int sdm_myoffer_red_packet_frame2 = 2131232213;
        public static int sdm_myoffer_red_packet_frame3 = 2131232214;
        public static int sdm_myoffer_red_packet_frame4 = 2131232215;
        public static int sdm_myoffer_red_packet_frame5 = 2131232216;
        public static int sdm_myoffer_red_packet_frame6 = 2131232217;
        public static int sdm_myoffer_red_packet_receive_page_top = 2131232218;
        public static int sdm_myoffer_reward_icon = 2131232219;
        public static int sdm_myoffer_right_arrow = 2131232220;
        public static int sdm_myoffer_rp_second_endcard_bg = 2131232221;
        public static int sdm_myoffer_second_endcard_bg = 2131232222;
        public static int sdm_myoffer_seek_bar_icon = 2131232223;
        public static int sdm_myoffer_shake_icon = 2131232224;
        public static int sdm_myoffer_skip_icon = 2131232225;
        /**
         * The three slide_up_arrow entries take 2131232226 to 2131232228 in digit order. With
         * single-digit suffixes, name order and value order agree.
         */
        public static int sdm_myoffer_slide_up_arrow_1 = 2131232226;
        public static int sdm_myoffer_slide_up_arrow_2 = 2131232227;
        public static int sdm_myoffer_slide_up_arrow_3 = 2131232228;
        public static int sdm_myoffer_splash_ad_label_bg = 2131232229;
        public static int sdm_myoffer_splash_bg_info = 2131232230;
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131232231;
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131232232;
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131232233;
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131232234;
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131232235;
        public static int sdm_myoffer_splash_bg_shake_hint_text = 2131232236;
        public static int sdm_myoffer_splash_bg_skip = 2131232237;
        public static int sdm_myoffer_splash_star = 2131232238;
        public static int sdm_myoffer_splash_star_gray = 2131232239;
        /**
         * The four mute-related entries here stay in name order: sdm_myoffer_video_mute_icon at
         * 2131232240, its _s variant at 2131232241, then the two _v2 names at 2131232242 and
         * 2131232243, because "mute_i" sorts before "mute_v" and "mute_v" before "no_mute".
         */
        public static int sdm_myoffer_video_mute_icon = 2131232240;
        public static int sdm_myoffer_video_mute_icon_s = 2131232241;
        public static int sdm_myoffer_video_mute_v2 = 2131232242;
        public static int sdm_myoffer_video_no_mute_v2 = 2131232243;
        public static int sdm_myoffer_webview_bg_reload_button = 2131232244;
        public static int sdm_myoffer_webview_reload_icon = 2131232245;
        public static int sdm_player_view_placeholder_icon = 2131232246;
        public static int sdm_reward_tips_icon = 2131232247;
        /**
         * This is the last drawable entry, at 2131232248. The id group begins at 2131363506, above
         * every drawable value.
         */
        public static int sdm_reward_tips_icon_check = 2131232248;
    }

    /**
     * Id 名字定义
     */
    public static final class id {
        /**
         * Private again. R_2.id is the largest group, with 268 static fields and no other members.
         */
        private id() {
        }

        /**
         * The first 267 id entries run consecutively from 2131363506 here to 2131363772 at
         * sdm_web_load_fail_refresh. view_main, the final entry, stands outside that run.
         */
        public static int sdm_base_media_ad_close = 2131363506;
        public static int sdm_base_media_view_content = 2131363507;
        public static int sdm_confirm_dialog_center_line = 2131363508;
        public static int sdm_confirm_dialog_center_line2 = 2131363509;
        public static int sdm_confirm_dialog_container = 2131363510;
        public static int sdm_confirm_dialog_desc = 2131363511;
        /**
         * sdm_confirm_dialog_download_now, sdm_confirm_dialog_give_up and
         * sdm_confirm_dialog_privacy_agreement each have a same-named field in the string group.
         * Those fields hold 2131952127, 2131952128 and 2131952130, different numbers from the
         * 2131363512, 2131363513 and 2131363516 held here.
         */
        public static int sdm_confirm_dialog_download_now = 2131363512;
        public static int sdm_confirm_dialog_give_up = 2131363513;
        public static int sdm_confirm_dialog_icon = 2131363514;
        public static int sdm_confirm_dialog_permission_manage = 2131363515;
        public static int sdm_confirm_dialog_privacy_agreement = 2131363516;
        public static int sdm_confirm_dialog_publisher_name = 2131363517;
        public static int sdm_confirm_dialog_title = 2131363518;
        public static int sdm_confirm_dialog_version_name = 2131363519;
        /**
         * The twelve sdm_iv_ entries sort after every sdm_confirm_dialog_ entry and before
         * sdm_ll_title_desc and every sdm_myoffer_ entry. That places them at 2131363520 through
         * 2131363531, with each numbered or positional variant a separate field.
         */
        public static int sdm_iv_left = 2131363520;
        public static int sdm_iv_left_01 = 2131363521;
        public static int sdm_iv_left_02 = 2131363522;
        public static int sdm_iv_left_03 = 2131363523;
        public static int sdm_iv_left_04 = 2131363524;
        public static int sdm_iv_left_bottom = 2131363525;
        public static int sdm_iv_left_top = 2131363526;
        public static int sdm_iv_right_01 = 2131363527;
        public static int sdm_iv_right_02 = 2131363528;
        public static int sdm_iv_right_03 = 2131363529;
        public static int sdm_iv_right_bottom = 2131363530;
        public static int sdm_iv_right_top = 2131363531;
        public static int sdm_ll_title_desc = 2131363532;
        public static int sdm_myoffer_ad_lable = 2131363533;
        public static int sdm_myoffer_ad_local_logo = 2131363534;
        public static int sdm_myoffer_ad_logo = 2131363535;
        public static int sdm_myoffer_ad_logo_container = 2131363536;
        public static int sdm_myoffer_banner_ad_desc = 2131363537;
        public static int sdm_myoffer_banner_ad_from = 2131363538;
        public static int sdm_myoffer_banner_ad_install_btn = 2131363539;
        public static int sdm_myoffer_banner_ad_install_btn_container = 2131363540;
        public static int sdm_myoffer_banner_ad_logo_container = 2131363541;
        public static int sdm_myoffer_banner_ad_title = 2131363542;
        public static int sdm_myoffer_banner_center_line = 2131363543;
        public static int sdm_myoffer_banner_center_line2 = 2131363544;
        public static int sdm_myoffer_banner_close = 2131363545;
        public static int sdm_myoffer_banner_desc = 2131363546;
        public static int sdm_myoffer_banner_icon = 2131363547;
        public static int sdm_myoffer_banner_icon_container = 2131363548;
        public static int sdm_myoffer_banner_root = 2131363549;
        public static int sdm_myoffer_banner_self_ad_logo = 2131363550;
        public static int sdm_myoffer_banner_self_ad_logo_label = 2131363551;
        public static int sdm_myoffer_banner_template_view = 2131363552;
        public static int sdm_myoffer_banner_view_for_anim_player_id = 2131363553;
        /**
         * Names ending in _id are ordinary fields like the rest. sdm_myoffer_banner_view_id is
         * 2131363554, one above sdm_myoffer_banner_view_for_anim_player_id, because "f" sorts
         * before "i".
         */
        public static int sdm_myoffer_banner_view_id = 2131363554;
        public static int sdm_myoffer_banner_web = 2131363555;
        public static int sdm_myoffer_btn_close_ch_id = 2131363556;
        public static int sdm_myoffer_btn_close_header_view_id = 2131363557;
        public static int sdm_myoffer_btn_close_id = 2131363558;
        public static int sdm_myoffer_btn_countdown_close_id = 2131363559;
        public static int sdm_myoffer_btn_mute_id = 2131363560;
        public static int sdm_myoffer_button_group = 2131363561;
        public static int sdm_myoffer_center_line = 2131363562;
        public static int sdm_myoffer_center_line1 = 2131363563;
        public static int sdm_myoffer_center_line2 = 2131363564;
        public static int sdm_myoffer_center_line3 = 2131363565;
        public static int sdm_myoffer_confirm_continue = 2131363566;
        public static int sdm_myoffer_confirm_give_up = 2131363567;
        public static int sdm_myoffer_confirm_line_1 = 2131363568;
        public static int sdm_myoffer_confirm_line_2 = 2131363569;
        /**
         * sdm_myoffer_confirm_msg here is 2131363570, and R_2.string.sdm_myoffer_confirm_msg is
         * 2131952143. The simple name alone does not identify a value; only the group-qualified
         * name does.
         */
        public static int sdm_myoffer_confirm_msg = 2131363570;
        public static int sdm_myoffer_count_down_view_id = 2131363571;
        public static int sdm_myoffer_cta_button_major = 2131363572;
        public static int sdm_myoffer_cta_button_minor = 2131363573;
        public static int sdm_myoffer_disclaimer = 2131363574;
        public static int sdm_myoffer_end_card_id = 2131363575;
        public static int sdm_myoffer_feedback_container = 2131363576;
        public static int sdm_myoffer_feedback_et = 2131363577;
        public static int sdm_myoffer_feedback_iv_close = 2131363578;
        public static int sdm_myoffer_feedback_ll_abnormal = 2131363579;
        public static int sdm_myoffer_feedback_ll_id = 2131363580;
        public static int sdm_myoffer_feedback_ll_nobg_id = 2131363581;
        public static int sdm_myoffer_feedback_ll_report_ad_1 = 2131363582;
        public static int sdm_myoffer_feedback_ll_report_ad_2 = 2131363583;
        public static int sdm_myoffer_feedback_privacy_web_container = 2131363584;
        /**
         * The nine numbered entries sdm_myoffer_feedback_tv_1 to _9 take 2131363585 through
         * 2131363593. tv_abnormal follows at 2131363594 because digits sort before letters.
         */
        public static int sdm_myoffer_feedback_tv_1 = 2131363585;
        public static int sdm_myoffer_feedback_tv_2 = 2131363586;
        public static int sdm_myoffer_feedback_tv_3 = 2131363587;
        public static int sdm_myoffer_feedback_tv_4 = 2131363588;
        public static int sdm_myoffer_feedback_tv_5 = 2131363589;
        public static int sdm_myoffer_feedback_tv_6 = 2131363590;
        public static int sdm_myoffer_feedback_tv_7 = 2131363591;
        public static int sdm_myoffer_feedback_tv_8 = 2131363592;
        public static int sdm_myoffer_feedback_tv_9 = 2131363593;
        public static int sdm_myoffer_feedback_tv_abnormal = 2131363594;
        public static int sdm_myoffer_feedback_tv_commit = 2131363595;
        public static int sdm_myoffer_feedback_tv_other_suggestion = 2131363596;
        public static int sdm_myoffer_feedback_tv_report_ad = 2131363597;
        public static int sdm_myoffer_feedback_tv_title = 2131363598;
        public static int sdm_myoffer_fl_invalid_btn = 2131363599;
        public static int sdm_myoffer_four_element_container = 2131363600;
        public static int sdm_myoffer_four_element_container_bg = 2131363601;
        public static int sdm_myoffer_four_element_container_subinfo = 2131363602;
        public static int sdm_myoffer_full_screen_top_banner_cta = 2131363603;
        public static int sdm_myoffer_full_screen_top_banner_desc = 2131363604;
        public static int sdm_myoffer_full_screen_top_banner_icon = 2131363605;
        public static int sdm_myoffer_full_screen_top_banner_title = 2131363606;
        public static int sdm_myoffer_full_screen_view_id = 2131363607;
        public static int sdm_myoffer_function_manage = 2131363608;
        public static int sdm_myoffer_g2c_click_text = 2131363609;
        public static int sdm_myoffer_g2c_ct_cta = 2131363610;
        public static int sdm_myoffer_g2c_ct_min = 2131363611;
        public static int sdm_myoffer_g2c_ct_sec = 2131363612;
        public static int sdm_myoffer_g2c_fullori_bg = 2131363613;
        public static int sdm_myoffer_g2c_fullori_container = 2131363614;
        public static int sdm_myoffer_g2c_fullori_finger = 2131363615;
        public static int sdm_myoffer_g2c_fullori_text = 2131363616;
        public static int sdm_myoffer_g2c_gift_chop = 2131363617;
        public static int sdm_myoffer_g2c_gift_group = 2131363618;
        public static int sdm_myoffer_g2c_hint_text = 2131363619;
        public static int sdm_myoffer_g2c_item_close_iv = 2131363620;
        public static int sdm_myoffer_g2c_item_container = 2131363621;
        public static int sdm_myoffer_g2c_item_finger = 2131363622;
        public static int sdm_myoffer_g2c_item_g2c_finger = 2131363623;
        public static int sdm_myoffer_g2c_item_g2c_fingerview = 2131363624;
        public static int sdm_myoffer_g2c_item_gift_icon = 2131363625;
        public static int sdm_myoffer_g2c_item_line = 2131363626;
        public static int sdm_myoffer_g2c_item_lucky_bag_icon = 2131363627;
        public static int sdm_myoffer_g2c_item_lucky_bag_iv = 2131363628;
        public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131363629;
        public static int sdm_myoffer_g2c_item_point = 2131363630;
        public static int sdm_myoffer_g2c_item_ribbon = 2131363631;
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131363632;
        public static int sdm_myoffer_g2c_picvertify = 2131363633;
        public static int sdm_myoffer_g2c_picvertify_seekbar = 2131363634;
        public static int sdm_myoffer_g2c_question_answer1 = 2131363635;
        public static int sdm_myoffer_g2c_question_answer2 = 2131363636;
        public static int sdm_myoffer_g2c_question_title = 2131363637;
        public static int sdm_myoffer_g2c_slide_finger = 2131363638;
        public static int sdm_myoffer_g2c_slide_hint = 2131363639;
        public static int sdm_myoffer_g2c_white_line = 2131363640;
        public static int sdm_myoffer_guide2click_container = 2131363641;
        public static int sdm_myoffer_guide2click_mask = 2131363642;
        public static int sdm_myoffer_guide_to_click_finger = 2131363643;
        public static int sdm_myoffer_guide_to_click_hint = 2131363644;
        public static int sdm_myoffer_half_screen_view_id = 2131363645;
        public static int sdm_myoffer_header_panel_view_id = 2131363646;
        public static int sdm_myoffer_img_red_packet_header = 2131363647;
        /**
         * sdm_myoffer_include_4_element here is 2131363648, and the layout group has an entry with
         * the same name at 2131559002. The group qualifier is what keeps the two apart.
         */
        public static int sdm_myoffer_include_4_element = 2131363648;
        public static int sdm_myoffer_include_invalid_button_full_screen = 2131363649;
        public static int sdm_myoffer_inctask_answer_hint = 2131363650;
        public static int sdm_myoffer_inctask_answer_right = 2131363651;
        public static int sdm_myoffer_inctask_answer_wrong = 2131363652;
        public static int sdm_myoffer_inctask_close_view = 2131363653;
        public static int sdm_myoffer_inctask_container = 2131363654;
        public static int sdm_myoffer_inctask_cta = 2131363655;
        public static int sdm_myoffer_inctask_desc = 2131363656;
        public static int sdm_myoffer_inctask_icon = 2131363657;
        public static int sdm_myoffer_inctask_right_hint = 2131363658;
        public static int sdm_myoffer_inctask_subtitle = 2131363659;
        public static int sdm_myoffer_inctask_title = 2131363660;
        public static int sdm_myoffer_invalid_btn = 2131363661;
        public static int sdm_myoffer_iv_banner_icon = 2131363662;
        public static int sdm_myoffer_letter_icon = 2131363663;
        public static int sdm_myoffer_letter_top = 2131363664;
        public static int sdm_myoffer_ll_ad_mute = 2131363665;
        public static int sdm_myoffer_ll_jump_confirm_container = 2131363666;
        public static int sdm_myoffer_ll_red_packet_price = 2131363667;
        public static int sdm_myoffer_ll_title_desc_container = 2131363668;
        public static int sdm_myoffer_ll_top_content = 2131363669;
        public static int sdm_myoffer_loading_id = 2131363670;
        public static int sdm_myoffer_main_resouce_container = 2131363671;
        public static int sdm_myoffer_media_ad_bg_blur = 2131363672;
        public static int sdm_myoffer_media_ad_container = 2131363673;
        public static int sdm_myoffer_media_ad_cta = 2131363674;
        public static int sdm_myoffer_media_ad_cta_container = 2131363675;
        public static int sdm_myoffer_media_ad_icon = 2131363676;
        public static int sdm_myoffer_media_ad_main_image = 2131363677;
        public static int sdm_myoffer_media_ad_main_image_container = 2131363678;
        public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131363679;
        public static int sdm_myoffer_media_ad_video_player = 2131363680;
        public static int sdm_myoffer_panel_cta_layout = 2131363681;
        public static int sdm_myoffer_panel_view_blank = 2131363682;
        public static int sdm_myoffer_permission_manage = 2131363683;
        public static int sdm_myoffer_player_view_container_id = 2131363684;
        public static int sdm_myoffer_player_view_cover_icon_id = 2131363685;
        public static int sdm_myoffer_player_view_cover_img_id = 2131363686;
        public static int sdm_myoffer_player_view_fail_id = 2131363687;
        /**
         * sdm_myoffer_player_view_id (2131363688) sorts between the _fail_id and _progress_bar_id
         * variants. The player_view_ entries therefore take 2131363684 through 2131363691 in name
         * order, not in any order of use.
         */
        public static int sdm_myoffer_player_view_id = 2131363688;
        public static int sdm_myoffer_player_view_progress_bar_id = 2131363689;
        public static int sdm_myoffer_player_view_replay_img_id = 2131363690;
        public static int sdm_myoffer_player_view_resume_img_id = 2131363691;
        public static int sdm_myoffer_privacy_agreement = 2131363692;
        public static int sdm_myoffer_publisher_name = 2131363693;
        public static int sdm_myoffer_red_packet_ad_bless = 2131363694;
        public static int sdm_myoffer_red_packet_ad_bless_2 = 2131363695;
        public static int sdm_myoffer_red_packet_ad_hint_link = 2131363696;
        public static int sdm_myoffer_red_packet_ad_icon = 2131363697;
        public static int sdm_myoffer_red_packet_ad_icon_2 = 2131363698;
        public static int sdm_myoffer_red_packet_ad_title = 2131363699;
        public static int sdm_myoffer_red_packet_ad_title_2 = 2131363700;
        public static int sdm_myoffer_red_packet_anim_open_icon = 2131363701;
        public static int sdm_myoffer_red_packet_cover = 2131363702;
        public static int sdm_myoffer_red_packet_cta = 2131363703;
        public static int sdm_myoffer_red_packet_half_bottombg = 2131363704;
        public static int sdm_myoffer_red_packet_half_topbg = 2131363705;
        public static int sdm_myoffer_red_packet_open_icon = 2131363706;
        public static int sdm_myoffer_red_packet_receive_page = 2131363707;
        public static int sdm_myoffer_rl = 2131363708;
        public static int sdm_myoffer_rl_root = 2131363709;
        public static int sdm_myoffer_rl_title = 2131363710;
        public static int sdm_myoffer_second_ec_ad_desc = 2131363711;
        public static int sdm_myoffer_second_ec_ad_icon = 2131363712;
        public static int sdm_myoffer_second_ec_ad_poster = 2131363713;
        public static int sdm_myoffer_second_ec_ad_title = 2131363714;
        public static int sdm_myoffer_second_ec_container = 2131363715;
        public static int sdm_myoffer_second_ec_cta = 2131363716;
        public static int sdm_myoffer_shake_border_view = 2131363717;
        public static int sdm_myoffer_shake_hint_text = 2131363718;
        public static int sdm_myoffer_shake_text_hint_img = 2131363719;
        public static int sdm_myoffer_shake_text_hint_title = 2131363720;
        public static int sdm_myoffer_simple_background = 2131363721;
        public static int sdm_myoffer_simple_main_image = 2131363722;
        public static int sdm_myoffer_special_cancel_text = 2131363723;
        public static int sdm_myoffer_special_countdown_text = 2131363724;
        public static int sdm_myoffer_splash_ad_bottom_bg = 2131363725;
        public static int sdm_myoffer_splash_ad_bottom_container = 2131363726;
        public static int sdm_myoffer_splash_ad_bottom_slide_hint = 2131363727;
        public static int sdm_myoffer_splash_ad_bottom_slide_icon = 2131363728;
        public static int sdm_myoffer_splash_ad_bottom_slide_title = 2131363729;
        public static int sdm_myoffer_splash_ad_content_image_area = 2131363730;
        public static int sdm_myoffer_splash_ad_cta_layout = 2131363731;
        public static int sdm_myoffer_splash_ad_lable = 2131363732;
        public static int sdm_myoffer_splash_ad_lable_area = 2131363733;
        public static int sdm_myoffer_splash_ad_title = 2131363734;
        public static int sdm_myoffer_splash_ambience_bg = 2131363735;
        public static int sdm_myoffer_splash_bg = 2131363736;
        public static int sdm_myoffer_splash_cta_shake = 2131363737;
        public static int sdm_myoffer_splash_cta_text = 2131363738;
        public static int sdm_myoffer_splash_desc = 2131363739;
        public static int sdm_myoffer_splash_endcard_count_down_text = 2131363740;
        public static int sdm_myoffer_splash_endcard_cta = 2131363741;
        public static int sdm_myoffer_splash_endcard_desc = 2131363742;
        public static int sdm_myoffer_splash_endcard_header_container = 2131363743;
        public static int sdm_myoffer_splash_endcard_icon = 2131363744;
        public static int sdm_myoffer_splash_endcard_shake_hint_text = 2131363745;
        public static int sdm_myoffer_splash_endcard_title = 2131363746;
        public static int sdm_myoffer_splash_endcard_top_bg = 2131363747;
        public static int sdm_myoffer_splash_icon = 2131363748;
        public static int sdm_myoffer_splash_root = 2131363749;
        public static int sdm_myoffer_splash_shake_border_img = 2131363750;
        /**
         * sdm_myoffer_splash_shake_hint_text here (2131363751) shares its name with a layout entry
         * (2131559062). Code that uses the wrong group gets a valid-looking int from the other
         * range.
         */
        public static int sdm_myoffer_splash_shake_hint_text = 2131363751;
        public static int sdm_myoffer_splash_skip = 2131363752;
        public static int sdm_myoffer_splash_skip_area = 2131363753;
        public static int sdm_myoffer_splash_web = 2131363754;
        public static int sdm_myoffer_template_bg_desc = 2131363755;
        public static int sdm_myoffer_title_desc = 2131363756;
        public static int sdm_myoffer_tv_banner_desc = 2131363757;
        public static int sdm_myoffer_tv_banner_desc2 = 2131363758;
        public static int sdm_myoffer_tv_banner_title = 2131363759;
        public static int sdm_myoffer_tv_countdown_text = 2131363760;
        public static int sdm_myoffer_tv_red_packet_number = 2131363761;
        public static int sdm_myoffer_tv_reward_tips_icon_id = 2131363762;
        public static int sdm_myoffer_tv_reward_tips_id = 2131363763;
        public static int sdm_myoffer_tv_reward_tips_ll_id = 2131363764;
        public static int sdm_myoffer_version_name = 2131363765;
        public static int sdm_myoffer_wave_anim_image = 2131363766;
        public static int sdm_myoffer_wave_anim_image2 = 2131363767;
        public static int sdm_tv_splash_shake_hint_icon = 2131363768;
        public static int sdm_tv_splash_shake_hint_text = 2131363769;
        public static int sdm_tv_splash_shake_view_hint_text = 2131363770;
        public static int sdm_tv_splash_shake_view_icon = 2131363771;
        /**
         * This entry closes the consecutive run at 2131363772. The same name also appears in the
         * layout group (2131559071) and the string group (2131952268), so one simple name carries
         * three values.
         */
        public static int sdm_web_load_fail_refresh = 2131363772;
        /**
         * view_main breaks the run. It holds 2131364066, which is 294 above
         * sdm_web_load_fail_refresh, so its value cannot be worked out from position. It is also
         * the only field in the whole class without the sdm_ prefix, and it still lies below the
         * first layout value, 2131558955.
         */
        public static int view_main = 2131364066;
    }

    /**
     * 布局文件定义
     */
    public static final class layout {
        /**
         * Private, so the layout group of 117 static fields is only read, never instantiated.
         */
        private layout() {
        }

        /**
         * The 117 layout entries run consecutively from 2131558955 here to 2131559071 at
         * sdm_web_load_fail_refresh, so no layout value collides with an id or string value.
         */
        public static int sdm_base_myoffer_media_ad_view = 2131558955;
        public static int sdm_confirm = 2131558956;
        /**
         * Digit groups inside names such as _300x250 and _728x90 are only part of the identifier;
         * nothing here parses them. They order as text, so the four sized banner layouts take
         * 2131558957 through 2131558960, with _320x50 ahead of _320x90.
         */
        public static int sdm_myoffer_banner_ad_layout_300x250 = 2131558957;
        public static int sdm_myoffer_banner_ad_layout_320x50 = 2131558958;
        public static int sdm_myoffer_banner_ad_layout_320x90 = 2131558959;
        public static int sdm_myoffer_banner_ad_layout_728x90 = 2131558960;
        public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131558961;
        public static int sdm_myoffer_banner_ad_layout_pure_picture = 2131558962;
        public static int sdm_myoffer_banner_ad_layout_template = 2131558963;
        /**
         * The native variants repeat five of the banner suffixes at 2131558964 to 2131558968. Each
         * banner name and its native counterpart are seven apart, for example _300x250 at
         * 2131558957 and 2131558964. pure_picture and template have no native partner.
         */
        public static int sdm_myoffer_banner_native_ad_layout_300x250 = 2131558964;
        public static int sdm_myoffer_banner_native_ad_layout_320x50 = 2131558965;
        public static int sdm_myoffer_banner_native_ad_layout_320x90 = 2131558966;
        public static int sdm_myoffer_banner_native_ad_layout_728x90 = 2131558967;
        public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131558968;
        public static int sdm_myoffer_close_cta_button_layout = 2131558969;
        public static int sdm_myoffer_close_header_view = 2131558970;
        public static int sdm_myoffer_confirm_dialog = 2131558971;
        public static int sdm_myoffer_cta_button_layout = 2131558972;
        public static int sdm_myoffer_endcard_improve_red_packet = 2131558973;
        public static int sdm_myoffer_endcard_improve_rp_second_endcard = 2131558974;
        public static int sdm_myoffer_endcard_improve_second_endcard = 2131558975;
        public static int sdm_myoffer_feedback = 2131558976;
        public static int sdm_myoffer_feedback_button = 2131558977;
        public static int sdm_myoffer_feedback_land = 2131558978;
        public static int sdm_myoffer_full_screen = 2131558979;
        public static int sdm_myoffer_full_screen_top_panel = 2131558980;
        public static int sdm_myoffer_g2c_inner_count_down_view = 2131558981;
        /**
         * The twelve g2c_v2 layouts occupy 2131558982 through 2131558993. gesture and gesture_v2
         * are adjacent at 2131558986 and 2131558987, because a name sorts before any longer name
         * that starts with it.
         */
        public static int sdm_myoffer_g2c_v2_chop_once = 2131558982;
        public static int sdm_myoffer_g2c_v2_finger_slide_up = 2131558983;
        public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131558984;
        public static int sdm_myoffer_g2c_v2_full_orientation = 2131558985;
        public static int sdm_myoffer_g2c_v2_gesture = 2131558986;
        public static int sdm_myoffer_g2c_v2_gesture_v2 = 2131558987;
        public static int sdm_myoffer_g2c_v2_hint_text = 2131558988;
        public static int sdm_myoffer_g2c_v2_jump_confirm = 2131558989;
        public static int sdm_myoffer_g2c_v2_lucky_bag = 2131558990;
        public static int sdm_myoffer_g2c_v2_pic_vertify = 2131558991;
        public static int sdm_myoffer_g2c_v2_puzzle_v2 = 2131558992;
        public static int sdm_myoffer_g2c_v2_question_dialog = 2131558993;
        public static int sdm_myoffer_guide_to_click = 2131558994;
        public static int sdm_myoffer_guide_to_click_v2 = 2131558995;
        public static int sdm_myoffer_h5_template_half_screen = 2131558996;
        public static int sdm_myoffer_h5_template_splash = 2131558997;
        public static int sdm_myoffer_half_screen_empty_info = 2131558998;
        public static int sdm_myoffer_half_screen_horizontal = 2131558999;
        public static int sdm_myoffer_half_screen_letter_vertical = 2131559000;
        public static int sdm_myoffer_half_screen_vertical = 2131559001;
        public static int sdm_myoffer_include_4_element = 2131559002;
        public static int sdm_myoffer_include_4_element_banner = 2131559003;
        public static int sdm_myoffer_include_4_element_with_disclaimer = 2131559004;
        public static int sdm_myoffer_include_4_element_with_feedback = 2131559005;
        public static int sdm_myoffer_include_4_element_withbg = 2131559006;
        public static int sdm_myoffer_include_banner_video_play_fail = 2131559007;
        public static int sdm_myoffer_include_guide2click_container = 2131559008;
        public static int sdm_myoffer_include_guide2click_mask = 2131559009;
        public static int sdm_myoffer_include_invalid_button = 2131559010;
        public static int sdm_myoffer_include_splash_ad_layout_ad_label = 2131559011;
        public static int sdm_myoffer_include_splash_ad_layout_skip_area = 2131559012;
        public static int sdm_myoffer_include_video_play_fail = 2131559013;
        public static int sdm_myoffer_inctask_count_down_skip = 2131559014;
        public static int sdm_myoffer_inctask_qa = 2131559015;
        public static int sdm_myoffer_large_cta_button_layout = 2131559016;
        public static int sdm_myoffer_letter_full_screen = 2131559017;
        public static int sdm_myoffer_letter_top_layout = 2131559018;
        public static int sdm_myoffer_media_ad_view = 2131559019;
        public static int sdm_myoffer_native_player_view = 2131559020;
        /**
         * The fourteen panel_view entries take 2131559021 through 2131559034. Each orientation and
         * each with- or without-icon variant is a separate field, chosen by name at the call site.
         */
        public static int sdm_myoffer_panel_view_bottom_banner = 2131559021;
        public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131559022;
        public static int sdm_myoffer_panel_view_empty_info = 2131559023;
        public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131559024;
        public static int sdm_myoffer_panel_view_endcard_landscape = 2131559025;
        public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131559026;
        public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131559027;
        public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131559028;
        public static int sdm_myoffer_panel_view_full_screen_empty_info = 2131559029;
        public static int sdm_myoffer_panel_view_horizontal = 2131559030;
        public static int sdm_myoffer_panel_view_horizontal_without_icon = 2131559031;
        public static int sdm_myoffer_panel_view_letter = 2131559032;
        public static int sdm_myoffer_panel_view_vertical = 2131559033;
        public static int sdm_myoffer_panel_view_vertical_without_icon = 2131559034;
        public static int sdm_myoffer_scale_first = 2131559035;
        public static int sdm_myoffer_scale_second = 2131559036;
        public static int sdm_myoffer_scale_third = 2131559037;
        public static int sdm_myoffer_shake_border_thumb = 2131559038;
        public static int sdm_myoffer_shake_native_border_thumb = 2131559039;
        public static int sdm_myoffer_shake_text_hint = 2131559040;
        public static int sdm_myoffer_shake_text_hint_splash = 2131559041;
        public static int sdm_myoffer_shake_text_hint_splash_bottom = 2131559042;
        public static int sdm_myoffer_shake_text_hint_white = 2131559043;
        public static int sdm_myoffer_simple_guide_to_click = 2131559044;
        public static int sdm_myoffer_simple_guide_to_click_cta = 2131559045;
        public static int sdm_myoffer_simple_guide_to_click_s = 2131559046;
        public static int sdm_myoffer_simple_media_ad_view = 2131559047;
        public static int sdm_myoffer_simple_player_banner_media_ad_view = 2131559048;
        public static int sdm_myoffer_simple_player_media_ad_view = 2131559049;
        public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131559050;
        public static int sdm_myoffer_special_note = 2131559051;
        public static int sdm_myoffer_special_note_simple = 2131559052;
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131559053;
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131559054;
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131559055;
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131559056;
        public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131559057;
        /**
         * The single_land and single_port splash layouts hold 2131559058 and 2131559059. The
         * bottom_slide variant precedes them at 2131559057 because "b" sorts before "l" and "p".
         */
        public static int sdm_myoffer_splash_ad_layout_single_land = 2131559058;
        public static int sdm_myoffer_splash_ad_layout_single_port = 2131559059;
        public static int sdm_myoffer_splash_endcard = 2131559060;
        public static int sdm_myoffer_splash_shake_button = 2131559061;
        public static int sdm_myoffer_splash_shake_hint_text = 2131559062;
        public static int sdm_myoffer_template_left_image = 2131559063;
        public static int sdm_myoffer_template_left_text = 2131559064;
        public static int sdm_myoffer_template_text_float = 2131559065;
        public static int sdm_myoffer_template_top_image = 2131559066;
        public static int sdm_myoffer_template_top_text = 2131559067;
        public static int sdm_myoffer_thirdparty_full_screen = 2131559068;
        public static int sdm_myoffer_web_banner_ad_layout = 2131559069;
        public static int sdm_myoffer_web_splash_ad_layout = 2131559070;
        /**
         * This is the last layout entry, at 2131559071, and one of the three fields named
         * sdm_web_load_fail_refresh; the other two are in the id and string groups.
         */
        public static int sdm_web_load_fail_refresh = 2131559071;
    }

    /**
     * 文本字符串定义
     */
    public static final class string {
        /**
         * Private, as in every group. The string group holds 152 static fields.
         */
        private string() {
        }

        /**
         * The 152 string entries run consecutively from 2131952117 here to 2131952268. Each field
         * holds only an int and no text, so assigning a different value changes only the number
         * callers pass on, not any wording held in this class.
         */
        public static int sdm_basead_ad_text = 2131952117;
        public static int sdm_basead_click_empty = 2131952118;
        public static int sdm_basead_click_fail = 2131952119;
        public static int sdm_btn_cancel = 2131952120;
        public static int sdm_btn_install = 2131952121;
        public static int sdm_btn_install_tip = 2131952122;
        public static int sdm_btn_open = 2131952123;
        public static int sdm_btn_open_tip = 2131952124;
        public static int sdm_confirm_dialog_application_desc = 2131952125;
        public static int sdm_confirm_dialog_application_permission = 2131952126;
        public static int sdm_confirm_dialog_download_now = 2131952127;
        public static int sdm_confirm_dialog_give_up = 2131952128;
        public static int sdm_confirm_dialog_install_give_up = 2131952129;
        public static int sdm_confirm_dialog_privacy_agreement = 2131952130;
        public static int sdm_confirm_dialog_publisher = 2131952131;
        public static int sdm_confirm_dialog_version = 2131952132;
        public static int sdm_cta_download_finished = 2131952133;
        public static int sdm_cta_download_installed = 2131952134;
        public static int sdm_cta_download_paused = 2131952135;
        public static int sdm_cta_downloading = 2131952136;
        /**
         * The three sdm_location_ entries, allow, ask_title and deny, hold 2131952137 to
         * 2131952139 in name order.
         */
        public static int sdm_location_allow = 2131952137;
        public static int sdm_location_ask_title = 2131952138;
        public static int sdm_location_deny = 2131952139;
        public static int sdm_myoffer_anim_reward_exit_confirm_continue = 2131952140;
        public static int sdm_myoffer_anim_reward_exit_confirm_msg = 2131952141;
        public static int sdm_myoffer_click_no_response = 2131952142;
        public static int sdm_myoffer_confirm_msg = 2131952143;
        public static int sdm_myoffer_continue = 2131952144;
        public static int sdm_myoffer_count_down_finish_rewarded = 2131952145;
        public static int sdm_myoffer_count_down_to_rewarded = 2131952146;
        public static int sdm_myoffer_cta_install_now = 2131952147;
        public static int sdm_myoffer_cta_learn_more = 2131952148;
        public static int sdm_myoffer_feedback_abnormal = 2131952149;
        public static int sdm_myoffer_feedback_black_white_screen = 2131952150;
        public static int sdm_myoffer_feedback_can_not_close = 2131952151;
        public static int sdm_myoffer_feedback_fraud_ads = 2131952152;
        public static int sdm_myoffer_feedback_hint = 2131952153;
        public static int sdm_myoffer_feedback_induce_click = 2131952154;
        public static int sdm_myoffer_feedback_not_interesting = 2131952155;
        public static int sdm_myoffer_feedback_plagiarism = 2131952156;
        public static int sdm_myoffer_feedback_report = 2131952157;
        public static int sdm_myoffer_feedback_submit = 2131952158;
        public static int sdm_myoffer_feedback_suggestion = 2131952159;
        public static int sdm_myoffer_feedback_text = 2131952160;
        public static int sdm_myoffer_feedback_video_freeze = 2131952161;
        public static int sdm_myoffer_feedback_violation_of_laws = 2131952162;
        public static int sdm_myoffer_feedback_vulgar_porn = 2131952163;
        /**
         * The g2c string entries span twenty-five fields, 2131952164 to 2131952188. Numbered pairs
         * such as slide_to_click and slide_to_click2 sit side by side because a name sorts just
         * before its suffixed form.
         */
        public static int sdm_myoffer_g2c_chop_once_subtitle = 2131952164;
        public static int sdm_myoffer_g2c_chop_once_title = 2131952165;
        public static int sdm_myoffer_g2c_fuu_ori_hint = 2131952166;
        public static int sdm_myoffer_g2c_fuu_ori_hint_small = 2131952167;
        public static int sdm_myoffer_g2c_hint_text = 2131952168;
        public static int sdm_myoffer_g2c_inner_ct_cta = 2131952169;
        public static int sdm_myoffer_g2c_inner_ct_hint = 2131952170;
        public static int sdm_myoffer_g2c_inner_ct_subtitle = 2131952171;
        public static int sdm_myoffer_g2c_inner_ct_tile_end = 2131952172;
        public static int sdm_myoffer_g2c_inner_ct_tile_start = 2131952173;
        public static int sdm_myoffer_g2c_inner_ct_title = 2131952174;
        public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131952175;
        public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131952176;
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131952177;
        public static int sdm_myoffer_g2c_lucky_bag_subtitle = 2131952178;
        public static int sdm_myoffer_g2c_lucky_bag_title = 2131952179;
        public static int sdm_myoffer_g2c_puzzle_v2_hint = 2131952180;
        public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131952181;
        public static int sdm_myoffer_g2c_puzzle_v2_title = 2131952182;
        public static int sdm_myoffer_g2c_question_dialog_default_answer = 2131952183;
        public static int sdm_myoffer_g2c_question_dialog_hint = 2131952184;
        public static int sdm_myoffer_g2c_question_dialog_title = 2131952185;
        public static int sdm_myoffer_g2c_seek_to_click = 2131952186;
        public static int sdm_myoffer_g2c_slide_to_click = 2131952187;
        public static int sdm_myoffer_g2c_slide_to_click2 = 2131952188;
        public static int sdm_myoffer_give_up = 2131952189;
        /**
         * The thirteen inctask entries take 2131952190 through 2131952202. The cts and qa subsets
         * sort apart by their letters, not by any grouping in the class.
         */
        public static int sdm_myoffer_inctask_cts_completed = 2131952190;
        public static int sdm_myoffer_inctask_cts_completed_cta = 2131952191;
        public static int sdm_myoffer_inctask_cts_cta_text = 2131952192;
        public static int sdm_myoffer_inctask_cts_hint = 2131952193;
        public static int sdm_myoffer_inctask_cts_hint2 = 2131952194;
        public static int sdm_myoffer_inctask_cts_subtitle = 2131952195;
        public static int sdm_myoffer_inctask_cts_time = 2131952196;
        public static int sdm_myoffer_inctask_cts_title = 2131952197;
        public static int sdm_myoffer_inctask_qa_default_wrong = 2131952198;
        public static int sdm_myoffer_inctask_qa_subtitle = 2131952199;
        public static int sdm_myoffer_inctask_qa_title = 2131952200;
        public static int sdm_myoffer_inctask_qa_toast_right = 2131952201;
        public static int sdm_myoffer_inctask_qa_toast_wrong = 2131952202;
        public static int sdm_myoffer_intercept_web_file_download = 2131952203;
        public static int sdm_myoffer_minor_cta_text = 2131952204;
        public static int sdm_myoffer_next_step = 2131952205;
        public static int sdm_myoffer_panel_disclaimer = 2131952206;
        public static int sdm_myoffer_panel_funtion = 2131952207;
        public static int sdm_myoffer_panel_permission = 2131952208;
        public static int sdm_myoffer_panel_privacy = 2131952209;
        public static int sdm_myoffer_panel_version = 2131952210;
        public static int sdm_myoffer_red_packet_bless_text = 2131952211;
        public static int sdm_myoffer_red_packet_cta_text = 2131952212;
        public static int sdm_myoffer_red_packet_currency = 2131952213;
        public static int sdm_myoffer_red_packet_hint_link4_text = 2131952214;
        public static int sdm_myoffer_red_packet_hint_linkother_text = 2131952215;
        public static int sdm_myoffer_red_packet_title_text = 2131952216;
        /**
         * The reward_exit entries hold 2131952217 to 2131952220. continue, give_up and msg come
         * before tips_msg in name order, and the anim_reward_exit pair sits far earlier at
         * 2131952140 and 2131952141.
         */
        public static int sdm_myoffer_reward_exit_confirm_continue = 2131952217;
        public static int sdm_myoffer_reward_exit_confirm_give_up = 2131952218;
        public static int sdm_myoffer_reward_exit_confirm_msg = 2131952219;
        public static int sdm_myoffer_reward_exit_tips_msg = 2131952220;
        public static int sdm_myoffer_reward_tips = 2131952221;
        public static int sdm_myoffer_reward_tips_rewarded = 2131952222;
        public static int sdm_myoffer_rp_second_endcard_title = 2131952223;
        public static int sdm_myoffer_rp_second_hint_link4_text = 2131952224;
        public static int sdm_myoffer_rp_second_hint_linkother_text = 2131952225;
        public static int sdm_myoffer_second_endcard_title = 2131952226;
        public static int sdm_myoffer_shake_desc = 2131952227;
        public static int sdm_myoffer_shake_full_title = 2131952228;
        public static int sdm_myoffer_shake_full_title_download_type = 2131952229;
        public static int sdm_myoffer_shake_simple_title = 2131952230;
        public static int sdm_myoffer_shake_simple_title2 = 2131952231;
        public static int sdm_myoffer_shake_title = 2131952232;
        public static int sdm_myoffer_slide_hint = 2131952233;
        public static int sdm_myoffer_special_note_cancel = 2131952234;
        public static int sdm_myoffer_special_note_delay_click = 2131952235;
        public static int sdm_myoffer_special_note_delay_click_simple = 2131952236;
        public static int sdm_myoffer_splash_asseblem_card_cta_text = 2131952237;
        public static int sdm_myoffer_splash_asseblem_card_title = 2131952238;
        public static int sdm_myoffer_splash_bottom_hint = 2131952239;
        public static int sdm_myoffer_splash_bottom_hint2 = 2131952240;
        public static int sdm_myoffer_splash_skip_text = 2131952241;
        public static int sdm_myoffer_sub_close_default_skip_text = 2131952242;
        public static int sdm_myoffer_sub_close_default_text = 2131952243;
        public static int sdm_myoffer_sub_close_default_title = 2131952244;
        public static int sdm_myoffer_tap_for_detail = 2131952245;
        public static int sdm_myoffer_tap_for_detail2 = 2131952246;
        public static int sdm_myoffer_video_paly_fail_tips = 2131952247;
        public static int sdm_myoffer_webview_reload = 2131952248;
        /**
         * The eight sdm_notification_ entries hold 2131952249 through 2131952256. Each _or_pause
         * name follows its shorter partner directly.
         */
        public static int sdm_notification_click_to_install = 2131952249;
        public static int sdm_notification_click_to_open = 2131952250;
        public static int sdm_notification_click_to_retry = 2131952251;
        public static int sdm_notification_continue_to_download = 2131952252;
        public static int sdm_notification_in_download = 2131952253;
        public static int sdm_notification_in_download_or_pause = 2131952254;
        public static int sdm_notification_waiting_for_download = 2131952255;
        public static int sdm_notification_waiting_for_download_or_pause = 2131952256;
        public static int sdm_sample_dialog_confirm = 2131952257;
        public static int sdm_sample_dialog_download_app = 2131952258;
        public static int sdm_sample_dialog_give_up = 2131952259;
        public static int sdm_sample_dialog_install_app = 2131952260;
        public static int sdm_web_download_file_cancel = 2131952261;
        public static int sdm_web_download_file_confirm = 2131952262;
        public static int sdm_web_download_file_confirm_title = 2131952263;
        public static int sdm_web_land_page_dialog_stay = 2131952264;
        public static int sdm_web_land_page_dialog_title = 2131952265;
        public static int sdm_web_land_page_dialog_yes = 2131952266;
        public static int sdm_web_load_fail_hint = 2131952267;
        /**
         * This is the last string entry, at 2131952268. The style group starts at 2132018406.
         */
        public static int sdm_web_load_fail_refresh = 2131952268;
    }

    /**
     * 主题样式定义
     */
    public static final class style {
        /**
         * Private, so the style group of 13 static fields is never instantiated.
         */
        private style() {
        }

        /**
         * The 13 style entries run consecutively from 2132018406 here to 2132018418 at
         * sdm_system_dialog.
         */
        public static int sdm_myoffer_banner_close_view = 2132018406;
        public static int sdm_myoffer_banner_privacy_text_style = 2132018407;
        public static int sdm_myoffer_banner_versionname_text_style = 2132018408;
        public static int sdm_myoffer_feedback_dialog = 2132018409;
        public static int sdm_myoffer_feedback_textview_style = 2132018410;
        public static int sdm_myoffer_feedback_textview_style_land = 2132018411;
        public static int sdm_myoffer_feedback_title = 2132018412;
        public static int sdm_myoffer_half_screen = 2132018413;
        public static int sdm_myoffer_half_screen_fit_by_o = 2132018414;
        public static int sdm_myoffer_single_line = 2132018415;
        public static int sdm_myoffer_single_line_nofontpadding = 2132018416;
        public static int sdm_style_full_screen_translucent_dialog = 2132018417;
        /**
         * This is the last style entry, at 2132018418. The xml group's only value comes later, at
         * 2132148232.
         */
        public static int sdm_system_dialog = 2132018418;
    }

    /**
     * xml 文件定义
     */
    public static final class xml {
        /**
         * Private. The xml group holds a single static field and nothing else.
         */
        private xml() {
        }

        /**
         * This is the only xml entry and the largest value anywhere in R_2, at 2132148232. It is
         * 15335415 below Integer.MAX_VALUE (2147483647), so every value in the class fits in a
         * signed int without overflow, and none is zero or negative.
         */
        public static int sdm_file_paths = 2132148232;
    }
}
