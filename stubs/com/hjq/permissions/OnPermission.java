// Stand-in for XXPermissions' OnPermission (com.hjq.permissions, JitPack only, not served by any registry): the
// answer to XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: the requested permissions now held; all: true when every requested one is held. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the requested permissions still missing; quick: one of them was refused for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
