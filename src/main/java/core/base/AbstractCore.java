/*
 * Empty abstract base class that declares itself a Core implementation.
 */
package core.base;

public abstract class AbstractCore implements Core {
}
