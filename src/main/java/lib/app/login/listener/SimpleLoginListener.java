/*
 * An abstract LoginListener that implements none of its methods, so subclasses must implement all
 * three.
 */
package lib.app.login.listener;

public abstract class SimpleLoginListener implements LoginListener {}
