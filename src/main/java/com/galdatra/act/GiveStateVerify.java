/*
 * Two-way mapping between give-verification result codes and constants: obtain starts from
 * GIVE_VERIFY_UNKOWN and replaces it only for 1 or 0, so -1 and any unlisted code both give
 * GIVE_VERIFY_UNKOWN.
 */
package com.galdatra.act;

public enum GiveStateVerify
{
  GIVE_VERIFY_SUCCESS(1), GIVE_VERIFY_USERD(0), GIVE_VERIFY_UNKOWN(-1);

  private int code;

  private GiveStateVerify(int paramInt) {
    this.code = paramInt;
  }

  public static GiveStateVerify obtain(int paramInt) {
    GiveStateVerify localGiveStateVerify = GIVE_VERIFY_UNKOWN;
    switch (paramInt) {
    case 0:
      localGiveStateVerify = GIVE_VERIFY_USERD;
      break;
    case 1:
      localGiveStateVerify = GIVE_VERIFY_SUCCESS;
      break;
    }
    return localGiveStateVerify;
  }

  public final int value() {
    return this.code;
  }
}
