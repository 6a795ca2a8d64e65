package com.hg.framework;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int test_dialog_icon=0x7f020001;
        public static final int theme_icon=0x7f020002;
    }
    public static final class string {
        /**  this provides the packagename + ".fileprovider" 
 See the CoreFramework plugin for an example of this 
         */
        public static final int contentprovider_authority=0x7f040000;
        public static final int app_name=0x7f040001;
        public static final int error_latest_version_dialog_title=0x7f040002;
        public static final int error_latest_version_dialog_text=0x7f040003;
        public static final int get_latest_version_dialog_cancel=0x7f040004;
        public static final int get_latest_version_dialog_update=0x7f040005;
        public static final int error_false_application_dialog_title=0x7f040006;
        public static final int error_false_application_dialog_text=0x7f040007;
        public static final int error_false_application_dialog_ok=0x7f040008;
        public static final int error_wrong_version_dialog_title=0x7f040009;
        public static final int error_wrong_version_dialog_text=0x7f04000a;
        public static final int theme_sample=0x7f04000b;
    }
    public static final class style {
        public static final int UtilActivityStyle=0x7f050000;
        public static final int ActionBar=0x7f050001;
    }
    public static final class xml {
        public static final int ar_effect_theme_info=0x7f030000;
        public static final int file_paths=0x7f030001;
    }
}
