// Stand-in for okhttplib's BaseCallback (com.okhttplib by zhousf, not served by any registry): the type every
// request callback has.
package com.okhttplib.callback;

public interface BaseCallback {
}
