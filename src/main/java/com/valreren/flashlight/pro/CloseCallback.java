/*
 * Callback contract with one no-argument method, called once some operation has finished.
 */
package com.valreren.flashlight.pro;

public interface CloseCallback {
   void onFinished();
}
