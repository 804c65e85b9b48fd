package com.unity3d.privacy;

public final class R {
    private R() {}
    public static final class id {
        public static final int agreeBtn = 0x7f020000;
        public static final int llBtns = 0x7f020001;
        public static final int rejectBtn = 0x7f020002;
        public static final int texPrivacy = 0x7f020003;
        public static final int tvHand = 0x7f020004;
        private id() {}
    }

    public static final class layout {
        private layout() {}

        public static final int activity_privacy = 0x7f030000;
    }

    public static final class string {
        public static final int privacyUrl = 0x7f050007;
        private string() {}
    }

}
