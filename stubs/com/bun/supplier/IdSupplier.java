/* Stand-in for the OAID library's supplier (com.bun.supplier), which can't be had here. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
