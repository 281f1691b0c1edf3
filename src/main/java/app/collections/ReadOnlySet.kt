/*
 * Declares a Set subtype with a covariant element type and no added members.
 */
package app.collections

interface ReadOnlySet<out E> : Set<E>
