// Stand-in for the resource class of the Baidu map SDK demo package (baidumapsdk.demo.R), which
// LocationActivity imports instead of the app's R. Each constant is the app's own resource id,
// as a build that generates this class as an extra package of the app's resources would give.
package baidumapsdk.demo;

/**
 * The app's resources that LocationActivity uses, under the SDK demo's R.
 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int text_2 = com.android.daoway.R.color.text_2;
        public static final int text_5 = com.android.daoway.R.color.text_5;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int line_divider = com.android.daoway.R.drawable.line_divider;
        public static final int view_border_red_r5_white_bg = com.android.daoway.R.drawable.view_border_red_r5_white_bg;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_title_back = com.android.daoway.R.id.btn_title_back;
        public static final int btn_title_search = com.android.daoway.R.id.btn_title_search;
        public static final int location_communities_top_btn_loc = com.android.daoway.R.id.location_communities_top_btn_loc;
        public static final int location_communities_top_iv_reloc = com.android.daoway.R.id.location_communities_top_iv_reloc;
        public static final int location_communities_top_tv = com.android.daoway.R.id.location_communities_top_tv;
        public static final int location_community_bottom_line = com.android.daoway.R.id.location_community_bottom_line;
        public static final int location_community_desc = com.android.daoway.R.id.location_community_desc;
        public static final int location_community_gender = com.android.daoway.R.id.location_community_gender;
        public static final int location_community_item_layout = com.android.daoway.R.id.location_community_item_layout;
        public static final int location_community_iv_loc = com.android.daoway.R.id.location_community_iv_loc;
        public static final int location_community_layout = com.android.daoway.R.id.location_community_layout;
        public static final int location_community_name = com.android.daoway.R.id.location_community_name;
        public static final int location_community_phone = com.android.daoway.R.id.location_community_phone;
        public static final int location_community_tag = com.android.daoway.R.id.location_community_tag;
        public static final int location_community_tag_inScope = com.android.daoway.R.id.location_community_tag_inScope;
        public static final int location_community_tv_checked = com.android.daoway.R.id.location_community_tv_checked;
        public static final int location_community_tv_user_num = com.android.daoway.R.id.location_community_tv_user_num;
        public static final int location_recyclerview = com.android.daoway.R.id.location_recyclerview;
        public static final int tv_title_city = com.android.daoway.R.id.tv_title_city;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_location = com.android.daoway.R.layout.activity_location;
        public static final int layout_location_top_float_view = com.android.daoway.R.layout.layout_location_top_float_view;
        public static final int location_community_fold_btn_item = com.android.daoway.R.layout.location_community_fold_btn_item;
        public static final int location_community_item = com.android.daoway.R.layout.location_community_item;
        public static final int location_community_loc_item = com.android.daoway.R.layout.location_community_loc_item;
        public static final int location_saved_community_item = com.android.daoway.R.layout.location_saved_community_item;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int img_address_loc_0 = com.android.daoway.R.mipmap.img_address_loc_0;
        public static final int img_address_loc_1 = com.android.daoway.R.mipmap.img_address_loc_1;
        public static final int img_gray_arrow_8_5_down = com.android.daoway.R.mipmap.img_gray_arrow_8_5_down;
        public static final int img_gray_arrow_8_5_up = com.android.daoway.R.mipmap.img_gray_arrow_8_5_up;
    }

    public static final class string {
        private string() {
        }

        public static final int default_city_name = com.android.daoway.R.string.default_city_name;
    }
}
