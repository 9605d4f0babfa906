package com.cyrovan.fitnesspoint;

public final class R {
    public static final class id {
        public static final int position_id=0x7f0a0004;
        public static final int tag_date=0x7f0a0002;
        public static final int AdLinearLayout=0x7f0a0044;
        public static final int app_back=0x7f0a0061;
        public static final int empty_btn=0x7f0a0042;
        public static final int empty_tip=0x7f0a0041;
        public static final int empty_view=0x7f0a0040;
        public static final int favorite_edit_list=0x7f0a003e;
        public static final int item_drag=0x7f0a003f;
        public static final int bt_clear=0x7f0a0053;
        public static final int bt_exit=0x7f0a0054;
        public static final int btn_cancel=0x7f0a0055;
        public static final int tag_cloud_view=0x7f0a0043;
        public static final int main_tab_banner=0x7f0a004b;
        public static final int AlipayTitle=0x7f0a0008;
        public static final int AlipayTitleIcon=0x7f0a0009;
        public static final int AlipayTitleItemName=0x7f0a000a;
        public static final int DetailInfoItemCanvas=0x7f0a0056;
        public static final int ProductListView=0x7f0a0060;
        public static final int Top_Date=0x7f0a0010;
        public static final int action_settings=0x7f0a00a5;
        public static final int app_banner=0x7f0a0033;
        public static final int app_banner_title=0x7f0a0034;
        public static final int app_footer=0x7f0a0063;
        public static final int app_header=0x7f0a0064;
        public static final int app_upgrade_progressbar=0x7f0a000d;
        public static final int app_upgrade_progressblock=0x7f0a000c;
        public static final int app_upgrade_progresstext=0x7f0a000b;
        public static final int body=0x7f0a005a;
        public static final int btn_next_month=0x7f0a0011;
        public static final int btn_pre_month=0x7f0a000f;
        public static final int button1=0x7f0a006b;
        public static final int button2=0x7f0a006c;
        public static final int category_list_title=0x7f0a0020;
        public static final int category_tab_list=0x7f0a0022;
        public static final int chapter_details_content=0x7f0a0032;
        public static final int chapter_list=0x7f0a0035;
        public static final int content_list=0x7f0a0005;
        public static final int digest_tab_list=0x7f0a0036;
        public static final int drag_list=0x7f0a0037;
        public static final int drag_list_item_image=0x7f0a0038;
        public static final int drag_list_item_text=0x7f0a0039;
        public static final int exerciseName=0x7f0a0024;
        public static final int exercise_description=0x7f0a002d;
        public static final int exercise_detail=0x7f0a0023;
        public static final int exercise_name=0x7f0a0003;
        public static final int exercise_tab1=0x7f0a0027;
        public static final int exercise_tab2=0x7f0a0029;
        public static final int exercise_tab3=0x7f0a002c;
        public static final int exercise_tabhost=0x7f0a0026;
        public static final int exercise_title_modify=0x7f0a009f;
        public static final int exercise_tracker=0x7f0a0015;
        public static final int favorite_add_wish=0x7f0a00a2;
        public static final int favorite_clear_wish=0x7f0a00a4;
        public static final int favorite_edit_wish=0x7f0a00a3;
        public static final int header=0x7f0a0066;
        public static final int icon=0x7f0a0057;
        public static final int infomation_tab_list=0x7f0a0021;
        public static final int item_arrow=0x7f0a002f;
        public static final int item_avatar=0x7f0a0045;
        public static final int item_date=0x7f0a0046;
        public static final int item_from=0x7f0a0048;
        public static final int item_image=0x7f0a002e;
        public static final int item_image_del=0x7f0a006f;
        public static final int item_lya=0x7f0a0077;
        public static final int item_name=0x7f0a0047;
        public static final int item_show_view=0x7f0a0076;
        public static final int item_text=0x7f0a0030;
        public static final int item_text_del=0x7f0a0070;
        public static final int item_text_describe=0x7f0a0031;
        public static final int item_text_nr=0x7f0a0075;
        public static final int main_tab=0x7f0a0050;
        public static final int main_tab_banner_title=0x7f0a004e;
        public static final int main_tab_banner_title_left=0x7f0a004d;
        public static final int main_tab_banner_title_left_arrow=0x7f0a004c;
        public static final int main_tab_banner_title_right=0x7f0a004f;
        public static final int main_tab_container=0x7f0a0051;
        public static final int muscleGroup=0x7f0a0025;
        public static final int pop_layout=0x7f0a0052;
        public static final int popup_layout=0x7f0a0006;
        public static final int popup_text=0x7f0a0007;
        public static final int price=0x7f0a0059;
        public static final int primary_muscle=0x7f0a002a;
        public static final int refresh_list_footer_progressbar=0x7f0a004a;
        public static final int refresh_list_footer_text=0x7f0a0049;
        public static final int refresh_list_header_last_update=0x7f0a005f;
        public static final int refresh_list_header_progressbar=0x7f0a005b;
        public static final int refresh_list_header_pull_down=0x7f0a005c;
        public static final int refresh_list_header_release_up=0x7f0a005d;
        public static final int refresh_list_header_text=0x7f0a005e;
        public static final int relativeLayout1=0x7f0a000e;
        public static final int relativeLayout2=0x7f0a0012;
        public static final int secondary_muscle=0x7f0a002b;
        public static final int setting=0x7f0a0068;
        public static final int setting_about_link=0x7f0a0067;
        public static final int setting_about_title=0x7f0a0062;
        public static final int setting_about_version=0x7f0a0065;
        public static final int setting_list_item_arrow=0x7f0a0069;
        public static final int setting_list_item_text=0x7f0a006a;
        public static final int subject=0x7f0a0058;
        public static final int tab1=0x7f0a003a;
        public static final int tab2=0x7f0a003c;
        public static final int tab3=0x7f0a003d;
        public static final int tag_exercise_id=0x7f0a0001;
        public static final int tag_workout_id=0x7f0a0000;
        public static final int temp=0x7f0a0028;
        public static final int text1=0x7f0a003b;
        public static final int tracker_add_log=0x7f0a001a;
        public static final int tracker_add_timer=0x7f0a001d;
        public static final int tracker_calendarview=0x7f0a0071;
        public static final int tracker_dater=0x7f0a001c;
        public static final int tracker_exercise_name=0x7f0a0016;
        public static final int tracker_item_note=0x7f0a006e;
        public static final int tracker_item_text=0x7f0a006d;
        public static final int tracker_list=0x7f0a001f;
        public static final int tracker_log_item=0x7f0a0074;
        public static final int tracker_log_title=0x7f0a0073;
        public static final int tracker_note=0x7f0a001e;
        public static final int tracker_reps_nr=0x7f0a0019;
        public static final int tracker_row2=0x7f0a0017;
        public static final int tracker_row3=0x7f0a001b;
        public static final int tracker_set_nr=0x7f0a0018;
        public static final int tracker_tab_list=0x7f0a0072;
        public static final int umeng_analyse_app=0x7f0a0078;
        public static final int umeng_analyse_appIcon=0x7f0a0079;
        public static final int umeng_analyse_atomLinearLayout=0x7f0a007f;
        public static final int umeng_analyse_atom_left_margin=0x7f0a0080;
        public static final int umeng_analyse_atom_right_margin=0x7f0a0084;
        public static final int umeng_analyse_atomtxt=0x7f0a0082;
        public static final int umeng_analyse_bottom_sub=0x7f0a0086;
        public static final int umeng_analyse_btnSendFb=0x7f0a0088;
        public static final int umeng_analyse_bubble=0x7f0a0081;
        public static final int umeng_analyse_description=0x7f0a007d;
        public static final int umeng_analyse_dev_reply=0x7f0a008d;
        public static final int umeng_analyse_editTxtFb=0x7f0a0087;
        public static final int umeng_analyse_exitBtn=0x7f0a0091;
        public static final int umeng_analyse_feedback_age_spinner=0x7f0a0097;
        public static final int umeng_analyse_feedback_content=0x7f0a0096;
        public static final int umeng_analyse_feedback_conversation_title=0x7f0a0085;
        public static final int umeng_analyse_feedback_gender_spinner=0x7f0a0098;
        public static final int umeng_analyse_feedback_see_list_btn=0x7f0a0095;
        public static final int umeng_analyse_feedback_submit=0x7f0a0099;
        public static final int umeng_analyse_feedback_umeng_title=0x7f0a0094;
        public static final int umeng_analyse_feedbackpreview=0x7f0a008c;
        public static final int umeng_analyse_imgBtn_submitFb=0x7f0a008a;
        public static final int umeng_analyse_new_dev_reply_box=0x7f0a0090;
        public static final int umeng_analyse_new_reply_alert_title=0x7f0a008f;
        public static final int umeng_analyse_new_reply_notifier=0x7f0a008b;
        public static final int umeng_analyse_notification=0x7f0a007b;
        public static final int umeng_analyse_progress_bar=0x7f0a007e;
        public static final int umeng_analyse_progress_text=0x7f0a007a;
        public static final int umeng_analyse_rootId=0x7f0a0093;
        public static final int umeng_analyse_see_detail_btn=0x7f0a0092;
        public static final int umeng_analyse_stateOrTime=0x7f0a0083;
        public static final int umeng_analyse_state_or_date=0x7f0a008e;
        public static final int umeng_analyse_title=0x7f0a007c;
        public static final int umeng_analyse_um_feedbacklist_title=0x7f0a0089;
        public static final int workout_description_modify=0x7f0a00a1;
        public static final int workout_edit_target_description=0x7f0a009b;
        public static final int workout_edit_target_reps=0x7f0a009c;
        public static final int workout_edit_target_set=0x7f0a009d;
        public static final int workout_edit_target_title=0x7f0a009a;
        public static final int workout_log_date=0x7f0a0014;
        public static final int workout_log_list_title=0x7f0a0013;
        public static final int workout_tab_list=0x7f0a009e;
        public static final int workout_title_modify=0x7f0a00a0;
    }
    public static final class layout {
        public static final int list_empty_loading=0x7f03001c;
        public static final int product_item=0x7f03001f;
        public static final int activity_main=0x7f030000;
        public static final int alert_dialog_menu_layout=0x7f030001;
        public static final int alert_dialog_menu_list_layout=0x7f030002;
        public static final int alert_dialog_menu_list_layout_cancel=0x7f030003;
        public static final int alert_dialog_menu_list_layout_special=0x7f030004;
        public static final int alert_dialog_menu_list_layout_title=0x7f030005;
        public static final int alipay_title_320_480=0x7f030006;
        public static final int app_upgrade_notification=0x7f030007;
        public static final int calendar_main=0x7f030008;
        public static final int category_list_activity=0x7f030009;
        public static final int category_tab_activity=0x7f03000a;
        public static final int category_tab_list_item=0x7f03000b;
        public static final int chapter_details_activity=0x7f03000c;
        public static final int chapter_list_activity=0x7f03000d;
        public static final int chapter_list_item=0x7f03000e;
        public static final int chapter_section_list_item=0x7f03000f;
        public static final int digest_tab_activity=0x7f030010;
        public static final int digest_tab_list_item=0x7f030011;
        public static final int drag_list_activity=0x7f030012;
        public static final int drag_list_item=0x7f030013;
        public static final int exercise_detail=0x7f030014;
        public static final int exercise_list_item=0x7f030015;
        public static final int favorite_edit_activity=0x7f030016;
        public static final int favorite_edit_list_item=0x7f030017;
        public static final int favorite_tab_activity=0x7f030018;
        public static final int infomation_tab_activity=0x7f030019;
        public static final int infomation_tab_list_item=0x7f03001a;
        public static final int list_empty_fail=0x7f03001b;
        public static final int main_tab_frame=0x7f03001d;
        public static final int popmenu=0x7f03001e;
        public static final int refresh_list_footer=0x7f030020;
        public static final int refresh_list_header=0x7f030021;
        public static final int remote_service_binding=0x7f030022;
        public static final int setting_about_activity=0x7f030023;
        public static final int setting_tab_activity=0x7f030024;
        public static final int setting_tab_list_item=0x7f030025;
        public static final int test=0x7f030026;
        public static final int tracker_list_item=0x7f030027;
        public static final int tracker_list_item_edit=0x7f030028;
        public static final int tracker_tab_activity=0x7f030029;
        public static final int trackerlog_list_item=0x7f03002a;
        public static final int trackerlog_list_item_title=0x7f03002b;
        public static final int trackerlog_name_list_item=0x7f03002c;
        public static final int trackerlog_separator_item=0x7f03002d;
        public static final int tworkout_tab_list_item_edit=0x7f03002e;
        public static final int umeng_analyse_download_notification=0x7f03002f;
        public static final int umeng_analyse_feedback_atom=0x7f030030;
        public static final int umeng_analyse_feedback_conversation=0x7f030031;
        public static final int umeng_analyse_feedback_conversation_item=0x7f030032;
        public static final int umeng_analyse_feedback_conversations=0x7f030033;
        public static final int umeng_analyse_feedback_conversations_item=0x7f030034;
        public static final int umeng_analyse_feedback_list_item=0x7f030035;
        public static final int umeng_analyse_new_reply_alert_dialog=0x7f030036;
        public static final int umeng_analyse_send_feedback=0x7f030037;
        public static final int workout_edit_target=0x7f030038;
        public static final int workout_list_item=0x7f030039;
        public static final int workout_list_item_edit=0x7f03003a;
        public static final int workout_separator_item=0x7f03003b;
        public static final int workout_separator_item_edit=0x7f03003c;
        public static final int workout_tab_activity=0x7f03003d;
        public static final int workout_tab_list_item=0x7f03003e;
        public static final int workout_tab_list_item_edit=0x7f03003f;
    }
    public static final class menu {
        public static final int favorite_menu=0x7f0c0000;
        public static final int main=0x7f0c0001;
    }
    public static final class raw {
        public static final int icon=0x7f050000;
        public static final int uibuttonbarbadgexx2x=0x7f050001;
        public static final int uibuttonbarcameraxx2x=0x7f050002;
    }
    public static final class string {
        public static final int app_cancel=0x7f08005e;
        public static final int action_settings=0x7f08006a;

        public static final int exercise_tab1_title=0x7f080076;

        public static final int hello_world=0x7f08006b;

        public static final int workout_modify_add=0x7f080084;

        public static final int setting_about_copyright_1=0x7f080021;

        public static final int press_exit=0x7f080091;

        public static final int tracker_exists_title=0x7f08007e;

        public static final int favorite_clear_wish=0x7f080067;

        public static final int UMToast_IsUpdating=0x7f080059;

        public static final int item_avatar=0x7f08005c;

        public static final int remote_call_failed=0x7f080025;

        public static final int UMFeedbackUmengTitle=0x7f080041;

        public static final int workout_description_hint=0x7f080081;

        public static final int workout_modify_ok=0x7f080083;

        public static final int Ensure=0x7f080031;

        public static final int tracker_must_title=0x7f08007d;

        public static final int out_trade_noHint=0x7f080028;

        public static final int signTypeHint=0x7f08002e;

        public static final int Muscles_Back=0x7f080070;

        public static final int UMDialog_InstallAPK=0x7f08005a;

        public static final int app_refresh=0x7f080007;

        public static final int sellerHint=0x7f080027;

        public static final int check_new_version=0x7f080015;

        public static final int workout_add_muscle_group_title=0x7f08008c;

        public static final int setting_market_none=0x7f080039;

        public static final int UMFb_Atom_State_Resend=0x7f080040;

        public static final int app_name=0x7f080000;

        public static final int tracker_must_reps=0x7f08007c;

        public static final int Muscles_Arm=0x7f08006f;

        public static final int setting_about_copyright_2=0x7f080022;

        public static final int Cancel=0x7f080032;

        public static final int app_ok=0x7f08005d;

        public static final int UMUpdateNow=0x7f080055;

        public static final int digest_footer_suggest_tips=0x7f080064;

        public static final int tracker_reps_nr=0x7f08007b;

        public static final int exercise_tab3_title=0x7f080078;

        public static final int tracker_log_num=0x7f08007f;

        public static final int subjectHint=0x7f080029;

        public static final int app_button_back=0x7f080012;

        public static final int UMNewReplyAlertTitle=0x7f080048;

        public static final int workout_edit_target_set=0x7f080090;

        public static final int muscles_all_title=0x7f08006d;

        public static final int UMNewReplyTitle=0x7f08004f;

        public static final int workout_add_title=0x7f080085;

        public static final int setting_contact_tel=0x7f080068;

        public static final int Muscles_Leg=0x7f080073;

        public static final int app_list_footer_more=0x7f08000f;

        public static final int UMAppUpdate=0x7f080056;

        public static final int settings_share_app_download_address=0x7f080069;

        public static final int UMResendFeedback=0x7f08004c;

        public static final int UMFeedbackListTitle=0x7f080042;

        public static final int setting_about_copyright_3=0x7f080023;

        public static final int tracker_note_hint=0x7f080079;

        public static final int edit_title_group=0x7f08005b;

        public static final int tracker_set_nr=0x7f08007a;

        public static final int app_icon_tip=0x7f080001;

        public static final int UMBreak_Network=0x7f080051;

        public static final int partnerHint=0x7f080026;

        public static final int setting_share_app_subject=0x7f080037;

        public static final int check_new_version_message=0x7f080017;

        public static final int UMEmptyFbNotAllowed=0x7f08003a;

        public static final int app_loading_fail=0x7f080005;

        public static final int UMFeedbackConversationTitle=0x7f080043;

        public static final int UMFeedbackTitle=0x7f080044;

        public static final int check_new_version_latest=0x7f08001b;

        public static final int confirm_install=0x7f080030;

        public static final int app_loading=0x7f080003;

        public static final int check_new_version_no_network=0x7f080018;

        public static final int app_exit_message=0x7f08000a;

        public static final int UMFb_Atom_State_Sending=0x7f08003f;

        public static final int UMGprsCondition=0x7f080054;

        public static final int total_feeHint=0x7f08002b;

        public static final int info_options_share_title=0x7f080063;

        public static final int workout_modify_cal=0x7f080087;

        public static final int workout_add_new_separator=0x7f080089;

        public static final int workout_edit_target_title=0x7f08008e;

        public static final int info_options=0x7f080061;

        public static final int donate_body=0x7f080035;

        public static final int workout_save_modify=0x7f080082;

        public static final int exercise_tab2_title=0x7f080077;

        public static final int confirm_install_hint=0x7f08002f;

        public static final int check_new_version_title=0x7f080016;

        public static final int app_list_header_refresh_down=0x7f08000b;

        public static final int Muscles_Stretch=0x7f080075;

        public static final int UMUpdateTitle=0x7f080052;

        public static final int UMNewReplyFlick=0x7f08004e;

        public static final int setting_about_title=0x7f08001e;

        public static final int check_new_version_null=0x7f080019;

        public static final int UMFbList_ListItem_State_Fail=0x7f08003e;

        public static final int UMFeedbackSummit=0x7f080046;

        public static final int app_list_header_refresh_last_update=0x7f08000e;

        public static final int workout_add_new_separator_back=0x7f08008a;

        public static final int app_list_header_refresh_up=0x7f08000d;

        public static final int app_loading_none=0x7f080004;

        public static final int workout_edit_description=0x7f08008d;

        public static final int Muscles_Shoulder=0x7f080072;

        public static final int app_back=0x7f080002;

        public static final int workout_title_hint=0x7f080080;

        public static final int app_loading_fail_web=0x7f080006;

        public static final int check_sign_failed=0x7f080033;

        public static final int UMContentTooLong=0x7f08003b;

        public static final int workout_add_new_separator_ok=0x7f08008b;

        public static final int app_list_footer_loading=0x7f080010;

        public static final int charsetHint=0x7f08002d;

        public static final int workout_edit_target_reps=0x7f08008f;

        public static final int workout_modify_del=0x7f080086;

        public static final int check_new_version_exception=0x7f08001a;

        public static final int favorite_add_wish=0x7f080065;

        public static final int Muscles_Abdomen=0x7f08006e;

        public static final int Muscles_Calories=0x7f080074;

        public static final int Muscles_Chest=0x7f080071;

        public static final int Muscles_all_projects=0x7f08006c;

        public static final int UMDeleteFeedback=0x7f08004b;

        public static final int UMDeleteMsg=0x7f08004d;

        public static final int UMDeleteThread=0x7f080049;

        public static final int UMFbList_ListItem_State_ReSend=0x7f08003c;

        public static final int UMFbList_ListItem_State_Sending=0x7f08003d;

        public static final int UMFeedbackContent=0x7f080045;

        public static final int UMNewReplyHint=0x7f080050;

        public static final int UMNewVersion=0x7f080053;

        public static final int UMNotNow=0x7f080058;

        public static final int UMUpdatingNow=0x7f080057;

        public static final int UMViewFeedback=0x7f08004a;

        public static final int UMViewThread=0x7f080047;

        public static final int activity_remote_service_binding=0x7f080024;

        public static final int app_add=0x7f080060;

        public static final int app_button_edit=0x7f080011;

        public static final int app_edit=0x7f08005f;

        public static final int app_exit_title=0x7f080009;

        public static final int app_list_header_refreshing=0x7f08000c;

        public static final int app_share=0x7f080008;

        public static final int app_upgrade_cancel=0x7f080014;

        public static final int app_upgrade_confirm=0x7f080013;

        public static final int app_upgrade_download_fail=0x7f08001d;

        public static final int app_upgrade_download_sucess=0x7f08001c;

        public static final int bodyHint=0x7f08002a;

        public static final int donate_subject=0x7f080034;

        public static final int favorite_edit_wish=0x7f080066;

        public static final int info_options_share=0x7f080062;

        public static final int notify_urlHint=0x7f08002c;

        public static final int setting_about_description=0x7f080020;

        public static final int setting_about_subject=0x7f08001f;

        public static final int setting_share_app_body=0x7f080038;

        public static final int setting_share_app_title=0x7f080036;

        public static final int today=0x7f080088;

    }
    public static final class style {
        public static final int MMCheckBox=0x7f0b0012;

        public static final int MMPreferenceTextSmall=0x7f0b0028;

        public static final int MMLineActionButton=0x7f0b0015;

        public static final int HyperText=0x7f0b0033;

        public static final int MMFontTimeInList=0x7f0b0021;

        public static final int MMFontPreferenceSmall=0x7f0b0024;

        public static final int MMLine=0x7f0b000d;

        public static final int MMListItem=0x7f0b001b;

        public static final int MMMultiLineEditText=0x7f0b000f;

        public static final int MMEditText=0x7f0b000c;

        public static final int MMBriefText=0x7f0b0016;

        public static final int MMLogin=0x7f0b0019;

        public static final int MMScroll=0x7f0b0008;

        public static final int ChattingUIContent=0x7f0b002f;

        public static final int MMTitleButton=0x7f0b0005;

        public static final int MMSplit=0x7f0b000a;

        public static final int ChattingUIFMessageText=0x7f0b002b;

        public static final int NavPage=0x7f0b0003;

        public static final int ChattingUISystem=0x7f0b0032;

        public static final int MMButton=0x7f0b0011;

        public static final int MMTitle=0x7f0b0004;

        public static final int MMBody=0x7f0b0007;

        public static final int MMDivider=0x7f0b001a;

        public static final int MMLineEditText=0x7f0b000e;

        public static final int MMListCatalog=0x7f0b001d;

        public static final int MMFontEmptyMsgLarge=0x7f0b0026;

        public static final int popuStyle=0x7f0b0002;

        public static final int ChattingUISplit=0x7f0b0029;

        public static final int AppTheme=0x7f0b0001;

        public static final int MMToolbarButton=0x7f0b0014;

        public static final int MMFontPreferenceLarge=0x7f0b0023;

        public static final int ChattingUIThumbnail=0x7f0b0030;

        public static final int MMLabel=0x7f0b0017;

        public static final int MMLineButton=0x7f0b0013;

        public static final int ChattingUIText=0x7f0b002a;

        public static final int ChattingUIWordCount=0x7f0b0031;

        public static final int MMLabelSplit=0x7f0b000b;

        public static final int ChattingUISenderText=0x7f0b002e;

        public static final int MMBlock=0x7f0b0009;

        public static final int MMFooter=0x7f0b0006;

        public static final int MMPreferenceTextLarge=0x7f0b0027;

        public static final int ChattingUIMailSenderText=0x7f0b002d;

        public static final int MMFontPreferenceProfile=0x7f0b0022;

        public static final int MMLineLabel=0x7f0b0018;

        public static final int MMTheme_DataSheet=0x7f0b0035;

        public static final int MMFriendListItem=0x7f0b001c;

        public static final int MMFontTipInList=0x7f0b0020;

        public static final int AppBaseTheme=0x7f0b0000;

        public static final int ChattingUIVoiceLength=0x7f0b002c;

        public static final int ChoicePreferenceButton=0x7f0b001e;

        public static final int DataSheetAnimation=0x7f0b0034;

        public static final int MMFontPreferenceSummary=0x7f0b0025;

        public static final int MMFontTitleInList=0x7f0b001f;

        public static final int MMLineEditPass=0x7f0b0010;

    }
    public static final class styleable {
        public static final int com_baidu_mobads_AdView_adId=1;
        public static final int com_baidu_mobads_AdView_adSize=0;
        public static final int[] com_baidu_mobads_AdView={0x7f010000, 0x7f010001};
    }
}
