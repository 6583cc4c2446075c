package com.zenbetro.filepicker.util;

/**
 * Told when a permission asked for by TestRun is granted: cunchu = storage, camera = camera.
 */
public interface PermissionsClick {
    void cunchu(boolean granted);

    void camera(boolean granted);
}
