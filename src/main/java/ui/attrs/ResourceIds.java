/*
 * Two constant arrays of Android attribute resource ids, with seven and two entries.
 */
package ui.attrs;

abstract public class ResourceIds
{
	public static final int[] viewAttrs = {
			0x10100B3,
			0x7F0402AB,
			0x7F0402AC,
			0x7F0402AD,
			0x7F0402DE,
			0x7F0402E8,
			0x7F0402E9};
	public static final int[] tintAttrs = {
			0x7F04029A,
			0x7F04045E};
}
