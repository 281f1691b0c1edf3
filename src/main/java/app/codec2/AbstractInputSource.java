/*
 * Abstract base for InputSource implementations that adds no members of its own.
 */
package app.codec2;

import app.source.InputSource;

public abstract class AbstractInputSource implements InputSource {
}
