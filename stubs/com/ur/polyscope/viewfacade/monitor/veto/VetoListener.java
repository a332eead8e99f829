// PolyScope stand-in: the host program is not to be had; lets a screen hold back the host's robot mode messages.
package com.ur.polyscope.viewfacade.monitor.veto;

public interface VetoListener {
    enum VetoType {
        ROBOTMODE_CHANGE_MESSAGES
    }

    void veto(Class<?> source, VetoType type);

    void cancelVeto(Class<?> source, VetoType type);

    void clearState(VetoType type);
}
