/*
 * Maps integer gift codes to constants and back: obtain turns 0, 1 and 2 into their constants and
 * anything else into UNKOWN, while type returns the code.
 */
package com.galdatra.act;

public enum GiftType
{
  EXCHANGE_TYPE(0), SELL_TYPE(1), GIVE_TYPE(2), UNKOWN(-1);

  private int code;

  private GiftType(int paramInt) {
    this.code = paramInt;
  }

  public static GiftType obtain(int paramInt)
  {
    switch (paramInt) {
    default:
      return UNKOWN;
    case 0:
      return EXCHANGE_TYPE;
    case 1:
      return SELL_TYPE;
    case 2:
    }
    return GIVE_TYPE;
  }

  public final int type() {
    return this.code;
  }
}
