// PolyScope stand-in: the host program is not to be had; a command the dashboard server hands a text line to.
package com.ur.dashboardserver;

public interface DashBoardAction {
    boolean canHandleMessage(String input);

    String execute(String inputLine);
}
