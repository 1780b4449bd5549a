/*
 * Base Activity that forwards its lifecycle, activity-result, new-intent and permission callbacks
 * to the matching static ControlCenter methods, so subclasses get that handling just by extending
 * it and calling super in their overrides. ControlCenter runs after the framework's own handling
 * in each forwarding method except onDestroy, and onCreate forwards nothing.
 */
package com.galdatra.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MtBaseActivity extends Activity
{
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    ControlCenter.onActivityResult(this, requestCode, resultCode, intent);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  protected void onDestroy()
  {
    // ControlCenter sees the activity before super.onDestroy tears it down, the reverse of the
    // order used in the other callbacks.
    ControlCenter.onDestroy(this);
    super.onDestroy();
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    ControlCenter.onNewIntent(this, intent);
  }

  protected void onPause()
  {
    super.onPause();
    ControlCenter.onPause(this);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ControlCenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  protected void onRestart()
  {
    super.onRestart();
    ControlCenter.onRestart(this);
  }

  protected void onResume()
  {
    super.onResume();
    ControlCenter.onResume(this);
  }

  protected void onStart()
  {
    super.onStart();
    ControlCenter.onStart(this);
  }

  protected void onStop()
  {
    super.onStop();
    ControlCenter.onStop(this);
  }
}
