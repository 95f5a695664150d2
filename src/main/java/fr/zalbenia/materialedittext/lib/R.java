package fr.zalbenia.materialedittext.lib;

public final class R {

    private R() {}

    public static final class styleable {

        private styleable() {
        }

        public static final int fullwidthEditText_errorColor = 0;
        public static final int fullwidthEditText_maxCharacters = 1;
        public static final int[] fullwidthEditText = new int[]{R.attr.errorColor, R.attr.maxCharacters};

        public static final int materialEditText_backgroundColor = 0;
        public static final int materialEditText_errorColor = 1;
        public static final int materialEditText_floatingLabel = 2;
        public static final int materialEditText_maxCharacters = 3;
        public static final int materialEditText_withIcon = 4;
        public static final int[] materialEditText = new int[]{R.attr.backgroundColor, R.attr.errorColor, R.attr.floatingLabel,
                R.attr.maxCharacters, R.attr.withIcon};

    }

    public static final class color {

        private color() {
        }

        public static final int material_red = 2131099939;
        public static final int material_red_500 = 2131099940;

    }

    public static final class attr {

        private attr() {
        }

        public static final int backgroundColor = 2130968632;
        public static final int errorColor = 2130968781;
        public static final int floatingLabel = 2130968826;
        public static final int maxCharacters = 2130968968;
        public static final int withIcon = 2130969263;

    }
}
