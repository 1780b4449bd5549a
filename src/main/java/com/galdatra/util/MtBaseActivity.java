package com.galdatra.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MtBaseActivity extends Activity
{
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    ControlCenter.onActivityResult(this, paramInt1, paramInt2, paramIntent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  protected void onDestroy()
  {
    ControlCenter.onDestroy(this);
    super.onDestroy();
  }

  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    ControlCenter.onNewIntent(this, paramIntent);
  }

  protected void onPause()
  {
    super.onPause();
    ControlCenter.onPause(this);
  }

  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
    ControlCenter.onRequestPermissionsResult(this, paramInt, paramArrayOfString, paramArrayOfInt);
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
