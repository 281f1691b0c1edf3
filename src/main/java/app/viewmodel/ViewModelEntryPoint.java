/*
 * Marker interface that adds no members to ViewModelFactoryEntryPoint.
 */
package app.viewmodel;

public interface ViewModelEntryPoint extends ViewModelFactoryEntryPoint {
}
