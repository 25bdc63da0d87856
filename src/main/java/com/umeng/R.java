package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 2131165599;
        public static final int umeng_socialize_btn_bg = 2131165600;
        public static final int umeng_socialize_copy = 2131165601;
        public static final int umeng_socialize_copyurl = 2131165602;
        public static final int umeng_socialize_delete = 2131165603;
        public static final int umeng_socialize_edit_bg = 2131165604;
        public static final int umeng_socialize_menu_default = 2131165606;
        public static final int umeng_socialize_more = 2131165607;
        public static final int umeng_socialize_share_music = 2131165608;
        public static final int umeng_socialize_share_video = 2131165609;
        public static final int umeng_socialize_share_web = 2131165610;
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 2131231322;
        public static final int root = 2131231385;
        public static final int socialize_image_view = 2131231453;
        public static final int socialize_text_view = 2131231454;
        public static final int umeng_back = 2131231661;
        public static final int umeng_del = 2131231662;
        public static final int umeng_image_edge = 2131231663;
        public static final int umeng_share_btn = 2131231664;
        public static final int umeng_share_icon = 2131231665;
        public static final int umeng_socialize_follow = 2131231666;
        public static final int umeng_socialize_follow_check = 2131231667;
        public static final int umeng_socialize_share_bottom_area = 2131231668;
        public static final int umeng_socialize_share_edittext = 2131231669;
        public static final int umeng_socialize_share_titlebar = 2131231670;
        public static final int umeng_socialize_share_word_num = 2131231671;
        public static final int umeng_socialize_titlebar = 2131231672;
        public static final int umeng_title = 2131231673;
        public static final int umeng_web_title = 2131231674;
        public static final int webView = 2131231720;
    }

    public static final class layout {
        private layout() {
        }

        public static final int socialize_share_menu_item = 2131427553;
        public static final int umeng_socialize_oauth_dialog = 2131427582;
        public static final int umeng_socialize_share = 2131427583;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755054;
        public static final int umeng_socialize_sharetodouban = 2131755436;
        public static final int umeng_socialize_sharetolinkin = 2131755437;
        public static final int umeng_socialize_sharetorenren = 2131755438;
        public static final int umeng_socialize_sharetosina = 2131755439;
        public static final int umeng_socialize_sharetotencent = 2131755440;
        public static final int umeng_socialize_sharetotwitter = 2131755441;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2131821040;
        public static final int umeng_socialize_popup_dialog = 2131821292;
    }
}
