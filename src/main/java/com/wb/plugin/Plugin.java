package com.wb.plugin;

/**
 * Marks a class that the plugin loader can hold, such as an ad adapter.
 */
public interface Plugin {
    String getName();
}
