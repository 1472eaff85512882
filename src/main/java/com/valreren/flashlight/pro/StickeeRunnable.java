/*
 * Posted by MainModeListener. Shows the MobileCore stickee only if the library reports one ready
 * and the activity's ready flag is false, then sets that flag. AdUtils.showRateDialog is called on
 * every run.
 */
package com.valreren.flashlight.pro;

import com.ironsource.mobilcore.MobileCore;
import com.valreren.utils.AdUtils;

final class StickeeRunnable implements Runnable {
    final MainModeListener owner;

    StickeeRunnable(MainModeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.activity.ready && MobileCore.isStickeeReady()) {
            MobileCore.showStickee(owner.activity);
            owner.activity.ready = true;
        }
        AdUtils.showRateDialog(owner.activity);
    }
}
