package com.galdatra.util.common;

import android.content.Context;

/**
 * The task that replaces a cancelled one when Tool.startTimerTask is called again.
 */
final class RestartedTimerTask extends InitialTimerTask
{
  RestartedTimerTask(Context paramContext) {
    super(paramContext);
  }
}
