package com.dralania.dralania.ui.common.adapter;

/**
 * Generic object type for CompositeAdapter implementation.
 * All object types presented by the adapter must implement this interface.
 */

public interface Listable {

}
