// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** An ad whose tap downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
