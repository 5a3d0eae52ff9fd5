package com.orange.sdk;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static int og_update_button_cancel_bg_selector = 0x7f020002;
        public static int og_update_button_ok_bg_selector = 0x7f02000a;
        public static int og_update_dialog_bg = 0x7f020011;
        public static int og_update_title_bg = 0x7f020012;
        public static int og_update_button_cancel_selector = 0x7f020005;
        public static int og_update_button_cancel_bg_tap = 0x7f020003;
        public static int og_update_button_cancel_bg_focused = 0x7f020000;
        public static int og_update_button_cancel_bg_normal = 0x7f020001;
        public static int og_update_button_cancel_normal = 0x7f020004;
        public static int og_update_wifi_disable = 0x7f020013;
        public static int og_update_button_cancel_tap = 0x7f020006;
        public static int og_update_button_close_bg_selector = 0x7f020007;
        public static int og_update_close_bg_normal = 0x7f02000f;
        public static int og_update_close_bg_tap = 0x7f020010;
        public static int og_update_button_ok_tap = 0x7f02000e;
        public static int og_update_button_ok_bg_tap = 0x7f02000b;
        public static int og_update_button_ok_normal = 0x7f02000c;
        public static int og_update_button_ok_selector = 0x7f02000d;
        public static int og_update_button_ok_bg_focused = 0x7f020008;
        public static int og_update_button_ok_bg_normal = 0x7f020009;
    }

    public static final class id {
        public static int og_update_download_button_cancel = 0x7f050006;
        public static int og_update_download_button_ok = 0x7f050005;
        public static int og_update_download_progress = 0x7f050003;
        public static int og_update_button_ok = 0x7f050001;
        public static int og_update_button_cancel = 0x7f050002;
        public static int og_update_download_text_content = 0x7f050004;
        public static int og_update_text_content = 0x7f050000;
    }

    public static final class layout {
        public static int og_update_dialog = 0x7f030000;
        public static int og_update_download_dialog = 0x7f030001;
    }

    public static final class string {
        public static int og_update_download_dialog_Res_update = 0x7f04000e;
        public static int og_update_version = 0x7f040001;
        public static int og_update_title = 0x7f040000;
        public static int og_update_download_dialog_updated = 0x7f04000a;
        public static int og_update_download_dialog_install_update = 0x7f04000c;
        public static int og_update_button_exit = 0x7f040005;
        public static int og_update_size = 0x7f040002;
        public static int og_update_download_dialog_finised = 0x7f04000b;
        public static int og_update_download_title = 0x7f040006;
        public static int og_update_download_dialog_start = 0x7f040009;
        public static int og_update_button_now = 0x7f040003;
        public static int og_update_button_not_now = 0x7f040004;
        public static int og_update_download_dialog_install_failed = 0x7f04000d;
        public static int og_update_download_button_backgrounder = 0x7f040007;
        public static int og_update_download_button_cancel = 0x7f040008;
    }
}
