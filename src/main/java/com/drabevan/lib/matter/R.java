package com.drabevan.lib.matter;

public final class R {
    public static final class color {
        private color() {}
        public static final int black = 2131099714;
        public static final int purple_200 = 2131100652;
        public static final int purple_500 = 2131100653;
        public static final int purple_700 = 2131100654;
        public static final int teal_200 = 2131100711;
        public static final int teal_700 = 2131100712;
        public static final int white = 2131100785;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 2131952937;
    }
    public static final class style {
        private style() {}
        public static final int Theme_Access = 2132017600;
    }
}
