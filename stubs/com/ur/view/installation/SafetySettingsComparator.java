// PolyScope stand-in: the host program is not to be had; compares safety settings; nothing here calls it.
package com.ur.view.installation;

public class SafetySettingsComparator {
}
