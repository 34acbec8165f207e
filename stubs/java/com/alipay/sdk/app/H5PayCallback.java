/* Stand-in for the Alipay SDK API used by this app (the H5 pay result callback); not the library's own code. */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
