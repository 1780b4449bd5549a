package com.galdatra.util.common;

import android.content.Context;

import com.telvarix.PayManager;

import java.util.TimerTask;

/**
 * The periodic task of Tool.startTimerTask: reloads the pay settings shared through prefs, so
 * this process sees what another one saved.
 */
class InitialTimerTask extends TimerTask
{
  final Context context;

  InitialTimerTask(Context paramContext) {
    this.context = paramContext;
  }

  @Override
  public void run() {
    PayManager.loadSavedPayType(this.context);
    PayManager.loadPayPopup(this.context);
  }
}
