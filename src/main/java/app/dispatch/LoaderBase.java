/*
 * Empty shared base for loaders in this package; behaviour comes from AdContext.
 */
package app.dispatch;

import adbase.AdContext;

public abstract class LoaderBase extends AdContext {
}
