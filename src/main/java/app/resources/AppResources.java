package app.resources;

import co.drasalix.gallara.R;

/** R under the name the code uses: nested holders whose called fields are R's fields. */
public final class AppResources {
    private AppResources() {}

    public static final class ColorRes2 {
        private ColorRes2() {}

        public static final int text100 = R.color.text100;
        public static final int text80 = R.color.text80;
    }

    public static final class LayoutIds {
        private LayoutIds() {}

        public static final int item_tagging_subtopic = R.layout.item_tagging_subtopic;
        public static final int received_reply_image = R.layout.received_reply_image;
        public static final int sent_reply_image = R.layout.sent_reply_image;
        public static final int typing_bubble = R.layout.typing_bubble;
    }

    public static final class ViewIds {
        private ViewIds() {}

        public static final int check = R.id.check;
        public static final int container = R.id.container;
        public static final int dot1 = R.id.dot1;
        public static final int dot2 = R.id.dot2;
        public static final int dot3 = R.id.dot3;
        public static final int subtopicName = R.id.subtopicName;
    }
}
