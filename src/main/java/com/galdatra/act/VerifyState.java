/*
 * Two-way mapping between code-verification result codes and constants: obtain maps 1, 0 and -1 to
 * success, used and timeout, and every other code, -2 included, to CODE_VERIFY_UNKOWN, while value
 * returns the stored code.
 */
package com.galdatra.act;

public enum VerifyState
{
  CODE_VERIFY_SUCCESS(1), CODE_VERIFY_USERD(0), CODE_VERIFY_TIMEOUT(-1), CODE_VERIFY_UNKOWN(-2);

  private int code;

  private VerifyState(int paramInt) {
    this.code = paramInt;
  }

  public static VerifyState obtain(int paramInt)
  {
    VerifyState localVerifyState = CODE_VERIFY_UNKOWN;
    switch (paramInt) {
    case 0:
      localVerifyState = CODE_VERIFY_USERD;
      break;
    case -1:
      localVerifyState = CODE_VERIFY_TIMEOUT;
      break;
    case 1:
      localVerifyState = CODE_VERIFY_SUCCESS;
      break;
    }

    return localVerifyState;
  }

  public final int value() {
    return this.code;
  }
}
