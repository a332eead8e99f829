// PolyScope stand-in: the host program is not to be had; installation file storage; nothing here calls it.
package com.ur.polyscope.filemanager;

public class FilePersistence {
}
