// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): a failure reported by the server.
package com.tencent.aai.exception;

public class ServerException extends Exception {
}
