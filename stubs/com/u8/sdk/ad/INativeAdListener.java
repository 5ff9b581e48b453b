// Stand-in for the host framework (com.u8.sdk): native ad callbacks; nothing here calls one.
package com.u8.sdk.ad;

public interface INativeAdListener {
}
