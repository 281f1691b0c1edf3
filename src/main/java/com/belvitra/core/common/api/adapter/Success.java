/*
 * Exposes a single result accessor returning Object rather than T.
 */
package com.belvitra.core.common.api.adapter;

public interface Success<T> {

    public Object getResult();

}
