/*
 * Defines the prefixed log tag for storage-not-low tracking.
 */
package app.constraints

import app.logging.Logger2

internal val TAG = Logger2.tagWithPrefix("StorageNotLowTracker")
