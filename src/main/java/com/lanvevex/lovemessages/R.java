package com.lanvevex.lovemessages;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    };

    public static final class attr {
    };

    public static final class color {
        public static final int menu_text=0x7f060000;
    };

    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int all=0x7f020001;
        public static final int btn_email=0x7f020002;
        public static final int btn_facebook=0x7f020003;
        public static final int btn_info=0x7f020004;
        public static final int btn_sms=0x7f020005;
        public static final int btn_star_big_off=0x7f020006;
        public static final int btn_star_big_on=0x7f020007;
        public static final int btn_twitter=0x7f020008;
        public static final int cancel2=0x7f020009;
        public static final int close=0x7f02000a;
        public static final int facebook=0x7f02000b;
        public static final int facebook_click=0x7f02000c;
        public static final int favourite=0x7f02000d;
        public static final int feedback=0x7f02000e;
        public static final int header=0x7f02000f;
        public static final int ic_btn_search=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int ic_menu_send=0x7f020012;
        public static final int ic_menu_star=0x7f020013;
        public static final int mail=0x7f020014;
        public static final int mail_click=0x7f020015;
        public static final int menu_bg=0x7f020016;
        public static final int mondobar_icon_launcher=0x7f020017;
        public static final int moreapp=0x7f020018;
        public static final int moreapp_click=0x7f020019;
        public static final int moreapps=0x7f02001a;
        public static final int newyearh=0x7f02001b;
        public static final int orca_compose=0x7f02001c;
        public static final int random=0x7f02001d;
        public static final int rateus=0x7f02001e;
        public static final int shuffle=0x7f02001f;
        public static final int sms=0x7f020020;
        public static final int sms_click=0x7f020021;
        public static final int twitter=0x7f020022;
        public static final int twitter_click=0x7f020023;
        public static final int twitter_icon=0x7f020024;
    };

    public static final class id {
        public static final int EditText1=0x7f080013;
        public static final int LinearLayout02=0x7f080029;
        public static final int LinearLayout1=0x7f080019;
        public static final int LinearLayout2=0x7f08001a;
        public static final int RelativeLayout1=0x7f08002e;
        public static final int TextView01=0x7f080010;
        public static final int View01=0x7f08001d;
        public static final int btnAddFav=0x7f080028;
        public static final int btnCancel=0x7f080008;
        public static final int btnEmail=0x7f08002d;
        public static final int btnFacebook=0x7f08002a;
        public static final int btnMsg=0x7f08002c;
        public static final int btnSaveJoke=0x7f080006;
        public static final int btnSearch=0x7f080026;
        public static final int btnTwitter=0x7f08002b;
        public static final int button1=0x7f080009;
        public static final int button2=0x7f08000a;
        public static final int editText1=0x7f080032;
        public static final int etAddYurJoke=0x7f080005;
        public static final int feedback=0x7f080034;
        public static final int ibAddYurSMS=0x7f08001e;
        public static final int ibSlider=0x7f08001f;
        public static final int imageView1=0x7f080002;
        public static final int linearLayout1=0x7f080001;
        public static final int linearlayout01=0x7f08001b;
        public static final int list=0x7f080017;
        public static final int ll=0x7f08002f;
        public static final int ll_vf1=0x7f080022;
        public static final int ll_vf2=0x7f080024;
        public static final int menu=0x7f080014;
        public static final int menu_arrow=0x7f080030;
        public static final int menu_type=0x7f080031;
        public static final int rate=0x7f080033;
        public static final int relativeLayout1=0x7f08000d;
        public static final int relativeLayout2=0x7f08000f;
        public static final int relativeLayout4=0x7f080020;
        public static final int rl_main=0x7f08000c;
        public static final int rloverall=0x7f080000;
        public static final int scrollView1=0x7f08000b;
        public static final int textView1=0x7f080003;
        public static final int textView2=0x7f080004;
        public static final int top=0x7f080018;
        public static final int tvMenuTitle=0x7f080015;
        public static final int tvSMSNo=0x7f080027;
        public static final int tvTitle=0x7f08001c;
        public static final int txt_about=0x7f08000e;
        public static final int txt_about1=0x7f080011;
        public static final int txt_add=0x7f080012;
        public static final int txt_msgs1=0x7f080023;
        public static final int txt_msgs2=0x7f080025;
        public static final int view1=0x7f080007;
        public static final int view_width_right1=0x7f080016;
        public static final int viewflipper01=0x7f080021;
    };

    public static final class layout {
        public static final int addyursms=0x7f030000;
        public static final int connect=0x7f030001;
        public static final int deletedialog=0x7f030002;
        public static final int dialog=0x7f030003;
        public static final int facebook_dialog=0x7f030004;
        public static final int fbtwitter_alertdialog=0x7f030005;
        public static final int horz_scroll_menu=0x7f030006;
        public static final int horz_scroll_with_list_menu=0x7f030007;
        public static final int main=0x7f030008;
        public static final int menu_list=0x7f030009;
        public static final int searchdialog=0x7f03000a;
        public static final int unfavdialog=0x7f03000b;
    };

    public static final class menu {
        public static final int menu=0x7f070000;
    };

    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int fbBlanckRes=0x7f05000b;
        public static final int fbDescription=0x7f05000a;
        public static final int fbFaildPost=0x7f05000d;
        public static final int fbSuccessPost=0x7f05000c;
        public static final int twitterDuplicate=0x7f050009;
        public static final int twitterFinalize=0x7f050003;
        public static final int twitterInit=0x7f050002;
        public static final int twitterLoading=0x7f050001;
        public static final int twitterLoginFailed=0x7f050006;
        public static final int twitterLoginSuc=0x7f050005;
        public static final int twitterPostedFailed=0x7f050008;
        public static final int twitterPostedSuc=0x7f050007;
        public static final int twitterPosting=0x7f050004;
    };
}
