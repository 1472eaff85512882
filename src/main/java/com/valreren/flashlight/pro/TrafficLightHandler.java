/*
 * Runs a traffic-light cycle. Each message 0 calls ModeTrafficLight.toggleLight, then posts
 * message 0 on the mode's blinkHandler after a fixed 500 ms, so the light changes twice a second
 * until the message is removed.
 */
package com.valreren.flashlight.pro;

import android.os.Handler;
import android.os.Message;

public final class TrafficLightHandler extends Handler {
   final ModeTrafficLight mode;
   
   public TrafficLightHandler(ModeTrafficLight mode) {
      this.mode = mode;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
         ModeTrafficLight.toggleLight(this.mode);
         this.mode.blinkHandler.sendEmptyMessageDelayed(0, 500L);
         break;
      }
      super.handleMessage(msg);
   }
}
