/*
 * Marker interface with a type parameter and no members.
 */
package com.belvitra.core.common.api.adapter;

public interface Error<U> {

}
