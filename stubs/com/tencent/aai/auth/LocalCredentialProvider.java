// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): credentials given by the app
// (the stand-in recogniser signs nothing, so the key is not kept).
package com.tencent.aai.auth;

public class LocalCredentialProvider extends AbsCredentialProvider {
    public LocalCredentialProvider(String secretKey) {
    }
}
