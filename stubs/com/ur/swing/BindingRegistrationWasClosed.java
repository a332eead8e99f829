// PolyScope stand-in: the host program is not to be had; a shown message that can be taken away.
package com.ur.swing;

public interface BindingRegistrationWasClosed {
    void removeRegistration();
}
