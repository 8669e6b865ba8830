/*
 * Holds two public constant int arrays, styleAttrs with two values and layoutAttrs with seven, for
 * use elsewhere.
 */
package app.attrs;

public final class ThemeAttrs {
  public static final int[] styleAttrs = {2130969236, 2130969722};
  public static final int[] layoutAttrs = {
    16842931,
    2130969248,
    2130969249,
    2130969250,
    2130969299,
    2130969309,
    2130969310
  };
}
