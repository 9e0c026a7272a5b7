/*
 * Abstract base that is both an AbstractCore and a Bridge.
 */
package core.base;

public abstract class AbstractBridge extends AbstractCore implements Bridge {
}
