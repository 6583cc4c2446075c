// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): a client-side failure.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public ClientException(ClientExceptionType type) {
        super(type.name());
    }
}
