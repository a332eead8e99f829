// PolyScope stand-in: the host program is not to be had; what a bundle registers so that the host builds its injector from it.
package com.ur.injection;

import com.google.inject.AbstractModule;

public abstract class ServicesBinder extends AbstractModule {
}
