/*
 * Callback contract with one no-argument action for a caller to run.
 */
package com.valreren.flashlight.pro;

public interface ActionCallback {
   void execute();
}
