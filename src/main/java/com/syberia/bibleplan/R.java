package com.syberia.bibleplan;

public final class R {
    public static final class attr {
        public static final int extra_fields=0x7f010001;
        /** Specifies whether the fragment shows a picture for each graph object (friend or place).
         */
        public static final int show_pictures=0x7f010000;
        public static final int show_title_bar=0x7f010002;
        public static final int title_text=0x7f010003;
        public static final int done_button_text=0x7f010004;
        public static final int done_button_background=0x7f010006;
        public static final int title_bar_background=0x7f010005;
        public static final int multi_select=0x7f010007;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_search_box=0x7f01000b;
        public static final int confirm_logout=0x7f01000c;
        /** Whether to fetch user information or not.
         */
        public static final int fetch_user_info=0x7f01000d;
        /** Login button text when not logged in.
         */
        public static final int login_text=0x7f01000e;
        /** Logout button text when logged in.
         */
        public static final int logout_text=0x7f01000f;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f090001;
        public static final int ga_debug=0x7f090000;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f060002;
        public static final int com_facebook_picker_search_bar_background=0x7f060000;
        public static final int com_facebook_picker_search_bar_text=0x7f060001;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f060004;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f060003;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f060005;
        public static final int com_facebook_loginview_text_color=0x7f060006;
    }
    public static final class dimen {
        public static final int com_facebook_picker_divider_width=0x7f050001;
        public static final int com_facebook_picker_place_image_size=0x7f050000;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f050002;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f050003;
        /** Login button dimensions.
         */
        public static final int com_facebook_loginview_padding_left=0x7f050004;
        public static final int com_facebook_loginview_padding_right=0x7f050005;
        public static final int com_facebook_loginview_padding_top=0x7f050006;
        public static final int com_facebook_loginview_padding_bottom=0x7f050007;
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f050008;
        public static final int com_facebook_loginview_text_size=0x7f050009;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f05000a;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f05000b;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f05000c;
        public static final int com_facebook_tooltip_horizontal_padding=0x7f05000d;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int back=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int com_facebook_button_blue=0x7f020003;
        public static final int com_facebook_button_blue_focused=0x7f020004;
        public static final int com_facebook_button_blue_normal=0x7f020005;
        public static final int com_facebook_button_blue_pressed=0x7f020006;
        public static final int com_facebook_button_check=0x7f020007;
        public static final int com_facebook_button_check_off=0x7f020008;
        public static final int com_facebook_button_check_on=0x7f020009;
        public static final int com_facebook_button_grey_focused=0x7f02000a;
        public static final int com_facebook_button_grey_normal=0x7f02000b;
        public static final int com_facebook_button_grey_pressed=0x7f02000c;
        public static final int com_facebook_close=0x7f02000d;
        public static final int com_facebook_inverse_icon=0x7f02000e;
        public static final int com_facebook_list_divider=0x7f02000f;
        public static final int com_facebook_list_section_header_background=0x7f020010;
        public static final int com_facebook_loginbutton_silver=0x7f020011;
        public static final int com_facebook_logo=0x7f020012;
        public static final int com_facebook_picker_default_separator_color=0x7f020072;
        public static final int com_facebook_picker_item_background=0x7f020013;
        public static final int com_facebook_picker_list_focused=0x7f020014;
        public static final int com_facebook_picker_list_longpressed=0x7f020015;
        public static final int com_facebook_picker_list_pressed=0x7f020016;
        public static final int com_facebook_picker_list_selector=0x7f020017;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020018;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020019;
        public static final int com_facebook_picker_magnifier=0x7f02001a;
        public static final int com_facebook_picker_top_button=0x7f02001b;
        public static final int com_facebook_place_default_icon=0x7f02001c;
        public static final int com_facebook_profile_default_icon=0x7f02001d;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02001e;
        public static final int com_facebook_profile_picture_blank_square=0x7f02001f;
        public static final int com_facebook_tooltip_black_background=0x7f020020;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f020021;
        public static final int com_facebook_tooltip_black_topnub=0x7f020022;
        public static final int com_facebook_tooltip_black_xout=0x7f020023;
        public static final int com_facebook_tooltip_blue_background=0x7f020024;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020025;
        public static final int com_facebook_tooltip_blue_topnub=0x7f020026;
        public static final int com_facebook_tooltip_blue_xout=0x7f020027;
        public static final int com_facebook_top_background=0x7f020028;
        public static final int com_facebook_top_button=0x7f020029;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02002a;
        public static final int count_icon_1=0x7f02002b;
        public static final int count_icon_2=0x7f02002c;
        public static final int count_icon_3=0x7f02002d;
        public static final int count_icon_4=0x7f02002e;
        public static final int count_key=0x7f02002f;
        public static final int drop_down_arrow=0x7f020030;
        public static final int fb=0x7f020031;
        public static final int fb_logo=0x7f020032;
        public static final int ic_launcher=0x7f020033;
        public static final int manage_bg=0x7f020034;
        public static final int manage_icon_0=0x7f020035;
        public static final int manage_icon_1=0x7f020036;
        public static final int manage_icon_2=0x7f020037;
        public static final int manage_icon_3=0x7f020038;
        public static final int manage_icon_4=0x7f020039;
        public static final int manage_icon_5=0x7f02003a;
        public static final int manage_icon_6=0x7f02003b;
        public static final int record_10_en=0x7f02003c;
        public static final int record_10_sc=0x7f02003d;
        public static final int record_10_tc=0x7f02003e;
        public static final int record_1_en=0x7f02003f;
        public static final int record_1_sc=0x7f020040;
        public static final int record_1_tc=0x7f020041;
        public static final int record_2_en=0x7f020042;
        public static final int record_2_sc=0x7f020043;
        public static final int record_2_tc=0x7f020044;
        public static final int record_3_en=0x7f020045;
        public static final int record_3_sc=0x7f020046;
        public static final int record_3_tc=0x7f020047;
        public static final int record_4_en=0x7f020048;
        public static final int record_4_sc=0x7f020049;
        public static final int record_4_tc=0x7f02004a;
        public static final int record_5_en=0x7f02004b;
        public static final int record_5_sc=0x7f02004c;
        public static final int record_5_tc=0x7f02004d;
        public static final int record_6_en=0x7f02004e;
        public static final int record_6_sc=0x7f02004f;
        public static final int record_6_tc=0x7f020050;
        public static final int record_7_en=0x7f020051;
        public static final int record_7_sc=0x7f020052;
        public static final int record_7_tc=0x7f020053;
        public static final int record_8_en=0x7f020054;
        public static final int record_8_sc=0x7f020055;
        public static final int record_8_tc=0x7f020056;
        public static final int record_9_en=0x7f020057;
        public static final int record_9_sc=0x7f020058;
        public static final int record_9_tc=0x7f020059;
        public static final int record_ch_empty=0x7f02005a;
        public static final int record_ch_filled=0x7f02005b;
        public static final int record_fill_1=0x7f02005c;
        public static final int record_fill_4_a=0x7f02005d;
        public static final int record_fill_4_b=0x7f02005e;
        public static final int record_fill_4_c=0x7f02005f;
        public static final int record_fill_5_a=0x7f020060;
        public static final int record_fill_5_b=0x7f020061;
        public static final int record_fill_5_c=0x7f020062;
        public static final int record_fill_6_a=0x7f020063;
        public static final int record_fill_6_b=0x7f020064;
        public static final int record_fill_6_c=0x7f020065;
        public static final int rope=0x7f020066;
        public static final int settings_mou=0x7f020067;
        public static final int sina=0x7f020068;
        public static final int tab_1=0x7f020069;
        public static final int tab_2=0x7f02006a;
        public static final int tab_3=0x7f02006b;
        public static final int tab_4=0x7f02006c;
        public static final int tencent=0x7f02006d;
        public static final int top_yellow_3=0x7f02006e;
        public static final int top_yellow_4=0x7f02006f;
        public static final int twit_logo=0x7f020070;
        public static final int twitter=0x7f020071;
    }
    public static final class id {
        public static final int small=0x7f040000;
        public static final int normal=0x7f040001;
        public static final int large=0x7f040002;
        public static final int com_facebook_picker_activity_circle=0x7f040004;
        public static final int com_facebook_login_activity_progress_bar=0x7f040005;
        public static final int com_facebook_picker_row_activity_circle=0x7f040006;
        public static final int com_facebook_picker_checkbox=0x7f040007;
        public static final int com_facebook_picker_image=0x7f040008;
        public static final int com_facebook_picker_title=0x7f04000a;
        public static final int com_facebook_picker_checkbox_stub=0x7f04000b;
        public static final int com_facebook_picker_list_view=0x7f040003;
        public static final int com_facebook_picker_profile_pic_stub=0x7f040009;
        public static final int com_facebook_picker_list_section_header=0x7f04000c;
        public static final int com_facebook_picker_top_bar=0x7f04000d;
        public static final int com_facebook_picker_done_button=0x7f04000e;
        public static final int com_facebook_picker_divider=0x7f04000f;
        public static final int com_facebook_picker_title_bar_stub=0x7f040010;
        public static final int com_facebook_picker_title_bar=0x7f040011;
        public static final int picker_subtitle=0x7f040012;
        public static final int com_facebook_search_bar_view=0x7f040013;
        public static final int com_facebook_picker_search_text=0x7f040014;
        public static final int com_facebook_body_frame=0x7f040015;
        public static final int com_facebook_button_xout=0x7f040017;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f040019;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f040018;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f040016;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f04001c;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f04001a;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f04001b;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030000;
        public static final int com_facebook_login_activity_layout=0x7f030001;
        public static final int com_facebook_picker_activity_circle_row=0x7f030002;
        public static final int com_facebook_picker_checkbox=0x7f030003;
        public static final int com_facebook_picker_image=0x7f030004;
        public static final int com_facebook_picker_list_row=0x7f030005;
        public static final int com_facebook_picker_list_section_header=0x7f030006;
        public static final int com_facebook_picker_search_box=0x7f030007;
        public static final int com_facebook_picker_title_bar=0x7f030008;
        public static final int com_facebook_picker_title_bar_stub=0x7f030009;
        public static final int com_facebook_placepickerfragment=0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static final int com_facebook_search_bar_layout=0x7f03000c;
        public static final int com_facebook_tooltip_bubble=0x7f03000d;
        public static final int com_facebook_usersettingsfragment=0x7f03000e;
        public static final int main=0x7f03000f;
    }
    public static final class string {
        /** Used for the language options.
         */
        public static final int lang_tc=0x7f07004a;
        public static final int lang_sc=0x7f07004b;
        public static final int lang_en=0x7f07004c;
        public static final int email_not_confirm=0x7f070022;
        public static final int email_confirm_sent=0x7f070023;
        public static final int settings=0x7f070026;
        public static final int statistics=0x7f070027;
        public static final int plan_organize=0x7f070028;
        public static final int my_records=0x7f070029;
        public static final int group_record=0x7f07002a;
        public static final int default_name_1=0x7f07002b;
        public static final int default_name_2=0x7f07002c;
        public static final int default_name_3=0x7f07002d;
        public static final int default_name_4=0x7f07002e;
        public static final int default_name_5=0x7f07002f;
        public static final int share=0x7f070032;
        public static final int share_link=0x7f070034;
        public static final int save=0x7f070039;
        public static final int saved=0x7f07003a;
        public static final int records=0x7f070030;
        public static final int report_0=0x7f07003b;
        public static final int report_1=0x7f07003c;
        public static final int report_2=0x7f07003d;
        public static final int report_3=0x7f07003e;
        public static final int report_need_register=0x7f07003f;
        public static final int save_count=0x7f070040;
        public static final int reset_count=0x7f070041;
        public static final int blank=0x7f070042;
        public static final int confirm=0x7f070043;
        public static final int cancel=0x7f070044;
        public static final int cancelled=0x7f070045;
        public static final int shared=0x7f070048;
        public static final int language=0x7f070049;
        public static final int alert_reset=0x7f070046;
        public static final int alert_backup=0x7f070047;
        public static final int alert_email_no_app=0x7f07004e;
        public static final int alert_title=0x7f070052;
        public static final int alert_install_login_facebook=0x7f070053;
        public static final int alert_share_no_record=0x7f070054;
        public static final int alert_quit_app=0x7f070055;
        public static final int Post_Successful=0x7f070051;
        public static final int share_msg=0x7f070033;
        public static final int share_more=0x7f070035;
        public static final int back=0x7f070031;
        public static final int bible_num=0x7f070036;
        public static final int ads=0x7f070037;
        public static final int free_app_notice=0x7f070038;
        public static final int spinner_others=0x7f070050;
        public static final int email_mou=0x7f07004f;
        public static final int send_email=0x7f07004d;
        public static final int donate_btn=0x7f070056;
        public static final int donate_option_1=0x7f070057;
        public static final int donate_option_2=0x7f070058;
        public static final int donate_option_3=0x7f070059;
        public static final int bible_reading_plan=0x7f070024;
        public static final int bible_reading_plan_num=0x7f070025;
        public static final int book_version=0x7f07001d;
        public static final int book_chapter_s=0x7f07001e;
        public static final int book_chapter_l=0x7f07001f;
        public static final int email_offline=0x7f070020;
        public static final int email_online=0x7f070021;
        public static final int ga_trackingId=0x7f07001a;
        public static final int com_facebook_tooltip_default=0x7f070019;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int app_id=0x7f07001b;
        public static final int app_name=0x7f07001c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080003;
        /** Application theme.
         */
        public static final int AppTheme=0x7f080004;
        public static final int com_facebook_loginview_default_style=0x7f080000;
        public static final int com_facebook_loginview_silver_style=0x7f080001;
        public static final int tooltip_bubble_text=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_facebook_friend_picker_fragment.
         */
        public static final int[] com_facebook_friend_picker_fragment={
            R.attr.multi_select
        };
        public static final int com_facebook_friend_picker_fragment_multi_select=0;
        /** Attributes that can be used with a com_facebook_login_view.
         */
        public static final int[] com_facebook_login_view={
            R.attr.confirm_logout,
            R.attr.fetch_user_info,
            R.attr.login_text,
            R.attr.logout_text
        };
        public static final int com_facebook_login_view_confirm_logout=0;
        public static final int com_facebook_login_view_fetch_user_info=1;
        public static final int com_facebook_login_view_login_text=2;
        public static final int com_facebook_login_view_logout_text=3;
        /** Attributes that can be used with a com_facebook_picker_fragment.
         */
        public static final int[] com_facebook_picker_fragment={
            R.attr.show_pictures,
            R.attr.extra_fields,
            R.attr.show_title_bar,
            R.attr.title_text,
            R.attr.done_button_text,
            R.attr.title_bar_background,
            R.attr.done_button_background
        };
        public static final int com_facebook_picker_fragment_done_button_background=6;
        public static final int com_facebook_picker_fragment_done_button_text=4;
        public static final int com_facebook_picker_fragment_extra_fields=1;
        public static final int com_facebook_picker_fragment_show_pictures=0;
        public static final int com_facebook_picker_fragment_show_title_bar=2;
        public static final int com_facebook_picker_fragment_title_bar_background=5;
        public static final int com_facebook_picker_fragment_title_text=3;
        /** Attributes that can be used with a com_facebook_place_picker_fragment.
         */
        public static final int[] com_facebook_place_picker_fragment={
            R.attr.radius_in_meters,
            R.attr.results_limit,
            R.attr.search_text,
            R.attr.show_search_box
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
        public static final int com_facebook_place_picker_fragment_results_limit=1;
        public static final int com_facebook_place_picker_fragment_search_text=2;
        public static final int com_facebook_place_picker_fragment_show_search_box=3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
         */
        public static final int[] com_facebook_profile_picture_view={
            R.attr.preset_size,
            R.attr.is_cropped
        };
        public static final int com_facebook_profile_picture_view_is_cropped=1;
        public static final int com_facebook_profile_picture_view_preset_size=0;
    }
}
