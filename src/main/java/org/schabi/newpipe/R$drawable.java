/*
 * Binds 326 drawable names in the org.schabi.newpipe package to int identifiers, one public static
 * final int per name, inside a single final class that has no methods and no instance state. Of
 * these fields, 282 carry their value in the declaration, and the other 44 are declared blank and
 * get their value in the static initializer at the end of the class. Across both groups the values
 * rise strictly in declaration order, from 0x7f080011 to 0x7f0801a3, and all of them share the
 * upper half 0x7f08, so no two names map to the same number. Nothing here reads or changes a value
 * after class initialization.
 */
package org.schabi.newpipe;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but an instance would hold nothing because every member is
 * static. Code reads a field through the class name: for example, R$drawable.ic_add yields
 * 0x7f0800be. Since every field is final, no caller can reassign a value, and changing one means
 * editing it here.
 */
public final class R$drawable {
    /**
     * A field with an initializer like this one is a constant variable in the Java sense. A class
     * that reads abc_ab_share_pack_mtrl_alpha has 0x7f080011 copied into its own bytecode at
     * compile time, and that read neither loads nor initializes this class. Editing the number
     * here therefore changes nothing in a caller until that caller is recompiled. Such constants
     * may also serve as switch case labels and as annotation arguments.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080011;
    public static final int abc_action_bar_item_background_material = 0x7f080012;
    public static final int abc_btn_borderless_material = 0x7f080013;
    public static final int abc_btn_check_material = 0x7f080014;
    public static final int abc_btn_check_material_anim = 0x7f080015;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080016;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080017;
    public static final int abc_btn_colored_material = 0x7f080018;
    public static final int abc_btn_default_mtrl_shape = 0x7f080019;
    public static final int abc_btn_radio_material = 0x7f08001a;
    public static final int abc_btn_radio_material_anim = 0x7f08001b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001f;
    public static final int abc_cab_background_internal_bg = 0x7f080020;
    public static final int abc_cab_background_top_material = 0x7f080021;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080022;
    public static final int abc_control_background_material = 0x7f080023;
    public static final int abc_dialog_material_background = 0x7f080024;
    public static final int abc_edit_text_material = 0x7f080025;
    public static final int abc_ic_ab_back_material = 0x7f080026;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080027;
    public static final int abc_ic_clear_material = 0x7f080028;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080029;
    public static final int abc_ic_go_search_api_material = 0x7f08002a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_menu_overflow_material = 0x7f08002d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080030;
    public static final int abc_ic_search_api_material = 0x7f080031;
    public static final int abc_ic_star_black_16dp = 0x7f080032;
    public static final int abc_ic_star_black_36dp = 0x7f080033;
    public static final int abc_ic_star_black_48dp = 0x7f080034;
    public static final int abc_ic_star_half_black_16dp = 0x7f080035;
    public static final int abc_ic_star_half_black_36dp = 0x7f080036;
    public static final int abc_ic_star_half_black_48dp = 0x7f080037;
    public static final int abc_ic_voice_search_api_material = 0x7f080038;
    public static final int abc_item_background_holo_dark = 0x7f080039;
    public static final int abc_item_background_holo_light = 0x7f08003a;
    public static final int abc_list_divider_material = 0x7f08003b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08003c;
    public static final int abc_list_focused_holo = 0x7f08003d;
    public static final int abc_list_longpressed_holo = 0x7f08003e;
    public static final int abc_list_pressed_holo_dark = 0x7f08003f;
    public static final int abc_list_pressed_holo_light = 0x7f080040;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080041;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080042;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080043;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080044;
    public static final int abc_list_selector_holo_dark = 0x7f080045;
    public static final int abc_list_selector_holo_light = 0x7f080046;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080047;
    public static final int abc_popup_background_mtrl_mult = 0x7f080048;
    public static final int abc_ratingbar_indicator_material = 0x7f080049;
    public static final int abc_ratingbar_material = 0x7f08004a;
    public static final int abc_ratingbar_small_material = 0x7f08004b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080050;
    public static final int abc_seekbar_thumb_material = 0x7f080051;
    public static final int abc_seekbar_tick_mark_material = 0x7f080052;
    public static final int abc_seekbar_track_material = 0x7f080053;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080054;
    public static final int abc_spinner_textfield_background_material = 0x7f080055;
    public static final int abc_switch_thumb_material = 0x7f080056;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080057;
    public static final int abc_tab_indicator_material = 0x7f080058;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;
    public static final int abc_text_cursor_material = 0x7f08005a;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005b;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005c;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005d;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005e;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005f;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080060;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080062;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064;
    public static final int abc_textfield_search_material = 0x7f080065;
    /**
     * This closes the first unbroken run of 86 declarations, which starts at 0x7f080011 with
     * abc_ab_share_pack_mtrl_alpha and ends here at 0x7f080066, each value one more than the last.
     * The next value, 0x7f080067, belongs to arrow_down, which is set in the static initializer
     * rather than here.
     */
    public static final int abc_vector_test = 0x7f080066;
    /**
     * arrow_down is a blank final: it has no initializer, so Java requires the static initializer
     * below to assign it exactly once, which it does with 0x7f080067. Unlike the inline fields, a
     * blank final is not a constant variable. Every read goes to this field at run time, and the
     * first such read triggers initialization of the class and runs the static block. It also
     * cannot be used as a switch case label. Leaving out its assignment in the static block, or
     * assigning it twice, is a compile error.
     */
    public static final int arrow_down;
    public static final int arrow_up;
    public static final int avd_hide_password = 0x7f080069;
    public static final int avd_show_password = 0x7f08006a;
    public static final int background_header = 0x7f08006b;
    public static final int background_oval_black_transparent = 0x7f08006c;
    public static final int btn_checkbox_checked_mtrl = 0x7f08006d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08006f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080070;
    public static final int btn_radio_off_mtrl = 0x7f080071;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080072;
    public static final int btn_radio_on_mtrl = 0x7f080073;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080074;
    /**
     * buddy is assigned in the static block with 0x7f080075. That value sits between
     * btn_radio_on_to_off_mtrl_animation at 0x7f080074 and buddy_channel_item at 0x7f080076. The
     * two styles of declaration interleave, yet the numbers still follow declaration order without
     * a break. A field's place in this list, not whether it is initialized inline, tells where its
     * value falls.
     */
    public static final int buddy;
    public static final int buddy_channel_item = 0x7f080076;
    public static final int channel_banner;
    /**
     * channel_banner holds 0x7f080077 and custom_progress_bar holds 0x7f08008b, a jump of 20, so
     * none of the 19 values between them belongs to any field here. Because of gaps like this one,
     * a value cannot be derived by counting declarations from the first field. It has to be read
     * by name.
     */
    public static final int custom_progress_bar = 0x7f08008b;
    public static final int dark_checked_selector = 0x7f08008c;
    public static final int dark_selector = 0x7f08008d;
    public static final int default_dot = 0x7f08008e;
    public static final int design_bottom_navigation_item_background = 0x7f08008f;
    public static final int design_fab_background = 0x7f080090;
    public static final int design_ic_visibility = 0x7f080091;
    public static final int design_ic_visibility_off = 0x7f080092;
    public static final int design_password_eye = 0x7f080093;
    public static final int design_snackbar_background = 0x7f080094;
    /**
     * dummy_thumbnail, dummy_thumbnail_dark and dummy_thumbnail_playlist form a run of three blank
     * finals. Their values, 0x7f080095 to 0x7f080097, continue straight on from
     * design_snackbar_background at 0x7f080094 and lead into exo_controls_fastforward at
     * 0x7f080098.
     */
    public static final int dummy_thumbnail;
    public static final int dummy_thumbnail_dark;
    public static final int dummy_thumbnail_playlist;
    /**
     * Within the exo_controls_ group the two styles alternate. fastforward, next, previous, the
     * three repeat_ entries and rewind are assigned in the static block. fullscreen_enter,
     * fullscreen_exit, pause, play and the two shuffle_ entries carry inline values. The group
     * still covers 0x7f080098 through 0x7f0800a4 with no gap: 13 values for 13 names.
     */
    public static final int exo_controls_fastforward;
    public static final int exo_controls_fullscreen_enter = 0x7f080099;
    public static final int exo_controls_fullscreen_exit = 0x7f08009a;
    public static final int exo_controls_next;
    public static final int exo_controls_pause = 0x7f08009c;
    public static final int exo_controls_play = 0x7f08009d;
    public static final int exo_controls_previous;
    public static final int exo_controls_repeat_all;
    public static final int exo_controls_repeat_off;
    public static final int exo_controls_repeat_one;
    public static final int exo_controls_rewind;
    public static final int exo_controls_shuffle_off = 0x7f0800a3;
    public static final int exo_controls_shuffle_on = 0x7f0800a4;
    public static final int exo_edit_mode_logo = 0x7f0800a5;
    public static final int exo_icon_fastforward = 0x7f0800a6;
    public static final int exo_icon_next = 0x7f0800a7;
    public static final int exo_icon_pause = 0x7f0800a8;
    public static final int exo_icon_play = 0x7f0800a9;
    public static final int exo_icon_previous = 0x7f0800aa;
    public static final int exo_icon_rewind = 0x7f0800ab;
    public static final int exo_icon_stop = 0x7f0800ac;
    public static final int exo_icon_vr = 0x7f0800ad;
    public static final int exo_media_action_repeat_all = 0x7f0800ae;
    public static final int exo_media_action_repeat_off = 0x7f0800af;
    public static final int exo_media_action_repeat_one = 0x7f0800b0;
    public static final int exo_notification_fastforward = 0x7f0800b1;
    public static final int exo_notification_next = 0x7f0800b2;
    public static final int exo_notification_pause = 0x7f0800b3;
    public static final int exo_notification_play = 0x7f0800b4;
    public static final int exo_notification_previous = 0x7f0800b5;
    public static final int exo_notification_rewind = 0x7f0800b6;
    public static final int exo_notification_small_icon = 0x7f0800b7;
    public static final int exo_notification_stop = 0x7f0800b8;
    /**
     * gruese_die_gema holds 0x7f0800bb, while exo_notification_stop just before it holds
     * 0x7f0800b8. No field here holds 0x7f0800b9 or 0x7f0800ba, so comparing either of those
     * numbers against this class's fields finds no match.
     */
    public static final int gruese_die_gema = 0x7f0800bb;
    public static final int ic_action_av_fast_forward;
    public static final int ic_action_av_fast_rewind;
    public static final int ic_add = 0x7f0800be;
    public static final int ic_add_black_24dp = 0x7f0800bf;
    public static final int ic_add_white_24dp = 0x7f0800c0;
    /**
     * ic_arrow_back_black_24dp and ic_arrow_back_white_24dp get 0x7f0800c2 and 0x7f0800c3 in the
     * static block. The values on either side, 0x7f0800c1 and 0x7f0800c4, are held by no field
     * here: ic_add_white_24dp stops at 0x7f0800c0, and ic_arrow_down_24dp starts at 0x7f0800c5.
     */
    public static final int ic_arrow_back_black_24dp;
    public static final int ic_arrow_back_white_24dp;
    public static final int ic_arrow_down_24dp = 0x7f0800c5;
    public static final int ic_arrow_down_white = 0x7f0800c6;
    public static final int ic_arrow_top_left_black_24dp = 0x7f0800c7;
    public static final int ic_arrow_top_left_white_24dp = 0x7f0800c8;
    public static final int ic_arrow_up_white = 0x7f0800c9;
    public static final int ic_audiotrack_black_24dp = 0x7f0800ca;
    public static final int ic_backup_black_24dp = 0x7f0800cb;
    public static final int ic_backup_white_24dp = 0x7f0800cc;
    public static final int ic_blank_page_black_24dp = 0x7f0800cd;
    public static final int ic_blank_page_white_24dp = 0x7f0800ce;
    public static final int ic_bookmark_black_24dp = 0x7f0800cf;
    public static final int ic_bookmark_white_24dp = 0x7f0800d0;
    public static final int ic_brightness_high_white_72dp;
    public static final int ic_brightness_low_white_72dp;
    public static final int ic_brightness_medium_white_72dp;
    public static final int ic_bug_report_black_24dp = 0x7f0800d4;
    public static final int ic_bug_report_white_24dp = 0x7f0800d5;
    public static final int ic_cast_black_24dp = 0x7f0800d7;
    public static final int ic_cast_white_24dp = 0x7f0800d8;
    public static final int ic_channel_black_24dp = 0x7f0800d9;
    public static final int ic_channel_white_24dp = 0x7f0800da;
    public static final int ic_close_black_24dp = 0x7f0800dc;
    public static final int ic_close_white_24dp = 0x7f0800dd;
    public static final int ic_delete_black_24dp = 0x7f0800e2;
    public static final int ic_delete_sweep_black_24dp = 0x7f0800e3;
    public static final int ic_delete_sweep_white_24dp = 0x7f0800e4;
    public static final int ic_delete_white_24dp = 0x7f0800e5;
    public static final int ic_drag_handle_black_24dp = 0x7f0800e6;
    public static final int ic_drag_handle_white_24dp = 0x7f0800e7;
    public static final int ic_error_ilustrasi = 0x7f0800e9;
    public static final int ic_expand_less_black_24dp = 0x7f0800ea;
    public static final int ic_expand_less_white_24dp = 0x7f0800eb;
    public static final int ic_expand_more_black_24dp = 0x7f0800ec;
    public static final int ic_expand_more_white_24dp = 0x7f0800ed;
    public static final int ic_fiber_manual_record_black_24dp = 0x7f0800f0;
    public static final int ic_fiber_manual_record_white_24dp = 0x7f0800f1;
    public static final int ic_file_download_black_24dp = 0x7f0800f2;
    public static final int ic_file_download_white_24dp = 0x7f0800f3;
    public static final int ic_filter_list_black_24dp = 0x7f0800f4;
    public static final int ic_filter_list_white_24dp = 0x7f0800f5;
    public static final int ic_fullscreen_exit_black_24dp = 0x7f0800f6;
    public static final int ic_fullscreen_exit_white = 0x7f0800f7;
    public static final int ic_fullscreen_white = 0x7f0800f8;
    public static final int ic_grid_black_24dp;
    public static final int ic_grid_white_24dp;
    public static final int ic_headset_black_24dp = 0x7f0800fb;
    public static final int ic_headset_white_24dp;
    public static final int ic_history_black_24dp = 0x7f0800fd;
    public static final int ic_history_white_24dp = 0x7f0800fe;
    public static final int ic_import_export_black_24dp = 0x7f080107;
    public static final int ic_import_export_white_24dp = 0x7f080108;
    public static final int ic_info_outline_black_24dp = 0x7f080109;
    public static final int ic_info_outline_white_24dp = 0x7f08010a;
    public static final int ic_kiosk_local_black_24dp = 0x7f08010f;
    public static final int ic_kiosk_local_white_24dp = 0x7f080110;
    public static final int ic_kiosk_recent_black_24dp = 0x7f080111;
    public static final int ic_kiosk_recent_white_24dp = 0x7f080112;
    public static final int ic_language_black_24dp = 0x7f080113;
    public static final int ic_language_white_24dp = 0x7f080114;
    public static final int ic_list_black_24dp;
    public static final int ic_list_white_24dp;
    public static final int ic_menu_more = 0x7f08011b;
    public static final int ic_more_vert_black_24dp = 0x7f08011d;
    public static final int ic_more_vert_white_24dp = 0x7f08011e;
    public static final int ic_mtrl_chip_checked_black = 0x7f080120;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080121;
    public static final int ic_mtrl_chip_close_circle = 0x7f080122;
    public static final int ic_newpipe_triangle_white;
    public static final int ic_newpipe_update;
    public static final int ic_palette_black_24dp = 0x7f080125;
    public static final int ic_palette_white_24dp = 0x7f080126;
    public static final int ic_pause_black_24dp = 0x7f080127;
    /**
     * ic_pause_white at 0x7f080128 and ic_pause_white_24dp at 0x7f080129 are separate fields whose
     * names differ only by a suffix, so each name yields its own value and must be matched
     * exactly. ic_play_arrow_white and ic_play_arrow_white_24dp pair the same way, at 0x7f08012d
     * and 0x7f08012e.
     */
    public static final int ic_pause_white;
    public static final int ic_pause_white_24dp = 0x7f080129;
    public static final int ic_picture_in_picture_black_24dp = 0x7f08012a;
    public static final int ic_picture_in_picture_white_24dp = 0x7f08012b;
    public static final int ic_play_arrow_black_24dp = 0x7f08012c;
    public static final int ic_play_arrow_white;
    public static final int ic_play_arrow_white_24dp = 0x7f08012e;
    public static final int ic_play_circle_filled_white_24dp = 0x7f08012f;
    public static final int ic_play_circle_transparent = 0x7f080130;
    public static final int ic_playlist_add_black_24dp = 0x7f080131;
    public static final int ic_playlist_add_check_black_24dp = 0x7f080132;
    public static final int ic_playlist_add_check_white_24dp = 0x7f080133;
    public static final int ic_playlist_add_white_24dp = 0x7f080134;
    public static final int ic_playlist_play_white_24dp = 0x7f080135;
    public static final int ic_remove = 0x7f080137;
    public static final int ic_repeat_white = 0x7f080138;
    public static final int ic_replay_white;
    public static final int ic_rss_feed_black_24dp = 0x7f08013a;
    public static final int ic_rss_feed_white_24dp = 0x7f08013b;
    public static final int ic_sad = 0x7f08013c;
    public static final int ic_save_black_24dp = 0x7f08013d;
    public static final int ic_save_white_24dp = 0x7f08013e;
    public static final int ic_screen_rotation_black_24dp = 0x7f08013f;
    public static final int ic_screen_rotation_white = 0x7f080140;
    public static final int ic_search_black_24dp = 0x7f080141;
    public static final int ic_search_white_24dp = 0x7f080142;
    public static final int ic_settings_backup_restore_black_24dp = 0x7f080143;
    public static final int ic_settings_backup_restore_white_24dp = 0x7f080144;
    public static final int ic_settings_black_24dp = 0x7f080145;
    public static final int ic_settings_update_black = 0x7f080146;
    public static final int ic_settings_update_white = 0x7f080147;
    public static final int ic_settings_white_24dp = 0x7f080148;
    public static final int ic_share_black_24dp = 0x7f080149;
    public static final int ic_share_white_24dp = 0x7f08014a;
    public static final int ic_shuffle_white_24dp = 0x7f08014b;
    public static final int ic_thumb_down_black_24dp = 0x7f08014d;
    public static final int ic_thumb_down_white_24dp = 0x7f08014e;
    public static final int ic_thumb_up = 0x7f08014f;
    public static final int ic_thumb_up_black_24dp = 0x7f080150;
    public static final int ic_thumb_up_white_24dp = 0x7f080151;
    public static final int ic_volume_down_white_72dp;
    public static final int ic_volume_mute_white_72dp;
    public static final int ic_volume_off_black_24dp = 0x7f08015b;
    public static final int ic_volume_off_white_24dp = 0x7f08015c;
    public static final int ic_volume_off_white_72dp;
    public static final int ic_volume_up_white_72dp;
    public static final int ic_whatshot_black_24dp = 0x7f08015f;
    public static final int ic_whatshot_white_24dp = 0x7f080160;
    public static final int light_checked_selector = 0x7f080164;
    public static final int light_selector = 0x7f080165;
    public static final int mtrl_tabs_default_indicator = 0x7f08016f;
    public static final int music;
    public static final int navigation_empty_icon = 0x7f080171;
    public static final int new_play_arrow = 0x7f080172;
    public static final int nnf_ic_create_new_folder_white_24dp = 0x7f080173;
    public static final int nnf_ic_folder_black_48dp = 0x7f080174;
    public static final int nnf_ic_save_black_24dp = 0x7f080175;
    public static final int not_available_monkey;
    public static final int notification_action_background = 0x7f080177;
    public static final int notification_bg = 0x7f080178;
    public static final int notification_bg_low = 0x7f080179;
    public static final int notification_bg_low_normal = 0x7f08017a;
    public static final int notification_bg_low_pressed = 0x7f08017b;
    public static final int notification_bg_normal = 0x7f08017c;
    public static final int notification_bg_normal_pressed = 0x7f08017d;
    public static final int notification_icon_background = 0x7f08017e;
    public static final int notification_template_icon_bg = 0x7f08017f;
    public static final int notification_template_icon_low_bg = 0x7f080180;
    public static final int notification_tile_bg = 0x7f080181;
    public static final int notify_panel_notification_icon_bg = 0x7f080182;
    public static final int np_logo_nude_shadow = 0x7f080183;
    /**
     * The five place_holder_ fields are all blank finals and receive the consecutive values
     * 0x7f080184 to 0x7f080188 in the static block. np_logo_nude_shadow above holds 0x7f080183 and
     * player_controls_bg below holds 0x7f080189, so the run is unbroken on both sides.
     */
    public static final int place_holder_circle;
    public static final int place_holder_cloud;
    public static final int place_holder_gadse;
    public static final int place_holder_peertube;
    public static final int place_holder_youtube;
    public static final int player_controls_bg = 0x7f080189;
    public static final int player_top_controls_bg = 0x7f08018a;
    public static final int preference_list_divider_material = 0x7f08018b;
    public static final int progress_circular_white = 0x7f08018d;
    public static final int progress_soundcloud_horizontal_dark = 0x7f08018e;
    public static final int progress_soundcloud_horizontal_light = 0x7f08018f;
    public static final int progress_youtube_horizontal_dark = 0x7f080190;
    public static final int progress_youtube_horizontal_light = 0x7f080191;
    public static final int selected_dot = 0x7f080193;
    /**
     * service holds 0x7f080194 and the next field holds 0x7f080198. The three values 0x7f080195 to
     * 0x7f080197 belong to no field in this class.
     */
    public static final int service = 0x7f080194;
    public static final int soundcloud = 0x7f080198;
    public static final int splash_background = 0x7f080199;
    public static final int splash_forground = 0x7f08019a;
    public static final int subtitle;
    public static final int tab_selector = 0x7f08019c;
    public static final int toolbar_shadow_dark = 0x7f08019e;
    public static final int toolbar_shadow_light = 0x7f08019f;
    public static final int tooltip_frame_dark = 0x7f0801a0;
    public static final int tooltip_frame_light = 0x7f0801a1;
    public static final int video;
    /**
     * The last field holds the largest value, 0x7f0801a3. From 0x7f080011 to here the span covers
     * 403 values, and with 326 fields, 77 of them are held by no name. The shared upper byte 0x7f
     * keeps every value below 0x80000000, so each one is positive as a Java int and ordering by
     * value matches ordering by unsigned number.
     */
    public static final int youtube = 0x7f0801a3;

    static {
        // The static initializer runs once, when the class is first initialized, and gives each of
        // the 44 blank finals declared above its single assignment. None of these assignments
        // reads another field, so their order within the block does not change any resulting
        // value.
        arrow_down = 0x7f080067;
        arrow_up = 0x7f080068;
        buddy = 0x7f080075;
        channel_banner = 0x7f080077;
        dummy_thumbnail = 0x7f080095;
        dummy_thumbnail_dark = 0x7f080096;
        dummy_thumbnail_playlist = 0x7f080097;
        exo_controls_fastforward = 0x7f080098;
        exo_controls_next = 0x7f08009b;
        exo_controls_previous = 0x7f08009e;
        exo_controls_repeat_all = 0x7f08009f;
        exo_controls_repeat_off = 0x7f0800a0;
        exo_controls_repeat_one = 0x7f0800a1;
        exo_controls_rewind = 0x7f0800a2;
        // ic_action_av_fast_forward and ic_action_av_fast_rewind get 0x7f0800bc and 0x7f0800bd,
        // directly after gruese_die_gema at 0x7f0800bb and directly before ic_add at 0x7f0800be.
        // Java does not check that these ints are distinct. A value assigned here could therefore
        // repeat one given inline above without any compile error, so the distinctness of all 326
        // values rests on the numbers as written.
        ic_action_av_fast_forward = 0x7f0800bc;
        ic_action_av_fast_rewind = 0x7f0800bd;
        ic_arrow_back_black_24dp = 0x7f0800c2;
        ic_arrow_back_white_24dp = 0x7f0800c3;
        ic_brightness_high_white_72dp = 0x7f0800d1;
        ic_brightness_low_white_72dp = 0x7f0800d2;
        ic_brightness_medium_white_72dp = 0x7f0800d3;
        ic_grid_black_24dp = 0x7f0800f9;
        ic_grid_white_24dp = 0x7f0800fa;
        ic_headset_white_24dp = 0x7f0800fc;
        ic_list_black_24dp = 0x7f080116;
        ic_list_white_24dp = 0x7f080117;
        ic_newpipe_triangle_white = 0x7f080123;
        ic_newpipe_update = 0x7f080124;
        ic_pause_white = 0x7f080128;
        ic_play_arrow_white = 0x7f08012d;
        ic_replay_white = 0x7f080139;
        // The four ic_volume_*_white_72dp values are not contiguous. down and mute take 0x7f080159
        // and 0x7f08015a, then the inline ic_volume_off_black_24dp and ic_volume_off_white_24dp
        // take 0x7f08015b and 0x7f08015c, and off and up resume at 0x7f08015d and 0x7f08015e. Read
        // alone, this block seems to skip two values, but the inline fields fill them.
        ic_volume_down_white_72dp = 0x7f080159;
        ic_volume_mute_white_72dp = 0x7f08015a;
        ic_volume_off_white_72dp = 0x7f08015d;
        ic_volume_up_white_72dp = 0x7f08015e;
        music = 0x7f080170;
        not_available_monkey = 0x7f080176;
        place_holder_circle = 0x7f080184;
        place_holder_cloud = 0x7f080185;
        place_holder_gadse = 0x7f080186;
        place_holder_peertube = 0x7f080187;
        place_holder_youtube = 0x7f080188;
        subtitle = 0x7f08019b;
        // video receives 0x7f0801a2, the largest value assigned in this block and one less than
        // the last inline field at 0x7f0801a3. Once this assignment runs, class initialization is
        // complete and all 326 values stay fixed for the rest of the run.
        video = 0x7f0801a2;
    }
}
