/*
 * Holds two int constants, both assigned once in the static block.
 */
package xrefresh.resource;

public final class XrefreshLayoutRes {
	public static final int xrefreshview_header;
	public static final int xrefreshview_footer;

	static {
		xrefreshview_footer = 2131427437;
		xrefreshview_header = 2131427438;
	}
}
