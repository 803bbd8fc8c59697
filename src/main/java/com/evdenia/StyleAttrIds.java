/*
 * Holds two fixed integer arrays: styleAttrs with twenty-four values and styleAttrsSingle with
 * one.
 */
package com.evdenia;

public final class StyleAttrIds {
  public static final int[] styleAttrs = {
    16842766,
    2130968650,
    2130968651,
    2130968671,
    2130968914,
    2130968925,
    2130968950,
    2130968951,
    2130968957,
    2130968958,
    2130968959,
    2130968961,
    2130968965,
    2130968966,
    2130968967,
    2130969050,
    2130969061,
    2130969245,
    2130969330,
    2130969352,
    2130969369,
    2130969372,
    2130969378,
    2130969550
  };
  /**
   * A one-element array kept apart from styleAttrs.
   */
  public static final int[] styleAttrsSingle = {
    2130969311
  };
}
