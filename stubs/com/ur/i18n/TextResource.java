// PolyScope stand-in: the host program is not to be had; the host's texts, the members this bundle calls.
package com.ur.i18n;

public interface TextResource {
    String initializeRobotTitle();

    String initializeExplanation();

    String OK();

    String Exit();

    String Robot();

    String warningStayClearOfRobotWhenStarting();

    String errorMountingDoesNotMatchAccelerometerData();

    String startController();

    String restartController();

    String ON();

    String OFF();

    String START();

    String unlockProtectiveStop();

    String goToRecoveryMode();
}
