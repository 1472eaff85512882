/*
 * Drives a repeating torch blink. Each message 0 calls ModeFlashLightView.blinkTorch on the held
 * view and posts message 0 again 100 ms later, so the blinking continues until message 0 is
 * removed from the queue.
 */
package com.valreren.flashlight.pro;

import android.os.Handler;
import android.os.Message;

public final class FlashLightHandler extends Handler {
   final ModeFlashLightView view;
   
   public FlashLightHandler(ModeFlashLightView view) {
      this.view = view;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
         ModeFlashLightView.blinkTorch(this.view);
         sendEmptyMessageDelayed(0, 100L);
         break;
      }
      super.handleMessage(msg);
   }
}
