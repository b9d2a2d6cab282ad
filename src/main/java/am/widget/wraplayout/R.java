package am.widget.wraplayout;

public final class R {

    public static final class attr {
        public static final int wlyGravity = 2130969186;
        public static final int wlyHorizontalSpacing = 2130969187;
        public static final int wlyLayout_gravity = 2130969188;
        public static final int wlyVerticalSpacing = 2130969189;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296341;
        public static final int center = 2131296395;
        public static final int top = 2131297091;

        private id() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int[] WrapLayout;
        public static final int[] WrapLayout_Layout = {R.attr.wlyLayout_gravity};
        public static final int WrapLayout_Layout_wlyLayout_gravity = 0;
        public static final int WrapLayout_wlyGravity = 0;
        public static final int WrapLayout_wlyHorizontalSpacing = 1;
        public static final int WrapLayout_wlyVerticalSpacing = 2;

        static {
            WrapLayout = new int[]{R.attr.wlyGravity, R.attr.wlyHorizontalSpacing, R.attr.wlyVerticalSpacing};
        }

        private styleable() {
        }
    }
}
