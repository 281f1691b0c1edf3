/*
 * Package-private entry point type with no members, which forComponent looks up and casts to
 * ActivityComponent.
 */
package app.viewmodel;

interface ViewModelFactoryEntryPoint {
}
