// Stand-in for the host framework (com.u8.sdk): a native ad's data; nothing here reads it.
package com.u8.sdk.ad;

public class NativeAdData {
}
