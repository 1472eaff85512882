/*
 * Steps a police-light pattern. Each message 0 calls ModePoliceLight.nextStep, then posts message
 * 0 on the mode's blinkHandler after the mode's current stepDelay, so the pace can change between
 * steps.
 */
package com.valreren.flashlight.pro;

import android.os.Handler;
import android.os.Message;

public final class PoliceLightHandler extends Handler {
   final ModePoliceLight mode;
   
   public PoliceLightHandler(ModePoliceLight mode) {
      this.mode = mode;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
         ModePoliceLight.nextStep(this.mode);
         this.mode.blinkHandler.sendEmptyMessageDelayed(0, this.mode.stepDelay);
         break;
      }
      super.handleMessage(msg);
   }
}
