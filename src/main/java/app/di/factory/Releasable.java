/*
 * Declares one method, release, which takes no arguments and returns nothing.
 */
package app.di.factory;

public interface Releasable {
   void release();
}
