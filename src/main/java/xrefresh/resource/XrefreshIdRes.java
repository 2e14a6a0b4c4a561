/*
 * Holds int identifier constants, one per name, for other code to reference. Fields given their
 * value in the declaration are compile-time constants, which javac copies into the classes that
 * use them. The blank finals assigned in the static block are read from this class at run time
 * instead.
 */
package xrefresh.resource;

public final class XrefreshIdRes {
	public static final int item_touch_helper_previous_elevation = 2131231024;
	public static final int left_images = 2131231026;
	public static final int right_text = 2131231068;
	public static final int xrefreshview_footer_click_textview;
	public static final int xrefreshview_footer_content;
	public static final int xrefreshview_footer_hint_textview;
	public static final int xrefreshview_footer_progressbar;
	public static final int xrefreshview_header_arrow;
	public static final int xrefreshview_header_hint_textview;
	public static final int xrefreshview_header_ok;
	public static final int xrefreshview_header_progressbar;
	public static final int xrefreshview_header_text = 2131231147;
	public static final int xrefreshview_header_time;

	static {
		// Each blank final has to be assigned exactly once in this block, or the class will not
		// compile.
		xrefreshview_footer_click_textview = 2131231139;
		xrefreshview_footer_content = 2131231140;
		xrefreshview_footer_hint_textview = 2131231141;
		xrefreshview_footer_progressbar = 2131231142;
		xrefreshview_header_arrow = 2131231143;
		xrefreshview_header_hint_textview = 2131231144;
		xrefreshview_header_ok = 2131231145;
		xrefreshview_header_progressbar = 2131231146;
		xrefreshview_header_time = 2131231148;
	}
}
