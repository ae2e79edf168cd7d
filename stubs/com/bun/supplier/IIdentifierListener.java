/* Stand-in for the OAID library's listener (com.bun.supplier), which can't be had here. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
