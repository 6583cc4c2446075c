// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): how the client signs its requests;
// the stand-in recogniser runs on this machine and needs no signature.
package com.tencent.aai.auth;

public abstract class AbsCredentialProvider {
}
